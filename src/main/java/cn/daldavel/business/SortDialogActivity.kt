/*
 * Shows a dialog-style list of three sort options and highlights the current one. The current
 * option comes from "BUNDLE_KEY_DIALOG_SORT" in the launching intent, or is TS_STRENGTH if that
 * key is absent. Tapping a row returns that SortEnum under the same key with RESULT_OK and
 * finishes. Tapping content_panel or pressing back finishes without setting a result, so the
 * caller gets the default RESULT_CANCELED. The inner Adapter reads sortOptions and selectedSort
 * straight from the activity, so the selection must be read before initView attaches the adapter.
 */
package cn.daldavel.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.daldavel.business.enums.SortEnum
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils

class SortDialogActivity : AppCompatActivity() {

    /**
     * List order is display order, and the adapter position indexes straight into it.
     */
    private val sortOptions = listOf(SortEnum.ESDATE, SortEnum.REGCAP, SortEnum.TS_STRENGTH)

    /**
     * Default highlight, used when the intent carries no sort extra.
     */
    private var selectedSort = SortEnum.TS_STRENGTH

    private fun readSortFromIntent() {
        // A missing extra leaves the default in place. A value of another Serializable type fails
        // the cast with ClassCastException.
        intent?.extras?.getSerializable("BUNDLE_KEY_DIALOG_SORT")?.also {
            selectedSort = it as SortEnum
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBarColor(true, this, R.color.transparent)
        AppManager.getInstance().push(this)
        setContentView(R.layout.dialog_activity_sort)
        // Must run before initView so the first bind already sees the passed-in selection.
        readSortFromIntent()
        initView()
    }

    private fun initView() {
        findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
            it.adapter = Adapter()
        }
        findViewById<ConstraintLayout>(R.id.content_panel).setOnClickListener {
            AppManager.getInstance().finishCurrentActivity()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity()
                true
            }

            else -> super.onKeyDown(keyCode, event)
        }
    }

    inner class Adapter : RecyclerView.Adapter<Adapter.VH>() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            return VH(layoutInflater.inflate(R.layout.item_sort_dialog, parent, false))
        }

        override fun getItemCount(): Int {
            return sortOptions.size
        }


        /**
         * Both branches set colour and icon visibility because holders are reused. For example,
         * with selectedSort = REGCAP, position 1 is blue with its icon visible, while positions 0
         * and 2 are black with the icon GONE.
         */
        override fun onBindViewHolder(holder: VH, position: Int) {
            val item = sortOptions[position]
            holder.title.text = item.dec

            if (item == selectedSort) {
                holder.title.setTextColor(ContextCompat.getColor(this@SortDialogActivity, R.color.color_blue))
                holder.selectedIcon.visibility = View.VISIBLE
            } else {
                holder.title.setTextColor(
                    ContextCompat.getColor(
                        this@SortDialogActivity,
                        R.color.color_black_main
                    )
                )
                holder.selectedIcon.visibility = View.GONE
            }
            // The listener is re-set on every bind, so it captures the item for the current
            // position rather than a recycled one.
            holder.itemView.setOnClickListener {
                val bundle = Bundle()
                bundle.putSerializable(
                    "BUNDLE_KEY_DIALOG_SORT",
                    item
                )
                // Uses the same key that readSortFromIntent reads, so the returned value can be
                // passed straight back in on the next launch.
                setResult(Activity.RESULT_OK, Intent().also { it.putExtras(bundle) })
                AppManager.getInstance().finishCurrentActivity()
            }
        }

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! throws if item_sort_dialog lacks these ids, failing at holder creation
             * instead of at bind.
             */
            val title: TextView = itemView.findViewById<TextView>(R.id.txt_level_value)!!
            val selectedIcon: ImageView = itemView.findViewById<ImageView>(R.id.image_selected)!!
        }


    }
}
