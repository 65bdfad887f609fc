package cn.daldavel.core.IProvider;

import android.content.Context;
import android.os.Bundle;

import cn.daldavel.core.bean.CompanyInfo;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * ARouter service contract for recommend screens. Callers get route paths and prepared bundles
 * here instead of depending on that module.
 */
public interface ICompanyRecommendProvider extends IProvider {
    void openRecommendCompany(Context context,CompanyInfo companyInfo,String url,String id,String longitude);

    Bundle createLocationBundle(double lat, double longitude, String address);

    Bundle createRecommendBundle(boolean isAssignment, boolean isIntelligentRecommend);

    String getRecommendRoute();

    String getRecommendSearchPath();

    String getRecommendHeaderPath();

    String getRecommendListPath();

    String getRecommendFooterPath();

    String getRecommendDetailPath();

    String getRecommendTabPath();
}
