package cn.daldavel.core.IProvider

import android.content.Context

import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

/**
 * Collection operations exposed as an ARouter provider, so other modules can call them without
 * depending on the implementing class.
 */
interface ICollectProvider : IProvider {

    fun collectCompany(companyInfo: CompanyInfo, checked: Boolean, url: String): Observable<BaseResponse<String>>

    fun collectCompanies(names: ArrayList<String>, url: String): Observable<BaseResponse<String>>

    fun getCollectKey(): String

    fun checkCollected(context: Context, companies: ArrayList<String>): Observable<Boolean>
}
