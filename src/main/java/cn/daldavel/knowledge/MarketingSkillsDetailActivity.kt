/*
 * Shows a single marketing-skills article. createIntent stores the article id in the extras under
 * "REPOSITORY_CONTENT_ID", and onCreate passes those extras unchanged as arguments to a detail
 * fragment. Back key and header back button close the page through AppManager.
 */
package cn.daldavel.knowledge

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.knowledge.fragment.MarketingSkillsDetailFragment

class MarketingSkillsDetailActivity : BaseActivity() {
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes the back press so only AppManager closes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        initHeader()
        // After recreation the fragment manager restores the earlier fragment, so adding another
        // here would stack a second copy.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = MarketingSkillsDetailFragment()
            // The fragment receives the same extras, so it reads the id under the key createIntent
            // uses.
            fragment.arguments = intent.extras
            transaction.add(contentViewId, fragment)
            transaction.commit()
        }
    }

    fun initHeader() {
        setPageTitle("营销技巧详情")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
    }

    companion object {
        fun createIntent(context: Context, repositoryContentId: String): Intent {
            val intent = Intent(context, MarketingSkillsDetailActivity::class.java)
            val args = Bundle()
            args.putString("REPOSITORY_CONTENT_ID", repositoryContentId)
            intent.putExtras(args)
            return intent
        }
    }
}
