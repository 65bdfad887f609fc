package cn.daldavel.tower.sc.provider

import android.content.Context

import cn.daldavel.core.IProvider.ICompanyBannerProvider
import cn.daldavel.core.bean.CompanyBannerInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.tower.sc.network.ApiHelper

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@Route(path = "/app/CompanyBannerInfoProvider")
class CompanyBannerInfoProvider : ICompanyBannerProvider {

    /**
     * The permission is sent as its enum constant name. Subscription uses Schedulers.io(), and only
     * the response's data field is emitted.
     */
    override fun getCompanyBanner(companyName: String, permissionEnum: PermissionEnum): Observable<CompanyBannerInfo> {
        return ApiHelper.createServiceApi().getCompanyBannerInfo(companyName, permissionEnum.name)
                .subscribeOn(Schedulers.io())
                .map { it.data }
    }

    /**
     * This provider keeps no context, so init does nothing.
     */
    override fun init(context: Context?) {
    }

}
