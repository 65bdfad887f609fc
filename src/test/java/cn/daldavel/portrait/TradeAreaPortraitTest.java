/*
 * Calls the trade-area portrait API on the stub server for a fixed centre point. It hands the
 * answer to the population portrait and building list activities as intents with extras, and
 * builds them with Robolectric. Before each call, a marketing-area record for the logged-in user
 * is inserted into the shared store, and checkMarketRan is asserted to agree with it. A user whose
 * area lies elsewhere gets an ApiException with a server error code instead of an answer.
 */
package cn.daldavel.portrait;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.amap.api.maps.model.LatLng;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import cn.daldavel.core.bean.BaseListResponse;
import cn.daldavel.core.bean.BaseResponse;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.module_basis.network.ex.ApiException;
import cn.daldavel.portrait.bean.GeoInfo;
import cn.daldavel.portrait.enums.PortraitEnum;
import cn.daldavel.portrait.network.ApiHelper;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import stubserver.Store;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/**
 * Trade-area portrait: the area answer for a centre point in the user's marketing area opens the
 * population heatmap and the building list as BuildScanMapActivity.launchPortraitOrList does; a
 * point outside the area is refused. (The map screen itself needs marketing's IMarketingProvider.)
 */
@RunWith(RobolectricTestRunner.class)
public class TradeAreaPortraitTest {
    /**
     * One stub server serves the whole class, so the marketing areas inserted by each test stay in
     * its store.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * A fixed point inside the city the paid tests register as their marketing area.
     */
    private static final LatLng CENTRE = new LatLng(31.2335, 121.5055);

    /**
     * Sends the province, the city and the coordinates as strings and waits for the first answer.
     * Server errors reach the caller as a RuntimeException from blockingFirst.
     */
    private static List<GeoInfo> areaOf(LatLng point) {
        BaseResponse<BaseListResponse<GeoInfo>> answer = ApiHelper.getBuildScanServiceApi()
                .getTradingAreaPortrait("上海市", "上海", String.valueOf(point.latitude), String.valueOf(point.longitude))
                .blockingFirst();
        return answer.getData().getContent();
    }

    /**
     * Inserts a marketing-area row keyed by the user's id, which the server consults for both
     * checkMarketRan and the portrait call.
     */
    private static void marketArea(Store.User u, String province, String city) {
        SERVER.server().store().insert("marketAreas", StubServer.obj("userId", u.id, "province", province, "city", city));
    }

    @Test
    public void floatingPopulationHeatmapOfTheArea() throws Exception {
        Store.User u = PaidUser.login(SERVER.server(), "13800000001");
        marketArea(u, "上海市", "上海市");
        assertTrue(ApiHelper.getBuildScanServiceApi().checkMarketRan("上海市", "上海").blockingFirst().getData());
        GeoInfo flow = null;
        // Keeps the last entry whose type is "0", the one the test hands to the population
        // portrait.
        for (GeoInfo g : areaOf(CENTRE)) {
            flow = "0".equals(g.getType()) ? g : flow;
        }
        assertFalse(flow.isNull());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PopulationPortraitActivity.class);
        Bundle extras = new Bundle();
        extras.putSerializable("peopleType", PortraitEnum.FLOW);
        extras.putParcelable("latLon", CENTRE);
        extras.putParcelable("geoInfo", flow);
        intent.putExtras(extras);
        // setup drives the activity through create, start and resume with the intent, so it loads
        // as if started by the app.
        Activity portrait = Robolectric.buildActivity(PopulationPortraitActivity.class, intent).setup().get();
        PaidUser.awaitText(portrait, "人流量");
        System.out.println(Screens.dump(portrait));
        assertTrue(Screens.dump(portrait).contains("收入水平"));
    }

    @Test
    public void buildingListAroundTheCentre() throws Exception {
        Store.User u = PaidUser.login(SERVER.server(), "13800000001");
        marketArea(u, "上海市", "上海市");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BuildScanListActivity.class);
        Bundle extras = new Bundle();
        extras.putParcelable("latLon", CENTRE);
        extras.putString("marketCity", "上海市");
        extras.putString("marketProvince", "上海市");
        // putParcelableArrayList takes an ArrayList of Parcelable, so the GeoInfo list is copied
        // into one.
        extras.putParcelableArrayList("geoInfoList", new ArrayList<Parcelable>(areaOf(CENTRE)));
        intent.putExtras(extras);
        Activity list = Robolectric.buildActivity(BuildScanListActivity.class, intent).setup().get();
        PaidUser.awaitText(list, "上海中心大厦");
        System.out.println(Screens.dump(list));
    }

    @Test
    public void pointOutsideTheMarketingAreaIsRefused() throws Exception {
        // The second seeded user gets only a marketing area in another province, so the centre
        // point lies outside it.
        Store.User u = PaidUser.login(SERVER.server(), "13800000002");
        marketArea(u, "浙江省", "杭州市");
        assertFalse(ApiHelper.getBuildScanServiceApi().checkMarketRan("上海市", "上海").blockingFirst().getData());
        try {
            areaOf(CENTRE);
            fail("portrait given outside the marketing area");
        } catch (RuntimeException e) {
            // The cause is unwrapped if blockingFirst wrapped it. Anything other than an
            // ApiException fails the test at the cast.
            Throwable cause = e.getCause() instanceof ApiException ? e.getCause() : e;
            assertEquals("743189", ((ApiException) cause).getCode());
        }
    }
}
