/*
 * Shows the signed-in user's profile page, with the bound phone number and email in masked form or
 * "未绑定" when empty, and opens screens to change the password, edit the profile and bind or unbind
 * phone and email. updateBindingViews reads the current values from an IUserInfoProvider found
 * through ARouter. It runs in every onResume and whenever an "ACTION_UPDATE_PROFILE" or
 * "ACTION_REFRESH" local broadcast arrives. onClick uses the provider stored by the last refresh
 * to pick between bind and unbind screens. The activity is pushed onto AppManager's stack in
 * onCreate, and both the header back button and the back key close it through AppManager.
 */
package com.dorlania.module_mine

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.LocalBroadcastManager
import android.view.KeyEvent
import android.view.View
import android.widget.TextView

import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.extension.desensitize
import cn.daldavel.core.extension.isEmptyOrNull

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent

class BaseProfileActivity : BaseActivity(), View.OnClickListener {

    /**
     * Stays null until the first updateBindingViews call in onResume; onClick's !! relies on that
     * refresh having run before any click.
     */
    private var userInfoProvider: IUserInfoProvider? = null
    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    private var updateReceiver: UpdateBroadcastReceiver? = null

    /**
     * The provider is looked up again on each refresh.
     */
    private fun updateBindingViews() {
        userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        findViewById<TextView>(R.id.txt_phone).text =
                if (userInfoProvider!!.authPhone.isEmptyOrNull()) {
                    "未绑定"
                } else {
                    // A non-empty phone number is masked by desensitize with arguments 3 and 4;
                    // the email below uses 3 and 3.
                    userInfoProvider!!.authPhone.desensitize(3, 4)
                }

        findViewById<TextView>(R.id.txt_email).text =
                if (userInfoProvider!!.authEmail.isEmptyOrNull()) {
                    "未绑定"
                } else {
                    userInfoProvider!!.authEmail.desensitize(3, 3)
                }

        // The titles use the same empty checks as onClick, so "绑定" or "解绑" in the label matches
        // the screen a tap opens.
        findViewById<TextView>(R.id.txt_phone_title).text =
                if (userInfoProvider!!.authPhone.isEmptyOrNull()) "绑定手机号" else "解绑手机号"
        findViewById<TextView>(R.id.txt_email_title).text =
                if (userInfoProvider!!.authEmail.isEmptyOrNull()) "绑定邮箱" else "解绑邮箱"

        // Listeners are set again on every refresh, which only replaces the same listener.
        findViewById<TextView>(R.id.btn_modify_password).setOnClickListener(
                this@BaseProfileActivity)
        findViewById<TextView>(R.id.btn_edit_profile).setOnClickListener(this@BaseProfileActivity)
        findViewById<ConstraintLayout>(R.id.btn_bind_email).setOnClickListener(
                this@BaseProfileActivity)
        findViewById<ConstraintLayout>(R.id.btn_bind_phone).setOnClickListener(
                this@BaseProfileActivity)
    }

    override fun onClick(v: View) {

        // Ids other than the four handled ones give null, and nothing is started.
        val intent: Intent? = if (v.id == R.id.btn_modify_password) {
            Intent(this, ModifyPasswordActivity::class.java)
        } else if (v.id == R.id.btn_edit_profile) {
            Intent(this, EditUserProfileActivity::class.java)
        } else if (v.id == R.id.btn_bind_phone) {
            // Bind or unbind is decided from the stored provider's value at click time, so a
            // change not yet refreshed opens the old choice.
            if (userInfoProvider!!.authPhone.isEmptyOrNull()) {
                PhoneActivity.newBindIntent(this@BaseProfileActivity)
            } else {
                PhoneActivity.newUnbindIntent(this@BaseProfileActivity)
            }
        } else if (v.id == R.id.btn_bind_email) {
            if (userInfoProvider!!.authEmail.isEmptyOrNull()) {
                EmailActivity.createBindIntent(this)
            } else {
                EmailActivity.createUnbindIntent(this)
            }
        } else {
            null
        }

        if (intent != null) {
            startActivity(intent)
        }
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        // Closing goes through AppManager so its stack, pushed in onCreate, drops this activity.
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushing registers this activity as the current one that finishCurrentActivity later
        // closes.
        AppManager.getInstance().push(this)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        setTitleRes(R.string.menu_profile)
        setContentView(R.layout.activity_base_profile)

        updateReceiver = UpdateBroadcastReceiver()
        // One receiver handles both actions, and onReceive checks the action again.
        LocalBroadcastManager.getInstance(this)
                .registerReceiver(updateReceiver!!, IntentFilter("ACTION_UPDATE_PROFILE").apply {
                    addAction("ACTION_REFRESH")
                })
    }

    override fun onDestroy() {
        super.onDestroy()
        // If onCreate never got as far as creating the receiver, there is nothing to unregister.
        if (updateReceiver == null) return
        LocalBroadcastManager.getInstance(this)
                .unregisterReceiver(updateReceiver!!)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The back key is consumed and the page is finished through AppManager instead of by
        // default handling; other keys go to the superclass.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // The page name must match the one given to onPageStart in onResume so the tracker pairs
        // the two calls.
        TCAgent.onPageEnd(this, "基本信息")
    }

    override fun onResume() {
        super.onResume()
        // Starts page tracking and then refreshes the views, so edits made on screens opened from
        // here show up on return.
        TCAgent.onPageStart(this, "基本信息")
        // refresh
        updateBindingViews()
    }

    inner class UpdateBroadcastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            // The filter already limits delivery to these two actions; either one refreshes the
            // bound-account views.
            if (intent.action == "ACTION_UPDATE_PROFILE" || intent.action == "ACTION_REFRESH") {
                updateBindingViews()
            }
        }
    }
}
