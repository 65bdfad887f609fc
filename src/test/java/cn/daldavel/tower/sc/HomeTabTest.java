/*
 * Checks the home tab against the shared stub server: cards filled for a user with services, the
 * no-permission texts for one without, and the upgrade flow when the server's version setting is
 * raised. Each test logs in through ShellUi, takes the HOME fragment and waits on text gathered
 * from its card views. The upgrade tests edit the server's version settings and restore them in
 * finally, because the class rule's server and its store outlive a single test. The download runs
 * by building DownloadService from the intent the dialog started, with external storage set up
 * first. FileProvider's static cache is cleared around the forced upgrade.
 */
package cn.daldavel.tower.sc;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.upgrade.DownloadService;
import cn.daldavel.core.upgrade.UpgradeDialogFragment;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.fragments.TabHomeFragment;
import cn.daldavel.tower.sc.views.home.EarlyWarnView;
import cn.daldavel.tower.sc.views.home.HomeStatisticsView;
import cn.daldavel.tower.sc.views.home.HomeTaskView;

import com.google.gson.JsonObject;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab loads its cards from the server after a login; without the paid services it says so; it offers a newer version, which downloads to its end (a forced one opens the installer once); its search bar opens the search. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void cardsLoadForAPaidUser() {
        Store store = SERVER.server().store();
        Store.User user = store.userByPhone("13800000001");
        // Both grants are given before login, since the cards load right after it.
        store.grant(user, "MONITOR");
        store.grant(user, "BUSINESS");
        // Dated with Store.today(), so it falls on the current day whatever day the test runs.
        store.insert("monitorEvents", StubServer.obj("companyName", "杭州远帆物流有限公司", "pattern", "EXECUTE",
                "date", Store.today(), "title", "新增被执行人"));
        TabHomeFragment home = home(ShellUi.login(SERVER, "13800000001"));

        HomeTaskView tasks = find(home.getView(), HomeTaskView.class);
        App.await(() -> text(tasks).contains("南京北辰食品有限公司"));
        EarlyWarnView alerts = find(home.getView(), EarlyWarnView.class);
        App.await(() -> text(alerts).contains("失信风险"));
        HomeStatisticsView statistics = find(home.getView(), HomeStatisticsView.class);
        // Only the first count is awaited; the other two are then read at once, so they must be
        // filled by the same load or an earlier one.
        App.await(() -> "1".equals(number(statistics, R.id.business_task_container)));
        assertEquals("1", number(statistics, R.id.new_early_container));
        assertEquals("1", number(statistics, R.id.new_monitor_container));
    }

    @Test
    public void unpaidUserSeesTheNoPermissionTextAndTheNewerVersion() {
        JsonObject version = SERVER.server().store().settings.getAsJsonObject("version");
        String current = version.get("androidVersion").getAsString();
        // Raised well above the app's version so the home tab offers an upgrade; the old value
        // goes back in finally because every test of the class shares the store.
        version.addProperty("androidVersion", "9.0.0");
        try {
            MainActivity main = ShellUi.login(SERVER, "13800000002");
            TabHomeFragment home = home(main);
            App.await(() -> text(find(home.getView(), EarlyWarnView.class)).contains("暂无权限查看预警信息"));
            assertTrue(text(find(home.getView(), HomeTaskView.class)).contains("暂无权限查看分配给我的待处理的商机"));
            App.await(() -> home.getChildFragmentManager().findFragmentByTag("UPGRADE_DIALOG_FRAGMENT") instanceof UpgradeDialogFragment);
            // 立即升级: core's DownloadService fetches the file that the server names, to its end
            UpgradeDialogFragment upgrade = (UpgradeDialogFragment) home.getChildFragmentManager().findFragmentByTag("UPGRADE_DIALOG_FRAGMENT");
            // The click starts DownloadService; the intent it started is taken below to run it.
            upgrade.upgradeButton.performClick();
            // storage as on a device: mounted, its public folders under its root
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // Points the public folders at the storage root, so the Downloads folder checked below
            // lies under it.
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            // Robolectric does not run the IntentService by itself: it is built from the intent
            // the click started, and its work is handled directly.
            Robolectric.buildIntentService(DownloadService.class, shadowOf(main).getNextStartedService()).create().handleIntent();
            NotificationManager notifications = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
            // The notification with id 0 carries the download's progress; its text turns to the
            // finished message once the whole file is written.
            App.await(() -> "下载完成，点击安装".contentEquals(shadowOf(notifications).getNotification(0).extras.getCharSequence(Notification.EXTRA_TEXT)));
            // Any non-empty file under Downloads, with the name the app gives it, counts as a
            // completed download.
            assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "星盘.apk").length() > 0);

            main.findViewById(R.id.edt_company_name).performClick();
            Intent search = shadowOf(main).getNextStartedActivity();
            // The search screen is checked by its class name string; it is only started, not
            // built.
            assertEquals("cn.daldavel.search.SearchActivity", search.getComponent().getClassName());
        } finally {
            version.addProperty("androidVersion", current);
        }
    }

    @Test
    public void aForcedUpgradeOpensTheInstallerOnce() throws Exception {
        JsonObject version = SERVER.server().store().settings.getAsJsonObject("version");
        String current = version.get("androidVersion").getAsString();
        version.addProperty("androidVersion", "9.0.0");
        // Forced upgrade is switched on; finally resets it to false along with the version.
        version.addProperty("androidForceUpgrade", true);
        try {
            MainActivity main = ShellUi.login(SERVER, "13800000002");
            TabHomeFragment home = home(main);
            App.await(() -> home.getChildFragmentManager().findFragmentByTag("UPGRADE_DIALOG_FRAGMENT") instanceof UpgradeDialogFragment);
            ((UpgradeDialogFragment) home.getChildFragmentManager().findFragmentByTag("UPGRADE_DIALOG_FRAGMENT")).upgradeButton.performClick();
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
            // Cleared before the download, so the installer's file uri is built from this test's
            // storage folders and not from folders cached by an earlier test.
            freshFileProvider();
            Robolectric.buildIntentService(DownloadService.class, shadowOf(main).getNextStartedService()).create().handleIntent();
            // the installer opens once, not again every 300 ms
            int[] opened = {0};
            // installers() drains the started-activity queue on each call, so its counts are
            // summed into opened until one install intent has appeared.
            App.await(() -> (opened[0] += installers()) > 0);
            Thread.sleep(1000);
            // After one more second, in which a repeat every 300 ms would add about three, the
            // total must still be one.
            assertEquals(1, opened[0] + installers());
        } finally {
            version.addProperty("androidVersion", current);
            version.addProperty("androidForceUpgrade", false);
            // Cleared again so that a later test's first FileProvider use starts without this
            // test's folders.
            freshFileProvider();
        }
    }

    /** FileProvider keeps the folders of its first use, an earlier test's, in a static: drop them. */
    static void freshFileProvider() throws ReflectiveOperationException {
        // FileProvider's private static cache, reached by reflection because it has no public way
        // to reset it.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    static int installers() {
        int count = 0;
        // Pulls activities until the queue is empty, so each call both counts and consumes every
        // started activity, install or not.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_INSTALL_PACKAGE.equals(next.getAction())) {
                count++;
            }
        }
        return count;
    }

    static TabHomeFragment home(MainActivity main) {
        // MainActivity keeps the home page under the tag HOME.
        return (TabHomeFragment) main.getSupportFragmentManager().findFragmentByTag("HOME");
    }

    static String number(View card, int container) {
        // A statistics item is a container view whose count sits in a txt_number child.
        return ((TextView) card.findViewById(container).findViewById(R.id.txt_number)).getText().toString();
    }

    static <T extends View> T find(View root, Class<T> type) {
        // ShellUi.find returns the first visible match, depth-first, or null, and cast passes null
        // through.
        return type.cast(ShellUi.find(root, type::isInstance));
    }

    static String text(View root) {
        // A missing view fails here with an assertion error instead of a NullPointerException
        // further down.
        assertNotNull(root);
        StringBuilder out = new StringBuilder();
        if (root instanceof TextView) {
            // Each text is followed by a newline, so the texts of separate views stay apart in the
            // joined result.
            out.append(((TextView) root).getText()).append('\n');
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.append(text(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
