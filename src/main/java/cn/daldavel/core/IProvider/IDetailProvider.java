package cn.daldavel.core.IProvider;

import android.content.Context;
import android.os.Bundle;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;

import com.alibaba.android.arouter.facade.template.IProvider;

import java.util.ArrayList;

/**
 * ARouter service contract for detail screens; paths and bundles come from the implementing
 * module.
 */
public interface IDetailProvider extends IProvider {
    Bundle createDetailBundle(CompanyType companyType, CompanyInfo companyInfo);

    /**
     * Takes the same parameters as createDetailPageBundle. The two can only be told apart by the
     * bundle each implementation builds.
     */
    Bundle createDetailListBundle(Context context
            , CompanyType companyType, ArrayList<DetailBean> detailMenuLists, long position, String company, String trackingId);

    Bundle createDetailIdBundle(CompanyType companyType, long categoryId, String type);

    /**
     * companyId is a boxed Long, so the signature lets null through to the implementation.
     */
    Bundle createMovablesBundle(CompanyType companyType, Long companyId, String companyName, MovablesBeanV2 data);

    String getDetailBannerPath();

    String getDetailDialogPath();

    String getDetailEventPath();

    String getDetailFooterPath();

    String getDetailHeaderPath();

    String getDetailJumpPath();

    String getDetailMenuPath();

    Bundle createDetailPageBundle(Context context
            , CompanyType companyType, ArrayList<DetailBean> detailMenuLists, long position, String company, String trackingId);

    String getDetailTabPath();

    String getDetailValuePath();

    String getDetailWebPath();

    String getDetailSharePath();

    String getDetailFragmentPath();

    String getDetailOverviewPath();
}
