/*
 * Drives the marketing-area flows of the app against a fresh ServerRule per test, seeding that
 * server's store before logging in. login grants BUSINESS and, when a city is given, stores a
 * marketing area. centre inserts radar centres, and these must be seeded before login so that the
 * screens load them. tap walks the view tree to click the innermost clickable view that shows a
 * text, and awaitNext waits for a started screen and then builds it. dialogShowing finds an open
 * dialog by part of its message. The tests check both the screens and the store's collections.
 */
package cn.daldavel.marketing;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.PointF;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.daldavel.business.QualityCompanyActivity;
import cn.daldavel.core.ContactUsActivity;
import cn.daldavel.testing.App;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import cn.daldavel.tower.sc.MainActivity;
import cn.daldavel.tower.sc.models.enums.MainTab;
import stubserver.Store;
import stubserver.StubServer;

import static cn.daldavel.testing.App.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Marketing areas, as the business tab and the settings lead to them: the radar centre list with delete, a centre
 * picked on the map (place search; a point the server finds outside the area gets its dialog), the region picker of
 * the quality companies, and the "contact us" dialog of a user whose organisation has no marketing area.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class MarketingAreaTest {
    /**
     * This is an instance rule, so JUnit creates a new ServerRule for every test and one test's
     * inserted centres or areas never reach another.
     */
    @Rule
    public ServerRule server = new ServerRule();

    /** Logs the business account in with BUSINESS granted and, when city is given, that marketing area opened. */
    static MainActivity login(ServerRule server, String province, String city) {
        Store st = server.server().store();
        // The user is looked up by phone, and the same phone is then used to log in, so the grant
        // and the area belong to the account that logs in.
        Store.User u = st.userByPhone("13800000001");
        st.grant(u, "BUSINESS");
        // With a null city no marketAreas row is stored, which is the case the contact-dialog test
        // needs.
        if (city != null) {
            st.insert("marketAreas", StubServer.obj("userId", u.id, "province", province, "city", city));
        }
        // The cast assumes that App.login ends on the app's main screen.
        return (MainActivity) App.login("13800000001");
    }

    private void centre(String name, double lat, double lng) {
        // Coordinates are stored as strings, and detailed is prefixed with the city, so "西湖文化广场"
        // becomes "杭州市西湖文化广场". Province and city are always 浙江省 and 杭州市, so these centres match
        // only a login with that area.
        server.server().store().insert("radarCenters", StubServer.obj("userId", 101, "name", name, "detailed", "杭州市" + name,
                "latitude", String.valueOf(lat), "longitude", String.valueOf(lng), "province", "浙江省", "city", "杭州市"));
    }

    /** Taps a tile of the BUSINESS tab and starts the screen that the app opens after its checks. */
    static Activity businessTile(MainActivity main, String tile) {
        // The tab is picked by index, so this relies on the tab bar's children being laid out in
        // MainTab order.
        main.tabBar.getChildAt(MainTab.BUSINESS.ordinal()).performClick();
        // The tab's content loads asynchronously, so the tap waits until the tile's text appears
        // in the screen dump.
        await(() -> Screens.dump(main).contains(tile));
        assertTrue(tap(main.getWindow().getDecorView(), tile));
        // Some tiles first run their checks, so the started screen is awaited instead of being
        // read at once.
        return awaitNext(main);
    }

    static Activity awaitNext(Activity from) {
        // A screen may be started from the activity or from the application context, so both
        // shadows are polled before Screens.next builds the screen.
        await(() -> shadowOf(from).peekNextStartedActivity() != null
                || shadowOf(from.getApplication()).peekNextStartedActivity() != null);
        return Screens.next(from);
    }

    /** Taps the innermost clickable view under root that shows this text. */
    static boolean tap(View root, String text) {
        // An invisible view and its whole subtree are skipped, so text that is hidden can never be
        // tapped.
        if (root.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (root instanceof ViewGroup) {
            // Children are tried last to first, so the one drawn on top wins. Because the search
            // is depth-first, the deepest matching clickable view is tapped before any of its
            // ancestors.
            for (int i = ((ViewGroup) root).getChildCount() - 1; i >= 0; i--) {
                if (tap(((ViewGroup) root).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        // A matching TextView that is not clickable returns false, and control passes up to its
        // clickable parent. For example, a row holding the text "添加" is clicked through the row
        // itself, because shows finds the text among the row's children.
        boolean shows = root instanceof TextView ? ((TextView) root).getText().toString().equals(text)
                : root instanceof ViewGroup && shows((ViewGroup) root, text);
        // The result is performClick's own result, and the callers assert on it.
        return shows && root.isClickable() && root.performClick();
    }

    private static boolean shows(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View v = group.getChildAt(i);
            // The group itself is not checked for visibility here, only its descendants; tap has
            // already checked the root before calling this.
            if (v.getVisibility() == View.VISIBLE && (v instanceof TextView ? ((TextView) v).getText().toString().equals(text)
                    : v instanceof ViewGroup && shows((ViewGroup) v, text))) {
                return true;
            }
        }
        return false;
    }

    /** The shown dialog whose message holds this text, or null. */
    private static Dialog dialogShowing(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // Only dialogs that are still showing count, and a dialog without a standard message
            // view is ignored.
            TextView message = d.isShowing() ? d.findViewById(android.R.id.message) : null;
            // Matching is by containment, so a fragment such as "超出营销区域范围" finds the full
            // out-of-area message.
            if (message != null && message.getText().toString().contains(text)) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void centreListFromTheSettingsDeletesACentre() {
        centre("西湖文化广场", 30.2770, 120.1660);
        centre("杭州来福士中心", 30.2480, 120.2100);
        MainActivity main = login(server, "浙江省", "杭州市");
        main.tabBar.getChildAt(MainTab.MINE.ordinal()).performClick();
        await(() -> main.findViewById(R.id.btn_mine_setting) != null);
        main.findViewById(R.id.btn_mine_setting).performClick();
        // The settings screen is taken at once with Screens.next, because a plain click on the
        // settings button starts it without any check.
        Activity settings = Screens.next(main);
        settings.findViewById(R.id.btn_business_area).performClick();
        Activity list = awaitNext(settings);
        assertEquals(MarketingAreaCenterActivity.class, list.getClass());
        await(() -> Screens.dump(list).contains("西湖文化广场") && Screens.dump(list).contains("杭州来福士中心"));
        // The quoted message is checked verbatim, including the city and the counts of 3 centres
        // and 5 kilometres.
        assertTrue(Screens.dump(list).contains("您可以在 杭州市 设置 3 个营销区域中心点，系统将提供该中心半径 5 公里以内的优质企业。"));

        ((MarketingAreaCenterActivity) list).getCenterFragment().pageHeader.findViewById(cn.daldavel.core.R.id.btn_right).performClick();
        // The header's right button has been tapped, and the row's image_delete is clicked after
        // it.
        View row = rowShowing(list, "杭州来福士中心");
        row.findViewById(R.id.image_delete).performClick();
        // The store is checked first so that the deletion is known to have reached the server; the
        // list is then expected to refresh.
        await(() -> server.server().store().collection("radarCenters").size() == 1);
        await(() -> !Screens.dump(list).contains("杭州来福士中心") && Screens.dump(list).contains("西湖文化广场"));
    }

    private static View rowShowing(Activity a, String text) {
        // Only the rows that the RecyclerView has attached are searched, so the row must be laid
        // out; the class's 2000dp-high screen gives it room to be.
        android.support.v7.widget.RecyclerView rv = a.findViewById(cn.daldavel.core.R.id.recycler_view);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (shows((ViewGroup) rv.getChildAt(i), text)) {
                return rv.getChildAt(i);
            }
        }
        throw new AssertionError("no row shows " + text);
    }

    @Test
    public void qualityTileWithoutCentresLeadsToTheMapWhereAPlaceIsAdded() {
        MainActivity main = login(server, "浙江省", "杭州市");
        Activity list = businessTile(main, "优质企业");
        assertEquals(MarketingAreaCenterActivity.class, list.getClass());
        // No centres were seeded, so the quality tile leads to the centre list, which shows its
        // empty message and an add button.
        await(() -> Screens.dump(list).contains("一个中心点也没有"));
        assertTrue(tap(list.getWindow().getDecorView(), "添加"));
        MarketSearchMapActivity map = (MarketSearchMapActivity) Screens.next(list);

        // A point that the map's geocoder places in 杭州市 but the server in 宁波市: the server's answer shows its dialog.
        MapView mapView = map.findViewById(R.id.map);
        // toScreenLocation depends on the current camera, so this waits until the camera target is
        // south of latitude 31 before any conversion.
        await(() -> mapView.getMap().getCameraPosition().target.latitude < 31);
        PointF at = mapView.toScreenLocation(new LatLng(29.8683, 121.5440));
        // A down event at time 0 and an up event at time 10 at the same pixel make a tap on the
        // map.
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        mapView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at.x, at.y, 0));
        await(() -> map.findViewById(R.id.btn_ok) != null);
        map.findViewById(R.id.btn_ok).performClick();
        await(() -> dialogShowing("您添加的中心点已超出营销区域范围【杭州市】，如需修改营销区域范围，请联系我们。") != null);
        dialogShowing("超出营销区域范围").dismiss();
        // The refused point must leave no radar centre in the store.
        assertTrue(server.server().store().collection("radarCenters").isEmpty());

        // The place search, limited to the area's city.
        map.findViewById(R.id.edt_company_name).performClick();
        ((TextView) map.findViewById(R.id.edt_company_name)).setText("西湖");
        await(() -> Screens.dump(map).contains("西湖文化广场"));
        // The tap is limited to sub_view_content, so only the result row is tapped and not the
        // typed text.
        assertTrue(tap(map.findViewById(R.id.sub_view_content), "西湖文化广场"));
        // The place is taken once its name shows as txt_market_title, and only then is it
        // confirmed.
        await(() -> map.findViewById(R.id.txt_market_title) != null
                && "西湖文化广场".equals(((TextView) map.findViewById(R.id.txt_market_title)).getText().toString()));
        map.findViewById(R.id.btn_ok).performClick();
        await(() -> server.server().store().collection("radarCenters").size() == 1);
        // The single stored centre carries the place's name.
        assertEquals("西湖文化广场", server.server().store().collection("radarCenters").get(0).get("name").getAsString());
        await(() -> "营销区域中心点添加成功!".equals(ShadowToast.getTextOfLatestToast()));
        // Added for the quality companies: they open next.
        assertEquals(QualityCompanyActivity.class, awaitNext(map).getClass());
    }

    @Test
    public void regionPickerNarrowsTheQualityCompanies() throws InterruptedException {
        centre("西湖文化广场", 30.2770, 120.1660);
        // Seeding two centres makes the centre check pass, so the tile opens
        // QualityCompanyActivity directly.
        centre("云栖小镇", 30.1350, 120.0900);
        MainActivity main = login(server, "浙江省", "杭州市");
        Activity quality = businessTile(main, "优质企业");
        assertEquals(QualityCompanyActivity.class, quality.getClass());
        // The 云栖 company is listed while every centre is in use, and the final step checks that it
        // goes away.
        await(() -> Screens.dump(quality).contains("杭州云栖智能科技有限公司"));

        Thread.sleep(1100);
        ((QualityCompanyActivity) quality).pageHeader.findViewById(cn.daldavel.core.R.id.btn_right).performClick();
        // The header button shows a popup window, so the looper is idled before the popup's
        // content view is read.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(tap(shadowOf(quality.getApplication()).getLatestPopupWindow().getContentView(), "区域设置"));
        Activity picker = awaitNext(quality);
        assertEquals(AreaSettingDialogActivity.class, picker.getClass());
        await(() -> Screens.dump(picker).contains("云栖小镇") && Screens.dump(picker).contains("确定"));

        // Every centre starts selected; none selected is the mistake the picker names.
        assertTrue(tap(picker.getWindow().getDecorView(), "西湖文化广场"));
        assertTrue(tap(picker.getWindow().getDecorView(), "云栖小镇"));
        // Both centres were tapped off, so 确定 must refuse with the toast instead of closing.
        assertTrue(tap(picker.getWindow().getDecorView(), "确定"));
        assertEquals("请选择至少一个营销区域", ShadowToast.getTextOfLatestToast());

        assertTrue(tap(picker.getWindow().getDecorView(), "西湖文化广场"));
        assertTrue(tap(picker.getWindow().getDecorView(), "确定"));
        // The second 确定, with one centre selected again, sets RESULT_OK on the picker.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(picker).getResultCode());
        // The picker's result code and intent are handed to quality through its shadow, and
        // quality then reloads the list for the chosen centre.
        shadowOf(quality).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Within 5 km of 西湖文化广场: 西溪 and 钱塘, not 云栖.
        await(() -> Screens.dump(quality).contains("杭州西溪软件有限公司") && Screens.dump(quality).contains("杭州钱塘数据服务有限公司")
                && !Screens.dump(quality).contains("杭州云栖智能科技有限公司"));
    }

    @Test
    public void withoutAMarketingAreaTheContactDialogShows() {
        // Passing null for the city leaves the user without a marketing area, and the tile's check
        // then shows the dialog instead of a screen.
        MainActivity main = login(server, null, null);
        main.tabBar.getChildAt(MainTab.BUSINESS.ordinal()).performClick();
        await(() -> Screens.dump(main).contains("新设企业"));
        assertTrue(tap(main.getWindow().getDecorView(), "新设企业"));
        await(() -> dialogShowing("账号所属机构未配置营销区域") != null);
        ((AlertDialog) dialogShowing("账号所属机构未配置营销区域")).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(ContactUsActivity.class, awaitNext(main).getClass());
    }
}
