/*
 * Shows a paged list of the companies in one collect group and lets the user pick some of them to
 * move to another group. The group comes from the "GROUP" argument in onAttach, or later from
 * setGroup, which reloads the list. Refresh and load-more both fetch pages of 20 through the same
 * request on the io scheduler. Each item keeps its own isSelected flag, so the adapter, the
 * select-all toggle and the move button all read and write the same items from getItems(). The
 * host must be a GroupInfoListActivity when a refresh finishes. If the host also implements
 * MoveListener, it receives the selected names.
 */
package cn.daldavel.group.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.group.GroupInfoListActivity
import cn.daldavel.group.R
import cn.daldavel.group.bean.GroupInfoResponse
import cn.daldavel.group.network.ApiHelper
import cn.daldavel.group.port.MoveListener

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GroupInfoListFragment : BaseListFragment<GroupInfoResponse>() {

    private var toggleSelectView: TextView? = null
    /**
     * Read by the adapter on every bind, so a change shows only after the rows are redrawn.
     */
    private var selectMode = false
    /**
     * Stays null unless the host context implements MoveListener; in that case the move button
     * only shows a toast.
     */
    private var moveListener: MoveListener? = null
    private var collectGroup: CollectGroupBean? = null

    override fun createAdapter(): BaseListAdapter<GroupInfoResponse> {
        return Adapter(mutableListOf(), context!!)
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.NO_DATA
    }

    override fun createRefreshObservable(): Observable<List<GroupInfoResponse>> {
        return createObservable()
    }

    override fun onRefreshFinished(list: List<GroupInfoResponse>?) {
        (activity as GroupInfoListActivity).buildMoveMenu(list.isNullOrEmpty())
        updateToggleText()
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun createLoadMoreObservable(): Observable<List<GroupInfoResponse>> {
        return createObservable()
    }

    override fun onLoadMoreFinished(list: List<GroupInfoResponse>?) {
        updateToggleText()
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }

    /**
     * Shared by refresh and load-more; pageIndex comes from the base class, so the same call
     * serves both paths.
     */
    private fun createObservable(): Observable<List<GroupInfoResponse>> {
        // Pages of 20 companies in the current group
        return ApiHelper.getServiceApi().getGroupPage(
                collectGroup?.groupId.toString(), pageIndex, 20
        )
            .subscribeOn(Schedulers.io())
            .map {
                // Hands the server's total to the base class, or 0 when the page info is missing.
                setLastListSize(it.data?.page?.total ?: 0)
                it.data.content
            }
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        val bundle = arguments
        if (bundle != null) {
            // The argument is applied only when it is present; otherwise collectGroup keeps
            // whatever setGroup assigned.
            val group = bundle.getParcelable<CollectGroupBean>("GROUP")
            if (group != null) {
                collectGroup = group
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context
        // Runs after onAttach, so the host context is already available here.
        if (context != null && context is MoveListener) {
            moveListener = context
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupBottomPanel()
    }

    private fun setupBottomPanel() {
        // The panel starts hidden until setSelectMode(true). Clearing it first keeps a recreated
        // view from stacking a second copy of the bar.
        bottomPanel.visibility = View.GONE
        bottomPanel.removeAllViews()

        val container = LayoutInflater.from(context)
                .inflate(R.layout.include_operate_bottom, bottomPanel, false)
        val panel = container.findViewById<ConstraintLayout>(R.id.operate_container)
        panel.visibility = View.VISIBLE

        toggleSelectView = container.findViewById<TextView>(R.id.txt_toggle_select)!!
        toggleSelectView?.setOnClickListener { toggleSelectAll() }

        container.findViewById<TextView>(R.id.txt_delete)!!.apply {
            text = "移动分组"
            setOnClickListener {
                // Needs both at least one selection and a listener; otherwise a toast asks the
                // user to select companies.
                if (hasSelectedItem() && moveListener != null) {
                    // The cast holds because mutableListOf builds an ArrayList on the JVM.
                    moveListener?.onMove(getSelectedNames() as ArrayList<String>)
                } else {
                    Toast.makeText(context, "请选中想要移动到其他分组的企业", Toast.LENGTH_SHORT).show()
                }
            }
        }

        bottomPanel.addView(container)
    }

    fun setGroup(group: CollectGroupBean) {
        this.collectGroup = group
        // A new group replaces the old one and the list reloads through refreshData.
        refreshData()
    }

    private fun toggleSelectAll() {
        // With 3 items of which 2 are selected, all is false, so all 3 become selected. If all 3
        // were already selected, every one is cleared.
        val all = isAllSelected()
        getItems().forEach { it.isSelected = !all }
        adapter?.notifyDataSetChanged()
        updateToggleText()
    }

    private fun isAllSelected(): Boolean {
        // An empty list counts as not all selected, so the toggle keeps its select-all label.
        return if (getItems().isEmpty()) {
            false
        } else getItems().all { it.isSelected }
    }

    private fun getSelectedNames(): MutableList<String> {
        val list = mutableListOf<String>()
        val iterator = getItems().iterator()
        while (iterator.hasNext()) {
            val next = iterator.next()
            if (next.isSelected) {
                // A selected item with a null name adds an empty string, so the list length always
                // matches the number of selected items.
                list.add(next.companyName ?: "")
            }
        }
        return list
    }


    private fun hasSelectedItem(): Boolean {
        for (i in 0 until getItems().size) {
            if (getItems()[i].isSelected) {
                return true
            }
        }
        return false
    }

    inner class Adapter(data: List<GroupInfoResponse>, context: Context) :
            BaseListAdapter<GroupInfoResponse>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val company = data[position]
            if (holder is ViewHolder) {
                holder.titleView.text = StringUtils.trimOrPlaceholder(company.companyName)
                // Checkbox visibility follows selectMode at bind time, which is why setSelectMode
                // redraws every row.
                if (selectMode) {
                    holder.selectView.visibility = View.VISIBLE
                } else if (!selectMode) {
                    holder.selectView.visibility = View.GONE
                }
                holder.selectView.isSelected = company.isSelected
                // In select mode a tap flips this item's flag and redraws only its row. Otherwise
                // the tap opens the application dialog for the company through the ARouter
                // provider.
                holder.itemView.setOnClickListener {
                    if (selectMode) {
                        company.isSelected = !company.isSelected
                        // Uses the position captured at bind time, so the toggle label is
                        // refreshed right after it.
                        notifyItemChanged(position)
                        updateToggleText()
                    } else {
                        ARouter.getInstance()
                                .navigation(ISCApplicationProvider::class.java)
                                .createApplicationDialog(null, CompanyInfo(company.companyName))
                                .show(childFragmentManager, "SWITCH_MODULE_DIALOG_FRAGMENT")
                    }
                }
            }
        }

        override fun createDataViewHolder(group: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.item_group_info, group, false)
            return ViewHolder(itemView)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val titleView: TextView = itemView.findViewById<TextView>(R.id.txt_company_name)!!
            val selectView: ImageView = itemView.findViewById<ImageView>(R.id.image_select)!!
        }

    }

    /**
     * Called after each load and each selection change, so the label and selected state always
     * match the current items.
     */
    private fun updateToggleText() {
        val all = isAllSelected()
        when {
            all -> {
                toggleSelectView?.text = "取消全选"
                toggleSelectView?.isSelected = true
            }
            !all -> {
                toggleSelectView?.text = "全选"
                toggleSelectView?.isSelected = false
            }
        }
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        // Redraws every row so each one shows or hides its checkbox.
        bottomPanel.visibility = when (selectMode) {
            true -> View.VISIBLE
            false -> View.GONE
        }
        adapter?.notifyDataSetChanged()
    }

    /**
     * Unlike setSelectMode(false), this also reloads the list through refreshData instead of only
     * redrawing it.
     */
    fun exitSelectMode() {
        selectMode = false
        bottomPanel.visibility = View.GONE
        refreshData()
    }

}
