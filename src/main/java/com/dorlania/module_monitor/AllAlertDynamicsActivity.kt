/*
 * Shows AlertDynamicsFragment inside BaseActivity's content container, under the monitor trends
 * title. The activity registers with AppManager on create, and both the header back button and the
 * back key close it through AppManager.finishCurrentActivity.
 */
package com.dorlania.module_monitor

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity

import com.dorlania.module_monitor.fragment.alert.AlertDynamicsFragment

/**
 * 预警动态
 */
@Route(path = "/monitor/AllAlertDynamicsActivity")
class AllAlertDynamicsActivity : BaseActivity() {

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setTitleRes(R.string.info_monitor_trends)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        val fm = supportFragmentManager
        val ft = fm.beginTransaction()
        // This runs on every onCreate, and replace leaves only the new fragment in the container.
        ft.replace(contentViewId, AlertDynamicsFragment())
        ft.commit()
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else super.onKeyDown(keyCode, event)

    }
}
