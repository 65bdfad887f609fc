/*
 * Binds a phone number to the current user. initData prefills the phone field from
 * IUserInfoProvider and wires both buttons. The send-code tap validates the number, starts a
 * 60-second countdown on that button and requests a captcha. The bind button's action-listener
 * callbacks, checkInput and onSuccess, post the number and captcha. A successful bind stores the
 * number through SavePhoneFunction, shows a dialog, broadcasts a refresh and finishes the
 * activity. Every subscription goes into disposables, which onDestroyView releases.
 */
package com.dorlania.module_mine.fragment

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.InputType
import android.view.View

import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.bean.request.SendCodeRequest
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.ToastHelper
import cn.daldavel.core.view.CustomNormalButton
import cn.daldavel.core.view.DialogSuccessUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_mine.R
import com.dorlania.module_mine.bean.request.BindPhoneRequest
import com.dorlania.module_mine.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_bind_phone.*

import java.util.Locale
import java.util.concurrent.TimeUnit

class BindPhoneFragment : BaseFragment(), CustomNormalButton.OnClickActionListener {

    private var toastHelper : ToastHelper? = null
    /**
     * Collects the bind, captcha and countdown subscriptions so onDestroyView can dispose them
     * together.
     */
    private var disposables = mutableListOf<Disposable>()

    override fun checkInput(): Boolean {
        // Only length is checked here, so "8613800000000" (13 characters) passes and onSuccess
        // strips the prefix afterwards.
        if (edt_phone.text.toString().length < 11){
            toastHelper?.showLong(context,"请输入正确的手机号码")
            return false
        }
        // Any non-empty code is accepted locally; its correctness is left to the server.
        if (edt_code.text.toString().isEmpty()){
            toastHelper?.showLong(context,"请输入正确的验证码")
            return false
        }
        return true
    }

    override fun onSuccess() {
        val bindPhoneRequest = BindPhoneRequest()
        // removePrefix drops only a leading "86", e.g. "8613800000000" becomes "13800000000"; a
        // number without it is sent unchanged.
        bindPhoneRequest.phone = edt_phone.text.toString().removePrefix("86")
        bindPhoneRequest.captcha = edt_code.text.toString()
        val disposable = ApiHelper.getServiceApi()
                .bindPhone(bindPhoneRequest)
                .subscribeOn(Schedulers.io())
                .map(SavePhoneFunction(bindPhoneRequest))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // onSuccess is called on the button on both the success and the error path
                    // before any other feedback.
                    btn_bind.onSuccess()
                    DialogSuccessUtil().show(activity, "绑定成功", object : DialogInterface.OnDismissListener{
                        override fun onDismiss(dialog: DialogInterface?) {
                            // The activity can be gone by the time the dialog is dismissed; then
                            // the broadcast is skipped but finishCurrentActivity still runs.
                            if (activity != null){
                                LocalBroadcastManager.getInstance(activity!!).sendBroadcast(Intent("ACTION_REFRESH"))
                            }
                            AppManager.getInstance().finishCurrentActivity()
                        }
                    })
                }, object : NetworkExceptionHandler() {
                    // After a re-login the whole bind is rebuilt from the current field text,
                    // adding another entry to disposables.
                    override fun doAfterLogin() {
                        onSuccess()
                    }

                    override fun onError(throwable: Throwable) {
                        btn_bind.onSuccess()
                        toastHelper?.showLong(activity,ShowErrorHelper.getErrorMessage(throwable))
                    }
                })
        disposables.add(disposable)
    }

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_bind_phone
    }

    override fun initViews(view: View) {

    }

    override fun initData() {
        toastHelper = ToastHelper()
        // Starts each view with an empty list, so subscriptions from an earlier view are not
        // carried over.
        disposables = ArrayList()
        edt_phone.inputType = InputType.TYPE_CLASS_PHONE
        // The fragment is the click listener; onClick filters on the send-code id.
        btn_send_code.setOnClickListener(this)
        // Prefills the phone field with the provider's userPhone.
        edt_phone.setText(ARouter.getInstance().navigation(IUserInfoProvider::class.java).userPhone)
        btn_bind.setBlueEnabled()
        btn_bind.setActionText(R.string.action_click_confirm_1)
        // Routes the bind button's action to checkInput and onSuccess.
        btn_bind.setActionListener(this)
    }

    /**
     * Receives the number with any "86" prefix already stripped by onClick.
     */
    private fun sendVerificationCode(phone: String) {
        val disposable = ApiHelper.getServiceApi()
                .sendCaptcha(SendCodeRequest(phone))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { toastHelper?.showLong(context, "验证码发送成功,请注意查收") }, object : NetworkExceptionHandler() {

                    override fun doAfterLogin() {
                        // Retries with the same phone after a re-login.
                        sendVerificationCode(phone)
                    }

                    override fun onError(throwable: Throwable) {
                        toastHelper?.showLong(activity, ShowErrorHelper.getErrorMessage(throwable))
                    }
                })
        disposables.add(disposable)
    }

    private fun startTimer() {
        // interval emits 0 to 59, one per second, and take(60) then completes; the map turns these
        // into 60 down to 1, so the label runs from "60s" to "1s".
        val disposable = Observable.interval(1, TimeUnit.SECONDS)
                .take(60)
                .subscribeOn(Schedulers.io())
                .map(RemainingSecondsFunction(60))
                .doOnSubscribe { btn_send_code.isEnabled = false
                    btn_send_code.isSelected = true }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { aLong -> btn_send_code.text = String.format(Locale.CHINA, "重新获取 %ds", aLong) },
                        IgnoreErrorConsumer,
                        Action {
                            // The completion action runs after the 60th tick and restores the
                            // enabled state, the selection and the plain label.
                            btn_send_code.isEnabled = true
                            btn_send_code.isSelected = false
                            btn_send_code.text = "重新获取"
                        })
        disposables.add(disposable)
    }

    public override fun onClick(view: View?) {
        // BaseFragment handles the click first.
        super.onClick(view)
        if (view?.id == R.id.btn_send_code){
            var phone = edt_phone.text.toString()
            // A leading "86" is stripped before validation, e.g. "8613800000000" becomes
            // "13800000000". The bind request strips it the same way.
            if (phone.startsWith("86")){
                // removeRange(0..1) removes the characters at indices 0 and 1, the "86".
                phone = phone.removeRange(0..1)
            }
            if (!StringUtils.isPhoneNumber(phone)) {
                toastHelper?.showLong(activity,"请输入正确的手机号码")
            } else {
                // The countdown starts before the request, so the button stays locked even if
                // sending fails.
                startTimer()
                sendVerificationCode(phone)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes every collected subscription so none updates views after they are destroyed.
        RxUtils.disposeAll(disposables)
    }
}
