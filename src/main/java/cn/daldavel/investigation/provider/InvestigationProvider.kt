/*
 * Exposes the investigation module through an ARouter provider route. Callers can get the fixed
 * route string of the list screen. They can also get an Intent for the status screen, built by
 * that activity's own factories from either a response bean with a permission flag or a ready
 * Bundle of extras. init keeps no state.
 */
package cn.daldavel.investigation.provider

import android.content.Context
import android.content.Intent
import android.os.Bundle

import cn.daldavel.core.IProvider.IInvestigationProvider
import cn.daldavel.core.bean.AddInvestigationResponse
import cn.daldavel.investigation.InvestigationStatusActivity

import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 尽调服务的 Provider 实现
 */
@Route(path = "/investigation/InvestigationProvider")
class InvestigationProvider : IInvestigationProvider {

    override fun init(context: Context?) {
    }

    override fun getInvestigationPath(): String {
        return "/investigation/InvestigationListActivity"
    }

    override fun createInvestigationIntent(
        context: Context?,
        investigationInit: AddInvestigationResponse?,
        isAddPermission: Boolean
    ): Intent {
        // The interface returns a non-null Intent, so the !! turns a null from the factory into a
        // NullPointerException at this point.
        return InvestigationStatusActivity.createIntent(context, investigationInit, isAddPermission)!!
    }

    override fun createInvestigationIntentWithArgs(context: Context?, extras: Bundle?): Intent {
        // Same contract as above: the extras Bundle is passed on unchanged and a null result
        // throws here.
        return InvestigationStatusActivity.intentWithExtras(context, extras)!!
    }
}
