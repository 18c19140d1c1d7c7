package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.mychannel.activity.ChannelSendForwardActivity;
import server.StubServer;
import testing.AppTest;

/**
 * J037: forwarding a sent card to one member: the member picked in the member list gets the card
 * as a type "04" card that points at the forwarded one.
 */
public class ChannelForwardTest extends AppTest {

    @Test
    public void cardIsForwardedToPickedMember() {
        Fixtures.inChannel("01", "FSKX", "ZFKX");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelSendForwardActivity.class)
                .putExtra("skxx", "{\"ocByjslbm\":\"BYJ1002\",\"ocLx\":\"01\",\"vcWznr\":\"明天春游请带好水壶\","
                        + "\"vcYxwjlj\":\"kx/1002.png\",\"vcYywjlj\":\"\",\"ocSsbkbm\":\"YHPD1001\"}")
                .putExtra("zjList", "[{\"ocYhbm\":\"U20230002\",\"vcCync\":\"小明妈妈\",\"vcXm\":\"李妈妈\"}]");
        ChannelSendForwardActivity activity = Robolectric.buildActivity(ChannelSendForwardActivity.class, intent).setup().get();
        shadowOf(activity).callOnActivityResult(9, Activity.RESULT_OK,
                new Intent().putExtra("data", "{\"ocSxryhbm\":\"U20230002\",\"vcSxrnc\":\"小明妈妈\"}"));

        activity.doRightImageClick();
        await(() -> server.last("byj/doAddKxsl") != null);
        StubServer.Call call = sent("byj/doAddKxsl");
        assertEquals("04", call.params.get("type"));
        assertEquals("BYJ1002", call.params.get("ocByjslbm"));
        assertEquals("U20230002", call.params.get("ocSxryhbm"));
        assertEquals("YHPD1001", call.params.get("ocSsbkbm"));
    }
}
