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

import cn.daldavel.core.IProvider.IReportProvider;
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
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void close() {
        Report.closeAll();
    }

    static final String QH = "杭州青禾数据科技有限公司";

    static Activity start(Intent intent) {
        org.robolectric.android.controller.ActivityController<? extends Activity> c = Robolectric.buildActivity(classOf(intent), intent).setup();
        Report.OPEN.add(c);
        return c.get();
    }

    @SuppressWarnings("unchecked")
    static Class<? extends Activity> classOf(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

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
        Activity a = start(ReportEventActivity.createIntent(RuntimeEnvironment.getApplication(), ReportHomeInfoType.LEGAL_DISHONESTY, report()));
        Report.waitShows(a, "(2018)浙0106执1234号");
        Report.click(a, "(2018)浙0106执1234号");
        Activity detail = ReportTestAccess.started();
        Report.waitShows(detail, "杭州市西湖区人民法院");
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
    public void individualBusinessReportShowsBannerAndRegistration() {
        Report.login(SERVER);
        IReportProvider provider = ARouter.getInstance().navigation(IReportProvider.class);
        ARouter.getInstance().build(provider.getReportSharePath())
                .with(provider.createReportBundle("92330106MA27XQ0A1B", "杭州市西湖区青禾便利店", "李青")).navigation();
        Activity a = ReportTestAccess.started();
        assertEquals(IndividualActivity.class, a.getClass());
        Report.waitShows(a, "李青");
    }

    @Test
    public void unknownShareholderShowsNoRoles() {
        Activity a = start(PersonInvestPositionDetailActivity.newIntentWithType(RuntimeEnvironment.getApplication(), report(),
                ReportHomeInfoType.INVEST_OFFICE_SHARE_HOLDER, "无此人"));
        Report.waitShows(a, "未查询到数据");
        assertFalse(Report.shows(a, "杭州青禾云服务有限公司"));
    }
}
