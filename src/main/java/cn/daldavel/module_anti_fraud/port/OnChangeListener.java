/*
 * Declares two callbacks: one taking a login flag, one taking a permission enum with company info.
 */
package cn.daldavel.module_anti_fraud.port;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;

public interface OnChangeListener {
    void onStateChanged(boolean isLogin);

    void onPermissionChanged(PermissionEnum permissionEnum, CompanyInfo companyInfo);
}
