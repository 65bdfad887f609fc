/*
 * ARouter provider contract with two string accessors, a help URL and a main path.
 */
package cn.daldavel.core.IProvider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IAntiFraudProvider extends IProvider {

    String getAntiFraudHelpUrl();

    String getAntiFraudMainPath();
}
