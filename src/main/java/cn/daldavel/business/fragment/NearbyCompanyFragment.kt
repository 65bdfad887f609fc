/*
 * Shows a paged list of companies near a location, with a bar of five filter popups above it:
 * distance, industry, registered capital, establishment date and sort. The location comes from the
 * fragment arguments in onAttach or from setLocationOnce. After that, the base list fragment pulls
 * pages through createRefreshObservable and createLoadMoreObservable, and both build a
 * NearbySearchRequest from the private filter fields. The first refresh also requests a tag tree,
 * and onTagsLoaded turns it into the popup items. Picking a popup item calls setFilterValue, which
 * stores the value and starts a new refresh. Each row can add its company as a business
 * opportunity through joinBusiness, and the tag and join subscriptions are kept in disposables
 * until onDestroy.
 */
package cn.daldavel.business.fragment

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.business.R
import cn.daldavel.business.bean.AddBusinessReq
import cn.daldavel.business.bean.Response.BusinessStatisticResponse
import cn.daldavel.business.bean.Response.TagsNode
import cn.daldavel.business.bean.SecondLevelBean
import cn.daldavel.business.bean.nearby.NearbyCompanyResponse
import cn.daldavel.business.bean.nearby.NearbyDistance
import cn.daldavel.business.bean.nearby.NearbyEsDate
import cn.daldavel.business.bean.nearby.NearbySearchRequest
import cn.daldavel.business.bean.nearby.OrderReq
import cn.daldavel.business.enums.CompanyEnum
import cn.daldavel.business.enums.SortEnum
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.business.pop.SecondLevelPopupWindow
import cn.daldavel.business.port.ISecondLevelListener
import cn.daldavel.core.AMapActivity
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.core.bean.enums.ItemType
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.port.IFirstLevelListener
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.core.view.pop.FirstLevelPopupWindow
import cn.daldavel.module_basis.network.ex.ApiException

import com.alibaba.android.arouter.launcher.ARouter
import com.amap.api.maps.model.LatLng
import com.tendcloud.tenddata.TCAgent

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Fills in the BaseListFragment hooks: list text and colours, paging switches, the observables for
 * each page, error display, and visibility of the filter bar.
 */
class NearbyCompanyFragment : BaseListFragment<NearbyCompanyResponse>() {
    /**
     * Popups are created once in initPopupWindows, which runs from initViews. onClick and
     * dismissAllPopups dereference them with !!, so those calls must only happen after the views
     * are initialised.
     */
    var distancePopup: FirstLevelPopupWindow? = null
    var industryPopup: SecondLevelPopupWindow? = null
    var regCapPopup: FirstLevelPopupWindow? = null
    var esDatePopup: FirstLevelPopupWindow? = null
    var sortPopup: FirstLevelPopupWindow? = null
    /**
     * Button references are filled from the inflated filter bar in initViews; popup callbacks and
     * onTagsLoaded style them through these fields.
     */
    var distanceButton: TextView? = null
    var industryButton: TextView? = null
    var regCapButton: TextView? = null
    var esDateButton: TextView? = null
    var sortButton: TextView? = null
    var loading: Loading? = null

    /**
     * Set to false just before the tag request starts and back to true when that request fails, so
     * only a refresh after a failure asks for the tags again.
     */
    private var firstLoad: Boolean = true
    /**
     * Filter state read by fetchNearbyCompanies. distance, esDate and sortType hold enum constant
     * names, industryId and regCapId hold tag ids, and an empty string means the filter is not
     * limited.
     */
    private var distance: String = NearbyDistance.TWO_KM.name
    private var industryId: String = ""
    private var regCapId: String = ""
    private var esDate: String = ""
    private var sortType: String = SortEnum.REGCAP.name
    /**
     * Becomes true on the first popup pick and is never reset here. Once set, showError and
     * onRefreshFinished stop hiding the filter bar.
     */
    private var filterApplied: Boolean = false

    /**
     * Null until arguments or setLocationOnce supply it; isAutoRefresh depends on it.
     */
    private var location: LatLng? = null
    /**
     * Collects the tag and join subscriptions so onDestroy can dispose them together.
     */
    private val disposables = mutableListOf<Disposable>()

