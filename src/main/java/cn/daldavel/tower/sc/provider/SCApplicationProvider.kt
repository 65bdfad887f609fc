/*
 * Routes home-screen and company-detail actions to other modules through ARouter, after checking
 * the current user's permission list. openHomeApplication maps each HomeApplicationItem to a route
 * path from a module provider and navigates only when that path is non-empty. Some branches
 * navigate by themselves, open a marketing HTML page or start asynchronous work, and return null
 * or "" instead. openApplication checks a PermissionEnum against the user's permissions and the
 * company application set, then opens a route with a bundle holding the company info and the
 * permission. checkPermissionWithToast is the shared gate and reads mContext, so init should run
 * before reason texts are shown.
 */
package cn.daldavel.tower.sc.provider

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.widget.Toast

import cn.daldavel.core.HtmlMarketingActivity
import cn.daldavel.core.IProvider.IAntiFraudProvider
import cn.daldavel.core.IProvider.IBuildScanProvider
import cn.daldavel.core.IProvider.ICarProvider
import cn.daldavel.core.IProvider.ICompanyRecommendProvider
import cn.daldavel.core.IProvider.IIdCheckProvider
import cn.daldavel.core.IProvider.IInvestigationProvider
import cn.daldavel.core.IProvider.IKnowledgeProvider
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.IProvider.IMonitorProvider
import cn.daldavel.core.IProvider.INetworkChartProvider
import cn.daldavel.core.IProvider.IPersonCheckProvider
import cn.daldavel.core.IProvider.IReportProvider
import cn.daldavel.core.IProvider.ISCApplicationProvider
import cn.daldavel.core.IProvider.ISearchProvider
import cn.daldavel.core.IProvider.IStrategyMapProvider
import cn.daldavel.core.IProvider.ITaxAnalysisProvider
import cn.daldavel.core.IProvider.ITaxCheckProvider
import cn.daldavel.core.IProvider.IUserInfoProvider
import cn.daldavel.core.app.AppContentWrapper
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.HomeApplicationItem
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.core.bean.enums.SearchType
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.fragments.dialog.ModuleSwitchDialogFragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter registers this provider under this path, so callers fetch it through the router instead
 * of constructing it.
 */
@Route(path = "/app/SCApplicationProvider")
class SCApplicationProvider : ISCApplicationProvider {

    /**
     * Set only by init; checkPermissionWithToast uses it to resolve the module name shown in
     * reason texts.
     */
    @JvmField
    var mContext: Context? = null

