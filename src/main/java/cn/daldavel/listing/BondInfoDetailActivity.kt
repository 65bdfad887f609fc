/*
 * Shows BoundInfoDetailFragment under a header with a back button, passing it the intent extras
 * that newIntent builds. The activity pushes itself to AppManager on create. The back key and the
 * header's left button both close it through AppManager.
 */
package cn.daldavel.listing

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.listing.fragment.BoundInfoDetailFragment

class BondInfoDetailActivity : BaseActivity() {

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }


    override fun onClickHeaderLeft(v: View) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setTitleAndShadow("详情", false)
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // A restored state means the fragment manager has already brought the fragment back, so a
        // new one is added only on a fresh start.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val dialogFragment = BoundInfoDetailFragment()
        dialogFragment.arguments = intent.extras
        transaction.add(contentViewId, dialogFragment)
        transaction.commit()
    }

    companion object {

        /**
         * reportId is stored under the mark-id key and boundId under the bound-id key. onCreate
         * forwards this bundle unchanged as the fragment's arguments.
         */
        fun newIntent(context: Context, reportId: String, boundId: String): Intent {
            val intent = Intent(context, BondInfoDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("BUNDLE_KEY_BOUND_MARK_ID", reportId)
            bundle.putString("BUNDLE_KEY_BOUND_BOUND_ID", boundId)
            intent.putExtras(bundle)
            return intent
        }
    }
}
