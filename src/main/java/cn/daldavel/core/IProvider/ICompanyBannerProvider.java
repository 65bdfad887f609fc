/*
 * ARouter provider contract with one call that returns, as an RxJava Observable, the
 * CompanyBannerInfo for a company name and a PermissionEnum.
 */
package cn.daldavel.core.IProvider;

import cn.daldavel.core.bean.CompanyBannerInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

public interface ICompanyBannerProvider extends IProvider {

    Observable<CompanyBannerInfo> getCompanyBanner(String companyName, PermissionEnum permissionEnum);

}
