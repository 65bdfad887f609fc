/*
 * Walks group management end to end against the stub server's store: it adds a group, including
 * one whose name already exists, deletes it, opens a group's companies, renames the group and
 * moves a company out of it. The helpers act on whatever dialog or sheet appeared last, so each
 * must follow the tap that opens it. headerRight waits out the header's tap throttle before every
 * header press, which adds over a second per call. The second test checks the one-character tag
 * shown beside each group.
 */
package com.dorlania.module_mine;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.widget.TextView;

import cn.daldavel.core.IProvider.IGroupProvider;
import cn.daldavel.core.base.BaseActivity;
import cn.daldavel.testing.Screens;
import cn.daldavel.testing.App;
import cn.daldavel.testing.ServerRule;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.Store;

import static cn.daldavel.testing.App.await;
import static com.dorlania.module_mine.Mine.tapRow;
import static com.dorlania.module_mine.Mine.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Groups: add (and a name that exists), delete, a group's companies, rename, moving companies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class GroupsTest {
    @Rule
    public ServerRule server = new ServerRule();

    private static void nameDialog(String name) {
        // Takes the most recently shown dialog, so the call must directly follow the tap that
        // opened the name dialog.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.edit_group_name)).setText(name);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
    }

    private static void headerRight(BaseActivity a) throws InterruptedException {
        Thread.sleep(1100); // the header lets one tap through a second
        a.pageHeader.rightButton.performClick();
    }

    /** Taps a row of the bottom sheet (the menu behind the header's "更多"). */
    private static void tapSheetRow(Activity a, String text) {
        FragmentActivity f = (FragmentActivity) a;
        // All three conditions are needed: the sheet fragment must be added, its view created, and
        // its rows loaded with the wanted text.
        await(() -> f.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && f.getSupportFragmentManager().findFragmentByTag("dialog").getView() != null
                && texts(f.getSupportFragmentManager().findFragmentByTag("dialog").getView()).contains(text));
        tapRow(f.getSupportFragmentManager().findFragmentByTag("dialog").getView().findViewById(R.id.recycler_view), text);
    }

    @Test
    public void addDeleteRenameAndMove() throws InterruptedException {
        Mine.login("13800000001");
        Store store = server.server().store();
        BaseActivity groups = (BaseActivity) FavouritesTest.openRoute(ARouter.getInstance().navigation(IGroupProvider.class).getGroupPath());
        // A group's row shows its name and then its company count in brackets; the seeded group
        // has one company.
        await(() -> Screens.dump(groups).contains("重点客户(1)"));

        tapRow(groups.findViewById(R.id.recycler_view), "新建分组");
        nameDialog("重点客户");
        // A name that already exists is refused with a toast; the next name goes through the
        // latest dialog again.
        assertEquals("当前分组已经存在", ShadowToast.getTextOfLatestToast());
        nameDialog("供应商");
        // The new group appears with a count of zero.
        await(() -> Screens.dump(groups).contains("供应商(0)"));
        assertEquals(1, store.where("collectGroups", "groupName", "供应商").size());

        // After the header press, a row tap selects the row for the txt_delete action instead of
        // opening the group.
        headerRight(groups);
        tapRow(groups.findViewById(R.id.recycler_view), "供应商");
        groups.findViewById(R.id.txt_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        await(() -> !Screens.dump(groups).contains("供应商"));
        assertTrue(store.where("collectGroups", "groupName", "供应商").isEmpty());

        // Outside selection mode, a row tap opens that group's companies screen.
        tapRow(groups.findViewById(R.id.recycler_view), "重点客户");
        BaseActivity info = (BaseActivity) Screens.next(groups);
        await(() -> Screens.dump(info).contains("上海明川贸易有限公司"));

        headerRight(info);
        // The header's button on this screen opens the bottom sheet that holds the rename and move
        // rows.
        tapSheetRow(info, "修改分组名称");
        nameDialog("核心客户");
        await(() -> Screens.dump(info).contains("核心客户"));
        // The rename is checked in the store through the group's id, 502.
        assertEquals("核心客户", store.find("collectGroups", 502).get("groupName").getAsString());

        headerRight(info);
        tapSheetRow(info, "移动分组");
        // The company list is the fragment in sub_view_content; in move mode its txt_delete view
        // starts the move and opens the switch dialog.
        android.view.View list = ((FragmentActivity) info).getSupportFragmentManager().findFragmentById(R.id.sub_view_content).getView();
        tapRow(list.findViewById(R.id.recycler_view), "上海明川贸易有限公司");
        list.findViewById(R.id.txt_delete).performClick();
        await(() -> ((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT") != null
                && texts(((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT").getView()).contains("默认分组"));
        tapRow(((FragmentActivity) info).getSupportFragmentManager().findFragmentByTag("SWITCH_MODULE_DIALOG_FRAGMENT").getView()
                .findViewById(R.id.recycler_view), "默认分组");
        // Success is awaited in the store: the company's groupId becomes 501, the default group.
        await(() -> store.where("collections", "companyName", "上海明川贸易有限公司").get(0).get("groupId").getAsInt() == 501);
    }

    @Test
    public void aGroupsTagIsTheFirstCharacterOfItsName() {
        Mine.login("13800000001");
        BaseActivity groups = (BaseActivity) FavouritesTest.openRoute(ARouter.getInstance().navigation(IGroupProvider.class).getGroupPath());
        await(() -> Screens.dump(groups).contains("重点客户(1)"));
        // The dump writes a view as its id, then its text in quotes, so this line is the tag view
        // holding 重, the first character of 重点客户.
        assertTrue(Screens.dump(groups).contains("#tv_tag \"重\""));
        tapRow(groups.findViewById(R.id.recycler_view), "新建分组");
        // A one-character name is its own tag.
        nameDialog("甲");
        await(() -> Screens.dump(groups).contains("甲(0)"));
        assertTrue(Screens.dump(groups).contains("#tv_tag \"甲\""));
    }
}
