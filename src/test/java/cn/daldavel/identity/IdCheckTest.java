/*
 * Checks the ID check tool from the home launch onward. Each test logs in through PaidUser with
 * grant strings and opens the tool through the ARouter-provided ISCApplicationProvider. fill types
 * the three fields, waits up to 5000 ms for the check button to be enabled and taps it.
 * checkAndOpenResult then waits for a started activity and starts it with Screens.next. Tests
 * count the "idChecks" records on the shared server before and after, to prove whether a check
 * reached it.
 */
package cn.daldavel.identity;

import android.app.Activity;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** ID check: the form (its checks by the code), the result page, the history of the user's checks. */
@RunWith(RobolectricTestRunner.class)
public class IdCheckTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /** Logs in with the grants and opens the ID check as the home tools do. */
    private static Activity openForm(String phone, String... grants) throws Exception {
        PaidUser.login(SERVER.server(), phone, grants);
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openHomeApplication(HomeApplicationItem.ID_CHECK);
        return PaidUser.startNext();
    }

    private static void fill(Activity form, String name, String id, String phone) throws Exception {
        ((TextView) form.findViewById(R.id.edt_name)).setText(name);
        ((TextView) form.findViewById(R.id.edt_id)).setText(id);
        ((TextView) form.findViewById(R.id.edt_phone)).setText(phone);
        // The button is enabled only after the typed text has been handled, so tapping before that
        // could find it disabled.
        PaidUser.await(() -> form.findViewById(R.id.btn_check).isEnabled(), 5000);
        form.findViewById(R.id.btn_check).performClick();
    }

    private static Activity checkAndOpenResult(Activity form, String name, String id, String phone) throws Exception {
        fill(form, name, id, phone);
        // The result screen opens only after the server answers, so the test polls for a started
        // activity before starting it.
        PaidUser.await(() -> shadowOf(form).peekNextStartedActivity() != null, 5000);
        return Screens.next(form);
    }

    @Test
    public void checkShowsItsResult() throws Exception {
        // The form is usable with both "ID_CHECK" and "module:ID_CHECK". The unpaid test grants
        // only "ID_CHECK" and gets a disabled button.
        Activity form = openForm("13800000001", "ID_CHECK", "module:ID_CHECK");
        // Takes the count before the check because the server is shared by every test in the class
        // and already holds their records.
        int before = SERVER.server().store().collection("idChecks").size();
        Activity result = checkAndOpenResult(form, "陈思远", "330106198811051239", "13912345678");
        String shown = Screens.dump(result);
        System.out.println(shown);
        assertTrue(shown.contains("陈思远 核验结果"));
        assertTrue(shown.contains("信息一致"));
        assertEquals("13912345678", PaidUser.text(result, R.id.txt_phone));
        assertFalse(result.findViewById(R.id.bank_panel).isShown());
        // After a check succeeds, the form clears its name field.
        assertEquals("", PaidUser.text(form, R.id.edt_name));
        // Exactly one new record means the check was stored once.
        assertEquals(before + 1, SERVER.server().store().collection("idChecks").size());
    }

    @Test
    public void historyListsTheChecksAndOpensOne() throws Exception {
        Activity form = openForm("13800000001", "ID_CHECK", "module:ID_CHECK");
        checkAndOpenResult(form, "林雨桐", "440305199506202349", "13687654321");
        // Same name and ID as the first check but another phone, which the server reports as a
        // mismatch.
        Activity mismatch = checkAndOpenResult(form, "林雨桐", "440305199506202349", "13600000000");
        assertTrue(Screens.dump(mismatch).contains("信息不一致"));
        form.findViewById(cn.daldavel.core.R.id.btn_right).performClick();
        Activity history = Screens.next(form);
        PaidUser.await(() -> Screens.dump(history).contains("信息一致"), 5000);
        System.out.println(Screens.dump(history));
        android.support.v7.widget.RecyclerView list = history.findViewById(R.id.recycler_view);
        // Clicks the row holding the first visible name. Expecting the phone 13600000000 shows
        // that the latest check is listed first.
        list.findContainingItemView(PaidUser.shown(history, R.id.txt_name)).performClick();
        Activity latest = Screens.next(history);
        assertEquals("13600000000", PaidUser.text(latest, R.id.txt_phone));
        assertTrue(Screens.dump(latest).contains("信息不一致"));
    }

    @Test
    public void formStopsAWrongIdOrPhone() throws Exception {
        Activity form = openForm("13800000001", "ID_CHECK", "module:ID_CHECK");
        int before = SERVER.server().store().collection("idChecks").size();
        ((TextView) form.findViewById(R.id.edt_name)).setText("陈思远");
        ((TextView) form.findViewById(R.id.edt_id)).setText("330106198811051230");
        // The ID typed above differs from the valid one only in its last character. Running the
        // queued main-thread work settles the button state before it is checked.
        ShadowLooper.idleMainLooper();
        assertFalse(form.findViewById(R.id.btn_check).isEnabled());
        // A seven-digit phone still lets the button enable, but the tap is stopped by a toast and
        // nothing is stored.
        fill(form, "陈思远", "330106198811051239", "1391234");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        assertEquals(before, SERVER.server().store().collection("idChecks").size());
    }

    @Test
    public void idOutsideTheRegisterFailsTheCheck() throws Exception {
        Activity form = openForm("13800000001", "ID_CHECK", "module:ID_CHECK");
        // An empty phone gets past the form. The server rejects this ID, so a toast shows and no
        // result screen starts.
        fill(form, "王建国", "110101199003074514", "");
        PaidUser.await(() -> "本次验证失败，请确认信息后重新输入".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void unpaidUserCannotCheck() throws Exception {
        // No grants at all: opening from home shows a toast and opens nothing.
        PaidUser.login(SERVER.server(), "13800000002");
        ARouter.getInstance().navigation(ISCApplicationProvider.class).openHomeApplication(HomeApplicationItem.ID_CHECK);
        ShadowLooper.idleMainLooper();
        assertEquals("抱歉，您未开通此项服务，暂时无法使用", ShadowToast.getTextOfLatestToast());
        // With only "ID_CHECK" the form opens, but the button shows the unpaid text and is
        // disabled. Tapping anyway brings up a dialog, and no record is stored for this user.
        Activity form = openForm("13800000002", "ID_CHECK");
        PaidUser.await(() -> "未开通此项服务".equals(PaidUser.text(form, R.id.btn_check)), 5000);
        assertFalse(form.findViewById(R.id.btn_check).isEnabled());
        fill(form, "陈思远", "330106198811051239", "");
        PaidUser.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null, 5000);
        assertNull(shadowOf(form).getNextStartedActivity());
        assertTrue(SERVER.server().store().ofUser("idChecks", SERVER.server().store().userByPhone("13800000002").id).isEmpty());
    }
}
