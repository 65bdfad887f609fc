package cn.daldavel.detail;

import android.app.Activity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.daldavel.core.IProvider.IDetailProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.CompanyType;
import cn.daldavel.report.ReportTestAccess;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import com.alibaba.android.arouter.launcher.ARouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The legal lists and details, opened by the detail provider's routes as the report tiles open them. */
@RunWith(RobolectricTestRunner.class)
public class DetailTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void close() {
        ReportTestAccess.closeAll();
    }

    static Activity open(String path, android.os.Bundle bundle) {
        ARouter.getInstance().build(path).with(bundle).navigation();
        return ReportTestAccess.started();
    }

    static IDetailProvider detail() {
        return ARouter.getInstance().navigation(IDetailProvider.class);
    }

    @Test
    public void courtCasesListTheReportCompanysCases() {
        CompanyInfo info = ReportTestAccess.reportOf(SERVER, "杭州青禾数据科技有限公司");
        Activity a = open(detail().getDetailFooterPath(), detail().createDetailBundle(CompanyType.REPORT_MAIN, info));
        assertEquals(CourtCaseListActivity.class, a.getClass());
        ReportTestAccess.waitShows(a, "(2017)浙0106民初88号");
        assertTrue(ReportTestAccess.shows(a, "(2018)浙0106执1234号"));
    }

    @Test
    public void filterKeepsTheMatchingCases() {
        CompanyInfo info = ReportTestAccess.reportOf(SERVER, "杭州青禾数据科技有限公司");
        Activity a = open(detail().getDetailFooterPath(), detail().createDetailBundle(CompanyType.REPORT_MAIN, info));
        ReportTestAccess.waitShows(a, "(2017)浙0106民初88号");
        ReportTestAccess.click(a, "筛选");
        android.content.Intent filterPage = ReportTestAccess.startedIntent();
        android.content.Intent picked = new android.content.Intent();
        picked.putExtra(cn.daldavel.core.base.BaseFilterActivity.BUNDLE_NEED_REFRESH, true);
        java.util.ArrayList<cn.daldavel.core.bean.filter.FilterBean> filters = new java.util.ArrayList<>();
        cn.daldavel.core.bean.filter.FilterBean year = new cn.daldavel.core.bean.filter.FilterBean();
        year.setPosition(0);
        year.setKey("2018");
        filters.add(year);
        picked.putExtra(cn.daldavel.core.base.BaseFilterActivity.BUNDLE_KEY_FILTER, filters);
        org.robolectric.Shadows.shadowOf(a).receiveResult(filterPage, android.app.Activity.RESULT_OK, picked);
        ReportTestAccess.waitFor(() -> !ReportTestAccess.shows(a, "(2017)浙0106民初88号"));
        assertTrue(ReportTestAccess.shows(a, "(2018)浙0106执1234号"));
    }

    @Test
    public void newsAndChattelMortgagesList() {
        CompanyInfo info = ReportTestAccess.reportOf(SERVER, "杭州青禾数据科技有限公司");
        Activity news = open(detail().getDetailFragmentPath(), detail().createDetailBundle(CompanyType.REPORT_MAIN, info));
        ReportTestAccess.waitShows(news, "青禾数据完成A轮融资");
        Activity movables = org.robolectric.Robolectric.buildActivity(cn.daldavel.report.ReportEventActivity.class,
                cn.daldavel.report.ReportEventActivity.createIntent(org.robolectric.RuntimeEnvironment.getApplication(),
                        cn.daldavel.report.enums.ReportHomeInfoType.MOVABLES, info)).setup().get();
        ReportTestAccess.waitShows(movables, "杭西动抵字2018-0012");
    }

    @Test
    public void judgmentRowOpensTheDocument() {
        CompanyInfo info = ReportTestAccess.reportOf(SERVER, "杭州青禾数据科技有限公司");
        Activity a = open(detail().getDetailValuePath(), detail().createDetailBundle(CompanyType.REPORT_MAIN, info));
        ReportTestAccess.waitShows(a, "杭州某公司与杭州青禾数据科技有限公司买卖合同纠纷一审民事判决书");
        ReportTestAccess.click(a, "杭州某公司与杭州青禾数据科技有限公司买卖合同纠纷一审民事判决书");
        Activity doc = ReportTestAccess.started();
        assertEquals(DetailsActivity.class, doc.getClass());
    }

    @Test
    public void companyWithoutCasesShowsTheEmptyMessage() {
        CompanyInfo info = ReportTestAccess.reportOf(SERVER, "南京北辰食品有限公司");
        Activity a = open(detail().getDetailFooterPath(), detail().createDetailBundle(CompanyType.REPORT_MAIN, info));
        ReportTestAccess.waitShows(a, "暂无数据");
    }
}
