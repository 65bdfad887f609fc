/*
 * Logs in through ShellUi and walks the bottom tab bar of MainActivity. Each tab's title and page
 * class are paired by index with MainTab's constants, whose names serve as fragment tags. After
 * each tap the tab must be selected and its page shown. At the end the home page, left behind, is
 * hidden, and it was created with auto-login off.
 */
package cn.daldavel.tower.sc;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.daldavel.business.fragment.BusinessHomeFragment;
import cn.daldavel.core.app.AppManager;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.fragments.TabHomeFragment;
import cn.daldavel.tower.sc.models.enums.MainTab;

import com.dorlania.module_mine.fragment.TabMineFragment;
import com.dorlania.module_monitor.fragment.TabMonitorFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/** After a login the main screen holds the four tabs of MainTab, home first; a tap on a tab shows its page. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void fourTabsInOrder() {
        MainActivity main = ShellUi.login(SERVER, "13800000001");
        // The app's activity tracker must already point at the new main screen.
        assertSame(main, AppManager.getInstance().currentActivity());
        String[] titles = {"首页", "商机", "监控", "我的"};
        Class<?>[] pages = {TabHomeFragment.class, BusinessHomeFragment.class, TabMonitorFragment.class, TabMineFragment.class};
        assertEquals(4, main.tabBar.getChildCount());
        for (int i = 0; i < 4; i++) {
            TextView tab = (TextView) main.tabBar.getChildAt(i);
            assertEquals(titles[i], tab.getText().toString());
            tab.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(tab.isSelected());
            // The fragment tag is the name of the MainTab constant at the same index, so the tab
            // order follows the enum order.
            Fragment page = main.getSupportFragmentManager().findFragmentByTag(MainTab.values()[i].name());
            assertEquals(pages[i], page.getClass());
            assertFalse(page.isHidden());
        }
        Fragment home = main.getSupportFragmentManager().findFragmentByTag("HOME");
        assertTrue(home.isHidden());
        // The default is true, so this passes only when the argument is present and set to false.
        assertFalse(home.getArguments().getBoolean("BUNDLE_KEY_BOOLEAN_AUTO_LOGIN", true));
    }
}
