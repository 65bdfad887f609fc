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

/**
 * ARouter service contract for IPO screens, implemented outside this module.
 */
public interface IIpoProvider extends IProvider {

    /**
     * The two holder lookups take different keys, one an id and one a short product name, and
     * return different bean types.
     */
    Observable<BaseResponse<BaseListResponse<StockATopTenHolderBean>>> fetchATopTenHolders(String id);

    Observable<BaseResponse<BaseListResponse<StockXsbTenHolders>>> fetchXsbTenHolders(String shortProductName);

    String getIpoHeaderPath();

    String getIpoRulePath();

    String getIpoTabPath();

    String getIpoFooterPath();

    String getIpoListPath();

    String getIpoPath();

    String getIpoSharePath();

    String getIpoMenuPath();

    String getIpoDialogPath();

    String getIpoSearchPath();

    Bundle createIpoDetailBundle(CompanyInfo companyInfo, StockType stockType);

    Bundle createIpoBundle(CompanyInfo companyInfo, StockType stockType, String searchKeyword);

    Bundle createIpoTabBundle(CompanyInfo companyInfo, StockType stockType, boolean fromDf);
}
