/*
 * ARouter provider contract that declares no methods beyond those of IProvider.
 */
package cn.daldavel.core.IProvider;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMineProvider extends IProvider {
}
