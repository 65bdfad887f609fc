/*
 * Request body for binding an email, holding the captcha and address.
 */
package com.dorlania.module_mine.bean.request

data class BindEmailRequest(
        //用户输入的验证码
        private val captcha: String,

        //用户输入的邮箱
        var email: String
)
