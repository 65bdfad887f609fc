/*
 * Drives a sales lead's detail screen, its contact and memo editors, and the assign-to-colleague
 * screen through the UI, then checks both the screens and the stub server's store. Each test first
 * signs in through Biz.login, then builds each activity from an intent. The helpers only poll or
 * tap, so each change is awaited until the store or a view shows the expected value. Editors that
 * the detail screen starts are built by hand from the intent it queued.
 */
package cn.daldavel.business;

import android.content.Intent;
import android.widget.TextView;

import cn.daldavel.business.bean.Response.CorporateMemoResponse;
import cn.daldavel.business.enums.BusinessStatusEnum;
import cn.daldavel.core.bean.CompanyInfo;
import cn.daldavel.testing.ServerRule;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static cn.daldavel.testing.App.await;
import static cn.daldavel.business.Biz.shows;
import static org.junit.Assert.assertEquals;

/** A lead's detail: its status, contacts and memos; and assigning it to colleagues. */
@RunWith(RobolectricTestRunner.class)
public class BusinessDetailTest {
    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The id 9002 is what the contact test later expects to find as the saved contact's companyId.
     */
    private static CompanyInfo company() {
        CompanyInfo c = new CompanyInfo("杭州远帆物流有限公司");
        c.setCompanyId(9002L);
        return c;
    }

    @Test
    public void statusContactsAndMemos() {
        Biz.login(server);
        // The lead id "3001" is the store record whose status and contacts the tests below read
        // and change.
        BusinessDetailActivity a = Biz.start(BusinessDetailActivity.class,
                BusinessDetailActivity.Companion.createIntent(Biz.app(), company(), "3001", "默认分组", BusinessStatusEnum.PENDING));
        // Waits for both the contact list and the memo list to arrive, since they load
        // asynchronously.
        await(() -> shows(a, "吴蕾") && shows(a, "对方有年底采购计划，下周再联系。"));

        // Tapping the status label opens the status dialog that tapInDialog picks from.
        a.findViewById(R.id.txt_status).performClick();
        Biz.tapInDialog("处理中");
        await(() -> "PROCESSING".equals(server.server().store().find("businesses", 3001).get("status").getAsString()));
        // The label only changes after the server answers, so it is awaited too.
        await(() -> "处理中".equals(((TextView) a.findViewById(R.id.txt_status)).getText().toString()));

        a.findViewById(R.id.txt_add_info).performClick();
        // getNextStartedActivity takes the editor's intent off the queue, and the editor is then
        // started from it.
        Intent add = org.robolectric.Shadows.shadowOf(a).getNextStartedActivity();
        EditAndAddContactActivity c = Biz.start(EditAndAddContactActivity.class, add);
        // Saving with an empty form must stop at the name check, before any request is sent.
        c.onClickHeaderRight(null);
        assertEquals("请输入联系人姓名", ShadowToast.getTextOfLatestToast());
        ((TextView) c.findViewById(R.id.contact_name)).setText("郑楠");
        ((TextView) c.findViewById(R.id.contact_phone)).setText("12");
        // A two-digit phone fails the 3 to 12 digit rule that the toast states.
        c.onClickHeaderRight(null);
        assertEquals("联系人电话必须输入3-12位数字", ShadowToast.getTextOfLatestToast());
        ((TextView) c.findViewById(R.id.contact_phone)).setText("13711112222");
        ((TextView) c.findViewById(R.id.contact_position)).setText("总经理");
        c.onClickHeaderRight(null);
        await(() -> "联系方式添加成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject saved = server.server().store().where("businessContacts", "name", "郑楠").get(0);
        assertEquals("13711112222", saved.get("phone").getAsString());
        assertEquals("9002", saved.get("companyId").getAsString());

        // An empty CorporateMemoResponse opens the memo editor for a new memo.
        EditAndAddMemoActivity m = Biz.start(EditAndAddMemoActivity.class,
                EditAndAddMemoActivity.Companion.createIntent(Biz.app(), company(), "新增企业备忘", new CorporateMemoResponse()));
        ((TextView) m.findViewById(R.id.edit_record)).setText("约了周五上门拜访");
        m.findViewById(R.id.txt_submit).performClick();
        await(() -> !server.server().store().where("businessMemos", "content", "约了周五上门拜访").isEmpty());
    }

    @Test
    public void editingAContactKeepsItsIdAndPhone() {
        Biz.login(server);
        BusinessDetailActivity a = Biz.start(BusinessDetailActivity.class,
                BusinessDetailActivity.Companion.createIntent(Biz.app(), company(), "3001", "默认分组", BusinessStatusEnum.PENDING));
        await(() -> shows(a, "吴蕾"));
        // A RecyclerView only binds rows near the visible area, so it is scrolled to the end
        // before the last contact can be awaited or tapped.
        Biz.list(a).scrollToPosition(Biz.list(a).getAdapter().getItemCount() - 1);
        await(() -> shows(a, "周海"));
        Biz.tapRow(a, "周海");
        EditAndAddContactActivity c = Biz.start(EditAndAddContactActivity.class, org.robolectric.Shadows.shadowOf(a).getNextStartedActivity());
        assertEquals("周海", ((TextView) c.findViewById(R.id.contact_name)).getText().toString());
        ((TextView) c.findViewById(R.id.contact_position)).setText("副总经理");
        c.onClickHeaderRight(null);
        // The edit must update record 3101 in place rather than add a contact.
        await(() -> "副总经理".equals(server.server().store().find("businessContacts", 3101).get("position").getAsString()));
        // The phone was not touched, so it must still hold its stored value after the save.
        assertEquals("057188886666", server.server().store().find("businessContacts", 3101).get("phone").getAsString());
    }

    @Test
    public void assignToAColleague() {
        Biz.login(server);
        DistributionBusinessActivity a = Biz.start(DistributionBusinessActivity.class,
                DistributionBusinessActivity.Companion.createIntent(Biz.app(), "3001", company()));
        await(() -> shows(a, "陈静(客户经理)") && shows(a, "所属部门：市场部"));
        // Assigning before a colleague is chosen only shows a toast.
        Biz.tapText(a.getWindow().getDecorView(), "分配商机");
        assertEquals("请选择分配对象", ShadowToast.getTextOfLatestToast());
        Biz.tapRow(a, "陈静(客户经理)");
        Biz.tapText(a.getWindow().getDecorView(), "分配商机");
        await(() -> server.server().store().ofUser("businesses", 111).size() == 1);
        // The lead must record user 101 as the one who assigned it.
        assertEquals(101, server.server().store().ofUser("businesses", 111).get(0).get("allocatedBy").getAsLong());
    }
}
