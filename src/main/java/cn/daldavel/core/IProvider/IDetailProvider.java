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
 * ARouter provider contract with five Bundle builders and thirteen accessors that return path
 * strings. Each builder takes a CompanyType along with company data, and two of them also need a
 * Context.
 */
public interface IDetailProvider extends IProvider {
    Bundle createDetailBundle(CompanyType companyType, CompanyInfo companyInfo);

    /**
     * Takes the same parameters as createDishonestyDetailBundle.
     */
    Bundle createExecuteDetailBundle(Context context
            , CompanyType companyType, ArrayList<DetailBean> detailMenuLists, long position, String company, String trackingId);

    Bundle createBondAnnouncementDetailBundle(CompanyType companyType, long companyId, String s3Path);

    /**
     * companyId is a boxed Long here, unlike the primitive long in
     * createBondAnnouncementDetailBundle, so a caller may pass null.
     */
    Bundle createMovablesBundle(CompanyType companyType, Long companyId, String detailId, MovablesBeanV2 data);

    String getExternalGuaranteePath();

    String getDishonestyDetailPath();

    String getMovablesListPath();

    String getCourtCaseListPath();

    String getExecuteDetailPath();

    String getBondAnnouncementDetailPath();

    String getCourtAnnouncementListPath();

    Bundle createDishonestyDetailBundle(Context context
            , CompanyType companyType, ArrayList<DetailBean> detailMenuLists, long position, String company, String trackingId);

    String getMovablesDetailPath();

    String getCourtJudgmentListPath();

    String getCourtAuctionListPath();

    String getNewsDetailPath();

    String getNewsListPath();

    String getCourtNoticeListPath();
}
