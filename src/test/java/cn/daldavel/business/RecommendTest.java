/*
 * Covers the company-recommendation screens. It checks the list of recommendation templates, the
 * tag editor that saves a new template, quality companies ranked by the chosen template and sort,
 * and nearby companies around a point in both list and map form. Each screen is driven through the
 * UI while the stub store is read for the outcome. Screens that a screen starts are taken with
 * Screens.next, and their results are handed back with receiveResult. Header taps wait a little
 * over a second first, and map checks read markers and circles from the map the activity built.
 */
package cn.daldavel.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.graphics.PointF;
import android.view.MotionEvent;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.Marker;

import cn.daldavel.core.IProvider.ICompanyRecommendProvider;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import java.lang.reflect.Field;
import java.util.List;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.business.Biz.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Recommendation templates and their tag editor, quality companies and nearby companies, each adding a lead. */
@RunWith(RobolectricTestRunner.class)
public class RecommendTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void templatesSetDefaultAndDelete() {
        Biz.login(server);
        JsonArray tags = new JsonArray();
        tags.add(121);
        // Adds a second template for user 101 that is not the default, so the list holds both and
        // the default mark can be seen to move.
        server.server().store().insert("recommendTemplates", StubServer.obj("id", 3302, "userId", 101, "name", "零售企业", "tagsIds", tags, "isDefault", false));
        RecommendActivity a = Biz.start(RecommendActivity.class, new Intent());
        await(() -> shows(a, "信息技术企业") && shows(a, "零售企业"));

        // The row tap opens the template's action dialog.
        Biz.tapRow(a, "零售企业");
        Biz.tapInDialog("设为默认");
        await(() -> server.server().store().find("recommendTemplates", 3302).get("isDefault").getAsBoolean());

