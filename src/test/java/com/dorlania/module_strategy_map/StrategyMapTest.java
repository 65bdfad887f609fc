/*
 * Robolectric test of the strategy map. A user paid for STRATEGY_MAP opens it through the
 * application provider, sees one province's cities and heading, then picks another province in the
 * filter popup. Text checks go through PaidUser's waits and Screens.dump.
 */
package com.dorlania.module_strategy_map;

import android.app.Activity;
import android.view.View;
import android.widget.PopupWindow;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** The strategy map: a province's cities with their institution counts, and the province filter. */
@RunWith(RobolectricTestRunner.class)
public class StrategyMapTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void provinceCitiesAndTheProvinceFilter() throws Exception {
        PaidUser.login(server.server(), "13800000001", "STRATEGY_MAP");
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openHomeApplication(HomeApplicationItem.STRATEGY_MAP);
        Activity a = PaidUser.startNext();
        assertEquals(StrategyMapActivity.class, a.getClass());
        PaidUser.awaitText(a, "杭州市");
        PaidUser.awaitText(a, "宁波市");
        PaidUser.awaitText(a, "浙江省金融机构分布");

        PaidUser.awaitText(a, "筛选");
        PaidUser.shown(a, R.id.btn_right).performClick();
        // The filter opens as a popup window; idling the main looper shows it before the shadow's
        // latest popup is read.
        ShadowLooper.idleMainLooper();
        PopupWindow filter = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View shanghai = PaidUser.shown(filter.getContentView(), R.id.recycler_view);
        ((android.support.v7.widget.RecyclerView) shanghai).findViewHolderForAdapterPosition(1).itemView.performClick();
        PaidUser.awaitText(a, "上海市金融机构分布");
        assertFalse(Screens.dump(a).contains("杭州市"));
    }
}
