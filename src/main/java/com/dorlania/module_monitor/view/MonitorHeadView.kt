/*
 * Header view for the monitor screen that shows two counters, one for monitored companies and one
 * for alerted companies, and opens the matching list when either block is tapped. After inflation
 * it sets its fixed texts, shows placeholder dashes and moves the title below the status bar. Each
 * time its window becomes visible, it requests fresh statistics on the IO scheduler and writes the
 * result on the main thread. The Disposable from every request goes into one list, which is
 * disposed when the view is detached from its window.
 */
package com.dorlania.module_monitor.view

import android.annotation.SuppressLint
import android.content.Context
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.event.Pattern
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiDataUtil
import cn.daldavel.core.utils.UiUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.bean.response.MonitorStatistics
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class MonitorHeadView : ConstraintLayout, View.OnClickListener {

    /**
     * Gets one entry per getStatistics call, including retries, so all pending requests can be
     * cancelled together in onDetachedFromWindow.
     */
    private val disposables = arrayListOf<Disposable>()

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE) {
            getStatistics()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxUtils.disposeAll(disposables)
    }

    /**
     * Only the XML constructor exists, so this view can be created only by inflation, and
     * inflation is what leads to onFinishInflate.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()

        findViewById<TextView>(R.id.txt_title).text = "风险监控"

        initHintTexts()
        // Passing null shows the dash placeholder in both counters until the first response
        // arrives.
        setData(null)

        val statusBarHeight = UiDataUtil.getStatusBarHeight(context)
        ConstraintSet().apply {
            // Cloning the current constraints first keeps all other constraints when applyTo
            // writes the set back, so only the title's top margin changes.
            clone(this@MonitorHeadView)
            // top margin of the title: status bar height plus 15dp
            setMargin(R.id.txt_title, ConstraintSet.TOP, statusBarHeight + UiUtils.dpToPx(resources, 15f))
            applyTo(this@MonitorHeadView)
        }
    }

    fun initHintTexts() {
        findViewById<TextView>(R.id.txt_monitor_hint).text = "正在监控企业"
        findViewById<TextView>(R.id.txt_early_hint).text = "监控预警企业"
        findViewById<ConstraintLayout>(R.id.monitor_container).setOnClickListener(this)
        findViewById<ConstraintLayout>(R.id.early_container).setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.monitor_container -> {
                ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openHomeApplication(HomeApplicationItem.MONITOR_COMPANY)
            }
            R.id.early_container -> {
                ARouter.getInstance().navigation(ISCApplicationProvider::class.java).openHomeApplication(HomeApplicationItem.EARLY_WARN_COMPANY)
            }
        }
    }

    /**
     * A null bean, from the initial state or from a failed request, puts a dash in each counter
     * instead of a number.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(bean: MonitorStatistics?) {
        findViewById<TextView>(R.id.txt_monitor_num)
                .text = if (bean == null || StringUtils.isBlank(bean.monitorCount.toString())) {
            "－"
        } else {
            bean.monitorCount.toString()
        }
        findViewById<TextView>(R.id.txt_early_num)
                .text = if (bean == null || StringUtils.isBlank(bean.companyAlertCount.toString())) {
            "－"
        } else {
            bean.companyAlertCount.toString()
        }
    }

    private fun getStatistics() {
        // This runs on every return to visible, so the counts refresh each time the window is
        // shown; setData is called on the main thread because it touches views.
        val subscribe = ApiHelper.getMonitorServiceApi()
                .getMonitorStatistics(Pattern.getAlertTypes())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    setData(it.data)
                }, object : NetworkExceptionHandler() {
                    // When the handler calls this, the whole request is sent again, and the retry
                    // adds its own Disposable to the list.
                    override fun doAfterLogin() {
                        getStatistics()
                    }

                    // On failure the counters fall back to dashes instead of keeping the earlier
                    // numbers.
                    override fun onError(t: Throwable) {
                        LogUtil.logException(t)
                        setData(null)
                    }

                })
        disposables.add(subscribe)
    }
}
