package cn.daldavel.marketing;

import android.app.Activity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.daldavel.business.NewCompanyRecommendActivity;
import cn.daldavel.business.NewRegisterEntActivity;
import cn.daldavel.portrait.BuildScanMapActivity;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.MainActivity;

import static cn.daldavel.testing.App.await;
import static org.junit.Assert.assertEquals;

/**
 * The screens of other parts that read the marketing provider, reached as the app leads to them after its marketing
 * check: new companies and the trade-area map from the BUSINESS tab, newly registered companies from the home tab's
 * statistics; each names the user's marketing city.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MarketingCallersTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void newCompaniesOfTheMarketingCity() {
        MainActivity main = MarketingAreaTest.login(server, "浙江省", "杭州市");
        Activity a = MarketingAreaTest.businessTile(main, "新设企业");
        assertEquals(NewCompanyRecommendActivity.class, a.getClass());
        await(() -> Screens.dump(a).contains("杭州市最近七日新增企业"));
    }

    @Test
    public void newlyRegisteredFromTheHomeStatistics() {
        MainActivity main = MarketingAreaTest.login(server, "浙江省", "杭州市");
        await(() -> main.findViewById(R.id.new_business_container) != null);
        main.findViewById(R.id.new_business_container).performClick();
        Activity a = MarketingAreaTest.awaitNext(main);
        assertEquals(NewRegisterEntActivity.class, a.getClass());
        await(() -> Screens.dump(a).contains("杭州市内，最新注册企业"));
    }

    @Test
    public void tradeAreaMapOfTheMarketingCity() {
        MainActivity main = MarketingAreaTest.login(server, "上海市", "上海市");
        Activity a = MarketingAreaTest.businessTile(main, "商圈画像");
        assertEquals(BuildScanMapActivity.class, a.getClass());
        await(() -> Screens.dump(a).contains("您可以在 上海市 设置中心点"));
    }
}
