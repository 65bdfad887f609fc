/*
 * Declares the collect operations that another module implements and exposes through ARouter's
 * IProvider, with each request-style call returning an RxJava Observable.
 */
package cn.daldavel.core.IProvider

import android.content.Context

import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo

import com.alibaba.android.arouter.facade.template.IProvider

import io.reactivex.Observable

interface ICollectProvider : IProvider {

    fun collectCompany(companyInfo: CompanyInfo, collected: Boolean, groupId: String): Observable<BaseResponse<String>>

    fun moveCollectGroup(companyNames: ArrayList<String>, targetGroupId: String): Observable<BaseResponse<String>>

    fun getCollectListPath(): String

    /**
     * Unlike the other calls, this reports only a Boolean rather than a BaseResponse.
     */
    fun batchRemoveCollect(context: Context, companyNames: ArrayList<String>): Observable<Boolean>
}
