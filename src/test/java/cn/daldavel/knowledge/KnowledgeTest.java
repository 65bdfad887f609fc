/*
 * Checks the three knowledge lists opened from home for a user with the service granted. Each test
 * filters the list through the header popup and then opens one article's detail. open() logs in
 * and launches the list, and filter() taps the header button and picks an entry in the popup that
 * appears. row() finds the laid-out list row containing a text and is shared by filter() and
 * openRow(). The last two tests log in without the service: the home launch refuses with a toast,
 * and a list opened by its route shows the server's refusal.
 */
package cn.daldavel.knowledge;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.App;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The knowledge tools as SCApplicationProvider opens them for a user with the REPOSITORY_CONTENT service:
 * the list, its filter from the header and an article's detail; without the service nothing opens.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void businessKnowledgeByAgency() throws Exception {
        Activity list = open(HomeApplicationItem.REPOSITORY_CONTENT_BUSINESS);
        PaidUser.awaitText(list, "企业信用报告中的关键风险信号");
        assertTrue(Screens.dump(list).contains("对公账户开立的基本流程"));
        // Picking an agency reloads the list, so the test waits for an article from another agency
        // to drop out.
        filter(list, "金融服务部");
        PaidUser.await(() -> !Screens.dump(list).contains("企业信用报告中的关键风险信号"), 5000);
        Activity detail = openRow(list, "对公账户开立的基本流程");
        assertTrue(detail instanceof BusinessKnowledgeDetailActivity);
        PaidUser.awaitText(detail, "发布机构：金融服务部");
        assertTrue(Screens.dump(detail).contains("发布日期：2026-10-08"));
        WebView body = detail.findViewById(R.id.webView);
        // The article body goes into the WebView through loadDataWithBaseURL, so the test reads
        // the last data passed to it.
        assertTrue(shadowOf(body).getLastLoadDataWithBaseURL().data.contains("准备营业执照"));
    }

    @Test
    public void industryPolicyByAgency() throws Exception {
        Activity list = open(HomeApplicationItem.REPOSITORY_CONTENT_INDUSTRY);
        PaidUser.awaitText(list, "关于支持中小企业数字化转型的若干措施");
        filter(list, "财政厅");
        PaidUser.await(() -> !Screens.dump(list).contains("关于支持中小企业数字化转型的若干措施"), 5000);
        Activity detail = openRow(list, "小微企业融资担保降费奖补政策");
        assertTrue(detail instanceof IndustryPolicyDetailActivity);
        PaidUser.awaitText(detail, "发布日期：2026-08-20");
    }

    @Test
    public void marketingSkillsByType() throws Exception {
        Activity list = open(HomeApplicationItem.REPOSITORY_CONTENT_MARKET);
        PaidUser.awaitText(list, "首次拜访前要准备什么");
        filter(list, "电话营销");
        PaidUser.await(() -> !Screens.dump(list).contains("首次拜访前要准备什么"), 5000);
        assertTrue(Screens.dump(list).contains("电话被拒后的跟进方法"));
        Activity detail = openRow(list, "电话开场白的三个要点");
        assertTrue(detail instanceof MarketingSkillsDetailActivity);
        PaidUser.awaitText(detail, "类型：电话营销");
    }

    @Test
    public void withoutTheServiceNothingOpens() {
        App.login("13800000002");
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openHomeApplication(HomeApplicationItem.REPOSITORY_CONTENT_MARKET);
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，您未开通此项服务，暂时无法使用", ShadowToast.getTextOfLatestToast());
        // The toast comes up and no activity is started from the application context.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void serverRefusesTheListWithoutTheService() throws Exception {
        App.login("13800000002");
        // Opening the route directly skips the check made at home launch, so the refusal has to
        // come from the server's answer.
        Activity list = PaidUser.open("/knowledge/IndustryPolicyActivity", null);
        PaidUser.awaitText(list, "未开通此项服务");
        assertFalse(Screens.dump(list).contains("关于支持中小企业数字化转型的若干措施"));
    }

    /** Logs in the business user with the service and opens the tool as the home menus do. */
    private static Activity open(HomeApplicationItem item) {
        // Grants only "REPOSITORY_CONTENT", which is enough for all three lists.
        PaidUser.login(SERVER.server(), "13800000001", "REPOSITORY_CONTENT");
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openHomeApplication(item);
        return PaidUser.startNext();
    }

    /** Taps the header's filter and picks an entry of its popup. */
    private static void filter(Activity list, String entry) throws Exception {
        View button = ((BaseActivity) list).pageHeader.findViewById(cn.daldavel.core.R.id.btn_right);
        // The filter button is shown only after the list has loaded, so the click waits for it for
        // up to 5000 ms.
        PaidUser.await(button::isShown, 5000);
        button.performClick();
        // Runs the queued main-thread work so the popup is showing before the application's latest
        // popup is read.
        ShadowLooper.idleMainLooper();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(cn.daldavel.core.R.id.recycler_view);
        row(rows, entry).performClick();
    }

    /** Taps the list row of that title and starts the screen it opens. */
    private static Activity openRow(Activity list, String title) {
        row(list.findViewById(cn.daldavel.core.R.id.recycler_view), title).performClick();
        return Screens.next(list);
    }

    /**
     * Looks only at rows that are currently laid out. findViewsWithText adds any descendant whose
     * text contains the given text, ignoring case, so the first row with a match is returned
     * rather than the label itself. If no row matches, an AssertionError names the text.
     */
    private static View row(RecyclerView rows, String text) {
        ArrayList<View> found = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            if (!found.isEmpty()) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row \"" + text + "\"");
    }
}
