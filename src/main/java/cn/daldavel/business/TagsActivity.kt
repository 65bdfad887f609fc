/*
 * Hosts a TagsFragment in BaseActivity's contentViewId with the title bar hidden, reachable
 * through the ARouter path "/companyRecommend/TagsActivity". The companion builds launch bundles:
 * add mode sets only the operation type, while edit mode also carries a TagsTemplatePageBean.
 * onCreate hands those intent extras to the fragment as arguments. Activity results are forwarded
 * to the fragment, and back closes the screen with a bottom slide-out.
 */
package cn.daldavel.business

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import cn.daldavel.business.bean.Response.TagsTemplatePageBean
import cn.daldavel.business.fragment.TagsFragment
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity

@Route(path = "/companyRecommend/TagsActivity")
class TagsActivity : BaseActivity() {

    private var tagsFragment: TagsFragment? = null

    companion object {

        /**
         * Callers place this bundle in the launch intent's extras, which onCreate passes to
         * TagsFragment.
         */
        fun createAddArguments() = Bundle().also {
            it.putString("BUNDLE_KEY_OPERATION_TYPE",
                         "OPERATION_TYPE_ADD")
        }

        /**
         * The detail must be Parcelable to go into the bundle. It is stored beside the edit
         * operation type.
         */
        fun createEditArguments(detail: TagsTemplatePageBean) = Bundle().also {
            it.putParcelable("BUNDLE_KEY_TEMPLATE_DETAIL", detail)
            it.putString("BUNDLE_KEY_OPERATION_TYPE",
                         "OPERATION_TYPE_EDIT")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result is forwarded to the fragment, whatever the request or result code.
        tagsFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().push(this)
        hideTitle()
        tagsFragment = TagsFragment()
        supportFragmentManager.beginTransaction().also {
            // With no extras, intent?.extras is null and the fragment is created without
            // arguments.
            it.replace(contentViewId, tagsFragment!!.also { it.arguments = intent?.extras })
            it.commit()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                AppManager.getInstance()
                    .finishCurrentActivityWithAnim(R.anim.hold_on, R.anim.push_bottom_out)
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
