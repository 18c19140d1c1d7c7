/*
 * One test forwards the only card on a channel's 发件 side. The channel is set up with "ZFKX"
 * besides "FSKX". The card's ll_hf starts the forward screen, and the member list's result is
 * delivered with the member as JSON in its data extra. The title's right button then posts
 * byj/doAddKxsl, whose type, card, member and channel codes are checked.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSendForwardActivity;
import cn.lanrinix.kx.mychannel.activity.member.ChannelForwardChoiceMemberActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * Forwarding a sent card (its 转发 on the channel's 发件 side) to one member: the member
 * picked in the member list gets the card as a type "04" card that points at the forwarded one.
 */
public class ChannelForwardTest extends AppTest {

    @Test
    public void cardIsForwardedToPickedMember() throws IOException {
        Fixtures.inChannel("01", "FSKX", "ZFKX");
        ChannelKxlistActivity channel = Fixtures.openSentSide();
        RecyclerView sent = channel.findViewById(R.id.rv_send);
        // The sent list must hold its one card before that row is tapped.
        await(() -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == 1);
        long tapped = System.currentTimeMillis();
        await(() -> System.currentTimeMillis() - tapped > 600); // a user's next tap, past the screen's 500 ms double-tap guard
        User.tap(Rows.row(sent, 0).findViewById(R.id.ll_hf));
        Intent intent = shadowOf(channel).getNextStartedActivity();
        assertEquals(ChannelSendForwardActivity.class.getName(), intent.getComponent().getClassName());
        ChannelSendForwardActivity activity = Robolectric.buildActivity(ChannelSendForwardActivity.class, intent).setup().get();
        User.tap(activity.findViewById(R.id.ll_zf_xm)); // 请选择收件人
        Intent members = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(ChannelForwardChoiceMemberActivity.class.getName(), members.getComponent().getClassName());
        // The picked member comes back under the data extra as JSON with ocSxryhbm and vcSxrnc.
        shadowOf(activity).receiveResult(members, Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"ocSxryhbm\":\"U20230002\",\"vcSxrnc\":\"小明妈妈\"}"));

        User.tap(Ways.titleRight(activity));
        await(() -> server.last("byj/doAddKxsl") != null);
        StubServer.Call call = sent("byj/doAddKxsl");
        assertEquals("04", call.params.get("type"));
        // BYJ1002 is expected as the forwarded card's code, U20230002 comes from the picked
        // member, and YHPD1001 is the channel's code.
        assertEquals("BYJ1002", call.params.get("ocByjslbm"));
        assertEquals("U20230002", call.params.get("ocSxryhbm"));
        assertEquals("YHPD1001", call.params.get("ocSsbkbm"));
    }
}
