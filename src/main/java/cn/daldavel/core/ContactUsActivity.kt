/*
 * Shows a contact page whose list holds one row, the support hotline, with its phone number taken
 * from string resources; tapping the row opens a call dialog for that number. The activity
 * registers itself with AppManager in onCreate. Both the header back button and the back key close
 * it through AppManager rather than through the default back handling.
 */
package cn.daldavel.core

import android.content.Context
import android.os.Bundle
import android.support.annotation.IdRes
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.utils.UiHelper

class ContactUsActivity : BaseActivity() {
    /**
     * Caches view lookups by id, so recycler_view is found only once even though onCreate uses it
     * twice.
     */
    private val viewCache = hashMapOf<Int, View?>()
    override fun onClickHeaderLeft(view: View?) {
        super.onClickHeaderLeft(view)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_contact_us)
        setPageTitle("联系我们")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        (getCachedView(R.id.recycler_view) as RecyclerView).layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        (getCachedView(R.id.recycler_view) as RecyclerView).adapter = Adapter(listOf(ContactUsBean(
                title = "客服热线", phone = getString(R.string.info_contact_phone))), this@ContactUsActivity)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Returning true consumes the back key, so super's default back handling never runs
            // for it.
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    data class ContactUsBean(val title: String, val phone: String)
    private fun getCachedView(@IdRes resId: Int): View? {
        return viewCache.getOrPut(resId, { findViewById(resId) })
    }

    /**
     * Binds ContactUsBean items by position; the context passed in is used both to inflate rows
     * and to show the call dialog.
     */
    class Adapter : RecyclerView.Adapter<Adapter.ViewHolder> {
        val items: List<ContactUsBean>
        val context: Context

        constructor(data: List<ContactUsBean>, context: Context) : super() {
            items = data
            this.context = context
        }

        override fun onBindViewHolder(holder: Adapter.ViewHolder, position: Int) {
            holder.titleView.text = items[position].title
            holder.phoneView.text = items[position].phone
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Adapter.ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_contact_us, parent, false))
        }

        override fun getItemCount() = items.size

        inner class ViewHolder : RecyclerView.ViewHolder {
            /**
             * The !! makes row creation throw if item_contact_us lacks txt_title or txt_phone.
             */
            val titleView: TextView = itemView.findViewById<TextView>(R.id.txt_title)!!
            val phoneView: TextView = itemView.findViewById<TextView>(R.id.txt_phone)!!

            constructor(itemView: View) : super(itemView) {
                // The listener reads the adapter's items and uses adapterPosition at the moment of
                // the tap, not the position the row was bound with.
                itemView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(view: View?) {
                        // adapterPosition is NO_POSITION while the item is being removed or
                        // laid out, and indexing items with it would throw.
                        if (RecyclerView.NO_POSITION == this@ViewHolder.adapterPosition) {
                            return
                        }
                        UiHelper.showCallDialog(context, items[this@ViewHolder.adapterPosition].phone)
                    }
                })
            }
        }
    }
}
