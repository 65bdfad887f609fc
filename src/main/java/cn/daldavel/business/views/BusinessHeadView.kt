/*
 * Draws a header with a title and three tappable business counts, and loads the counts from the
 * recommend API each time its window becomes visible. onFinishInflate fills in placeholders, moves
 * the title below the status bar and wires the six count and hint views to onClick.
 * onWindowVisibilityChanged then starts getStatistics, which hands either the result or a failure
 * to setData on the main thread. Each request's Disposable goes into one list, which
 * onDetachedFromWindow disposes all at once.
 */
package cn.daldavel.business.views

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.support.annotation.IdRes
import android.support.constraint.ConstraintLayout
import android.support.constraint.ConstraintSet
import android.util.AttributeSet
import android.view.View
import android.widget.TextView

import cn.daldavel.business.IAllocatedBusinessActivity
import cn.daldavel.business.IFoundBusinessActivity
import cn.daldavel.business.R
import cn.daldavel.business.bean.Response.BusinessStatisticResponse
import cn.daldavel.business.network.ApiHelper
import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.UiDataUtil
import cn.daldavel.core.utils.UiUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class BusinessHeadView : ConstraintLayout, View.OnClickListener {
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)

    /**
     * Created lazily on the first lookup; a view id that finds nothing is searched again next
     * time, because getOrPut treats a null value as absent.
     */
    private var viewCache: java.util.HashMap<Int, View?>? = null

    private fun getCachedView(@IdRes resId: Int): View? {
        return (viewCache ?: hashMapOf<Int, View?>().also {
            viewCache = it
        }).getOrPut(resId, { findViewById(resId) })
    }

    /**
     * Gains one entry on every getStatistics call, including calls made from doAfterLogin, and
     * nothing here removes entries when a request ends.
     */
    private val disposables = arrayListOf<Disposable>()

    /**
     * The call runs on the IO scheduler and delivers on the main thread, because setData changes
     * views. On failure the counts fall back to placeholders, and doAfterLogin repeats the whole
     * request.
     */
    private fun getStatistics() {
        disposables.add(ApiHelper.getRecommendApi().getBusinessStatistic()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse<BusinessStatisticResponse>> {
                    override fun accept(baseResponse: BaseResponse<BusinessStatisticResponse>) {
                        setData(baseResponse.data)
                    }
                }, object : NetworkExceptionHandler() {
                    override fun onError(throwable: Throwable) {
                        LogUtil.logException(throwable)
                        setData(null)
                    }

                    override fun doAfterLogin() {
                        getStatistics()
                    }
                }))
    }

    /**
     * Each count shows a dash when the response is null or that count is blank, and otherwise
     * shows the server string unchanged; for example, after an error data is null, so all three
     * show the dash.
     */
    @SuppressLint("SetTextI18n")
    private fun setData(data: BusinessStatisticResponse?) {
        (getCachedView(R.id.txt_first) as TextView).text = when (data == null || StringUtils.isBlank(data.businessMyselfCount)) {
            true -> "－"
            false -> data!!.businessMyselfCount
        }
        (getCachedView(R.id.txt_second) as TextView).text = when (data == null || StringUtils.isBlank(data.businessAllocatedCount)) {
            true -> "－"
            false -> data!!.businessAllocatedCount
        }
        (getCachedView(R.id.txt_three) as TextView).text = when (data == null || StringUtils.isBlank(data.businessAllocateCount)) {
            true -> "－"
            false -> data!!.businessAllocateCount
        }
    }

    override fun onClick(v: View?) {
        // One permission check guards all three targets, and a tap does nothing when it fails. The
        // number and hint views of a column share a branch, so tapping either opens the same
        // screen.
        if (ARouter.getInstance().navigation(ISCApplicationProvider::class.java).hasApplicationPermission(PermissionEnum.BUSINESS, true)) {
            when (v?.id) {
                R.id.txt_first, R.id.txt_first_hint -> {
                    context.startActivity(Intent(context, IFoundBusinessActivity::class.java))
                    TCAgent.onEvent(context, "商机管理首页", "我发现的商机")
                }
                R.id.txt_second, R.id.txt_second_hint -> {
                    // The assigned-to-me list is opened by a route path taken from the provider
                    // rather than by activity class, with both recommend flags set to false.
                    ARouter.getInstance().build((ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java))
                            .getAssignedToMeBusinessPath())
                            .with(ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java)
                                    .createRecommendBundle(false, false))
                            .navigation()
                    TCAgent.onEvent(context, "商机管理首页", "分配给我的商机")
                }
                R.id.txt_three, R.id.txt_three_hint -> {
                    context.startActivity(Intent(context, IAllocatedBusinessActivity::class.java))
                    TCAgent.onEvent(context, "商机管理首页", "我分配的商机")
                }
            }
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        RxUtils.disposeAll(disposables)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        (getCachedView(R.id.txt_title) as TextView).text = "商机管理"
        setHintTexts()
        // Placeholders stay until the first statistics response arrives.
        setData(null)
        val statusBarHeight = UiDataUtil.getStatusBarHeight(context)
        // Sets the title's top margin to the status bar height plus 15dp so it sits below the
        // status bar; cloning this layout first keeps its other constraints.
        val constraintSet = ConstraintSet()
        constraintSet.clone(this)
        constraintSet.setMargin(R.id.txt_title, ConstraintSet.TOP, statusBarHeight + UiUtils.dpToPx(resources, 15f))
        constraintSet.applyTo(this)
        (getCachedView(R.id.txt_first) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_second) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_three) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_first_hint) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_second_hint) as TextView).setOnClickListener(this)
        (getCachedView(R.id.txt_three_hint) as TextView).setOnClickListener(this)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // A fresh request starts on every return to visible, so the counts update each time the
        // screen is shown again.
        if (visibility == View.VISIBLE) {
            getStatistics()
        }
    }

    fun setHintTexts() {
        (getCachedView(R.id.txt_first_hint) as TextView).text = "我发现的商机"
        (getCachedView(R.id.txt_second_hint) as TextView).text = "分配给我的商机"
        (getCachedView(R.id.txt_three_hint) as TextView).text = "我分配的商机"
    }

}
