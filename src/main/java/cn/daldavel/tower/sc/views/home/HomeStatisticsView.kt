/*
 * Shows four home-screen count tiles for monitor updates, new warnings, newly registered
 * enterprises and business opportunities assigned to the user, and opens the matching screen when
 * a tile is tapped. Inflation sets up the tiles and listens for a local profile-update broadcast.
 * That broadcast marks the view for refresh and starts a fetch, and later returns to visibility
 * fetch again. The request runs on the io scheduler and delivers to the main thread, with
 * `loading` preventing overlapping requests. Detaching disposes every collected subscription and
 * unregisters the receiver.
 */
package cn.daldavel.tower.sc.views.home

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.support.constraint.ConstraintLayout
import android.support.v4.content.LocalBroadcastManager
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.extension.isEmptyOrNull
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.models.home.HomeStatisticsBean
import cn.daldavel.tower.sc.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class HomeStatisticsView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), View.OnClickListener {

    /**
     * True while a statistics request is in flight, so a broadcast and a visibility change
     * arriving together start only one request; it is cleared on success, error, re-login and
     * detach.
     */
    private var loading = false
    /**
     * Nothing here resets it, so after the first profile-update broadcast every later return to
     * visibility fetches again.
     */
    private var needsRefresh = false
    /**
     * Collects both fetch and tile-click subscriptions; they accumulate until detach, where all
     * are disposed together.
     */
    private val disposables = ArrayList<Disposable>()
    private val updateReceiver = UpdateBroadcastReceiver()

    @SuppressLint("SetTextI18n")
    override fun onFinishInflate() {
        super.onFinishInflate()
        (findViewById<TextView>(R.id.txt_tool_type)).text = "数据统计"
        // Fills labels, icons and counts before any response arrives, using a default bean.
        setData(HomeStatisticsBean())
        findViewById<ConstraintLayout>(R.id.new_monitor_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.new_early_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.business_task_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.new_business_container).setOnClickListener(this)
        // Paired with the unregister in onDetachedFromWindow, which uses the same receiver
        // instance.
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(updateReceiver, IntentFilter("ACTION_UPDATE_PROFILE"))
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Becoming visible alone never fetches; a profile update must have been received first.
        if (visibility == View.VISIBLE && needsRefresh) {
            getStatistics()
        }
    }

    private fun getStatistics() {
        if (!loading) {
            loading = true
            val disposable = ApiHelper.createServiceApi().getHomeStatistics()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // `loading` is cleared only after the tiles are updated, so a fetch
                        // triggered meanwhile is skipped rather than overlapping.
                        setData(it.data)
                        loading = false
                    }, object : NetworkExceptionHandler() {
                        override fun onError(throwable: Throwable) {
                            LogUtil.logException(throwable)
                            // A failed request resets every tile to the default bean instead of
                            // keeping the previous counts.
                            setData(HomeStatisticsBean())
                            loading = false
                        }

                        // `loading` must be cleared before the recursive call, or the guard in
                        // getStatistics would skip the retried request.
                        override fun doAfterLogin() {
                            loading = false
                            getStatistics()
                        }
                    })
            disposables.add(disposable)
        }
    }

    // A count shows "0" when it is empty or the user lacks the matching permission.
    private fun setData(bean: HomeStatisticsBean) {
        // The provider is looked up once per call; every permission check here passes false,
        // unlike the checks in onClick, which pass true.
        val scProvider = ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
        val newMonitorContainer = findViewById<ConstraintLayout>(R.id.new_monitor_container)
        // Example: with a count of "12" and MONITOR permission, the tile shows "12"; with the same
        // count but no permission, it shows "0".
        val monitorUpdateNum = if (bean?.monitorCompanyUpdateCount.isEmptyOrNull() || !scProvider.hasApplicationPermission(PermissionEnum.MONITOR, false)) "0" else bean?.monitorCompanyUpdateCount
        newMonitorContainer.findViewById<TextView>(R.id.txt_number).text = monitorUpdateNum
        newMonitorContainer.findViewById<TextView>(R.id.txt_hint).text = "今日监控更新"
        newMonitorContainer.findViewById<ImageView>(R.id.img_icon).setImageResource(R.mipmap.ic_home_new_monitor)

        val newEarlyContainer = findViewById<ConstraintLayout>(R.id.new_early_container)
        // Uses the same MONITOR permission as the first tile, so both monitor tiles show "0"
        // together when it is missing.
        val warningAlertNum = if (bean?.monitorCompanyAlertCount.isEmptyOrNull() || !scProvider.hasApplicationPermission(PermissionEnum.MONITOR, false)) "0" else bean?.monitorCompanyAlertCount
        newEarlyContainer.findViewById<TextView>(R.id.txt_number).text = warningAlertNum
        newEarlyContainer.findViewById<TextView>(R.id.txt_hint).text = "今日新增预警"
        newEarlyContainer.findViewById<ImageView>(R.id.img_icon).setImageResource(R.mipmap.ic_home_new_early)

        val newBusinessContainer = findViewById<ConstraintLayout>(R.id.new_business_container)
        // Both business tiles depend on BUSINESS permission, checked separately for each tile.
        val newEntNum = if (bean?.newEntCount.isEmptyOrNull() || !scProvider.hasApplicationPermission(PermissionEnum.BUSINESS, false)) "0" else bean?.newEntCount
        newBusinessContainer.findViewById<TextView>(R.id.txt_number).text = newEntNum
        newBusinessContainer.findViewById<TextView>(R.id.txt_hint).text = "最新注册企业"
        newBusinessContainer.findViewById<ImageView>(R.id.img_icon).setImageResource(R.mipmap.ic_home_business_task)

        val businessTaskContainer = findViewById<ConstraintLayout>(R.id.business_task_container)
        val unAllocatedNum = if (bean?.allocatedBusinessCount.isEmptyOrNull() || !scProvider.hasApplicationPermission(PermissionEnum.BUSINESS, false)) "0" else bean?.allocatedBusinessCount
        businessTaskContainer.findViewById<TextView>(R.id.txt_number).text = unAllocatedNum
        businessTaskContainer.findViewById<TextView>(R.id.txt_hint).text = "分配给我的商机"
        businessTaskContainer.findViewById<ImageView>(R.id.img_icon).setImageResource(R.mipmap.ic_home_new_business)
    }

    override fun onClick(view: View?) {
        when(view?.id) {
            R.id.new_monitor_container -> {
                // Opening the monitor screens carries no permission check in this view, unlike the
                // two business tiles.
                ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openHomeApplication(HomeApplicationItem.MONITOR_COMPANY)
                TCAgent.onEvent(context, "首页", "今日监控更新")

            }
            R.id.new_early_container -> {
                ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openHomeApplication(HomeApplicationItem.EARLY_WARN_COMPANY)
                TCAgent.onEvent(context, "首页", "今日新增预警")

            }
            R.id.business_task_container -> {
                // Navigation happens only when permission is granted, but the analytics event
                // below is logged either way.
                if (ARouter.getInstance().navigation(ISCApplicationProvider::class.java).hasApplicationPermission(PermissionEnum.BUSINESS, true)) {
                    ARouter.getInstance().build(ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java).getAssignedToMeBusinessPath())
                            .with(ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java).createRecommendBundle(false, true))
                            .navigation()
                }
                TCAgent.onEvent(context, "首页", "分配给我的商机")
            }
            R.id.new_business_container -> {
                // The permission check is asynchronous; retry() resubscribes after any error with
                // no limit, so it keeps trying until it emits or is disposed on detach.
                val disposable = ARouter.getInstance().navigation(IMarketingProvider::class.java)
                        .checkMarketingPermission(context, true)
                        .retry()
                        .subscribe {
                            // Navigates only when both the marketing check emits true and BUSINESS
                            // permission is granted.
                            if (it && ARouter.getInstance().navigation(ISCApplicationProvider::class.java).hasApplicationPermission(PermissionEnum.BUSINESS, true)) {
                                ARouter.getInstance().build(ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java).newRegisterEntPath)
                                        .navigation()
                            }
                        }
                disposables.add(disposable)
                // Logged right away, before the asynchronous permission check has produced a
                // result.
                TCAgent.onEvent(context, "首页", "最新注册企业")
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // A disposed request never reaches its success or error handler, so `loading` is reset
        // here to let a re-attached view fetch again.
        RxUtils.disposeAll(disposables)
        loading = false
        LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver)
    }

    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Checked again even though the filter registered only this action.
            if ("ACTION_UPDATE_PROFILE" == intent.action) {
                needsRefresh = true
                getStatistics()
            }
        }
    }
}
