/*
 * Registers an ARouter provider at "/build/BuildScanProvider" whose init does nothing and whose
 * path getter returns "/build/BuildScanMapActivity".
 */
package cn.daldavel.portrait.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context

import cn.daldavel.core.IProvider.IBuildScanProvider

@Route(path = "/build/BuildScanProvider")
class BuildScanProvider : IBuildScanProvider {

    override fun init(context: Context?) {

    }

    override fun getBuildScanPath() = "/build/BuildScanMapActivity"
}
