/*
 * Edits a template of tag choices: a name plus the tags picked in each tag group fetched from the
 * server. It then saves the template as a new one or as an update. initViews reads the mode and
 * the existing template from the arguments; initData loads the groups and pre-selects the
 * template's tag ids. Tapping a group opens AddLabelDialog for single choice, answered through
 * onTagSelected, or TagsMultiSelectedActivity for multiple choice, answered through
 * onActivityResult; both are keyed by the group's list position. save flattens every selected tag
 * id into one request and closes the screen on success.
 */
package cn.daldavel.business.fragment

import android.app.Activity
import android.content.Intent
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import cn.daldavel.business.R
import cn.daldavel.business.TagsMultiSelectedActivity
import cn.daldavel.business.bean.AddTagsTemplateRequest
import cn.daldavel.business.bean.Response.TagsNode
import cn.daldavel.business.bean.Response.TagsTemplatePageBean
import cn.daldavel.business.dialog.AddLabelDialog
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.view.Loading
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * 精准获客模板：名称与各组标签的选择（新增或编辑）。单选的组用 AddLabelDialog，多选的组用 TagsMultiSelectedActivity。
 */
class TagsFragment : BaseFragment(), AddLabelDialog.OnSelectedListener {

    /**
     * initData replaces this list as a whole. Adapter positions index into it, so both result
     * paths rely on its order staying the same.
     */
    private var groups = ArrayList<TagsNode>()
    /**
     * The existing template; its name, tag ids and id are used only in edit mode.
     */
    private var detail: TagsTemplatePageBean? = null
    private var nameEdit: EditText? = null
    private var recyclerView: RecyclerView? = null
    private var loading: Loading? = null
    /**
     * Every subscription is kept here and disposed in onDestroy.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * Read from the arguments on each access; any value other than the edit constant means a new
     * template.
     */
    private val isEdit get() = arguments?.getString("BUNDLE_KEY_OPERATION_TYPE") == "OPERATION_TYPE_EDIT"

    override fun getContentLayoutId() = R.layout.fragment_tags

    override fun shouldShowHeader() = true

