/*
 * ARouter provider contract with two network lookups, ten path accessors and three Bundle
 * builders. Both lookups return RxJava Observables of a BaseResponse wrapping a BaseListResponse,
 * so a subscriber unwraps two levels to reach the holder list. Each Bundle builder takes a
 * CompanyInfo and a StockType. createIpoDetailBundle takes nothing more, createIpoBundle adds an
 * activity title, and createIpoTabBundle adds an isNewApi flag.
 */
package cn.daldavel.core.IProvider;

import android.os.Bundle;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockATopTenHolderBean;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.core.bean.StockXsbTenHolders;

import com.alibaba.android.arouter.facade.template.IProvider;

import io.reactivex.Observable;

public interface IIpoProvider extends IProvider {

    /**
     * Both holder lookups take the company's report id, and they return different bean types.
     */
    Observable<BaseResponse<BaseListResponse<StockATopTenHolderBean>>> fetchATopTenHolders(String reportId);

    Observable<BaseResponse<BaseListResponse<StockXsbTenHolders>>> fetchXsbTenHolders(String reportId);

    String getListingBulletinPath();

    String getStockCompanyReportListPath();

    String getBondAnnouncementListPath();

    String getBondInfoListPath();

    String getStockManagerPath();

    String getShareholderInformationPath();

    String getStockAAndXSBShareholderInformationPath();

    String getFinancialAnalysisYearListPath();

    String getListingOverviewPath();

    String getCirculationShareHolderPath();

    Bundle createIpoDetailBundle(CompanyInfo companyInfo, StockType stockType);

    Bundle createIpoBundle(CompanyInfo companyInfo, StockType stockType, String activityTitle);

    Bundle createIpoTabBundle(CompanyInfo companyInfo, StockType stockType, boolean isNewApi);
}
