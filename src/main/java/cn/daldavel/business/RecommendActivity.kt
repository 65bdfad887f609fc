/*
 * Hosts the recommendation-settings list fragment with a back button and an add action in the
 * header. The add action is delegated to the fragment, and any OK result from a started screen
 * makes the fragment refresh. On leaving, by header or back key, the activity sets RESULT_OK if
 * the fragment reports isNeedRefresh, so the caller can tell that the list changed.
 */
package cn.daldavel.business

import com.alibaba.android.arouter.facade.annotation.Route
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.view.KeyEvent
import android.view.View

import cn.daldavel.business.fragment.RecommendListFragment
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity

import com.tendcloud.tenddata.TCAgent

@Route(path = "/companyRecommend/RecommendActivity")
class RecommendActivity : BaseActivity() {
    /**
     * Created in onCreate; the null checks guard calls that could run before then.
     */
    private var listFragment: RecommendListFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        setPageTitle("企业推荐设置")

        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        pageHeader.setRightTextVisible(R.string.action_add)
        pageHeader.setRightTextColor(ContextCompat.getColor(this, R.color.color_blue))

        listFragment = RecommendListFragment()
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(contentViewId, listFragment!!)
        transaction.commit()
    }

    override fun onPause() {
        super.onPause()
        TCAgent.onPageEnd(this, "企业推荐设置")
    }

    override fun onResume() {
        super.onResume()
        TCAgent.onPageStart(this, "企业推荐设置")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request codes are not checked, so any OK result triggers a refresh.
        if (resultCode == Activity.RESULT_OK) {
            listFragment?.requestRefresh()
        }
    }

    override fun onClickHeaderLeft(v: View?) {
        if (listFragment != null && listFragment!!.isNeedRefresh()) {
            // The result must be set before finishCurrentActivity so that it reaches the caller.
            setResult(Activity.RESULT_OK)
        }

        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onClickHeaderRight(v: View?) {
        // Adding is handled entirely by the fragment.
        listFragment?.onAdd()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Same rule as the header back button: report OK when the fragment needs a refresh,
            // then close and consume the key.
            if (listFragment != null && listFragment!!.isNeedRefresh()) {
                setResult(Activity.RESULT_OK)
            }
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }
}
