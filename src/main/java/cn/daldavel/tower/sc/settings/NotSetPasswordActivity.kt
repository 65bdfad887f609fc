/*
 * Screen for a user without a password, offering to set one through the SMS-code flow. Whether a
 * phone is bound decides the path: onCreate checks authPhone once, and the button either starts
 * the forget-password phone flow and closes this screen, or shows the not-bound tip in a
 * LoadingDialog.
 */
package cn.daldavel.tower.sc.settings

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.utils.KeyboardUtils
import cn.daldavel.core.utils.LoadingDialog
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.mine.UserSpUtil
import cn.daldavel.tower.sc.utils.PhoneUtils
import kotlinx.android.synthetic.main.activity_not_set_password.*

class NotSetPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_not_set_password)
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black)
        setHeaderTitle("设置密码")

        val userInfo = UserSpUtil.getInstance().userInfo
        // Captured at creation, so a phone bound later while this screen is open is not seen by
        // the click handler.
        val isBound = !PhoneUtils.isEmpty(userInfo.authPhone)
        val loadingDialog = LoadingDialog()
        btn_code_password.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                when(isBound) {
                    true -> {
                        startActivity(PhoneActivity.createForgetPasswordIntent(this@NotSetPasswordActivity, false, false))
                        AppManager.getInstance().finishActivity()
                    }
                    else -> loadingDialog.show(this@NotSetPasswordActivity, getString(R.string.not_bind_phone_tip))
                }
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) { // 处理返回键
            AppManager.getInstance().finishActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickHeaderLeft(v: View?) {
        // Hides the soft keyboard before closing; the back-key path skips this step.
        KeyboardUtils.hideKeyboard(this)
        AppManager.getInstance().finishActivity()
    }
}
