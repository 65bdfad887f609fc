/*
 * Registered with ARouter so other modules can look up the main activity's route path and build
 * its launch Bundle carrying the auto-login flag.
 */
package cn.daldavel.tower.sc.provider;

import android.content.Context;
import android.os.Bundle;

import cn.daldavel.core.IProvider.IMainProvider;

import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * MainActivity 对外接口
 */
@Route(path = "/app/MainProvider")
public class MainProvider implements IMainProvider {
    @Override
    public String getMainPath() {
        return "/app/MainActivity";
    }

    @Override
    public Bundle createMainBundle(boolean autoLogin) {
        Bundle bundle = new Bundle();
        // Readers must use this exact key; Bundle.getBoolean gives false when the key is missing.
        bundle.putBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN", autoLogin);
        return bundle;
    }

    @Override
    public void init(Context context) {

    }
}