    /**
     * Works in three stages: a null item shows a toast and stops; an item whose permission the
     * user lacks stops after the generic toast; otherwise the when picks a path. Branches that
     * return null or "" have already navigated, opened a marketing page or started asynchronous
     * work, and the final check skips navigation for them.
     */
    override fun openHomeApplication(item: HomeApplicationItem?) {
        // A null item gets the same text as the generic not-enabled message in
        // checkPermissionWithToast.
        if (item == null) {
            Toast.makeText(
                AppContentWrapper.getInstance().appContext,
                "抱歉，您未开通此项服务，暂时无法使用",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // showReason is false, so the toast always uses the generic text even though
        // item.permission is known.
        if (!checkPermissionWithToast(item.permission, showToast = true, showReason = false)) {
            return
        }
        val path = when (item) {
            // Logged-in users get the tax check route. Others get a marketing HTML page on the
            // current activity, and returning null stops a second navigation; if there is no
            // current activity, nothing opens.
            HomeApplicationItem.TAX_CHECK -> {
                if (ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                    .isUserLoggedIn()
                ) {
                    val provider =
                        ARouter.getInstance().navigation(ITaxCheckProvider::class.java)
                    provider.getTaxCheckPath()
                } else {
                    AppManager.getInstance().currentActivity()?.run {
                        HtmlMarketingActivity.openTaxCheck(this)
                    }
                    null
                }
            }

            // Same login gate as TAX_CHECK, but the target is the tax analysis route or the
            // operate index marketing page.
            HomeApplicationItem.OPERATE_INDEX -> {
                if (ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                    .isUserLoggedIn()
                ) {
                    val provider =
                        ARouter.getInstance().navigation(ITaxAnalysisProvider::class.java)
                    provider.getTaxAnalysisPath()
                } else {
                    AppManager.getInstance().currentActivity()?.run {
                        HtmlMarketingActivity.openOperateIndex(this)
                    }
                    null
                }
            }
            // Unlike the two branches above, this gate tests isUserBound rather than
            // isUserLoggedIn.
            HomeApplicationItem.INVESTIGATION -> {
                if (ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                        .isUserBound()
                ) {
                    val provider =
                        ARouter.getInstance().navigation(IInvestigationProvider::class.java)
                    provider.investigationPath
                } else {
                    AppManager.getInstance().currentActivity()?.run {
                        HtmlMarketingActivity.openInvestigation(this)
                    }
                    null
                }
            }

            // Navigates here because the search route needs a bundle from the search provider
            // (type INDIVIDUAL, the individual hint string, REPORT permission). Returning null
            // stops the final step from opening the same route again without that bundle.
            HomeApplicationItem.INDIVIDUAL_BUSINESS -> {
                val provider = ARouter.getInstance().navigation(ISearchProvider::class.java)
                val postcard = ARouter.getInstance().build(provider.getSearchPath())
                postcard.with(provider.createSearchBundle(
                    SearchType.INDIVIDUAL,
                    R.string.info_search_hint_individual,
                    PermissionEnum.REPORT
                ))
                postcard.navigation()
                null
            }

            // The four monitor and warning items all use IMonitorProvider, each through its own
            // path getter.
            HomeApplicationItem.MONITOR_COMPANY -> {
                val provider = ARouter.getInstance().navigation(IMonitorProvider::class.java)
                provider.getMonitorListPath()
            }

            HomeApplicationItem.EARLY_WARN_COMPANY -> {
                val provider = ARouter.getInstance().navigation(IMonitorProvider::class.java)
                provider.getAlertListPath()
            }

            HomeApplicationItem.MONITOR_SETTING -> {
                val provider = ARouter.getInstance().navigation(IMonitorProvider::class.java)
                provider.getMonitorSettingsPath()
            }

            HomeApplicationItem.EARLY_WARN_RULE -> {
                val provider = ARouter.getInstance().navigation(IMonitorProvider::class.java)
                provider.getAlertRulePath()
            }

            // These three helpers always return "", so the final step never navigates for them;
            // any navigation happens later in their subscribers.
            HomeApplicationItem.NEW_ENT_SCAN -> startNewCompany()

            HomeApplicationItem.HIGH_QUALITY_ENT_RECOMMEND -> startQualityCompanyActivity()

            HomeApplicationItem.TRADE_AREA_PORTRAIT -> startTradeAreaPortrait()

            HomeApplicationItem.NEAR_ENT -> {
                val provider = ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java)
                provider.getNearbyPath()
            }

            HomeApplicationItem.RISK_SCAN -> {
                val provider = ARouter.getInstance().navigation(IAntiFraudProvider::class.java)
                provider.getAntiFraudMainPath()
            }

            HomeApplicationItem.REPORT -> {
                val provider = ARouter.getInstance().navigation(IReportProvider::class.java)
                provider.getReportMainPath()
            }

            HomeApplicationItem.ID_CHECK -> {
                val provider = ARouter.getInstance().navigation(IIdCheckProvider::class.java)
                provider.getIdCheckPath()
            }

            HomeApplicationItem.PERSON_CHECK -> {
                val provider = ARouter.getInstance().navigation(IPersonCheckProvider::class.java)
                provider.getPersonCheckPath()
            }

            HomeApplicationItem.CAR -> {
                val provider = ARouter.getInstance().navigation(ICarProvider::class.java)
                provider.getCarPath()
            }

            HomeApplicationItem.NETWORK -> {
                val provider =
                    ARouter.getInstance().navigation(INetworkChartProvider::class.java)
                provider.getNetworkChartPath()
            }

            // The three knowledge items share IKnowledgeProvider and differ only in the path
            // getter.
            HomeApplicationItem.REPOSITORY_CONTENT_BUSINESS -> {
                val provider = ARouter.getInstance().navigation(IKnowledgeProvider::class.java)
                provider.getBusinessKnowledgePath()
            }
            HomeApplicationItem.REPOSITORY_CONTENT_INDUSTRY -> {
                val provider = ARouter.getInstance().navigation(IKnowledgeProvider::class.java)
                provider.getIndustryPolicyPath()
            }
            HomeApplicationItem.REPOSITORY_CONTENT_MARKET -> {
                val provider = ARouter.getInstance().navigation(IKnowledgeProvider::class.java)
                provider.getMarketingSkillsPath()
            }

            HomeApplicationItem.STRATEGY_MAP -> {
                val provider =
                    ARouter.getInstance().navigation(IStrategyMapProvider::class.java)
                provider.getStrategyMapPath()
            }

            else -> ""
        }
        // isNullOrEmpty covers both kinds of return: INDIVIDUAL_BUSINESS gives null and
        // NEW_ENT_SCAN gives "", so neither navigates here. Items the when does not list also fall
        // to "" and do nothing.
        if (!path.isNullOrEmpty()) {
            ARouter.getInstance().build(path).navigation()
        }
    }

    /**
     * Always builds the dialog with hasPermission false, whatever the user's real permissions are.
     */
    override fun createApplicationDialog(
        pe: PermissionEnum?,
        companyInfo: CompanyInfo
    ): DialogFragment {
        return createPermissionDialog(pe, companyInfo, false)
    }

    /**
     * The order matters: the null check, then the user's permission list with a reason toast, then
     * membership in the company application set. A permission the user holds but that is outside
     * that set still shows the company message and stops.
     */
    override fun openApplication(pe: PermissionEnum?, companyInfo: CompanyInfo) {
        if (pe == null) {
            Toast.makeText(
                AppContentWrapper.getInstance().appContext,
                "暂无企业查询权限，无法进行跳转",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // showReason is true, so on failure the toast names the module through pe.resTypeName.
        if (!checkPermissionWithToast(pe, showToast = true, showReason = true)) {
            return
        }
        if (!isCompanyPermission(pe)) {
            Toast.makeText(
                AppContentWrapper.getInstance().appContext,
                "暂无企业查询权限，无法进行跳转",
                Toast.LENGTH_SHORT
            ).show()
            return
        }
        // RISK_SCAN opens the anti-fraud help URL; every other company permission opens the
        // company module activity. Both get the same bundle.
        if (PermissionEnum.RISK_SCAN == pe) {
            val provider = ARouter.getInstance().navigation(IAntiFraudProvider::class.java)
            val postcard = ARouter.getInstance().build(provider.getAntiFraudHelpUrl())
            postcard.with(buildCompanyBundle(pe, companyInfo))
            postcard.navigation()
        } else {
            val path = getCompanyModulePath()
            val postcard = ARouter.getInstance().build(path)
            postcard.with(buildCompanyBundle(pe, companyInfo))
            postcard.navigation()
        }
    }

    /**
     * Must run before reason toasts are wanted, since they read the module name through this
     * context.
     */
    override fun init(context: Context?) {
        mContext = context
    }

    /**
     * Checks without a reason text; passing false for showToast makes the check silent.
     */
    override fun hasApplicationPermission(pe: PermissionEnum?, showToast: Boolean): Boolean {
        return checkPermissionWithToast(pe, showToast = showToast, showReason = false)
    }

    /**
     * Fixed route used by openApplication for every company permission except RISK_SCAN.
     */
    fun getCompanyModulePath(): String {
        return "/module/CompanyModuleActivity"
    }

    /**
     * The receiving screen reads these two keys. The company info goes in as a Parcelable and may
     * be null; the permission enum goes in as a Serializable.
     */
    fun buildCompanyBundle(pe: PermissionEnum?, info: CompanyInfo?): Bundle {
        val bundle = Bundle()
        bundle.putParcelable("BUNDLE_KEY_COMPANY_INFO", info)
        bundle.putSerializable("BUNDLE_KEY_APPLICATION_TYPE", pe)
        return bundle
    }

    /**
     * Passes only when the user's permission list contains pe, so a null pe passes only if that
     * list holds null. On failure the text is generic by default; with showReason it becomes the
     * company text for a null pe, or a formatted text naming the module. The toast appears only
     * when showToast is true, and the result is false either way.
     */
    fun checkPermissionWithToast(
        pe: PermissionEnum?,
        showToast: Boolean,
        showReason: Boolean
    ): Boolean {
        val provider = ARouter.getInstance().navigation(IUserInfoProvider::class.java)
        val hasPermission = provider.getPermissionList()
            .contains(pe)
        if (hasPermission) {
            return true
        }
        var hintText = "抱歉，您未开通此项服务，暂时无法使用"
        if (pe == null) {
            if (showReason) {
                hintText = "暂无企业查询权限，无法进行跳转"
            }
        } else {
            if (showReason) {
                // The module name is read through mContext, which init sets.
                hintText = String.format(
                    "未开通%1\$s的功能，无法进行跳转",
                    mContext?.getString(pe.resTypeName)
                )
            }
        }

        // The toast uses the application context from AppContentWrapper, not mContext, so it shows
        // even when init has not run.
        if (showToast) {
            Toast.makeText(
                AppContentWrapper.getInstance().appContext,
                hintText,
                Toast.LENGTH_SHORT
            ).show()
        }
        return false
    }

    /**
     * newArguments packs the permission, company info and flag into the layout the dialog expects;
     * createApplicationDialog reaches here with the flag false.
     */
    override fun createPermissionDialog(
        permissionEnum: PermissionEnum?,
        info: CompanyInfo?,
        hasPermission: Boolean
    ): DialogFragment {
        val fragment = ModuleSwitchDialogFragment()
        fragment.arguments =
            ModuleSwitchDialogFragment.newArguments(permissionEnum, info, hasPermission)
        return fragment
    }

    /**
     * True only when pe is in PermissionEnum.companyApplications(); openApplication uses it after
     * the user permission check.
     */
    fun isCompanyPermission(pe: PermissionEnum?): Boolean {
        return PermissionEnum.companyApplications().contains(pe)
    }

    // Navigation happens in the subscriber; the empty path keeps the caller from navigating.
    @SuppressLint("CheckResult")
    fun startNewCompany(): String {
        // The marketing check gets the current activity and true; retry() resubscribes after an
        // error. With no current activity nothing is checked and "" is still returned.
        val provider = ARouter.getInstance().navigation(IMarketingProvider::class.java)
        AppManager.getInstance().currentActivity()?.let {
            provider.checkMarketingPermission(it, true).retry().subscribe { hasPermission ->
                if (hasPermission) {
                    // Only a true emission opens the new company recommend route; false does
                    // nothing here.
                    ARouter.getInstance()
                        .build(
                            ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java)
                                .getNewCompanyRecommendPath()
                        ).navigation()
                }
            }
        }
        return ""
    }

    /**
     * Uses the same marketing gate and retry as startNewCompany, but the subscriber chooses among
     * three destinations.
     */
    @SuppressLint("CheckResult")
    fun startQualityCompanyActivity(): String {
        val provider = ARouter.getInstance().navigation(IMarketingProvider::class.java)
        AppManager.getInstance().currentActivity()?.let {
            provider.checkMarketingPermission(it, true).retry()
                .subscribe { hasPermission ->
                    if (hasPermission) {
                        // There are three outcomes. If marketing is enabled and the default template id is
                        // positive, the quality company list opens. If marketing is enabled and the id
                        // is zero or negative, the tags page opens. If marketing is
                        // not enabled, the marketing area center page opens. The last two get the same
                        // "QUALITY_COMPANY" marketing bundle.
                        if (provider.isMarketingEnabled()) {
                            // The default template id from the user info provider decides between
                            // the quality company list and the tags page.
                            val userProvider =
                                ARouter.getInstance().navigation(IUserInfoProvider::class.java)
                            if (userProvider.getDefaultTemplateId() > 0) {
                                ARouter.getInstance().build(
                                    ARouter.getInstance().navigation(ICompanyRecommendProvider::class.java)
                                        .getQualityCompanyPath()
                                ).navigation()
                            } else {
                                // The tags route gets a marketing bundle built on a fresh Bundle
                                // with the "QUALITY_COMPANY" key and false.
                                val postcard = ARouter.getInstance().build(
                                    ARouter.getInstance()
                                        .navigation(ICompanyRecommendProvider::class.java)
                                        .getTagsPath()
                                )
                                postcard.with(
                                    ARouter.getInstance().navigation(IMarketingProvider::class.java)
                                        .createMarketingBundle(
                                            Bundle(),
                                            "QUALITY_COMPANY",
                                            false
                                        )
                                )
                                postcard.navigation()
                            }
                        } else {
                            // When marketing is not enabled, the marketing area center path comes
                            // from the same provider that ran the permission check.
                            val postcard =
                                ARouter.getInstance().build(provider.getMarketingAreaCenterPath())
                            postcard.with(
                                ARouter.getInstance().navigation(IMarketingProvider::class.java)
                                    .createMarketingBundle(
                                        Bundle(),
                                        "QUALITY_COMPANY",
                                        false
                                    )
                            )
                            postcard.navigation()
                        }
                    }
                }
        }
        return ""
    }

    /**
     * Same gate pattern as startNewCompany; a true emission opens the build scan route from
     * IBuildScanProvider.
     */
    @SuppressLint("CheckResult")
    fun startTradeAreaPortrait(): String {
        val provider = ARouter.getInstance().navigation(IMarketingProvider::class.java)
        AppManager.getInstance().currentActivity()?.let {
            provider.checkMarketingPermission(it, true).retry()
                .subscribe { hasPermission ->
                    if (hasPermission) {
                        ARouter.getInstance().build(
                            ARouter.getInstance().navigation(IBuildScanProvider::class.java)
                                .getBuildScanPath()
                        ).navigation()
                    }
                }
        }
        // Returning "" keeps openHomeApplication from navigating, since the subscriber handles it.
        return ""
    }
}
