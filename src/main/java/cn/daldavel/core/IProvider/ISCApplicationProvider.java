/*
 * ARouter provider contract for applications. It opens a home item, or an application for a
 * PermissionEnum and a company, and checks a PermissionEnum with an optional tip. It creates
 * application and permission DialogFragments, and the permission dialog also takes an
 * isPayVipApplication flag.
 */
package cn.daldavel.core.IProvider;

import android.support.v4.app.DialogFragment;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.PermissionEnum;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ISCApplicationProvider extends IProvider {

    void openHomeApplication(HomeApplicationItem homeApplicationItem);

    void openApplication(PermissionEnum permissionEnum, CompanyInfo companyInfo);

    boolean hasApplicationPermission(PermissionEnum permissionEnum, boolean showTip);

    DialogFragment createApplicationDialog(PermissionEnum permissionEnum, CompanyInfo companyInfo);

    DialogFragment createPermissionDialog(PermissionEnum permissionEnum, CompanyInfo companyInfo, boolean isPayVipApplication);
}
