/*
 * Shows a paged list of business opportunities the user has allocated to others, fetched through
 * getAllocations with whatever filter map is current. Refresh and load-more both build the same
 * request, and applyFilter swaps the filter and restarts loading. Tapping a row stores that row in
 * business and opens a bottom-sheet menu; onItemSelected and removeBusiness then read that stored
 * row, so the click must come first. Removal asks for confirmation, calls deleteAllocation and
 * reloads the list. Removal subscriptions are kept in disposables and are disposed in onDestroy.
 */
package cn.daldavel.business.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.BusinessDetailActivity
import cn.daldavel.business.IAllocatedBusinessActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.BusinessResponse
import cn.daldavel.business.enums.BusinessStatusEnum
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.fragment.CustomBottomSheetDialogFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.port.IBottomSheetListener
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.Loading

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class IAllocatedBusinessFragment : BaseListFragment<BusinessResponse>(), IBottomSheetListener {

    /**
     * The second value of each entry ("0" or "1") is what onItemSelected matches on.
     */
    private val menuItems = arrayListOf(ItemBean(ItemType.NONE, "查看商机", "0"), ItemBean(ItemType.NONE, "移除商机", "1"))
    /**
     * Row last tapped in the list; it stays set after the menu closes and is replaced on the next
     * tap.
     */
    private var business: BusinessResponse? = null

    private val disposables: ArrayList<Disposable> = ArrayList()
    private var loading: Loading? = null
    private var queryParams: HashMap<String, String> = hashMapOf()
    /**
     * Starts true and is cleared after the first report to the host activity.
     */
    private var statusReported = true

    /**
     * The adapter starts empty, and context!! requires the fragment to be attached when this is
     * called.
     */
    override fun createAdapter(): BaseListAdapter<BusinessResponse> = Adapter(arrayListOf(), context!!)

    override fun createLoadMoreObservable(): Observable<MutableList<BusinessResponse>> = requestBusinessList()

    override fun createRefreshObservable(): Observable<MutableList<BusinessResponse>> = requestBusinessList()

    override fun getDefaultBackgroundColor(): Int = ContextCompat.getColor(context!!, R.color.color_background_gray)

    override fun getDefaultErrorType(): ErrorType? = ErrorType.noData

    override fun isAutoRefresh(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loading = Loading(context!!)
    }

    override fun showError(e: Throwable) {
        // A failed load reports false, so the activity's settings entry is hidden when the first
        // load fails.
        notifyActivityStatus(false)
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.noData))
    }

    override fun onRefreshFinished(data: List<BusinessResponse>?) {
        // A null or empty result reports false; for example, a filter matching zero rows hides the
        // settings entry if this is the first load.
        notifyActivityStatus(data?.isNotEmpty() == true)
    }

    override fun onItemSelected(bean: ItemBean) {
        // values[1] picks the action, and values[0] becomes the removal dialog's title.
        val option = bean.values[1]
        when (option) {
            "0" -> (context)?.apply {
                // A null business or companyId gives a company id of 0 rather than failing.
                startActivity(BusinessDetailActivity.buildIntent(this, CompanyInfo(business?.companyName).apply { this.companyId = business?.companyId?.toLong() ?: 0 }, business?.businessId, business?.groupName, business?.businessOpportunityStatus, false))
            }
            "1" -> {
                deleteDialog(bean.values[0], "确认从我分配出去的商机中，移除${business?.companyName ?: ""}吗？")
            }
        }

    }

    fun applyFilter(map: HashMap<String, String>) {
        // The whole map is replaced, not merged, so keys left out of the new map are dropped from
        // the query.
        queryParams = map
        reload()
    }

    fun reload() {
        // Drops the load still running for the previous filter before the new query runs.
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    /**
     * pageIndex and pageSize are read when the chain is built, so each refresh or load-more call
     * builds its own request for the current page.
     */
    fun requestBusinessList(): Observable<MutableList<BusinessResponse>> = ApiHelper
            .getRecommendApi()
            .getAllocations(queryParams, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .map {
                // Inside run, total is the page's total; without a page, the last list size is set
                // to 0.
                it.data?.page?.run {
                    setLastListSize(total)
                } ?: run {
                    setLastListSize(0)
                }
                it.data.content
            }

    inner class Adapter(data: MutableList<BusinessResponse>, context: Context) : BaseListAdapter<BusinessResponse>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val bean = data[position]
            if (holder is ViewHolder) {
                holder.companyNameView.text = StringUtils.trimOrPlaceholder(bean.companyName)
                val statusStyle = getStatusStyle(bean.businessOpportunityStatus)
                holder.labelView.text = StringUtils.trimOrPlaceholder(statusStyle.first)
                holder.labelView.setTextColor(ContextCompat.getColor(context, statusStyle.second))
                holder.labelView.setBackgroundColor(ContextCompat.getColor(context, statusStyle.third))
                holder.fromView.text = "处理人：${StringUtils.trimOrPlaceholder(bean.name)}"
                holder.groupNameView.text = "分组：${StringUtils.trimOrPlaceholder(bean.groupName)}"
                holder.dateView.text = DateUtils.formatDateOrEmpty(bean.date)
                // The listener is set on every bind and captures this position's bean, so a
                // recycled view always opens the menu for the row it currently shows.
                holder.itemView.setOnClickListener {
                    business = bean
                    showActionMenu()
                }
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_as_to_me_business, parent, false))
        }

        /**
         * Returns the label, the text color resource and the background color resource. For
         * example, PROCESSING gives "处理中" in color_yellow_darker on color_yellow_darker_10.
         */
        fun getStatusStyle(status: BusinessStatusEnum?): Triple<String, Int, Int> {
            when (status) {
                BusinessStatusEnum.PENDING -> return Triple("待处理", R.color.color_red_lighter, R.color.color_red_lighter_10)
                BusinessStatusEnum.PROCESSING -> return Triple("处理中", R.color.color_yellow_darker, R.color.color_yellow_darker_10)
                BusinessStatusEnum.COMPLETED -> return Triple("已处理", R.color.color_green_dark, R.color.color_green_dark_10)
                else -> {}
            }
            // A null or unknown status falls through to this empty label with transparent colors.
            return Triple("", android.R.color.transparent, android.R.color.transparent)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Each view is looked up once per holder, and !! fails fast if item_as_to_me_business
             * lacks one of these ids.
             */
            val companyNameView: TextView = itemView.findViewById<TextView>(R.id.txt_company_name)!!
            val labelView: TextView = itemView.findViewById<TextView>(R.id.txt_label)!!
            val fromView: TextView = itemView.findViewById<TextView>(R.id.txt_from)!!
            val groupNameView: TextView = itemView.findViewById<TextView>(R.id.txt_group_name)!!
            val dateView: TextView = itemView.findViewById<TextView>(R.id.txt_date)!!
        }
    }

    // Only the first load result decides whether the activity shows its settings entry
    fun notifyActivityStatus(status: Boolean) {
        // Results reported after the first one, and any report while hosted by another activity
        // type, are dropped.
        if (activity is IAllocatedBusinessActivity && statusReported) {
            (activity as IAllocatedBusinessActivity).setSettingVisible(status)
            statusReported = false
        }
    }

    fun showActionMenu() {
        // The menu list is passed through the arguments bundle, and this fragment receives the
        // chosen item through IBottomSheetListener.
        CustomBottomSheetDialogFragment().apply {
            arguments = Bundle().apply {
                putParcelableArrayList("BUNDLE_KEY_BOTTOM_SHEET", menuItems)
            }
        }.show(childFragmentManager, "dialog")
    }

    fun deleteDialog(title: String, message: String) {
        AlertDialog.Builder(context!!).apply {
            setTitle(title)
            setMessage(message)
            // Removal starts only from the positive button; the negative button just closes the
            // dialog.
            setPositiveButton("确定") { _, _ ->
                removeBusiness()
            }
            setNegativeButton("取消") { _, _ ->
                //cancel
            }
        }.create().show()
    }

    private fun removeBusiness() {
        val disposable = ApiHelper.getRecommendApi()
                .deleteAllocation(business?.businessId ?: "")
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading?.show() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    loading?.dismiss()
                    Toast.makeText(context, "移除成功", Toast.LENGTH_SHORT).show()
                    // Unlike reload, this refresh does not dispose running loads first.
                    refreshData()
                }, object : NetworkExceptionHandler() {
                    override fun onError(e: Throwable) {
                        loading?.dismiss()
                        ShowErrorHelper.showErrorToast(context, e)
                    }

                    // After a login, the whole removal runs again with a new subscription that is
                    // added to disposables again.
                    override fun doAfterLogin() = removeBusiness()
                })
        // Tracked so that onDestroy can dispose a removal that is still running.
        disposables.add(disposable)
    }
}
