/*
 * Lets the user change their password in three fields: the old password, the new one and a repeat
 * of the new one. Text listeners keep passwordsFilled in step with the fields and dim or brighten
 * the header's right text. The header's "完成" action then goes through validateAndSubmit to
 * submitPasswordChange, and a successful change finishes the screen. A link opens the phone-based
 * reset screen when a phone number is bound. A local broadcast can also close the screen; the
 * receiver and any running request are released in onDestroy.
 */
package cn.daldavel.tower.sc.settings

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v4.content.LocalBroadcastManager
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.error.ErrorMessages
import cn.daldavel.core.utils.KeyboardUtils
import cn.daldavel.core.utils.LoadingDialog
import cn.daldavel.core.utils.RxUtils
import cn.daldavel.tower.sc.R
import cn.daldavel.tower.sc.api.ApiHelper
import cn.daldavel.tower.sc.api.RequestCallback
import cn.daldavel.tower.sc.mine.UserSpUtil
import cn.daldavel.tower.sc.models.user.ModifyPasswordRequest
import cn.daldavel.tower.sc.ui.loading.LoadingHelper
import cn.daldavel.tower.sc.utils.EditTextUtils
import cn.daldavel.tower.sc.utils.PhoneUtils

class KotlinModifyPasswordActivity : BaseActivity() {
    /**
     * Created on the first getCachedView call; maps a view id to the view already found for it.
     */
    private var viewCache: MutableMap<Int, View>? = null

    private var loadingView: LoadingHelper? = null
    private var toastHelper: LoadingDialog? = null

    /**
     * Index 0 is the old password, 1 the new one and 2 the repeat; eyeButtons uses the same
     * indices.
     */
    private val passwordEdits = mutableListOf<EditText>()
    private val eyeButtons = mutableListOf<ImageButton>()
    /**
     * True only while all three fields are non-empty; it gates the header action and picks the
     * header colour.
     */
    private var passwordsFilled = false

    private var changePasswordReceiver: ChangePasswordReceiver? = null
    /**
     * Holds the running password change so that onDestroy can dispose it.
     */
    private var subscription: a.a.b.b_2? = null

    override fun onClickHeaderLeft(v: View?) {
        KeyboardUtils.hideKeyboard(this)
        AppManager.getInstance().finishActivity()
    }

