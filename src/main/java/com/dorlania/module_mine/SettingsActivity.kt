/*
 * Settings screen whose six entries share one onClick dispatcher: business area, recommendation,
 * update check, share, privacy policy and logout. Services are looked up as ARouter providers;
 * userInfoProvider is resolved once in onCreate and later read by logout. The update check first
 * calls getApkVersionV1 and, only on an HTTP 404, falls back to getApkVersion; both feed
 * handleUpdateInfo, which shows the upgrade dialog for a newer version and otherwise turns the
 * shared LoadingDialog into a message. Logout asks for confirmation, calls
 * ILoginProvider.requestLogout, and clears the local session whether that call succeeds or fails.
 */
package com.dorlania.module_mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast

import cn.jpush.android.api.JPushInterface
import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.ILoginProvider
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.WebViewActivity
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.bean.UpdateApkInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.extension.isNewerVersion
import cn.daldavel.core.network.ApiPathConfig
import cn.daldavel.core.network.CoreApiHelper
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.port.LogoutInterface
import cn.daldavel.core.screen.CoreShareDialogFragment
import cn.daldavel.core.upgrade.UpgradeDialogFragment
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.module_share.ShareDialogFragment

import com.alibaba.android.arouter.launcher.ARouter
import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_mine.view.LoadingDialog

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import retrofit2.HttpException

class SettingsActivity : BaseActivity(), View.OnClickListener {

    /**
     * Set in onCreate; logout dereferences it with !!, so it must be resolved before any logout
     * runs.
     */
    private var userInfoProvider: IUserInfoProvider? = null
    /**
     * This Loading is handed to ILoginProvider.requestLogout and dismissed first in logout; the
     * update check uses the separate loadingDialog instead.
     */
    private var loading: Loading? = null
    private var loadingDialog: LoadingDialog? = null

    private fun logout() {
        loading?.dismiss()
        // The push alias keyed by the user id is removed while the login state still exists, and
        // finishAllActivities comes last so navigation to the login path has already been issued.
        JPushInterface.deleteAlias(this, userInfoProvider!!.id.toInt())
        ARouter.getInstance().navigation(ILoginProvider::class.java).logout()
        val loginProvider = ARouter.getInstance().navigation(ILoginProvider::class.java)
        ARouter.getInstance().build(loginProvider.loginPath).navigation()
        AppManager.getInstance().finishAllActivities()
    }

    /**
     * Fallback endpoint, reached only when getApkVersionV1 answers 404; its result also goes
     * through handleUpdateInfo.
     */
    private fun requestLatestVersion() {

        loadingDialog?.showLoading("正在获取最新版本信息…")

        // Same threading as checkUpdate: the request runs on io, the doOnSubscribe loading text
        // and both callbacks on the main thread.
        CoreApiHelper.getServiceApi().getApkVersion()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loadingDialog?.showLoading("正在获取最新版本信息…") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    handleUpdateInfo(response.data)
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        // This restarts the whole check from the V1 endpoint rather than repeating
                        // this fallback request.
                        checkUpdate()
                    }