    override fun initViews(view: View) {
        detail = arguments?.getParcelable("BUNDLE_KEY_TEMPLATE_DETAIL")
        setHeaderTitle(if (isEdit) "编辑模板" else "新增模板")
        pageHeader.setLeftTextVisible(R.string.action_click_cancel)
        pageHeader.setRightTextVisible("保存")
        nameEdit = view.findViewById(R.id.edt_template_name)
        if (isEdit) nameEdit?.setText(detail?.name)
        recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view).also {
            it.layoutManager = LinearLayoutManager(context)
            it.adapter = GroupAdapter()
        }
        // context!! throws if the fragment is not attached when the views are built.
        loading = Loading(context!!)
    }

    override fun initData() {
        disposables.add(ApiHelper.getRecommendApi().getTemplateTags()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // A missing data or tags field yields an empty list of groups.
                    groups = it.data?.tags ?: ArrayList()
                    // 编辑时，把模板已有的标签放回各组
                    val ids = detail?.tagsIds ?: ArrayList()
                    // Only leaf tags count. Each group gets copies of those leaves whose id is in
                    // the template: ids [5, 9] with leaves 5 and 7 select just 5.
                    groups.forEach { group -> group.selectedTags = ArrayList(leaves(group).filter { ids.contains(it.id) }.map { TagsNode(it) }) }
                    recyclerView?.adapter?.notifyDataSetChanged()
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // After a re-login the load is tried again.
                        initData()
                    }

                    override fun onError(e: Throwable?) {
                        ShowErrorHelper.showErrorToast(context, e)
                    }
                }))
    }

    /**
     * A node with no children is its own leaf; otherwise leaves are collected depth-first in child
     * order.
     */
    private fun leaves(node: TagsNode): List<TagsNode> =
            if (node.children.isNullOrEmpty()) listOf(node) else node.children.flatMap { leaves(it) }

    private fun openGroup(position: Int) {
        val group = groups[position]
        if (!group.isMulti) {
            // The position goes with the dialog so that onTagSelected updates the same row.
            AddLabelDialog().also { it.arguments = AddLabelDialog.newInstance(position, group) }
                    .show(childFragmentManager, "AddLabelDialog")
            return
        }
        val ids = ArrayList<Long?>(group.selectedTags.map { it.id })
        // 组下还有分组时按多级显示，否则按一级（第二层级）显示
        val secondTags = group.children.none { !it.children.isNullOrEmpty() }
        val intent = Intent(context, TagsMultiSelectedActivity::class.java)
        intent.putExtras(TagsMultiSelectedActivity.buildArguments(group, ids, position, secondTags))
        // Started on the activity, so the result reaches this fragment's onActivityResult only if
        // the activity passes it on.
        activity?.startActivityForResult(intent, REQUEST_CODE_MULTI_TAGS)
    }

    override fun onTagSelected(editPosition: Int, selectedTag: TagsNode?, selectedTypeFlag: String?) {
        // Null clears the group; otherwise a copy of the chosen tag becomes its only selection.
        groups[editPosition].selectedTags = if (selectedTag == null) ArrayList() else arrayListOf(TagsNode(selectedTag))
        recyclerView?.adapter?.notifyItemChanged(editPosition)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Other request codes, cancelled results and results without extras are ignored.
        if (requestCode != REQUEST_CODE_MULTI_TAGS || resultCode != Activity.RESULT_OK || data?.extras == null) return
        val args = data.extras!!
        val position = args.getInt(TagsMultiSelectedActivity.BUNDLE_KEY_EDIT_POSITION)
        // Skips a position that no longer exists, e.g. after groups was reloaded with fewer
        // entries.
        if (position !in groups.indices) return
        groups[position].selectedTags = args.getParcelableArrayList(TagsMultiSelectedActivity.BUNDLE_KEY_SELECTED_TAGS_LIST)
                ?: ArrayList()
        recyclerView?.adapter?.notifyItemChanged(position)
    }

    override fun onClickHeaderLeft(leftView: View?) {
        AppManager.getInstance().finishCurrentActivityWithAnim(R.anim.hold_on, R.anim.push_bottom_out)
    }

    override fun onClickHeaderRight(rightView: View?) {
        save()
    }

    private fun save() {
        val name = nameEdit?.text.toString().trim()
        if (name.isEmpty()) {
            Toast.makeText(context, "请输入模板名称", Toast.LENGTH_SHORT).show()
            return
        }
        val request = AddTagsTemplateRequest().apply {
            setName(name)
            // Ids come from all groups in group order; a group with nothing chosen adds none.
            setTagsIds(groups.flatMap { group -> group.selectedTags.map { it.id } })
        }
        // At least one tag is needed in total, not one per group.
        if (request.tagsIds.isEmpty()) {
            Toast.makeText(context, "请至少选择一个标签", Toast.LENGTH_SHORT).show()
            return
        }
        val api = ApiHelper.getRecommendApi()
        // Both calls are mapped to Any so one subscriber handles either reply. Edit mode needs
        // detail here, or detail!! throws.
        val observable = if (isEdit) api.updateTemplate(detail!!.id, request).map { Any() } else api.addTagsTemplate(request).map { Any() }
        disposables.add(observable
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading?.show() }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading?.dismiss()
                    Toast.makeText(context, "保存成功", Toast.LENGTH_SHORT).show()
                    // Tells the activity that opened this screen that the template was saved.
                    activity?.setResult(Activity.RESULT_OK)
                    AppManager.getInstance().finishCurrentActivityWithAnim(R.anim.hold_on, R.anim.push_bottom_out)
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // After a re-login the save runs again, with the name and tags as they are
                        // then.
                        save()
                    }

                    override fun onError(e: Throwable?) {
                        loading?.dismiss()
                        ShowErrorHelper.showErrorToast(context, e)
                    }
                }))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposes every pending request, so no callback touches views after the fragment is gone.
        RxUtils.disposeAll(disposables)
    }

    private inner class GroupAdapter : RecyclerView.Adapter<GroupAdapter.VH>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                VH(LayoutInflater.from(parent.context).inflate(R.layout.item_tags_group, parent, false))

        override fun getItemCount() = groups.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val group = groups[position]
            holder.name.text = group.name
            // With nothing selected the row shows 不限 (unrestricted); otherwise the tag names are
            // joined with the Chinese list comma.
            holder.value.text = if (group.selectedTags.isEmpty()) "不限" else group.selectedTags.joinToString("、") { it.name }
            // adapterPosition is read when the row is tapped, not when it is bound, so a row that
            // has moved still opens the right group.
            holder.itemView.setOnClickListener { openGroup(holder.adapterPosition) }
        }

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val name: TextView = itemView.findViewById(R.id.txt_group_name)
            val value: TextView = itemView.findViewById(R.id.txt_group_value)
        }
    }

    companion object {
        const val REQUEST_CODE_MULTI_TAGS = 264
    }
}