    override fun onClickHeaderRight(v: View?) {
        super.onClickHeaderRight(v)
        // Taps while any field is empty do nothing; the dimmed header colour already shows this.
        if (passwordsFilled) {
            validateAndSubmit()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            KeyboardUtils.hideKeyboard(this)
            AppManager.getInstance().finishActivity()
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppManager.getInstance().addActivity(this)
        setContentView(R.layout.activity_modify_password)
        mActivityHeader.setLeftButtonVisible(R.mipmap.btn_back_black)
        mActivityHeader.setRightTextVisible("完成")
        // passwordsFilled is still false here, so the header always starts in the dimmed colour.
        mActivityHeader.setRightTextColor(if (passwordsFilled) ContextCompat.getColor(this, R.color.color_blue) else ContextCompat.getColor(this, R.color.color_blue_30))
        setPageTitle("设置密码")
        loadingView = LoadingHelper(this)
        toastHelper = LoadingDialog()
        val hints = listOf("请填写旧密码", "请输入新密码", "请再次输入新密码")
        // The loop adds i to the first id, so it relies on edt_modify_password_0..2 and
        // btn_eye_0..2 being consecutive ids.
        for (i in 0..2) {
            passwordEdits.add(findViewById(R.id.edt_modify_password_0 + i))
            EditTextUtils.addTextChangedListener(passwordEdits[i]) {
                // Every field's listener checks all three fields. For example, clearing the repeat
                // field after all three were filled sets this to false and dims the header again.
                passwordsFilled = (passwordEdits[0].text.isNotEmpty()
                        && passwordEdits[1].text.isNotEmpty()
                        && passwordEdits[2].text.isNotEmpty())
                mActivityHeader.setRightTextColor(if (passwordsFilled) ContextCompat.getColor(this, R.color.color_blue) else ContextCompat.getColor(this, R.color.color_blue_30))
            }
            passwordEdits[i].hint = hints[i]
            eyeButtons.add(findViewById(R.id.btn_eye_0 + i))
            // The clicked view's id is passed so that toggleVisibility can work out which field it
            // belongs to.
            eyeButtons[i].setOnClickListener({ toggleVisibility(it.id) })
        }
        val userInfo = UserSpUtil.getInstance().getUserInfo()
        // Read once in onCreate, so a phone bound later elsewhere is not noticed until this screen
        // is created again.
        val hasPhone = !PhoneUtils.isEmpty(userInfo.authPhone)
        (getCachedView(R.id.btn_code_password) as TextView).setOnClickListener{
            if (hasPhone) {
                startActivity(PhoneActivity.createForgetPasswordIntent(this@KotlinModifyPasswordActivity, false, false))
            } else {
                toastHelper!!.showToast(this@KotlinModifyPasswordActivity, getString(R.string.not_bind_phone_tip))
            }
        }
        focusFirstField()
        changePasswordReceiver = ChangePasswordReceiver()
        // The receiver is registered for this action only, and onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(changePasswordReceiver!!, IntentFilter("ACTION_RECEIVER_FINISH_CHANGE_PASSWORD"))
    }

    override fun onDestroy() {
        super.onDestroy()
        if (changePasswordReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(changePasswordReceiver!!)
        }
        // Stops a password change still running, so it cannot finish another screen.
        RxUtils.dispose(subscription)
    }

    /**
     * Puts the cursor in the old-password field so the user can start typing at once.
     */
    fun focusFirstField() {
        (getCachedView(R.id.edt_modify_password_0) as EditText).apply {
            isCursorVisible = true
            isFocusable = true
            isFocusableInTouchMode = true
            requestFocus()
            findFocus()
        }
    }

    private fun toggleVisibility(resId: Int) {
        // For example, the id btn_eye_0 + 2 gives index 2, the repeat field.
        var index = resId - R.id.btn_eye_0
        eyeButtons[index].isSelected = !eyeButtons[index].isSelected
        // Selected eye shows the password as plain text, otherwise it is masked
        passwordEdits[index].inputType = if (eyeButtons[index].isSelected) 0x00000091 else 0x00000081
        // Moves the cursor to the end of the text after the input type changes; this is skipped
        // for an empty field.
        if (passwordEdits[index].text.isNotEmpty()) {
            passwordEdits[index].setSelection(passwordEdits[index].text.toString().length)
        }
    }

    private fun validateAndSubmit() {
        val npw = passwordEdits[1].text.toString()
        val npwAgain = passwordEdits[2].text.toString()
        // The format check runs first, so an invalid new password gets the format message even
        // when both entries match.
        when {
            !PhoneUtils.isValidPassword(npw) -> toastHelper?.showMessage(this@KotlinModifyPasswordActivity, "请输入包含字母、数字和特殊字符的8-32位的密码")
            // The old password is not checked here; it is sent as typed and the server's answer
            // decides.
            npw == npwAgain -> submitPasswordChange(npw, passwordEdits[0].text.toString())
            else -> toastHelper?.showMessage(this@KotlinModifyPasswordActivity, "两次输入的新密码不一致")
        }
    }

    private fun submitPasswordChange(newPassword: String, oldPassword: String) {
        val request = ModifyPasswordRequest().apply {
            newPw = newPassword
            oldPw = oldPassword
        }
        subscription = ApiHelper.createService()
                .modifyPassword(request)
                .d(a.a.i.a_2.zs())
                .b { loadingView?.showLoading(R.string.info_update) }
                .d(a.a.a.b.a_2.yC())
                .c(a.a.a.b.a_2.yC())
                .a({ _: String ->
                    loadingView?.hideLoading()
                    // On success the loading view is hidden, the message is shown, the keyboard is
                    // closed and the screen is finished, in that order.
                    toastHelper?.showMessage(this@KotlinModifyPasswordActivity, "修改成功")
                    KeyboardUtils.hideKeyboard(this@KotlinModifyPasswordActivity)
                    AppManager.getInstance().finishActivity()
                }, object : RequestCallback() {
                    override fun onError(e: Throwable) {
                        loadingView?.hideLoading()
                        // ErrorMessages turns the throwable into the text that is shown, and the
                        // user stays on the screen to retry.
                        toastHelper?.showMessage(this@KotlinModifyPasswordActivity, ErrorMessages.getMessage(e))
                    }

                    override fun doAfterLogin() {
                        // Repeats the request after login with the same captured passwords,
                        // replacing subscription.
                        submitPasswordChange(newPassword, oldPassword)
                    }
                })
    }

    fun getCachedView(id: Int): View? {
        viewCache = viewCache ?: mutableMapOf()
        return viewCache!![id] ?: findViewById<View>(id).also { viewCache!![id] = it }
    }

    inner class ChangePasswordReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action, or a null intent, is ignored.
            when (intent?.action) {
                "ACTION_RECEIVER_FINISH_CHANGE_PASSWORD" -> AppManager.getInstance().finishActivity()
            }
        }
    }
}
