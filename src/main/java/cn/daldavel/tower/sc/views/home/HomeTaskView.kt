/*
 * Shows a home-screen card of pending business tasks assigned to the current user. It fetches them
 * from the pending-tasks API when a local broadcast with action ACTION_UPDATE_PROFILE arrives, and
 * again each time the window becomes visible after such a broadcast. onFinishInflate sets the
 * title, shows an initial placeholder and registers the receiver. getTask checks the business
 * permission, runs the request on an IO thread and hands the result on the main thread to setData
 * or showPlaceholder, both of which clear the container first. The loading flag and the
 * disposables list are shared between the request callbacks and onDetachedFromWindow, which
 * disposes pending requests and unregisters the receiver.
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

import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.DateUtils
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.models.home.BusinessTaskBean
import cn.daldavel.tower.sc.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HomeTaskView : ConstraintLayout, View.OnClickListener {

    /**
     * Guards getTask against overlapping requests; the success, error and re-login paths and
     * detaching all reset it to false.
     */
    private var loading = false
    /**
     * Subscriptions of requests made by this view, disposed together when it is detached.
     */
    private val disposables = ArrayList<Disposable>()
    private val updateReceiver = UpdateBroadcastReceiver()
    /**
     * Set by the first update broadcast; after that every return to visibility fetches again,
     * because nothing here clears it.
     */
    private var needsRefresh = false

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    /**
     * The permission check comes before the loading guard, so without BUSINESS permission the
     * no-permission placeholder replaces the list even while an earlier request is running.
     */
    private fun getTask() {
        if (ARouter.getInstance().navigation(ISCApplicationProvider::class.java).hasApplicationPermission(PermissionEnum.BUSINESS, false)) {
            if (loading) return
            loading = true
            val s = ApiHelper.createServiceApi().getPendingTasks()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<BaseListResponse<BusinessTaskBean>>> {
                        val content = it.data.content
                        // Null or empty content shows the empty placeholder instead of rows, which
                        // also hides the more button.
                        if (content != null && content.isNotEmpty()) {
                            setData(content)
                        } else {
                            showPlaceholder("暂无分配给我的待处理的商机")
                        }
                        loading = false
                    }, object : NetworkExceptionHandler() {
                        // The flag must be cleared before retrying, or the retried getTask would
                        // return at the loading guard.
                        override fun doAfterLogin() {
                            loading = false
                            getTask()
                        }

                        // Errors only clear the flag and log; the container keeps whatever it
                        // showed before.
                        override fun onError(throwable: Throwable) {
                            loading = false
                            LogUtil.logException(throwable)
                        }
                    })
            disposables.add(s)
        } else {
            showPlaceholder("暂无权限查看分配给我的待处理的商机")
        }
    }

    /**
     * Shows the more button and rebuilds the container with one inflated row per task, in list
     * order.
     */
    private fun setData(list: List<BusinessTaskBean>) {
        findViewById<TextView>(R.id.btn_more).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.container).removeAllViews()
        list.forEach {
            findViewById<LinearLayout>(R.id.container).addView(createTaskView(it))
        }
    }

    /**
     * Only the more button is handled: it opens the assigned-to-me business path with the bundle
     * from createRecommendBundle(true, false), then records a TCAgent event.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_more -> {
                ARouter.getInstance().build(ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java).getAssignedToMeBusinessPath())
                        .with(ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java).createRecommendBundle(true, false))
                        .navigation()
                TCAgent.onEvent(context, "首页", "分配给我待处理的商机")
            }
        }
    }

    /**
     * Disposing stops pending callbacks from touching views after detachment, and resetting
     * loading lets a later getTask start a request.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxUtils.disposeAll(disposables)
        loading = false
        LocalBroadcastManager.getInstance(context).unregisterReceiver(updateReceiver)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.txt_tool_type).text = "分配给我待处理的商机"
        findViewById<TextView>(R.id.btn_more).text = "更多"
        showPlaceholder("暂无分配给我的待处理的商机")
        findViewById<TextView>(R.id.btn_more).setOnClickListener(this)

        // Paired with the unregister call in onDetachedFromWindow.
        LocalBroadcastManager.getInstance(context).registerReceiver(updateReceiver, IntentFilter("ACTION_UPDATE_PROFILE"))
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        if (visibility == View.VISIBLE && needsRefresh) getTask()
    }

    /**
     * Hides the more button and replaces the container's children with one centred grey 12sp text,
     * full width and 200 pixels high.
     */
    fun showPlaceholder(txt: String) {
        findViewById<TextView>(R.id.btn_more).visibility = View.GONE
        findViewById<LinearLayout>(R.id.container).removeAllViews()

        TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.color_999))
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 12f)
            gravity = Gravity.CENTER
            text = txt
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200)
        }.let { findViewById<LinearLayout>(R.id.container).addView(it) }
    }

    /**
     * Rows are inflated against the container only for layout params and are not attached; setData
     * adds them. Names go through trimOrPlaceholder, and the date follows a fixed label.
     */
    @SuppressLint("SetTextI18n")
    fun createTaskView(task: BusinessTaskBean): View {
        return LayoutInflater.from(context).inflate(R.layout.include_business_task, findViewById<LinearLayout>(R.id.container), false).apply {
            findViewById<TextView>(R.id.txt_firm_name).text = StringUtils.trimOrPlaceholder(task.companyName)
            findViewById<TextView>(R.id.txt_people_name).text = StringUtils.trimOrPlaceholder(task.name)
            findViewById<TextView>(R.id.txt_date).text = "分配时间：" + DateUtils.formatDateOrEmpty(task.date)

            setOnClickListener {
                ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java).openBusinessDetail(
                        this@HomeTaskView.context,
                        CompanyInfo(task.companyName).apply {
                            // A null companyId is passed on as 0L.
                            companyId = task.companyId?.toLong() ?: 0L
                        },
                        task.businessId,
                        task.groupName,
                        task.businessOpportunityStatus?.name
                )
            }
        }
    }

    /**
     * Inner so that it can set needsRefresh and call getTask on the enclosing view; the action
     * check repeats the filter used at registration.
     */
    inner class UpdateBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("ACTION_UPDATE_PROFILE" == intent.action) {
                needsRefresh = true
                getTask()
            }
        }
    }
}
