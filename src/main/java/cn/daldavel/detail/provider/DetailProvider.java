/*
 * Acts as a routed provider that builds argument Bundles for the detail screens and returns fixed
 * route path strings for list and detail pages. Most bundle builders hand off to static helpers on
 * the detail activities or the filter base class, so those helpers decide the Bundle keys. Only
 * the movables bundle is put together here. The class has no fields and `init` does nothing, so
 * its methods can be called in any order.
 */
package cn.daldavel.detail.provider;

import com.alibaba.android.arouter.facade.annotation.Route;
import android.content.Context;
import android.os.Bundle;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.base.BaseFilterActivity;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.core.bean.DetailBean;
import cn.daldavel.core.bean.event.MovablesBeanV2;
import cn.daldavel.detail.BondAnnouncementDetailActivity;
import cn.daldavel.detail.DishonestyDetailActivity;
import cn.daldavel.detail.ExecuteDetailActivity;

import java.util.ArrayList;

/**
 * The route path is the key this provider is registered under, so any lookup must use exactly this
 * string.
 */
@Route(path = "/tt/DetailProvider")
public class DetailProvider implements IDetailProvider {


    @Override
    public Bundle createDetailBundle(CompanyType type, CompanyInfo companyInfo) {
        return BaseFilterActivity.createArguments(type,companyInfo);
    }

    @Override
    public Bundle createExecuteDetailBundle(Context context, CompanyType companyType, ArrayList<DetailBean> detailBeans,
                                         long elementId, String targetNo, String sectionName){
        return ExecuteDetailActivity.buildArguments(context,companyType,detailBeans,elementId,targetNo,sectionName);
    }

    /**
     * `elementId` is a boxed `Long` but is stored with `putLong`, so passing null throws a
     * `NullPointerException` during unboxing.
     */
    @Override
    public Bundle createMovablesBundle(CompanyType companyType,Long elementId, String targetNo, MovablesBeanV2 baseBeans) {

        // These four string keys must match the ones the movables screen reads back. The base bean
        // goes in as a Parcelable and the company type as a Serializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("BUNDLE_KEY_COMPANY_TYPE", companyType);
        bundle.putParcelable("BUNDLE_KEY_MOVABLES_BASE_ID", baseBeans);
        bundle.putString("BUNDLE_KEY_MOVABLES_DETAIL_ID", targetNo);
        bundle.putLong("BUNDLE_KEY_MOVABLES_MARK_ID", elementId);
        return bundle;
    }

    @Override
    public Bundle createDishonestyDetailBundle(Context context, CompanyType companyType, ArrayList<DetailBean> detailBeans, long elementId, String targetNo, String sectionName) {
        return DishonestyDetailActivity.buildArguments(context, companyType, detailBeans, elementId, targetNo, sectionName);
    }

    @Override
    public Bundle createBondAnnouncementDetailBundle(CompanyType companyType,long companyId, String s3Path) {
        // The helper is reached through the activity's companion object rather than a plain static
        // method.
        return BondAnnouncementDetailActivity.Companion.createArguments(companyType, companyId, s3Path);
    }

    /**
     * Each path getter returns a constant that must equal the target screen's own route path, or
     * navigation by it resolves to nothing.
     */
    @Override
    public String getExternalGuaranteePath() {
        return "/tt/ExternalGuaranteeFragment";
    }

    @Override
    public String getCourtCaseListPath() {
        return "/tt/CourtCaseListActivity";
    }

    @Override
    public String getNewsDetailPath() {
        return "/tt/NewsDetailFragment";
    }

    /**
     * The body is empty, so creating this provider sets up no state.
     */
    @Override
    public void init(Context context) {
        // Nothing to initialise.
    }

    @Override
    public String getCourtNoticeListPath() {
        return "/tt/CourtNoticeListActivity";
    }

    @Override
    public String getCourtJudgmentListPath() {
        return "/tt/CourtJudgmentListActivity";
    }

    @Override
    public String getCourtAuctionListPath() {
        return "/tt/CourtAuctionListActivity";
    }

    @Override
    public String getDishonestyDetailPath() {
        return "/tt/DishonestyDetailActivity";
    }

    @Override
    public String getMovablesListPath() {
        return "/tt/MovablesListFragment";
    }

    @Override
    public String getNewsListPath() {
        return "/tt/NewsListActivity";
    }

    @Override
    public String getExecuteDetailPath() {
        return "/tt/ExecuteDetailActivity";
    }

    @Override
    public String getBondAnnouncementDetailPath() {
        return "/tt/BondAnnouncementDetailActivity";
    }

    @Override
    public String getCourtAnnouncementListPath() {
        return "/tt/CourtAnnouncementListActivity";
    }

    @Override
    public String getMovablesDetailPath() {
        return "/tt/MovablesDetailFragment";
    }
}
