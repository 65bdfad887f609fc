/*
 * Exercises the paid operating analysis against the stub server. PaidUser logs in a user with the
 * listed services and modules. openPanel opens the company panel through the application provider
 * and waits until its update time appears, by which point the server holds the order. The tests
 * open the detail screens from the panel and check figures derived from stored data, and reopen a
 * company from the entry's history. They also check that a user without the service, a trial
 * account and a user lacking the analysis modules are each turned away in their own way.
 */
package com.dorlania.module_analysis;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import stubserver.Store;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Operating analysis (paid): the company panel, its detail lists and explanation, the entry with its history. */
@RunWith(RobolectricTestRunner.class)
public class OperatingAnalysisTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static final String COMPANY = "宁波海澄机械制造有限公司";
    /**
     * The OPERATE_INDEX permission plus four modules; the last test keeps only the TAX module to
     * see the entry refuse.
     */
    private static final String[] PAID = {"OPERATE_INDEX", "module:TAX", "module:GROWING", "module:OPERATION", "module:PROFIT"};

    private static ISCApplicationProvider apps() {
        return ARouter.getInstance().navigation(ISCApplicationProvider.class);
    }

    /** The company's panel, as a company's tool opens: the order is made, then its update time shown. */
    private static Activity openPanel() throws Exception {
        apps().openApplication(PermissionEnum.OPERATE_INDEX, new CompanyInfo(COMPANY));
        Activity module = PaidUser.startNext();
        // An empty update time means the panel is still waiting; up to 5000 ms are allowed.
        PaidUser.await(() -> !PaidUser.text(module, R.id.confirmTime).isEmpty(), 5000);
        return module;
    }

    @Test
    public void panelMakesTheOrderAndItsListsShowTheIndicatorsOfTheStoredFigures() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", PAID);
        Activity module = openPanel();
        // The first stored order; the refresh check below reads lastModifiedTs from this same
        // object.
        JsonObject order = SERVER.server().store().collection("operateIndexes").get(0);
        assertEquals(COMPANY, order.get("companyName").getAsString());

        module.findViewById(R.id.btn_profit).performClick();
        Activity profit = Screens.next(module);
        PaidUser.awaitText(profit, "销售毛利率");
        // 2016: (1200 - 800) / 1200; 2014: (800 - 560) / 800.
        PaidUser.awaitText(profit, "33.33%");
        PaidUser.awaitText(profit, "30%");
        PaidUser.shown(profit, R.id.btn_right).performClick();
        Activity help = Screens.next(profit);
        PaidUser.awaitText(help, "成本费用净利率");

        module.findViewById(R.id.btn_growing).performClick();
        Activity growing = Screens.next(module);
        // Sales 1000 -> 1200 and assets 2000 -> 2400.
        PaidUser.awaitText(growing, "总资产增长率");
        // 2400 / 2000 - 1 is 0.2, shown as 20%.
        PaidUser.awaitText(growing, "20%");

        // Refresh: the order is brought up to date on the server and the panel says so.
        String before = order.get("lastModifiedTs").getAsString();
        // Lets over a second pass so the refreshed lastModifiedTs string can differ from the one
        // saved before.
        Thread.sleep(1100);
        module.findViewById(R.id.refreshStatus).performClick();
        PaidUser.await(() -> !before.equals(order.get("lastModifiedTs").getAsString()), 5000);
        // Once the server has changed, the panel must also show its updated state.
        PaidUser.awaitText(module, "已更新");
    }

    @Test
    public void entryListsTheBrowsedCompaniesAndOpensOne() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", PAID);
        openPanel();
        apps().openHomeApplication(HomeApplicationItem.OPERATE_INDEX);
        Activity entry = PaidUser.startNext();
        assertEquals(TaxAnalysisMainActivity.class, entry.getClass());
        PaidUser.awaitText(entry, COMPANY);
        ((View) PaidUser.shown(entry, R.id.txt_company_name).getParent()).performClick();
        Activity module = PaidUser.startNext();
        PaidUser.await(() -> module.findViewById(R.id.btn_operation) != null, 5000);
        // Reopening from the history makes no second order.
        assertEquals(1, SERVER.server().store().collection("operateIndexes").size());
    }

    @Test
    public void userWithoutTheServiceOrACertifiedBusinessAccountGetsNoFigures() throws Exception {
        PaidUser.login(SERVER.server(), "13800000002");
        apps().openHomeApplication(HomeApplicationItem.OPERATE_INDEX);
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，您未开通此项服务，暂时无法使用", ShadowToast.getTextOfLatestToast());
        // The token of the current login lets the raw request below act as this user.
        String token = com.dorlania.module_user.utils.LoginUtil.getInstance().getLoginBean().getToken();
        String answer = PaidUser.http(SERVER.server().url() + "/api/app/operateindex/1/profit", "GET", null, token);
        // The answer is also the failure message, so a mismatch prints the whole server reply.
        assertTrue(answer, answer.contains("743140"));

        // A trial account with the service is shown the service's introduction instead.
        PaidUser.login(SERVER.server(), "13800000002", "OPERATE_INDEX");
        apps().openHomeApplication(HomeApplicationItem.OPERATE_INDEX);
        // The service's introduction page opens instead of the entry.
        assertEquals(cn.daldavel.core.HtmlMarketingActivity.class, PaidUser.startNext().getClass());
    }

    @Test
    public void entryWithoutTheAnalysisModulesSaysTheServiceIsNotOpen() throws Exception {
        Store.User user = PaidUser.login(SERVER.server(), "13800000001", "OPERATE_INDEX");
        // Edited on the stored user after login, leaving TAX as the only module.
        user.modules.clear();
        user.modules.add("TAX");
        apps().openHomeApplication(HomeApplicationItem.OPERATE_INDEX);
        Activity entry = PaidUser.startNext();
        // The refusal is a dialog, not a toast, so the test waits for one to appear.
        PaidUser.await(() -> ShadowDialog.getLatestDialog() != null, 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("未开通此项服务", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // No company from the history is listed behind the dialog.
        assertFalse(Screens.dump(entry).contains(COMPANY));
    }
}
