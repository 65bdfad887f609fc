/*
 * Lets the user bind an email address using an emailed verification code. Tapping the send-code
 * button validates the address and requests a code. On success it starts a 120-second countdown
 * that locks that button. The bind action checks both fields in checkInput. onSuccess then posts a
 * BindEmailRequest, saves the address as the auth email, shows a success dialog and closes the
 * screen. Every Rx subscription goes into the shared disposables list, which is released in
 * onDestroyView.
 */
package com.dorlania.module_mine.fragment

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.view.View

import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.utils.ToastHelper
import cn.daldavel.core.view.CustomNormalButton
import cn.daldavel.core.view.DialogSuccessUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_mine.R
import com.dorlania.module_mine.bean.request.BindEmailRequest
import com.dorlania.module_mine.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_bind_email.*

class BindEmailFragment : BaseFragment(), CustomNormalButton.OnClickActionListener {
    private var toastHelper: ToastHelper? = null
    // Collects every subscription made by this fragment so onDestroyView can dispose them
    // together.
    private var disposables = mutableListOf<Disposable>()
    override fun getContentLayoutId() = R.layout.fragment_bind_email

    override fun initData() {
        toastHelper = ToastHelper()
        // A fresh list each time data is set up, so entries from an earlier view are not carried
        // over.
        disposables = mutableListOf()

        edt_email.setText(ARouter.getInstance().navigation(IUserInfoProvider::class.java).getContactEmail())
        // Places the cursor after the pre-filled contact email.
        edt_email.setSelection(edt_email.length())


        btn_send_code.setOnClickListener(this)
        btn_bind.setBlueEnabled()
        btn_bind.setActionText(R.string.action_click_confirm_1)
        // The bind button reports through the action listener, not onClick, which only handles the
        // send-code button.
        btn_bind.setActionListener(this)
    }

    override fun initViews(view: View) {
    }

    private fun sendVerifyCode(email: String) {
        val disposable = ApiHelper.getServiceApi().getEmailCaptcha(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    toastHelper?.showLong(context, "验证码发送成功,请注意查收")
                    startTimer()
                }, object : NetworkExceptionHandler() {
                    override fun onError(throwable: Throwable) {
                        toastHelper?.showLong(activity, ShowErrorHelper.getErrorMessage(throwable))
                    }

                    override fun doAfterLogin() {
                        // Repeats the same captcha request for the same address when the handler
                        // calls doAfterLogin.
                        sendVerifyCode(email)
                    }
                })
        disposables.add(disposable)
    }

    private fun startTimer() {
        val maxSecond = 120L
        // Emits ticks 0 to 119, which are mapped to 120 down to 1, so the label reads 120s first
        // and 1s last. On completion the button is re-enabled and its text reset.
        val disposable = Observable.interval(0L, 1, TimeUnit.SECONDS)
                .take(maxSecond)
                .subscribeOn(Schedulers.io())
                .map { maxSecond.minus(it) }
                .doOnSubscribe {
                    // Runs on the main thread because of the subscribeOn(mainThread) below it, and
                    // locks the button before the first tick.
                    btn_send_code.setEnabled(false)
                    btn_send_code.setSelected(true)
                }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    btn_send_code.setText(String.format(Locale.CHINA, "重新获取 %ds", it))
                }, {}, {
                    btn_send_code.setEnabled(true)
                    btn_send_code.setSelected(false)
                    btn_send_code.setText("重新获取")
                })

        disposables.add(disposable)
    }

    override fun onClick(view: View?) {
        super.onClick(view)
        when (view?.id) {
            R.id.btn_send_code -> {
                //获取验证码
                val email = edt_email.text.toString()
                // Empty input is checked separately so it gets a different message than a
                // malformed address.
                if (email.isEmpty()) {
                    toastHelper?.showLong(activity, "请输入邮箱")
                    return
                }
                if (!StringUtils.isEmail(email)) {
                    toastHelper?.showLong(activity, "请输入正确的邮箱")
                    return
                }
                sendVerifyCode(email)
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops pending requests and the countdown so their callbacks no longer touch the
        // destroyed views.
        RxUtils.disposeAll(disposables)
    }

    // Stops at the first failed check with a toast. The code is only checked for being non-empty,
    // not for its format.
    override fun checkInput(): Boolean {
        //校验邮箱
        if (!StringUtils.isEmail(edt_email.text.toString())) {
            toastHelper?.showLong(context, "请输入正确的邮箱")
            return false
        }

        //校验验证码
        if (edt_code.text.toString().isEmpty()) {
            toastHelper?.showLong(context, "请输入正确的验证码")
            return false
        }
        return true
    }

    override fun onSuccess() {
        val captcha = edt_code.text.toString()
        val email = edt_email.text.toString()
        val request = BindEmailRequest(captcha, email)

        val disposable = ApiHelper.getServiceApi().bindEmail(request)
                .subscribeOn(Schedulers.io())
                .map {
                    // Runs on the io thread once the bind call emits, and stores the address that
                    // was actually sent.
                    ARouter.getInstance().navigation(IUserInfoProvider::class.java).setAuthEmail(request.email)
                    true
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    btn_bind.onSuccess()
                    DialogSuccessUtil().show(activity, "绑定成功", DialogInterface.OnDismissListener {
                        activity?.let {
                            // Tells local receivers of ACTION_REFRESH to reload before this
                            // activity is finished.
                            LocalBroadcastManager.getInstance(it).sendBroadcast(Intent("ACTION_REFRESH"))
                        }

                        AppManager.getInstance().finishCurrentActivity()
                    })
                }, object : NetworkExceptionHandler() {
                    override fun onError(throwable: Throwable) {
                        // The button receives the same onSuccess call on failure as after a
                        // successful bind.
                        btn_bind.onSuccess()
                        toastHelper?.showLong(activity, ShowErrorHelper.getErrorMessage(throwable))
                    }

                    override fun doAfterLogin() {
                        // Reruns the whole bind, rereading both fields, when the handler calls
                        // doAfterLogin.
                        onSuccess()
                    }
                })

        disposables.add(disposable)
    }
}
