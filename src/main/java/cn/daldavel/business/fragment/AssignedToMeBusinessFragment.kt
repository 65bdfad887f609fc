/*
 * Pages assigned business records from the recommend API into a list, styles each row by its
 * status, and lets the user view, distribute or remove a record from a bottom-sheet menu.
 * BaseListFragment drives loading through createRefreshObservable and createLoadMoreObservable,
 * both built by loadBusinessList from queryParams. queryParams is filled from arguments in
 * onAttach and replaced by applyFilter. A row tap stores selectedBusiness, which onItemSelected
 * and deleteBusiness read afterwards, so a tap must come before any menu action. After the first
 * load result, the host activity is told once whether to show its settings.
 */
package cn.daldavel.business.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import cn.daldavel.business.AssignedToMeBusinessActivity
import cn.daldavel.business.BusinessDetailActivity
import cn.daldavel.business.DistributionBusinessActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.BusinessResponse
import cn.daldavel.business.enums.BusinessStatusEnum
import cn.daldavel.business.enums.EstDateEnum
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.ErrorType
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.BaseListResponse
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

class AssignedToMeBusinessFragment : BaseListFragment<BusinessResponse>(),
    IBottomSheetListener {
    /**
     * Null until a row is tapped; if it were still null, a delete would send an empty id.
     */
    private var selectedBusiness: BusinessResponse? = null
    /**
     * Created in onViewCreated, and called null-safely, so an earlier delete just skips the
     * spinner.
     */
    private var loading: Loading? = null
    /**
     * The codes "0", "1" and "2" are what onItemSelected matches on values[1]; keep both places in
     * step.
     */
    private val menuItems = arrayListOf(
        ItemBean(ItemType.NONE, "查看商机", "0"),
        ItemBean(ItemType.NONE, "分配商机", "1"),
        ItemBean(ItemType.NONE, "移除商机", "2")
    )
    /**
     * Holds only delete requests, which are all disposed in onDestroy.
     */
    private val disposables = ArrayList<Disposable>()
    /**
     * Sent unchanged with every page request.
     */
    private var queryParams = HashMap<String, String>()
    /**
     * One-shot flag: only the first load outcome reaches the host activity.
     */
    private var shouldNotifyActivity = true

    /**
     * On success, hides the spinner, shows a toast and reloads the list; after a login,
     * doAfterLogin runs this same method again.
     */
    private fun deleteBusiness(){
        val disposable = ApiHelper
            .getRecommendApi()
            .deleteAllocatedBusiness(selectedBusiness?.businessId?: "")
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { loading?.show() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<BaseResponse<String>> {
                loading?.dismiss()
                Toast.makeText(context, "移除成功", Toast.LENGTH_SHORT).show()
                refreshData()
            }, object : NetworkExceptionHandler() {
                override fun onError(e: Throwable) {
                    loading?.dismiss()
                    ShowErrorHelper.showErrorToast(context, e)
                }

                override fun doAfterLogin() = deleteBusiness()
            })
        // Kept so that onDestroy can cancel a delete still in flight.
        disposables.add(disposable)
    }

    /**
     * Confirming deletes the current selectedBusiness; cancelling does nothing.
     */
    private fun showDeleteDialog(title: String, message: String) {
        // setup the alert builder
        val builder = AlertDialog.Builder(context!!)
        builder.setTitle(title)
        builder.setMessage(message)

        // add a button
        builder.setPositiveButton("确定") { dialog, which -> deleteBusiness() }

        // add a cancel button
        builder.setNegativeButton("取消") { dialog, which -> }

        // create and show the alert dialog
        val dialog = builder.create()
        dialog.show()
    }

    // get data from server
    // returns the extracted business data list and passes the
    // server provided total count to the parent
    private fun loadBusinessList(): Observable<List<BusinessResponse>> {
        return ApiHelper.getRecommendApi()
            .getAllocatedBusinesses(queryParams, pageIndex, pageSize)
            .subscribeOn(Schedulers.io())
            .map {
                // This is the server's total count, not the size of this page: a page of 20 with
                // total 57 sets 57, and a null page or total, or data of another type, sets 0.
                lastListSize = when (it.data) {
                    is BaseListResponse<*> -> (it.data as BaseListResponse<*>).page?.total?:0
                    else -> 0
                }
                it.data.content
            }
    }

    /**
     * Calls disposeSubscriptions, shows the refresh indicator and reloads, in that order.
     */
    fun refreshList() {
        disposeSubscriptions()
        setRefreshing(true)
        refreshData()
    }

    /**
     * Replaces the query parameters and reloads the list.
     */
    fun applyFilter(map: HashMap<String, String>) {
        // The caller's map is kept by reference, so later edits to it change the next requests,
        // and any status or date keys set in onAttach are dropped.
        this.queryParams = map
        refreshList()
    }

    /**
     * Does nothing when the host is another activity, or once a first notification has been sent.
     */
    fun notifyActivityLoaded(isVisible: Boolean) {
        if (activity != null
            && activity is AssignedToMeBusinessActivity
            && shouldNotifyActivity) {
            (activity as AssignedToMeBusinessActivity)
                .setSettingVisible(isVisible)

            // Cleared only after a notification, so under a different host the flag stays true.
            shouldNotifyActivity = false
        }
    }

    /**
     * Starts empty; context!! throws if this runs before the fragment is attached.
     */
    override fun createAdapter(): BaseListAdapter<BusinessResponse> = Adapter(
        ArrayList(),
        context!!
    )

    inner class Adapter(data: List<BusinessResponse>, context: Context) :
        BaseListAdapter<BusinessResponse>(data, context) {

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
            val responseItem = data[position]
            if (viewHolder is ViewHolder) {
                viewHolder.companyNameView.text = StringUtils.trimOrPlaceholder(
                    responseItem.companyName)

                // Gives a label, a text color resource and a background resource, where 0 means no
                // resource.
                val (label, color, background) = getStatusStyle(responseItem.businessOpportunityStatus)
                viewHolder.labelView.text = StringUtils.trimOrPlaceholder(label)
                // A color of 0 leaves the text color unchanged, while a background of 0 resets to
                // transparent.
                if (color != 0) viewHolder.labelView.setTextColor(ContextCompat.getColor(context, color))
                viewHolder.labelView.setBackgroundColor(
                    if (background != 0) ContextCompat.getColor(context, background) else Color.TRANSPARENT)
                viewHolder.fromView.text = "来源：" + StringUtils.trimOrPlaceholder(
                    responseItem.name)
                viewHolder.groupNameView.text = "分组：" + StringUtils.trimOrPlaceholder(
                    responseItem.groupName)
                viewHolder.dateView.text =
                    DateUtils.formatDateOrEmpty(responseItem.date)

                // Set again on every bind, so a recycled view captures the item now at this
                // position.
                viewHolder.itemView.setOnClickListener {
                    // select the current item, then show the menu
                    selectedBusiness = responseItem
                    showActionSheet()
                }
            }
        }

        override fun createDataViewHolder(viewGroup: ViewGroup, type: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context)
                .inflate(R.layout.item_as_to_me_business, viewGroup, false)
            return ViewHolder(view)
        }

        // A null status gives ("", 0, 0), so trimOrPlaceholder produces the label text and the
        // background becomes transparent.
        fun getStatusStyle(businessOpportunityStatus: BusinessStatusEnum?):
                Triple<String, Int, Int> {
            businessOpportunityStatus?.let {
                return when (it) {
                    BusinessStatusEnum.PENDING -> Triple("待处理", R.color.color_red_lighter,
                        R.color.color_red_lighter_10)
                    BusinessStatusEnum.PROCESSING -> Triple("处理中", R.color.color_yellow_darker,
                        R.color.color_yellow_darker_10)
                    BusinessStatusEnum.COMPLETED -> Triple("已处理", R.color.color_green_dark,
                        R.color.color_green_dark_10)
                    else -> Triple("", 0, 0)
                }
            }
            return Triple("", 0, 0)
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * The !! throws at view holder creation if the layout is missing any of these ids.
             */
            val companyNameView: TextView = itemView.findViewById<TextView>(R.id.txt_company_name)!!
            val labelView: TextView = itemView.findViewById<TextView>(R.id.txt_label)!!
            val fromView: TextView = itemView.findViewById<TextView>(R.id.txt_from)!!
            val groupNameView: TextView = itemView.findViewById<TextView>(R.id.txt_group_name)!!
            val dateView: TextView = itemView.findViewById<TextView>(R.id.txt_date)!!
        }
    }

    /**
     * Shown in childFragmentManager with menuItems; the chosen item is handled in onItemSelected.
     */
    private fun showActionSheet(){
        // create actions dialog sheet
        val customBottomSheetDialogFragment = CustomBottomSheetDialogFragment()
        val bundle = Bundle()
        bundle.putParcelableArrayList("BUNDLE_KEY_BOTTOM_SHEET", menuItems)
        customBottomSheetDialogFragment.arguments = bundle
        customBottomSheetDialogFragment.show(childFragmentManager, "dialog")
    }

    /**
     * Load-more reuses the same request; the current pageIndex and pageSize pick the page.
     */
    override fun createLoadMoreObservable() = loadBusinessList()
    /**
     * Only a refresh also asks the host activity to reload its groups, before the list request is
     * built.
     */
    override fun createRefreshObservable(): Observable<List<BusinessResponse>> {
        if (activity != null && activity is AssignedToMeBusinessActivity) {
            (activity as AssignedToMeBusinessActivity)
                .loadGroups()
        }

        return loadBusinessList()
    }

    override fun isLoadMoreEnabled() = true
    override fun isKeepRefreshEnabled() = true
    override fun isAutoRefresh() = true
    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType() = ErrorType.noData

    /**
     * Loading needs a context, so it is created here and not when the field is declared.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loading = Loading(context!!)
    }

    /**
     * Any code other than "0", "1" or "2" is ignored.
     */
    override fun onItemSelected(bean: ItemBean) {
        when (bean.values[1]) {
            "0" -> {
                context?.let {
                    it.startActivity(BusinessDetailActivity.createIntent(it,
                        CompanyInfo(selectedBusiness?.companyName).apply {
                            // A null selection or companyId becomes 0L.
                            companyId = selectedBusiness?.companyId?.toLong()?: 0L
                        }, selectedBusiness?.businessId,
                        selectedBusiness?.groupName, selectedBusiness?.businessOpportunityStatus))
                }
            }
            "1" -> {
                context?.let {
                    it.startActivity(DistributionBusinessActivity.createIntent(it,
                        selectedBusiness?.businessId?: "", CompanyInfo().apply {
                        companyId = selectedBusiness?.companyId?.toLong()?: 0L
                        companyName = selectedBusiness?.companyName?: ""
                    }))
                }
            }
            "2" -> {
                // values[0] of the chosen item is used as the dialog title.
                showDeleteDialog(bean.values[0], "确认从分配给我的商机中，移除" +
                        "${selectedBusiness?.companyName?: ""}吗？")
            }
        }
    }

    /**
     * Reports false to the activity, then shows an error panel resolved from the error, with
     * noData as the default.
     */
    override fun showError(error: Throwable) {
        notifyActivityLoaded(false)
        showErrorPanel(
            ShowErrorHelper.resolveErrorType(error, ErrorType.noData)
        )
    }

    /**
     * A null or empty result reports false, and any rows report true; only the first report takes
     * effect.
     */
    override fun onRefreshFinished(refreshResult: MutableList<BusinessResponse>?) {
        notifyActivityLoaded(refreshResult!= null
                && refreshResult.isNotEmpty())
    }

    /**
     * Runs before the view exists, so these filters are in queryParams before any request from
     * this fragment.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If arguments are missing, both flags read as false.
        val isPending = arguments?.getBoolean("IS_PENDING")?: false
        val isToday = arguments?.getBoolean("IS_TODAY")?: false
        if (isPending) {
            // Sends the constant name PENDING, not its display text.
            queryParams["status"] = BusinessStatusEnum.PENDING.name
        }

        if (isToday) {
            // The range is taken at this call, so it is today's.
            val today = EstDateEnum.TODAY
            // begin and end are computed on each read, so the range is the one for the day of
            // attach.
            queryParams["begin"] = today.begin
            queryParams["end"] = today.end
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the tracked delete requests are disposed here.
        RxUtils.disposeAll(disposables)
    }
}
