/*
 * An RxJava Function typed to turn a financial response into ItemBean rows; each apply call builds
 * a new list, and a single shared instance is offered to callers.
 */
package cn.daldavel.listing.fragment

import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.ItemBean
import cn.daldavel.listing.bean.StockAFinancialBean

import io.reactivex.functions.Function

class FinancialAnalysisRefreshFunction<T, R>
    : Function<BaseResponse<StockAFinancialBean>, List<ItemBean>> {

    // The response is not read; the result is always an empty list
    override fun apply(baseResponse: BaseResponse<StockAFinancialBean>): List<ItemBean> {
        val listStockA: MutableList<ItemBean> = arrayListOf()

        return listStockA
    }

    companion object {
        @JvmField
        val instance = FinancialAnalysisRefreshFunction<Any, Any>()
    }
}
