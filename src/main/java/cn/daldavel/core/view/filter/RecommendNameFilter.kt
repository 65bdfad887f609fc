/*
 * Username filter that accepts ASCII letters, digits, and any character that
 * StringUtils.isChineseOnly accepts when tested as a one-character string.
 */
package cn.daldavel.core.view.filter

import android.text.LoginFilter

import cn.daldavel.core.utils.StringUtils

class RecommendNameFilter : LoginFilter.UsernameFilterGeneric() {
    override fun isAllowed(c: Char): Boolean = CharArray(1).run {
        (0..0).forEach {
            this[it] = c
        }
        String(this)
    }.run {
        ('0' <= c && c <= '9') ||
                ('a' <= c && c <= 'z') ||
                ('A' <= c && c <= 'Z') ||
                StringUtils.isChineseOnly(this)
    }
}
