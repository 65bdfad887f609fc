package cn.daldavel.report;

import android.app.Activity;

import org.junit.After;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.activities.CompanyModuleActivity;
import com.alibaba.android.arouter.launcher.ARouter;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** After a login through the login screen, the report tool of a company opens in the company module screen, behind its paid check. */
@RunWith(RobolectricTestRunner.class)
public class ReportModuleTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @After
    public void close() {
        Report.closeAll();
    }

    /** Logs in on the login screen and leaves the screens the login started (the main screen) behind. */
    static void login() {
        App.login("13800000001");
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // the main screen the login opened is not under test here
        }
    }

    @Test
    public void reportOfACompanyOpensInTheModuleScreen() {
        Store store = SERVER.server().store();
        store.grant(store.userByPhone("13800000001"), "REPORT");
        login();
        ARouter.getInstance().navigation(ISCApplicationProvider.class)
                .openApplication(PermissionEnum.REPORT, new CompanyInfo("杭州青禾数据科技有限公司"));
        Activity module = Report.started();
        assertEquals(CompanyModuleActivity.class, module.getClass());
        Report.waitShows(module, "陈立");
    }

    @Test
    public void withoutTheServiceTheReportDoesNotOpen() {
        login();
        ARouter.getInstance().navigation(ISCApplicationProvider.class)
                .openApplication(PermissionEnum.REPORT, new CompanyInfo("杭州青禾数据科技有限公司"));
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("未开通"));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
