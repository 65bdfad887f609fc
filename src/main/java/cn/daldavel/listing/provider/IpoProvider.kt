/*
 * Registers an ARouter provider at /ipo/IpoProvider so that other modules can reach this module's
 * screens and data through the router, without direct class references. Most methods return fixed
 * route path strings. Three build argument bundles for stock screens, and two fetch shareholder
 * lists through ApiHelper's IPO service. init does nothing, so the provider keeps no state between
 * calls.
 */
package cn.daldavel.listing.provider

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Context
import android.os.Bundle

import cn.daldavel.core.IProvider.IIpoProvider
import cn.daldavel.core.bean.BaseListResponse
import cn.daldavel.core.bean.BaseResponse
import cn.daldavel.core.bean.CompanyInfo
import cn.daldavel.core.bean.StockATopTenHolderBean
import cn.daldavel.core.bean.StockType
import cn.daldavel.core.bean.StockXsbTenHolders
import cn.daldavel.listing.StockManagerActivity
import cn.daldavel.listing.network.ApiHelper

import io.reactivex.Observable

@Route(path = "/ipo/IpoProvider")
class IpoProvider : IIpoProvider {
    override fun init(context: Context?) {

    }

    override fun getStockAAndXSBShareholderInformationPath(): String {
        return "/ipo/StockAAndXSBShareholderInformationFragment"
    }

    override fun getCirculationShareHolderPath(): String {
        return "/ipo/CirculationShareHolderActivity"
    }

    override fun getStockCompanyReportListPath(): String {
        return "/ipo/StockCompanyReportListActivity"
    }




    /**
     * Stores stockType as a Serializable and companyInfo as a Parcelable under literal keys. Null
     * arguments are stored as null values under those keys.
     */
    override fun createIpoDetailBundle(companyInfo: CompanyInfo?, stockType: StockType?): Bundle {
        return Bundle().apply {
            putSerializable("stockType", stockType)
            putParcelable("companyInfo", companyInfo)
        }
    }
    /**
     * Unlike the other two bundle builders, this one delegates to
     * StockManagerActivity.createArguments, which also takes the activity title. Note that the
     * argument order there is stockType, companyInfo, title.
     */
    override fun createIpoBundle(companyInfo: CompanyInfo, stockType: StockType, activityTitle: String): Bundle {
        return StockManagerActivity.createArguments(stockType, companyInfo, activityTitle)
    }

    override fun createIpoTabBundle(companyInfo: CompanyInfo?, stockType: StockType?, isNewApi: Boolean): Bundle {
        // Uses the same keys as createIpoDetailBundle and adds an isNewApi flag.
        return Bundle().apply {
            putSerializable("stockType", stockType)
            putParcelable("companyInfo", companyInfo)
            putBoolean("isNewApi", isNewApi)
        }
    }

    override fun getStockManagerPath(): String {
        return "/ipo/StockManagerActivity"
    }

    override fun getFinancialAnalysisYearListPath(): String {
        return "/ipo/FinancialAnalysisYearListActivity"
    }

    override fun getListingBulletinPath(): String {
        return "/ipo/ListingBulletinActivity"
    }

    override fun getBondAnnouncementListPath(): String {
        return "/ipo/BondAnnouncementListActivity"
    }

    override fun getListingOverviewPath(): String {
        return "/ipo/ListingOverviewActivity"
    }

    override fun getBondInfoListPath(): String {
        return "/ipo/BondInfoListActivity"
    }

    override fun fetchXsbTenHolders(reportId: String): Observable<BaseResponse<BaseListResponse<StockXsbTenHolders>>> {
        // The second argument is always passed as an empty string, and only the report id
        // varies per call.
        return ApiHelper.getIpoServiceApi().getXsbShareHolders(reportId, "")
    }

    override fun fetchATopTenHolders(reportId: String): Observable<BaseResponse<BaseListResponse<StockATopTenHolderBean>>> {
        // Works like fetchXsbTenHolders but calls the A-share endpoint getAShareHolders, passing
        // the same empty second argument.
        return ApiHelper.getIpoServiceApi().getAShareHolders(reportId, "")
    }

    /**
     * 股东情况
     */
    override fun getShareholderInformationPath(): String {
        return "/ipo/ShareholderInformationActivity"
    }
}
