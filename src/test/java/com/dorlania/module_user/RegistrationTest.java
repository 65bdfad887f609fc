/*
 * Walks the three registration screens against the stub server: phone number, a six-box SMS code,
 * then name and company. The company is chosen from a search screen whose results come from the
 * server. A wrong code is typed first and must be rejected, with the boxes cleared, before the
 * right one goes in. Screens.next follows each started activity. At the end the test checks that
 * the main activity opened and that the store's user holds the name, the company and an empty
 * permission list.
 */
package com.dorlania.module_user;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ILoginProvider;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.testing.App.tap;
import static cn.daldavel.testing.App.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationTest {
    /**
     * The new account's number; its SMS code and its final user record are read from the store
     * under it.
     */
    private static final String PHONE = "13900000009";

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void loggedOut() {
        App.freshRouter();
        ARouter.getInstance().navigation(ILoginProvider.class).logout();
    }

    @Test
    public void threeStepsThenLoggedIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        tap(login, R.id.btn_register);
        Activity phoneStep = Screens.next(login);
        type(phoneStep, R.id.edit_phone_number, PHONE);
        tap(phoneStep, R.id.btn_next_step);

        // step 2 sends the code itself; six boxes, checked when the last is filled
        Activity codeStep = Screens.next(phoneStep);
        await(() -> server.server().store().lastSmsCode(PHONE) != null);
        String code = server.server().store().lastSmsCode(PHONE);
        int[] boxes = {R.id.edt_0, R.id.edt_1, R.id.edt_2, R.id.edt_3, R.id.edt_4, R.id.edt_5};
        // The wrong code differs only in its first digit: 9, or 1 if the real code already starts
        // with 9. For example, code 482913 gives 982913.
        String wrong = (code.startsWith("9") ? "1" : "9") + code.substring(1);
        for (int i = 0; i < 6; i++) {
            type(codeStep, boxes[i], wrong.substring(i, i + 1));
        }
        // Both conditions matter: the toast reports the wrong code, and the last box being empty
        // shows the boxes were reset before the right code is typed.
        await(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast())
                && ((TextView) codeStep.findViewById(R.id.edt_5)).getText().length() == 0);
        for (int i = 0; i < 6; i++) {
            type(codeStep, boxes[i], code.substring(i, i + 1));
        }
        // The wait is on the code activity itself, because the info step is started from it and
        // Screens.next takes it from there.
        await(() -> shadowOf(codeStep).peekNextStartedActivity() != null);

        Activity infoStep = Screens.next(codeStep);
        type(infoStep, R.id.edit_user_name, "赵敏");
        // Tapping the firm field opens the company search screen instead of editing text.
        tap(infoStep, R.id.edit_firm_name);
        Activity firms = Screens.next(infoStep);
        type(firms, R.id.edt_company_name, "远帆");
        RecyclerView list = firms.findViewById(R.id.recycler_view);
        // Search results arrive asynchronously, and position 1 is the row under test, so the wait
        // also needs that row's view holder to be laid out before it is read.
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(1) != null);
        TextView row = (TextView) list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("杭州远帆物流有限公司", row.getText().toString());
        // Choosing the row fills the firm field back on the info step, which the next wait checks.
        row.performClick();
        await(() -> "杭州远帆物流有限公司".equals(((TextView) infoStep.findViewById(R.id.edit_firm_name)).getText().toString()));

        tap(infoStep, R.id.btn_complete_register);
        await(() -> shadowOf(infoStep.getApplication()).peekNextStartedActivity() != null);
        Intent main = shadowOf(infoStep.getApplication()).getNextStartedActivity();
        assertEquals("cn.daldavel.tower.sc.MainActivity", main.getComponent().getClassName());
        Store.User user = server.server().store().userByPhone(PHONE);
        assertEquals("赵敏", user.name);
        assertEquals("杭州远帆物流有限公司", user.company);
        // The newly registered account starts with an empty permission list.
        assertTrue(user.permissions.isEmpty());
    }
}
