package com.dorlania.module_user.provider;

import android.content.Context;

import cn.daldavel.core.IProvider.IRegisterProvider;

/**
 * 注册业务接口提供者实现类
 * 提供用户注册相关接口的具体实现
 */
public class RegisterProvider implements IRegisterProvider {

    @Override
    public void setContext(Context context) {
    }

    @Override
    public String getRegisterPath() {
        return "/register/RegisterPhoneActivity";
    }
}
