/*
 * Lets the user edit an email address, a phone number or both, then hands the trimmed values back
 * to the caller as an activity result. A caller builds the launch Intent with one of the companion
 * factories, which store the mode and the current values in extras. onCreate reads them back, then
 * shows or hides the two inputs to match that mode. The submit click validates according to the
 * mode held in editType and, on success, sets RESULT_OK with both values and finishes through
 * AppManager, while the back key and header button finish without setting a result.
 */
package com.dorlania.module_monitor

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import cn.daldavel.core.app.AppManager
import cn.daldavel.core.base.BaseActivity
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.ClearEditText

/**
 * @description 用于编辑邮箱或手机号码的界面
 * 根据启动时传递的枚举值，{ALL}编辑全部，{EMAIL}只编辑邮箱，{PHONE}只编辑手机
 */
class MonitorSettingsEditActivity : BaseActivity(), View.OnClickListener {
    /**
     * Chooses which inputs are shown and which checks run on submit: ALL shows both fields, EMAIL
     * only the email field, PHONE only the phone field.
     */
    enum class EditType {
        ALL,
        EMAIL,
        PHONE
    }

    /**
     * Starts as ALL but is overwritten from the launch extras in onCreate, and is read again on
     * every submit.
     */
    private var editType: EditType = EditType.ALL

    private fun loadEditTypeFromIntent() {
        val b = intent?.extras
        // The key must match the one written by buildIntent, and the mode comes back through the
        // Serializable path, so it is cast back to EditType here.
        editType = b?.getSerializable("ENUM_TYPE") as EditType
        // Both fields are filled even when one will be hidden, so a hidden field's value still
        // travels back in the result.
        findViewById<EditText>(R.id.edt_email).setText(b.getString("EMAIL"))
        findViewById<EditText>(R.id.edt_phone).setText(b.getString("PHONE"))
    }

    private fun updateInputVisibility() {
        when (editType) {
            EditType.ALL -> {
                findViewById<EditText>(R.id.edt_email).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edt_phone).visibility = View.VISIBLE
            }
            EditType.EMAIL -> {
                findViewById<EditText>(R.id.edt_email).visibility = View.VISIBLE
                findViewById<EditText>(R.id.edt_phone).visibility = View.GONE
            }
            EditType.PHONE -> {
                findViewById<EditText>(R.id.edt_email).visibility = View.GONE
                findViewById<EditText>(R.id.edt_phone).visibility = View.VISIBLE
            }
        }
        //绑定事件
        findViewById<TextView>(R.id.btn_submit).setOnClickListener(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //将当前界面加入到堆栈
        AppManager.getInstance().push(this)
        //设置显示的界面视图
        setContentView(R.layout.activity_monitor_setting_edit)
        //设置页头标题
        setPageTitle("监控推送设置")
        //配置页头左侧按钮的图标
        pageHeader.setLeftButtonVisible(R.mipmap.btn_back_gray)
        // Order matters: the layout must be set before these calls look up views, and the mode
        // must be loaded before visibility is decided from it.
        loadEditTypeFromIntent()
        updateInputVisibility()
    }

    /**
     * 重写Back按键点击事件的响应
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AppManager.getInstance().finishCurrentActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * 页头左侧按钮点击事件的响应
     */
    override fun onClickHeaderLeft(v: View) {
        super.onClickHeaderLeft(v)
        AppManager.getInstance().finishCurrentActivity()
    }

    /**
     * 实现了关联事件的View的点击事件的响应
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btn_submit -> {
                val email = findViewById<ClearEditText>(R.id.edt_email).text.toString().trim()
                val phone = findViewById<ClearEditText>(R.id.edt_phone).text.toString().trim()
                //编辑全部时的判断
                if (editType == EditType.ALL) {
                    // In ALL mode one valid field is enough: a valid email with an empty phone
                    // passes, and only when both are invalid does the toast appear.
                    if (!(StringUtils.isEmail(email) || StringUtils.isPhoneNumber(phone))) {
                        Toast.makeText(this, "请填写正确的邮箱地址或手机号", Toast.LENGTH_SHORT)
                                .show()
                        return
                    }
                }
                //只编辑邮箱和手机的判断
                if (!StringUtils.isEmail(email) && editType == EditType.EMAIL) {
                    Toast.makeText(this, "请填写正确的邮箱地址", Toast.LENGTH_SHORT).show()
                    return
                }
                if (!StringUtils.isPhoneNumber(phone) && editType == EditType.PHONE) {
                    Toast.makeText(this, "请填写正确的手机号", Toast.LENGTH_SHORT).show()
                    return
                }
                //将结果返回给上级界面
                val i = Intent()
                // Both values are returned in every mode, under the same keys that were used for
                // the launch extras.
                i.putExtra("PHONE", phone)
                i.putExtra("EMAIL", email)
                setResult(RESULT_OK, i)
                AppManager.getInstance().finishCurrentActivity()
            }
        }
    }

    companion object {
        /**
         * 生成打开{MonitorSettingsEditActivity}所必须使用的{Intent}
         * @param phone 手机号码
         * @param email 邮件地址
         * @param type 打开方式
         */
        fun buildIntent(
                context: Context?, email: String?, phone: String?, type: EditType?
        ): Intent {
            val i = Intent(context, MonitorSettingsEditActivity::class.java)
            val b = Bundle()
            // An enum is Serializable, so the mode can be stored in the Bundle this way and read
            // back with getSerializable.
            b.putSerializable("ENUM_TYPE", type)
            b.putString("EMAIL", email)
            b.putString("PHONE", phone)
            i.putExtras(b)
            return i
        }

        /**
         * 创建以编辑全部模式启动{MonitorSettingsEditActivity}的{Intent}
         * @param context 上下文对象
         */
        fun createAllIntent(context: Context): Intent {
            // ALL mode always starts with both fields blank, whatever values the caller already
            // holds.
            return buildIntent(context, "", "", EditType.ALL)
        }

        /**
         * 创建以编辑邮箱模式启动{MonitorSettingsEditActivity}的{Intent}
         * @param context 上下文对象
         * @param email 当前的邮箱地址
         */
        fun createEmailIntent(context: Context, email: String): Intent {
            return buildIntent(context, email, "", EditType.EMAIL)
        }

        /**
         * 创建以编辑手机模式启动{MonitorSettingsEditActivity}的{Intent}
         * @param context 上下文对象
         * @param phone 当前的手机号码
         */
        fun createPhoneIntent(context: Context, phone: String): Intent {
            return buildIntent(context, "", phone, EditType.PHONE)
        }
    }
}
