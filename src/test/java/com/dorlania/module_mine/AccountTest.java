/*
 * Drives the account screens under Robolectric against the stub server that the rule holds, and
 * checks both what the screens show and what the server's store recorded. Each test logs in the
 * same account, which is user 101 in the store, starts its screen directly, types into fields and
 * taps buttons. It then waits with await for the asynchronous replies before asserting. The phone
 * and email tests first unbind, which needs the password, and then bind again with a code read
 * back from the store.
 */
package com.dorlania.module_mine;

import android.app.Activity;

import cn.daldavel.core.utils.MD5Util;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import com.google.gson.JsonObject;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.testing.App.tap;
import static cn.daldavel.testing.App.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Password change, and binding and unbinding phone and email, with the codes the server sends. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void passwordChangeSendsTheHashAndOpensLogin() {
        Mine.login("13800000001");
        ModifyPasswordActivity a = Mine.start(ModifyPasswordActivity.class);
        type(a, R.id.edt_modify_password_0, App.PASSWORD);
        type(a, R.id.edt_modify_password_1, "Abc@12345");
        type(a, R.id.edt_modify_password_2, "Abc@12346");
        tap(a, R.id.btn_complete);
        // The third field differs from the second by one character, so the completion is refused
        // with this toast and the same activity is reused for the retry.
        assertEquals("两次输入的新密码不一致", ShadowToast.getTextOfLatestToast());

        type(a, R.id.edt_modify_password_2, "Abc@12345");
        tap(a, R.id.btn_complete);
        // The login screen belongs to another module, so its start is watched on the application's
        // shadow; peek leaves the intent in place for Mine.started to take.
        await(() -> org.robolectric.Shadows.shadowOf(a.getApplication()).peekNextStartedActivity() != null);
        assertEquals("com.dorlania.module_user.LoginActivity", Mine.started(a));
        // The store keeps an MD5 hex digest of the new password; both sides are lowercased so that
        // the case of the hex digits cannot decide the comparison.
        assertEquals(MD5Util.md5("Abc@12345").toLowerCase(), server.server().store().userById(101).password.toLowerCase());
    }

    @Test
    public void unbindAndBindPhoneWithSmsCode() {
        Mine.login("13800000001");
        Store store = server.server().store();
        // Later asserts read u's fields after each request, so the test relies on the store
        // updating this same user object.
        Store.User u = store.userById(101);
        BaseProfileActivity profile = Mine.start(BaseProfileActivity.class);
        tap(profile, R.id.btn_bind_phone);
        Activity unbind = Screens.next(profile);
        type(unbind, R.id.edt_password, App.PASSWORD);
        tap(unbind, R.id.btn_unbind);
        await(unbind::isFinishing);
        assertNull(u.phone);
        // The title flips to its bind wording only after the profile screen refreshes on return
        // from the finished unbind screen.
        assertEquals("绑定手机号", Mine.text(profile, R.id.txt_phone_title));
        tap(profile, R.id.btn_bind_phone);
        Activity bind = Screens.next(profile);
        type(bind, R.id.edt_phone, "13900000009");
        tap(bind, R.id.btn_send_code);
        await(() -> store.lastSmsCode("13900000009") != null);
        // Picks whichever of the two codes differs from the one sent: if the server sent 000000,
        // 111111 is typed, so the code is always wrong.
        type(bind, R.id.edt_code, "000000".equals(store.lastSmsCode("13900000009")) ? "111111" : "000000");
        tap(bind, R.id.btn_bind);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // Retypes the real code from the store into the same screen, which stays open after the
        // refusal.
        type(bind, R.id.edt_code, store.lastSmsCode("13900000009"));
        tap(bind, R.id.btn_bind);
        await(bind::isFinishing);
        assertEquals("13900000009", u.phone);
        // The new number is masked to its first three and last four digits, so 13900000009 becomes
        // 139****0009.
        assertEquals("139****0009", Mine.text(profile, R.id.txt_phone));
    }

    @Test
    public void unbindAndBindEmailWithMailedCode() {
        Mine.login("13800000001");
        Store store = server.server().store();
        Store.User u = store.userById(101);
        BaseProfileActivity profile = Mine.start(BaseProfileActivity.class);
        tap(profile, R.id.btn_bind_email);
        Activity unbind = Screens.next(profile);
        type(unbind, R.id.edt_password, App.PASSWORD);
        tap(unbind, R.id.btn_unbind);
        await(unbind::isFinishing);
        assertNull(u.email);
        assertEquals("未绑定", Mine.text(profile, R.id.txt_email));
        tap(profile, R.id.btn_bind_email);
        Activity bind = Screens.next(profile);
        type(bind, R.id.edt_email, "zm@example.com");
        tap(bind, R.id.btn_send_code);
        // Email codes are JSON rows in the store's emailCodes table; polling waits until a row
        // exists for this address.
        await(() -> !store.where("emailCodes", "email", "zm@example.com").isEmpty());
        List<JsonObject> codes = store.where("emailCodes", "email", "zm@example.com");
        // The first row matching the address supplies the code.
        type(bind, R.id.edt_code, codes.get(0).get("code").getAsString());
        tap(bind, R.id.btn_bind);
        await(bind::isFinishing);
        assertEquals("zm@example.com", u.email);
    }
}
