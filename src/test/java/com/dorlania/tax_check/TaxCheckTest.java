/*
 * Tests the paid tax-check tool against one stub server shared by the class. openForm opens a
 * company's form and returns its AddTaxCheckFragment, whose recycler rows are reached by adapter
 * position, row n at position n+1. Rows are edited through the fragment's child dialog, found by
 * tag, and sent with the btn_check button, while results and toasts come from the server. The
 * tests cover a two-row check with one match and one mismatch, and rejection of a form without
 * amounts or for a company without stored figures. They also cover the entry listing checked
 * companies and refusal for an account without the permission.
 */
package com.dorlania.tax_check;

import android.app.Activity;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ISCApplicationProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.core.bean.HomeApplicationItem;
import cn.daldavel.core.bean.enums.PermissionEnum;
import cn.daldavel.module_anti_fraud.PaidUser;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dorlania.tax_check.fragment.AddTaxCheckFragment;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tax check (paid): the company form with rows added in the dialog, the results, the entry with its history. */
@RunWith(RobolectricTestRunner.class)
public class TaxCheckTest {
    /**
     * One server for the whole class, so the taxChecks collection carries over between tests.
     */
    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    private static final String COMPANY = "杭州青禾数据科技有限公司";

    private static ISCApplicationProvider apps() {
        return ARouter.getInstance().navigation(ISCApplicationProvider.class);
    }

    /** The company's tax check form, as a company's tool opens. */
    private static AddTaxCheckFragment openForm(String company) throws Exception {
        apps().openApplication(PermissionEnum.TAX_CHECK, new CompanyInfo(company));
        AppCompatActivity module = (AppCompatActivity) PaidUser.startNext();
        // The form is ready once a row's amount field exists; the fragment is then taken from the
        // R.id.fragment container.
        PaidUser.await(() -> module.findViewById(R.id.edt_tax_money) != null, 5000);
        return (AddTaxCheckFragment) module.getSupportFragmentManager().findFragmentById(R.id.fragment);
    }

    /**
     * Row n sits at adapter position n+1 because position 0 holds no row, so row 0 is position 1
     * and row 1 is position 2.
     */
    private static EditText amount(AddTaxCheckFragment form, int row) {
        return form.recyclerView.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(R.id.edt_tax_money);
    }

