/*
 * Shows a tag tree as a vertical list of groups, each holding a grid of selectable tags, and sends
 * the chosen tags back to the calling screen. A caller builds the extras with buildArguments, and
 * onCreate reads the tree, the preselected ids, the edit position and the second-tier flag from
 * them. The adapter renders one row per child of tagsNode. Tag clicks change selectedIds and then
 * rebind every row, so each grid's selection is always derived from that shared list and from each
 * group's isExpand flag. A floating header follows the scroll position, and the cancel, confirm
 * and back paths all end in finishWithResult or confirmSelection.
 */
package cn.daldavel.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.GridLayout
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.business.bean.Response.TagsNode
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.UiUtils
import kotlinx.android.synthetic.main.activity_tags_selected.*

class TagsMultiSelectedActivity : BaseActivity(), View.OnClickListener {

    /**
     * 是否选择了“不限”
     */
    private var unlimited = false

    /**
     * 是否为第二层级的标签
     */
    private var secondTags = false

    /**
     * 编辑的position
     */
    private var editPosition = -1

    /**
     * 当前选择的tags
     */
    private val selectedIds = ArrayList<Long?>()

    /**
     * 原始标签树
     */
    private var tagsNode = TagsNode()

    // Extra keys shared by the caller's arguments and the result bundle; BUNDLE_KEY_EDIT_POSITION
    // is used in both directions.
    companion object {
        const val BUNDLE_KEY_ROOT_TAGS_NODE = "BUNDLE_KEY_ROOT_TAGS_NODE"
        const val BUNDLE_KEY_SELECTED_IDS_LIST = "BUNDLE_KEY_SELECTED_IDS_LIST"
        const val BUNDLE_KEY_SELECTED_TAGS_LIST = "BUNDLE_KEY_SELECTED_TAGS_LIST"
        const val BUNDLE_KEY_IS_SECOND_TAGS = "BUNDLE_KEY_IS_SECOND_TAGS"
        const val BUNDLE_KEY_EDIT_POSITION = "BUNDLE_KEY_EDIT_POSITION"

        // A second-tier node is wrapped in a new root whose only child is that node, because the
        // adapter always lists root.children as groups. For example, node A with tags a1 and a2
        // becomes root [A], which renders as one group whose grid shows a1 and a2.
        fun buildArguments(tagsNode: TagsNode, ids: ArrayList<Long?>, editPositon: Int, isSecondTags: Boolean): Bundle {
            val arguments = Bundle()
            if (isSecondTags) {
                //第二层级的标签树需要伪装成为第一层级显示，当作单独的一个层级显示
                val node = TagsNode()
                node.name = tagsNode.name
                node.children = arrayListOf(tagsNode)
                node.selectedTags = tagsNode.selectedTags
                arguments.putParcelable(BUNDLE_KEY_ROOT_TAGS_NODE, node)
            } else {
                arguments.putParcelable(BUNDLE_KEY_ROOT_TAGS_NODE, tagsNode)
            }
            // onCreate casts this value back to ArrayList<Long?>, so the list type must stay
            // serializable as that type.
            arguments.putSerializable(BUNDLE_KEY_SELECTED_IDS_LIST, ids)
            arguments.putBoolean(BUNDLE_KEY_IS_SECOND_TAGS, isSecondTags)
            arguments.putInt(BUNDLE_KEY_EDIT_POSITION, editPositon)
            return arguments
        }
    }

