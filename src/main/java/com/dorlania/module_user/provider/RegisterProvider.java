/*
 * Registers with ARouter under its route path and, through IRegisterProvider, hands out the fixed
 * route of the phone registration screen.
 */
package com.dorlania.module_user.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.daldavel.core.IProvider.IRegisterProvider;

/**
 * 注册业务接口提供者实现类
 * 提供用户注册相关接口的具体实现
 */
@Route(path = "/register/RegisterProvider")
public class RegisterProvider implements IRegisterProvider {

    /**
     * Nothing to set up; the context is ignored.
     */
    @Override
    public void init(Context context) {
    }

    @Override
    public String getRegisterPath() {
        return "/register/RegisterPhoneActivity";
    }
}
