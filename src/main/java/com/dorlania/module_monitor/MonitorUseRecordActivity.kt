/*
 * Shows the monitor usage record list by placing a MonitorUseRecordFragment into the base
 * activity's content container, and the Route annotation lets ARouter open this screen by its
 * path. On creation the activity registers itself with AppManager, and both the back key and the
 * header's left button close it through AppManager.
 */
package com.dorlania.module_monitor

import com.alibaba.android.arouter.facade.annotation.Route

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity

import com.dorlania.module_monitor.fragment.MonitorUseRecordFragment

/**
 * @description 显示使用记录的界面
 */
@Route(path = "/monitor/MonitorUseRecordActivity")
class MonitorUseRecordActivity: BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //将当前界面加入到堆栈
        AppManager.getInstance().push(this)
        //设置页头标题
        setPageTitle("监控使用记录")
        //配置页头左侧按钮的图标
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        //将Fragment对象转移到界面
        val transaction = this.supportFragmentManager.beginTransaction()
        // replace removes any fragment already in the container, such as one restored after
        // recreation, so only one list fragment is shown.
        transaction.replace(this.contentViewId, MonitorUseRecordFragment())
        transaction.commit()
    }

    /**
     * 重写Back按键点击事件的响应
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 页头左侧按钮点击事件的响应
     */
    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }
}