    /**
     * An empty or null list falls back to the base text. Otherwise the footer shows the number of
     * items loaded so far, e.g. 25 items gives "共25条信息".
     */
    override fun getLoadCompleteText(): String {
        return if (this.items == null || this.items!!.size <= 0) {
            super.getLoadCompleteText()
        } else {
            "共" + this.items!!.size + "条信息"
        }
    }

    override fun isLoadMoreEnabled(): Boolean = true

    /**
     * Without a location the base class does not refresh on its own; setLocationOnce starts the
     * first refresh when the location arrives.
     */
    override fun isAutoRefresh(): Boolean = location != null

    override fun isAlwaysShowFooter(): Boolean = true

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun createAdapter(): BaseListAdapter<NearbyCompanyResponse> {
        return Adapter(mutableListOf(), requireContext())
    }

    /**
     * Only the first non-null location is used. If arguments already supplied one, or an earlier
     * call set it, later calls return at once, so the list is not reloaded when the position
     * changes. A null argument is ignored and a later call can still succeed.
     */
    fun setLocationOnce(latLng: LatLng?) {
        if (location != null) return
        if (latLng != null) {
            location = latLng
            setRefreshing(true)
            refreshData()
        }
    }


    /**
     * The location passed under "BUNDLE_KEY_LAT_LNG" is stored before the views exist, so
     * isAutoRefresh already returns true by the time the base class asks.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        arguments?.getParcelable<LatLng>("BUNDLE_KEY_LAT_LNG")?.let {
            location = it
        }
    }

    /**
     * The filter bar is inflated with attachToRoot false and then added to topPanel by hand.
     * initPopupWindows runs after the buttons are assigned because its callbacks and dismiss
     * listeners style those buttons.
     */
    override fun initViews(view: View?) {
        super.initViews(view)
        val topFilter =
            LayoutInflater.from(context).inflate(
                R.layout.inclue_nearby_company_filter,
                topPanel,
                false
            )

        distanceButton = topFilter.findViewById(R.id.btn_distance)
        industryButton = topFilter.findViewById(R.id.btn_industry)
        regCapButton = topFilter.findViewById(R.id.btn_regcap)
        esDateButton = topFilter.findViewById(R.id.btn_esdate)
        sortButton = topFilter.findViewById(R.id.btn_sort)

        distanceButton?.setOnClickListener(this)
        industryButton?.setOnClickListener(this)
        regCapButton?.setOnClickListener(this)
        esDateButton?.setOnClickListener(this)
        sortButton?.setOnClickListener(this)

        topPanel.addView(topFilter)
        initPopupWindows()
    }

    override fun createRefreshObservable(): Observable<List<NearbyCompanyResponse>> {
        // Tags are requested on the first refresh, and again on the next refresh after a failed
        // request. Otherwise refreshes and filter changes reuse the popup items already built.
        if (firstLoad) {
            // Cleared before the request so that refreshes made after a successful tag load do not
            // repeat it.
            firstLoad = false
            loadFilterTags()
        }
        return fetchNearbyCompanies()
    }

    /**
     * Load-more sends the same request as a refresh; which page is fetched depends only on the
     * base class's pageIndex and pageSize.
     */
    override fun createLoadMoreObservable(): Observable<List<NearbyCompanyResponse>> {
        return fetchNearbyCompanies()
    }

