/*
 * Lets the user remove the email bound to the account after confirming with the login password.
 * initData sets up the password field and makes the fragment the action listener of btn_unbind.
 * checkInput rejects an empty password. onSuccess sends the password to unbindEmail and clears the
 * stored authEmail on the IO thread, then on the main thread resets the button and shows a success
 * dialog. Dismissing that dialog broadcasts ACTION_REFRESH and finishes two activities. The
 * request subscription is held in disposable and disposed along with the view.
 */
package com.dorlania.module_mine.fragment

import android.content.DialogInterface
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.text.InputType
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.ToastHelper
import cn.daldavel.core.view.ClearEditText
import cn.daldavel.core.view.CustomNormalButton
import cn.daldavel.core.view.DialogSuccessUtil

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_mine.R
import com.dorlania.module_mine.bean.request.UnbindPhoneRequest
import com.dorlania.module_mine.network.ApiHelper

import cn.daldavel.core.IProvider.IUserInfoProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UnBindEmailFragment : BaseFragment(), CustomNormalButton.OnClickActionListener {
    private var toastHelper: ToastHelper? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_unbind_phone
    }

    override fun initViews(view: View) {

    }

    override fun initData() {
        toastHelper = ToastHelper()
        // UnbindFragment uses the same layout. This screen sets its own hint and masks the input
        // as a password.
        val edtPassword = view!!.findViewById<ClearEditText>(R.id.edt_password)
        edtPassword.hint ="请输入登录密码解绑"
        edtPassword.inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind).setBlueEnabled()
        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind)
            .setActionText(R.string.action_click_confirm_1)
        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind)
            .setActionListener(this)
    }

    private var disposable: Disposable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposable)
    }

    /**
     * Any non-empty text passes, including only spaces, because isEmpty is tested rather than
     * isBlank. When it returns false, a toast tells the user why.
     */
    override fun checkInput(): Boolean {
        val edtPassword = view!!.findViewById<ClearEditText>(R.id.edt_password)
        val password = edtPassword.text!!.toString()
        return if (password.isEmpty()) {
            toastHelper?.showLong(activity, "请输入登录密码")
            false
        } else {
            true
        }
    }

    override fun onSuccess() {
        val edtPassword = view!!.findViewById<ClearEditText>(R.id.edt_password)
        val password = edtPassword.text!!.toString()

        // Reassigned on every call, including the retry from doAfterLogin, so disposable always
        // holds the most recent request.
        disposable = ApiHelper.getServiceApi().unbindEmail(
            UnbindPhoneRequest(
                password
            )
        ).subscribeOn(Schedulers.io())
            .map {
                // This runs on the Schedulers.io() thread, after the server call emits and before
                // the switch to the main thread. The local value is only cleared once the request
                // succeeded.
                ARouter.getInstance().navigation(IUserInfoProvider::class.java).authEmail = ""
                // The mapped value is always true. The subscriber only needs to know that the call
                // succeeded.
                true
            }
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                Consumer<Boolean> {
                    // The button gets this onSuccess call here and also in onError, so it is
                    // notified whichever way the request ends.
                    view!!.findViewById<CustomNormalButton>(R.id.btn_unbind).onSuccess()
                    DialogSuccessUtil().show(this@UnBindEmailFragment.activity, "解绑成功", DialogInterface.OnDismissListener {
                        // The activity may already be gone when the dialog is dismissed. In that
                        // case the broadcast is skipped, but finishActivities still runs.
                        this@UnBindEmailFragment.activity?.let { activity ->
                            LocalBroadcastManager.getInstance(activity)
                                .sendBroadcast(Intent("ACTION_REFRESH"))
                        }
                        // Finishes two activities, whereas UnbindFragment finishes only the
                        // current one.
                        AppManager.instance.finishActivities(2)
                    })
                },
                object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // After a re-login, the whole request is built and sent again. The
                        // password field is read again through view!!, so the view must still
                        // exist.
                        this@UnBindEmailFragment.onSuccess()
                    }

                    override fun onError(value: Throwable) {
                        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind).onSuccess()

                        // The text comes from ShowErrorHelper for the error that was received.
                        toastHelper?.showLong(
                            activity,
                            ShowErrorHelper.getErrorMessage(value)
                        )
                    }
                })
    }
}
