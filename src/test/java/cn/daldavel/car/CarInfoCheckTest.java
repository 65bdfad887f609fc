/*
 * Tests the vehicle check tool against the stub server: the report found for a plate, the chosen
 * vehicle type, the paged query history, an empty plate, and a user without the CAR module. The
 * ClassRule shares one server across all tests in the class, so a test that needs a known history
 * clears this user's rows first. Each test signs in, opens the tool the way the home tools do, and
 * types the plate key by key. Reports that the check screen starts are taken with Screens.next and
 * awaited by their text.
 */
package cn.daldavel.car;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.view.widget.WheelView;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;
import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Vehicle check: plate and type, the report found, the history with its pages; the rules it rests on. */
@RunWith(RobolectricTestRunner.class)
public class CarInfoCheckTest {
    /**
     * As a JUnit class rule, the server lives for the whole class, and store records written by
     * one test stay for the next.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** Opens the tool as the home tools do, and waits for the first history page. */
    private static CarInfoCheckActivity openCheck() throws Exception {
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openHomeApplication(HomeApplicationItem.CAR);
        CarInfoCheckActivity check = (CarInfoCheckActivity) PaidUser.startNext();
        // The search is only usable once the first history page is in and the plate field is
        // enabled.
        PaidUser.await(() -> check.dataReady && check.headVH != null && check.headVH.carNoEdit.isEnabled(), 5000);
        return check;
    }

    /** Types the plate key by key (the field's filters see each key) and taps the search button. */
    private static void query(CarInfoCheckActivity check, String plate) {
        // Clearing first stops an earlier test's plate from prefixing this one.
        check.headVH.carNoEdit.setText("");
        for (char key : plate.toCharArray()) {
            // Appending one character at a time runs the field's input filters on each key.
            check.headVH.carNoEdit.getText().append(key);
        }
        check.headVH.searchButton.performClick();
    }

    @Test
    public void plateFindsItsReportAndBothQueriesStayInTheHistory() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "CAR", "module:CAR");
        CarInfoCheckActivity check = openCheck();
        // The filters must uppercase the letter and drop the space, turning "浙a 12345" into
        // "浙A12345".
        query(check, "浙a 12345");
        assertEquals("浙A12345", check.headVH.carNoEdit.getText().toString());
        // peek leaves the intent queued so Screens.next can take the report screen.
        PaidUser.await(() -> org.robolectric.Shadows.shadowOf(check).peekNextStartedActivity() != null, 5000);
        Activity report = Screens.next(check);
        PaidUser.awaitText(report, "帕萨特 2.0T 自动豪华版");
        String shown = Screens.dump(report);
        // The dump is the failure message, so a miss prints what the report showed.
        assertTrue(shown, shown.contains("浙A12345") && shown.contains("小型汽车") && shown.contains("车辆所有人"));

        query(check, "浙A99999");
        // A plate with no report shows a toast and still joins the history.
        PaidUser.await(() -> "没有查询到报告".equals(ShadowToast.getTextOfLatestToast()), 5000);
        PaidUser.awaitText(check, "无车辆报告");
        String history = Screens.dump(check);
        // The newer query must be listed above the older one.
        assertTrue(history, history.indexOf("浙A99999") < history.indexOf("浙A12345") && history.contains("查看报告"));
    }

    @Test
    public void pickedCarTypeIsQueriedAndEmptySectionsSaySo() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "CAR", "module:CAR");
        CarInfoCheckActivity check = openCheck();
        check.findViewById(R.id.rl_car_type).performClick();
        View picker = check.carTypePicker.getContentView();
        WheelView wheel = picker.findViewById(R.id.wheel_view);
        // Selects the first row as the wheel's default.
        wheel.setDefault(0);
        // The wheel knows its centre row from what it drew last.
        wheel.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                Math.max(wheel.getWidth(), 1), Math.max(wheel.getHeight(), 1), android.graphics.Bitmap.Config.ARGB_8888)));
        picker.findViewById(R.id.tv_Ok).performClick();
        assertEquals("大型汽车", check.headVH.carTypeText.getText().toString());
        query(check, "沪B67890");
        PaidUser.await(() -> org.robolectric.Shadows.shadowOf(check).peekNextStartedActivity() != null, 5000);
        Activity report = Screens.next(check);
        PaidUser.awaitText(report, "CA5250XXY");
        RecyclerView list = report.findViewById(R.id.recycler_view);
        // Scrolling to the last item binds the final sections, whose empty state is then awaited.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        PaidUser.awaitText(report, "暂无信息");
    }

    @Test
    public void historyLoadsItsNextPageAtTheEnd() throws Exception {
        Store.User u = PaidUser.login(SERVER.server(), "13800000001", "CAR", "module:CAR");
        Store store = SERVER.server().store();
        // Holds the store's monitor while rewriting the collection, so any code that also locks
        // the store sees the removal and the inserts as one step.
        synchronized (store) {
            // Drops this user's rows from earlier tests, which the shared server kept, so exactly
            // twelve exist.
            store.collection("cars").removeIf(c -> c.get("userId").getAsLong() == u.id);
            for (int i = 1; i <= 12; i++) {
                // Plates are padded to two digits: i = 7 gives "苏E00007", and i = 12 gives
                // "苏E00012".
                store.insert("cars", stubserver.StubServer.obj("userId", u.id, "carNo", "苏E000" + (i < 10 ? "0" : "") + i,
                        "type", "CAR02", "lastModifiedTs", Store.now(), "exist", false, "seq", i));
            }
        }
        CarInfoCheckActivity check = openCheck();
        // The first page holds 10 of the 12 rows.
        assertEquals(10, check.adapter.getData().size());
        check.recyclerView.scrollToPosition(check.adapter.getItemCount() - 1);
        // The extra 50 pixel scroll past the end is what triggers loading the next page.
        check.recyclerView.scrollBy(0, 50);
        PaidUser.await(() -> check.adapter.getData().size() == 12, 5000);
        // The twelfth row is the first one inserted, so the history lists later rows first.
        assertEquals("苏E00001", check.adapter.getData().get(11).getCarNo());
    }

    @Test
    public void emptyPlateIsRefusedByTheScreen() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "CAR", "module:CAR");
        CarInfoCheckActivity check = openCheck();
        // A plate of only spaces is refused at once, which is why the toast is checked without
        // waiting.
        query(check, "  ");
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void queryWithoutTheModuleSaysItIsNotOpened() throws Exception {
        Store.User u = PaidUser.login(SERVER.server(), "13800000001", "CAR");
        // The user is signed in without CAR, and that module is also removed from the user record.
        u.modules.remove("CAR");
        int before = SERVER.server().store().collection("cars").size();
        CarInfoCheckActivity check = openCheck();
        query(check, "浙A12345");
        PaidUser.await(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing(), 5000);
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("未开通此项服务", message.getText().toString());
        // The refused query must not add a history row.
        assertEquals(before, SERVER.server().store().collection("cars").size());
    }
}
