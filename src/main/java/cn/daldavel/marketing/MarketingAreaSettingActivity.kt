/*
 * Hosts MarketingAreaSettingFragment with the launch extras under a header that has a back button
 * and a right-hand action. The right action hands control to the fragment's confirmSelection. Back
 * and the left button finish through AppManager. The activity also finishes when
 * MarketingAreaCenterActivity broadcasts keyTargetArea on resume, the same signal that closes the
 * confirm screen.
 */
package cn.daldavel.marketing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.marketing.fragment.MarketingAreaSettingFragment

class MarketingAreaSettingActivity : BaseActivity() {
    inner class FinishBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("keyTargetArea" == intent?.action) {
                AppManager.getInstance().finishActivity(this@MarketingAreaSettingActivity, 0, 0)
            }
        }
    }

    /**
     * Registered in onCreate and unregistered in onDestroy. keyTargetArea is the only action it
     * reacts to.
     */
    private var finishReceiver = FinishBroadcastReceiver()
    /**
     * A single instance serves both the transaction in showFragment and the header's right-button
     * handler.
     */
    val settingFragment = MarketingAreaSettingFragment()

    override fun onClickHeaderLeft(v: View?) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(v: View?) {
        super.onClickHeaderRight(v)
        // The fragment owns what happens after the selection is confirmed. The activity only
        // forwards the click.
        settingFragment.confirmSelection()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextVisible("完成")
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))

        setTitle("营销区域设置")
        // The header is configured first, and the fragment then receives the launch extras.
        showFragment(intent)

        // Lets the center activity's resume broadcast close this screen along with the confirm
        // screen.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter("keyTargetArea"))
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance().finishCurrentActivity()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    private fun showFragment(intent: Intent?) {
        // With a null intent no fragment is added, and confirmSelection then acts on a fragment
        // that is not attached.
        if (null != intent) {
            settingFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.sub_view_content, settingFragment)
                commit()
            }
        }
    }

}
