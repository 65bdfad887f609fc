/*
 * Shows one industry-policy entry. createIntent stores the content id in extras under
 * REPOSITORY_CONTENT_ID. A fresh onCreate adds a detail fragment whose arguments are those extras.
 * A recreated screen keeps the restored fragment instead. The back key and the header's left
 * button both close the screen via the AppManager stack it was pushed onto in onCreate.
 */
package cn.daldavel.knowledge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.knowledge.fragment.IndustryPolicyDetailFragment

class IndustryPolicyDetailActivity : BaseActivity() {

    companion object {
        fun createIntent(context: Context, repositoryContentId: String): Intent {
            val intent = Intent(context, IndustryPolicyDetailActivity::class.java)
            val bundle = Bundle()
            // The id travels only under this key string, so a reader of the fragment arguments
            // must use the same one.
            bundle.putString("REPOSITORY_CONTENT_ID", repositoryContentId)
            intent.putExtras(bundle)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        initHeader()
        // A recreated screen keeps the fragment restored with it.
        if (savedInstanceState != null) return
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = IndustryPolicyDetailFragment()
        // The extras are passed through as the fragment's arguments, carrying the
        // REPOSITORY_CONTENT_ID entry.
        fragment.arguments = intent.extras
        transaction.add(contentViewId, fragment)
        transaction.commit()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        // The header's left button closes the screen the same way as the back key, through
        // AppManager.
        AppManager.getInstance().finishCurrentActivity()
    }

    fun initHeader() {
        setPageTitle("行业政策详情")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
    }


}
