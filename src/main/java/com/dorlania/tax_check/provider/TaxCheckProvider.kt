/*
 * Registers an ARouter provider at its own route that returns the route path of the tax check main
 * activity; init does nothing.
 */
package com.dorlania.tax_check.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context
import cn.daldavel.core.IProvider.ITaxCheckProvider

@Route(path = "/taxCheck/TaxCheckProvider")
class TaxCheckProvider:ITaxCheckProvider {
    override fun init(context: Context?) {

    }

    override fun getTaxCheckPath(): String {
        return "/taxCheck/TaxCheckMainActivity"
    }
}
