package com.dorlania.module_mine.fragment

import cn.daldavel.core.IProvider.IUserInfoProvider

import com.alibaba.android.arouter.launcher.ARouter
import com.dorlania.module_mine.bean.request.BindPhoneRequest

import io.reactivex.functions.Function

/**
 * Maps the bind response to true after writing request.phone to the provider's authPhone; the
 * response body is not read.
 */
class SavePhoneFunction(request: BindPhoneRequest) : Function<String, Boolean> {
    private val request: BindPhoneRequest = request

    override fun apply(responseData: String): Boolean {
        savePhone(responseData)
        return true
    }

    private fun savePhone(responseData: String?): Boolean {
        ARouter.getInstance().navigation(IUserInfoProvider::class.java).authPhone = request.phone
        return true
    }
}
