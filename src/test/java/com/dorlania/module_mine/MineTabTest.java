/*
 * Checks the mine tab of the main screen after a login: the header's name and account, that each
 * row is visible and starts its screen, and the paid expense summary. Started activities are only
 * recorded, so each row's target is read back by class name, and the summary is built by hand from
 * the intent its row started. The summary is built twice, before and after the store grants the
 * user the service, to show both the refusal and the loaded data.
 */
package com.dorlania.module_mine;

import android.app.Activity;
import android.view.View;

import cn.daldavel.testing.App;
import cn.daldavel.testing.Screens;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.models.enums.MainTab;
import cn.daldavel.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static cn.daldavel.testing.App.await;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab after a login: the name and account, each row opening its screen, the paid expense summary. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MineTabTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void headerAndRows() {
        MainActivity main = (MainActivity) App.login("13800000001");
        // Tabs are found by the MainTab ordinal, so the tab bar's child order must match the
        // enum's order.
        main.tabBar.getChildAt(MainTab.MINE.ordinal()).performClick();
        // The mine page is added after the tab tap, so the wait lasts until its views exist.
        await(() -> main.findViewById(R.id.tv_contact) != null);
        assertEquals("张明", Mine.text(main, R.id.tv_contact));
        assertEquals("zhangming", Mine.text(main, R.id.tv_email));

        // the agency's manager also has the expense summary and the monitors' use records
        int[] rows = {R.id.btn_profile, R.id.btn_mine_group, R.id.btn_mine_collect, R.id.btn_mine_record,
                R.id.btn_mine_all_expenses, R.id.btn_mine_login_record, R.id.btn_monitor_login_record,
                R.id.btn_mine_message, R.id.btn_mine_setting};
        // Index-aligned with rows: each row's expected screen is its simple class name.
        String[] screens = {"BaseProfileActivity", "GroupListActivity", "CollectListActivity", "ExpensesRecordActivity",
                "ExpensesSummaryActivity", "LoginRecordActivity", "MonitorUseRecordActivity", "MessageActivity",
                "SettingsActivity"};
        for (int i = 0; i < rows.length; i++) {
            // The screen name is the assert message, so a failure names the row.
            assertEquals(screens[i], View.VISIBLE, main.findViewById(rows[i]).getVisibility());
            main.findViewById(rows[i]).performClick();
            // A row may start its screen from the activity or from the application, so either
            // shadow counts.
            await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null
                    || org.robolectric.Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
            String started = Mine.started(main);
            // Only the simple name after the last dot is compared, so
            // com.dorlania.module_mine.BaseProfileActivity matches BaseProfileActivity.
            assertEquals(screens[i], started.substring(started.lastIndexOf('.') + 1));
        }

        // the summary that its row opens stays paid: refused until the test's own call grants it
        main.findViewById(R.id.btn_mine_all_expenses).performClick();
        // Built from the intent the row just started, so it runs with the row's extras.
        Activity unpaid = Mine.start(ExpensesSummaryActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> Screens.dump(unpaid).contains("未开通此项服务"));
        // Grants user 101 USER_MANAGEMENT in the store; the next summary built then loads the
        // data.
        server.server().store().grant(server.server().store().userById(101), "USER_MANAGEMENT");
        main.findViewById(R.id.btn_mine_all_expenses).performClick();
        Activity paid = Mine.start(ExpensesSummaryActivity.class, shadowOf(main).getNextStartedActivity());
        await(() -> Screens.dump(paid).contains("张明") && Screens.dump(paid).contains("杭州远帆物流有限公司"));
    }
}
