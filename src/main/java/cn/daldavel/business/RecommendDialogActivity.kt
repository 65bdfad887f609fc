/*
 * Hosts a RecommendSettingsFragment in a dialog-style window, passing the launching intent's
 * extras to it as arguments. A Loading dialog appears in onCreate and is closed when onDataLoaded
 * is called through the OnLoadListener interface. That callback also shows or hides the content
 * panel and sets the status bar colour to match. A RESULT_OK from any started activity asks the
 * fragment to refresh. Tapping the empty area or pressing back closes the screen through
 * AppManager with fade animations.
 */
package cn.daldavel.business

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v7.app.AppCompatActivity
import android.view.KeyEvent
import android.view.View
import cn.daldavel.business.fragment.RecommendSettingsFragment
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.utils.StatusBarHelper
import cn.daldavel.core.utils.UiUtils
import cn.daldavel.core.view.Loading

class RecommendDialogActivity : AppCompatActivity(),
    RecommendSettingsFragment.OnLoadListener {

    /**
     * Kept so onActivityResult can reach the fragment; it stays null until onCreate runs.
     */
    private var settingsFragment: RecommendSettingsFragment? = null
    private var loadingDialog: Loading? = null

    /**
     * With showContent false, content_panel becomes INVISIBLE, so it keeps its layout space, and
     * the status bar stays white. With true, the panel shows and the status bar takes
     * color_black_50.
     */
    override fun onDataLoaded(showContent: Boolean) {
        loadingDialog?.dismiss()
        findViewById<ConstraintLayout>(R.id.content_panel).visibility =
            if (showContent) View.VISIBLE else View.INVISIBLE
        StatusBarHelper.setLightStatusBarColor(
            true, this,
            if (showContent)
                R.color.color_black_50
            else R.color.color_white
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // requestCode is not checked, so an OK result from any child activity triggers a refresh.
        if (resultCode == Activity.RESULT_OK) {
            settingsFragment?.refreshData()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        UiUtils.initEmptyWindow(window)
        super.onCreate(savedInstanceState)
        // Registered with AppManager, whose finishCurrentActivityWithAnim is how this screen is
        // closed below.
        AppManager.getInstance().push(this)
        StatusBarHelper.setLightStatusBarColor(true, this, R.color.color_white)
        setContentView(R.layout.dialog_activity_recommend_settings)
        settingsFragment = RecommendSettingsFragment()
        supportFragmentManager.beginTransaction().also {
            // The fragment gets intent.extras as its arguments, which may be null if the launcher
            // passed no extras.
            it.replace(R.id.panel, settingsFragment!!.also { it.arguments = intent.extras })
            it.commit()
        }
        // Shown at once. It is dismissed either in onDataLoaded or on back.
        loadingDialog = Loading(this)
        loadingDialog?.show()
        findViewById<View>(R.id.empty).setOnClickListener {
            AppManager.getInstance()
                .finishCurrentActivityWithAnim(R.anim.window_alpha_in, R.anim.window_alpha_out)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                // The Loading dialog is dismissed first so it is not left showing over a finishing
                // activity.
                loadingDialog?.dismiss()
                AppManager.getInstance()
                    .finishCurrentActivityWithAnim(R.anim.window_alpha_in, R.anim.window_alpha_out)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
