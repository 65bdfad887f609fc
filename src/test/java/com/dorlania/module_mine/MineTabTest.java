package com.dorlania.module_mine;

import cn.daldavel.testing.App;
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

/** The mine tab after a login: the name, and each row opening its screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MineTabTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void headerAndRows() {
        MainActivity main = (MainActivity) App.login("13800000001");
        main.tabBar.getChildAt(MainTab.MINE.ordinal()).performClick();
        await(() -> main.findViewById(R.id.tv_contact) != null);
        assertEquals("张明", Mine.text(main, R.id.tv_contact));

        int[] rows = {R.id.btn_profile, R.id.btn_mine_group, R.id.btn_mine_collect, R.id.btn_mine_record,
                R.id.btn_mine_login_record, R.id.btn_mine_message, R.id.btn_mine_setting};
        String[] screens = {"BaseProfileActivity", "GroupListActivity", "CollectListActivity", "ExpensesRecordActivity",
                "LoginRecordActivity", "MessageActivity", "SettingsActivity"};
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            await(() -> org.robolectric.Shadows.shadowOf(main).peekNextStartedActivity() != null
                    || org.robolectric.Shadows.shadowOf(main.getApplication()).peekNextStartedActivity() != null);
            String started = Mine.started(main);
            assertEquals(screens[i], started.substring(started.lastIndexOf('.') + 1));
        }
    }
}
