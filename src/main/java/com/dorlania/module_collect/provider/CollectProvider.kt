/*
 * Exposes the collect service to other modules as an ARouter provider, turning each call into a
 * request through the object ApiHelper.createApi() returns. moveCollectGroup and collectCompany
 * hand back the API Observable after setting it to run on the io scheduler and deliver on the main
 * thread. batchRemoveCollect wraps the same kind of request in its own Observable that reduces the
 * outcome to a Boolean, shows a toast and sends a local broadcast. Nothing is shared between
 * calls, and no request starts until the returned Observable is subscribed.
 */
package com.dorlania.module_collect.provider

import android.content.Context
import android.content.Intent
import android.support.v4.content.LocalBroadcastManager
import android.widget.Toast

import cn.daldavel.core.IProvider.ICollectProvider
import cn.daldavel.core.app.AppContentWrapper
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.StringResponse
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.network.ShowErrorHelper

import com.dorlania.module_collect.bean.request.CollectCompanyRequest
import com.dorlania.module_collect.bean.request.DeleteCollectRequest
import com.dorlania.module_collect.bean.request.MoveGroupRequest
import com.dorlania.module_collect.network.ApiHelper

import com.alibaba.android.arouter.facade.annotation.Route

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

/**
 * Collect provider
 * 服务：
 *  1. 收藏(collectCompany)
 *  2. 移动分组(moveCollectGroup)
 *  3. 批量取消收藏(batchRemoveCollect)
 */
@Route(path = "/collect/CollectProvider")
class CollectProvider : ICollectProvider {

    /**
     * Group ids arrive as strings but the request field is an Int, so the conversion happens here
     * while the request is built.
     */
    override fun moveCollectGroup(companyNames: ArrayList<String>, targetGroupId: String): Observable<BaseResponse<String>> {

        // targetGroupId must be a decimal integer string. toInt() throws NumberFormatException as
        // soon as moveCollectGroup is called, before any Observable is returned.
        return ApiHelper.createApi()
                .moveCollectGroup(
                        MoveGroupRequest().apply {
                            this.companyNames = companyNames
                            this.targetGroupId = targetGroupId.toInt()
                        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Only companyName is taken from companyInfo; the collected flag and the string groupId go
     * into the request as given.
     */
    override fun collectCompany(companyInfo: CompanyInfo, collected: Boolean, groupId: String): Observable<BaseResponse<String>> {

        return ApiHelper.createApi()
                .saveCollection(CollectCompanyRequest(collected, companyInfo.companyName, groupId))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Observable.create is cold, so each subscription to the result builds a new subscription to
     * response and so sends a new delete request.
     */
    override fun batchRemoveCollect(context: Context, companyNames: ArrayList<String>): Observable<Boolean> {

        val response = ApiHelper.createApi()
                .batchRemoveCollect(DeleteCollectRequest(companyNames))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

        // Emits true once the companies were removed, false on error
        return Observable.create { emitter ->
            emitter.setDisposable(response.subscribe(
                    Consumer<BaseResponse<StringResponse>> {
                        // Success completes the stream first; the broadcast and toast still run
                        // afterwards, on the main thread because of observeOn.
                        emitter.onNext(true)
                        emitter.onComplete()
                        // The broadcast is sent through the application-wide context, not the
                        // passed context.
                        LocalBroadcastManager.getInstance(AppContentWrapper.getInstance()).sendBroadcast(
                                Intent("UPDATE_COLLECTION"))
                        Toast.makeText(context, "取消收藏成功", Toast.LENGTH_SHORT).show()
                    },
                    object : NetworkExceptionHandler() {
                        // After the login flow finishes, the whole removal is retried by calling
                        // this method again, and its events are relayed into the outer emitter.
                        // setDisposable replaces the first subscription, so disposing the outer
                        // stream cancels the retry.
                        override fun doAfterLogin() {
                            emitter.setDisposable(this@CollectProvider.batchRemoveCollect(context, companyNames)
                                    .subscribe({ emitter.onNext(it) }, { emitter.tryOnError(it) }, { emitter.onComplete() }))
                        }

                        // Errors are not passed downstream; subscribers get false and a normal
                        // completion, and the error is shown as a toast instead.
                        override fun onError(e: Throwable) {
                            emitter.onNext(false)
                            emitter.onComplete()
                            ShowErrorHelper.showErrorToast(context, e)
                        }
                    }
            ))
        }
    }

    /**
     * Nothing is set up here.
     */
    override fun init(context: Context) {
    }

    /**
     * Callers use this route path to open the collection list without depending on this module.
     */
    override fun getCollectListPath(): String {
        return "/collect/CollectListActivity"
    }

}
