/*
 * Exercises the owner's member page three ways: reached from the channel screen, opened directly
 * through open() with a lead parsed from JSON, and chained into the applicant and virtual-member
 * screens. Each step builds the next activity from the intent that Robolectric recorded as
 * started. For screens started for a result, the child's result intent is fed back to the parent
 * by hand with receiveResult. Stub answers are rewritten from the recorded JSON files before any
 * screen opens, so the first query already sees them.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.helper.AppStorage;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMemberActivity;
import cn.lanrinix.kx.mychannel.activity.MemberAddXncyActivity;
import cn.lanrinix.kx.mychannel.activity.MemberListActivity;
import cn.lanrinix.kx.mychannel.activity.MemberShqdActivity;
import cn.lanrinix.kx.mychannel.activity.MemberShqdInfoActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.LeadBean;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The owner's member page (from the channel screen) loads the channel's members and opens the full member
 * list with them; + invites a contact, who joins (加入); a virtual member is added from its add cell; an applicant
 * on 待审核清单 is approved.
 */
public class ChannelMemberTest extends AppTest {

    /**
     * Parses the JSON into a LeadBean and starts the member page on it directly, skipping the
     * channel screen; the lead carries only the fields written in the JSON.
     */
    private static ChannelMemberActivity open(String lead) {
        LeadBean bean = JsonUtils.fromJson(lead, LeadBean.class);
        Intent intent = ChannelMemberActivity.newIntent(RuntimeEnvironment.getApplication(), bean);
        return Robolectric.buildActivity(ChannelMemberActivity.class, intent).setup().get();
    }

    @Test
    public void membersLoadAndFullListOpens() throws IOException {
        Fixtures.inChannel("01", "TJCY", "SCCY");
        ChannelKxlistActivity channel = Fixtures.openChannel();
        // A set ocYhlx shows that the channel's own load has finished, so the member button is
        // tapped on a loaded channel.
        await(() -> channel.getCurrentLead().getOcYhlx() != null);
        // Cleared so the next started activity is the one the member button starts, not one queued
        // while the channel loaded.
        shadowOf(channel).clearNextStartedActivities();
        User.tap(channel.findViewById(R.id.ibtn_pdxx_pdcy));
        ChannelMemberActivity activity = Robolectric.buildActivity(ChannelMemberActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        await(() -> server.last("yhpdxx/queryYhpdCyxx") != null);
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdCyxx").params.get("ocYhpdbm"));
        GridView grid = activity.findViewById(R.id.gv_member);
        // At least three, not exactly three, because cells such as the + that row 3 is tapped as
        // may follow the members.
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3);

        User.tap(activity.findViewById(R.id.ll_member_qbcy));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberListActivity.class.getName(), opened.getComponent().getClassName());
        // The nickname of a loaded member showing up in CustomApplication.baseUrl is how the test
        // sees the members handed on to the full list.
        assertTrue(CustomApplication.baseUrl.contains("小明妈妈"));

