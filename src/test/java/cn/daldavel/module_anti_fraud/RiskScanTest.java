/*
 * Tests the risk-scan screens of a paid user against one server that all tests share. Each test
 * logs in through PaidUser.login and reaches screens either through the ARouter provider calls the
 * app uses or by clicking rows, and it builds each started screen with PaidUser.startNext or
 * Screens.next. Because the store outlives single tests, scans created earlier stay in antiFrauds;
 * the collected-company test removes its collections in a finally block so later tests find the
 * company not collected. mainResults, openRow and riskPrediction chain these steps so that each
 * result screen can be reached in one call. The last test checks the refusal for an unpaid user
 * both in the app and directly through the server's HTTP API.
 */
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
import cn.daldavel.report.ReportTestAccess;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Risk scan: the scan of a company, its result screens, the risk prediction, the scan home, the unpaid user. */
@RunWith(RobolectricTestRunner.class)
public class RiskScanTest {
    /**
     * The rule is static, so its server and store persist across all the tests of the class.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * This is the company that most tests scan, and the seeded server data for the expected
     * records is keyed to it.
     */
    private static final String COMPANY = "杭州青禾数据科技有限公司";

    /** Opens the company scan as the app does for a company: ISCApplicationProvider.openApplication(RISK_SCAN, company). */
    private static Activity openScan(String company) {
        // The provider only asks for the screen to be started, and startNext then builds the
        // screen the app asked for last.
        ARouter.getInstance().navigation(cn.daldavel.core.IProvider.ISCApplicationProvider.class)
                .openApplication(cn.daldavel.core.bean.enums.PermissionEnum.RISK_SCAN, new CompanyInfo(company));
        return PaidUser.startNext();
    }

