package com.dorlania.module_strategy_map;

import android.app.Activity;

import cn.daldavel.testing.App;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The strategy map: a province's cities with their institution counts from the server. */
@RunWith(RobolectricTestRunner.class)
public class StrategyMapTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void provinceCities() {
        App.login("13800000001");
        Activity a = Robolectric.buildActivity(StrategyMapActivity.class).setup().get();
        App.await(() -> Screens.dump(a).contains("杭州市"));
        App.await(() -> Screens.dump(a).contains("宁波市") && Screens.dump(a).contains("30"));
    }
}
