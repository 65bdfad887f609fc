/*
 * Shows the about screen with the installed version name and lets the user check the server for a
 * newer build. A tap on the update button disposes any request still held in subscription, then
 * checkUpdate starts a new one. Its result either opens UpgradeDialogFragment or turns the loading
 * dialog into a message. onDestroy disposes the same subscription, and the back key and the header
 * back button both close the screen through AppManager.
 */
package cn.daldavel.tower.sc.settings

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.api.ApiHelper
import cn.daldavel.tower.sc.api.RequestCallback
import cn.daldavel.tower.sc.models.response.UpdateApkInfo
import cn.daldavel.tower.sc.settings.dialog.UpgradeDialogFragment
import cn.daldavel.tower.sc.utils.PhoneUtils
import cn.daldavel.tower.sc.views.widgets.LoadingTipDialog

class KotlinAboutUsActivity : BaseActivity() {
    /**
     * Created on the first getCachedView call; maps a view id to the view already found for it.
     */
    private var viewCache: MutableMap<Int, View>? = null

    private var loadingDialog: LoadingTipDialog? = null
    /**
     * Holds the running update request so that the button handler and onDestroy can dispose it.
     */
    private var subscription: a.a.b.b_2? = null

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            AppManager.getInstance().finishActivity()
            // Returning true consumes the back key, so super does not handle it a second time
            // after AppManager has finished the screen.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_about_us)
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black)
        setPageTitle("关于我们")
        loadingDialog = LoadingTipDialog(this, R.style.upgrade_loading_dialog)
        (getCachedView(R.id.txt_version) as TextView).text = PhoneUtils.getVersionName(this)
        findViewById<View>(R.id.btn_update).setOnClickListener {
            // Disposing first means two quick taps leave only the newest request able to change
            // the loading dialog.
            RxUtils.dispose(subscription)
            checkUpdate()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        RxUtils.dispose(subscription)
    }

    private fun checkUpdate() {
        loadingDialog?.showLoading("正在获取最新版本信息…")
        subscription = ApiHelper.createService()
                .updateInfo
                .d(a.a.i.a_2.zs())
                .b { loadingDialog?.showLoading("正在获取最新版本信息…") }
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a({ info: UpdateApkInfo ->
                    if (info.androidDownloadUrl != null && PhoneUtils.isUpdateAvailable(PhoneUtils.getVersionName(this@KotlinAboutUsActivity), info.androidVersion)) {
                        // Reached only when the server gives a download URL and
                        // PhoneUtils.isUpdateAvailable accepts the installed and server versions.
                        val upgradeDialog = UpgradeDialogFragment()
                        upgradeDialog.arguments = UpgradeDialogFragment.createArguments(info, false)
                        upgradeDialog.show(supportFragmentManager, "UPGRADE_DIALOG_FRAGMENT")
                        // The loading dialog is dismissed only on this branch; the other branch
                        // reuses the same dialog to show its result text.
                        loadingDialog?.dismiss()
                    } else {
                        // A null download URL and a version that isUpdateAvailable rejects both
                        // end here.
                        loadingDialog?.showMessage("当前已是最新版")
                    }
                }, object : RequestCallback() {
                    override fun onError(e: Throwable) {
                        loadingDialog?.showMessage("遇到错误")
                    }

                    override fun doAfterLogin() {
                        // Runs the whole check again after login, which shows the loading text
                        // again and replaces subscription.
                        checkUpdate()
                    }
                })
    }

    /**
     * The first call for an id runs findViewById and stores the view; later calls with that id
     * return the stored view without a new lookup.
     */
    fun getCachedView(id: Int): View? {
        viewCache = viewCache ?: mutableMapOf()
        return viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }
}
