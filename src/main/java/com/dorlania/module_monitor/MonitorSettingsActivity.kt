/*
 * Shows MonitorSettingsFragment in BaseActivity's content container under a page header with a
 * back button. It registers itself with AppManager, so both the header back button and the
 * hardware back key close it through finishCurrentActivity.
 */
package com.dorlania.module_monitor

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import com.dorlania.module_monitor.fragment.MonitorSettingsFragment

@Route(path = "/monitor/MonitorSettingsActivity")
class MonitorSettingsActivity : BaseActivity() {

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pushed onto AppManager's stack so that finishCurrentActivity there can close this page.
        AppManager.getInstance().push(this)
        setPageTitle("监控推送设置")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        supportFragmentManager.beginTransaction().apply {
            replace(getContentViewId(), MonitorSettingsFragment())
        }.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Consumes only the back key; every other key falls through to BaseActivity.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else super.onKeyDown(keyCode, event)
    }

}
