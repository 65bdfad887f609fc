/*
 * Registers an ARouter provider at the given route whose only job is to return the route string of
 * the tax analysis main screen; its init hook does nothing.
 */
package com.dorlania.module_analysis.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context

import cn.daldavel.core.IProvider.ITaxAnalysisProvider

@Route(path = "/taxAnalysis/TaxAnalysisProvider")
class TaxAnalysisProvider: ITaxAnalysisProvider {
    override fun getTaxAnalysisPath(): String {
        return "/taxAnalysis/TaxAnalysisMainActivity"
    }

    override fun init(context: Context?) {

    }
}
