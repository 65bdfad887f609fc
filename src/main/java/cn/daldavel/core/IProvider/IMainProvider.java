/*
 * ARouter provider contract that builds a Bundle from an autoLogin flag and returns a path string.
 */
package cn.daldavel.core.IProvider;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface IMainProvider extends IProvider {
    Bundle createMainBundle(boolean autoLogin);

    String getMainPath();
}
