/*
 * Robolectric tests of the settings screen, run against a stub server that the ServerRule field
 * gives each test. Each test logs in, starts SettingsActivity, taps its buttons and checks the
 * results in three places: dialogs, toasts and started intents in the shadows; the login state
 * stored on the device; and records in the server's store. The two logout tests share the
 * confirm-dialog path. They differ in whether the main screen was opened and backed out of first.
 */
package com.dorlania.module_mine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_user.utils.LoginUtil;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.testing.App.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Settings: update check, sharing the download link, privacy policy, logout. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void upgradeShareAndPrivacy() {
        Mine.login("13800000001");
        SettingsActivity a = Mine.start(SettingsActivity.class);
        tap(a, R.id.btn_upgrade);
        // The upgrade check answers asynchronously, so the test polls until a dialog exists and
        // its message view holds the already-up-to-date text.
        await(() -> ShadowDialog.getLatestDialog() != null
                && "当前已是最新版".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_msg)).getText().toString()));
        ShadowDialog.getLatestDialog().dismiss();

        tap(a, R.id.btn_share);
        await(() -> a.getSupportFragmentManager().findFragmentByTag("SHARE_DIALOG_FRAGMENT_DOWNLOAD") != null);
        DialogFragment share = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("SHARE_DIALOG_FRAGMENT_DOWNLOAD");
        // No app for the first share target is installed in the shadow package manager yet, so the
        // tap shows the not-installed toast and starts nothing.
        share.getDialog().findViewById(cn.daldavel.module_share.R.id.btn_wechat).performClick();
        assertEquals("未安装此应用", ShadowToast.getTextOfLatestToast());
        // with QQ on the device the link goes to it
        android.content.pm.PackageInfo qq = new android.content.pm.PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        // Registering the package in the shadow package manager lets the second share target
        // resolve. The intent it starts is bound to that package, and its text carries the
        // download URL.
        org.robolectric.Shadows.shadowOf(a.getPackageManager()).installPackage(qq);
        share.getDialog().findViewById(cn.daldavel.module_share.R.id.btn_qq).performClick();
        // getNextStartedActivity removes the intent from the queue, so the protocol tap below
        // reads its own intent and not this one.
        android.content.Intent sent = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("com.tencent.mobileqq", sent.getPackage());
        assertTrue(sent.getStringExtra(android.content.Intent.EXTRA_TEXT).contains(cn.daldavel.core.network.ApiPathConfig.getAppDownloadUrl()));

        tap(a, R.id.btn_protocol);
        android.content.Intent page = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals("cn.daldavel.core.WebViewActivity", page.getComponent().getClassName());
        // the page comes from the server that app.server names, as every request does
        cn.daldavel.core.WebViewActivity web = Mine.start(cn.daldavel.core.WebViewActivity.class, page);
        // The expected address is the stub server's base URL plus the privacy path, so the check
        // holds whatever address the rule's server was given.
        assertEquals(server.server().url() + "/appNetwork/privacy", org.robolectric.Shadows.shadowOf(web.webView).getLastLoadedUrl());
    }

    /**
     * Robolectric's application context, which LoginUtil needs to read the stored login.
     */
    private static android.content.Context a0() {
        return org.robolectric.RuntimeEnvironment.getApplication();
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() {
        Mine.login("13800000001");
        // Read before logout, because the test later looks this session up in the server's store
        // to see that logout revoked it.
        String token = LoginUtil.loadLoginBean(a0()).getToken();
        SettingsActivity a = Mine.start(SettingsActivity.class);
        tap(a, R.id.btn_logout);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Logout completes asynchronously. The test only peeks at the application shadow's queue,
        // so the intent is still there for Mine.started to read.
        await(() -> org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.dorlania.module_user.LoginActivity", Mine.started(a));
        // Once the session has ended, the password read through the login provider must be empty.
        assertTrue(ARouter.getInstance().navigation(ILoginProvider.class).getLoginPassword().isEmpty());
        assertTrue(server.server().store().session(token).revoked);
    }

    @Test
    public void logoutEndsAfterBackLeftTheMainScreen() {
        android.app.Activity main = App.login("13800000001");
        // Back finishes the main screen, which stays in AppManager's stack.
        main.onBackPressed();
        SettingsActivity a = Mine.start(SettingsActivity.class);
        while (Mine.started(a) != null) {
            // drops what the main screen opened
        }
        // Empties the stack if the logout never ends, so the case fails instead of hanging.
        Thread guard = new Thread(() -> {
            try {
                Thread.sleep(20000);
                cn.daldavel.core.app.AppManager.activityStack.clear();
            } catch (InterruptedException ended) {
                // the logout ended first
            }
        });
        guard.start();
        tap(a, R.id.btn_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        // The guard must still be sleeping here. Had it already cleared the stack, reaching the
        // login screen would not show that logout ended by itself within the 20 seconds.
        assertTrue(guard.isAlive());
        // The interrupt ends the sleep early, so the guard falls into its catch and never touches
        // the stack after this test.
        guard.interrupt();
        assertEquals("com.dorlania.module_user.LoginActivity", Mine.started(a));
    }
}
