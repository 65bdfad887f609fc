/*
 * Caches the account's marketing area and exposes it to other modules through IMarketingProvider.
 * getMarketingArea fetches the area from the marketing API and stores the result, or an empty
 * MarketingTargetAreaResponse, in the marketPlace preference. The visibility, enabled and value
 * getters read only that stored value, so they reflect whatever the last fetch wrote. The bundle
 * helpers write fixed keys that other screens are expected to read.
 */
package cn.daldavel.marketing.provider

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.app.AlertDialog
import com.alibaba.android.arouter.facade.annotation.Route

import cn.daldavel.core.ContactUsActivity
import cn.daldavel.core.IProvider.IMarketingProvider
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.network.NetworkExceptionHandler
import cn.daldavel.core.utils.Preference
import cn.daldavel.core.utils.StringUtils
import cn.daldavel.core.view.Loading
import cn.daldavel.marketing.bean.Response.MarketingTargetAreaResponse
import cn.daldavel.marketing.network.ApiHelper
import cn.daldavel.module_basis.network.ex.ApiException

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * ARouter registers this provider under this path so other modules can look it up by path.
 */
@Route(path = "/market/MarketingProvider")
class MarketingProvider : IMarketingProvider {

    // Marketing area of the account, persisted under the "marketPlace" preference key
    private var marketPlace by Preference("marketPlace", MarketingTargetAreaResponse(), MarketingTargetAreaResponse::class.java)

    override fun createMarketingBundle(bundle: Bundle, targetCompanies: String?, isEditTarget: Boolean): Bundle {
        bundle.putString("BUNDLE_KEY_AIMS_TARGET", targetCompanies)
        bundle.putBoolean("BUNDLE_KEY_EDIT_TARGET", isEditTarget)
        return bundle
    }

    /**
     * A null bundle is replaced by a new Bundle, and the list goes under the same key that
     * getSelectAreaKey returns.
     */
    override fun addMarketingTags(bundle: Bundle?, list: ArrayList<String>?): Bundle {
        val tempBundle =bundle?: Bundle()
        tempBundle.putStringArrayList("BUNDLE_KEY_SELECT_AREA", list)
        return tempBundle
    }

    override fun checkMarketingPermission(context: Context, showLoading: Boolean?): Observable<Boolean> {
        // A null showLoading throws a NullPointerException here.
        return getMarketingArea(context,showLoading!!)
    }

    override fun isMarketingVisible(): Boolean {
        // Both province and city must be non-empty; either one missing hides marketing.
        return !marketPlace.marketCity.isNullOrEmpty() && !marketPlace.marketProvince.isNullOrEmpty()
    }

    override fun isMarketingEnabled(): Boolean {
        if (isMarketingVisible()) {
            // A null effectiveCount counts as "0": "3" gives true, "0" gives false, and a
            // non-numeric string throws NumberFormatException.
            return (marketPlace.effectiveCount?:"0").toInt() > 0
        }
        return false
    }

    override fun getMarketingValues(): Array<String> {
        // Missing province or city become empty strings, and the order is always province, then
        // city.
        return arrayOf(marketPlace.marketProvince ?: "", marketPlace.marketCity ?: "")
    }

    override fun getSelectAreaKey(): String {
        return "BUNDLE_KEY_SELECT_AREA"
    }

    override fun getAreaSettingDialogPath(): String {
        return "/market/AreaSettingDialogActivity"
    }

    override fun getMarketingAreaCenterPath(): String {
        return "/market/MarketingAreaCenterActivity"
    }

    fun getMarketingArea(context: Context, showLoading: Boolean): Observable<Boolean> {
        val loading = if (showLoading) Loading(context) else null
        // The request runs on the io scheduler, the loading dialog shows when it is subscribed,
        // and results arrive on the main thread.
        val observable = ApiHelper.getMarketingServiceApi().getTargetArea()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe{if (showLoading){loading?.show()}}
                .observeOn(AndroidSchedulers.mainThread())
        // Observable.create is lazy, so the request starts only when the returned Observable is
        // subscribed.
        return Observable.create<Boolean> { observer ->
            observable.subscribe(Consumer<BaseResponse<MarketingTargetAreaResponse>> { response ->
                when (response.data) {
                    null -> {
                        // A response without data clears the cached area, so isMarketingVisible
                        // returns false afterwards.
                        marketPlace = MarketingTargetAreaResponse()
                        observer.onNext(false)
                    }
                    else -> {
                        marketPlace = response.data
                        observer.onNext(true)
                    }
                }
                observer.onComplete()
                dismissLoading(loading, showLoading)
            }, object : NetworkExceptionHandler() {
                override fun onError(e: Throwable?) {
                    e?.printStackTrace()
                    // Any error clears the cached area before the outcome is chosen.
                    marketPlace = MarketingTargetAreaResponse()
                    dismissLoading(loading, showLoading)
                    // False is emitted only when showLoading is true and the error is an
                    // ApiException with code "784118", which also shows the dialog; every other
                    // error emits true.
                    if (showLoading){
                        if (e is ApiException){
                            if ("784118" == e.code){
                                observer.onNext(false)
                                showDialog(context,e.message?:"账号所属机构未配置营销区域")
                            }else{
                                observer.onNext(true)
                            }
                        }else{
                            observer.onNext(true)
                        }
                    }else{
                        observer.onNext(true)
                    }
                    observer.onComplete()
                }

                override fun doAfterLogin() {
                    // The current subscriber receives an error instead of a value.
                    observer.onError(Throwable("登录成功,重新订阅"))
                    dismissLoading(loading, showLoading)
                    getMarketingArea(context,showLoading)
                }
            })
        }
    }

    /**
     * The single positive button dismisses the dialog and opens ContactUsActivity.
     */
    private fun showDialog(context: Context, msg: String?){
        val builder = AlertDialog.Builder(context)
        builder.setTitle("亲爱的用户")
        builder.setMessage(msg)
        builder.setPositiveButton("联系我们") { dialog, _ ->
            dialog.dismiss()
            context.startActivity(Intent(context,ContactUsActivity::class.java))
        }
        builder.create().show()
    }

    private fun dismissLoading(loading: Loading?, showLoading: Boolean) {
        // loading is non-null only when showLoading was true, so both checks guard the same case.
        if (showLoading && loading != null) {
            loading.dismiss()
        }
    }

    /**
     * Nothing needs setting up, because marketPlace is read lazily through the preference
     * delegate.
     */
    override fun init(context: Context) {
    }
}
