/*
 * Drives the listed-company screens reached from a company's report page. Every test opens a
 * report page, taps one of its tiles and then waits for, or asserts, what the started screen
 * shows. All of this goes through ReportTestAccess against one ServerRule server that the whole
 * class shares. After each test, close() calls ReportTestAccess.closeAll. Most tests use the
 * company MC, while the finance test opens a second company's page.
 */
package cn.daldavel.listing;

import android.app.Activity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.daldavel.report.ReportTestAccess;
import cn.daldavel.testing.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The listed-company pages, each opened by its tile on the company's report page, as a user opens them. */
@RunWith(RobolectricTestRunner.class)
public class ListingTest {
    /**
     * A class rule has to be a public static field, and this one lives for the whole class, so
     * every test talks to the same server and store.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void close() {
        // This runs after every test, so the next test's page is opened from a fresh start and not
        // on top of screens left behind by the previous test.
        ReportTestAccess.closeAll();
    }

    static final String MC = "上海明川贸易有限公司";

    /** Taps the tile on the report page and returns the screen it opened. */
    static Activity open(Activity page, String tile) {
        // This only works for tiles that start a screen, because started() hands back the screen
        // that the tap launched.
        ReportTestAccess.tapTile(page, tile);
        return ReportTestAccess.started();
    }

    @Test
    public void topTenHoldersFollowTheDateFilter() {
        Activity a = open(ReportTestAccess.page(SERVER, MC), "十大股东");
        assertEquals(ShareholderInformationActivity.class, a.getClass());
        ReportTestAccess.waitShows(a, "上海川流投资有限公司");
        // The first click is on the date now shown and the second on the earlier period, which
        // swaps the holder list.
        ReportTestAccess.click(a, "2018/06/30");
        ReportTestAccess.click(a, "2017/12/31");
        // The holder seen for 2018/06/30 must disappear before 刘川, the earlier period's holder, is
        // checked.
        ReportTestAccess.waitFor(() -> !ReportTestAccess.shows(a, "上海川流投资有限公司"));
        assertTrue(ReportTestAccess.shows(a, "刘川"));
    }

    @Test
    public void announcementOpensItsPdf() {
        Activity a = open(ReportTestAccess.page(SERVER, MC), "上市公告");
        ReportTestAccess.waitShows(a, "明川贸易关于回购股份的公告");
        ReportTestAccess.click(a, "明川贸易关于回购股份的公告");
        // Only the started intent is read, so the PDF screen itself is never built; the check is
        // limited to the class the intent targets.
        android.content.Intent pdf = ReportTestAccess.startedIntent();
        assertEquals(PdfActivity.class.getName(), pdf.getComponent().getClassName());
    }

    @Test
    public void bondRowOpensBondDetail() {
        Activity a = open(ReportTestAccess.page(SERVER, MC), "债券信息");
        ReportTestAccess.waitShows(a, "18明川01");
        ReportTestAccess.click(a, "18明川01");
        Activity detail = ReportTestAccess.started();
        ReportTestAccess.waitShows(detail, "上海明川贸易有限公司2018年公开发行公司债券(第一期)");
    }

    @Test
    public void neeqFinanceYearOpensTheStatementRows() {
        // This company's report page has a 财务分析 tile, and its year row leads to
        // StockXsbFianceActivity.
        Activity a = open(ReportTestAccess.page(SERVER, "杭州远帆物流有限公司"), "财务分析");
        ReportTestAccess.waitShows(a, "2017年度财务分析");
        ReportTestAccess.click(a, "2017年度财务分析");
        Activity statement = ReportTestAccess.started();
        assertEquals(StockXsbFianceActivity.class, statement.getClass());
        ReportTestAccess.waitShows(statement, "一般企业");
    }

    @Test
    public void managersResearchReportsAndBondAnnouncementsList() {
        Activity page = ReportTestAccess.page(SERVER, MC);
        // One report page serves three taps in turn, and each tap starts its own screen from that
        // same page.
        ReportTestAccess.waitShows(open(page, "高管信息"), "孙婷");
        ReportTestAccess.waitShows(open(page, "公司研报"), "明川贸易：业绩稳健增长");
        ReportTestAccess.waitShows(open(page, "债券公告"), "18明川01 2018年付息公告");
    }
}
