package com.dorlania.module_analysis;

import android.support.v7.app.AppCompatActivity;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.dorlania.module_analysis.fragment.AnalysisHomeFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertEquals;

/** The operating analysis panel of the company module (paid): a company without an order gets one created. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisHomeTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void createsOrder() {
        App.login("13800000001");
        Store store = server.server().store();
        store.grant(store.userByPhone("13800000001"), "OPERATE_INDEX");
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AnalysisHomeFragment panel = new AnalysisHomeFragment();
        CompanyInfo company = new CompanyInfo("杭州青禾数据科技有限公司");
        panel.setArguments(AnalysisHomeFragment.newArguments(company));
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, panel).commitNow();
        App.await(() -> !store.collection("operateIndexes").isEmpty());
        App.await(() -> !store.collection("analysisBrowses").isEmpty());
        assertEquals("杭州青禾数据科技有限公司", store.collection("operateIndexes").get(0).get("companyName").getAsString());
    }
}