                    override fun onError(throwable: Throwable) {
                        // Any failure here ends with the generic message in the loading dialog; no
                        // further endpoint is tried.
                        loadingDialog?.showMessage("遇到错误")
                    }
                })
    }

    /**
     * Entry point for the upgrade button. Example: V1 answers 404 → requestLatestVersion; V1
     * answers 500 or fails without an HttpException → error message; V1 succeeds →
     * handleUpdateInfo.
     */
    private fun checkUpdate() {

        loadingDialog?.showLoading("正在获取最新版本信息…")

        CoreApiHelper.getServiceApi().getApkVersionV1()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { loadingDialog?.showLoading("正在获取最新版本信息…") }
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer { response ->
                    handleUpdateInfo(response.data)
                }, object : NetworkExceptionHandler() {
                    override fun doAfterLogin() {
                        checkUpdate()
                    }

                    override fun onError(throwable: Throwable) {
                        // Only an HttpException with code 404 takes the fallback, and the return
                        // keeps the error message from replacing the fallback's loading text.
                        if (throwable is HttpException) {
                            if (throwable.code() == 404) {
                                requestLatestVersion()
                                return
                            }
                        }
                        loadingDialog?.showMessage("遇到错误")

                    }
                })
    }

    private fun requestLogout() {
        // Both callbacks end in logout, so the local session is cleared even when the server
        // request fails; only success shows the toast. The shared Loading instance goes to the
        // provider, and logout dismisses it.
        ARouter.getInstance().navigation(ILoginProvider::class.java).requestLogout(object : LogoutInterface {
            override fun onLogoutSuccess() {
                Toast.makeText(this@SettingsActivity, R.string.info_success_logout, Toast.LENGTH_SHORT).show()
                logout()
            }

            override fun onLogoutError(e: Throwable) {
                logout()
            }
        }, loading)
    }

    /**
     * 处理升级信息并弹对应升级对话框
     */
    private fun handleUpdateInfo(upgradeInfo: UpdateApkInfo) {
        // The dialog appears only when a download URL is present and isNewerVersion, given the
        // installed version and upgradeInfo.androidVersion, returns true; a null URL alone is
        // enough to show the up-to-date message.
        if (upgradeInfo.androidDownloadUrl != null
                && isNewerVersion(StringUtils.getAppVersion(this), upgradeInfo.androidVersion)) {
            val frag = UpgradeDialogFragment()
            frag.arguments = UpgradeDialogFragment.newArguments(upgradeInfo, false)
            frag.show(supportFragmentManager, "UPGRADE_DIALOG_FRAGMENT")
            // Dismissed after the upgrade dialog is shown, so the loading dialog does not stay
            // open once the upgrade dialog is up.
            loadingDialog?.dismiss()
        } else {
            loadingDialog?.showMessage("当前已是最新版")
        }
    }

    private fun showLogoutDialog() {
        // Only the positive button calls requestLogout and records the TCAgent event; cancel just
        // closes the dialog.
        val dialog = AlertDialog.Builder(this)
                .setPositiveButton(R.string.action_click_confirm_1
                ) { dialog, _ ->
                    dialog?.dismiss()
                    requestLogout()
                    TCAgent.onEvent(this@SettingsActivity, "设置", "退出登录")
                }
                .setNegativeButton(R.string.action_click_cancel
                ) { dialog, _ ->
                    dialog?.dismiss()
                }
                .setMessage(R.string.info_user_logout)
                .create()
        dialog.show()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Both business entries first ask ISCApplicationProvider for the BUSINESS permission;
            // when that returns false the click does nothing further here.
            R.id.btn_business_area -> if (ARouter.getInstance().navigation(ISCApplicationProvider::class.java)
                    .hasApplicationPermission(PermissionEnum.BUSINESS, true)) {
                val businessArea = ARouter.getInstance().navigation(IMarketingProvider::class.java)
                // checkMarketingPermission emits a Boolean; retry() resubscribes on any error, and
                // navigation happens only when the emitted value and isMarketingVisible are both
                // true.
                businessArea.checkMarketingPermission(this, true)
                        .retry()
                        .subscribe(Consumer {
                            if (it && businessArea.isMarketingVisible) {
                                ARouter.getInstance().build(businessArea.marketingAreaCenterPath).navigation()
                            }
                        })
            }
            R.id.btn_recommend -> if (ARouter.getInstance().navigation(ISCApplicationProvider::class.java).hasApplicationPermission(PermissionEnum.BUSINESS, true)) {
                // The target route comes from ICompanyRecommendProvider's getRecommendPath.
                ARouter.getInstance().build(ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java).getRecommendPath()).navigation()
            }
            R.id.btn_upgrade -> {
                checkUpdate()
            }
            R.id.btn_share -> {
                val frag = CoreShareDialogFragment()
                // The share payload is the launcher icon, the download URL from ApiPathConfig and
                // two string resources; the arguments come from
                // ShareDialogFragment.linkShareArguments, while the dialog shown is
                // CoreShareDialogFragment.
                frag.arguments = ShareDialogFragment.linkShareArguments(R.mipmap.ic_launcher, ApiPathConfig.getAppDownloadUrl(),
                        getString(R.string.share_download_title), getString(R.string.share_download_desc))
                frag.show(supportFragmentManager, "SHARE_DIALOG_FRAGMENT_DOWNLOAD")
                TCAgent.onEvent(this@SettingsActivity, "设置", "分享")
            }
            // Opens the privacy policy URL from ApiPathConfig in WebViewActivity.
            R.id.btn_protocol -> startActivity(WebViewActivity.createIntent(this, ApiPathConfig.getPrivacyPolicyUrl(), "隐私政策"))
            R.id.btn_logout -> showLogoutDialog()
        }
    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering lets AppManager finish this screen on back and during logout.
        AppManager.getInstance().push(this)
        setContentView(R.layout.activity_settings)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        setTitleRes(R.string.menu_settings)
        // Resolved once here; logout reads it later instead of looking it up again.
        userInfoProvider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        loading = Loading(this)
        // A single dialog styled with upgrade_loading_dialog serves the loading text, the error
        // message and the up-to-date message.
        loadingDialog = LoadingDialog(this, R.style.upgrade_loading_dialog)

        findViewById<TextView>(R.id.txt_version).text = "版本号：${StringUtils.getAppVersion(this)}"
        findViewById<TextView>(R.id.btn_business_area).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_recommend).setOnClickListener(this)
        // btn_upgrade is a ConstraintLayout while the other entries are TextViews; each registers
        // this activity as listener, and onClick tells them apart by id.
        findViewById<ConstraintLayout>(R.id.btn_upgrade).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_share).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_protocol).setOnClickListener(this)
        findViewById<TextView>(R.id.btn_logout).setOnClickListener(this)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            AppManager.getInstance().finishCurrentActivity()
            // Returning true after finishing means super never handles back; every other key goes
            // to super.
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume under the same page name, so each visit gives
        // TCAgent one start and one end.
        TCAgent.onPageEnd(this, "设置")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "设置")

    }

}
