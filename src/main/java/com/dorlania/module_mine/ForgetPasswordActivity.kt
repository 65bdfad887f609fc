/*
 * Drives a password-reset screen: the user enters a phone number, requests an SMS code, types a
 * new password twice and submits, after which the app logs in with the new password. Input
 * validation and submission come through checkInput and onSuccess, the CustomNormalButton action
 * callbacks, with btn_next registered as the listener in initViews. Every network and timer
 * subscription is added to disposables, and onDestroy releases them. After a successful reset, the
 * success dialog's dismissal starts a login through the login provider, and loginInterface handles
 * the results. A failed reset or login reloads the picture captcha.
 */
package com.dorlania.module_mine

import android.annotation.SuppressLint
import android.content.DialogInterface
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.jpush.android.api.JPushInterface
import cn.daldavel.core.IProvider.ILoginProvider
import cn.daldavel.core.IProvider.IMainProvider
import cn.daldavel.core.PictureCodeHelper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.request.SendCodeRequest
import cn.daldavel.core.extension.checkPassword
import cn.daldavel.core.extension.isPhoneNumber
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.port.LoginInterface
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.MD5Util
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.ToastHelper
import cn.daldavel.core.utils.UiDataUtil
import cn.daldavel.core.view.CustomNormalButton
import cn.daldavel.core.view.DialogSuccessUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_mine.bean.request.ForgetPasswordRequest
import com.dorlania.module_mine.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_forget_password.*

import java.util.concurrent.TimeUnit

/**
 * Registered with ARouter under this path, so other modules can open it without a compile-time
 * reference.
 */
@Route(path = "/forget/ForgetPasswordActivity")
class ForgetPasswordActivity : BaseActivity(), View.OnClickListener, CustomNormalButton.OnClickActionListener {

    /**
     * Collects the send-code, countdown, reset and login subscriptions so onDestroy can release
     * them together.
     */
    private val disposables = ArrayList<Disposable>()

    /**
     * Held separately from disposables so loadCaptcha can tell whether a captcha request is still
     * in flight.
     */
    private var captchaDisposable: Disposable? = null
    /**
     * Written by the captcha subscription's success callback.
     */
    private var captchaToken: String? = null

