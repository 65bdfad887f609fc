/*
 * Shows filter groups passed in through the intent as RecyclerView rows, lets the user pick
 * values, and returns the picked list to the caller. newIntent packs three parcelable lists:
 * groups, current picks and reset defaults. handleIntent unpacks them, gives each pick its group
 * index through syncPositions, and copies the search pick into searchBean before the adapter is
 * attached. Chip clicks change selectedList through toggleSelection and updateSelection, which
 * keep one entry per group index. confirm merges searchBean into that list, then sets the result
 * with a changed flag from hasChanged; reset swaps in the defaults.
 */
package cn.daldavel.core

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.filter.FilterBean
import cn.daldavel.core.bean.filter.FilterPageBean
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.ClearEditText
import cn.daldavel.core.view.FlowLayout
import kotlinx.android.synthetic.main.activity_filter_tt.*

class FilterNewActivity : AppCompatActivity(), View.OnClickListener {


    private var adapter = FilterAdapter()
    private val dataList = ArrayList<FilterPageBean>()
    // Entries are matched by position, the index of their group in dataList, not by key.
    // indexOfSelected, containsFilter and updateSelection all rely on this.
    private val selectedList = ArrayList<FilterBean>()
    // Snapshot of the picks taken after handleIntent has synced positions. It holds the same bean
    // references as selectedList had then, and hasChanged compares against it.
    private var initialList = ArrayList<FilterBean>()
    // Default picks that resetValues copies into selectedList.
    private val unlimitedList = ArrayList<FilterBean>()
    // Separate editable copy of the search group's pick. Its key follows the text field and
    // reaches selectedList only in confirmSelection.
    private var searchBean: FilterBean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)

        StatusBarHelper.setLightStatusBar(true, this)

        setContentView(R.layout.activity_filter_tt)

        // Runs before initViews so the lists are filled before the adapter is attached and first
        // laid out.
        this.handleIntent(intent)
        this.initViews()
    }

    private fun initViews() {

        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        filter_recycler.layoutManager = layoutManager
        filter_recycler.adapter = adapter

        btn_fix.setOnClickListener(this)
        btn_reset.setOnClickListener(this)
        // A tap outside the panel finishes without calling setResult, so the caller gets the
        // default RESULT_CANCELED.
        container.setOnClickListener(this)
    }

    // For each pick, finds the group whose key equals the pick's parent and that contains a value
    // with the same key, then stores that group's index. Example: pick {key "A", parent "Size"}
    // with dataList[2] being "Size" holding "A" gets position 2. The break only leaves the values
    // loop, so if several groups match, the last one wins. Picks that match no group keep their
    // incoming position.
    private fun syncPositions() {
        if (selectedList.isEmpty() || dataList.isEmpty()) {
            return
        }

        val dataLen = dataList.size
        for (selected in selectedList) {

            // page values may be null
            for (i in 0 until dataLen) {
                val pageBean = dataList[i]
                // Replaces null values with an empty list on the page bean itself, so later code
                // sees a non-null list.
                ensureValues(pageBean)

                for (filterBean in pageBean.values) {
                    if (selected.key == filterBean.key && selected.parent == pageBean.key) {
                        selected.position = i
                        break
                    }
                }
            }
        }
    }

    // Copies into a fresh bean so that typing does not change the selected entry before confirm.
    // If several picks share the position, the last one is copied.
    private fun copySearchBean(position: Int) {

        for (selectedBean in selectedList) {
            if (position == selectedBean.position) {
                val bean = FilterBean()
                bean.position = selectedBean.position
                bean.parent = selectedBean.parent
                bean.key = selectedBean.key
                bean.count = selectedBean.count
                bean.text = selectedBean.text
                searchBean = bean
            }
        }
    }


    // Looks only at the first pick in the same group. It returns false when the group has no pick
    // or when that pick has a different key.
    private fun containsFilter(bean: FilterBean): Boolean {
        for (item in selectedList) {
            if (item.position == bean.position) {
                return item.key == bean.key
            }
        }

        return false
    }

    // Single choice inside one FlowLayout. Tapping a selected chip clears it. Otherwise the first
    // selected sibling is cleared before the target is selected.
    private fun toggleSelection(container: FlowLayout, target: View?) {
        if (target?.isSelected == true) {
            target.isSelected = false
            return
        }

        val childCount = container.childCount
        for (i in 0 until childCount) {
            val child = container.getChildAt(i)
            if (child?.isSelected == true) {
                child.isSelected = false
                break
            }
        }

        target?.isSelected = true
    }


    private fun handleIntent(intent: Intent?) {

        if (null == intent) {
            return
        }

        val bundle = intent.extras
        bundle ?: return

        // Each list is replaced only when its extra is present. Missing extras leave the lists
        // empty.
        bundle.getParcelableArrayList<FilterPageBean>("bundleSource")?.let {
            dataList.clear()
            dataList.addAll(it)
        }

        bundle.getParcelableArrayList<FilterBean>("bundleSelected")?.let {
            selectedList.clear()
            selectedList.addAll(it)
        }

        bundle.getParcelableArrayList<FilterBean>("bundleUnlimited")?.let {
            unlimitedList.clear()
            unlimitedList.addAll(it)
        }

        syncPositions()

        // One search copy is made per SEARCH group. With more than one such group, the last copy
        // ends up in searchBean.
        for ((index, bean) in dataList.withIndex()) {
            if (FilterPageBean.FilterType.SEARCH == bean.type) {
                copySearchBean(index)
            }
        }

        // save initial selected values
        initialList.clear()
        initialList.addAll(selectedList)
    }

    private fun confirmSelection() {
        searchBean?.let {
            // A non-null key, including an empty string after trimming, replaces the group's
            // entry. A null key removes the entry for that group.
            updateSelection(it, it.key != null)
        }

        val intent = Intent()
        intent.putExtra("BUNDLE_NEED_REFRESH", hasChanged())
        intent.putParcelableArrayListExtra("BUNDLE_KEY_FILTER", selectedList)
        setResult(Activity.RESULT_OK, intent)
    }

    private fun ensureValues(bean: FilterPageBean) {
        if (null == bean.values) {
            bean.values = ArrayList()
        }
    }

    inner class FilterAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Kept apart from the 0 that the default getItemViewType returns for ordinary groups.
         */
        private val searchViewType = 18

        inner class FilterVH : RecyclerView.ViewHolder {
            private val tipsTextView: TextView = itemView.findViewById<TextView>(R.id.txt_filter_type)!!
            private val filterTypeName: FlowLayout = itemView.findViewById<FlowLayout>(R.id.filter_type_name)!!

            constructor(v: View) : super(v) {}

            fun getTypeView() = tipsTextView

            fun getNameLayout() = filterTypeName
        }

        inner class SearchVH : RecyclerView.ViewHolder {
            private val txtTitle: TextView = itemView.findViewById<TextView>(R.id.txt_search_title)!!
            private val edtSearch: ClearEditText = itemView.findViewById<ClearEditText>(R.id.edt_search)!!
            /**
             * Remembered so a rebound holder can drop its previous watcher. Without that, watchers
             * would pile up and setText would fire them.
             */
            var textWatcher: TextWatcher? = null

            constructor(v: View) : super(v)

            fun getSearchEdit() = edtSearch

            fun getTitleView() = txtTitle
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val pageBean = dataList[position]

            if (holder is FilterVH) {
                holder.getTypeView().text = pageBean.key
                populateFilterLayout(holder.getNameLayout(), position, pageBean)
                // Hides the group title when the group has no values.
                holder.getTypeView().visibility = if (pageBean.values.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            if (holder is SearchVH) {

                // A search group with no values leaves the row unbound.
                pageBean.values ?: return
                if (pageBean.values.isEmpty()) {
                    return
                }
                if (null == searchBean) {
                    // With no preselected search value, the group's first value object itself
                    // becomes searchBean, so typing edits that shared bean.
                    searchBean = pageBean.values[0]
                }

                // Written on every bind so updateSelection matches this search row's group index.
                searchBean?.parent = pageBean.key
                searchBean?.position = position

                holder.getTitleView().text = pageBean.key
                holder.getSearchEdit().hint = pageBean.hint

                holder.textWatcher?.let { holder.getSearchEdit().removeTextChangedListener(it) }
                // Called after the old watcher is removed and before the new one is added, so
                // restoring the text does not trigger any watcher.
                holder.getSearchEdit().setText(searchBean?.key ?: "")
                val watcher = object : TextWatcher {
                    override fun afterTextChanged(s: Editable?) {
                        searchBean?.key = s.toString().trim()
                    }

                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    }
                }
                holder.textWatcher = watcher
                holder.getSearchEdit().addTextChangedListener(watcher)
            }
        }


        override fun getItemViewType(position: Int): Int {

            return when (dataList[position].type) {
                FilterPageBean.FilterType.SEARCH -> {
                    searchViewType
                }
                else -> {
                    super.getItemViewType(position)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            val viewHolder: RecyclerView.ViewHolder
            if (viewType == searchViewType) {
                val view = LayoutInflater.from(this@FilterNewActivity).inflate(R.layout.item_filter_search, parent, false)
                viewHolder = SearchVH(view)

            } else {
                val view = LayoutInflater.from(this@FilterNewActivity).inflate(R.layout.item_filter_new, parent, false)
                viewHolder = FilterVH(view)
            }

            return viewHolder
        }

        override fun getItemCount(): Int {
            return if (dataList.isNotEmpty()) dataList.size else 0
        }


    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            this.finishWithAnimation()
        }

        // The key event is still passed on to super after the animated finish starts.
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View) {

        when (v.id) {
            R.id.btn_fix -> this.confirm()
            R.id.btn_reset -> this.resetValues()
            R.id.container -> this.finishWithAnimation()
        }
    }

    // Replaces the picks with the defaults and empties the search text, but does not close the
    // screen or set a result. syncPositions gives the default beans their group indices before the
    // rows redraw.
    private fun resetValues() {
        this.selectedList.clear()
        this.selectedList.addAll(unlimitedList)
        searchBean?.key = ""
        this.syncPositions()
        adapter.notifyDataSetChanged()
    }

    private fun confirm() {
        this.confirmSelection()
        this.finishWithAnimation()
    }

    // Rebuilds every chip of one group on each bind. It stamps each value bean with the group
    // index and key so that selection lookups match it.
    private fun populateFilterLayout(parent: FlowLayout, parentIndex: Int, pageBean: FilterPageBean) {

        parent.removeAllViews()

        val columnCount = pageBean.column

        val valueList = pageBean.values ?: ArrayList()
        val valuesLen = valueList.size
        for (i in 0 until valuesLen) {

            val bean = valueList[i]
            bean.position = parentIndex
            bean.parent = pageBean.key

            val item = LayoutInflater.from(this).inflate(R.layout.item_fliter_type_name, null)
            val txtName = item.findViewById<TextView>(R.id.txt_type)

            // setup layout params
            val layoutParams = ViewGroup.MarginLayoutParams(calcItemWidth(columnCount), ViewGroup.LayoutParams.WRAP_CONTENT)
            layoutParams.topMargin = UiUtils.dpToPx(resources, 10f)

            val remainder = i % columnCount
            // The last chip in each row gets no right margin. With 3 columns, chips at i = 2, 5
            // and 8 end flush.
            layoutParams.rightMargin = if (remainder == columnCount - 1) 0 else UiUtils.dpToPx(resources, 10f)
            item.layoutParams = layoutParams

            txtName.text = if (bean.text.isNullOrEmpty()) bean.key else bean.text

            // Selection state is set only when the group already has a pick. Otherwise the newly
            // inflated chip keeps its default state.
            if (-1 != indexOfSelected(bean)) {
                item.isSelected = containsFilter(bean)
            }
            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    toggleSelection(parent, v)
                    // toggleSelection runs first, so the chip's new state decides between adding
                    // and removing the value.
                    updateSelection(bean, v!!.isSelected)
                }
            })
            parent.addView(item)
        }
    }

    // Adding replaces whatever pick the group had. Removing drops the group's pick whatever its
    // key. Example: a group at position 1 holding "A" that receives "B" ends up holding only "B".
    private fun updateSelection(bean: FilterBean, isAdd: Boolean) {
        val foundAt = indexOfSelected(bean)
        if (isAdd) {

            if (-1 != foundAt) {
                selectedList.removeAt(foundAt)
            }
            selectedList.add(bean)

        } else if (-1 != foundAt) {
            selectedList.removeAt(foundAt)
        }
    }


    // Matches on group index alone and returns the first hit, or -1 if none.
    private fun indexOfSelected(bean: FilterBean): Int {

        for ((index, data) in selectedList.withIndex()) {
            if (data.position == bean.position) {
                return index
            }
        }

        return -1
    }

    // Takes 90% of the screen width, minus 15dp on each side and 10dp between columns, split
    // evenly. Example: 1080px wide with 15dp = 45px and 10dp = 30px, 3 columns: (972 − 90 − 60) /
    // 3 = 274px.
    private fun calcItemWidth(column: Int): Int {
        val screenWidth = resources.displayMetrics.widthPixels * 0.9
        return (screenWidth.toInt() - UiUtils.dpToPx(resources, 15f) * 2 - (column - 1) * UiUtils.dpToPx(resources, 10f)) / column
    }

    // Different sizes mean a change. With equal sizes, every initial pick must still have a
    // same-key entry in its group. Example: initial {0:"A", 1:"B"} against current {0:"A", 1:"C"}
    // returns true.
    private fun hasChanged(): Boolean {
        val initials = initialList.size
        val selected = selectedList.size
        if (initials != selected) {
            return true
        }

        for (initial in initialList) {
            if (!containsFilter(initial)) {
                return true
            }
        }
        return false
    }

    private fun finishWithAnimation() {
        // Finishes through AppManager, which received this activity in onCreate, using fade
        // animations.
        AppManager.getInstance().finishActivity(this, R.anim.window_alpha_in, R.anim.window_alpha_out)
    }

    companion object {

        @SuppressLint("DefaultLocale")
        fun newIntent(context: Context, source: ArrayList<FilterPageBean>, selected: ArrayList<FilterBean>, unlimited: ArrayList<FilterBean>): Intent {
            val bundle = Bundle()
            // These keys must match the ones read in handleIntent.
            bundle.putParcelableArrayList("bundleSource", source)
            bundle.putParcelableArrayList("bundleSelected", selected)
            bundle.putParcelableArrayList("bundleUnlimited", unlimited)

            val intent = Intent(context, FilterNewActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