    /** A finished scan of the company, made through the scan screen; its CompanyInfo with the scan id. */
    private static CompanyInfo scanned(String company) throws Exception {
        Activity scan = openScan(company);
        // "扫描时间" is taken as the sign that the scan has finished, before the store is read.
        PaidUser.awaitText(scan, "扫描时间");
        CompanyInfo info = new CompanyInfo(company);
        // Every matching row is visited and the last one's id is kept, which matters because the
        // shared store can hold scans from earlier tests. If no row matches, no antiFraud id is
        // set at all.
        for (com.google.gson.JsonObject o : SERVER.server().store().collection("antiFrauds")) {
            if (company.equals(o.get("companyName").getAsString())) {
                // This gives the id that riskPrediction passes to its screen.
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
        assertTrue(shown.contains("17条异常信息"));
        android.support.v7.widget.RecyclerView tiles = scan.findViewById(R.id.recycler_view);
        // Scrolling to position 3 makes the RecyclerView lay out the fourth tile, so its text can
        // appear in the dump.
        tiles.scrollToPosition(3);
        PaidUser.awaitText(scan, "吊销高风险、失信一般风险");
        // Opening the scan must record exactly one browse in the store.
        assertEquals(1, SERVER.server().store().collection("antiFraudBrowses").size());
        // Rescan: the task runs again and the prediction history gets a second record.
        com.google.gson.JsonObject task = SERVER.server().store().collection("antiFrauds").get(0);
        scan.findViewById(R.id.btn_scan_again).performClick();
        // The task is taken before the rescan, and its history array is polled until it holds two
        // records.
        PaidUser.await(() -> task.getAsJsonArray("history").size() == 2, 5000);
        PaidUser.awaitText(scan, "企业存在异常");
        // Favourite: a company not yet collected gets the add-to-group dialog; the module switch its own dialog.
        android.support.v4.app.FragmentManager dialogs = ((android.support.v7.app.AppCompatActivity) scan).getSupportFragmentManager();
        scan.findViewById(R.id.btn_collect).performClick();
        PaidUser.await(() -> dialogs.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT") != null, 5000);
        // The add-to-group dialog is kept so that the menu's dialog can be told apart from it by
        // identity.
        Object groupDialog = dialogs.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT");
        ((android.support.v4.app.DialogFragment) groupDialog).dismiss();
        scan.findViewById(R.id.btn_menu).performClick();
        PaidUser.await(() -> dialogs.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT") != null
                && dialogs.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT") != groupDialog, 5000);
    }

    /** The texts a view and its children show. */
    private static String texts(View view) {
        // A TextView's text is followed by a newline, and any other view starts empty. Children
        // are appended depth-first in order, so a row holding two TextViews, "A" and "B", gives
        // "A\nB\n".
        StringBuilder out = new StringBuilder(view instanceof android.widget.TextView ? ((android.widget.TextView) view).getText() + "\n" : "");
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            out.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }

    @Test
    public void aCollectedCompanysScanShowsItCollected() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        Activity first = openScan(COMPANY);
        PaidUser.awaitText(first, "扫描时间");
        // Collected through the add-to-group dialog of its scan.
        first.findViewById(R.id.btn_collect).performClick();
        android.support.v4.app.FragmentManager dialogs = ((android.support.v7.app.AppCompatActivity) first).getSupportFragmentManager();
        // The tag alone is not enough, because the dialog's group list must also have loaded
        // "重点客户".
        PaidUser.await(() -> dialogs.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT") != null
                && texts(dialogs.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT").getView()).contains("重点客户"), 5000);
        android.view.ViewGroup groups = dialogs.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT").getView().findViewById(R.id.recycler_view);
        // Every row showing "重点客户" gets clicked, and the store is then polled for the collection.
        for (int i = 0; i < groups.getChildCount(); i++) {
            if (texts(groups.getChildAt(i)).contains("重点客户")) {
                groups.getChildAt(i).performClick();
            }
        }
        PaidUser.await(() -> !SERVER.server().store().where("collections", "companyName", COMPANY).isEmpty(), 5000);
        // The first screen is finished so that later openings start from fresh instances.
        first.finish();
        // Its info and its banner load side by side and either may come first, so the scan is
        // opened again several times.
        try {
            for (int i = 0; i < 5; i++) {
                Activity scan = openScan(COMPANY);
                // The selected state is read only after img_loading is gone, that is, once the
                // screen reports that its loading is done.
                PaidUser.await(() -> scan.findViewById(R.id.img_loading).getVisibility() == View.GONE, 5000);
                // The attempt number goes into the message, so a failure names which of the five
                // openings went wrong.
                assertTrue("opening " + (i + 1), scan.findViewById(R.id.btn_collect).isSelected());
                scan.finish();
            }
        } finally {
            // The other cases find the company not collected.
            for (com.google.gson.JsonObject o : SERVER.server().store().where("collections", "companyName", COMPANY)) {
                SERVER.server().store().delete("collections", o.get("id").getAsLong());
            }
        }
    }

    /** The scan's main-company results of the company, opened from its tile. */
    private static Activity mainResults() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        Activity scan = openScan(COMPANY);
        PaidUser.awaitText(scan, "扫描时间");
        ((View) PaidUser.shown(scan.findViewById(R.id.recycler_view), R.id.content_panel).getParent()).performClick();
        Activity results = Screens.next(scan);
        // "失信被执行记录" marks that the results have loaded, and the callers rely on this before they
        // tap anything.
        PaidUser.awaitText(results, "失信被执行记录");
        return results;
    }

    @Test
    public void mainCompanyHitsOpenTheEventListOfAType() throws Exception {
        Activity results = mainResults();
        System.out.println(Screens.dump(results));
        // The first shown detail_panel of the results list opens the event list of that type.
        PaidUser.shown(results.findViewById(R.id.recycler_view), R.id.detail_panel).performClick();
        Activity events = PaidUser.startNext();
        PaidUser.awaitText(events, "(2023)浙0106执1021号");
        String shown = Screens.dump(events);
        System.out.println(shown);
        // Before filtering, both years' records are listed.
        assertTrue(shown.contains("(2022)浙0106执877号"));
        // The year filter: only the records of 2022 stay.
        events.findViewById(R.id.btn_filter_province).performClick();
        PaidUser.awaitText(events, "2022");
        View year = null;
        android.view.ViewGroup options = events.findViewById(R.id.filter_panel).findViewById(R.id.recycler_view);
        // The option is matched by its exact text, and if several options match, the last one is
        // clicked.
        for (int i = 0; i < options.getChildCount(); i++) {
            View option = options.getChildAt(i);
            if (option instanceof android.widget.TextView && "2022".equals(((android.widget.TextView) option).getText().toString())) {
                year = option;
            }
        }
        year.performClick();
        // The 2023 record has to disappear while the 2022 record stays.
        PaidUser.await(() -> !Screens.dump(events).contains("(2023)浙0106执1021号"), 5000);
        assertTrue(Screens.dump(events).contains("(2022)浙0106执877号"));
    }

    @Test
    public void relatedCompaniesAndTheRiskChain() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        Activity scan = openScan(COMPANY);
        PaidUser.awaitText(scan, "1家企业发现异常");
        ReportTestAccess.click(scan, "1家企业发现异常");
        Activity related = PaidUser.startNext();
        PaidUser.awaitText(related, "失信被执行记录");
        // The header panel of the first shown related company is clicked, and the screen must then
        // show 上海明川贸易有限公司 but not 南京北辰食品有限公司.
        PaidUser.shown(related.findViewById(R.id.recycler_view), R.id.header_panel).performClick();
        PaidUser.awaitText(related, "上海明川贸易有限公司");
        assertFalse(Screens.dump(related).contains("南京北辰食品有限公司"));
        // The scan screen is still alive, so its risk-chain row can be clicked after the related
        // screen opened.
        ReportTestAccess.click(scan, "1条风险链条");
        Activity chain = PaidUser.startNext();
        PaidUser.awaitText(chain, "上海明川建设工程有限公司");
        ((View) PaidUser.shown(chain.findViewById(R.id.recycler_view), R.id.txt_company_name).getParent()).performClick();
        Activity chainDetail = Screens.next(chain);
        PaidUser.awaitText(chainDetail, "被执行记录");
        // The chain company's executed record: its court and debtor.
        ReportTestAccess.click(chainDetail, "被执行记录");
        Activity record = PaidUser.startNext();
        PaidUser.awaitText(record, "上海市浦东新区人民法院");
        assertTrue(Screens.dump(record).contains("上海明川建设工程有限公司"));
    }

    /** Taps the row of the results and returns the list it opened. */
    private static Activity openRow(Activity results, String row) {
        // The results screen is left open, so several rows can be opened from it in turn, as the
        // tests below do.
        ReportTestAccess.click(results, row);
        return PaidUser.startNext();
    }

    @Test
    public void courtGuaranteeAndMortgageRowsCountTheRowsTheirListsServe() throws Exception {
        Activity results = mainResults();
        // Each pair holds a row label and the count that its list serves.
        String[][] counts = {{"判决文书", "1"}, {"开庭公告", "1"}, {"法院公告", "1"}, {"司法拍卖", "1"}, {"案件信息", "2"},
                {"动产抵押", "1"}, {"对外担保", "1"}};
        for (String[] c : counts) {
            View type = ReportTestAccess.view(results, c[0]);
            assertNotNull(c[0], type);
            // The count is read from the txt_count of the label's parent, so for 案件信息 the expected
            // text is "发现2条".
            assertEquals(c[0], "发现" + c[1] + "条", PaidUser.text((View) type.getParent(), R.id.txt_count));
        }
        Activity guarantees = openRow(results, "对外担保");
        PaidUser.awaitText(guarantees, "杭州青禾云服务有限公司");
        // Both lists are opened from the same results screen, one after the other.
        PaidUser.awaitText(openRow(results, "案件信息"), "(2018)浙0106执1234号");
    }

    @Test
    public void eventListsShowEachKindOfRecord() throws Exception {
        Activity results = mainResults();
        // Each pair holds a row label and a text that the opened list must show.
        String[][] lists = {{"工商风险信息", "列入经营异常名录原因：未按规定报送年度报告"}, {"股权质押", "200(万元/万股)"},
                {"机构曝光名单", "P2P问题平台"}, {"税务负面信息", "欠税公告"}};
        for (String[] l : lists) {
            PaidUser.awaitText(openRow(results, l[0]), l[1]);
        }
    }

    @Test
    public void punishmentAndNewsRowsOpenTheirDetails() throws Exception {
        Activity results = mainResults();
        Activity punish = openRow(results, "行政处罚");
        PaidUser.awaitText(punish, "未按规定报送年度报告");
        ReportTestAccess.click(punish, "未按规定报送年度报告");
        Activity punishDetail = PaidUser.startNext();
        PaidUser.awaitText(punishDetail, "未按规定期限公示年度报告");
        assertTrue(Screens.dump(punishDetail).contains("杭州市市场监督管理局"));
        Activity news = openRow(results, "风险新闻");
        PaidUser.awaitText(news, "青禾数据被列入失信名单");
        ReportTestAccess.click(news, "青禾数据被列入失信名单");
        Activity newsDetail = PaidUser.startNext();
        // The news detail renders its content in a web view, so the text is checked in the data
        // loaded into it and not in the view dump.
        PaidUser.await(() -> ReportTestAccess.webData(newsDetail).contains("列入失信被执行人名单"), 5000);
    }

    @Test
    public void executedRecordShowsItsJudgment() throws Exception {
        Activity executed = openRow(mainResults(), "被执行记录");
        PaidUser.awaitText(executed, "(2023)浙0106执2230号");
        ReportTestAccess.click(executed, "(2023)浙0106执2230号");
        Activity detail = PaidUser.startNext();
        // The detail is done once the view of "关联判决文书信息" exists.
        PaidUser.await(() -> ReportTestAccess.view(detail, "关联判决文书信息") != null, 5000);
    }

    private static Activity riskPrediction() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        // scanned supplies the scan id that the prediction screen reads from its CompanyInfo.
        CompanyInfo info = scanned(COMPANY);
        android.app.Application app = RuntimeEnvironment.getApplication();
        // The intent is started from the application context, and Android requires
        // FLAG_ACTIVITY_NEW_TASK for a start made outside an activity.
        app.startActivity(MainRiskActivity.Companion.createIntent(app, info).addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK));
        return PaidUser.startNext();
    }

    @Test
    public void riskPredictionShowsTheRevocationRiskAndItsHelp() throws Exception {
        Activity risk = riskPrediction();
        PaidUser.awaitText(risk, "吊销风险可能高");
        PaidUser.awaitText(risk, "影响预测结果的主要因素");
        System.out.println(Screens.dump(risk));
        risk.findViewById(R.id.btn_right).performClick();
        Activity tips = Screens.next(risk);
        assertEquals(MainRiskTipActivity.class, tips.getClass());
    }

    @Test
    public void riskPredictionPiesMarkTheCompanysGroup() throws Exception {
        Activity risk = riskPrediction();
        PaidUser.awaitText(risk, "失信风险可能");
        // Revocation: the company's 高风险群 holds 20%; dishonesty: its 一般风险群 holds 60%, and no 高风险群 slice is drawn.
        int checked = 0;
        for (android.support.v4.app.Fragment page : ((android.support.v7.app.AppCompatActivity) risk).getSupportFragmentManager().getFragments()) {
            // Each known prediction page gets the share its marked slice must hold, and any other
            // fragment gets 0 and is skipped. For example, RiskPredictionFragment's highlighted
            // entry must equal 0.2.
            float share = page instanceof cn.daldavel.module_anti_fraud.fragment.RiskPredictionFragment ? 0.2f
                    : page instanceof cn.daldavel.module_anti_fraud.fragment.RiskPredictionShixinFragment ? 0.6f : 0f;
            if (share == 0f) continue;
            com.github.mikephil.charting.charts.PieChart pie = page.getView().findViewById(R.id.pie_chart);
            PaidUser.await(() -> pie.getData() != null, 5000);
            com.github.mikephil.charting.highlight.Highlight marked = pie.getHighlighted();
            assertNotNull(page.getClass().getSimpleName(), marked);
            // The highlight's x is used as the entry index in the pie's single data set, and the
            // value is compared within 0.001.
            assertEquals(share, pie.getData().getDataSet().getEntryForIndex((int) marked.getX()).getValue(), 0.001f);
            checked++;
        }
        // Both pages must have been found and checked, so a missing page fails here instead of
        // passing silently.
        assertEquals(2, checked);
    }

    @Test
    public void scanHomeListsTheScannedCompanies() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "RISK_SCAN");
        scanned(COMPANY);
        // The home path comes from the anti-fraud provider, so it is opened the same way the
        // provider's callers open it.
        Activity home = PaidUser.open(ARouter.getInstance().navigation(IAntiFraudProvider.class).getAntiFraudMainPath(), null);
        PaidUser.awaitText(home, COMPANY);
        // A row opens that company's scan.
        ((View) PaidUser.shown(home.findViewById(R.id.recycler_view), R.id.txt_company_name).getParent()).performClick();
        Activity scan = PaidUser.startNext();
        assertEquals(AntiFraudModuleActivity.class, scan.getClass());
        PaidUser.awaitText(scan, "扫描时间");
    }

    @Test
    public void unpaidUserGetsNoScan() throws Exception {
        // This phone is logged in with no grants.
        PaidUser.login(SERVER.server(), "13800000002");
        ARouter.getInstance().navigation(cn.daldavel.core.IProvider.ISCApplicationProvider.class)
                .openApplication(cn.daldavel.core.bean.enums.PermissionEnum.RISK_SCAN, new CompanyInfo(COMPANY));
        // The looper is idled so that the refusal's toast is posted before it is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        System.out.println("TOAST " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(org.robolectric.shadows.ShadowToast.getTextOfLatestToast() != null);
        android.content.Intent started;
        // Every started intent is drained, and none of them may target a class whose name contains
        // "AntiFraud".
        while ((started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            assertFalse(started.getComponent().getClassName().contains("AntiFraud"));
        }
        // The server refuses a scan to a user without the service as well.
        String token = com.dorlania.module_user.utils.LoginUtil.getInstance().getLoginBean().getToken();
        // The logged-in user's token is sent directly to the scan endpoint, bypassing the app, and
        // the answer must contain 743140.
        String answer = PaidUser.http(SERVER.server().url() + "/api/app/antifraud", "POST", "{\"companyName\":\"" + COMPANY + "\"}", token);
        assertTrue(answer, answer.contains("743140"));
        assertTrue(SERVER.server().store().collection("antiFrauds").isEmpty());
    }
}
