/*
 * Shows a home-screen card listing the newest monitoring alerts, or a one-line placeholder when
 * there are none or the user lacks permission. getEarly fetches alerts on the IO scheduler and
 * hands the result on the main thread to setData, which builds one row per alert with
 * buildItemView. showPlaceholder and setData both clear the same container first, so whichever
 * runs last decides what is shown. A local broadcast of ACTION_UPDATE_PROFILE triggers a reload
 * and sets needsRefresh, after which the list is also reloaded each time the window becomes
 * visible.
 */
package cn.daldavel.tower.sc.views.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.constraint.ConstraintLayout
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import cn.daldavel.core.IProvider.IMonitorProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.bean.event.Pattern
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_monitor.AlertAnalysisDetailHelper
import com.dorlania.module_monitor.bean.alert.AlertAnalysisListBean

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class EarlyWarnView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * Keeps getEarly from starting a second request while one is running; it is cleared on
     * success, on error, before the after-login retry and on detach.
     */
    private var loading = false

    /**
     * Holds each request's subscription so onDetachedFromWindow can dispose them together; entries
     * stay in the list after a request completes.
     */
    var disposables = ArrayList<Disposable>()

    var updateReceiver = UpdateBroadcastReceiver()

    // Set once a profile update was broadcast; the list is then reloaded whenever the window becomes visible
    private var needsRefresh = false

    /**
     * Without the MONITOR permission it shows the no-permission placeholder at once and makes no
     * request, leaving loading untouched.
     */
    private fun getEarly() {
        if (ARouter.getInstance().navigation(ISCApplicationProvider::class.java).hasApplicationPermission(PermissionEnum.MONITOR, false)) {
            // The permission is checked before the guard, so a missing permission still replaces
            // the card's content even while a request is in flight.
            if (loading) return
            loading = true
            disposables.add(
                    ApiHelper.createServiceApi().getNewestAlerts(Pattern.getAlertTypes()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    {
                                        val content = it.data.content
                                        // A null list and an empty list both end in the same
                                        // no-alerts placeholder.
                                        if (content != null && content.isNotEmpty()) {
                                            setData(content)
                                        } else {
                                            showPlaceholder("暂无预警信息")
                                        }
                                        loading = false
                                    },
                                    object : NetworkExceptionHandler() {
                                        // The flag is cleared first, otherwise the guard in the
                                        // recursive getEarly call would return without retrying.
                                        override fun doAfterLogin() {
                                            loading = false
                                            getEarly()
                                        }

                                        // On failure the error is only logged, and the card keeps
                                        // whatever it showed before.
                                        override fun onError(throwable: Throwable) {
                                            LogUtil.logException(throwable)
                                            loading = false
                                        }
                                    }
                            )
            )
        } else {
            showPlaceholder("暂无权限查看预警信息")
        }
    }

    /**
     * Shows the "more" button and rebuilds the rows; only the final item gets isLast, so with 3
     * alerts rows 0 and 1 keep their divider and row 2 hides it.
     */
    private fun setData(list: List<AlertAnalysisListBean>) {
        findViewById<TextView>(R.id.btn_more).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.container).removeAllViews()
        list.forEachIndexed { i, item ->
            val itemView = buildItemView(item, i == list.size - 1)
            findViewById<LinearLayout>(R.id.container).addView(itemView)
        }
    }

    override fun onClick(v: View?) {

        when (v?.id) {

            // The list route comes from the monitor provider found through ARouter, and each tap
            // also sends an analytics event.
            R.id.btn_more -> {
                val monitorNav = ARouter.getInstance().navigation(IMonitorProvider::class.java)
                ARouter.getInstance().build(monitorNav.getAlertListPath()).navigation()
                TCAgent.onEvent(context, "首页", "预警信息")

            }
        }
    }

    /**
     * Disposes pending requests so no callback updates a detached view, and unregisters the
     * receiver registered in onFinishInflate.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxUtils.disposeAll(disposables)
        loading = false
        LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver)
    }

    /**
     * Sets the header texts, starts with the no-alerts placeholder and registers for
     * profile-update broadcasts; nothing is fetched here.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.txt_tool_type).text = "预警信息"
        findViewById<TextView>(R.id.btn_more).text = "更多"
        showPlaceholder("暂无预警信息")

        findViewById<TextView>(R.id.btn_more).setOnClickListener(this)

        LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, IntentFilter("ACTION_UPDATE_PROFILE"))
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // needsRefresh is never reset, so once one update has arrived every later return to
        // visibility reloads the list.
        if (visibility == View.VISIBLE && needsRefresh) {
            getEarly()
        }
    }

    /**
     * Replaces all rows with one centered grey 12sp text whose height of 200 is in pixels, since
     * ViewGroup.LayoutParams takes raw sizes.
     */
    fun showPlaceholder(placeholder: String) {
        findViewById<TextView>(R.id.btn_more).visibility = View.GONE
        findViewById<LinearLayout>(R.id.container).removeAllViews()

        val txt = TextView(context)
        txt.setTextColor(ContextCompat.getColor(context, R.color.color_999))
        txt.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
        txt.gravity = Gravity.CENTER
        txt.text = placeholder
        txt.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200)
        findViewById<LinearLayout>(R.id.container).addView(txt)
    }

    @SuppressLint("SetTextI18n")
    fun buildItemView(item: AlertAnalysisListBean, isLast: Boolean): View {
        // The container is passed only so the row gets matching layout params; attachToRoot is
        // false because setData adds the row itself.
        val view = LayoutInflater.from(context).inflate(R.layout.include_business_earl, findViewById<LinearLayout>(R.id.container), false)

        view.findViewById<TextView>(R.id.txt_firm_name).text = StringUtils.trimOrPlaceholder(item.companyName)
        view.findViewById<TextView>(R.id.txt_type).text = StringUtils.trimOrPlaceholder(item.ruleName)
        view.findViewById<TextView>(R.id.txt_label).text = AlertAnalysisDetailHelper.getAlertTypeTitle(item.alertType)
        view.findViewById<TextView>(R.id.txt_date).text = DateUtils.formatDateOrEmpty(item.latestDt)
        view.findViewById<View>(R.id.view_divider).visibility = if (isLast) View.GONE else View.VISIBLE

        view.setOnClickListener {
            // Rows whose alertType is BLACKLIST react to a tap by doing nothing.
            if (item.alertType != "BLACKLIST") {
                val monitorNav = ARouter.getInstance().navigation(IMonitorProvider::class.java)
                // The company is wrapped with its monitorId, and null rule name, description or
                // alert type are sent as empty strings.
                ARouter.getInstance().build(monitorNav.getAlertDetailsPath()).with(monitorNav.createMonitorBundle(CompanyInfo(item.companyName).also { it.monitorId = item.monitorId }, item.ruleId, item?.ruleName
                        ?: "", item?.description ?: "", item?.alertType ?: "")).navigation()
            }

        }

        return view
    }

    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The filter already limits this receiver to this action, so the check is repeated
            // here before marking the list for refresh and reloading it.
            if ("ACTION_UPDATE_PROFILE" == intent.action) {
                needsRefresh = true
                getEarly()
            }
        }
    }

}
