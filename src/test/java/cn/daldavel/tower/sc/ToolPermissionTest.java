package cn.daldavel.tower.sc;

import android.content.Intent;

import cn.daldavel.core.bean.enums.SearchType;
import cn.daldavel.testing.ServerRule;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** A tool of the home strip opens through SCApplicationProvider only when its service is open to the user. */
@RunWith(RobolectricTestRunner.class)
public class ToolPermissionTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void toolWithoutItsServiceSaysSo() {
        MainActivity main = ShellUi.login(SERVER, "13800000002");
        ShellUi.withText(main.getWindow().getDecorView(), "个体工商户").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，您未开通此项服务，暂时无法使用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void toolWithItsServiceOpens() {
        Store store = SERVER.server().store();
        store.grant(store.userByPhone("13800000001"), "REPORT");
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        ShellUi.withText(main.getWindow().getDecorView(), "个体工商户").performClick();
        ShadowLooper.idleMainLooper();
        Intent search = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("cn.daldavel.search.SearchActivity", search.getComponent().getClassName());
        assertEquals(SearchType.INDIVIDUAL, search.getSerializableExtra("BUNDLE_KEY_SEARCH_TYPE"));
    }
}