    /**
     * Each filter button opens its popup under topPanel and dismisses the other four, so at most
     * one popup stays open after a click. The four filter buttons also log an analytics event and
     * clear their own selected state, which their popup's dismiss listener restores. The sort
     * button's state changes only when an item is picked.
     */
    override fun onClick(v: View?) {
        super.onClick(v)
        when (v!!.id) {
            R.id.btn_distance -> {
                TCAgent.onEvent(context, "距离筛选")
                distancePopup?.showAt(topPanel)
                view!!.findViewById<TextView>(R.id.btn_distance).isSelected = false
                dismissIfShowing(industryPopup!!)
                dismissIfShowing(regCapPopup!!)
                dismissIfShowing(esDatePopup!!)
                dismissIfShowing(sortPopup!!)
            }
            R.id.btn_industry -> {
                TCAgent.onEvent(context, "行业筛选")
                industryPopup?.showAt(topPanel)
                view!!.findViewById<TextView>(R.id.btn_industry).isSelected = false
                dismissIfShowing(distancePopup!!)
                dismissIfShowing(regCapPopup!!)
                dismissIfShowing(esDatePopup!!)
                dismissIfShowing(sortPopup!!)
            }
            R.id.btn_regcap -> {
                TCAgent.onEvent(context, "注册资本筛选")
                regCapPopup?.showAt(topPanel)
                view!!.findViewById<TextView>(R.id.btn_regcap).isSelected = false
                dismissIfShowing(industryPopup!!)
                dismissIfShowing(distancePopup!!)
                dismissIfShowing(esDatePopup!!)
                dismissIfShowing(sortPopup!!)
            }
            R.id.btn_esdate -> {
                TCAgent.onEvent(context, "成立日期筛选")
                esDatePopup?.showAt(topPanel)
                view!!.findViewById<TextView>(R.id.btn_esdate).isSelected = false
                dismissIfShowing(industryPopup!!)
                dismissIfShowing(regCapPopup!!)
                dismissIfShowing(distancePopup!!)
                dismissIfShowing(sortPopup!!)
            }
            R.id.btn_sort -> {
                sortPopup?.showAt(topPanel)
                dismissIfShowing(industryPopup!!)
                dismissIfShowing(regCapPopup!!)
                dismissIfShowing(esDatePopup!!)
                dismissIfShowing(distancePopup!!)
            }
        }
    }

    /**
     * The loading dialog needs a context, so it is built in onCreate; joinBusiness shows it and
     * dismisses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loading = Loading(requireContext())
    }

    /**
     * Cancels any tag or join request still in flight.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    /**
     * Until the user picks a filter, an error hides the filter bar along with the list.
     * ErrorType.noData is passed to resolveErrorType together with the throwable.
     */
    override fun showError(throwable: Throwable) {
        // The filter bar stays visible once the user has picked a filter
        topPanel.visibility = if (filterApplied) View.VISIBLE else View.GONE
        showErrorPanel(
            ShowErrorHelper.resolveErrorType(
                throwable,
                ErrorType.noData
            )
        )
    }

    /**
     * Without an applied filter, the bar is shown only when the refreshed list holds at least 10
     * items, e.g. 7 results hide it and 10 show it. After any pick, the bar's visibility is left
     * unchanged here.
     */
    override fun onRefreshFinished(data: MutableList<NearbyCompanyResponse>) {
        super.onRefreshFinished(data)
        if (filterApplied) return
        topPanel.visibility = if (this.items.size >= 10) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * A blank id comes from a popup's unlimited entry and gives the gray, neutral style. Any other
     * id marks the button as active with a blue arrow and blue text.
     */
    private fun updateFilterStyle(isBlank: Boolean, button: TextView) {
        if (isBlank) {
            showGrayArrow(button)
            setSelectorTextColor(button)
        } else {
            showBlueArrow(button)
            setBlueTextColor(button)
        }
    }

    private fun dismissIfShowing(popup: PopupWindow) {
        if (popup.isShowing) {
            popup.dismiss()
        }
    }

    /**
     * Closes whichever popup is open; like onClick, it requires initPopupWindows to have run.
     */
    fun dismissAllPopups() {
        dismissIfShowing(distancePopup!!)
        dismissIfShowing(industryPopup!!)
        dismissIfShowing(regCapPopup!!)
        dismissIfShowing(esDatePopup!!)
        dismissIfShowing(sortPopup!!)
    }

    /**
     * Passing 0 for left, top and bottom removes any other compound drawables and keeps only the
     * right one.
     */
    fun setDrawableRight(view: TextView, drawableRes: Int) {
        view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableRes, 0)
    }

    fun showBlueArrow(view: TextView) {
        setDrawableRight(view, R.drawable.select_new_company_filter_blue)
    }

    fun showGrayArrow(view: TextView) {
        setDrawableRight(view, R.drawable.select_new_company_filter_gray)
    }

    /**
     * Resolves the colour through the fragment's context, so the fragment must be attached.
     */
    fun setTextColorRes(view: TextView, colorRes: Int) {
        view.setTextColor(ContextCompat.getColor(context!!, colorRes))
    }

    fun setSelectorTextColor(view: TextView) {
        setTextColorRes(view, R.color.selector_new_company_filter_font)
    }

    fun setBlueTextColor(view: TextView) {
        setTextColorRes(view, R.color.color_blue)
    }

