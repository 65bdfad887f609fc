/*
 * Shows a wheel of a tag node's children and reports the pick to a host implementing
 * OnSelectedListener. The companion builds the argument Bundle, onCreate unpacks it and finds the
 * listener, onCreateView fills and preselects the wheel, and wheel callbacks keep selectedIndex
 * current until confirm. Every button dismisses the dialog; only confirm calls back, echoing the
 * edit position.
 */
package cn.daldavel.business.dialog

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.TagsNode
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.widget.WheelView

/**
 * @Des：选择企业标签弹窗
 */
class AddLabelDialog : DialogFragment(), View.OnClickListener {

    private var pickerView: WheelView? = null
    /**
     * Child index of the picked tag, or -1 for the no-limit entry at wheel position 0; wheel
     * position 3 becomes child 2.
     */
    private var selectedIndex: Int = 0
    private var editPosition: Int = 0
    /**
     * Flag sent back on confirm: seeded from a child flagged TRUE (case-insensitive, last match
     * wins), then overwritten by the chosen child's own flag, which may be null.
     */
    private var selectedTypeFlag: String? = null
    private var rootNode: TagsNode = TagsNode()
    private val tagNames: ArrayList<String> = arrayListOf("不限")

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog.let {
            UiUtils.setupDialogWindow(context, it.window)
        }
    }

    override fun onClick(v: View) {
        this@AddLabelDialog.dismiss()
        if (R.id.btn_confirm == v.id) {
            var node: TagsNode? = null
            // With -1 no child is read and node stays null, while selectedTypeFlag keeps the value
            // found in onCreateView.
            if (selectedIndex != -1) {
                selectedTypeFlag = rootNode.children[selectedIndex].typeFlag
                node = rootNode.children[selectedIndex]
            }
            LogUtil.logVerbose("选择了", node?.name ?: "不限")
            listener?.onTagSelected(editPosition, node, selectedTypeFlag)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.DialogFullScreen)
        activity.let {
            if (activity is OnSelectedListener)
                listener = activity as OnSelectedListener
        }
        // Checked after the activity, so a parent fragment that implements the interface takes
        // precedence.
        parentFragment.let {
            if (parentFragment is OnSelectedListener)
                listener = parentFragment as OnSelectedListener
        }
        arguments?.let {
            editPosition = it.getInt(BUNDLE_KEY_EDIT_POSITION)
            rootNode = it.getParcelable(BUNDLE_KEY_TAGS_NODE) ?: TagsNode()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.dialog_fragment_label, container, false)
        rootNode.children.forEachIndexed { index, node ->
            if (rootNode.selectedTags.isNotEmpty()) {
                // search select
                if (node.id == rootNode.selectedTags[0].id) selectedIndex = index + 1
            }
            val type = node.typeFlag
            if (type != null) {
                if (type.equals("TRUE", true))
                    selectedTypeFlag = type
            }
            tagNames.add(node.name)
        }

        //初始化数据
        pickerView = view.findViewById(R.id.picker_first)
        pickerView!!.setOnSelectListener(object : WheelView.OnSelectListener {
            override fun onItemSelected(position: Int, value: String) {
                // Both selecting and scrolling subtract one to turn the wheel position into a
                // child index.
                selectedIndex = position - 1
            }

            override fun onItemScrolled(position: Int, value: String) {
                selectedIndex = position - 1
            }
        })
        pickerView!!.updateData(tagNames)
        pickerView!!.setDefault(selectedIndex)

        // The empty area and cancel only reach the dismiss in onClick, since neither matches
        // btn_confirm.
        view.findViewById<View>(R.id.txt_empty).setOnClickListener(this)
        view.findViewById<TextView>(R.id.btn_cancel).setOnClickListener(this)
        view.findViewById<TextView>(R.id.btn_confirm).setOnClickListener(this)

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    /**
     * 清空缓存
     */
    private fun clearCache() {
        cache?.clear()
    }

    private var listener: OnSelectedListener? = null
    private var cache: HashMap<Any, Any>? = null

    /**
     * 返回值回调
     */
    interface OnSelectedListener {
        fun onTagSelected(editPosition: Int, selectedTag: TagsNode?, selectedTypeFlag: String?)
    }

    companion object {
        /**
         * 编辑item位置
         */
        private const val BUNDLE_KEY_EDIT_POSITION = "BUNDLE_KEY_EDIT_POSITION"

        /**
         * 数据源
         */
        private const val BUNDLE_KEY_TAGS_NODE = "BUNDLE_KEY_TAGS_NODE"

        /**
         * Returns the argument Bundle rather than a dialog; the caller must set it as arguments
         * before onCreate reads it.
         */
        fun newInstance(position: Int, rootNode: TagsNode): Bundle {
            return Bundle().apply {
                this.putInt(BUNDLE_KEY_EDIT_POSITION, position)
                this.putParcelable(BUNDLE_KEY_TAGS_NODE, rootNode)
            }
        }
    }
}
