package cn.daldavel.report;

import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import cn.daldavel.core.IProvider.IReportProvider;
import cn.daldavel.core.bean.StockType;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import com.alibaba.android.arouter.launcher.ARouter;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The company report page as CompanyModuleActivity opens it: by the provider's route and bundle. */
@RunWith(RobolectricTestRunner.class)
public class ReportHomeTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    static AppCompatActivity open(String company) {
        IReportProvider provider = ARouter.getInstance().navigation(IReportProvider.class);
        Fragment page = (Fragment) ARouter.getInstance().build(provider.getReportListPath())
                .with(provider.createStockReportBundle(Report.company(company, 0), false, StockType.NON)).navigation();
        return Report.host(page);
    }

    @Test
    public void createsTheReportPollsItAndShowsTheCompany() {
        Store.User u = Report.login(SERVER);
        SERVER.server().store().grant(u, "REPORT");
        AppCompatActivity activity = open("杭州青禾数据科技有限公司");
        Report.waitFor(() -> Screens.dump(activity).contains("陈立"));
        Report.waitFor(() -> SERVER.server().store().ofUser("reports", u.id).get(0).get("polls").getAsInt() >= 2);
        String screen = Screens.dump(activity);
        System.out.println(screen);
        assertTrue(screen.contains("杭州青禾数据科技有限公司"));
        assertEquals(1, SERVER.server().store().ofUser("reportBrowses", u.id).size());
    }
}
