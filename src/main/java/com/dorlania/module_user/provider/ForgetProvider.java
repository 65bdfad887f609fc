/*
 * Registers with ARouter under its route path and, through IForgetProvider, hands out the fixed
 * route of the forgot-password screen.
 */
package com.dorlania.module_user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.daldavel.core.IProvider.IForgetProvider;

/**
 * 忘记密码业务接口提供者实现类
 * 提供忘记密码相关接口的具体实现
 */
@Route(path = "/forget/ForgetProvider")
public class ForgetProvider implements IForgetProvider {


    /**
     * Needs no setup; the context is ignored.
     */
    @Override
    public void init(Context context) {

    }

    @Override
    public String getForgetPasswordPath() {
        return "/forget/ForgetPasswordActivity";
    }
}