    /**
     * 上滑/下滑的标题栏
     */
    private val onScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)

            // Probes the list at its top edge, at half the header's width, to find the group row
            // under the header; rows get their contentDescription from the group name in
            // onBindViewHolder.
            val firstItemView = recyclerView.findChildViewUnder((txt_category_title.measuredWidth / 2).toFloat(), 0f)
            if (firstItemView == null || firstItemView.contentDescription == null) {
                txt_category_title.visibility = View.GONE
                return
            }
            txt_category_title.text = firstItemView.contentDescription.toString()
            // In second-tier mode the header stays hidden, but its text and tag are still updated.
            txt_category_title.visibility = if (secondTags) View.GONE else View.VISIBLE
            txt_category_title.setBackgroundResource(if (secondTags) R.drawable.soild_white else R.drawable.line_white_bottom)
            // 改变Expand状态
            if (firstItemView.tag is ExpandBean) {
                // Copying the row's ExpandBean lets a header click in onClick toggle the group
                // that is currently at the top.
                txt_category_title.tag = firstItemView.tag
            }
            // Probes one pixel below the header to find the row that will next push against it;
            // the arrow icon follows that row's expand state.
            val belowTitleItemView = recyclerView.findChildViewUnder((txt_category_title.measuredWidth / 2).toFloat(), txt_category_title.measuredHeight + 1f)
            if (belowTitleItemView != null && belowTitleItemView.tag is ExpandBean) {
                val expandBean = belowTitleItemView.tag as ExpandBean
                // Negative while the next row overlaps the header. For example, with a header
                // 120px tall and the next row's top at 80px, top is -40, so the header slides up
                // by 40px.
                val top = belowTitleItemView.top - txt_category_title.measuredHeight
                if (unlimited) {
                    txt_category_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    txt_category_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (expandBean.isExpand) R.mipmap.ic_arrow_up_expand else R.mipmap.ic_arrow_down_expand, 0)
                }
                when {
                    // Flags 1 and 2 mark rows that start a new titled section (see
                    // onBindViewHolder), so the header is pushed up once that row is within 41dp
                    // of the top.
                    expandBean.flag == 2 || expandBean.flag == 1 -> {
                        // 下方的项显示了分组标题，悬浮标题随之上移
                        txt_category_title.translationY = if (belowTitleItemView.top < UiUtils.dpToPx(resources, 41f)) top.toFloat() else 0f
                    }
                    expandBean.flag == 3 -> // 下方的项没有分组标题，悬浮标题保持原位
                        txt_category_title.translationY = 0f

                }
            }
        }
    }

    // Each row's tag grid is rebuilt from scratch on every bind, so the views never hold selection
    // state of their own; it comes only from selectedIds.
    inner class TagsMultiSelectedAdapter : RecyclerView.Adapter<TagsMultiSelectedAdapter.TagsMultiVH>() {

        /**
         * Toggles the cell's look first, then uses the new state to update selectedIds according
         * to the group's isMulti rule. notifyDataSetChanged then redraws all grids from the list.
         */
        private val clickListener = View.OnClickListener {
            if (it.tag is ClickBean) {
                it.isSelected = !it.isSelected
                val bean = it.tag as ClickBean
                if (tagsNode.children[bean.parentPosition].isMulti)
                    selectMultiChild(it.isSelected, bean)
                else
                    selectSingleChild(it.isSelected, bean)
                notifyDataSetChanged()
            }
        }

        /**
         * Keeps "all" tags and ordinary tags in a group mutually exclusive. Take group [All, A, B]
         * with {A} selected: clicking All removes A and adds All, giving {All}; clicking B next
         * removes All and adds B, giving {B}. Deselecting removes only the clicked id.
         */
        private fun selectMultiChild(selected: Boolean, bean: ClickBean) {
            val groupNode = tagsNode.children[bean.parentPosition]
            groupNode.children.forEachIndexed { index, node ->
                when {
                    bean.curTagsNode.isAll && selected && index != bean.curPosition -> selectedIds.remove(node.id)
                    selected -> if (node.isAll) selectedIds.remove(node.id)
                }
                if (index == bean.curPosition) {
                    if (selected) {
                        selectedIds.add(node.id)
                    } else {
                        selectedIds.remove(node.id)
                    }
                }
            }
        }

        /**
         * At most one tag per group stays selected. Every other id in the group is removed, and
         * the clicked id is added only when it became selected, so clicking the selected tag again
         * clears the group.
         */
        private fun selectSingleChild(selected: Boolean, bean: ClickBean) {
            val groupNode = tagsNode.children[bean.parentPosition]
            groupNode.children.forEachIndexed { index, node ->
                if (index == bean.curPosition && selected) {
                    selectedIds.add(node.id)
                } else {
                    selectedIds.remove(node.id)
                }
            }
        }

        inner class TagsMultiVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById(R.id.txt_title)
            val tagsGrid: GridLayout = itemView.findViewById(R.id.tags)
            val lineView: View = itemView.findViewById(R.id.line)
            val dividerView: View = itemView.findViewById(R.id.view_divider)
        }

        /**
         * Here tagsNode is the group passed in, not the root field; position is the group index
         * stored as the ClickBean's parentPosition.
         */
        private fun fillTagGrid(tagsGrid: GridLayout, tagsNode: TagsNode, position: Int) {
            val horizontalPadding = UiUtils.dpToPx(resources, 15f)
            val smallPadding = UiUtils.dpToPx(resources, 10f)
            val columnCount = tagsGrid.columnCount
            // Splits the screen width, minus three 15dp paddings, evenly across the grid's
            // columns.
            val width = (resources.displayMetrics.widthPixels - (3 * horizontalPadding)) / columnCount
            val height = UiUtils.dpToPx(resources, 33f)
            val tagsSize = tagsNode.children.size
            // Ceiling division: 7 tags in 3 columns gives 3 rows, so 9 cells, with the last 2 made
            // INVISIBLE to keep the cells aligned.
            val lineNum = if (tagsSize % columnCount == 0) tagsSize / columnCount else tagsSize / columnCount + 1
            var childPosition = 0
            for (j in 0 until lineNum) {
                for (i in 0 until columnCount) {
                    val itemView = LayoutInflater.from(this@TagsMultiSelectedActivity).inflate(R.layout.item_multi_tags_single, tagsGrid, false).apply {
                        if (childPosition < tagsSize) {
                            val currentNode = tagsNode.children[childPosition]
                            // With second-tier mode and "unlimited" both on, every tag is drawn
                            // unselected, though selectedIds keeps its contents.
                            val select = if (!secondTags || !unlimited) {
                                selectedIds.contains(currentNode.id)
                            } else
                                false
                            this.isSelected = select
                            findViewById<TextView>(R.id.txt_title).text = currentNode.name
                            this.tag = ClickBean(childPosition, currentNode, position)
                            this.setOnClickListener(clickListener)
                            childPosition++
                        } else {
                            this.visibility = View.INVISIBLE
                        }
                    }
                    val params = GridLayout.LayoutParams(GridLayout.spec(j), GridLayout.spec(i)).apply {
                        // Cells in even-numbered columns get the 15dp left margin and the others
                        // get 10dp; every cell gets a 10dp bottom margin.
                        setMargins(if (i % 2 == 0) horizontalPadding else smallPadding, 0, 0, smallPadding)
                        this.width = width
                        this.height = height
                    }
                    tagsGrid.addView(itemView, params)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagsMultiVH {
            val itemView = LayoutInflater.from(this@TagsMultiSelectedActivity).inflate(R.layout.item_multi_tags, parent, false)
            return TagsMultiVH(itemView)
        }

        /**
         * Changes the group node in the shared tree, so the state persists across rebinds and is
         * read again by the scroll header.
         */
        private fun setNodeExpanded(expand: Boolean, position: Int) {
            //展开或收起指定分组
            tagsNode.children[position].isExpand = expand
            notifyDataSetChanged()
        }

        /**
         * Besides drawing the row, this sets the tag and contentDescription that the scroll
         * listener reads to drive the floating header.
         */
        override fun onBindViewHolder(holder: TagsMultiVH, position: Int) {
            val childTags = tagsNode.children[position]
            holder.titleView.text = childTags.name
            holder.lineView.visibility = if (!secondTags && childTags.isExpand) View.VISIBLE else View.GONE
            if (position == 0) {
                holder.titleView.visibility = View.VISIBLE
                holder.itemView.tag = ExpandBean(childTags.isExpand, position, 1)
            } else {
                holder.titleView.visibility = if (TextUtils.equals(childTags.name, tagsNode.children[position - 1].type)) View.GONE else View.VISIBLE
                // Flag 1 is the first row, 3 is a row whose name equals the previous group's type,
                // and 2 is any other row.
                holder.itemView.tag = if (TextUtils.equals(childTags.name, tagsNode.children[position - 1].type)) ExpandBean(childTags.isExpand, position, 3) else ExpandBean(childTags.isExpand, position, 2)
            }
            holder.itemView.contentDescription = childTags.name
            if (!secondTags) {
                holder.titleView.setBackgroundResource(if (childTags.isExpand) R.drawable.soild_white else R.drawable.line_white_bottom)
                holder.dividerView.visibility = View.GONE
                holder.titleView.text = childTags.name
                holder.titleView.visibility = View.VISIBLE
                holder.titleView.setOnClickListener { setNodeExpanded(!childTags.isExpand, position) }
            } else {
                holder.dividerView.visibility = View.VISIBLE
                holder.titleView.visibility = View.GONE
                holder.titleView.setOnClickListener(null)
            }
            // Holders are recycled and fillTagGrid only appends, so clearing first stops cells
            // from earlier binds from piling up.
            holder.tagsGrid.removeAllViews()
            // When "unlimited" is on, ordinary groups show no tags at all, while a second-tier
            // group still shows its grid with every cell unselected.
            if (unlimited) {
                if (secondTags) {
                    fillTagGrid(holder.tagsGrid, childTags, position)
                }
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                holder.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, if (childTags.isExpand) R.mipmap.ic_arrow_up_expand else R.mipmap.ic_arrow_down_expand, 0)
                if (childTags.isExpand)
                    fillTagGrid(holder.tagsGrid, childTags, position)
            }
        }

        override fun getItemCount(): Int {
            return tagsNode.children.size
        }
    }

    // Describes a tag cell: its index within the group, the tag node, and the group's index in the
    // root.
    data class ClickBean(val curPosition: Int, val curTagsNode: TagsNode, val parentPosition: Int)

    // editPosition here is the group index that a header click toggles; flag takes the values 1, 2
    // or 3 set in onBindViewHolder.
    data class ExpandBean(val isExpand: Boolean, val editPosition: Int, val flag: Int)

    // Collects the selected tags by walking the tree in group and tag order, so the result follows
    // tree order, not click order. Each match is wrapped in TagsNode(it). The caller's
    // editPosition is echoed back. Cancelling returns RESULT_CANCELED with no data.
    private fun finishWithResult(keepResult: Boolean) {
        if (keepResult) {
            val currentTags = ArrayList<TagsNode>()
            tagsNode.children.forEach { group ->
                group.children.forEach {
                    if (selectedIds.contains(it.id)) {
                        LogUtil.logVerbose("选中了", "${it.name} + ${it.id}")
                        currentTags.add(TagsNode(it))
                    }
                }
            }
            val data = Intent()
            val dataBundle = Bundle()
            dataBundle.putParcelableArrayList(BUNDLE_KEY_SELECTED_TAGS_LIST, currentTags)
            dataBundle.putInt(BUNDLE_KEY_EDIT_POSITION, editPosition)
            data.putExtras(dataBundle)
            setResult(Activity.RESULT_OK, data)
        } else {
            setResult(Activity.RESULT_CANCELED)
        }
        AppManager.getInstance().finishCurrentActivityWithAnim(R.anim.hold_on, R.anim.push_bottom_out)
    }

    // With "unlimited" on, the result holds only the edit position and no tag list, so a caller
    // asking for BUNDLE_KEY_SELECTED_TAGS_LIST gets null.
    private fun confirmSelection() {
        if (unlimited) {
            //“全部”
            val data = Intent()
            val dataBundle = Bundle()
            dataBundle.putInt(BUNDLE_KEY_EDIT_POSITION, editPosition)
            data.putExtras(dataBundle)
            setResult(Activity.RESULT_OK, data)
            AppManager.getInstance().finishCurrentActivityWithAnim(R.anim.hold_on, R.anim.push_bottom_out)
        } else {
            finishWithResult(true)
        }
    }

    // The left header button cancels without returning tags.
    override fun onClickHeaderLeft(v: View?) {
        finishWithResult(false)
    }

    // The right header button confirms, like btn_completed.
    override fun onClickHeaderRight(v: View?) {
        confirmSelection()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_reset -> resetSelection()
            R.id.btn_completed -> {
                confirmSelection()
            }
            R.id.txt_category_title -> {
                // The header's tag comes from the scroll listener or from the initial value set in
                // onCreate, so it always names a group index.
                tagsNode.children[(v.tag as ExpandBean).editPosition].isExpand = !tagsNode.children[(v.tag as ExpandBean).editPosition].isExpand
                recycler_view.adapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * 重置
     */
    private fun resetSelection() {
        // If the switch was on, unchecking it runs applyUnlimited(false) through the listener
        // before the ids are cleared. The loop below then overrides whatever expansion that call
        // chose.
        switch_unlimited.isChecked = false
        selectedIds.clear()
        tagsNode.children.forEachIndexed { index, tagsNode ->
            tagsNode.isExpand = index == 0
        }
        recycler_view.adapter?.notifyDataSetChanged()
    }

    // Turning "unlimited" on collapses every group. Turning it off expands the first group when
    // nothing is selected; otherwise it expands each group that holds a selected id and collapses
    // the rest. Second-tier mode skips the expansion changes.
    private fun applyUnlimited(isChecked: Boolean) {
        unlimited = isChecked
        if (isChecked) {
            txt_category_title.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
        if (!secondTags) {
            if (isChecked)
                tagsNode.children.forEach {
                    it.isExpand = false
                }
            else {
                if (selectedIds.isEmpty()) {
                    tagsNode.children[0].isExpand = true
                } else {
                    tagsNode.children.forEach {
                        // Breaks at the first selected child. A group without children keeps its
                        // previous isExpand value, because the loop body never runs.
                        for (i in it.children.indices) {
                            val childNode = it.children[i]
                            if (selectedIds.contains(childNode.id)) {
                                it.isExpand = true
                                break
                            }
                            it.isExpand = false
                        }
                    }
                }
            }
        }
        recycler_view.adapter?.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        if (intent != null) {
            intent.extras?.run {
                // Missing extras leave the defaults: an empty tree, no selection, edit position 0
                // (the getInt default) and second-tier mode off.
                tagsNode = getParcelable(BUNDLE_KEY_ROOT_TAGS_NODE) ?: tagsNode
                selectedIds.addAll((getSerializable(BUNDLE_KEY_SELECTED_IDS_LIST) as ArrayList<Long?>?)
                        ?: arrayListOf())
                editPosition = getInt(BUNDLE_KEY_EDIT_POSITION)
                secondTags = getBoolean(BUNDLE_KEY_IS_SECOND_TAGS)
            }
        }
        // Extras are read before the layout is set, because setTitle and the background color
        // depend on them.
        setContentView(R.layout.activity_tags_selected)

        setTitle(tagsNode.name)
        pageHeader.setLeftTextVisible(R.string.action_click_cancel)
        pageHeader.setRightTextVisible("完成")
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        btn_reset.setOnClickListener(this)
        btn_completed.setOnClickListener(this)
        switch_unlimited.setOnCheckedChangeListener { _, isChecked ->
            applyUnlimited(isChecked)
        }
        content_panel.setBackgroundColor(ContextCompat.getColor(this, if (secondTags) R.color.color_white else R.color.color_background_gray))

        // Uses the same expansion rule as applyUnlimited(false), so the first screen matches what
        // turning "unlimited" off would produce.
        if (tagsNode.children.isNotEmpty() && selectedIds.isEmpty()) {
            //当没有选择时，展开第一行的标签
            tagsNode.children[0].isExpand = true
        } else {
            tagsNode.children.forEach {
                for (i in it.children.indices) {
                    val childNode = it.children[i]
                    if (selectedIds.contains(childNode.id)) {
                        it.isExpand = true
                        break
                    }
                    it.isExpand = false
                }
            }
        }
        // unlimited is still false here, so the switch starts unchecked.
        switch_unlimited.isChecked = unlimited
        recycler_view.addOnScrollListener(onScrollListener)
        recycler_view.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recycler_view.adapter = TagsMultiSelectedAdapter()

        txt_category_title.setOnClickListener(this)
        // Gives the header a target before any scroll event, pointing at the first group with flag
        // 1.
        txt_category_title.tag = ExpandBean(tagsNode.children[0].isExpand, 0, 1)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back is handled as an explicit cancel so the caller always receives RESULT_CANCELED and
        // the exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithResult(false)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
