/*
 * Hosts MarketingAreaCenterFragment with the launch extras and hides the title bar. Each time the
 * activity resumes, it broadcasts keyTargetArea, and the confirm and setting activities in this
 * package finish themselves when they receive it. The activity itself finishes on a
 * BUNDLE_KEY_BACK_HOME broadcast. Back presses go to the fragment instead of closing the activity
 * directly.
 */
package cn.daldavel.marketing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.LocalBroadcastManager
import android.view.KeyEvent
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.marketing.fragment.MarketingAreaCenterFragment

import com.tendcloud.tenddata.TCAgent

@Route(path = "/market/MarketingAreaCenterActivity")
class MarketingAreaCenterActivity : BaseActivity() {

    /**
     * Registered in onCreate and unregistered in onDestroy. BUNDLE_KEY_BACK_HOME is the only
     * action it reacts to.
     */
    var finishReceiver = FinishBroadcastReceiver()

    inner class FinishBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("BUNDLE_KEY_BACK_HOME" == intent?.action) {
                AppManager.getInstance().finishActivity(this@MarketingAreaCenterActivity, 0, 0)
            }
        }
    }

    val centerFragment = MarketingAreaCenterFragment()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)

        hideTitle()

        // Runs before the receiver is registered, so the fragment is already in place if a
        // broadcast arrives.
        showFragment(intent)

        @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter().apply {
            addAction("BUNDLE_KEY_BACK_HOME")
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The fragment's header-left handler decides what back does. A throwaway TextView
                // fills its required View argument, and returning true stops the default finish.
                centerFragment.onClickHeaderLeft(TextView(this))
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with onPageStart in onResume, so each visible period is reported as one page
        // span.
        TCAgent.onPageEnd(this, "营销区域设置");
    }

    override fun onResume() {
        super.onResume()
        // Sent on every resume, not just the first. MarketingAreaConfirmActivity and
        // MarketingAreaSettingActivity finish when they receive it, so reaching or returning to
        // this screen clears them.
        LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("keyTargetArea"))
        TCAgent.onPageStart(this, "营销区域设置");
    }

    private fun showFragment(intent: Intent?) {
        // With a null intent no fragment is added and the content area stays empty.
        if (null != intent) {
            centerFragment.arguments = intent.extras
            supportFragmentManager.beginTransaction().apply {
                replace(R.id.sub_view_content, centerFragment)
                commit()
            }
        }
    }
}