    /**
     * Depth-first search from root that clicks every TextView whose text equals the given one. It
     * does not stop at the first match, and it skips views that are neither a TextView nor a
     * ViewGroup.
     */
    private static void tapText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                tapText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    /** Opens a row's indicator or year in the dialog and confirms without picking anything. */
    private static void confirmUnchanged(AddTaxCheckFragment form, int row, int field) {
        // Clicking the field opens the dialog; idling the looper lets the dialog fragment be added
        // before it is looked up by tag.
        form.recyclerView.findViewHolderForAdapterPosition(row + 1).itemView.findViewById(field).performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) form.getChildFragmentManager().findFragmentByTag("ADD_TAX_ITEM_DIALOG_FRAGMENT"))
                .getView().findViewById(R.id.btn_confirm).performClick();
        // Idles again so the confirm has been applied to the row before the caller reads it.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void rowsAddedInTheDialogAreCheckedAgainstTheStoredFigures() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "TAX_CHECK");
        AddTaxCheckFragment form = openForm(COMPANY);
        // The first row's indicator (A类营业收入, R001) is opened and confirmed as it stands: it stays.
        confirmUnchanged(form, 0, R.id.txt_tax_type_name);
        // The amount is set directly on the row's EditText rather than typed.
        amount(form, 0).setText("120");
        // A second row: 2015, A类主营业务收入 (stored 98).
        PaidUser.shown(form.getActivity(), R.id.btn_add).performClick();
        // Idles so the add dialog is committed and can be found by its tag.
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) form.getChildFragmentManager().findFragmentByTag("ADD_TAX_ITEM_DIALOG_FRAGMENT");
        // Choices are made by clicking the text shown inside each picker, using tapText.
        tapText(dialog.getView().findViewById(R.id.picker_year), "2015");
        tapText(dialog.getView().findViewById(R.id.picker_tax_index), "A类主营业务收入");
        dialog.getView().findViewById(R.id.btn_confirm).performClick();
        ShadowLooper.idleMainLooper();
        // Reopening the new row's year and confirming must keep 2015, which the next line reads at
        // position 2.
        confirmUnchanged(form, 1, R.id.txt_year);
        assertEquals("2015", ((TextView) form.recyclerView.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.txt_year)).getText().toString());
        // Row two's 97 differs from the stored 98 named above, so its result is the mismatch; row
        // one's 120 is expected to match.
        amount(form, 1).setText("97");

        form.getView().findViewById(R.id.btn_check).performClick();
        PaidUser.await(() -> "核验成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        Activity results = PaidUser.startNext();
        PaidUser.awaitText(results, "2016年 — R001");
        // The quotes keep this from matching inside 不匹配, which contains the same word.
        assertTrue(Screens.dump(results).contains("\"匹配\""));
        ((android.support.v7.widget.RecyclerView) results.findViewById(R.id.recycler_view)).scrollToPosition(2);
        // The list was scrolled so the second result is in view before its texts are awaited.
        PaidUser.awaitText(results, "2015年 — R002");
        PaidUser.awaitText(results, "不匹配");
        // One stored check for each row sent in this test.
        assertEquals(2, SERVER.server().store().collection("taxChecks").size());
    }

    @Test
    public void aRowWithoutAmountOrWithoutStoredFiguresIsNotChecked() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "TAX_CHECK");
        // Counted first because the server and its store are shared with the other tests.
        int stored = SERVER.server().store().collection("taxChecks").size();
        AddTaxCheckFragment form = openForm("南京北辰食品有限公司");
        // With no amount entered, the form is refused with the incomplete-information toast.
        form.getView().findViewById(R.id.btn_check).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入完整的信息", ShadowToast.getTextOfLatestToast());

        // With an amount but for a company without stored figures, the server's failure toast
        // comes instead, and neither a results screen nor a stored check follows.
        amount(form, 0).setText("50");
        form.getView().findViewById(R.id.btn_check).performClick();
        PaidUser.await(() -> "操作失败，该企业暂无经营数据，无法核验".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(stored, SERVER.server().store().collection("taxChecks").size());
    }

    @Test
    public void entryListsTheCheckedCompaniesAndOpensOne() throws Exception {
        PaidUser.login(SERVER.server(), "13800000001", "TAX_CHECK", "module:TAX", "module:GROWING", "module:OPERATION", "module:PROFIT");
        // Opening the form first is what puts COMPANY on the entry's list here.
        openForm(COMPANY);
        apps().openHomeApplication(HomeApplicationItem.TAX_CHECK);
        Activity entry = PaidUser.startNext();
        assertEquals(TaxCheckMainActivity.class, entry.getClass());
        PaidUser.awaitText(entry, COMPANY);
        ((View) PaidUser.shown(entry, R.id.txt_company_name).getParent()).performClick();
        Activity module = PaidUser.startNext();
        // The company's form has reopened once its check button exists.
        PaidUser.await(() -> module.findViewById(R.id.btn_check) != null, 5000);
    }

    @Test
    public void userWithoutTheServiceGetsNoForm() throws Exception {
        PaidUser.login(SERVER.server(), "13800000002");
        // The tool is requested with a company rather than from the home entry, so the refusal
        // comes with this path's own toast.
        apps().openApplication(PermissionEnum.TAX_CHECK, new CompanyInfo(COMPANY));
        ShadowLooper.idleMainLooper();
        assertEquals("未开通税务检查的功能，无法进行跳转", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        String token = com.dorlania.module_user.utils.LoginUtil.getInstance().getLoginBean().getToken();
        // The same check, with one detail row, is posted straight to the API with the user's
        // token, so the server's refusal is checked too.
        String answer = PaidUser.http(SERVER.server().url() + "/api/app/check/tax", "POST",
                "{\"companyName\":\"" + COMPANY + "\",\"detailRequests\":[{\"year\":\"2016\",\"taxIndex\":\"R001\",\"input\":\"120\"}]}", token);
        assertTrue(answer, answer.contains("743140"));
    }
}
