/*
 * Opens the report's own screens against this class's stub server and checks the rows each shows
 * and the detail screens its rows open. Seven of the ten tests first get the QH company's report
 * through report(). Six of those build the screen straight from its intent factory with start, and
 * the rotation test builds it by hand. The rest reach their screens by tapping tiles on the report
 * page or through the search screen. After a tap, the next screen is taken from Report.started or
 * ReportTestAccess.started, and the @After step calls Report.closeAll.
 */
package cn.daldavel.report;

import android.app.Activity;
import android.content.Intent;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.report.enums.ReportHomeInfoType;
import cn.daldavel.report.individual.IndividualActivity;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import com.alibaba.android.arouter.launcher.ARouter;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The report's own pages, each opened as its tile on the report page opens it. */
@RunWith(RobolectricTestRunner.class)
public class ReportSectionsTest {
    /**
     * As a class rule, the server starts before the first test and stops after the last, so every
     * test here shares it and whatever its store holds.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void close() {
        Report.closeAll();
    }

    /**
     * The company whose report report(), Report.page and the tile tests ask for.
     */
    static final String QH = "杭州青禾数据科技有限公司";

    /**
     * Builds the activity that the intent's component names and runs it through setup, so it is
     * created, started, resumed and visible before the test reads it; the controller is added to
     * Report.OPEN, as the rotation test also does by hand.
     */
    static Activity start(Intent intent) {
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(classOf(intent), intent).setup();
        Report.OPEN.add(c);
        return c.get();
    }

    /**
     * The cast is unchecked, so it holds only when the component names an Activity subclass; the
     * intent must carry an explicit component, or getComponent() gives null and the call fails; a
     * missing class becomes an AssertionError so the test fails without declaring a checked
     * exception.
     */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Goes through Report.login on each call and returns the CompanyInfo of QH for that user,
     * which the report intent factories take.
     */
    CompanyInfo report() {
        Store.User u = Report.login(SERVER);
        return Report.reportOf(SERVER, u, QH);
    }

    @Test
    public void changeListShowsEachAlteration() {
        Activity a = start(ReportEventActivity.createIntent(RuntimeEnvironment.getApplication(), ReportHomeInfoType.CORP_ALTER, report()));
        Report.waitShows(a, "经营范围变更");
        assertEquals(true, Report.shows(a, "注册资本变更"));
    }

    @Test
    public void dishonestyRowOpensItsDetail() {
        // The row is found and tapped by its case number text, and the detail is the next started
        // activity, not a view inside a.
        Activity a = start(ReportEventActivity.createIntent(RuntimeEnvironment.getApplication(), ReportHomeInfoType.LEGAL_DISHONESTY, report()));
        Report.waitShows(a, "(2018)浙0106执1234号");
        Report.click(a, "(2018)浙0106执1234号");
        Activity detail = ReportTestAccess.started();
        Report.waitShows(detail, "杭州市西湖区人民法院");
        // The judgment section sits lower on the detail, so waitScrolled is used rather than
        // waitShows.
        Report.waitScrolled(detail, "关联判决文书信息");
    }

    @Test
    public void personRolesListLegalPersonPositions() {
        Activity a = start(PersonInvestPositionDetailActivity.newIntent(RuntimeEnvironment.getApplication(), report(), "陈立"));
        Report.waitShows(a, "杭州青禾云服务有限公司");
    }

    @Test
    public void ownershipTreeExpandsAShareholder() {
        Activity a = start(SharingStructureActivity.createShareHolderIntent(RuntimeEnvironment.getApplication(), report(), StockType.NON));
        Report.waitShows(a, "陈立");
        // Tapping a shareholder that is itself a partnership expands its own holders on the same
        // screen, so the new name is awaited in a, not in a started screen.
        Report.click(a, "杭州禾丰投资合伙企业(有限合伙)");
        Report.waitScrolled(a, "周航");
    }

