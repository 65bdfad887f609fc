/*
 * Screen shown when a phone is already bound; it displays the number formatted with spaces and
 * lets the user start unbinding. The unbind button opens a confirm dialog that repeats the number
 * as read from txt_phone at click time and warns that, once unbound, a forgotten password cannot
 * be reset by SMS. Confirming dismisses the dialog and starts the PhoneActivity unbind flow, and
 * this screen stays open underneath.
 */
package cn.daldavel.tower.sc.settings

import android.content.DialogInterface
import android.os.Bundle
import android.support.v7.app.AlertDialog
import android.view.KeyEvent
import android.view.View
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.mine.UserSpUtil
import cn.daldavel.tower.sc.utils.PhoneUtils
import kotlinx.android.synthetic.main.activity_unbind_phone.*

/**
 * Describe:设置界面(已绑定手机)
 */
class KotlinUnbindPhoneActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_unbind_phone)
        setHeaderTitle("绑定手机号码")
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black)

        // authPhone is read once in onCreate, so the label does not change if the binding changes
        // while this screen is open.
        txt_phone.text = PhoneUtils.formatPhone(UserSpUtil.getInstance().userInfo.authPhone," ")

        btn_unbind.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                AlertDialog.Builder(this@KotlinUnbindPhoneActivity)
                        .i("解除绑定的手机号码\n${txt_phone.text}")
                        .b(R.string.action_click_cancel, object : DialogInterface.OnClickListener {
                            // Cancel only closes the dialog.
                            override fun onClick(di: DialogInterface, p1: Int) {
                                di.dismiss()
                            }
                        }).a(R.string.action_click_confirm_1, object : DialogInterface.OnClickListener {
                            override fun onClick(di: DialogInterface, p1: Int) {
                                di.dismiss()
                                this@KotlinUnbindPhoneActivity.startActivity(PhoneActivity.createUnbindIntent(
                                        this@KotlinUnbindPhoneActivity))
                            }
                        })
                        .j("提醒：解除绑定后，如果忘记密码，将无法通过手机短信重设密码")
                        .fz().show()
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: android.view.KeyEvent?): Boolean {
        // Back closes this screen through AppManager, and the event still passes on to super
        // afterwards.
        if (KeyEvent.KEYCODE_BACK == keyCode) { // 处理返回键
            AppManager.getInstance().finishActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onClickHeaderLeft(v: android.view.View?) {
        AppManager.getInstance().finishActivity()
    }
}
