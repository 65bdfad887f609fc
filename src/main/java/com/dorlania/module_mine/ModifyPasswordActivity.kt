/*
 * Lets the signed-in user change their password and then signs them out. The complete button reads
 * three ClearEditText fields, checks the two new entries locally, and sends the old and new
 * passwords through ApiHelper's modifyPassword call. The pending request is kept in
 * requestDisposable so onDestroy can dispose it. On success the activity dismisses progress, shows
 * a toast, hides the keyboard and calls logout, which routes to login and finishes every activity
 * AppManager holds. Going back by header or by key hides the keyboard and finishes through
 * AppManager, and onResume and onPause bracket a TCAgent page view.
 */
package com.dorlania.module_mine

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.jpush.android.api.JPushInterface
import cn.daldavel.core.IProvider.ILoginProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.extension.checkPassword
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.InputManagerUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.ToastHelper
import cn.daldavel.core.view.ClearEditText

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_mine.bean.request.ModifyPasswordRequest
import com.dorlania.module_mine.network.ApiHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ModifyPasswordActivity : BaseActivity() {
    /**
     * Holds the latest change request only; each call to modifyPassword, including the retry from
     * doAfterLogin, overwrites it, and onDestroy disposes whatever it holds last.
     */
    private var requestDisposable: Disposable? = null
    /**
     * Both helpers are created in onCreate; every use goes through a safe call, so a use while one
     * is unset does nothing instead of throwing.
     */
    private var dialogUtil: DialogUtil? = null
    private var toastHelper: ToastHelper? = null

    private fun submitPasswordChange() {
        // Only the two new-password fields are read up front; the old password in field 0 is read
        // only after both checks pass.
        val password1 = findViewById<ClearEditText>(R.id.edt_modify_password_1).text.toString()
        val password2 = findViewById<ClearEditText>(R.id.edt_modify_password_2).text.toString()

        // The checks run in order and stop at the first failure, so one tap gives at most one
        // toast and sends no request; the match is tested only once the first entry passes
        // checkPassword.
        if (!password1.checkPassword()) {
            toastHelper?.showLong(this, "请输入包含字母、数字和特殊字符的8-32位的密码")
        } else if (password1 != password2) {
            toastHelper?.showLong(this, "两次输入的新密码不一致")
        } else {
            val password0 = findViewById<ClearEditText>(R.id.edt_modify_password_0).text.toString()
            // Arguments go new first, then old, matching modifyPassword's parameter order.
            modifyPassword(password1, password0)
        }
    }

    /**
     * Ends the session after a successful change. It removes the push alias keyed by the user id,
     * clears login state through the provider, opens the login route and finishes
     * every activity AppManager holds. The !! throws if IUserInfoProvider does not resolve.
     */
    private fun logout() {
        val userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        JPushInterface.deleteAlias(this, userInfoProvider!!.id.toInt())
        ARouter.getInstance().navigation(ILoginProvider::class.java).logout()
        val loginProvider = ARouter.getInstance().navigation(ILoginProvider::class.java)
        ARouter.getInstance().build(loginProvider.loginPath).navigation()
        AppManager.getInstance().finishAllActivities()
    }


    private fun modifyPassword(newPassword: String, oldPassword: String) {
        val request = ModifyPasswordRequest()
        request.setNewPw(newPassword)
        request.setOldPw(oldPassword)
        // The first subscribeOn puts the network call on the io scheduler, the later
        // subscribeOn(mainThread) makes the doOnSubscribe progress dialog run on the main thread,
        // and observeOn delivers both callbacks there.
        requestDisposable = ApiHelper.getServiceApi().modifyPassword(request).subscribeOn(Schedulers.io())
                .doOnSubscribe { dialogUtil?.showProgress(R.string.info_update) }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // Success path: progress is dismissed before the toast, the keyboard is hidden
                    // while this activity still exists, and logout comes last because it finishes
                    // every activity.
                    dialogUtil?.dismissProgress()
                    toastHelper?.showLong(this, "修改成功")
                    InputManagerUtil.hideKeyboard(this@ModifyPasswordActivity)
                    logout()
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // Replays the same request with the captured passwords.
                        modifyPassword(newPassword, oldPassword)
                    }

                    override fun onError(e: Throwable) {
                        // Failure leaves the typed fields in place and shows the message
                        // ShowErrorHelper builds from the throwable.
                        dialogUtil?.dismissProgress()
                        toastHelper?.showLong(this@ModifyPasswordActivity, ShowErrorHelper.getErrorMessage(e))
                    }
                })
    }

    override fun onClickHeaderLeft(v: View?) {
        InputManagerUtil.hideKeyboard(this@ModifyPasswordActivity)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering here lets AppManager's finishCurrentActivity and finishAllActivities, used
        // by back and by logout, reach this activity.
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_modify_password)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        setTitleRes(R.string.action_modify_password)
        dialogUtil = DialogUtil(this)
        toastHelper = ToastHelper()

        findViewById<ClearEditText>(R.id.edt_modify_password_0).enableEditing()
        findViewById<TextView>(R.id.btn_complete).setOnClickListener {
            submitPasswordChange()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing stops the success and error callbacks from touching dialogs or calling logout
        // after the activity is gone.
        RxUtils.dispose(requestDisposable)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            // Back hides the keyboard and finishes through AppManager, then still passes the key
            // on to super.
            InputManagerUtil.hideKeyboard(this@ModifyPasswordActivity)
            AppManager.getInstance().finishCurrentActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume under the same page name, so TCAgent sees one start
        // and one end per visit.
        TCAgent.onPageEnd(this, "修改密码")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "修改密码")

    }

}
