/*
 * Shows a paged list of collected companies, filtered by company name and group, with a select
 * mode in which a bottom panel lets the user check all rows, move checked companies to another
 * group, or cancel their collection. Refresh and load-more both build the same paged request from
 * the current filter fields, and refresh also asks a CollectListActivity host to reload its
 * groups. Check state lives in each item's isCheck flag, and each place that changes it then
 * recomputes the select-all label and the enabled state of the move and delete buttons. A finished
 * group operation or delete leaves select mode, ends the activity's edit mode and refreshes the
 * list. The footer buttons are lateinit, so initBottomPanel (run from onViewCreated) must come
 * before any button update.
 */
package com.dorlania.module_collect.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.IGroupProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.RefreshModule
import cn.daldavel.core.bean.StringResponse
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.bean.event.CollectGroupBean
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.port.IOperateListener
import cn.daldavel.core.utils.RxBus
import cn.daldavel.core.utils.RxUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_collect.CollectListActivity
import com.dorlania.module_collect.R
import com.dorlania.module_collect.bean.CollectCompanyBean
import com.dorlania.module_collect.bean.request.DeleteCollectRequest
import com.dorlania.module_collect.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CollectListFragment : BaseListFragment<CollectCompanyBean>(), IOperateListener {

    /**
     * Read by the adapter at bind time to show either the check icon or the more icon and to
     * decide what a row tap does; a change only reaches visible rows through the
     * notifyDataSetChanged in setSelectMode.
     */
    private var selectMode: Boolean = false

    /**
     * Both filter values go straight into getCollectionPage on every refresh and load-more, so a
     * new filter only takes effect through setFilter's refresh.
     */
    private var companyName: String? = null
    private var groupId: String? = null
    /**
     * Assigned in initBottomPanel; updateSelectAllButton and updateActionButtons throw
     * UninitializedPropertyAccessException if they run before it.
     */
    private lateinit var selectAll: TextView
    private lateinit var moveCollect: TextView
    private lateinit var deleteCollect: TextView

    private var bindingCache: HashMap<*, *>? = null


    /**
     * Clears the panel before inflating, so a repeated call replaces the footer rather than
     * stacking a second one; the panel stays hidden until setSelectMode(true).
     */
    fun initBottomPanel() {
        with(bottomPanel) {
            visibility = View.GONE
            removeAllViews()
            val view = LayoutInflater
                .from(this@CollectListFragment.context)
                .inflate(R.layout.include_group_list_footer, bottomPanel, false)
            selectAll = view.findViewById(R.id.tv_select_all)
            moveCollect = view.findViewById(R.id.tv_move_collect)
            deleteCollect = view.findViewById(R.id.tv_delete_collect)
            selectAll.setOnClickListener {
                toggleSelectAll()
            }

            moveCollect.setOnClickListener {
                ARouter
                    .getInstance()
                    .navigation(IGroupProvider::class.java)
                    .createGroupSelectDialog(checkedCompanyNames as ArrayList<String>)
                    .show(childFragmentManager, "SWITCH_MODULE_DIALOG_FRAGMENT")
            }
            deleteCollect.setOnClickListener {
                showCancelCollectDialog()
            }
            moveCollect.text = "移动分组"
            deleteCollect.text = "取消收藏"
            // With no items loaded yet, hasCheckedItem is false, so both action buttons start
            // disabled.
            updateActionButtons()
            addView(view)

        }
    }

    /**
     * Holds the delete subscriptions so onDestroy can dispose them.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * Sends all checked names in one batch request; a success reuses onGroupOperate with an empty
     * CollectGroupBean to leave select mode and reload, and the login hook resends the same names.
     */
    private fun deleteCollects(companyNames: ArrayList<String>) {
        val disposable =
            ApiHelper.createApi()
                .batchRemoveCollect(DeleteCollectRequest(companyNames))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(
                    AndroidSchedulers
                        .mainThread()
                )
                .subscribe(
                    Consumer<BaseResponse<StringResponse>> {
                        onGroupOperate(CollectGroupBean())
                    },
                    object : NetworkExceptionHandler() {
                        override fun doAfterLogin() {
                            deleteCollects(companyNames)
                        }

                        override fun onError(throwable: Throwable) {
                            ShowErrorHelper.showErrorToast(context, throwable)
                        }
                    })
        disposables.add(disposable)
    }

    /**
     * The positive button reads checkedCompanyNames at tap time, so rows checked while the dialog
     * is open are included; context!! throws if the fragment is detached.
     */
    private fun showCancelCollectDialog() {
        AlertDialog.Builder(context!!).apply {
            setTitle("取消收藏")
            setMessage("确认取消对勾选企业的收藏吗?")
            setPositiveButton("确定") { _, _ ->
                deleteCollects(checkedCompanyNames as ArrayList<String>)
            }
            setNegativeButton("取消", null)
            show()
        }
    }

    /**
     * Reports an empty result to the activity (only if nothing was reported before) and shows the
     * error panel, with noData as the fallback type.
     */
    override fun showError(throwable: Throwable) {
        notifyActivityLoaded(false)
        showErrorPanel(
                ShowErrorHelper.resolveErrorType(
                        throwable,
                        ErrorType.noData
                )
        )
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.noData
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun createLoadMoreObservable(): Observable<List<CollectCompanyBean>> {
        return createCollectListObservable()
    }

    /**
     * Posts a RefreshModule event each time a page request is built, then unwraps
     * response.data.content; pageIndex and pageSize come from the base list, and only subscribeOn
     * is set here.
     */
    private fun createCollectListObservable(): Observable<List<CollectCompanyBean>> {
        RxBus.getInstance().post(RefreshModule())
        return ApiHelper.createApi().getCollectionPage(
            companyName,
            groupId,
            pageIndex,
            pageSize
        )
            .subscribeOn(Schedulers.io())
            .map { response -> response.data.content }
    }

    override fun createRefreshObservable(): Observable<List<CollectCompanyBean>> {
        // Group reload only happens when the host is a CollectListActivity; other hosts just get
        // the list request.
        if (activity != null && activity is CollectListActivity) {
            (activity as CollectListActivity).loadGroups()
        }
        return createCollectListObservable()
    }

    fun setFilter(companyName: String?, groupId: String?) {
        this.companyName = companyName
        this.groupId = groupId
        refreshData()
    }

    /**
     * An empty list counts as not all checked, so the button then reads "全选" and pressing it
     * checks nothing.
     */
    fun isAllItemsChecked(): Boolean {
        if (items.isEmpty()) {
            return false
        }
        for (collectCompanyBean in items) {
            if (!collectCompanyBean.isCheck) {
                return false
            }
        }
        return true
    }

    private fun updateSelectAllButton() {
        when (isAllItemsChecked()) {
            true -> {
                selectAll.text = "取消全选"
                selectAll.isSelected = true
            }
            false -> {
                selectAll.text = "全选"
                selectAll.isSelected = false
            }
        }
    }

    fun hasCheckedItem(): Boolean {
        for (collectCompanyBean in items) {
            if (collectCompanyBean.isCheck) {
                return true
            }
        }
        return false
    }

    /**
     * Checks everything unless everything is already checked; for example with 3 rows of which 2
     * are checked, everyThingChecked is false and all 3 become checked, while pressing again
     * unchecks all 3.
     */
    private fun toggleSelectAll() {
        val everyThingChecked = isAllItemsChecked()
        for (collectCompanyBean in items) {
            collectCompanyBean.isCheck = !everyThingChecked
        }
        adapter.notifyDataSetChanged()
        updateSelectAllButton()
        updateActionButtons()
    }
    /**
     * Keeps list order; a null company name becomes an empty string so the list never holds null.
     */
    private val checkedCompanyNames: List<String>
        get() {
            val list = ArrayList<String>()
            for (collectCompanyBean in items) {
                if (collectCompanyBean.isCheck) {
                    list.add(collectCompanyBean.companyName ?: "")
                }
            }
            return list
        }

    override fun onRefreshFinished(items: List<CollectCompanyBean>?) {
        updateSelectAllButton()
        updateActionButtons()
        // A null or empty result counts as not loaded, which hides the activity's edit buttons if
        // this is the first report.
        notifyActivityLoaded(items != null && !items.isEmpty())
    }

    /**
     * Cleared after the first call that reaches a CollectListActivity; calls with no activity or
     * another host leave it set.
     */
    private var canNotifyActivity = true

    private fun updateActionButtons() {
        when (hasCheckedItem()) {
            true -> {
                deleteCollect.isEnabled = true
                moveCollect.isEnabled = true
            }
            false -> {
                deleteCollect.isEnabled = false
                moveCollect.isEnabled = false
            }
        }
    }

    fun setSelectMode(selectMode: Boolean) {
        this.selectMode = selectMode
        when (selectMode) {
            true -> bottomPanel.visibility = View.VISIBLE
            false -> bottomPanel.visibility = View.GONE
        }
        adapter.notifyDataSetChanged()
    }

    /**
     * Keyed by bound position; a recycled holder is written under each position it is bound to, so
     * several keys can point at the same holder.
     */
    @SuppressLint("UseSparseArrays")
    private val viewHolders = HashMap<Int, DetailAdapter.DetailVH>()

    // Only the first load result is reported to the activity.
    private fun notifyActivityLoaded(loaded: Boolean) {

        if (activity != null) {
            if (activity is CollectListActivity && canNotifyActivity) {
                (activity as CollectListActivity).setEditButtonsVisible(loaded)
                canNotifyActivity = false
            }
        }
    }

    override fun getLoadCompleteText(): String {
        // For example 25 loaded rows give "共25条信息"; with no rows the base text is used.
        return if (items == null || items.size <= 0) super.getLoadCompleteText() else "共" + items.size + "条信息"
    }

    /**
     * Appended rows change the total, so the select-all label and action buttons are recomputed.
     */
    override fun onLoadMoreFinished(moreItems: List<CollectCompanyBean>) {
        updateSelectAllButton()
        updateActionButtons()
    }

    inner class DetailAdapter internal constructor(
            data: List<CollectCompanyBean>,
            context: Context
    ) : BaseListAdapter<CollectCompanyBean>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is DetailVH) {
                val bean = data[position]
                with(holder) {
                    companyNameView.text = bean.companyName
                    // A row with no productType falls back to the user's permission type; that
                    // value labels the row and is passed when the row opens the application.
                    val product: PermissionEnum = bean.productType
                    ?: ARouter.getInstance()
                        .navigation(IUserInfoProvider::class.java)
                        .getUserPermission()
                    browseView.text = "最近浏览：${getString(product.resTypeName)}"
                    checkImage.visibility =
                            if (selectMode) View.VISIBLE else View.GONE
                    moreImage.visibility =
                            if (selectMode) View.GONE else View.VISIBLE
                    checkImage.isSelected = bean.isCheck
                    // position is captured at bind time, so the toggle and notifyItemChanged act
                    // on the row index from the last bind.
                    itemContainer.setOnClickListener {
                        when {
                            selectMode -> {
                                bean.isCheck = !bean.isCheck
                                this@DetailAdapter.notifyItemChanged(position)
                                updateActionButtons()
                                updateSelectAllButton()
                            }
                            else -> {
                                // Outside select mode the tap opens the application for this
                                // company with the resolved product.
                                ARouter.getInstance()
                                        .navigation(ISCApplicationProvider::class.java)
                                        .openApplication(product, CompanyInfo(bean.companyName))
                            }
                        }
                    }
                    moreImage.setOnClickListener {
                        // Unlike the row tap, this passes bean.productType as stored, without the
                        // permission fallback.
                        ARouter.getInstance()
                                .navigation(ISCApplicationProvider::class.java)
                                .createApplicationDialog(
                                        bean.productType,
                                        CompanyInfo(bean.companyName)
                                )
                                .show(
                                        childFragmentManager,
                                        "SWITCH_MODULE_DIALOG_FRAGMENT"
                                )
                    }
                    viewHolders[position] = this
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return DetailVH(
                    LayoutInflater.from(this@CollectListFragment.context)
                            .inflate(R.layout.item_collect_group_detail, parent, false)
            )
        }

        /**
         * Each view is force-unwrapped, so a layout missing any of these ids fails when the holder
         * is created.
         */
        internal inner class DetailVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val checkImage: ImageView = itemView.findViewById<ImageView>(R.id.image_check)!!
            val companyNameView: TextView = itemView.findViewById<TextView>(R.id.tv_company_name)!!
            val browseView: TextView = itemView.findViewById<TextView>(R.id.tv_browse)!!
            val moreImage: ImageView = itemView.findViewById<ImageView>(R.id.image_more_module)!!
            val itemContainer: ConstraintLayout = itemView.findViewById<ConstraintLayout>(R.id.item_container)!!
        }
    }


    /**
     * Also reached from a successful delete; setSelectMode(false) hides the panel and rebinds rows
     * before the refresh reloads them.
     */
    override fun onGroupOperate(response: CollectGroupBean) {
        setSelectMode(false)
        if (activity != null && activity is CollectListActivity) {
            (activity as CollectListActivity).exitEditMode()
        }
        refreshData()
    }

    /**
     * Throws if called while the fragment has no context.
     */
    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun hasItemDecoration(): Boolean {
        return false
    }

    /**
     * Disposing pending delete requests stops their callbacks from running after the fragment is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun createAdapter(): BaseListAdapter<CollectCompanyBean> {
        // The adapter starts with an empty list that the base list fills; context!! requires the
        // fragment to be attached.
        return DetailAdapter(ArrayList(), context!!)
    }

    override fun isAlwaysShowFooter(): Boolean {
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initBottomPanel()
    }

    override fun isLoadMoreEnabled(): Boolean {
        return true
    }

    override fun isKeepRefreshEnabled(): Boolean {
        return true
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Nothing shown assigns bindingCache, so the clear is skipped while it is null.
        clearBindingCache()
    }

    fun clearBindingCache() {
        bindingCache?.clear()
    }
}
