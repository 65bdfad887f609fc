package cn.daldavel.portrait.provider

import android.content.Context

import cn.daldavel.core.IProvider.IBuildScanProvider

class BuildScanProvider : IBuildScanProvider {

    override fun init(context: Context?) {

    }

    /**
     * Route path for the build scan map activity.
     */
    override fun getBuildScanPath() = "/build/BuildScanMapActivity"
}