    @Test
    public void annualReportYearOpensItsDetail() {
        Activity a = start(AnnualReportCategoryActivity.Companion.createIntentWithCompanyInfo(RuntimeEnvironment.getApplication(), report()));
        Report.waitShows(a, "2017年度报告");
        Report.click(a, "2017年度报告");
        Activity detail = ReportTestAccess.started();
        Report.waitShows(detail, "91330106MA2A1B2C3D");
    }

    @Test
    public void annualReportListShowsOnceAfterARotation() {
        Intent intent = AnnualReportCategoryActivity.Companion.createIntentWithCompanyInfo(RuntimeEnvironment.getApplication(), report());
        // Built by hand rather than with start because the test needs the controller to call
        // recreate.
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(classOf(intent), intent).setup();
        Report.OPEN.add(c);
        Report.waitShows(c.get(), "2017年度报告");
        // recreate destroys the activity and builds a new one from its saved state; c.get()
        // afterwards returns the new instance.
        c.recreate();
        Report.waitShows(c.get(), "2017年度报告");
        // A list fragment restored from saved state, plus another added on the rebuild, would make
        // this count 2.
        assertEquals(1, ((android.support.v4.app.FragmentActivity) c.get()).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof cn.daldavel.report.fragment.AnnualReportCategoryFragment).count());
    }

    @Test
    public void individualBusinessFoundBySearchOpensItsReport() {
        ReportModuleTest.login();
        // Enters through the home application item rather than an intent factory, so the search
        // screen comes from Report.started and is searched the same way SearchTest.search does it.
        ARouter.getInstance().navigation(cn.daldavel.core.IProvider.ISCApplicationProvider.class)
                .openHomeApplication(cn.daldavel.core.bean.HomeApplicationItem.INDIVIDUAL_BUSINESS);
        cn.daldavel.search.SearchActivity search = (cn.daldavel.search.SearchActivity) Report.started();
        search.keywordInput.setText("五金");
        search.keywordInput.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        Report.waitShows(search, "92310115MA1JX3L08N");
        Report.click(search, "92310115MA1JX3L08N");
        Activity a = Report.started();
        assertEquals(IndividualActivity.class, a.getClass());
        Report.waitShows(a, "存续");
        Report.waitShows(a, "13800000104");
    }

    @Test
    public void riskAndPropertyTilesListTheirRows() {
        Activity page = Report.page(SERVER, QH);
        // Each pair is a tile's name and a text that the list screen it opens must show.
        String[][] tiles = {{"欠税公告", "公告类型：欠税公告"}, {"违法记录", "工商违法行为：提交虚假材料取得公司登记"},
                {"行政处罚", "杭西市监罚〔2018〕12号"}, {"股权出质", "330106201803010001"}, {"动产融资", "交易业务类型：应收账款质押"}};
        // Every tile is tapped on the same page, and each tap's screen is taken with
        // Report.started before the next tap.
        for (String[] tile : tiles) {
            Report.tapTile(page, tile[0]);
            Report.waitShows(Report.started(), tile[1]);
        }
    }

    @Test
    public void patentRowOpensItsDetail() {
        Activity page = Report.page(SERVER, QH);
        Report.tapTile(page, "专利信息");
        Activity list = Report.started();
        Report.waitShows(list, "一种企业数据清洗方法");
        Report.click(list, "一种企业数据清洗方法");
        Report.waitShows(Report.started(), "G06F16/215");
    }

    @Test
    public void unknownShareholderShowsNoRoles() {
        // A name that holds no role must show the empty text and none of the rows that
        // personRolesListLegalPersonPositions finds for the legal person.
        Activity a = start(PersonInvestPositionDetailActivity.newIntentWithType(RuntimeEnvironment.getApplication(), report(),
                ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER, "无此人"));
        Report.waitShows(a, "未查询到数据");
        assertFalse(Report.shows(a, "杭州青禾云服务有限公司"));
    }
}
