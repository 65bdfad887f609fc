/*
 * Removes the phone number bound to the account after the user confirms with the password.
 * initData masks the password field and makes the fragment the action listener of btn_unbind.
 * checkInput refuses an empty password with a toast, and onSuccess posts the password through
 * unbindPhone. A successful call clears authPhone in the user-info provider on the IO thread.
 * Then, on the main thread, it resets the button and shows a success dialog; dismissing the dialog
 * broadcasts ACTION_REFRESH and finishes the current activity. Errors reset the button and show a
 * message, and a re-login resends the request.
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

class UnbindFragment : BaseFragment(), CustomNormalButton.OnClickActionListener {

    private var toastHelper: ToastHelper? = null

    override fun getContentLayoutId(): Int {
        return R.layout.fragment_unbind_phone
    }

    override fun initViews(view: View) {

    }

    override fun initData() {
        toastHelper = ToastHelper()
        // Only the input type changes here. The hint stays as the shared layout gives it.
        view!!.findViewById<ClearEditText>(R.id.edt_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind).setBlueEnabled()
        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind)
            .setActionText(R.string.action_click_confirm_1)
        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind)
            .setActionListener(this)
    }

    /**
     * Holds the latest unbind request so onDestroyView can dispose it together with the view that
     * the callbacks reach through view!!.
     */
    private var disposable: Disposable? = null

    override fun onDestroyView() {
        super.onDestroyView()
        RxUtils.dispose(disposable)
    }

    /**
     * Returning false stops the request, and the toast tells the user why. Any non-empty text
     * passes, even "   ", because only isEmpty is tested.
     */
    override fun checkInput(): Boolean {
        val edtPassword = view!!.findViewById<ClearEditText>(R.id.edt_password)
        val password = edtPassword.text!!.toString()
        return if (password.isEmpty()) {
            toastHelper?.showLong(context, "密码不能为空")
            false
        } else {
            true
        }
    }

    /**
     * Reads the field again instead of reusing what checkInput saw, so a retry from doAfterLogin
     * sends whatever the field holds at that moment.
     */
    override fun onSuccess() {
        val edtPassword = view!!.findViewById<ClearEditText>(R.id.edt_password)
        val password = edtPassword.text!!.toString()

        disposable = ApiHelper.getServiceApi().unbindPhone(
            UnbindPhoneRequest(
                password
            )
        ).subscribeOn(Schedulers.io())
            .map {
                // This runs on the Schedulers.io() thread, only after the server call emits. A
                // failed request leaves the stored value untouched.
                ARouter.getInstance().navigation(IUserInfoProvider::class.java).authPhone = ""
                true
            }
            .observeOn(
                AndroidSchedulers.mainThread()
            ).subscribe(
                Consumer<Boolean> {
                    view!!.findViewById<CustomNormalButton>(R.id.btn_unbind).onSuccess()
                    // The dialog is shown on the fragment's activity, and the rest of the work
                    // waits until the user dismisses it.
                    DialogSuccessUtil().show(this@UnbindFragment.activity, "解绑成功", DialogInterface.OnDismissListener {
                        this@UnbindFragment.activity?.let { activity ->
                            LocalBroadcastManager.getInstance(activity)
                                .sendBroadcast(Intent("ACTION_REFRESH"))
                        }
                        // Closes only the top activity. ACTION_REFRESH is broadcast just before
                        // this, so local receivers of that action are notified first.
                        AppManager.instance.finishCurrentActivity()
                    })
                },
                object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        this@UnbindFragment.onSuccess()
                    }

                    // The button gets the same onSuccess call on failure as on success. The stored
                    // authPhone is left as it was.
                    override fun onError(value: Throwable) {
                        view!!.findViewById<CustomNormalButton>(R.id.btn_unbind).onSuccess()

                        toastHelper?.showLong(
                            activity,
                            ShowErrorHelper.getErrorMessage(value)
                        )
                    }
                })
    }
}
