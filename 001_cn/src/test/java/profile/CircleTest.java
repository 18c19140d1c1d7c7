/*
 * Tests for joining a circle, saving circle info, removing members, deciding join applications,
 * editing and deleting events, managing articles, and opening a circle's join info from a channel
 * card. Recorded calls are never cleared here, so each reload shows up as a rise in a path's call
 * count: the first load gives 1, a reload after an action gives 2, and a second reload gives 3.
 * Most screens are reached from the circle home and carry QC001, while the channel card points at
 * QC002. Results from picker screens are handed back with receiveResult, using the picker's own
 * result intent where one is built.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.common.widget.ComListItemView;
import channels.Fixtures;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenApplyAuditActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenCanJoinActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenDetailActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenDetailInfoActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventAddActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventListActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventUpdateActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenJoinApplyActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenJoinInfoActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenListActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenMemberActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsAddActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsCoverImageActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsManagerActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/** Applying to join a circle; circle info and members; circle events; circle articles. */
public class CircleTest extends AppTest {

    /**
     * Counts every recorded call whose path ends with the given suffix, returning 0 when none
     * match. For example, a member list loaded once and reloaded after a delete gives 2.
     */
    private int calls(String path) {
        int n = 0;
        for (StubServer.Call c : server.calls()) {
            // Matching with endsWith, not equals, lets callers pass just the service path,
            // whatever precedes it in the recorded path.
            if (c.path.endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /**
     * "加入" on my circles lists the circles open to me (cpxx/queryDtjQcxxs); joining the first
     * asks its groups, and the application with the picked group goes to cpxx/doSqjrQcxx.
     */
    @Test
    public void applyToJoinACircle() {
        signedIn();
        MyCyleFenListActivity mine = Robolectric.buildActivity(MyCyleFenListActivity.class,
                Ways.fromCentre(R.id.civ_cbq, MyCyleFenListActivity.class)).setup().get();
        // The title's right action on my circles opens the list of circles open to join.
        User.tap(Ways.titleRight(mine));
        MyCyleFenCanJoinActivity open = Robolectric.buildActivity(MyCyleFenCanJoinActivity.class,
                shadowOf(mine).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(open) == 2);
        // The tap goes to the first row's join button, not the row itself.
        User.tap(Rows.row(Ui.list(open), 0).findViewById(R.id.tvJoin));

        Intent toApply = shadowOf(open).getNextStartedActivity();
        MyCyleFenJoinApplyActivity apply = Robolectric.buildActivity(MyCyleFenJoinApplyActivity.class, toApply).setup().get();
        // Opening the application form first asks for the chosen circle's groups with its code.
        await(() -> server.last("cpxx/queryQcxxZzjgs") != null);
        assertEquals("QC001", sent("cpxx/queryQcxxZzjgs").params.get("ocQcbm"));
        Ui.type(apply, R.id.comListItem1, "城南小学");
        Ui.type(apply, R.id.comListItem5, "语文老师");
        // Idling before the group row is tapped lets the typed text and the group load settle.
        ShadowLooper.idleMainLooper();
        User.tap(apply.findViewById(R.id.comListItem3));
        Intent pick = shadowOf(apply).getNextStartedActivity();
        SingleChoiceActivity picker = Robolectric.buildActivity(SingleChoiceActivity.class, pick).setup().get();
        // Item 1 is the second choice. The body later must hold ocZzjgbm ZZ02, so that entry has
        // to carry this code.
        shadowOf((ListView) picker.findViewById(R.id.single_choice_listview)).performItemClick(1);
        // The picker's own result intent is passed back, so the form gets exactly what
        // SingleChoiceActivity returned.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        User.tap(Ways.titleRight(apply));
        await(apply::isFinishing);
        String body = sent("cpxx/doSqjrQcxx").body;
        assertTrue(body.contains("\"ocCpqbm\":\"QC001\""));
        assertTrue(body.contains("\"ocZzjgbm\":\"ZZ02\""));
        // 王小明 is never typed on this form, so the name must come from the signed-in user's data.
        assertTrue(body.contains("王小明") && body.contains("城南小学") && body.contains("语文老师"));
        assertEquals(Activity.RESULT_OK, shadowOf(apply).getResultCode());
    }

    /**
     * The circle home's 圈层信息 takes a typed short name and description and saves them with
     * the circle code (cpxx/updateQcJbxx); its 成员信息 lists the members, and deleting one posts its
     * code and reloads page 1.
     */
    @Test
    public void circleInfoIsSavedAndMemberDeleted() {
        signedIn();
        MyCyleFenDetailActivity home = Ui.circleHome();
        MyCyleFenDetailInfoActivity info = Robolectric.buildActivity(MyCyleFenDetailInfoActivity.class,
                Ui.fromCircleHome(home, "圈层信息", MyCyleFenDetailInfoActivity.class)).setup().get();
        // The save action is the title text view, and its text must read 保存 before it is tapped.
        TextView save = info.findViewById(R.id.titleText);
        Ui.type(info, R.id.item_fourth, "三二班");
        Ui.type(info, R.id.item_first, "三年级二班的家长圈");
        assertEquals("保存", save.getText().toString());
        User.tap(save);
        await(info::isFinishing);
        // This save sends its JSON in the reqData form parameter, while the join application posts
        // JSON as the body.
        String reqData = sent("cpxx/updateQcJbxx").params.get("reqData");
        assertTrue(reqData, reqData.contains("\"vcJc\":\"三二班\"") && reqData.contains("\"vcCpqms\":\"三年级二班的家长圈\""));

        MyCyleFenMemberActivity a = Robolectric.buildActivity(MyCyleFenMemberActivity.class,
                Ui.fromCircleHome(home, "成员信息", MyCyleFenMemberActivity.class)).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("QC001", sent("cpxx/queryQcYhxxs").params.get("ocQcbm"));

        // The delete button is on the second row. The member's code M002 must then appear in the
        // delete request.
        User.tap(Rows.row(Ui.list(a), 1).findViewById(R.id.tv_submit));
        Ui.confirm();
        // A count of 2 is the first load plus the reload after the delete, and that reload asks
        // for page "1" again.
        await(() -> calls("cpxx/queryQcYhxxs") == 2);
        assertTrue(sent("cpxx/deleteCpqxxYhxx").body.contains("M002"));
        assertEquals("1", sent("cpxx/queryQcYhxxs").params.get("page"));
    }

    /**
     * The circle home's 加入审核 lists the applicants (cpxx/queryQcDshYhxxs); a row's 同意 or 拒绝,
     * once confirmed, decides on that applicant ("1" or "0", cpxx/doQcYhxxShcl) and reloads the list.
     */
    @Test
    public void joinApplicationsAreDecided() {
        signedIn();
        MyCyleFenApplyAuditActivity a = Robolectric.buildActivity(MyCyleFenApplyAuditActivity.class,
                Ui.fromCircleHome(Ui.circleHome(), "加入审核", MyCyleFenApplyAuditActivity.class)).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("QC001", sent("cpxx/queryQcDshYhxxs").params.get("ocQcbm"));
        User.tap(Rows.row(Ui.list(a), 0).findViewById(R.id.tvAgree));
        Ui.confirm();
        await(() -> calls("cpxx/queryQcDshYhxxs") == 2);
        // The fragment requires ocCpqyhbm to be directly followed by ocShzt, so the check depends
        // on the key order of the sent JSON.
        assertTrue(sent("cpxx/doQcYhxxShcl").body.contains("\"ocCpqyhbm\":\"M101\",\"ocShzt\":\"1\""));
        User.tap(Rows.row(Ui.list(a), 1).findViewById(R.id.tvDeny));
        Ui.confirm();
        // A count of 3 means each of the two decisions caused its own reload.
        await(() -> calls("cpxx/queryQcDshYhxxs") == 3);
        assertTrue(sent("cpxx/doQcYhxxShcl").body.contains("\"ocCpqyhbm\":\"M102\",\"ocShzt\":\"0\""));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    /**
     * The circle home's 圈层活动 lists the events (tab "01"); 添加 opens the event form, whose
     * typed rows are what the form reads (a typed theme lets saving go on to the start time); a
     * deleted event reloads the list.
     */
    @Test
    public void eventFormTakesTypedRowsAndEventIsDeleted() {
        signedIn();
        MyCyleFenEventListActivity a = Robolectric.buildActivity(MyCyleFenEventListActivity.class,
                Ui.fromCircleHome(Ui.circleHome(), "圈层活动", MyCyleFenEventListActivity.class)).setup().get();
        await(() -> server.last("qcxx/queryQcHdxxs") != null);
        assertEquals("QC001", sent("qcxx/queryQcHdxxs").params.get("ocQcbm"));
        // The event list opens on type "01".
        assertEquals("01", sent("qcxx/queryQcHdxxs").params.get("ocLx"));
        await(() -> Ui.rows(a) == 1);
        // The rows live in a RecyclerView, which is the refresh layout's first child.
        assertTrue(first(a, SmartRefreshLayout.class).getChildAt(0) instanceof RecyclerView);

        User.tap(Ways.titleRight(a));
        MyCyleFenEventAddActivity add = Robolectric.buildActivity(MyCyleFenEventAddActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // Saving the empty form must stop at the theme-required toast, and the tap time is kept so
        // a second tap can come after the guard.
        User.tap(Ways.titleRight(add));
        long tapped = System.currentTimeMillis();
        assertEquals("请填写活动主题", String.valueOf(ShadowToast.getTextOfLatestToast()));
        Ui.type(add, R.id.listItem1, "春季亲子徒步");
        Ui.type(add, R.id.listItem7, "东门集合");
        Ui.type(add, R.id.listItem8, "5");
        Ui.type(add, R.id.listItem9, "30");
        Ui.type(add, R.id.listItem10, "带好水和帽子");
        await(() -> System.currentTimeMillis() - tapped > 600); // the title bar's 500 ms double-tap guard
        User.tap(Ways.titleRight(add));
        // With a theme typed, validation moves on to the start time, which is unset, so nothing is
        // sent.
        assertEquals("请选择活动开始时间", String.valueOf(ShadowToast.getTextOfLatestToast()));
        assertEquals("30", ((ComListItemView) add.findViewById(R.id.listItem9)).getContent());
        assertEquals("带好水和帽子", ((ComListItemView) add.findViewById(R.id.listItem10)).getContent());

        // The delete method is called directly with an event code, bypassing any confirmation. Its
        // name is used as it stands.
        a.delectQcHdxxDelete("HD101");
        await(() -> calls("qcxx/queryQcHdxxs") == 2);
        assertTrue(sent("qcxx/deleteQcHdxx").body.contains("HD101"));
    }

    /**
     * On 我负责, an event still to be submitted offers 修改; its form takes a place picked on the map, and
     * 保存 sends that place (qcxx/updateQcHdxx), not the event's old one.
     */
    @Test
    public void editedEventSendsThePickedAddress() throws Exception {
        signedIn();
        // The map consent must be given before the edit form opens the map picker.
        Ui.mapConsent();
        MyCyleFenEventListActivity a = Robolectric.buildActivity(MyCyleFenEventListActivity.class,
                Ui.fromCircleHome(Ui.circleHome(), "圈层活动", MyCyleFenEventListActivity.class)).setup().get();
        User.tap(first(a, TabLayout.class).getTabAt(3).view);
        // Both conditions are awaited, because the first tab's "01" load may already have filled
        // rows before "04" is requested.
        await(() -> "04".equals(sent("qcxx/queryQcHdxxs").params.get("ocLx")) && Ui.rows(a) == 2);
        TextView modify = Rows.row(Ui.list(a), 0).findViewById(R.id.tv_pay_qita);
        assertEquals("修改", modify.getText().toString());
        User.tap(modify);
        MyCyleFenEventUpdateActivity edit = Robolectric.buildActivity(MyCyleFenEventUpdateActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Ui.pickPlace(edit, edit.findViewById(R.id.listItem6), "深圳湾");
        User.tap(Ways.titleRight(edit));
        await(edit::isFinishing);
        // The body is parsed as JSON so that each field is checked by key, whatever the field
        // order.
        org.json.JSONObject sentEvent = new org.json.JSONObject(sent("qcxx/updateQcHdxx").body);
        assertEquals("HD104", sentEvent.getString("ocHdbm"));
        // The address field must hold the picked place's full name, not the event's stored one.
        assertTrue(sentEvent.toString(), sentEvent.getString("vcDzdwxx").contains("深圳湾公园"));
    }

    /**
     * The circle's articles (cptg/pagedQueryWzxxs, type "1"); deleting one reloads and reports a change; a
     * new article (添加) goes on to its cover, whose row takes a photo, and 保存 publishes both (qcxx/addQcxxWzxx).
     */
    @Test
    public void articleIsDeletedAndPublished() throws Exception {
        signedIn();
        // The article manager is started directly with QC001, not through the circle home.
        Intent in = MyCyleFenNewsManagerActivity.Companion.createIntent(Ui.app(), "QC001");
        MyCyleFenNewsManagerActivity a = Robolectric.buildActivity(MyCyleFenNewsManagerActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        // This query names the circle ocCpqbm, not ocQcbm.
        assertEquals("QC001", sent("cptg/pagedQueryWzxxs").params.get("ocCpqbm"));
        assertEquals("1", sent("cptg/pagedQueryWzxxs").params.get("ocLx"));

        User.tap(Rows.row(Ui.list(a), 0).findViewById(R.id.mAppTextViewDelete));
        Ui.confirm();
        await(() -> calls("cptg/pagedQueryWzxxs") == 2);
        assertTrue(sent("qcxx/deleteQcWzxx").body.contains("WZ001"));
        // After a delete the manager sets RESULT_OK for whatever started it.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());

        User.tap(Ways.titleRight(a));
        MyCyleFenNewsAddActivity add = Robolectric.buildActivity(MyCyleFenNewsAddActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        Ui.writeArticle(add, "春游回顾", "三年级春游", "<p>大家玩得很开心。</p>");
        User.tap(Ways.titleRight(add));
        // Saving the new article does not publish it yet: it starts the cover screen, whose save
        // sends the article and the photo together.
        MyCyleFenNewsCoverImageActivity cover = Robolectric.buildActivity(MyCyleFenNewsCoverImageActivity.class,
                shadowOf(add).getNextStartedActivity()).setup().get();
        Ui.pickPhoto(cover, cover.findViewById(R.id.imageContentLayout));
        User.tap(Ways.titleRight(cover));
        await(cover::isFinishing);
        String reqData = sent("qcxx/addQcxxWzxx").params.get("reqData");
        assertTrue(reqData, reqData.contains("春游回顾") && reqData.contains("\"ocCpqbm\":\"QC001\""));
        // The first uploaded part must begin with "file=", so the photo goes as a file part
        // alongside reqData.
        assertTrue(sent("qcxx/addQcxxWzxx").files.get(0).startsWith("file="));
    }

    /** A channel card sharing a circle (source "13") opens that circle's join information, QC002's own. */
    @Test
    public void joinInfoOpensFromTheChannelCard() {
        signedIn();
        ChannelKxlistActivity channel = Fixtures.openChannel();
        User.tap(Rows.row(Fixtures.received(channel), 0).findViewById(R.id.container));
        // The tap may start the next screen later, so the test waits for an intent before taking
        // it.
        await(() -> shadowOf(channel).peekNextStartedActivity() != null);
        Intent opened = shadowOf(channel).getNextStartedActivity();
        assertEquals(MyCyleFenJoinInfoActivity.class.getName(), opened.getComponent().getClassName());
        MyCyleFenJoinInfoActivity info = Robolectric.buildActivity(MyCyleFenJoinInfoActivity.class, opened).setup().get();
        // The code must be QC002, the one on the card, not the QC001 the other tests use.
        assertEquals("QC002", sent("qcxx/queryQcJrxx").params.get("ocQcbm"));
        await(() -> withText(info.findViewById(android.R.id.content), "亲子手工圈") != null);
        User.see(withText(info.findViewById(android.R.id.content), "亲子手工圈"));
    }
}
