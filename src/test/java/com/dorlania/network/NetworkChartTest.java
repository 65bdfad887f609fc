/*
 * Tests the paid relationship-chart tool against one stub server shared by every test in the
 * class, so data one test stores stays visible to the others. PaidUser logs in an account with
 * named permissions, follows started activities and fetches pages. openChart opens a company's
 * chart through ISCApplicationProvider and waits for its update time. The tests cover the chart
 * page and its JavaScript bridge, the refresh of the stored chart, and the entry listing browsed
 * companies. They also cover refusal for an account without the permission, both in the app and at
 * the server API.
 */
package com.dorlania.network;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.network.fragment.ChartFragment;
import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Relationship chart (paid): the chart page of a company with its bridge, its refresh, the entry with its history. */
@RunWith(RobolectricTestRunner.class)
public class NetworkChartTest {
    /**
     * A class rule, so one server serves all tests; this is why the first test can read the first
     * stored network.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static final String COMPANY = "杭州青禾数据科技有限公司";

    private static ISCApplicationProvider apps() {
        return ARouter.getInstance().navigation(ISCApplicationProvider.class);
    }

    /** The company's chart, as a company's tool opens: the chart is made, then its update time shown. */
    private static Activity openChart(String company) throws Exception {
        // Opens the NETWORK tool for the company. PaidUser.startNext takes the started activity,
        // and the chart counts as made once confirmTime shows text, within 5000 ms.
        apps().openApplication(PermissionEnum.NETWORK, new CompanyInfo(company));
        Activity module = PaidUser.startNext();
        PaidUser.await(() -> !PaidUser.text(module, R.id.confirmTime).isEmpty(), 5000);
        return module;
    }

    @Test
    public void chartPageListsTheRelatedCompaniesAndItsBridgeOpensOne() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "NETWORK");
        Activity module = openChart(COMPANY);
        // The first stored chart; the web view's URL must end with its id.
        JsonObject chart = SERVER.server().store().collection("networks").get(0);
        WebView web = module.findViewById(R.id.web_view);
        String url = shadowOf(web).getLastLoadedUrl();
        // The URL is passed as the assertion message, so a failure shows the whole URL.
        assertTrue(url, url.endsWith("&networkId=" + chart.get("id").getAsLong()));
        // The page the web view shows, from the server.
        String page = PaidUser.http(SERVER.server().url() + url.substring(url.indexOf("/appNetwork/")), "GET", null, null);
        assertTrue(page, page.contains("checkCompany.startCompanyHomePage('上海明川贸易有限公司')"));
        assertTrue(page, page.contains("南京北辰食品有限公司"));

        // A tap on a company of the page: its chart opens in the company module.
        ((ChartFragment.JavaScriptInterface) shadowOf(web).getJavascriptInterface("checkCompany"))
                .startCompanyHomePage("上海明川贸易有限公司");
        // The bridge call starts another activity for that company. Its title and a second stored
        // network show that its chart was made.
        Activity other = PaidUser.startNext();
        PaidUser.await(() -> "上海明川贸易有限公司".equals(PaidUser.text(other, R.id.title)), 5000);
        PaidUser.await(() -> SERVER.server().store().collection("networks").size() == 2, 5000);

        // Refresh: the chart is brought up to date on the server and the page loaded again.
        String before = chart.get("lastModifiedTs").getAsString();
        // More than a second passes before the refresh, so the new lastModifiedTs can differ from
        // the old one even if it is kept only to the second.
        Thread.sleep(1100);
        module.findViewById(R.id.refreshStatus).performClick();
        // The chart object read from the store earlier is checked again, so the refresh has to
        // update that stored object in place.
        PaidUser.await(() -> !before.equals(chart.get("lastModifiedTs").getAsString()), 5000);
        PaidUser.awaitText(module, "已更新");
    }

    @Test
    public void entryListsTheBrowsedCompaniesAndOpensOne() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "NETWORK");
        // Opening a chart first puts the company on the list the entry shows.
        openChart(COMPANY);
        apps().openHomeApplication(HomeApplicationItem.NETWORK);
        Activity entry = PaidUser.startNext();
        // The home entry opens NetworkMainActivity rather than a chart.
        assertEquals(NetworkMainActivity.class, entry.getClass());
        PaidUser.awaitText(entry, COMPANY);
        ((View) PaidUser.shown(entry, R.id.txt_company_name).getParent()).performClick();
        // Clicking the row's parent opens that company's chart module; the web view's presence
        // there is the check.
        Activity module = PaidUser.startNext();
        PaidUser.await(() -> module.findViewById(R.id.web_view) != null, 5000);
    }

    @Test
    public void userWithoutTheServiceGetsNoChart() throws Exception {
        // Logged in with no permission names, so the tool is refused.
        PaidUser.login(SERVER.server(), "13800000002");
        apps().openHomeApplication(HomeApplicationItem.NETWORK);
        // Runs pending main-looper work so the refusal toast has been posted before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，您未开通此项服务，暂时无法使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String token = com.dorlania.module_user.utils.LoginUtil.getInstance().getLoginBean().getToken();
        // The server is asked directly with the same account's token, so the refusal is checked on
        // the server as well as in the app.
        String answer = PaidUser.http(SERVER.server().url() + "/api/app/network", "POST", "{\"companyName\":\"" + COMPANY + "\"}", token);
        assertTrue(answer, answer.contains("743140"));
    }
}
