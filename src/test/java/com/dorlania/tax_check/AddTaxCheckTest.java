package com.dorlania.tax_check;

import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;

import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.dorlania.tax_check.fragment.AddTaxCheckFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.Store;

import static org.junit.Assert.assertTrue;

/** The tax check form of the company module (paid): the seeded row checked against the stored figure. */
@RunWith(RobolectricTestRunner.class)
public class AddTaxCheckTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void submitRowMatchesStoredFigure() {
        App.login("13800000001");
        Store store = server.server().store();
        store.grant(store.userByPhone("13800000001"), "TAX_CHECK");
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        AddTaxCheckFragment form = new AddTaxCheckFragment();
        form.setArguments(AddTaxCheckFragment.createArguments(new CompanyInfo("杭州青禾数据科技有限公司")));
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, form).commitNow();
        App.await(() -> a.findViewById(R.id.edt_tax_money) != null);
        ((EditText) a.findViewById(R.id.edt_tax_money)).setText("120");
        App.tap(a, R.id.btn_check);
        App.await(() -> !store.collection("taxChecks").isEmpty());
        assertTrue(store.collection("taxChecks").get(0).get("match").getAsBoolean());
    }
}
