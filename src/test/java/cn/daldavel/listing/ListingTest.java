package cn.daldavel.listing;

import android.app.Activity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.daldavel.core.IProvider.IIpoProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.report.ReportTestAccess;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The listed-company pages, each opened by the IPO provider's route and bundle, as the report tiles open them. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void close() {
        ReportTestAccess.closeAll();
    }

    static final String MC = "上海明川贸易有限公司";

    static Activity open(String path, android.os.Bundle bundle) {
        Postcard postcard = ARouter.getInstance().build(path).with(bundle);
        postcard.navigation();
        return ReportTestAccess.started();
    }

    static CompanyInfo report() {
        return ReportTestAccess.reportOf(SERVER, MC);
    }

    static IIpoProvider ipo() {
        return ARouter.getInstance().navigation(IIpoProvider.class);
    }

    @Test
    public void topTenHoldersFollowTheDateFilter() {
        Activity a = open(ipo().getIpoPath(), ipo().createIpoDetailBundle(report(), StockType.A));
        assertEquals(ShareholderInformationActivity.class, a.getClass());
        ReportTestAccess.waitShows(a, "上海川流投资有限公司");
        ReportTestAccess.click(a, "2018/06/30");
        ReportTestAccess.click(a, "2017/12/31");
        ReportTestAccess.waitFor(() -> !ReportTestAccess.shows(a, "上海川流投资有限公司"));
        assertTrue(ReportTestAccess.shows(a, "刘川"));
    }

    @Test
    public void announcementOpensItsPdf() {
        Activity a = open(ipo().getIpoHeaderPath(), ipo().createIpoTabBundle(report(), StockType.A, false));
        ReportTestAccess.waitShows(a, "明川贸易2018年半年度报告");
        ReportTestAccess.click(a, "明川贸易2018年半年度报告");
        android.content.Intent pdf = ReportTestAccess.startedIntent();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
    }

    @Test
    public void bondRowOpensBondDetail() {
        Activity a = open(ipo().getIpoFooterPath(), ipo().createIpoDetailBundle(report(), StockType.A));
        ReportTestAccess.waitShows(a, "18明川01");
        ReportTestAccess.click(a, "18明川01");
        Activity detail = ReportTestAccess.started();
        ReportTestAccess.waitShows(detail, "上海明川贸易有限公司2018年公开发行公司债券(第一期)");
    }

    @Test
    public void neeqFinanceYearOpensTheStatementRows() {
        CompanyInfo info = ReportTestAccess.reportOf(SERVER, "杭州远帆物流有限公司");
        Activity a = open(ipo().getIpoMenuPath(), ipo().createIpoDetailBundle(info, StockType.NEEQ));
        ReportTestAccess.waitShows(a, "2017年度财务分析");
        ReportTestAccess.click(a, "2017年度财务分析");
        Activity statement = ReportTestAccess.started();
        assertEquals(StockXsbFianceActivity.class, statement.getClass());
        ReportTestAccess.waitShows(statement, "一般企业");
    }

    @Test
    public void managersResearchReportsAndBondAnnouncementsList() {
        CompanyInfo info = report();
        Activity managers = open(ipo().getIpoListPath(), ipo().createIpoBundle(info, StockType.A, "高管信息"));
        ReportTestAccess.waitShows(managers, "孙婷");
        Activity reports = open(ipo().getIpoRulePath(), ipo().createIpoDetailBundle(info, StockType.A));
        ReportTestAccess.waitShows(reports, "明川贸易：业绩稳健增长");
        Activity bonds = open(ipo().getIpoTabPath(), ipo().createIpoDetailBundle(info, StockType.A));
        ReportTestAccess.waitShows(bonds, "18明川01 2018年付息公告");
    }

    @Test
    public void unlistedCompanyHasNoListingOverview() {
        CompanyInfo info = ReportTestAccess.reportOf(SERVER, "南京北辰食品有限公司");
        Activity a = open(ipo().getIpoDialogPath(), ipo().createIpoDetailBundle(info, StockType.A));
        ReportTestAccess.waitFor(() -> ReportTestAccess.shows(a, "暂无上市信息") || ReportTestAccess.shows(a, "未查询到数据") || ReportTestAccess.shows(a, "暂无数据"));
        assertFalse(ReportTestAccess.shows(a, "600999"));
    }
}
