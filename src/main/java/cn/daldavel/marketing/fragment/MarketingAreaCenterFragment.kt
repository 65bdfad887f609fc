/*
 * Shows the user's marketing area centers in a refreshable list, with a leading add row, an edit
 * mode that reveals delete buttons, and a bottom tip describing the quota. createRefreshObservable
 * loads the centers and passes them through prependAddItem, which puts a synthetic item with
 * radarId "0X14" first. The adapter gives that item view type 20 and binds it to AddHolder; every
 * other item is bound to ViewHolder. The editing flag is shared by the header button, row binding
 * and refreshHolders, which walks the holders cached during binding. Quota values come from the
 * marketPlace preference, and pending delete requests are kept in disposables until onDestroy.
 */
package cn.daldavel.marketing.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.support.transition.TransitionManager
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import cn.daldavel.core.AMapActivity
import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.marketing.R
import cn.daldavel.marketing.bean.RadarStatus
import cn.daldavel.marketing.bean.Response.MarketingTargetAreaResponse
import cn.daldavel.marketing.bean.Response.RadarResponse
import cn.daldavel.marketing.network.ApiHelper
import cn.daldavel.marketing.MarketSearchMapActivity
import cn.daldavel.module_basis.network.ex.ApiException
import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MarketingAreaCenterFragment : BaseListFragment<RadarResponse>() {

    /**
     * Persisted quota record under the key "marketPlace". Its count and effectiveCount strings are
     * parsed with toInt wherever limits are checked, with null read as "0".
     */
    private var marketPlace: MarketingTargetAreaResponse by Preference("marketPlace", MarketingTargetAreaResponse(), MarketingTargetAreaResponse::class.java)

    /**
     * Persisted flag that is public, so code outside this fragment can set it; onResume reloads
     * the list once when it is true and then clears it.
     */
    var needRefresh by Preference("addRadarRefresh", false, Boolean::class.java)
    /**
     * When true, rows show the delete icon instead of the arrow and row taps do nothing. It is
     * toggled by the header's right button and forced on by onAttach when editTarget is set.
     */
    private var editing: Boolean = false
    private var editTarget: Boolean = false
    private var backHome: Boolean = false
    @SuppressLint("UseSparseArrays")
    private val holders = hashMapOf<Int, Adapter.ViewHolder>()
    private val disposables = mutableListOf<Disposable>()
    /**
     * Chooses the recommendation route used on back: "QUALITY_COMPANY" picks the quality path, and
     * any other value, including the default empty string, picks the new-company path.
     */
    private var aimsTarget = ""

    override fun createAdapter(): BaseListAdapter<RadarResponse> {
        return Adapter(mutableListOf(), context!!)
    }

    override fun initData() {
        super.initData()
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextColor(ContextCompat.getColor(context!!, R.color.color_blue))
        setHeaderTitle("区域中心设置")
    }

    /**
     * Rebuilds the bottom panel with one inflated tip. removeAllViews runs first so that calls
     * after each refresh and on a 404 don't stack tips. A missing city or count falls back to an
     * empty string, and a missing radius to "0".
     */
    private fun showBottomTips() {
        bottomPanel.visibility = View.VISIBLE
        bottomPanel.apply {
            removeAllViews()
            val tipView = LayoutInflater
                    .from(this@MarketingAreaCenterFragment.context)
                    .inflate(R.layout.item_mark_tips, this, false) as TextView
            tipView.apply {
                val marketCity = marketPlace.marketCity ?: ""
                val count = marketPlace.count ?: ""
                val radius = marketPlace.radius ?: "0"
                text = Html.fromHtml(buildRadarTipHtml(marketCity, count, radius))
                // Inside tipView.apply this addView resolves to the outer bottomPanel receiver,
                // because TextView has no addView.
                addView(tipView)
            }
        }
    }

    /**
     * Wraps each value in b tags so Html.fromHtml renders them bold; the values are inserted as
     * given. For example, count "3" and radius "5" appear as bold 3 and bold 5 in the sentence.
     */
    private fun buildRadarTipHtml(marketCity: String, count: String, radius: String): String {
        val city = "<b>$marketCity</b>"
        val countValue = "<b>$count</b>"
        val radiusValue = "<b>$radius</b>"
        return "您可以在 $city 设置 $countValue 个营销区域中心点，系统将提供该中心半径 $radiusValue 公里以内的优质企业。"

    }

    /**
     * Records an analytics event, then opens MarketSearchMapActivity with this fragment's
     * arguments, or an empty Bundle, as extras.
     */
    private fun openAddArea() {
        TCAgent.onEvent(context, "添加区域中心")
        val intent = Intent(context, MarketSearchMapActivity::class.java)
        intent.putExtras(arguments ?: Bundle())
        startActivity(intent)
    }

    /**
     * An empty server list stays empty, so the base list can show its empty state; otherwise the
     * add row goes at index 0. For example, 3 centers become 4 items, with the add row first.
     */
    private fun prependAddItem(list: List<RadarResponse>): MutableList<RadarResponse> {
        val data = mutableListOf<RadarResponse>()
        if (!list.isEmpty()) {
            val addItem = RadarResponse().apply {
                name = "添加"
                radarId = "0X14"
            }
            data += addItem
        }
        data += list
        return data
    }

    /**
     * Animates delete icons in or out on every cached holder and flips the arrow, so a mode change
     * reaches rows without a full rebind.
     */
    private fun refreshHolders() {
        holders.values.forEach {
            setDeleteVisible(it.container, editing)
            it.arrowImage.visibility = if (editing) View.GONE else View.VISIBLE
        }
    }

    /**
     * Deletes one center on the server and updates the list on the main thread. The disposable is
     * kept so that onDestroy can cancel a request still pending.
     */
    private fun deleteRadar(radar: RadarResponse, position: Int) {
        val disposable = ApiHelper.getMarketingServiceApi()
                .deleteRadarCenter(radar.radarId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Removes the deleted center itself, because the position captured when this
                    // row was bound can be out of date while several deletes are pending.
                    adapter.data.remove(radar)
                    // With the add row always first, a size of 1 means no real center is left, so
                    // the list reloads from the server instead of showing a lone add row.
                    if (adapter.data.size == 1) {
                        refreshData()
                    } else {
                        adapter.notifyDataSetChanged()
                    }
                    TCAgent.onEvent(context, "删除区域中心")
                    // with makes the context the receiver, so this is the context here. The
                    // marketing permission check runs again after each delete, with retry and no
                    // result handlers.
                    with(context) {
                        ARouter.getInstance().navigation(IMarketingProvider::class.java)
                                .checkMarketingPermission(this, false).retry().subscribe()
                    }
                }, object : NetworkExceptionHandler() {
                    // After a re-login the same delete is sent again with the same radar and
                    // position.
                    override fun doAfterLogin() {
                        deleteRadar(radar, position)
                    }

                    override fun onError(e: Throwable) {
                        ShowErrorHelper.showErrorToast(context, e)
                    }
                })
        disposables.add(disposable)
    }

    /**
     * Reads the launch flags. getBoolean returns false for a missing key, so the existing field
     * values are kept only when arguments is null. Entering with editTarget starts in edit mode
     * and shows the count dialog at once.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        editTarget = arguments?.getBoolean("BUNDLE_KEY_EDIT_TARGET") ?: editTarget
        backHome = arguments?.getBoolean("BUNDLE_KEY_BACK_HOME") ?: backHome
        aimsTarget = arguments?.getString("BUNDLE_KEY_AIMS_TARGET") ?: ""
        if (editTarget) {
            editing = true
            showCountExceededDialog()
        }
    }

    override fun onClickHeaderLeft(view: View) {
        when {
            editTarget -> {
                // effectiveCount is parsed from marketPlace, with a missing value read as "0".
                val effectiveCount = (marketPlace.effectiveCount ?: "0").toInt()
                // Navigation to the recommendation screens happens only when effectiveCount is
                // between 1 and count inclusive. A missing value is read as "0".
                if (effectiveCount > 0 && effectiveCount <= (marketPlace.count ?: "0").toInt()) {
                    // Only "QUALITY_COMPANY" selects the quality path; every other aimsTarget
                    // value selects the new-company path.
                    when (aimsTarget) {
                        "QUALITY_COMPANY" -> {
                            ARouter.getInstance()
                                    .build(ARouter.getInstance()
                                            .navigation(ICompanyRecommendProvider::class.java)
                                            .qualityCompanyPath)
                                    .navigation()
                        }
                        else -> {
                            ARouter.getInstance()
                                    .build(ARouter.getInstance()
                                            .navigation(ICompanyRecommendProvider::class.java)
                                            .newCompanyRecommendPath)
                                    .navigation()
                        }
                    }
                }
            }

            // When items holds exactly one entry, the close broadcast is sent; otherwise the
            // setting-refresh broadcast is sent.
            backHome -> {
                if (items.size == 1)
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("BUNDLE_KEY_REFRESH_CLOSE"))
                else
                    LocalBroadcastManager.getInstance(context!!).sendBroadcast(Intent("BUNDLE_KEY_REFRESH_SETTING"))
            }
        }
        // Runs after every branch, including an editTarget check that fails, so the back button
        // always finishes the current activity.
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(view: View) {
        super.onClickHeaderRight(view)
        // Flips the mode, then recomputes the header label and updates cached rows through
        // updateHeaderState.
        editing = !editing
        updateHeaderState(adapter.data.isEmpty())
    }

    /**
     * An empty list gets an empty label; otherwise the label shows 完成 while editing and 编辑 when
     * not. Either way refreshHolders runs so rows match the mode.
     */
    private fun updateHeaderState(empty: Boolean) {
        val text = when {
            empty -> ""
            editing -> "完成"
            else -> "编辑"
        }
        pageHeader.setRightTextVisible(text)
        refreshHolders()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    /**
     * Refreshes at most once per set of the flag, because the flag is cleared right after
     * refreshData is called.
     */
    override fun onResume() {
        super.onResume()
        if (needRefresh) {
            refreshData()
            needRefresh = false
        }
    }

    /**
     * Copies the row's current constraints and starts a delayed transition before applying, so the
     * change in image_delete visibility is animated.
     */
    private fun setDeleteVisible(container: ConstraintLayout, visible: Boolean) {
        val set = ConstraintSet(); set.clone(container)
        TransitionManager.beginDelayedTransition(container)
        set.setVisibility(R.id.image_delete, if (visible) View.VISIBLE else View.GONE)
        set.applyTo(container)
    }

    /**
     * The dialog has no buttons and shows marketPlace.count as the allowed number of centers.
     */
    private fun showCountExceededDialog() {
        AlertDialog.Builder(context!!).apply {
            setTitle("亲爱的用户")
            setMessage("您可添加的营销区域中心点数量为 ${marketPlace.count} 个，请删除部分已添加中心点。")
        }.create().show()
    }

    /**
     * Shown from the add row when count minus effectiveCount is zero or less; its only button
     * dismisses it.
     */
    private fun showLimitDialog() {
        AlertDialog.Builder(context!!).apply {
            setTitle("亲爱的用户")
            setMessage("您可添加的中心位置数量已到上限，升级您的业务权限，获得更多尊贵权限。")
            setPositiveButton("我知道了") { dialog, _ ->
                dialog.dismiss()
            }
        }.create().show()
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType(): ErrorType {
        return ErrorType.noCenterPoint
    }

    /**
     * Sets lastListSize from the page total, or 0 when it is absent. It then prepends the add row
     * to the returned content.
     */
    override fun createRefreshObservable(): Observable<MutableList<RadarResponse>>? {
        return ApiHelper.getMarketingServiceApi()
                .radarCenter
                .subscribeOn(Schedulers.io())
                .map { t ->
                    lastListSize = t.data?.page?.total ?: 0
                    prependAddItem(t.data.content)
                }
    }

    override fun showError(e: Throwable?) {
        topPanel.visibility = View.GONE
        // A 404 is treated as having no centers: it shows the noCenterPoint panel and still shows
        // the quota tip. Other errors are mapped by ShowErrorHelper, with noCenterPoint as the
        // fallback.
        if (e is ApiException && 404 == e.statusCode) {
            showErrorPanel(ErrorType.noCenterPoint)
            showBottomTips()
        } else {
            val errorType = ShowErrorHelper.resolveErrorType(e, ErrorType.noCenterPoint)
            showErrorPanel(errorType)
        }
    }

    /**
     * After each refresh, the header label is recomputed for the new list and the quota tip is
     * rebuilt.
     */
    override fun onRefreshFinished(items: MutableList<RadarResponse>) {
        super.onRefreshFinished(items)
        updateHeaderState(items.isEmpty())
        showBottomTips()
    }

    inner class Adapter(
            data: MutableList<RadarResponse>,
            context: Context
    ) : BaseListAdapter<RadarResponse>(data, context) {

        /**
         * Only the synthetic add item gets view type 20, which createDataViewHolder turns into an
         * AddHolder.
         */
        override fun getDataItemType(position: Int): Int {
            return when (data[position].radarId) {
                "0X14" -> 20
                else -> super.getDataItemType(position)
            }
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return if (20 == viewType) {
                val itemView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_market_add, parent,
                                false)
                AddHolder(itemView)
            } else {
                val itemView = LayoutInflater
                        .from(context)
                        .inflate(R.layout.item_marketing_area_center,
                                parent, false)
                ViewHolder(itemView)
            }
        }

        @SuppressLint("SetTextI18n")
        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val radar = data[position]
            if (holder is ViewHolder) {
                holder.apply {
                    nameText.text = radar.name
                    addressText.text = radar.detailed
                    deleteImage.visibility = if (editing) View.VISIBLE else View.GONE
                    arrowImage.visibility = if (editing) View.GONE else View.VISIBLE

                    // INEFFECTIVE centers show the invalid badge with grey text; every other
                    // status uses the normal colours and hides the badge.
                    when (radar.status) {
                        RadarStatus.INEFFECTIVE -> {
                            invalidImage.visibility = View.VISIBLE
                            nameText.setTextColor(Color.parseColor("#7D7D7D"))
                            addressText.setTextColor(Color.parseColor("#C2C2C2"))
                        }
                        else -> {
                            invalidImage.visibility = View.GONE
                            nameText.setTextColor(ContextCompat.getColor(context, R.color.color_black_main))
                            addressText.setTextColor(ContextCompat.getColor(context, R.color.color_9b))
                        }
                    }
                    // The listener captures the radar and the position as they were when this row
                    // was bound.
                    deleteImage.setOnClickListener {
                        deleteRadar(radar, position)
                    }
                    // Opens the map only outside edit mode. A missing latitude or longitude is
                    // passed as 0.0.
                    itemView.setOnClickListener {
                        if (!editing) {
                            this@MarketingAreaCenterFragment.startActivity(AMapActivity.createIntent(context,
                                    radar.latitude?.toDouble() ?: 0.toDouble(),
                                    radar.longitude?.toDouble() ?: 0.toDouble(), radar.detailed, false))
                        }
                    }
                    // Caches this holder under its position so that later mode toggles reach it.
                    holders.put(position, this)
                }
            }
            if (holder is AddHolder) {
                holder.addText.text = radar.name
                holder.itemView.setOnClickListener {
                    // Free slots are count minus effectiveCount. For example, "5" and "3" give 2
                    // and open the add screen, while "5" and "5" give 0 and show the limit dialog.
                    val availableCount = (marketPlace.count ?: "0").toInt() - (marketPlace.effectiveCount ?: "0").toInt()
                    if (availableCount > 0) {
                        openAddArea()
                    } else {
                        showLimitDialog()
                    }
                }
            }
        }

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val deleteImage: ImageView = itemView.findViewById(R.id.image_delete)
            val arrowImage: ImageView = itemView.findViewById(R.id.image_arrow)
            val invalidImage: ImageView = itemView.findViewById(R.id.image_invalid)
            val nameText: TextView = itemView.findViewById(R.id.txt_radar_name)
            val addressText: TextView = itemView.findViewById(R.id.txt_radar_address)
            val container: ConstraintLayout = itemView.findViewById(R.id.item_container)
        }

        inner class AddHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val addText: TextView = itemView.findViewById(R.id.txt_add_info)
        }
    }

    /**
     * The base list's add action opens the same add screen as the add row, but without the quota
     * check.
     */
    override fun onAdd() {
        openAddArea()
    }

    /**
     * Returning true asks the base list to load data on its own, so no explicit first refresh is
     * made here.
     */
    override fun isAutoRefresh(): Boolean {
        return true
    }
}
