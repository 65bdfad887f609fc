/*
 * Hosts one email screen, either bind or unbind, chosen by an int extra that the companion factory
 * methods write into the launching Intent. onCreate reads the extra, and showFragment sets the
 * title and places the matching fragment, handing it the same extras bundle as its arguments.
 */
package com.dorlania.module_mine

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import com.dorlania.module_mine.fragment.BindEmailFragment
import com.dorlania.module_mine.fragment.UnBindEmailFragment

class EmailActivity : BaseActivity() {

    /**
     * Stays 0 when the Intent has no extras or no such key, since getInt returns 0 for a missing
     * key; 0 matches no branch in showFragment.
     */
    private var displayType: Int = 0


    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        if (intent != null && intent.extras != null) {
            displayType = intent.extras!!.getInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE")
        }
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // The full extras are forwarded, so the fragment receives whatever the caller put in the
        // Intent.
        showFragment(displayType, intent.extras)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    // Type 2 shows the bind page, type 4 the unbind page
    private fun showFragment(type: Int, bundle: Bundle?) {
        // Any type other than 2 or 4 leaves this null, so no title is set and no transaction is
        // committed.
        var fragment: Fragment? = null
        when (type) {
            2 -> {
                setPageTitle("绑定邮箱")
                fragment = BindEmailFragment()
            }
            4 -> {
                setPageTitle("解绑邮箱")
                fragment = UnBindEmailFragment()
            }
        }
        fragment?.arguments = bundle
        fragment?.let {
            val transaction = supportFragmentManager.beginTransaction()
            // replace swaps out any fragment already held in the contentViewId container.
            transaction.replace(contentViewId, it)
            transaction.commit()
        }
    }

    companion object {

        fun createBindIntent(context: Context): Intent {
            val bundle = Bundle()
            // The key must match the one read in onCreate; the value 2 selects BindEmailFragment.
            bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 2)
            val intent = Intent(context, EmailActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }

        fun createUnbindIntent(context: Context): Intent {
            val bundle = Bundle()
            // Uses the same key as createBindIntent; the value 4 selects UnBindEmailFragment.
            bundle.putInt("BUNDLE_KEY_DISPLAY_DETAIL_TYPE", 4)
            val intent = Intent(context, EmailActivity::class.java)
            intent.putExtras(bundle)
            return intent
        }
    }
}
