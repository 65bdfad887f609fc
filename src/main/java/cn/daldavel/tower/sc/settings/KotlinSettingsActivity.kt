/*
 * Settings screen that shows whether the stored user has a bound phone and a password, and sends
 * each button to its follow-up screen. onClick picks a target Intent from the current user info,
 * while logout instead opens a confirm dialog that leads to requestLogout and then
 * clearSessionAndLogin. RefreshReceiver is registered on the local broadcast bus in onCreate and
 * unregistered in onDestroy, so other screens can send ACTION_REFRESH to update both status labels
 * while this one stays open.
 */
package cn.daldavel.tower.sc.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import cn.jpush.android.api.JPushInterface
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.api.ApiClient
import cn.daldavel.tower.sc.login.LoginActivity
import cn.daldavel.tower.sc.mine.UserSpUtil
import cn.daldavel.tower.sc.models.enums.AccountType
import cn.daldavel.tower.sc.utils.PhoneUtils
import cn.daldavel.tower.sc.widget.dialog.LoadingHelper
import com.tendcloud.tenddata.TCAgent
import kotlinx.android.synthetic.main.activity_settings.*

class KotlinSettingsActivity : BaseActivity(), View.OnClickListener {

    // Kept so onDestroy can unregister the same instance that onCreate registered.
    private var refreshReceiver: RefreshReceiver? = null

    // Created in onCreate; shown when the logout request starts and dismissed in
    // clearSessionAndLogin.
    var loadingHelper: LoadingHelper? = null
        private set

    // 刷新手机绑定和密码设置状态
    inner class RefreshReceiver : BroadcastReceiver() {
        /**
         * Reads user info anew on each broadcast, so the labels reflect what the sender just
         * saved; a label whose view is null is skipped.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "ACTION_REFRESH" -> {
                    if (txt_phone != null) {
                        txt_phone.text = if (PhoneUtils.isEmpty(UserSpUtil.getInstance().userInfo.authPhone)) "未绑定" else "已绑定"
                    }
                    if (txt_password != null) {
                        // A false isHasPwd makes takeIf yield null, so the elvis falls back to
                        // 未设置; true gives 已设置.
                        txt_password.text = UserSpUtil.getInstance().userInfo.isHasPwd.takeIf { it }?.let { "已设置" } ?: "未设置"
                    }
                }
                else -> return
            }
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_settings)
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black)
        setHeaderTitle("设置")
        btn_modify_password.setOnClickListener(this)
        btn_about_us.setOnClickListener(this)
        btn_logout.setOnClickListener(this)
        btn_bind.setOnClickListener(this)
        loadingHelper = LoadingHelper(this)

        val userInfo = UserSpUtil.getInstance().userInfo
        // Phone binding is offered only to BUSINESS accounts; for any other type the row is
        // removed from the layout with GONE.
        btn_bind.visibility = if (AccountType.BUSINESS == userInfo.accountType) View.VISIBLE else View.GONE
        txt_phone.text = if (PhoneUtils.isEmpty(userInfo.authPhone)) "未绑定" else "已绑定"
        txt_password.text = if (userInfo.isHasPwd) "已设置" else "未设置"
        refreshReceiver = RefreshReceiver()
        LocalBroadcastManager.getInstance(this@KotlinSettingsActivity).registerReceiver(refreshReceiver!!, IntentFilter("ACTION_REFRESH"))
    }

    override fun onResume() {
        super.onResume()
        // Page tracking start; it is paired with onPageEnd under the same label in onPause.
        TCAgent.onPageStart(this@KotlinSettingsActivity, "设置")
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this@KotlinSettingsActivity, "设置")
    }

    override fun onClick(v: View?) {
        // Each branch yields the Intent to start, or null when nothing should open, so one
        // startActivity call at the end serves every button.
        val targetIntent = when (v?.id) {
            R.id.btn_modify_password -> {
                val userInfo = UserSpUtil.getInstance().userInfo
                // Users with a password go to the modify screen, and those without one go to
                // NotSetPasswordActivity.
                when(userInfo.isHasPwd) {
                    true -> Intent(this@KotlinSettingsActivity, KotlinModifyPasswordActivity::class.java)
                    else -> Intent(this@KotlinSettingsActivity, NotSetPasswordActivity::class.java)
                }
            }

            R.id.btn_bind -> {
                val userInfo = UserSpUtil.getInstance().userInfo
                // An empty authPhone opens the bind-only phone flow, while a bound phone opens the
                // unbind screen.
                when(PhoneUtils.isEmpty(userInfo.authPhone)) {
                    true -> PhoneActivity.createBindPhoneOnlyIntent(this@KotlinSettingsActivity)
                    else -> Intent(this@KotlinSettingsActivity, KotlinUnbindPhoneActivity::class.java)
                }
            }

            R.id.btn_about_us -> Intent(this@KotlinSettingsActivity, KotlinAboutUsActivity::class.java)

            R.id.btn_logout -> {
                showLogoutDialog()
                null
            }

            else -> null
        }
        targetIntent?.let { startActivity(it) }
    }

    private fun showLogoutDialog() {
        AlertDialog.Builder(this@KotlinSettingsActivity)
                .a(R.string.action_click_confirm_1, object : DialogInterface.OnClickListener {
                    override fun onClick(di: DialogInterface?, i: Int) {
                        di?.dismiss()
                        requestLogout()
                    }
                })
                .b(R.string.action_click_cancel, DismissOnClickListener.instance)
                .bn(R.string.info_user_logout)
                .fz()
                .show()
    }

    private fun requestLogout() {
        // Both handlers at the end of the chain call clearSessionAndLogin, so the session is
        // cleared and login opened whichever one runs; only the first also shows a toast.
        ApiClient.getInstance().logout()
                .d(a.a.i.a.zs())
                .b {
                    loadingHelper?.show(R.string.info_exit_login)
                }
                .c(a.a.a.b.a.yC())
                .a({
                    Toast.makeText(this@KotlinSettingsActivity, R.string.info_success_logout, Toast.LENGTH_SHORT).show()
                    clearSessionAndLogin()
                }, {
                    clearSessionAndLogin()
                })
    }

    private fun clearSessionAndLogin() {
        loadingHelper?.dismiss()
        val context = this@KotlinSettingsActivity
        // The alias is deleted using the user id before userInfo is set to null, because the id
        // cannot be read afterwards.
        UserSpUtil.getInstance().let {
            JPushInterface.deleteAlias(context, it.userInfo.id.toInt())
            it.userInfo = null
        }
        // LoginActivity is started before finishAllActivity closes every activity that AppManager
        // tracks, this one included.
        context.startActivity(Intent(context, LoginActivity::class.java))
        AppManager.getInstance().finishAllActivity()
    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishActivity()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (refreshReceiver != null) {
            LocalBroadcastManager.getInstance(this@KotlinSettingsActivity).unregisterReceiver(refreshReceiver!!)
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed by returning true, and the activity is closed through AppManager
        // instead of by the default handling.
        return if (KeyEvent.KEYCODE_BACK == keyCode) {
            AppManager.getInstance().finishActivity()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }
}
