/*
 * Shows the radars from the marketing service whose status is EFFECTIVE as a list the user can
 * tick, and hands the chosen radar ids back to the hosting activity as its result. The refresh
 * observable passes the server list through filterEffectiveRadars, which marks items as selected
 * using selectedAreas from the fragment arguments. onRefreshFinished then builds a header above
 * the list and a footer below it. The header has an add button and a permission-gated manager
 * button; the footer turns the current selection into the activity result. A load listener, when
 * the host implements it, is told whether any radars arrived.
 */
package cn.daldavel.marketing.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.ErrorType
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseListAdapter
import cn.daldavel.core.base.BaseListFragment
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.Preference
import cn.daldavel.marketing.MarketSearchMapActivity
import cn.daldavel.marketing.R
import cn.daldavel.marketing.bean.RadarStatus
import cn.daldavel.marketing.bean.Response.MarketingTargetAreaResponse
import cn.daldavel.marketing.bean.Response.RadarResponse
import cn.daldavel.marketing.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class SettingDialogFragment : BaseListFragment<RadarResponse>() {

    /**
     * Read through the Preference delegate under the key "marketPlace", with an empty
     * MarketingTargetAreaResponse as default; its count caps how many radars may exist before the
     * add button is hidden.
     */
    var marketPlace: MarketingTargetAreaResponse by Preference("marketPlace", MarketingTargetAreaResponse(), MarketingTargetAreaResponse::class.java)

    inner class Adapter(data: List<RadarResponse>, context: Context) : BaseListAdapter<RadarResponse>(data, context) {

        inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val arrowView: ImageView = itemView.findViewById<ImageView>(R.id.image_arrow)!!
            val nameView: TextView = itemView.findViewById<TextView>(R.id.txt_radar_name)!!
            val addressView: TextView = itemView.findViewById<TextView>(R.id.txt_radar_address)!!
            val dividerView: View = itemView.findViewById<View>(R.id.bottom_divider)!!
        }

        override fun createDataViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(context!!).inflate(R.layout.item_setting_dialog, parent, false)

            return ViewHolder(itemView)
        }

        override fun bindDataViewHolder(holder: RecyclerView.ViewHolder?, position: Int) {
            val radar = data[position]

            // Null entries and holders of another type are left unbound.
            if (radar != null && holder is ViewHolder) {
                holder.arrowView.isSelected = radar.isSelected
                holder.nameView.text = radar.name
                holder.addressView.text = radar.detailed
                // Only the last row has no divider: with 3 items, positions 0 and 1 show it and
                // position 2 hides it.
                holder.dividerView.visibility = if (position == data.size - 1) View.GONE else View.VISIBLE

                // The click flips isSelected on the RadarResponse object itself, so the footer
                // later reads the selection straight from the items. notifyItemChanged rebinds the
                // row so the arrow state follows.
                holder.itemView.setOnClickListener {
                    radar.isSelected = !radar.isSelected
                    notifyItemChanged(position)
                }
            }
        }

    }

    override fun createAdapter(): BaseListAdapter<RadarResponse>? {
        return Adapter(arrayListOf(), context!!)
    }

    interface OnLoadListener {
        fun onLoadStateChanged(hasData: Boolean)
    }

    override fun getDefaultBackgroundColor(): Int {
        return ContextCompat.getColor(context!!, R.color.color_background_gray)
    }

    override fun getDefaultErrorType(): ErrorType? {
        return ErrorType.NO_DATA
    }

    /**
     * The request runs on the io scheduler, and the mapping to effective radars happens before the
     * list reaches the base class.
     */
    override fun createRefreshObservable(): Observable<List<RadarResponse>>? {
        return ApiHelper.getMarketingServiceApi()
                .getRadarCenter()
                .subscribeOn(Schedulers.io())
                .map { response ->
                    filterEffectiveRadars(response.data.content)
                }
    }



    private var loadListener: OnLoadListener? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        if (activity is OnLoadListener) {
            loadListener = activity as OnLoadListener
        }

        // This check runs after the activity check, so a parent fragment that implements
        // OnLoadListener takes precedence over the activity.
        if (parentFragment is OnLoadListener) {
            loadListener = parentFragment as OnLoadListener
        }

        // filterEffectiveRadars reads this list when it marks items. Without the argument it stays
        // empty, which means every radar starts selected.
        selectedAreas = arguments?.getStringArrayList("BUNDLE_KEY_SELECT_AREA") ?: selectedAreas
    }

    override fun showError(e: Throwable?) {
        // The header and footer are hidden so they do not surround the error panel.
        topPanel.visibility = View.GONE
        bottomPanel.visibility = View.GONE
        showErrorPanel(ShowErrorHelper.resolveErrorType(e, ErrorType.NO_DATA))
    }

    override fun onRefreshFinished(list: MutableList<RadarResponse>) {
        if (list.isEmpty()) {
            bottomPanel.visibility = View.GONE
            topPanel.visibility = View.GONE
        } else {
            topPanel.visibility = View.VISIBLE
            topPanel.removeAllViews()

            val topView = LayoutInflater.from(context).inflate(R.layout.include_area_settings_header, topPanel, false)

            val editView = topView.findViewById<TextView>(R.id.btn_edt)
            // For example, a count of 5 with 3 radars shows the add button, but 5 radars hide it.
            // A null count throws here.
            editView.visibility = if (list.size < marketPlace.count!!.toInt()) View.VISIBLE else View.GONE
            editView.setOnClickListener {
                onAdd()
            }

            val managerView = topView.findViewById<TextView>(R.id.btn_manager)
            managerView.setOnClickListener {

                val marketingService = ARouter.getInstance().navigation(IMarketingProvider::class.java)

                // retry() resubscribes on every error without limit. Navigation to the area center
                // path, flagged with BUNDLE_KEY_BACK_HOME, happens only when the check yields true
                // and marketing is visible.
                marketingService.checkMarketingPermission(context, true)


                        .retry()  // 重试
                        .subscribe { result: Boolean ->
                            if (result && marketingService.isMarketingVisible()) {

                                val router =
                                        ARouter.getInstance()
                                                .build(ARouter.getInstance()
                                                        .navigation(IMarketingProvider::class.java).marketingAreaCenterPath)

                                val bundle = Bundle()
                                bundle.putBoolean("BUNDLE_KEY_BACK_HOME", true)
                                router.with(bundle).navigation()
                            }
                        }
            }

            topPanel.addView(topView)

            bottomPanel.visibility = View.VISIBLE
            bottomPanel.removeAllViews()

            val bottomView = LayoutInflater.from(context).inflate(R.layout.include_area_settings_footer, bottomPanel, false)
            bottomView.setOnClickListener {
                // A radar without an id adds an empty string rather than being dropped.
                val selectIds = items.filter { it.isSelected }.mapTo(ArrayList<String>()) { it.radarId ?: "" }
                if (selectIds.isEmpty()) {
                    Toast.makeText(context, "请选择至少一个营销区域", Toast.LENGTH_SHORT).show()
                } else {
                    val bundle = Bundle()
                    // The ids go back under the same key that onCreate reads, so the result can be
                    // passed in again to restore this selection.
                    bundle.putStringArrayList("BUNDLE_KEY_SELECT_AREA", selectIds)

                    activity?.run {
                        setResult(Activity.RESULT_OK, Intent().apply { putExtras(bundle) })
                    }

                    // The result is set before the activity is finished, so the caller receives
                    // the ids.
                    AppManager.getInstance().finishCurrentActivity()
                }
            }
            bottomPanel.addView(bottomView)
        }

        // The listener is called after both panels are rebuilt or hidden, on every refresh.
        loadListener?.onLoadStateChanged(list.isNotEmpty())
    }

    override fun onAdd() {
        // Opens the map search screen sliding up from the bottom while the current screen is held
        // in place.
        val activityOptions = ActivityOptionsCompat.makeCustomAnimation(context!!,
                R.anim.push_bottom_in,
                R.anim.hold_on)
        ContextCompat.startActivity(
                activity!!,
                Intent(context, MarketSearchMapActivity::class.java),
                activityOptions
                        .toBundle())
    }


    private var cache: HashMap<*, *>? = null

    private var selectedAreas: ArrayList<String> = arrayListOf()

    /**
     * The items are changed in place. With selectedAreas empty every effective radar is selected;
     * with ["a"], only the radar whose radarId is "a" is selected.
     */
    fun filterEffectiveRadars(list: List<RadarResponse>): List<RadarResponse> {
        return list.filter {
            it.status == RadarStatus.EFFECTIVE
        }.onEach {
            it.isSelected = if (selectedAreas.isEmpty()) true else selectedAreas.contains(it.radarId)
        }
    }

    override fun isAutoRefresh(): Boolean {
        return true
    }

    override fun shouldShowRefreshIndicator(): Boolean {
        return false
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

    fun clearCache() {
        cache?.clear()
    }
}
