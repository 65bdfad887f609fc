/*
 * Tests favourites through the module's provider interfaces, as another module would reach them:
 * it collects a company into a group and then removes it, and it filters, moves and deletes
 * entries in the list. The tall screen qualifier lets the list lay out enough rows for
 * Mine.tapRow, which only walks the RecyclerView's attached children, to find the rows it looks
 * for. Activities started by the app are not run by Robolectric, so openRoute and the filter step
 * take the started intent from a shadow and build the activity by hand. Results are checked in the
 * stub server's store through favourites and where.
 */
package com.dorlania.module_mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.daldavel.core.IProvider.ICollectProvider;
import cn.daldavel.core.IProvider.IGroupProvider;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Favourites: collecting from a company page, the list with its name filter, moving, removing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class FavouritesTest {
    @Rule
    public ServerRule server = new ServerRule();

    /** Opens a route as the app does, and starts the activity it names. */
    static Activity openRoute(String path) {
        // Navigation without a context starts from the application, so the intent is taken from
        // the application's shadow.
        ARouter.getInstance().build(path).navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        try {
            // The class named by the intent's component is loaded and built with that same intent
            // so its extras arrive; setup runs create, start and resume.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            // A missing class fails the test as an assertion instead of leaking the checked
            // exception.
            throw new AssertionError(e);
        }
    }

    /**
     * Collections of user 101 in the stub store; the tests count them and read their groupId.
     */
    private List<JsonObject> favourites() {
        return server.server().store().ofUser("collections", 101);
    }

    @Test
    public void collectFromACompanyPageIntoAGroup() {
        Mine.login("13800000001");
        FragmentActivity page = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The add-to-group dialog comes from the group provider and gets the company by name only.
        DialogFragment dialog = ARouter.getInstance().navigation(IGroupProvider.class)
                .createAddToGroupDialog(new CompanyInfo("杭州青禾数据科技有限公司"));
        dialog.show(page.getSupportFragmentManager(), "add");
        // The dialog's group list fills after a request, so the wait lasts until its view exists
        // and shows the wanted group.
        await(() -> dialog.getView() != null && Mine.texts(dialog.getView()).contains("重点客户"));
        Mine.tapRow(dialog.getView().findViewById(R.id.recycler_view), "重点客户");
        // The account starts with two favourites, so the new one makes three, and the test reads
        // it at index 2.
        await(() -> favourites().size() == 3);
        // 502 is the store id of the group the row tapped; GroupsTest reads the same id.
        assertEquals(502, favourites().get(2).get("groupId").getAsInt());

        // the company page's uncollect
        java.util.ArrayList<String> names = new java.util.ArrayList<>();
        names.add("杭州青禾数据科技有限公司");
        // A one-element array lets the lambda set the result; null means the observable has not
        // delivered yet.
        Boolean[] removed = {null};
        ARouter.getInstance().navigation(ICollectProvider.class).batchRemoveCollect(page, names).subscribe(b -> removed[0] = b);
        await(() -> removed[0] != null);
        assertTrue(removed[0]);
        // Removal by name returns the count to the two seeded favourites.
        assertEquals(2, favourites().size());
    }

    @Test
    public void listFilterMoveAndRemove() {
        Mine.login("13800000001");
        Activity a = openRoute(ARouter.getInstance().navigation(ICollectProvider.class).getCollectListPath());
        // The list loads asynchronously, so the wait lasts until a seeded company appears.
        await(() -> Screens.dump(a).contains("杭州远帆物流有限公司"));
        assertTrue(Screens.dump(a).contains("上海明川贸易有限公司"));

        // the name filter, through the filter screen
        a.findViewById(R.id.btn_filter).performClick();
        // The filter screen is built from the intent the list started, and its result is handed
        // back by hand with receiveResult against that same intent.
        Intent toFilter = shadowOf(a).getNextStartedActivity();
        Activity filter = Robolectric.buildActivity(cn.daldavel.core.FilterNewActivity.class, toFilter).setup().get();
        ((TextView) filter.findViewById(cn.daldavel.core.R.id.edt_search)).setText("明川");
        filter.findViewById(cn.daldavel.core.R.id.btn_fix).performClick();
        shadowOf(a).receiveResult(toFilter, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        // The name filter 明川 keeps only 上海明川贸易有限公司 and drops the other seeded company.
        await(() -> !Screens.dump(a).contains("杭州远帆物流有限公司"));
        assertTrue(Screens.dump(a).contains("上海明川贸易有限公司"));

        // move to the default group
        a.findViewById(R.id.btn_edit).performClick();
        Mine.tapRow(a.findViewById(R.id.recycler_view), "上海明川贸易有限公司");
        a.findViewById(R.id.tv_move_collect).performClick();
        // The switch dialog lives in the child fragment manager of the fragment in view_content,
        // not in the activity's own manager.
        android.support.v4.app.FragmentManager children = ((FragmentActivity) a).getSupportFragmentManager()
                .findFragmentById(R.id.view_content).getChildFragmentManager();
        await(() -> children.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT") != null
                && Mine.texts(children.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT").getView()).contains("默认分组"));
        Mine.tapRow(children.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT").getView().findViewById(R.id.recycler_view), "默认分组");
        // The dialog's removal marks the move as finished before the store is read.
        await(() -> children.findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT") == null);
        // 501 is the store id of the default group.
        assertEquals(501, server.server().store().where("collections", "companyName", "上海明川贸易有限公司").get(0).get("groupId").getAsInt());

        // remove
        a.findViewById(R.id.btn_edit).performClick();
        // The wait lets the filtered row show again before it is selected for deletion.
        await(() -> Screens.dump(a).contains("上海明川贸易有限公司"));
        Mine.tapRow(a.findViewById(R.id.recycler_view), "上海明川贸易有限公司");
        a.findViewById(R.id.tv_delete_collect).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !Screens.dump(a).contains("上海明川贸易有限公司"));
        // After removing one of the two seeded favourites, one remains.
        assertEquals(1, favourites().size());
    }
}
