package cn.daldavel.tower.sc.provider

import android.content.Context

import cn.daldavel.core.IProvider.ICompanyBannerProvider
import cn.daldavel.core.bean.CompanyBannerInfo
import cn.daldavel.core.bean.enums.PermissionEnum
import cn.daldavel.tower.sc.network.ApiHelper

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class CompanyBannerInfoProvider : ICompanyBannerProvider {

    /**
     * The permission is sent as its enum constant name. Subscription uses Schedulers.b(), and only
     * the response's data field is emitted.
     */
    override fun getCompanyBannerInfo(companyName: String, permissionEnum: PermissionEnum): Observable<CompanyBannerInfo> {
        return ApiHelper.createService().getCompanyBannerInfo(companyName, permissionEnum.name)
                .subscribeOn(Schedulers.b())
                .map { it.data }
    }

    /**
     * This provider keeps no context, so attaching does nothing.
     */
    override fun attach(context: Context) {
    }

}
