/*
 * Shows the province and city passed in the extras, then asks for confirmation before submitting
 * them as the marketing area. submitSettings either skips the network when needRequest is false or
 * posts the area. Both paths end in showSuccessAndNavigate, which opens
 * MarketingAreaCenterActivity with the same extras. This activity does not finish itself on
 * success. It closes when that center activity resumes and broadcasts keyTargetArea, which the
 * receiver here listens for. Pending requests are disposed in onDestroy.
 */
package cn.daldavel.marketing

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.ToastHelper
import cn.daldavel.marketing.bean.Response.AreasResponse
import cn.daldavel.marketing.bean.request.MarketingTargetAreaRequest
import cn.daldavel.marketing.network.ApiHelper

import com.alibaba.android.arouter.launcher.ARouter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class MarketingAreaConfirmActivity : BaseActivity() {

    inner class FinishBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("keyTargetArea" == intent?.action) {
                AppManager.getInstance().finishActivity(this@MarketingAreaConfirmActivity, 0, 0)
            }
        }
    }

    private var finishReceiver = FinishBroadcastReceiver()

    /**
     * These three fields are filled only by readArguments. They stay null or false when the extras
     * lack them.
     */
    private var province: AreasResponse? = null
    private var city: AreasResponse? = null
    private var needRequest: Boolean = false
    private val toastHelper = ToastHelper()
    private val disposables = ArrayList<Disposable>()

    companion object {
        // Writes into the given bundle and returns that same bundle. The keys must match those
        // read in readArguments.
        fun buildArguments(bundle: Bundle, province: AreasResponse, city: AreasResponse, needRequest: Boolean): Bundle {
            return bundle.apply {
                putParcelable("city", city)
                putParcelable("province", province)
                putBoolean("needRequest", needRequest)
            }
        }
    }

    private fun showConfirmDialog(title: String, message: String) {
        AlertDialog.Builder(this).apply {
            setTitle(title)
            setMessage(message)
            // Only the positive button submits, and the negative one does nothing. Because the
            // dialog is not cancelable, the user has to choose one of them.
            setPositiveButton("确定", { _, _ ->
                submitSettings()
            })
            setNegativeButton("取消", { _, _ ->

            })
            setCancelable(false)
            create().show()
        }
    }

    private fun readArguments() {
        // When there are no extras, nothing is assigned and the defaults remain.
        intent.extras?.apply {
            city = this.getParcelable("city")
            province = this.getParcelable("province")
            // getBoolean returns false for a missing key, so an absent flag means the submission
            // skips the request.
            needRequest = this.getBoolean("needRequest")
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showLocationText() {
        // Province and city names are joined by a single space.
        findViewById<TextView>(R.id.txt_location).text = "${province?.name} ${city?.name}"
    }

    @SuppressLint("CheckResult")
    private fun submitSettings() {
        // With needRequest false the success path runs straight away and nothing is posted.
        if (!needRequest) {
            showSuccessAndNavigate()
            return
        }

        // Area codes come from the ids of the parsed objects, and are null when an object is
        // absent.
        val request = MarketingTargetAreaRequest().apply {
            marketCityCode = city?.id
            marketProvinceCode = province?.id
        }
        ApiHelper.getMarketingServiceApi().postTargetArea(request)
                .subscribeOn(Schedulers.io())
                .map {
                    // On the io thread, this starts a permission check through IMarketingProvider
                    // without waiting for its result. The response then passes through unchanged.
                    ARouter.getInstance().navigation(IMarketingProvider::class.java).checkMarketingPermission(this, false).retry().subscribe()
                    it
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<BaseResponse<Any?>> {
                    override fun accept(t: BaseResponse<Any?>?) {
                        // The response body is not inspected. Any emitted response counts as
                        // success.
                        showSuccessAndNavigate()
                    }
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // When the handler calls doAfterLogin, the whole submission is repeated
                        // with the same province and city.
                        submitSettings()
                    }

                    override fun onError(e: Throwable) {
                        toastHelper.showLong(this@MarketingAreaConfirmActivity, ShowErrorHelper.getErrorMessage(e))
                    }

                }).apply {
                    // Kept so onDestroy can dispose the request if the activity goes away first.
                    disposables.add(this)
                }
    }

    private fun showSuccessAndNavigate() {
        toastHelper.showLong(this, "营销区域设置成功")
        // The extras are forwarded unchanged, or an empty Bundle when there is no intent, so the
        // center screen sees the same arguments.
        startActivity(Intent(this, MarketingAreaCenterActivity::class.java).apply {
            putExtras(intent?.extras ?: Bundle())
        })
    }

    override fun onClickHeaderLeft(v: View?) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(v: View?) {
        super.onClickHeaderRight(v)
        // The header's right button only opens the dialog. Submission waits for the positive
        // button.
        showConfirmDialog("营销区域设置", "营销区域（市）设置后，将不可更改")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_marketing_area_confirm)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextVisible("提交")
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))
        setTitle("营销区域设置")
        // Must run before showLocationText, which reads the fields that this call fills.
        readArguments()
        showLocationText()
        // Lets the center activity's resume broadcast close this screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("keyTargetArea"))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pending requests are disposed before the receiver is removed, so no callback runs
        // against a destroyed activity.
        RxUtils.disposeAll(disposables)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