    /**
     * Each callback treats values[1] of the picked ItemBean as the filter id and hands it to
     * setFilterValue under that popup's CompanyEnum slot. setFilterValue then refreshes the list.
     */
    private fun initPopupWindows() {
        distancePopup = FirstLevelPopupWindow(requireContext(), object : IFirstLevelListener {
            override fun onItemSelected(firstLevelBean: ItemBean) {
                val id = firstLevelBean.values[1]
                updateFilterStyle(StringUtils.isBlank(id), distanceButton!!)
                setFilterValue(CompanyEnum.FIRST, id)
            }
        })

        // Restores the selected state that onClick cleared when the popup opened.
        distancePopup?.setOnDismissListener { distanceButton?.isSelected = true }

        industryPopup = SecondLevelPopupWindow(requireContext(), object : ISecondLevelListener {
            override fun onItemSelected(secondLevelBean: SecondLevelBean?, itemBean: ItemBean) {
                val id = itemBean.values[1]
                updateFilterStyle(StringUtils.isBlank(id), industryButton!!)
                setFilterValue(CompanyEnum.SECOND, id)
            }
        })

        industryPopup?.setOnDismissListener { industryButton?.isSelected = true }

        regCapPopup = FirstLevelPopupWindow(requireContext(), object : IFirstLevelListener {
            override fun onItemSelected(firstLevelBean: ItemBean) {
                val id = firstLevelBean.values[1]
                updateFilterStyle(StringUtils.isBlank(id), regCapButton!!)
                setFilterValue(CompanyEnum.THREE, id)
            }
        })

        regCapPopup?.setOnDismissListener { regCapButton?.isSelected = true }

        esDatePopup = FirstLevelPopupWindow(requireContext(), object : IFirstLevelListener {
            override fun onItemSelected(firstLevelBean: ItemBean) {
                val id = firstLevelBean.values[1]
                updateFilterStyle(StringUtils.isBlank(id), esDateButton!!)
                setFilterValue(CompanyEnum.FOUR, id)
            }
        })

        esDatePopup?.setOnDismissListener { esDateButton?.isSelected = true }

        sortPopup = FirstLevelPopupWindow(requireContext(), object : IFirstLevelListener {
            override fun onItemSelected(firstLevelBean: ItemBean) {
                val id = firstLevelBean.values[1]
                // The sort button only toggles its selected state; it does not use
                // updateFilterStyle, so its arrow and text colour stay as they are.
                sortButton?.isSelected = !StringUtils.isBlank(id)
                setFilterValue(CompanyEnum.FIVE, id)
                TCAgent.onEvent(
                    context,
                    when {
                        // The analytics event is chosen by the id: ESDATE and REGCAP get their own
                        // names, and any other value is logged as the overall-strength sort.
                        id == SortEnum.ESDATE.name -> "附近-排序-成立日期排序"
                        id == SortEnum.REGCAP.name -> "附近-排序-注册资金排序"
                        else -> "附近-排序-综合实力排序"
                    }
                )
            }
        })
    }