    private lateinit var toastHelper: ToastHelper
    private lateinit var dialogUtil: DialogUtil
    private lateinit var loginProvider: ILoginProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_forget_password)
        initViews()
    }

    private fun initViews() {
        toastHelper = ToastHelper()
        dialogUtil = DialogUtil(this)
        // Stored for the post-reset login in onSuccess; validateAccount looks the provider up
        // again itself.
        loginProvider = ARouter.getInstance().navigation(ILoginProvider::class.java)

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        setPageTitle("找回密码")
        btn_next.setBlueEnabled()
        btn_next.setActionText("确认")
        btn_next.setActionListener(this)
        edt_phone.enableEditing()
        btn_send_code.setOnClickListener(this)
    }

    override fun onClickHeaderLeft(view: View?) {
        super.onClickHeaderLeft(view)
        AppManager.getInstance().finishCurrentActivity()
    }

    /**
     * Disposing here stops network and timer callbacks from updating views after the activity is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
        RxUtils.dispose(captchaDisposable)
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "找回密码")
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, "找回密码")
    }

    /**
     * The back key finishes through AppManager, the same path as the header back button, and
     * returns true so the default handling is skipped.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun loadCaptcha() {
        // a captcha request is still running
        if (captchaDisposable != null && !captchaDisposable!!.isDisposed) {
            return
        }
        // The helper is given captcha_image; the returned token is stored, and a failure shows the
        // error message as a toast.
        captchaDisposable = PictureCodeHelper.fetchPictureCode(this, captcha_image)
                .subscribe(Consumer<String> { token -> captchaToken = token }, Consumer<Throwable> { throwable ->
                    toastHelper.showLong(this, ShowErrorHelper.getErrorMessage(throwable))
                })
    }

    private fun sendCode(phone: String) {
        val request = SendCodeRequest(phone)
        // The bound-phone check runs first and sendCaptcha is chained with flatMap, so no code is
        // sent if the check errors; that error goes to onError instead.
        val disposable = ApiHelper.getServiceApi().isPhoneBound(request.phone)
                .subscribeOn(Schedulers.io())
                .flatMap { ApiHelper.getServiceApi().sendCaptcha(request) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String> { toastHelper.showLong(
                        this@ForgetPasswordActivity, "验证码发送成功,请注意查收") }, object : NetworkExceptionHandler() {
                    override fun onError(throwable: Throwable) {
                        toastHelper.showLong(this@ForgetPasswordActivity, ShowErrorHelper.getErrorMessage(throwable))
                    }

                    // When the handler calls this hook, the same send is repeated with the same
                    // phone number.
                    override fun doAfterLogin() {
                        sendCode(phone)
                    }
                })
        disposables.add(disposable)
    }

    /**
     * Callbacks passed to loginProvider.requestLogin after a successful reset. The progress dialog
     * shown before the login is dismissed in onLoginSuccess and onRefreshChanged.
     */
    private val loginInterface = object : LoginInterface {
        override fun isLoggedIn(): Boolean = true

        override fun onLoginSuccess() {
            dialogUtil.dismissProgress()
        }

        override fun onLoginResult(isLogin: Boolean) {
            AppManager.getInstance().finishCurrentActivity()
        }

        // Clears every activity in AppManager, then opens the main screen at the provider's path
        // with the bundle from createMainBundle(false).
        override fun onRefreshChanged(hasLogin: Boolean) {
            dialogUtil.dismissProgress()
            AppManager.getInstance().finishAllActivities()
            val mainProvider = ARouter.getInstance().navigation(IMainProvider::class.java)
            ARouter.getInstance().build(mainProvider.mainPath)
                    .with(mainProvider.createMainBundle(false))
                    .navigation()
        }

        // Saves the login with the phone field and the MD5 of the new-password field, the same
        // hash sent in the reset request. It also sets the JPush alias from the provider id, saves
        // the current app version and returns false.
        override fun validateAccount(loginBean: String): Boolean {
            val loginProvider = ARouter.getInstance().navigation(ILoginProvider::class.java)
            loginProvider.savePasswordLogin(this@ForgetPasswordActivity, loginBean, edt_phone.text.toString(), MD5Util.md5(edt_password.text.toString()))
            JPushInterface.setAlias(this@ForgetPasswordActivity, loginProvider.getId().toInt(), loginProvider.getId().toString())
            UiDataUtil.saveNewVersion(this@ForgetPasswordActivity, StringUtils.getAppVersion(this@ForgetPasswordActivity))
            return false
        }

        override fun onLoadingChanged(isLoading: Boolean) {
            AppManager.getInstance().finishCurrentActivity()
        }

        // Shows the error, then requests a fresh picture captcha.
        override fun onError(throwable: Throwable) {
            toastHelper.showLong(this@ForgetPasswordActivity, ShowErrorHelper.getErrorMessage(throwable))
            loadCaptcha()
        }
    }

    /**
     * interval emits 0 to 58 and map turns them into 60 down to 2, so the label counts from 60s to
     * 2s over 59 ticks. onComplete then re-enables the button and restores its text and blue
     * color.
     */
    private fun startCountdown(tvSendCode: TextView) {
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(59)
                .map { 60 - it }
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe { tvSendCode.isEnabled = false }
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        tvSendCode.isEnabled = true
                        tvSendCode.text = "获取验证码"
                        tvSendCode.setTextColor(ContextCompat.getColor(this@ForgetPasswordActivity, R.color.color_blue))
                    }

                    // Adding the timer's disposable lets onDestroy stop a countdown that is still
                    // running.
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    @SuppressLint("SetTextI18n")
                    override fun onNext(t: Long) {
                        tvSendCode.text = "重新获取 ${t}s"
                        tvSendCode.setTextColor(ContextCompat.getColor(this@ForgetPasswordActivity, R.color.color_999))
                    }

                    override fun onError(e: Throwable) {
                    }
                })
    }

    override fun onClick(v: View?) {
        v?.let {
            // The countdown starts only once the phone number passes isPhoneNumber, and it runs
            // alongside the send request. It is not cancelled if the send fails.
            if (it.id == R.id.btn_send_code) {
                val phone = edt_phone.text.toString()
                if (phone.isPhoneNumber()) {
                    startCountdown(btn_send_code)
                    sendCode(phone)
                } else {
                    toastHelper.showLong(this@ForgetPasswordActivity, "请输入正确的手机号码")
                }
            }
        }
    }

    /**
     * Checks run in order and stop at the first failure: phone, code, password, confirmation, then
     * equality.
     */
    override fun checkInput(): Boolean {
        val phone = edt_phone.text.toString()
        val code = edt_code.text.toString()
        val password = edt_password.text.toString()
        val passwordVerify = edt_password_verify.text.toString()

        if (!phone.isPhoneNumber()) {
            toastHelper.showLong(this@ForgetPasswordActivity, "请输入正确的手机号码")
            return false
        }
        // Only a code of exactly six characters passes; for example, "12345" or "1234567" is
        // rejected.
        if (code.isEmpty() || code.length != 6) {
            toastHelper.showLong(this@ForgetPasswordActivity, "请输入正确的验证码")
            return false
        }

        if (!password.checkPassword()) {
            toastHelper.showLong(this@ForgetPasswordActivity, "请输入新密码，只能输入数字、英文字母和特殊字符，8-32个字符")
            return false
        }

        // The confirmation must pass the same format rule on its own before the two values are
        // compared.
        if (!passwordVerify.checkPassword()) {
            toastHelper.showLong(this@ForgetPasswordActivity, "请输入确认密码，只能输入数字、英文字母和特殊字符，8-32个字符")
            return false
        }
        if (password != passwordVerify) {
            toastHelper.showLong(this@ForgetPasswordActivity, "两次输入的密码不一致")
            return false
        }
        return true
    }

    override fun onSuccess() {
        // Hashed once here and reused for both the reset request and the follow-up login, so both
        // send the same MD5 value.
        val password = MD5Util.md5(edt_password.text.toString())
        val request = ForgetPasswordRequest().apply {
            phone = edt_phone.text.toString()
            captcha = edt_code.text.toString()
            this.password = password
        }

        val disposable = ApiHelper.getServiceApi().forgetPassword(request)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<String> {
                    // Restores the button in both the success and error branches.
                    btn_next.onSuccess()
                    // The login starts only when the success dialog is dismissed, not when the
                    // reset response arrives.
                    DialogSuccessUtil().show(this, "设置成功", DialogInterface.OnDismissListener { _ ->
                        dialogUtil.showProgress(R.string.login_tip)
                        disposables.add(loginProvider.requestLogin(this@ForgetPasswordActivity, true, loginInterface, "password", edt_phone.text.toString(), password))

                    })
                }, object : NetworkExceptionHandler() {
                    override fun onError(throwable: Throwable) {
                        btn_next.onSuccess()
                        toastHelper.showLong(this@ForgetPasswordActivity, ShowErrorHelper.getErrorMessage(throwable))

                        // A failed reset requests a new picture captcha.
                        loadCaptcha()
                    }

                    // When the handler calls this hook, the whole submission is repeated,
                    // including re-reading and re-hashing the fields.
                    override fun doAfterLogin() {
                        onSuccess()
                    }
                })
        disposables.add(disposable)
    }
}