        // The default mark must leave the old template's row once the new default arrives.
        await(() -> Biz.rowShows(a, "零售企业", "默认") && !Biz.rowShows(a, "信息技术企业", "默认"));
        Biz.tapRow(a, "信息技术企业");
        Biz.tapInDialog("删除");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // 3301 is the seeded template, removed after the confirm button.
        await(() -> server.server().store().find("recommendTemplates", 3301) == null);
    }

    @Test
    public void tagEditorSavesANewTemplate() {
        Biz.login(server);
        ICompanyRecommendProvider provider = ARouter.getInstance().navigation(ICompanyRecommendProvider.class);
        assertEquals("/companyRecommend/TagsActivity", provider.getTagsPath());
        // createAddArguments opens the editor for a new template, with an empty name.
        TagsActivity a = Biz.start(TagsActivity.class, new Intent().putExtras(TagsActivity.Companion.createAddArguments()));
        await(() -> shows(a, "行业") && shows(a, "注册资本"));

        // The fragment's own header holds 保存; its save checks the name first.
        save(a);
        assertEquals("请输入模板名称", ShadowToast.getTextOfLatestToast());

        ((TextView) a.findViewById(R.id.edt_template_name)).setText("软件企业");
        // Tapping the industry row starts the multi-select screen, which the test builds as the
        // next activity.
        Biz.tapRow(a, "行业");
        Activity multi = cn.daldavel.testing.Screens.next(a);
        assertEquals(TagsMultiSelectedActivity.class, multi.getClass());
        await(() -> shows(multi, "软件开发"));
        Biz.tapText(multi.getWindow().getDecorView(), "软件开发");
        multi.findViewById(R.id.btn_completed).performClick();
        // The picked tags come back through the editor's result handler, just as a real return
        // would deliver them.
        shadowOf(a).receiveResult(multi.getIntent(), shadowOf(multi).getResultCode(), shadowOf(multi).getResultIntent());
        await(() -> shows(a, "软件开发"));

        save(a);
        await(() -> !server.server().store().where("recommendTemplates", "name", "软件企业").isEmpty());
        JsonObject saved = server.server().store().where("recommendTemplates", "name", "软件企业").get(0);
        // tagsIds must be exactly one id. JsonArray's toString has no spaces, so the id list
        // compares as the text "[111]".
        assertEquals("[111]", saved.get("tagsIds").toString());
    }

    /** Taps 保存 on the editor's own header (the activity's header is hidden). */
    private static void save(TagsActivity a) {
        // The header lets one tap through a second.
        try {
            // Waiting 1100 ms, just over the one second the header allows, keeps the header from
            // dropping this tap when a save was tapped shortly before.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        ((cn.daldavel.core.base.BaseFragment) a.getSupportFragmentManager().getFragments().get(0)).pageHeader
                .findViewById(cn.daldavel.core.R.id.btn_right).performClick();
    }

    @Test
    public void qualityCompaniesOfTheDefaultTemplateJoinLeads() {
        Biz.login(server);
        assertEquals("/companyRecommend/QualityCompanyActivity",
                ARouter.getInstance().navigation(ICompanyRecommendProvider.class).getQualityCompanyPath());
        QualityCompanyActivity a = Biz.start(QualityCompanyActivity.class, new Intent());
        await(() -> shows(a, "杭州云栖智能科技有限公司"));
        Biz.tapText(a.getWindow().getDecorView(), "加入商机");
        await(() -> server.server().store().where("businesses", "companyName", "杭州云栖智能科技有限公司").size() == 1);
        // After joining, the row's button label changes to show the company was added.
        await(() -> shows(a, "已加入"));
    }

    @Test
    public void nearbyCompaniesAroundAPoint() {
        Biz.login(server);
        ICompanyRecommendProvider provider = ARouter.getInstance().navigation(ICompanyRecommendProvider.class);
        // The last argument becomes the screen title, checked at 595.
        Intent intent = new Intent().putExtras(provider.createLocationBundle(30.2741, 120.1551, "扫描企业"));
        NearbyActivity a = Biz.start(NearbyActivity.class, intent);
        // Within 2 km by default, the largest registered capital first.
        await(() -> shows(a, "杭州湖滨食品贸易有限公司"));
        assertTrue(shows(a, "扫描企业"));
        Biz.tapText(a.getWindow().getDecorView(), "加入商机");
        await(() -> server.server().store().where("businesses", "companyName", "杭州湖滨食品贸易有限公司").size() == 1);
    }

    @Test
    public void nearbyMapClustersOpenTheirCompanies() {
        NearbyActivity a = nearbyMap();
        MapView map = Biz.find(a.getWindow().getDecorView(), MapView.class);
        Marker cluster = clusters(map);
        // The marker's map position is turned into screen pixels so the touch lands on it.
        PointF at = map.toScreenLocation(cluster.getPosition());
        // A down at time 0 and an up at time 10 ms at the same point make a short tap on the
        // cluster.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, at.x, at.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, at.x, at.y, 0));
        // Example: a cluster titled "3" shows "3家企业, 点击查看" in its info window.
        String window = cluster.getTitle() + "家企业, 点击查看";
        await(() -> shows(a, window));
        // the main screen that the login opened is not the one under test
        while (org.robolectric.Shadows.shadowOf(a.getApplication()).getNextStartedActivity() != null) {
            continue;
        }
        Biz.tapText(map, window);
        // the tap writes the cluster's companies on an io thread before it starts the list
        await(() -> org.robolectric.Shadows.shadowOf(a).peekNextStartedActivity() != null);

        Activity list = cn.daldavel.testing.Screens.next(a);
        assertEquals(NearbyMapCompanyActivity.class, list.getClass());
        // The list must hold at least as many rows as the cluster's title counts, parsed from that
        // title.
        await(() -> Biz.list(list) != null && Biz.list(list).getAdapter().getItemCount() >= Integer.parseInt(cluster.getTitle()));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void nearbyMapCircleIsTheSearchedReach() throws Exception {
        NearbyActivity a = nearbyMap();
        // The map asks for companies within 2 km (TWO_KM), so the circle drawn around the centre spans 2 km.
        Field circles = AMap.class.getDeclaredField("circles");
        circles.setAccessible(true);
        List<CircleOptions> drawn = (List<CircleOptions>) circles.get(Biz.find(a.getWindow().getDecorView(), MapView.class).getMap());
        assertTrue(!drawn.isEmpty());
        for (CircleOptions circle : drawn) {
            // A delta of 0.0 requires every drawn radius to be exactly 2000.0 metres.
            assertEquals(2000.0, circle.getRadius(), 0.0);
        }
    }

    /** Logs in, opens the nearby companies around a point and switches to the map, once its clusters are drawn. */
    private NearbyActivity nearbyMap() {
        Biz.login(server);
        ICompanyRecommendProvider provider = ARouter.getInstance().navigation(ICompanyRecommendProvider.class);
        NearbyActivity a = Biz.start(NearbyActivity.class, new Intent().putExtras(provider.createLocationBundle(30.2741, 120.1551, "附近企业")));
        await(() -> shows(a, "杭州湖滨食品贸易有限公司"));
        // The header's right button switches the screen from the list to the map.
        a.pageHeader.findViewById(cn.daldavel.core.R.id.btn_right).performClick();

        // The map view is looked up again on each poll, since it only appears after the switch.
        await(() -> Biz.find(a.getWindow().getDecorView(), MapView.class) != null
                && clusters(Biz.find(a.getWindow().getDecorView(), MapView.class)) != null);
        return a;
    }

    /** A cluster marker on the map (titled with its number of companies), or null. */
    private static Marker clusters(MapView map) {
        // Markers without a title are skipped, and the first titled one counts as a cluster.
        for (Marker m : map.getMap().getMapScreenMarkers()) {
            if (m.getTitle() != null) {
                return m;
            }
        }
        return null;
    }

    @Test
    public void qualityCompaniesByChosenTemplateAndSort() {
        Biz.login(server);
        QualityCompanyActivity a = Biz.start(QualityCompanyActivity.class, new Intent());
        await(() -> shows(a, "杭州云栖智能科技有限公司"));

        // The settings menu lists 推荐设置 for picking a template and 排序设置 for picking a sort.
        setting(a, "推荐设置");
        Activity templates = cn.daldavel.testing.Screens.next(a);
        await(() -> shows(templates, "信息技术企业"));
        Biz.tapText(templates.getWindow().getDecorView(), "信息技术企业");
        Biz.tapText(templates.getWindow().getDecorView(), "确定");
        // The template screen's result code and intent are passed back as if it had finished.
        shadowOf(a).receiveResult(templates.getIntent(), shadowOf(templates).getResultCode(), shadowOf(templates).getResultIntent());
        // Strongest first: 云栖 (91), 西溪 (78), 浦江 (70), 钱塘 (62).
        await(() -> shows(a, "杭州西溪软件有限公司") && !shows(a, "杭州湖滨食品贸易有限公司"));

        setting(a, "排序设置");
        Activity sort = cn.daldavel.testing.Screens.next(a);
        Biz.tapText(sort.getWindow().getDecorView(), "成立日期从近到远");
        shadowOf(a).receiveResult(sort.getIntent(), shadowOf(sort).getResultCode(), shadowOf(sort).getResultIntent());
        // With newest established first, the expected company must head the list.
        await(() -> "杭州西溪软件有限公司".equals(firstCompany(a)));
    }

    /** Opens the settings menu of the header and picks an entry. */
    private static void setting(QualityCompanyActivity a, String entry) {
        try {
            // The same one-second guard as in save applies to this header tap.
            Thread.sleep(1100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        a.pageHeader.findViewById(cn.daldavel.core.R.id.btn_right).performClick();
        // Idling the main looper lets the popup menu show before it is looked up.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.PopupWindow menu = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // tapText returns false if no clickable view in the menu shows the entry, which fails the
        // assertion.
        assertTrue(Biz.tapText(menu.getContentView(), entry));
    }

    private static String firstCompany(Activity a) {
        TextView first = Biz.list(a) == null || Biz.list(a).getChildCount() == 0 ? null
                : Biz.list(a).getChildAt(0).findViewById(R.id.txt_company_name);
        return first == null ? null : first.getText().toString();
    }
}
