/*
 * ARouter provider contract that opens a business detail from a CompanyInfo plus id, group and
 * status strings, builds Bundles from a location or from two recommend flags, and returns six path
 * strings. The interface itself ties no bundle to any path.
 */
package cn.daldavel.core.IProvider;

import android.content.Context;
import android.os.Bundle;

import cn.daldavel.core.bean.CompanyInfo;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface ICompanyRecommendProvider extends IProvider {
    void openBusinessDetail(Context context,CompanyInfo companyInfo,String businessId,String groupName,String status);

    Bundle createLocationBundle(double lat, double longitude, String title);

    Bundle createRecommendBundle(boolean isAssignment, boolean isIntelligentRecommend);

    String getAssignedToMeBusinessPath();

    String getNewCompanyRecommendPath();

    String getTagsPath();

    String getQualityCompanyPath();

    String getNearbyPath();

    String getRecommendPath();

    String getNewRegisterEntPath();
}
