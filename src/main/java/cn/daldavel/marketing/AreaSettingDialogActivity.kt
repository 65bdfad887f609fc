/*
 * Shows SettingDialogFragment inside a dialog-style activity, with a Loading spinner on top until
 * the fragment reports its load result through onLoadStateChanged. Local broadcasts drive the
 * screen from outside: one action makes the fragment reload its data, and another closes the
 * activity with a result code. A tap on the empty view or the back key dismisses the spinner and
 * finishes through AppManager. The receiver is registered in onCreate and unregistered in
 * onDestroy, so it only acts while the activity exists.
 */
package cn.daldavel.marketing

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.marketing.fragment.SettingDialogFragment

@Route(path = "/market/AreaSettingDialogActivity")
class AreaSettingDialogActivity : AppCompatActivity(), SettingDialogFragment.OnLoadListener {

    /**
     * An inner class, so onReceive can reach settingFragment and the enclosing activity. Any
     * action other than the two checked is ignored.
     */
    inner class FinishBroadcastReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if ("BUNDLE_KEY_REFRESH_SETTING" == intent?.action) {
                settingFragment.refreshData()
            } else if ("BUNDLE_KEY_REFRESH_CLOSE" == intent?.action) {
                // The result has to be set before finishing, or the caller never receives code
                // 4660.
                this@AreaSettingDialogActivity.setResult(4660)
                // Finishing goes through AppManager, which the activity joined by calling push in
                // onCreate.
                AppManager.getInstance().finishActivity(this@AreaSettingDialogActivity, 0, 0)
            }
        }

    }

    private var finishReceiver = FinishBroadcastReceiver()

    /**
     * Called back by the fragment. The spinner is dismissed on both outcomes, and the content
     * panel is hidden when loading failed.
     */
    override fun onLoadStateChanged(isLoaded: Boolean) {
        loading?.dismiss()
        findViewById<ConstraintLayout>(R.id.content_panel).visibility = if (isLoaded) View.VISIBLE else View.GONE
    }

    /**
     * Built with the activity, before onCreate runs, so the receiver and the transaction always
     * see the same instance.
     */
    private val settingFragment = SettingDialogFragment()

    private var loading: Loading? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContentView, so the window is set up before any
        // content is attached.
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        StatusBarHelper.setLightStatusBarColor(true, this, R.color.transparent)

        AppManager.getInstance().push(this)

        setContentView(R.layout.activiy_area_setting_dialog)

        supportFragmentManager.beginTransaction().apply {
            replace(R.id.panel, settingFragment.apply {
                // The fragment receives the launch extras unchanged, which may be null.
                arguments = intent.extras
            })
            commit()
        }

        // Shown just after the commit and kept up until onLoadStateChanged or a dismissal.
        loading = Loading(this).apply {
            show()
        }

        // One receiver handles both actions. It must be unregistered in onDestroy so it does not
        // outlive the activity.
        @Suppress("RECEIVER_NULLABILITY_MISMATCH_BASED_ON_JAVA_ANNOTATIONS") LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver, IntentFilter().apply {
            addAction("BUNDLE_KEY_REFRESH_CLOSE")
            addAction("BUNDLE_KEY_REFRESH_SETTING")
        })
        // The spinner is dismissed before finishing, matching the back-key path.
        findViewById<View>(R.id.empty).setOnClickListener {
            loading?.dismiss()
            AppManager.getInstance().finishCurrentActivity()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                loading?.dismiss()
                AppManager.getInstance().finishCurrentActivity()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