        User.tap(Rows.listRow(grid, 3)); // + after the three members
        // The invite must carry the picked contact's user code U0301, and the 加入 toast confirms
        // the join was answered.
        Ways.pickContact(activity);
        assertTrue(sent("yhpdxx/doYqyhJrpd").body.contains("U0301"));
        await(() -> "加入".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 待审核清单 lists the one applicant, with no empty view over the list; once approved, the list is empty and says so. */
    @Test
    public void pendingApplicantIsListedThenApproved() throws IOException {
        Fixtures.inChannel("01", "TJCY", "SCCY");
        // The stub's members file is read and its empty dshList swapped for one applicant; the
        // text "dshList": [] must match the file's spacing exactly, or replace changes nothing and
        // the label wait below never succeeds.
        String members = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "queryYhpdCyxx.json")), StandardCharsets.UTF_8);
        server.answer("yhpdxx/queryYhpdCyxx", members.replace("\"dshList\": []",
                "\"dshList\": [{\"ocYhbm\": \"U0901\", \"vcXm\": \"赵妈妈\", \"vcCync\": \"小赵妈妈\", \"ocYhlx\": \"03\"}]"));
        ChannelKxlistActivity channel = Fixtures.openChannel();
        await(() -> channel.getCurrentLead().getOcYhlx() != null);
        shadowOf(channel).clearNextStartedActivities();
        User.tap(channel.findViewById(R.id.ibtn_pdxx_pdcy));
        ChannelMemberActivity page = Robolectric.buildActivity(ChannelMemberActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        TextView pending = page.findViewById(R.id.tv_member_shqdwz);
        // The count in the label proves the applicant arrived before the pending list is opened.
        await(() -> "待审核清单(1)".contentEquals(pending.getText()));
        User.tap(page.findViewById(R.id.ll_member_shqd));
        MemberShqdActivity list = Robolectric.buildActivity(MemberShqdActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        ListView rows = list.findViewById(R.id.list_member);
        View empty = list.findViewById(R.id.group_members_empty);
        // With one row present, the empty view must stay hidden rather than cover the list.
        assertEquals(View.GONE, empty.getVisibility());

        User.see(Rows.listRow(rows, 0));
        long opened = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() > opened + 500); // a person's next tap comes later (ClickThrottle)
        shadowOf(rows).performItemClick(0);
        // The applicant page is started for a result, so it is taken from the for-result queue,
        // and its intent is kept for answering later.
        Intent info = shadowOf(list).getNextStartedActivityForResult().intent;
        MemberShqdInfoActivity applicant = Robolectric.buildActivity(MemberShqdInfoActivity.class, info).setup().get();
        User.tap(applicant.findViewById(R.id.confirm_btn));
        // Approving sends the applicant's own code, U0901, as ocCyyhbm.
        assertEquals("U0901", sent("yhpdxx/doQzshTy").params.get("ocCyyhbm"));
        await(applicant::isFinishing);
        // The finished applicant page's result is delivered to the list by hand; the two asserts
        // that follow check that the list then drops the row and shows its empty view.
        shadowOf(list).receiveResult(info, Activity.RESULT_OK, shadowOf(applicant).getResultIntent());
        assertEquals(0, rows.getAdapter().getCount());
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    /**
     * The add cell after the three members (the channel allows two virtual members) opens the form;
     * sex and relation come from their choices (the relations from the app's table dm_rmgx) and the
     * birthday from its dialog, each by a tap on its row, and with a name and a nickname 保存 turns on
     * and sends the member (yhpdxx/addQmkXnyh), which is told as added.
     */
    @Test
    public void virtualMemberFormIsFilledRowByRow() {
        Fixtures.inChannel("01", "TJCY", "SCCY");
        Application app = RuntimeEnvironment.getApplication();
        YhpdxxCurrRes channel = AppStorage.getCurrentProduct(app);
        // The stored channel is changed and saved back before open(), because the page is built
        // only afterwards; the allowance of two virtual members gives the add cell, hence four
        // cells: three members plus the add cell.
        channel.setZdqcysl(999);
        channel.setnXnyhsl(2);
        AppStorage.saveCurrentProduct(app, JsonUtils.toJson(channel));
        ChannelMemberActivity members = open("{\"ocYhlx\":\"01\",\"ocTjxncy\":\"1\"}");
        GridView grid = members.findViewById(R.id.gv_member);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        User.tap(Rows.listRow(grid, 3));
        Intent add = shadowOf(members).getNextStartedActivity();
        assertEquals(MemberAddXncyActivity.class.getName(), add.getComponent().getClassName());
        MemberAddXncyActivity form = Robolectric.buildActivity(MemberAddXncyActivity.class, add).setup().get();

        pick(form, R.id.sex_Line, new DmModel("2", "女"));
        // Item 3 is 母亲; the request must carry its code from dm_rmgx, RMGX04.
        Ways.choose(form, R.id.relationship_Line, 3, "母亲");
        User.tap(form.findViewById(R.id.birthday_Line));
        // Confirming the date dialog as it opens takes its preset day, whose yyyy-MM-dd text is
        // ten characters long.
        User.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        TextView birthday = form.findViewById(R.id.birthday_Tv);
        await(() -> birthday.getText().length() == 10); // the day chosen, as yyyy-MM-dd
        assertEquals("女", ((TextView) form.findViewById(R.id.sex_Tv)).getText().toString());
        User.type(form.findViewById(R.id.vcXm_edit), "李小花");
        User.type(form.findViewById(R.id.ocNc_edit), "小花");
        // The save button is tapped only once name and nickname are typed, since the form turns it
        // on only then.
        User.tap(Ways.titleRight(form));
        StubServer.Call sent = sent("yhpdxx/addQmkXnyh");
        assertEquals("李小花", sent.params.get("vcXm"));
        assertEquals("RMGX04", sent.params.get("ocRmgxbm"));
        await(form::isFinishing);
        // The toast is checked after the form finishes, so it reflects the server's answer to the
        // add.
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
    }

    /** Taps the row and answers the choice it opens with this item. */
    private static void pick(Activity a, int row, DmModel item) {
        // The row's tap must start an activity for a result; its intent is answered with RESULT_OK
        // and the item under the key data, which is what the real chooser would return.
        User.tap(a.findViewById(row));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", item));
    }
}
