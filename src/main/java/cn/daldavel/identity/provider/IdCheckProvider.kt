/*
 * Registered as an ARouter provider, it answers callers of the identity-check provider interface
 * with the fixed route string of the add-check screen, and its init does nothing.
 */
package cn.daldavel.identity.provider

import com.alibaba.android.arouter.facade.annotation.Route

import android.content.Context

import cn.daldavel.core.IProvider.IIdCheckProvider

/**
 * 身份验证 Provider 实现
 */
@Route(path = "/idCheck/IdCheckProvider")
class IdCheckProvider : IIdCheckProvider {

    override fun init(context: Context?) {
    }

    override fun getIdCheckPath(): String {
        return "/idCheck/AddIdCheckActivity"
    }
}
