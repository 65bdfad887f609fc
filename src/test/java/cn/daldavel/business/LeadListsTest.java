/*
 * Exercises the three lead lists: leads found by the user, leads assigned to the user, and leads
 * the user assigned to others. It covers the status and date filters, removal through a row's
 * dialog and its confirm button, and the paywall shown without the BUSINESS permission. Filter
 * answers either come from a hand-built result intent or from driving the real filter screen and
 * passing its result intent back with receiveResult. One test changes the JVM default time zone
 * and restores it in finally.
 */
package cn.daldavel.business;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import cn.daldavel.core.IProvider.ICompanyRecommendProvider;
import cn.daldavel.core.FilterNewActivity;
import cn.daldavel.core.bean.filter.FilterBean;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.business.Biz.shows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The three lists of leads (found by me, assigned to me, assigned by me), their filter and removal. */
@RunWith(RobolectricTestRunner.class)
public class LeadListsTest {
    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void foundByMeListsFiltersAndRemoves() {
        Biz.login(server);
        IFoundBusinessActivity a = Biz.start(IFoundBusinessActivity.class, new Intent());
        await(() -> shows(a, "杭州远帆物流有限公司") && shows(a, "上海明川贸易有限公司"));

        // The filter screen answers with the chosen status (page 3 of the filter: 商机状态).
        FilterBean status = new FilterBean();
        // The key is the status code that the list request filters on, the same value the store
        // keeps in "status".
        status.position = 3;
        status.key = "PROCESSING";
        status.text = "处理中";
        ArrayList<FilterBean> chosen = new ArrayList<>();
        chosen.add(status);
        // The button starts the filter screen. Its intent is taken off the queue, and
        // receiveResult answers that very intent with the chosen status.
        a.findViewById(R.id.btn_setting).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("BUNDLE_KEY_FILTER", chosen).putExtra("BUNDLE_NEED_REFRESH", true));
        // Only the processing lead stays once the filter applies.
        await(() -> shows(a, "上海明川贸易有限公司") && !shows(a, "杭州远帆物流有限公司"));

        Biz.tapRow(a, "上海明川贸易有限公司");
        // A row tap opens a menu dialog, and removal asks for one more confirm.
        Biz.tapInDialog("移除商机");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // find returns null once the server has deleted the record.
        await(() -> server.server().store().find("businesses", 3002) == null);
    }

    @Test
    public void todayFilterFollowsTheDateTheAppRunsInto() {
        TimeZone zone = TimeZone.getDefault();
        try {
            Biz.login(server);
            IFoundBusinessActivity a = Biz.start(IFoundBusinessActivity.class, new Intent());
            await(() -> shows(a, "杭州远帆物流有限公司"));
            filterByDate(a, "今日");
            // The seeded lead was not joined today, so the 今日 filter hides it.
            await(() -> !shows(a, "杭州远帆物流有限公司"));

            // The date turns while the app runs: 12 hours on (before noon, 12 hours back) it is another day.
            long now = System.currentTimeMillis();
            // Example: at 14:00 the zone moves 12 hours ahead, giving 02:00 the next day. At 09:00
            // it moves 12 hours back, giving 21:00 the day before. 3600000 is one hour in
            // milliseconds.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            // The date now differs from the real zone's, yet a lead added now must still pass the
            // 今日 filter at 419.
            TimeZone.setDefault(new SimpleTimeZone(zone.getOffset(now) + (hour >= 12 ? 12 : -12) * 3600000, "turned"));
            QualityCompanyActivity quality = Biz.start(QualityCompanyActivity.class, new Intent());
            await(() -> shows(quality, "杭州云栖智能科技有限公司"));
            Biz.tapText(quality.getWindow().getDecorView(), "加入商机");
            await(() -> server.server().store().where("businesses", "companyName", "杭州云栖智能科技有限公司").size() == 1);

            IFoundBusinessActivity b = Biz.start(IFoundBusinessActivity.class, new Intent());
            await(() -> shows(b, "杭州云栖智能科技有限公司"));
            filterByDate(b, "今日");
            await(() -> shows(b, "杭州云栖智能科技有限公司") && !shows(b, "杭州远帆物流有限公司"));
        } finally {
            // The default zone is JVM-wide, so it is put back even when an assertion fails.
            TimeZone.setDefault(zone);
        }
    }

    /** Picks a join date (加入日期) on the list's filter screen and hands its answer back. */
    private static void filterByDate(IFoundBusinessActivity a, String text) {
        a.findViewById(R.id.btn_setting).performClick();
        Intent toFilter = shadowOf(a).getNextStartedActivity();
        // The real filter screen is built from the queued intent, so the answer it produces is the
        // one the list parses.
        Activity filter = Biz.start(FilterNewActivity.class, toFilter);
        Biz.tapText(filter.getWindow().getDecorView(), text);
        // btn_fix confirms the choice and sets the filter screen's result intent, which is handed
        // back below.
        filter.findViewById(cn.daldavel.core.R.id.btn_fix).performClick();
        shadowOf(a).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
    }

    @Test
    public void assignedToMeOpensByRouteWithPendingOnly() {
        Biz.login(server);
        ICompanyRecommendProvider provider = ARouter.getInstance().navigation(ICompanyRecommendProvider.class);
        assertEquals("/companyRecommend/AssignedToMeBusinessActivity", provider.getAssignedToMeBusinessPath());
        // The two flags are expected to limit the list to pending leads. A pending row must show,
        // and a lead not assigned to this user must not.
        Intent intent = new Intent().putExtras(provider.createRecommendBundle(true, false));
        AssignedToMeBusinessActivity a = Biz.start(AssignedToMeBusinessActivity.class, intent);
        await(() -> shows(a, "南京北辰食品有限公司"));
        assertTrue(shows(a, "待处理"));
        assertFalse(shows(a, "杭州远帆物流有限公司"));
    }

    @Test
    public void assignedByMeShowsWhoHandlesItAndDeletes() {
        Biz.login(server);
        IAllocatedBusinessActivity a = Biz.start(IAllocatedBusinessActivity.class, new Intent());
        await(() -> shows(a, "杭州西溪软件有限公司"));
        // Rows of this list name the colleague who handles each lead.
        assertTrue(shows(a, "处理人：刘洋"));
        Biz.tapRow(a, "杭州西溪软件有限公司");
        Biz.tapInDialog("移除商机");
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        await(() -> server.server().store().find("businesses", 3004) == null);
        assertNull(server.server().store().find("businesses", 3004));
    }

    @Test
    public void leadsArePaid() {
        server.server().store().userByPhone("13800000001").permissions.clear();
        Biz.login(server);
        // Biz.login grants BUSINESS to this same user, so clearing again after it is what leaves
        // the user without the permission.
        server.server().store().userByPhone("13800000001").permissions.clear();
        IFoundBusinessActivity a = Biz.start(IFoundBusinessActivity.class, new Intent());
        await(() -> shows(a, "未开通此项服务"));
    }
}
