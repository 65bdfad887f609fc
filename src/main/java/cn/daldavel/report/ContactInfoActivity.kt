/*
 * Shows contact information in a ContactInfoFragment under the fixed title "联系信息". createIntent
 * stores a ContactInfoResponse under "contactInfo", and the activity passes the whole extras
 * bundle to the fragment as its arguments. It registers with AppManager on create and finishes
 * through it from the header back button or the back key.
 */
package cn.daldavel.report

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.report.bean.ContactInfoResponse
import cn.daldavel.report.fragment.ContactInfoFragment

class ContactInfoActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        initHeader()
        // Only a first launch adds the fragment. After recreation the fragment manager restores
        // the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            val transaction = supportFragmentManager.beginTransaction()
            val fragment = ContactInfoFragment()
            fragment.arguments = intent.extras
            transaction.add(contentViewId, fragment)
            transaction.commit()
        }
    }

    override fun onClickHeaderLeft(v: View?) {
        AppManager.getInstance().finishCurrentActivity()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            true
        } else super.onKeyDown(keyCode, event)
    }

    fun initHeader() {
        setPageTitle("联系信息")
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
    }

    companion object {

        fun createIntent(context: Context, bean: ContactInfoResponse): Intent {
            val intent = Intent(context, ContactInfoActivity::class.java)
            val bundle = Bundle().apply {
                putParcelable("contactInfo", bean)
            }
            intent.putExtras(bundle)
            return intent
        }
    }
}
