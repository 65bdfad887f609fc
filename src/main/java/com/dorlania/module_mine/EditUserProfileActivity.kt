/*
 * Lets the user edit their contact name and position, prefilled from the user-info provider, and
 * saves them with an update request. Tapping the complete button runs saveProfile. It checks both
 * fields, copies the fields the form does not edit (id, company, email, phone) from the provider,
 * and sends the request on an io thread while a progress dialog shows. On success the provider is
 * updated, a local "ACTION_UPDATE_PROFILE" broadcast is sent and the page finishes; on error the
 * dialog is dismissed and a message shown. Each request's Disposable is kept in a list and
 * disposed in onDestroy, so callbacks stop with the page.
 */
package com.dorlania.module_mine

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.text.InputFilter
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.DialogUtil
import cn.daldavel.core.utils.InputManagerUtil
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.core.utils.ToastHelper
import cn.daldavel.core.view.ClearEditText
import cn.daldavel.core.view.filter.UserNameFilter
import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_mine.bean.request.UserUpdateRequest
import com.dorlania.module_mine.network.ApiHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.TypeCastException

class EditUserProfileActivity : BaseActivity() ,View.OnClickListener{
    /**
     * Created in initViews, so it is null until onCreate reaches that step; callers use safe
     * calls.
     */
    private var toastHelper: ToastHelper? = null
    private var dialogUtil: DialogUtil? = null
    /**
     * Looked up through ARouter in onCreate; it supplies the prefilled values and the fields the
     * form does not edit.
     */
    private var userProvider: IUserInfoProvider? = null
    /**
     * Every save adds its subscription here; onDestroy disposes them all, so a response arriving
     * after the page is gone does not run the dialog or finish logic.
     */
    private val disposables: ArrayList<Disposable> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with AppManager so that the later finishCurrentActivity calls in this class
        // can close it.
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_edit_profile)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        userProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        setTitleRes(R.string.action_edit_profile)
        dialogUtil = DialogUtil(this)
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.disposeAll(disposables)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back key, so the page closes only through AppManager rather
        // than through the default back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Ends the analytics page started in onResume; the page name must match the one passed to
        // onPageStart.
        TCAgent.onPageEnd(this, "修改资料")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "修改资料")
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        val systemService = getSystemService(Context.INPUT_METHOD_SERVICE)
                ?: throw TypeCastException("null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
        // The keyboard is hidden only when an input method is active, and this happens before the
        // page is closed.
        if ((systemService as InputMethodManager).isActive) {
            InputManagerUtil.hideKeyboard(this)
        }
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.btn_complete -> saveProfile()
        }
    }

    @SuppressLint("CutPasteId")
    private fun initViews() {
        toastHelper = ToastHelper()
        findViewById<TextView>(R.id.btn_complete).setOnClickListener(this)
        findViewById<ClearEditText>(R.id.edt_name).setText(userProvider?.getContact())
        findViewById<ClearEditText>(R.id.edt_position).setText(userProvider?.getContactPosition())
        val edtName = findViewById<ClearEditText>(R.id.edt_name)
        // These filters apply only to the name field; the length filter caps typing at 30
        // characters, and saveProfile's own 2..20 check still rejects longer names.
        edtName.filters = arrayOf(UserNameFilter(), InputFilter.LengthFilter(30))
    }

    private fun saveProfile() {
        // The name is trimmed before checking, so "  5ab " becomes "5ab" (length 3, in range) and
        // is then rejected for its leading digit; a one-character name such as "A" falls to the
        // else branch.
        val contact = findViewById<ClearEditText>(R.id.edt_name).text!!.toString().trim()
        // Name must be 2 to 20 characters long and must not start with a digit
        if (contact.length in 2..20){
            if ('0' <= contact[0] && '9' >= contact[0]) {
                toastHelper?.showShort(this, "姓名不能以数字开头")
            } else {
                val contactPosition = findViewById<ClearEditText>(R.id.edt_position).text!!.toString().trim()
                // A blank or whitespace-only position stops the save before any request is built.
                if(contactPosition.isEmpty()){
                    toastHelper?.showShort(this, "请输入职务")
                    return
                }
                val userUpdateRequest = UserUpdateRequest()
                userUpdateRequest.contact = contact
                userUpdateRequest.contactPosition = contactPosition
                // Fields the form does not edit are copied from the provider, so the update
                // request carries the user's existing values.
                userUpdateRequest.department = userProvider?.getUserCompany()
                val iUserInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                userUpdateRequest.id = iUserInfoProvider.getId()
                userUpdateRequest.contactEmail = userProvider?.getContactEmail()
                userUpdateRequest.phone = userProvider?.getUserPhone()
                // Progress is shown when the request is subscribed; the second subscribeOn makes
                // that doOnSubscribe run on the main thread, while the first keeps the request
                // itself on the io scheduler.
                val disposable = ApiHelper.getServiceApi().updateUser(userUpdateRequest)
                        .subscribeOn(Schedulers.io())
                        .doOnSubscribe { dialogUtil?.showProgress(R.string.info_update) }
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .map {
                            val iUserInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                            // Runs on the thread that delivered the response, writing the saved
                            // contact and position into the provider before the subscriber runs.
                            iUserInfoProvider.setContact(userUpdateRequest.contact)
                            iUserInfoProvider.setContactPosition(userUpdateRequest.contactPosition)
                        }
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({
                            val iUserInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                            iUserInfoProvider.setContact(userUpdateRequest.contact)
                            // Sent through LocalBroadcastManager, so only receivers registered in
                            // this process for this action learn that the profile changed.
                            val intent = Intent("ACTION_UPDATE_PROFILE")
                            LocalBroadcastManager.getInstance(this@EditUserProfileActivity).sendBroadcast(intent)
                            dialogUtil?.dismissProgress()
                            InputManagerUtil.hideKeyboard(this@EditUserProfileActivity)
                            AppManager.getInstance().finishCurrentActivity()
                        }, object : NetworkExceptionHandler() {
                            override fun onError(throwable: Throwable) {
                                dialogUtil?.dismissProgress()
                                // Shows the message ShowErrorHelper derives from the failure,
                                // after the progress dialog is closed.
                                ToastHelper().showLong(this@EditUserProfileActivity, ShowErrorHelper.getErrorMessage(throwable))
                            }

                            override fun doAfterLogin() {
                                // Re-runs the whole save, reading the current field values again
                                // and adding a new subscription to the list.
                                saveProfile()
                            }
                        })
                disposables.add(disposable)
            }
        }else{
            toastHelper?.showShort(this, "请输入姓名")
        }
    }
}
