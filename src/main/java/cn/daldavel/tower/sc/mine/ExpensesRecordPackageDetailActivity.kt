/*
 * Shows a meal-usage detail screen that places a MealUsageFragment in its container on creation,
 * and closes through AppManager from both the header back button and the hardware Back key.
 */
package cn.daldavel.tower.sc.mine

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.mine.fragment.MealUsageFragment

class ExpensesRecordPackageDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration with AppManager happens before any of the close paths that call
        // finishCurrentActivity.
        AppManager.getInstance().addActivity(this)
        setupHeader()
    }

    private fun setupHeader() {
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black)
        mActivityHeader.setTitle("套餐使用情况")
        // A new fragment is created on every onCreate, including recreation with a saved state.
        supportFragmentManager.beginTransaction().a(containerId, MealUsageFragment()).commit()
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {

                // Back is consumed here by returning true, so the base handler never sees it;
                // other keys fall through.
                AppManager.getInstance().finishCurrentActivity()
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

}
