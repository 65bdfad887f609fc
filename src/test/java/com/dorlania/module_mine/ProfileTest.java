/*
 * Checks the profile screen against user 101 in the stub store: the phone and email are shown
 * masked, and edits to name and position reach the server.
 */
package com.dorlania.module_mine;

import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.testing.App.tap;
import static com.dorlania.module_mine.Mine.text;
import static cn.daldavel.testing.App.type;
import static org.junit.Assert.assertEquals;

/** Profile: masked phone and email, edit name and position. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsMaskedBindingsAndSavesNameAndPosition() {
        Mine.login("13800000001");
        BaseProfileActivity profile = Mine.start(BaseProfileActivity.class);
        assertEquals("138****0001", text(profile, R.id.txt_phone));
        assertEquals("zha***************com", text(profile, R.id.txt_email));
        assertEquals("解绑手机号", text(profile, R.id.txt_phone_title));

        // The tap's started intent is not used; the edit screen is built directly without extras.
        tap(profile, R.id.btn_edit_profile);
        EditUserProfileActivity edit = Mine.start(EditUserProfileActivity.class);
        type(edit, R.id.edt_name, "张明远");
        type(edit, R.id.edt_position, "风控经理");
        tap(edit, R.id.btn_complete);
        Store.User u = server.server().store().userById(101);
        // The save is asynchronous, so the wait is for the store's user record; position is
        // checked after it.
        await(() -> "张明远".equals(u.name));
        assertEquals("风控经理", u.position);
    }
}
