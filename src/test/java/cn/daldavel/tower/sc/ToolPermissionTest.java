/*
 * Taps tools by their label and checks that the app's permission check either toasts or starts the
 * tool's screen. The user without the service gets the not-open toast and no started activity. A
 * user granted REPORT on the stub server gets the search screen for individual businesses. The
 * all-tools list is scrolled group by group because ShellUi only finds views that are laid out and
 * visible.
 */
package cn.daldavel.tower.sc;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.activities.ToolsListActivity;

import java.time.Duration;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tool of the home strip or of the all-tools list opens through SCApplicationProvider only when its service is open to the user. */
@RunWith(RobolectricTestRunner.class)
public class ToolPermissionTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void toolWithoutItsServiceSaysSo() {
        MainActivity main = ShellUi.login(SERVER, "13800000002");
        // withText searches the whole window from the decor view, so the tool can sit anywhere on
        // the home screen.
        ShellUi.withText(main.getWindow().getDecorView(), "个体工商户").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，您未开通此项服务，暂时无法使用", ShadowToast.getTextOfLatestToast());
        // Null means the refusal started no activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void toolWithItsServiceOpens() {
        Store store = SERVER.server().store();
        // REPORT is the grant this tool needs, given before login so the user carries it.
        store.grant(store.userByPhone("13800000001"), "REPORT");
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        ShellUi.withText(main.getWindow().getDecorView(), "个体工商户").performClick();
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.daldavel.search.SearchActivity", search.getComponent().getClassName());
        assertEquals(SearchType.INDIVIDUAL, search.getSerializableExtra("BUNDLE_KEY_SEARCH_TYPE"));
    }

    @Test
    public void allToolsListsFourGroups() {
        App.freshRouter();
        ToolsListActivity tools = Robolectric.buildActivity(ToolsListActivity.class).setup().get();
        View page = tools.getWindow().getDecorView();
        RecyclerView list = tools.findViewById(R.id.recycler_view);
        String[] groups = {"风险监控", "智能获客", "企业透视", "其他工具"};
        for (int i = 0; i < groups.length; i++) {
            // RecyclerView only creates rows near the visible part, so each group header is
            // scrolled in and laid out before it is looked for.
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            assertNotNull(groups[i], ShellUi.withText(page, groups[i]));
        }
        ShellUi.withText(page, "车辆信息").performClick();
        assertEquals("抱歉，您未开通此项服务，暂时无法使用", ShadowToast.getTextOfLatestToast());
    }
}
