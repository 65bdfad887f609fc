/*
 * Drives the person-check screens of the app under Robolectric against a stub server. Each test
 * logs a seeded user in through PaidUser, resolves the form's route from IPersonCheckProvider and
 * opens it. It then fills the name and ID fields, taps the check button and follows each started
 * activity with Screens.next. The tests cover the stored check and its masked listing, the detail
 * screen's timed reveal of the ID, a rejected ID and a user without the service. Waits poll with
 * PaidUser.await for up to 5000 ms, since screens load their data asynchronously.
 */
package cn.daldavel.personal;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.daldavel.core.IProvider.IPersonCheckProvider;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Person check: the entry form (checked by the code), the stored check in the history with the ID masked. */
@RunWith(RobolectricTestRunner.class)
public class PersonCheckTest {
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    /**
     * The path comes from the provider found by ARouter, so the form opens through the same route
     * the app uses, with no extras.
     */
    private static Activity openForm() {
        return PaidUser.open(ARouter.getInstance().navigation(IPersonCheckProvider.class).getPersonCheckPath(), null);
    }

    @Test
    public void checkIsStoredAndListedWithTheIdMasked() throws Exception {
        // Logs in the first seeded user with the extra arguments the paid tests pass.
        // unpaidUserCannotCheck logs in the second seeded user without them.
        PaidUser.login(SERVER.server(), "13800000001", "PERSON_CHECK", "module:PERSON_CHECK");
        // The store is shared with the other tests, so the test counts the stored checks before
        // the click and asserts a rise of exactly one.
        int checksBefore = SERVER.server().store().collection("personChecks").size();
        Activity form = openForm();
        // The button turns enabled only after the form has loaded the user's state. Filling the
        // fields before then could race that load.
        PaidUser.await(() -> form.findViewById(R.id.btn_check).isEnabled(), 5000);
        ((TextView) form.findViewById(R.id.edt_truth_name)).setText("王建国");
        ((TextView) form.findViewById(R.id.edt_card_id)).setText("110101199003074514");
        form.findViewById(R.id.btn_check).performClick();
        // The next start is looked for on both the application and the activity shadow, because a
        // routed start may be recorded on either.
        PaidUser.await(() -> org.robolectric.Shadows.shadowOf(form.getApplication()).peekNextStartedActivity() != null
                || org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null, 5000);
        Activity history = Screens.next(form);
        // The listing masks all but the first six and last four digits: for 110101199003074514,
        // six digits, eight stars and 4514 make the 18-character 110101********4514.
        PaidUser.await(() -> Screens.dump(history).contains("110101********4514"), 5000);
        String shown = Screens.dump(history);
        System.out.println(shown);
        assertTrue(shown.contains("王建国"));
        // The full 18-digit number must not appear anywhere on the history screen.
        assertFalse(shown.contains("110101199003074514"));
        assertEquals(checksBefore + 1, SERVER.server().store().collection("personChecks").size());
    }

    @Test
    public void detailRevealsTheIdForTenSecondsAndOpensTheDishonestRecord() throws Exception {
        // Swapping the computation scheduler for a TestScheduler freezes any timer scheduled
        // there. The ten-second re-mask below then runs only when the test moves the clock.
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        try {
            PaidUser.login(SERVER.server(), "13800000001", "PERSON_CHECK", "module:PERSON_CHECK");
            Activity form = openForm();
            PaidUser.await(() -> form.findViewById(R.id.btn_check).isEnabled(), 5000);
            ((TextView) form.findViewById(R.id.edt_truth_name)).setText("王建国");
            ((TextView) form.findViewById(R.id.edt_card_id)).setText("110101199003074514");
            form.findViewById(R.id.btn_check).performClick();
            // Only the form's own shadow is checked here for the started history screen.
            PaidUser.await(() -> org.robolectric.Shadows.shadowOf(form).peekNextStartedActivity() != null, 5000);
            Activity history = Screens.next(form);
            // The test waits for the first row's panel to exist before clicking it, which opens
            // the detail screen.
            PaidUser.await(() -> history.findViewById(R.id.content_panel) != null, 5000);
            history.findViewById(R.id.content_panel).performClick();
            Activity detail = Screens.next(history);
            PaidUser.awaitText(detail, "网贷黑名单");
            PaidUser.await(() -> "110101********4514".equals(PaidUser.text(detail, R.id.txt_person_id)), 5000);
            // Tapping the masked ID reveals the full number; it stays revealed until the virtual
            // clock moves.
            detail.findViewById(R.id.txt_person_id).performClick();
            PaidUser.await(() -> "110101199003074514".equals(PaidUser.text(detail, R.id.txt_person_id)), 5000);
            // Exactly ten virtual seconds pass, so the ID is masked again. If the timer ran on
            // another scheduler, this wait would time out.
            clock.advanceTimeBy(10, java.util.concurrent.TimeUnit.SECONDS);
            PaidUser.await(() -> "110101********4514".equals(PaidUser.text(detail, R.id.txt_person_id)), 5000);
            android.support.v7.widget.RecyclerView list = detail.findViewById(R.id.recycler_view);
            // Scrolling to the last item makes the list bind the rows below the first screen,
            // where the record section and its more link sit.
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            PaidUser.awaitText(detail, "失信被执行人");
            View more = PaidUser.shown(detail, R.id.txt_more);
            more.performClick();
            Activity dishonest = Screens.next(detail);
            String shown = Screens.dump(dishonest);
            System.out.println(shown);
            // The dishonest-record screen must list the case number seeded on the stub server.
            assertTrue(shown.contains("(2021)京0105民初567号"));
        } finally {
            // Restores the default schedulers even when an assertion fails, so later tests are not
            // left on the frozen clock.
            RxJavaPlugins.reset();
        }
    }

    @Test
    public void wrongIdNumberIsRejectedByTheForm() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "PERSON_CHECK", "module:PERSON_CHECK");
        Activity form = openForm();
        PaidUser.await(() -> form.findViewById(R.id.btn_check).isEnabled(), 5000);
        ((TextView) form.findViewById(R.id.edt_truth_name)).setText("李晓梅");
        ((TextView) form.findViewById(R.id.edt_card_id)).setText("310104198512126324");
        form.findViewById(R.id.btn_check).performClick();
        // The form rejects the number with a toast. No request is awaited, so the toast is
        // expected straight after the click.
        assertEquals("身份证号码格式不正确", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unpaidUserCannotCheck() throws Exception {
        PaidUser.login(SERVER.server(), "13800000002");
        Activity form = openForm();
        // For a user without the service, the button's label is replaced and the button stays
        // disabled.
        PaidUser.await(() -> "未开通此项服务".equals(PaidUser.text(form, R.id.btn_check)), 5000);
        assertFalse(form.findViewById(R.id.btn_check).isEnabled());
    }
}
