package profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventInviteUserListActivity;
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean;
import server.StubServer;
import testing.AppTest;

/** J105: the invitations of one session of an event point. */

public class EventPointTest extends AppTest {

    /** The session's invitations are listed; a deleted one (deleteZxfwdYao) makes the list reload. */
    @Test
    public void invitationIsDeleted() {
        signedIn();
        OfflineEventPointManagerBean session = new OfflineEventPointManagerBean();
        session.setOcSjpzbm("SJ001");
        Intent in = ZltyOfflineEventInviteUserListActivity.Companion.createIntent(Ui.app(), session);
        ZltyOfflineEventInviteUserListActivity a = Robolectric.buildActivity(ZltyOfflineEventInviteUserListActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("SJ001", sent("zdglfwq/queryZxfwdYaos").params.get("ocSjpzbm"));

        a.removeInvite("YY001");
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
