/*
 * Drives a company tool through the application provider that ARouter returns and checks where it
 * lands. The user is granted one service on the shared stub server and logged in. A tool without
 * its grant only toasts, while the granted one yields an intent from which the module screen is
 * built. While that screen loads, io work is caught in a list and released by hand, so the server
 * answers arrive in a fixed order. Then the loaded fragment, the favourite star, the title and the
 * switch dialog are checked.
 */
package cn.daldavel.tower.sc;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.activities.CompanyModuleActivity;
import cn.daldavel.tower.sc.fragments.dialog.ModuleSwitchDialogFragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_monitor.fragment.MonitorHomeFragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company's tool opens in the company module screen when the user has the service, else the app names the service. */
@RunWith(RobolectricTestRunner.class)
public class CompanyModuleTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void monitorOfACompanyOpensInTheModuleScreen() {
        Store store = SERVER.server().store();
        // Only MONITOR is granted, so the NETWORK tool below must be refused and the MONITOR one
        // accepted.
        store.grant(store.userByPhone("13800000001"), "MONITOR");
        ShellUi.login(SERVER, "13800000001");
        ISCApplicationProvider apps = ARouter.getInstance().navigation(ISCApplicationProvider.class);

        apps.openApplication(PermissionEnum.NETWORK, new CompanyInfo("杭州远帆物流有限公司"));
        assertEquals("未开通关联网络的功能，无法进行跳转", ShadowToast.getTextOfLatestToast());
        // The refusal starts no activity, so the queue of started activities is still empty for
        // the next call.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        apps.openApplication(PermissionEnum.MONITOR, new CompanyInfo("杭州远帆物流有限公司"));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The answers come back in the order the held requests are let go: the banner before the company's status.
        List<Runnable> held = new ArrayList<>();
        // From here on, every io task is only appended to held, not run, until the handler is
        // reset.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(held::add));
        CompanyModuleActivity module = Robolectric.buildActivity(CompanyModuleActivity.class, intent).setup().get();
        for (int round = 0; round < 2; round++) {
            // Copied and cleared first because running a request can schedule follow-up requests;
            // those land in held for the next round.
            List<Runnable> requests = new ArrayList<>(held);
            held.clear();
            // Later-scheduled requests run first, so two held requests A then B are let go as B,
            // A.
            Collections.reverse(requests);
            requests.forEach(Runnable::run);
            // Delivers the answers posted back to the main thread before the next round collects
            // what they scheduled.
            ShadowLooper.idleMainLooper();
        }
        // Back to the real io scheduler; anything still held is run once so no request is left
        // pending.
        RxJavaPlugins.setIoSchedulerHandler(null);
        held.forEach(Runnable::run);
        App.await(() -> module.getSupportFragmentManager().findFragmentById(R.id.fragment) != null);
        assertTrue("a favourite shows its star", module.findViewById(R.id.collect).isSelected());
        Fragment shown = module.getSupportFragmentManager().findFragmentById(R.id.fragment);
        assertEquals(MonitorHomeFragment.class, shown.getClass());
        assertEquals("杭州远帆物流有限公司", ((TextView) module.findViewById(R.id.title)).getText().toString());

        module.findViewById(R.id.switchApp).performClick();
        ShadowLooper.idleMainLooper();
        ModuleSwitchDialogFragment dialog = (ModuleSwitchDialogFragment) module.getSupportFragmentManager()
                .findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT");
        assertEquals(5, dialog.permissionList.size());
    }
}
