/*
 * Shows a paged, refreshable list of the user's own business opportunities, fetched from the
 * recommend API with the current filter map, page index and page size. Tapping a row stores it in
 * selectedBusiness and opens a bottom sheet of three actions. The chosen action comes back through
 * onItemSelected, which opens the detail screen, opens the distribution screen, or asks for
 * confirmation before deleting. Each refresh also asks the hosting IFoundBusinessActivity to
 * reload its groups, and the first refresh result or error sets that activity's setting visibility
 * once.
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
import cn.daldavel.business.DistributionBusinessActivity
import cn.daldavel.business.IFoundBusinessActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.BusinessResponse
import cn.daldavel.business.enums.BusinessStatusEnum
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.BaseResponse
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
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class IFoundBusinessFragment : BaseListFragment<BusinessResponse>(), IBottomSheetListener {
    private var loading: Loading? = null
    /**
     * The codes "0", "1" and "2" are what onItemSelected matches against bean.values[1]; the
     * remove case also uses bean.values[0] as its dialog title.
     */
    private val actionItems = arrayListOf(
            ItemBean(ItemType.NONE, "查看商机", "0"),
            ItemBean(ItemType.NONE, "分配商机", "1"),
            ItemBean(ItemType.NONE, "移除商机", "2")
    )
    /**
     * applyFilter replaces this map as a whole, and every page request sends it.
     */
    private var filterMap = hashMapOf<String, String>()

    /**
     * Set by a row click just before the sheet opens, and read by every action; if it is null, ids
     * become empty strings and companyId becomes 0.
     */
    private var selectedBusiness: BusinessResponse? = null
    /**
     * Only deletion subscriptions are collected here; all of them are disposed in onDestroy.
     */
    private val disposables = arrayListOf<Disposable>()
    // The activity is only told about the result of the first load
    private var activityNotified: Boolean = true

    override fun getDefaultBackgroundColor() =
            ContextCompat.getColor(requireContext(), R.color.color_background_gray)

    override fun getDefaultErrorType(): ErrorType = ErrorType.noData

    override fun isAutoRefresh(): Boolean = true

    override fun isLoadMoreEnabled(): Boolean = true

    override fun isKeepRefreshEnabled(): Boolean = true

    override fun onDestroy() {
        super.onDestroy()
        // List subscriptions are left to the base class; this line disposes only the deletions.
        RxUtils.disposeAll(disposables)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Before the view exists, loading is null, so the ?. calls in removeBusiness skip showing
        // and dismissing it.
        loading = Loading(requireContext())
    }

    /**
     * Deletes the selected business by its id, sending an empty string when nothing is selected,
     * and shows the loading view while the request runs.
     */
    private fun removeBusiness() {
        val disposable = ApiHelper.getRecommendApi()
                .deleteMyBusiness(selectedBusiness?.businessId.orEmpty())
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loading?.show() }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        Consumer<BaseResponse<String>> {
                            loading?.dismiss()
                            Toast.makeText(context, "移除成功", Toast.LENGTH_SHORT).show()
                            // On success, the list reloads so the removed row no longer appears.
                            refreshData()
                        },
                        object : NetworkExceptionHandler() {
                            override fun doAfterLogin() {
                                // After a login, the whole deletion runs again, and its new
                                // subscription is added to disposables as well.
                                removeBusiness()
                            }

                            override fun onError(e: Throwable) {
                                loading?.dismiss()
                                ShowErrorHelper.showErrorToast(context, e)
                            }
                        }
                )
        disposables.add(disposable)
    }

    override fun onItemSelected(bean: ItemBean) {
        // values[1] holds the action code carried by each actionItems entry.
        when (bean.values[1]) {
            "0" -> {
                // context?.run skips navigation if the fragment is already detached.
                context?.run {
                    startActivity(
                            BusinessDetailActivity.createIntent(requireContext(),
                                    CompanyInfo(selectedBusiness?.companyName)
                                            .apply { companyId = selectedBusiness?.companyId?.toLong() ?: 0L },
                                    businessId = selectedBusiness?.businessId,
                                    groupName = selectedBusiness?.groupName,
                                    status = selectedBusiness?.businessOpportunityStatus)
                    )
                }
            }
            "1" -> {
                context?.run {
                    startActivity(
                            DistributionBusinessActivity.createIntent(requireContext(),
                                    businessId = selectedBusiness?.businessId.orEmpty(),
                                    companyInfo = CompanyInfo().apply {
                                        // A missing companyId becomes 0 rather than null.
                                        companyId = selectedBusiness?.companyId?.toLong() ?: 0L
                                        companyName = selectedBusiness?.companyName.orEmpty()
                                    })
                    )
                }
            }
            "2" -> {
                // The title is the tapped action's label; the message names the selected company,
                // or nothing if it has no name.
                showConfirmDialog(bean.values[0], "确认从我的商机中，移除${selectedBusiness?.companyName.orEmpty()}吗？")
            }
        }
    }

    inner class Adapter(data: List<BusinessResponse>, context: Context) : BaseListAdapter<BusinessResponse>(data, context) {
        override fun createDataViewHolder(group: ViewGroup?, viewType: Int): RecyclerView.ViewHolder =
                ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_i_found_business, group, false))

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val business = data[position]
            if (holder is ViewHolder) holder.run {
                companyNameView.text = StringUtils.trimOrPlaceholder(business.companyName)
                // The triple gives the label text, the text colour and the background colour, in
                // that order.
                business.businessOpportunityStatus.getStatusStyle().apply {
                    labelView.text = StringUtils.trimOrPlaceholder(first)
                    labelView.setTextColor(ContextCompat.getColor(context, second))
                    labelView.setBackgroundColor(ContextCompat.getColor(context, third))
                }
                groupNameView.text = "分组：${StringUtils.trimOrPlaceholder(business.groupName)}"
                dateView.text = DateUtils.formatDateOrEmpty(business.date)
                // The listener captures this row's own business, so the sheet acts on the row that
                // was tapped, not on a later one.
                itemView.setOnClickListener {
                    selectedBusiness = business
                    showActionSheet()
                }
            }
        }

        /**
         * A null or unlisted status gives empty text and transparent colours.
         */
        fun BusinessStatusEnum?.getStatusStyle() = when (this) {
            // For example, PENDING shows "待处理" in red lighter text on the red lighter 10
            // background.
            BusinessStatusEnum.PENDING -> Triple("待处理", R.color.color_red_lighter, R.color.color_red_lighter_10)
            BusinessStatusEnum.PROCESSING -> Triple("处理中", R.color.color_yellow_darker, R.color.color_yellow_darker_10)
            BusinessStatusEnum.COMPLETED -> Triple("已处理", R.color.color_green_dark, R.color.color_green_dark_10)
            else -> Triple("", android.R.color.transparent, android.R.color.transparent)
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            /**
             * The !! makes any layout without these ids fail as soon as the holder is created.
             */
            val companyNameView: TextView = itemView.findViewById<TextView>(R.id.txt_company_name)!!
            val labelView: TextView = itemView.findViewById<TextView>(R.id.txt_label)!!
            val groupNameView: TextView = itemView.findViewById<TextView>(R.id.txt_group_name)!!
            val dateView: TextView = itemView.findViewById<TextView>(R.id.txt_date)!!
        }
    }

    /**
     * Shared by refresh and load more; pageIndex and pageSize are read when the chain is built.
     */
    fun createListObservable(): Observable<List<BusinessResponse>> =
            ApiHelper.getRecommendApi()
                    .getMyselfBusinesses(filterMap, pageIndex, pageSize)
                    .subscribeOn(Schedulers.io())
                    .map {
                        // Passes the server's total count to the base class, or 0 when the page
                        // info is missing, before the stream unwraps the content list.
                        setLastListSize(it.data?.page?.total ?: 0)
                        it.data.content
                    }

    override fun createAdapter(): BaseListAdapter<BusinessResponse> = Adapter(arrayListOf(), requireContext())

    override fun createLoadMoreObservable(): Observable<List<BusinessResponse>> = createListObservable()

    /**
     * Asks the host activity to reload its groups whenever the list refreshes from the top;
     * nothing happens if the host is another activity.
     */
    override fun createRefreshObservable(): Observable<List<BusinessResponse>> {
        (activity as? IFoundBusinessActivity)?.loadGroups()
        return createListObservable()
    }

    fun refresh() {
        // Cancels any list request still running, so a stale page cannot arrive after the filter
        // has changed.
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    fun showConfirmDialog(title: String, message: String) {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(title)
        builder.setMessage(message)
        // Only the positive button deletes; the negative button just closes the dialog.
        builder.setPositiveButton("确定") { _, _ -> removeBusiness() }
        builder.setNegativeButton("取消") { _, _ -> }
        builder.create().show()
    }

    override fun showError(t: Throwable) {
        // An error counts as no data, so the first failed load hides the activity's setting.
        updateActivityEmptyState(false)
        showErrorPanel(ShowErrorHelper.resolveErrorType(t, ErrorType.noData))
    }

    override fun onRefreshFinished(refreshData: List<BusinessResponse>?) {
        // An empty or null first page is treated the same as no data.
        updateActivityEmptyState(refreshData.isNullOrEmpty().not())
    }

    fun updateActivityEmptyState(hasData: Boolean) {
        // activityNotified starts true and is cleared after the first call, so later refreshes
        // never change the activity's setting visibility.
        if (activity != null && activity is IFoundBusinessActivity && activityNotified) {
            (activity as? IFoundBusinessActivity)?.setSettingVisible(hasData)
            activityNotified = false
        }
    }

    fun applyFilter(map: HashMap<String, String>) {
        // The new map is used by the refresh that follows and by every later page.
        filterMap = map
        refresh()
    }

    fun showActionSheet() {
        val fragment = CustomBottomSheetDialogFragment()
        val args = Bundle()
        // The sheet reads its items under this key; because this fragment implements
        // IBottomSheetListener, the chosen item reaches onItemSelected.
        args.putParcelableArrayList("BUNDLE_KEY_BOTTOM_SHEET", actionItems)
        fragment.arguments = args
        // childFragmentManager ties the sheet to this fragment, not to the activity.
        fragment.show(childFragmentManager, "dialog")
    }
}
