/*
 * Callbacks shared between modules for refresh, loading state, messages, and a loaded permission
 * with its company info.
 */
package cn.daldavel.core.port;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;

/**
 * 模块间共同操作
 */

public interface OnModuleListener {
    void onRefresh();

    void onLoadingChanged(boolean isLoading);

    void onMessage(String message);

    void onPermissionLoaded(PermissionEnum permission, CompanyInfo echo);
}
