/*
 * Shows the login-record list by placing LoginRecordFragment into the base activity's content
 * container, under a header with a back button. It registers with AppManager on creation and
 * reports page start and end to TalkingData under one page name. The header back button and the
 * hardware back key both finish the activity through AppManager.
 */
package com.dorlania.module_mine

import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity

import com.tendcloud.tenddata.TCAgent
import com.dorlania.module_mine.fragment.LoginRecordFragment

class LoginRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        showLoginRecordFragment()
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "登录记录")
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, "登录记录")
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun showLoginRecordFragment() {
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setTitle("登录记录")
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Uses replace instead of add, so calling this again swaps the fragment out rather than
        // stacking another one.
        transaction.replace(contentViewId, LoginRecordFragment())
        transaction.commit()
    }
}