    /**
     * The request runs on the io scheduler and delivers its result on the main thread to
     * onTagsLoaded. On failure, firstLoad goes back to true so the next refresh tries again. After
     * a login, the handler calls this method again, and each attempt adds its own disposable.
     */
    private fun loadFilterTags() {
        val subscription = ApiHelper.getRecommendApi().getNearbyTags()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<BaseResponse<BaseListResponse<TagsNode>>> {
                // Only data.content is used; the list's position decides which filter it feeds.
                override fun accept(standardArrayResult: BaseResponse<BaseListResponse<TagsNode>>) {
                    val content = standardArrayResult.data.content
                    onTagsLoaded(content)
                }
            }, object : NetworkExceptionHandler() {
                override fun onError(t: Throwable?) {
                    firstLoad = true
                }

                override fun doAfterLogin() {
                    loadFilterTags()
                }
            })
        disposables.add(subscription)
    }

    /**
     * Expects at least two root nodes: result[0] holds the registered-capital tags and result[1]
     * holds the two-level industry tree. Distance, date and sort items come from local enums
     * instead. Each popup's preselected entry is passed as the string "true" in the last ItemBean
     * argument.
     */
    private fun onTagsLoaded(result: List<TagsNode>) {
        distanceButton?.text = "距离"
        // Distance always has a value (TWO_KM by default), so its button starts in the blue,
        // active style, while the other buttons keep their default look.
        distanceButton?.isSelected = true
        showBlueArrow(distanceButton!!)
        setBlueTextColor(distanceButton!!)

        val distanceItems = mutableListOf<ItemBean>()
        // Distance has no unlimited entry; TWO_KM is preselected, which matches the default of the
        // distance field.
        for (selection in NearbyDistance.values()) {
            distanceItems.add(
                ItemBean(
                    ItemType.NONE,
                    selection.desc,
                    selection.name,
                    (selection == NearbyDistance.TWO_KM).toString()
                )
            )
        }
        distancePopup?.setItems(distanceItems)

        // If the industry root has no children, the popup holds only the unlimited entry.
        val industryNodes = result[1].children
        industryButton?.text = "行业"
        industryButton?.isSelected = true

        val secondLevelItemsList = mutableListOf<SecondLevelBean>()

        secondLevelItemsList.add(
            SecondLevelBean().apply {
                key = "不限行业类型"
                value = ""
                second = ArrayList()
            }
        )

        industryNodes?.let {
            industryNodes.forEach { firstLevel ->
                val secondLevelBean = SecondLevelBean()
                secondLevelBean.key = firstLevel.name
                secondLevelBean.value = firstLevel.id.toString()
                // Every first-level industry node must have a non-null children list, or this !!
                // throws; the second-level tag ids become the ids the picks return.
                secondLevelBean.second = firstLevel.children!!.mapTo(ArrayList()) { secondLevel ->
                    ItemBean(ItemType.NONE, secondLevel.name, secondLevel.id.toString(), false.toString())
                }
                secondLevelItemsList.add(secondLevelBean)
            }
        }

        industryPopup?.setItems(secondLevelItemsList)

        val regCapitalNodes = result[0].children
        regCapButton?.text = "资本"
        regCapButton?.isSelected = true
        // The unlimited entry carries an empty id and is preselected; picking it returns the
        // button to the gray style and removes the capital filter from the request.
        val regCapItemList = mutableListOf(ItemBean(ItemType.NONE, "不限注册资本", "", true.toString()))
        if (regCapitalNodes != null) {
            for (selection in regCapitalNodes) {
                regCapItemList.add(
                    ItemBean(
                        ItemType.NONE,
                        selection.name,
                        selection.id.toString(),
                        false.toString()
                    )
                )
            }
        }
        regCapPopup?.setItems(regCapItemList)

        esDateButton?.text = "日期"
        esDateButton?.isSelected = true
        // Picking the unlimited date gives an empty esDate, which NearbyEsDate.valueOf rejects in
        // fetchNearbyCompanies, so the request's esDate is not set there.
        val esDateItemList = mutableListOf(ItemBean(ItemType.NONE, "不限成立日期", "", true.toString()))
        for (selection in NearbyEsDate.values()) {
            esDateItemList.add(
                ItemBean(
                    ItemType.NONE,
                    selection.desc,
                    selection.name,
                    false.toString()
                )
            )
        }
        esDatePopup?.setItems(esDateItemList)

        val sortTypes = SortEnum.values()
        // The first SortEnum constant in declaration order is the preselected sort item.
        val sortNames = sortTypes.mapIndexed { i, selection ->
            ItemBean(
                ItemType.NONE,
                selection.dec,
                selection.name,
                (i == 0).toString()
            )
        }
        sortButton?.text = "排序"
        sortButton?.isSelected = true
        sortPopup?.setItems(sortNames.toMutableList())
    }

    /**
     * Any call, including a reset, counts as an applied filter. The new value is stored before the
     * refresh starts, so the next request already uses it.
     */
    private fun setFilterValue(type: CompanyEnum, value: String) {
        filterApplied = true
        when (type) {
            CompanyEnum.FIRST -> distance = value
            CompanyEnum.SECOND -> industryId = value
            CompanyEnum.THREE -> regCapId = value
            CompanyEnum.FOUR -> esDate = value
            CompanyEnum.FIVE -> sortType = value
            // Resets every filter to its default
            CompanyEnum.NONE -> {
                distance = NearbyDistance.TWO_KM.name
                industryId = ""
                regCapId = ""
                esDate = ""
                sortType = SortEnum.REGCAP.name
            }
        }
        disposeSubscriptions()
        // Shows the refresh indicator before requesting page data with the new filters.
        setRefreshing(true)
        refreshData()
    }

    /**
     * Builds the request from the current filter fields each time it is called, so refresh and
     * load-more both reflect the latest picks.
     */
    private fun fetchNearbyCompanies(): Observable<List<NearbyCompanyResponse>> {
        val request = NearbySearchRequest(
            location?.latitude.toString(),
            location?.longitude.toString()
        ).apply {
            // An empty or unknown name makes valueOf throw. The exception is logged and the
            // request keeps whatever distance it had before this line.
            try {
                distance = NearbyDistance.valueOf(this@NearbyCompanyFragment.distance)
            } catch (e: Exception) {
                LogUtil.logException(e)
            }

            try {
                esDate = NearbyEsDate.valueOf(this@NearbyCompanyFragment.esDate)
            } catch (e: Exception) {
                LogUtil.logException(e)
            }
            // Industry and capital tag ids travel together in ids, e.g. industryId "12" with
            // regCapId "" sends ["12"]. ids is assigned only when at least one id is present.
            val selectedFilters = ArrayList<String>()
            if (!TextUtils.isEmpty(industryId)) {
                selectedFilters.add(industryId)
            }
            if (!TextUtils.isEmpty(regCapId)) {
                selectedFilters.add(regCapId)
            }
            if (selectedFilters.isNotEmpty()) ids = selectedFilters

            // Not guarded like the two above: sortType must name a SortEnum constant, or building
            // the request throws.
            order = OrderReq(SortEnum.valueOf(sortType))
        }
        return ApiHelper.getRecommendApi()
            .searchNearbyCompanies(pageIndex, pageSize, request)
            .subscribeOn(Schedulers.io())
            .map {
                // Records the server's total for the footer and the "已发现" header; it falls back to
                // 0 when data or page is missing. Only the page's content list is passed on.
                setLastListSize(it.data?.page?.total ?: 0)
                it.data.content
            }
    }

    /**
     * An inner class, so rows can read lastListSize and call joinBusiness and startActivity on the
     * fragment.
     */
    inner class Adapter(data: List<NearbyCompanyResponse>, context: Context) :
        BaseListAdapter<NearbyCompanyResponse>(
            data,
            context
        ) {
        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(
                LayoutInflater.from(context).inflate(
                    R.layout.item_new_company_recommend,
                    parent,
                    false
                )
            )
        }

        /**
         * Only the first row shows the total header and hides its top divider, so the list reads
         * as one block under a single count.
         */
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is ViewHolder) {
                val item = data[position]
                val (joinText, joinColor, joinBackground) = getJoinButtonState(item.isJoinedBusinessOpportunity)

                holder.joinButton.text = joinText
                holder.joinButton.setTextColor(ContextCompat.getColor(context, joinColor))
                holder.joinButton.setBackgroundResource(joinBackground)
                holder.totalView.text =
                    Html.fromHtml(formatFoundCount(this@NearbyCompanyFragment.lastListSize.toString()))
                holder.totalView.visibility = if (position == 0) View.VISIBLE else View.GONE
                holder.topDivider.visibility = if (position == 0) View.GONE else View.VISIBLE
                holder.topDivider.setBackgroundColor(Color.parseColor("#F0F2F4"))

                holder.nameView.text = StringUtils.trimOrPlaceholder(item.entInfoName)
                holder.dateView.text = DateUtils.formatDateOrEmpty(item.esDate)
                holder.regCapView.text = StringUtils.formatMoneyUnit(item.regCap, "万", item.regCapCur)
                holder.legalView.text = StringUtils.trimOrPlaceholder(item.frdb)
                holder.addressView.text = StringUtils.trimOrPlaceholder(item.entInfoDom)
                // Taps on an already-joined row do nothing. The position passed on is the one
                // captured at bind time and is later used to redraw the row.
                holder.joinButton.setOnClickListener {
                    if (!item.isJoinedBusinessOpportunity) {
                        joinBusiness(item, position)

                    }

                }
            }
        }

        /**
         * Static hint labels are set once per holder. The click handlers read adapterPosition when
         * tapped, so they stay correct after the holder is reused for another row.
         */
        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val totalView: TextView = itemView.findViewById(R.id.txt_total)
            val topDivider: View = itemView.findViewById(R.id.top_divider)
            val nameView: TextView = itemView.findViewById(R.id.txt_company_name)
            val addressView: TextView = itemView.findViewById(R.id.txt_address)
            val joinButton: TextView = itemView.findViewById(R.id.btn_add_business)
            val dateView: TextView = itemView.findViewById(R.id.txt_est_time)
            val regCapView: TextView = itemView.findViewById(R.id.txt_reg_money)
            val legalView: TextView = itemView.findViewById(R.id.txt_legal)

            init {
                itemView.findViewById<TextView>(R.id.txt_est_time_hint).text = "成立日期"
                itemView.findViewById<TextView>(R.id.txt_reg_money_hint).text = "注册资本"
                itemView.findViewById<TextView>(R.id.txt_legal_hint).text = "法人代表"
                itemView.setOnClickListener {
                    // Taps while the row has no adapter position are ignored.
                    if (RecyclerView.NO_POSITION !=
                        adapterPosition
                    ) {
                        val item = data[adapterPosition]
                        // The report is opened only when StringUtils.isCompany accepts the name;
                        // the name is sent through the provider obtained from ARouter.
                        if (StringUtils.isCompany(item.entInfoName)) {
                            ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openApplication(
                                PermissionEnum.REPORT,
                                CompanyInfo(data[adapterPosition].entInfoName)
                            )
                        }
                    }
                }
                addressView.setOnClickListener {
                    if (RecyclerView.NO_POSITION !=
                        adapterPosition
                    ) {
                        val item = data[adapterPosition]
                        // A blank address is ignored. Otherwise the map screen gets 0.0, 0.0 as
                        // coordinates, the address text, false, and the company name as its title.
                        if (!StringUtils.isBlank(item.entInfoDom)) {
                            startActivity(
                                AMapActivity.createIntentWithTitle(
                                    context,
                                    0.0, 0.0,
                                    data[adapterPosition].entInfoDom, false,
                                    data[adapterPosition].entInfoName
                                )
                            )
                        }
                    }
                }
            }
        }

        /**
         * Returns the text, text colour resource and background drawable for the join button. Null
         * counts as not joined, and both states use blue text.
         */
        private fun getJoinButtonState(
            isJoined: Boolean?
        ): Triple<String, Int, Int> {
            return if (isJoined == true) {
                Triple(
                    "已加入",
                    R.color.color_blue,
                    R.drawable.shape_business_join
                )
            } else {
                Triple(
                    "加入商机",
                    R.color.color_blue,
                    R.drawable.shape_business_join_normal
                )
            }
        }

        /**
         * Builds HTML for Html.fromHtml; value is inserted unescaped, so it must be plain digits
         * or text.
         */
        private fun formatFoundCount(value: String): String {
            return "已发现 <font color=#D0021B>$value</> 家企业"
        }
    }

    /**
     * Sends the company name, or "" when it is null. The loading dialog appears on subscribe, and
     * every outcome dismisses it before finishing.
     */
    private fun joinBusiness(item: NearbyCompanyResponse, position: Int) {
        val disposable = ApiHelper.getRecommendApi().addBusiness(
            AddBusinessReq(
                item.entInfoName ?: ""
            )
        ).subscribeOn(
            Schedulers.io()
        ).doOnSubscribe {
            loading?.show()
        }.observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe(
            Consumer<BaseResponse<BusinessStatisticResponse>> {
                // Marks the row joined in place so the redraw at position shows "已加入" and later
                // taps are ignored.
                item.isJoinedBusinessOpportunity = true
                adapter.notifyItemChanged(position)
                loading?.dismiss()
                Toast.makeText(context, "加入成功", Toast.LENGTH_SHORT).show()
            },
            object : NetworkExceptionHandler() {
                // After the user logs in, the handler dismisses the dialog and repeats the same
                // join request.
                override fun doAfterLogin() {
                    loading?.dismiss()
                    joinBusiness(item, position)
                }

                override fun onError(t: Throwable?) {
                    // The company is already among the business opportunities
                    if (t is ApiException && "745118" == t.code) {
                        item.isJoinedBusinessOpportunity = true
                        adapter.notifyItemChanged(position)
                    }
                    loading?.dismiss()
                    ShowErrorHelper.showErrorToast(context, t)
                }
            }
        )
        // The disposable is kept so onDestroy can cancel a join that is still pending.
        disposables.add(disposable)
    }
}
