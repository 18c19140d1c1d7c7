/*
 * One test follows the invitations of a single event-point session, SJ001. The inviter's list is
 * loaded, one invitation is deleted (the list reloads), the waiting one is shared, and a confirmed
 * one is deleted. Then the invited side opens the invitation from a system message and accepts it.
 * A reload is detected by counting the recorded list queries, which reach 2 after the first
 * delete. Stub answers for the message list and the invitation detail are queued before the
 * message screens open, so those screens read them.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.zlty.activity.ZltyMyOfflineEventInviteHandleActivity;
import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventInviteUserListActivity;
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean;
import server.StubServer;
import cn.lanrinix.kx.R;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/** The invitations of one session of an event point. */

public class EventPointTest extends AppTest {

    /**
     * The session's invitations are listed; a deleted one (deleteZxfwdYao) makes the list reload, and a waiting one
     * is shared. The invited user
     * opens the invitation from 消息 → 系统消息 → 查看详情 and accepts it (应邀, zdglfwq/doZxfwdYaoQrcl).
     */
    @Test
    public void invitationIsDeletedAndAccepted() {
        signedIn();
        // The session is built in the test with only its code and state "01" set, and is passed in
        // the start intent.
        OfflineEventPointManagerBean session = new OfflineEventPointManagerBean();
        session.setOcSjpzbm("SJ001");
        session.setOcZt("01");
        Intent in = ZltyOfflineEventInviteUserListActivity.Companion.createIntent(Ui.app(), session);
        ZltyOfflineEventInviteUserListActivity a = Robolectric.buildActivity(ZltyOfflineEventInviteUserListActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("SJ001", sent("zdglfwq/queryZxfwdYaos").params.get("ocSjpzbm"));

        User.tap(withText(Rows.row(Ui.list(a), 0), "删除"));
        Ui.confirm();
        // Counts the recorded list queries inline; 2 means the first load plus the reload after
        // the delete.
        await(() -> {
            int n = 0;
            for (StubServer.Call c : server.calls()) {
                if (c.path.endsWith("zdglfwq/queryZxfwdYaos")) {
                    n++;
                }
            }
            return n == 2;
        });
        assertEquals("YY001", sent("zdglfwq/deleteZxfwdYao").params.get("ocYybm"));
        // the waiting invitation is shared (doZxfwdYaoFxcl); the confirmed one (ocZt 02) offers 删除 alone
        User.tap(withText(Rows.row(Ui.list(a), 0), "分享"));
        assertEquals("YY001", sent("zdglfwq/doZxfwdYaoFxcl").params.get("ocYybm"));
        // The confirmed invitation's 分享 view exists but is not shown.
        assertFalse(withText(Rows.row(Ui.list(a), 1), "分享").isShown());
        User.tap(withText(Rows.row(Ui.list(a), 1), "删除"));
        Ui.confirm();
        // The earlier delete is also recorded, so the test waits until the latest delete carries
        // YY002 rather than for any delete.
        await(() -> "YY002".equals(server.last("zdglfwq/deleteZxfwdYao").params.get("ocYybm")));
        server.answer("znx/query", "{\"total\":1,\"rows\":[{\"ocZnxbm\":\"ZNX0005\",\"vcYhmc\":\"城南站\",\"vcXjbt\":\"活动邀约\","
                + "\"vcXjnr\":\"邀请你参加亲子阅读会\",\"ocCllx\":\"3\",\"ocClzt\":\"0\",\"ocLxbs\":\"1003\",\"dtFsrq\":\"1714959000000\"}]}");
        // The detail answer carries invitation YY002 in state "02" with the text 待确认. The handler
        // then offers to accept it.
        server.answer("yhpdxx/queryFxhbxxVer2", "{\"type\":\"1\",\"ocFxhbly\":\"12\",\"zxfwdYao\":{\"ocYybm\":\"YY002\","
                + "\"vcXm\":\"王小明\",\"vcHdsj\":\"2026-12-20 09:00\",\"vcHddz\":\"城南站\",\"vcZjr\":\"李老师\",\"ocZt\":\"02\",\"vcZt\":\"待确认\"}}");
        Intent opened = Ways.systemMessage(1, 0, "查看详情");
        ZltyMyOfflineEventInviteHandleActivity invite = Robolectric.buildActivity(ZltyMyOfflineEventInviteHandleActivity.class, opened).setup().get();
        // Accepting sends the invitation code with flag "1", after which the screen must show 已应邀.
        User.tap(invite.findViewById(R.id.textView_first));
        assertEquals("YY002", sent("zdglfwq/doZxfwdYaoQrcl").params.get("ocYybm"));
        assertEquals("1", sent("zdglfwq/doZxfwdYaoQrcl").params.get("flag"));
        await(() -> Ui.shows(invite, "已应邀"));
    }
}
