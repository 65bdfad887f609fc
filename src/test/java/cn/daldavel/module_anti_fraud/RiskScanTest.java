package cn.daldavel.module_anti_fraud;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.daldavel.core.IProvider.IAntiFraudProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Risk scan: the scan of a company, its result screens, the risk prediction, the scan home, the unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class RiskScanTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static final String COMPANY = "杭州青禾数据科技有限公司";

    /** Opens the company scan as SCApplicationProvider.openApplication(RISK_SCAN, company) does. */
    private static Activity openScan(String company) {
        Bundle extras = new Bundle();
        extras.putParcelable("BUNDLE_KEY_COMPANY_INFO", new CompanyInfo(company));
        return PaidUser.open(ARouter.getInstance().navigation(IAntiFraudProvider.class).getAntiFraudHelpUrl(), extras);
    }

    /** A finished scan of the company, made through the scan screen; its CompanyInfo with the scan id. */
    private static CompanyInfo scanned(String company) throws Exception {
        Activity scan = openScan(company);
        PaidUser.awaitText(scan, "扫描时间");
        CompanyInfo info = new CompanyInfo(company);
        for (com.google.gson.JsonObject o : SERVER.server().store().collection("antiFrauds")) {
            if (company.equals(o.get("companyName").getAsString())) {
                info.setAntiFraudId(o.get("id").getAsLong());
            }
        }
        return info;
    }

    @Test
    public void scanIsCreatedPolledUntilDoneAndShowsTheFourTiles() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        Activity scan = openScan(COMPANY);
        PaidUser.awaitText(scan, "企业存在异常");
        PaidUser.awaitText(scan, "扫描时间");
        String shown = Screens.dump(scan);
        System.out.println(shown);
        assertTrue(shown.contains("主体企业"));
        assertTrue(shown.contains("风险链企业"));
        assertTrue(shown.contains("吊销高、失信一般"));
        assertEquals(1, SERVER.server().store().collection("antiFraudBrowses").size());
    }

    @Test
    public void mainCompanyHitsOpenTheEventListOfAType() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        CompanyInfo info = scanned(COMPANY);
        RuntimeEnvironment.getApplication().startActivity(AntiFraudResultDetailActivity.createMainIntent(
                RuntimeEnvironment.getApplication(), info, 5, "5条风险信息").addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity results = PaidUser.startNext();
        PaidUser.awaitText(results, "失信被执行人");
        System.out.println(Screens.dump(results));
        PaidUser.shown(results, R.id.detail_panel).performClick();
        Activity events = PaidUser.startNext();
        PaidUser.awaitText(events, "(2023)浙0106执1021号");
        String shown = Screens.dump(events);
        System.out.println(shown);
        assertTrue(shown.contains("(2022)浙0106执877号"));
    }

    @Test
    public void relatedCompaniesAndTheRiskChain() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        CompanyInfo info = scanned(COMPANY);
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.startActivity(AntiFraudResultDetailActivity.createRelatedIntent(app, info, 1, "1家关联企业存在风险")
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity related = PaidUser.startNext();
        PaidUser.awaitText(related, "上海明川贸易有限公司");
        assertFalse(Screens.dump(related).contains("南京北辰食品有限公司"));
        app.startActivity(AntiFraudResultDetailActivity.createRiskIntent(app, info, 1, "1家风险链企业")
                .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity chain = PaidUser.startNext();
        PaidUser.awaitText(chain, "上海明川建设工程有限公司");
        PaidUser.shown(chain, R.id.txt_company_name).performClick();
        Activity chainDetail = PaidUser.startNext();
        PaidUser.awaitText(chainDetail, "被执行记录");
    }

    @Test
    public void riskPredictionShowsTheRevocationRiskAndItsHelp() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        CompanyInfo info = scanned(COMPANY);
        android.app.Application app = RuntimeEnvironment.getApplication();
        app.startActivity(MainRiskActivity.Companion.createIntent(app, info).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        Activity risk = PaidUser.startNext();
        PaidUser.awaitText(risk, "吊销风险可能高");
        PaidUser.awaitText(risk, "影响预测结果的主要因素");
        System.out.println(Screens.dump(risk));
        risk.findViewById(R.id.btn_right).performClick();
        Activity tips = Screens.next(risk);
        assertEquals(MainRiskTipActivity.class, tips.getClass());
    }

    @Test
    public void scanHomeListsTheScannedCompanies() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        scanned(COMPANY);
        Activity home = PaidUser.open(ARouter.getInstance().navigation(IAntiFraudProvider.class).getAntiFraudPageUrl(), null);
        PaidUser.awaitText(home, COMPANY);
        System.out.println(Screens.dump(home));
    }

    @Test
    public void unpaidUserGetsNoScan() throws Exception {
        PaidUser.login(SERVER.server(), "13800000002");
        Activity scan = openScan(COMPANY);
        PaidUser.await(() -> !SERVER.server().store().collection("antiFrauds").isEmpty()
                || org.robolectric.shadows.ShadowToast.getLatestToast() != null
                || Screens.dump(scan).contains("未开通此项服务"), 5000);
        System.out.println(Screens.dump(scan));
        assertTrue(SERVER.server().store().collection("antiFrauds").isEmpty());
    }
}
