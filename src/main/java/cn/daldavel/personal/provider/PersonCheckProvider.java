/*
 * ARouter provider, registered under its own route, that hands callers the route path of the
 * person-check entry page; init does no setup.
 */
package cn.daldavel.personal.provider;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;

import cn.daldavel.core.IProvider.IPersonCheckProvider;

/**
 * Gives the person-check entry page's route.
 */
@Route(path = "/personal/PersonCheckProvider")
public class PersonCheckProvider implements IPersonCheckProvider {
    @Override
    public String getPersonCheckPath() {
        return "/personal/AddPersonCheckActivity";
    }

    @Override
    public void init(Context context) {
    }
}
