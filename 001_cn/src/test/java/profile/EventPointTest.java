package profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventInviteUserListActivity;
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean;
import server.StubServer;
import cn.lanrinix.kx.R;
import testing.AppTest;
import testing.Rows;
import testing.User;

/** J105: the invitations of one session of an event point. */

public class EventPointTest extends AppTest {

    /** The session's invitations are listed; a deleted one (deleteZxfwdYao) makes the list reload. */
    @Test
    public void invitationIsDeleted() {
        signedIn();
        OfflineEventPointManagerBean session = new OfflineEventPointManagerBean();
        session.setOcSjpzbm("SJ001");
        session.setOcZt("01");
        Intent in = ZltyOfflineEventInviteUserListActivity.Companion.createIntent(Ui.app(), session);
        ZltyOfflineEventInviteUserListActivity a = Robolectric.buildActivity(ZltyOfflineEventInviteUserListActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("SJ001", sent("zdglfwq/queryZxfwdYaos").params.get("ocSjpzbm"));

        User.tap(Rows.row(Ui.list(a), 0).findViewById(R.id.tv_submit)); // its delete button
        Ui.confirm();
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
    }
}
