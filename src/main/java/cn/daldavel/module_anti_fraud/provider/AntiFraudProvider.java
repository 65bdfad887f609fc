/*
 * Registers with ARouter under a route path and returns fixed route-path strings for the
 * anti-fraud screens; init takes a context but does nothing with it.
 */
package cn.daldavel.module_anti_fraud.provider;

import com.alibaba.android.arouter.facade.annotation.Route;

import android.content.Context;

import cn.daldavel.core.IProvider.IAntiFraudProvider;

@Route(path = "/antiFraud/AntiFraudProvider")
public class AntiFraudProvider implements IAntiFraudProvider {
    @Override
    public String getAntiFraudMainPath() {
        return "/antiFraud/AntiFraudMainActivity";
    }

    @Override
    public String getAntiFraudHelpUrl() {
        return "/antiFraud/AntiFraudModuleActivity";
    }

    @Override
    public void init(Context context) {

    }
}
