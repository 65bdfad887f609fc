/*
 * Shows and saves the monitoring push settings: a switch plus email and phone fields, where
 * clicking a field opens an edit screen. initViews labels the views and wires listeners, and
 * initData then fills them from the user info provider. Switch clicks and returned edit results go
 * through setPushEnabled and then saveSettings. saveSettings sends the request and, only on
 * success, copies the values into the user info provider. Every edit screen launch uses request
 * code 50, which onActivityResult matches.
 */
package com.dorlania.module_monitor.fragment

import android.content.Intent
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.base.BaseFragment
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper
import cn.daldavel.core.utils.LogUtil
import cn.daldavel.core.utils.StringUtils

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_monitor.MonitorSettingsEditActivity
import com.dorlania.module_monitor.R
import com.dorlania.module_monitor.bean.request.MonitorPushSettingReq
import com.dorlania.module_monitor.network.ApiHelper

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.fragment_monitor_setting.*

class MonitorSettingsFragment : BaseFragment() {

    private lateinit var pushSwitch: Switch
    private lateinit var emailView: TextView
    private lateinit var phoneView: TextView

    // Collects the subscription of each save request started by saveSettings.
    private val disposables = ArrayList<Disposable>()

    override fun getContentLayoutId() = R.layout.fragment_monitor_setting

    override fun initData() {
        // emailView and phoneView are lateinit and assigned in initViews, so this must run after
        // it. The contact email is shown as the email, matching how saveSettings stores it.
        ARouter.getInstance().navigation(IUserInfoProvider::class.java).let {
            emailView.text = it.getContactEmail()
            phoneView.text = it.getUserPhone()
            setPushEnabled(it.isNotificationEnabled())
        }
    }

    override fun initViews(view: View?) {
        // The !! makes a null view throw here, which lets the following lines call view without a
        // safe call.
        view?.findViewById<TextView>(R.id.txt_push_status)!!.text = "推送状态"
        view.findViewById<TextView>(R.id.txt_push_status_hint)!!.text =
            "开启后系统将推送监控企业变化至填写的手机或邮箱"
        view.findViewById<TextView>(R.id.txt_email)!!.text = "邮箱"
        view.findViewById<TextView>(R.id.txt_phone)!!.text = "手机"
        emailView = view.findViewById(R.id.edt_email)
        phoneView = view.findViewById(R.id.edt_phone)

        emailView.setOnClickListener(this)
        phoneView.setOnClickListener(this)

        pushSwitch = view.findViewById(R.id.btn_switch)
        // By the time this runs, the click has already toggled isChecked, so isChecked is the
        // state the user asked for.
        pushSwitch.setOnClickListener {
            val email = emailView.text.toString()
            val phone = phoneView.text.toString()

            // Turning push on without any contact details asks for them first
            if (!StringUtils.isBlank(email) || !StringUtils.isBlank(phone) || !pushSwitch.isChecked) {
                setPushEnabled(pushSwitch.isChecked)
                saveSettings()
            } else {
                startActivityForResult(
                    MonitorSettingsEditActivity.createAllIntent(context!!),
                    50
                )
                // Reverts the toggle so the switch turns on only when onActivityResult receives
                // data.
                pushSwitch.isChecked = false
            }
        }
    }

    // Keeps the switch and the visibility of the contact container in step. The container is shown
    // only while push is on.
    private fun setPushEnabled(enabled: Boolean) {
        when (enabled) {
            true -> {
                pushSwitch.isChecked = true
                info_container.visibility = View.VISIBLE
            }
            false -> {
                pushSwitch.isChecked = false
                info_container.visibility = View.GONE
            }
        }
    }

    private fun saveSettings() {
        // Trimmed values are sent, and a blank one is not set on the request at all.
        val email = emailView.text.toString().trim()
        val phone = phoneView.text.toString().trim()
        val push = pushSwitch.isChecked

        MonitorPushSettingReq().also { req ->
            if (!StringUtils.isBlank(email)) {
                req.contactEmail = email
            }
            if (!StringUtils.isBlank(phone)) {
                req.phone = phone
            }
            req.push = push
            // The request runs on the io scheduler and its result is handled on the main thread. A save
            // still completes after the screen has closed; its toast is then left out.
            disposables.add(
                ApiHelper.getMonitorServiceApi().updateMonitorPush(req)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<BaseResponse<String>> {
                        // Local user info changes only after the server accepts the request. Email
                        // is stored as the contact email, and trimmed blanks are stored as they are.
                        ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                            .setContactEmail(email)
                        ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                            .setUserPhone(phone)
                        ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                            .setNotificationEnabled(push)
                        Toast.makeText(context ?: return@Consumer, "监控推送开启成功", Toast.LENGTH_SHORT)
                            .show()
                    }, object : NetworkExceptionHandler() {
                        // Calls saveSettings again, which rereads the current view values rather
                        // than reusing this req.
                        override fun doAfterLogin() {
                            saveSettings()
                        }

                        override fun onError(throwable: Throwable) {
                            LogUtil.logException(throwable)

                            // Skips the toast if the fragment no longer has a context.
                            ShowErrorHelper.showErrorToast(context ?: return, throwable)
                        }
                    })
            )
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All three launches share code 50, so a result from the switch or from either field is
        // handled the same way.
        if (50 == requestCode) {
            data?.let {
                val email = it.extras?.getString("EMAIL") ?: ""
                val phone = it.extras?.getString("PHONE") ?: ""

                // Blank or missing extras (the ?: turns a missing one into "") leave the existing
                // field text in place.
                if (!StringUtils.isBlank(email))
                    emailView.text = email

                if (!StringUtils.isBlank(phone))
                    phoneView.text = phone

                // Push is turned on and saved after any returned data, even when the edit began
                // from a field click while push was off.
                setPushEnabled(true)
                saveSettings()
            }
        }
    }

    override fun onClick(v: View?) {
        super.onClick(v)
        val id = v?.id

        when (id) {
            // Passes the current text so the edit screen starts from it.
            R.id.edt_email -> startActivityForResult(
                MonitorSettingsEditActivity.createEmailIntent(
                    context!!,
                    emailView.text.toString()
                ), 50
            )
            // Same as the email case, but for the phone field.
            R.id.edt_phone -> startActivityForResult(
                MonitorSettingsEditActivity.createPhoneIntent(
                    context!!,
                    phoneView.text.toString()
                ), 50
            )
        }
    }

}
