/*
 * Checks the personal due diligence tool against the shared test server, on a 400 by 2000 dp
 * screen. Tests log in through PaidUser with the service grants and open the list, or the add
 * form, as the home strip does. tap() finds a shown label by exact text and clicks its list row.
 * stored() reads the server's record by name, so a test can check the status an action saved.
 * Dialog buttons are pressed through confirm(), which then runs the queued main-thread work.
 */
package cn.daldavel.investigation;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.App;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.module_mine.messages.MessageActivity;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Personal due diligence: the list and its status filter, a new one, its status and actions, the report and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class InvestigationTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** Logs the business user in with the service granted and opens the tool as the home strip does. */
    private static Activity openList() throws InterruptedException {
        PaidUser.login(SERVER.server(), "13800000001", "INVESTIGATION", "module:INVESTIGATION");
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openHomeApplication(HomeApplicationItem.INVESTIGATION);
        Activity list = PaidUser.startNext();
        // Returns only once the seeded entry "周敏" is shown, so callers work with a loaded list.
        PaidUser.awaitText(list, "周敏");
        return list;
    }

    /** Opens the add form from the list's header button, fills it in and taps the check button. */
    private static Activity fillForm(String name, String idNo, String phone) throws InterruptedException {
        Activity list = openList();
        list.findViewById(R.id.btn_right).performClick();
        Activity form = Screens.next(list);
        App.type(form, R.id.edt_name, name);
        App.type(form, R.id.edt_card_id, idNo);
        App.type(form, R.id.edt_phone, phone);
        form.findViewById(R.id.btn_check).performClick();
        return form;
    }

    /** Taps the list row (or the view) that shows the text. */
    private static void tap(Activity a, String text) throws InterruptedException {
        PaidUser.awaitText(a, text);
        View v = find(a.getWindow().getDecorView(), text);
        // Climbs from the label until reaching a view that is a direct child of a RecyclerView (a
        // row) or has a click listener of its own. The click then goes to the row rather than to a
        // plain label.
        while (!(v.getParent() instanceof RecyclerView) && !v.hasOnClickListeners()) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Depth-first search in child order. It returns the first shown TextView whose text equals the
     * given text exactly, or null when none does.
     */
    private static View find(View v, String text) {
        if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(text)) {
            return v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = find(((ViewGroup) v).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static com.google.gson.JsonObject stored(String name) {
        // Takes the first investigation record with this name from the server's store.
        return SERVER.server().store().where("investigations", "name", name).get(0);
    }

    private static void confirm(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        // Runs the main-thread work queued by the click, so its effects are in place before the
        // test continues.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void listFiltersByStatus() throws Exception {
        Activity list = openList();
        assertTrue(Screens.dump(list).contains("刘洋"));
        // Tapping the "全部背调" control opens the status choices, and "已授权" keeps only authorised
        // entries.
        tap(list, "全部背调");
        tap(list, "已授权");
        PaidUser.await(() -> !Screens.dump(list).contains("刘洋"), 5000);
        String shown = Screens.dump(list);
        assertTrue(shown.contains("陈立") && shown.contains("已授权，可生成背调信息"));
        // Taps the chosen status again and then picks expired; "周敏" drops out and "刘洋" comes back.
        tap(list, "已授权");
        tap(list, "已失效");
        PaidUser.await(() -> !Screens.dump(list).contains("周敏"), 5000);
        assertTrue(Screens.dump(list).contains("刘洋"));
    }

    @Test
    public void newOneWaitsForConsentSendsTheCodeAgainAndIsCancelled() throws Exception {
        Activity form = fillForm("孙婷", "11010519860315202X", "13955550005");
        PaidUser.await(() -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null, 5000);
        Activity status = Screens.next(form);
        assertEquals("待授权", PaidUser.text(status, R.id.txt_status));
        assertTrue(PaidUser.text(status, R.id.txt_send).contains("孙婷 13955550005"));
        // Creating an entry makes the server send a code to the subject's phone, which the store
        // records.
        assertTrue(SERVER.server().store().lastSmsCode("13955550005") != null);

        status.findViewById(R.id.btn_send_again).performClick();
        Dialog send = ShadowDialog.getLatestDialog();
        // The resend dialog marks its label "已发送" once the server accepts the new code.
        send.findViewById(R.id.btn_send).performClick();
        PaidUser.await(() -> "已发送".equals(((TextView) send.findViewById(R.id.txt_send)).getText().toString()), 5000);
        send.dismiss();

        status.findViewById(R.id.txt_action).performClick();
        // Cancelling asks for confirmation. The stored status becomes BACK_CANCEL and the screen
        // shows the reason.
        confirm(DialogInterface.BUTTON_POSITIVE);
        PaidUser.await(() -> "您已取消该背调".equals(PaidUser.text(status, R.id.txt_status_reason)), 5000);
        assertEquals("BACK_CANCEL", stored("孙婷").get("status").getAsString());
    }

    @Test
    public void authorisedOneCreatesItsReport() throws Exception {
        Activity list = openList();
        tap(list, "周敏");
        Activity status = Screens.next(list);
        // The create action appears only once the screen has loaded an authorised entry.
        PaidUser.await(() -> status.findViewById(R.id.txt_create).isShown(), 5000);
        status.findViewById(R.id.txt_create).performClick();
        PaidUser.await(() -> org.robolectric.Shadows.shadowOf(status).peekNextStartedActivity() != null, 5000);
        Activity report = Screens.next(status);
        PaidUser.awaitText(report, "生成信息时间");
        // Creating the report changes the stored status to REPORT_CREATED and opens the report
        // screen.
        assertEquals("REPORT_CREATED", stored("周敏").get("status").getAsString());
        assertTrue(Screens.dump(report).contains("身份证号码：440305199207184013"));
    }

    @Test
    public void messageCentreOpensTheReportWithItsTabs() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "INVESTIGATION", "module:INVESTIGATION");
        // The message centre is built directly, so the report is reached from a message instead of
        // from the list.
        MessageActivity centre = Robolectric.buildActivity(MessageActivity.class).setup().get();
        centre.findViewById(com.dorlania.module_mine.R.id.btn_message_mine).performClick();
        Activity messages = Screens.next(centre);
        tap(messages, "“陈立”的高管背调：已生成报告");
        Activity status = Screens.next(messages);
        PaidUser.awaitText(status, "浙江大学");
        String basic = Screens.dump(status);
        assertTrue(basic.contains("本科") && basic.contains("ZJ2015-0031"));
        // btn_risk switches the same screen from the basic tab to the risk tab.
        status.findViewById(R.id.btn_risk).performClick();
        PaidUser.awaitText(status, "失信被执行信息");
        assertTrue(Screens.dump(status).contains("未发现重大不良记录"));
    }

    @Test
    public void formChecksTheFieldsAndTheServerTheMatch() throws Exception {
        // A seven-digit phone is rejected on the device with a toast, before any request is sent.
        Activity form = fillForm("赵倩", "51010419950221161X", "1394444");
        assertEquals("手机号码格式不正确", ShadowToast.getTextOfLatestToast());
        App.type(form, R.id.edt_phone, "13944449999");
        form.findViewById(R.id.btn_check).performClick();
        // A well-formed phone reaches the server, which reports the mismatch; the form stays open
        // for another try.
        PaidUser.await(() -> "输入信息不匹配，请重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertFalse(form.isFinishing());
    }

    @Test
    public void withoutTheServiceTheListSaysSoAndCloses() throws Exception {
        // Grants "INVESTIGATION" without "module:INVESTIGATION", and opens the list by its route
        // so no home check stops it.
        PaidUser.login(SERVER.server(), "13800000002", "INVESTIGATION");
        Activity list = PaidUser.open(ARouter.getInstance().navigation(cn.daldavel.core.IProvider.IInvestigationProvider.class).getInvestigationPath(), null);
        PaidUser.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 5000);
        // Pressing the dialog's positive button closes the list.
        confirm(DialogInterface.BUTTON_POSITIVE);
        assertTrue(list.isFinishing());
    }
}
