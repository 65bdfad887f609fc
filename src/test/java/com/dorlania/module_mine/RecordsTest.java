/*
 * Checks two record screens of the logged-in user against the stub server's seed data: the expense
 * records and the login history. awaitShown adds the screen dump to a timeout so that a failure
 * shows what the screen held.
 */
package com.dorlania.module_mine;

import android.app.Activity;

import cn.daldavel.testing.Screens;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.daldavel.testing.App.await;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Expense records, login history (the paid expense summary: MineTabTest, from its row). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class RecordsTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Rethrows a failed wait with the full dump and keeps the original error as the cause.
     */
    private static void awaitShown(Activity a, String text) {
        try {
            await(() -> Screens.dump(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("\"" + text + "\" not shown on\n" + Screens.dump(a), e);
        }
    }

    @Test
    public void expenseRecordsOfTheUser() {
        Mine.login("13800000001");
        Activity a = Mine.start(ExpensesRecordActivity.class);
        awaitShown(a, "杭州远帆物流有限公司");
        String shown = Screens.dump(a);
        assertTrue(shown.contains("小型汽车：浙A12345"));
        assertTrue(shown.contains("陈立"));
        // A seeded company outside this user's records must not be listed.
        assertFalse(shown.contains("上海明川贸易有限公司"));
    }

    @Test
    public void loginHistoryWithPlaces() {
        Mine.login("13800000001");
        Activity a = Mine.start(LoginRecordActivity.class);
        awaitShown(a, "本机");
        String shown = Screens.dump(a);
        assertTrue(shown.contains("浙江省杭州市"));
        // Either form passes, since the total may be shown in font markup or as plain text; both
        // carry a count of 3.
        assertTrue(shown.contains("3</font>") || shown.contains("登录次数总计：3次"));
    }
}
