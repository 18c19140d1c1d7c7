package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelSendKxActivity;
import server.StubServer;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * J036: composing a card in a channel: the picked image and the text go up with the channel's
 * code after the fee check says the card is free, and the page closes.
 */
public class ChannelSendTest extends AppTest {

    @Test
    public void imageCardIsSent() throws IOException {
        Fixtures.inChannel("01", "FSKX");
        File png = Fixtures.picture("card.png");
        Intent intent = ChannelSendKxActivity.createIntent(RuntimeEnvironment.getApplication(), "王老师", "", "01", "");
        ChannelSendKxActivity activity = Robolectric.buildActivity(ChannelSendKxActivity.class, intent).setup().get();
        shadowOf(activity).callOnActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("ktPath", png.getPath()).putExtra("originalImagePath", png.getPath()));
        User.type(activity.findViewById(R.id.et_send_fy), "明天上午九点在校门口集合");

        User.tap(Ways.titleRight(activity));
        await(() -> server.last("byj/doAddKxsl") != null);
        assertEquals("YHPD1001", sent("byj/calKxslFkje").params.get("ocYhpdbm"));
        StubServer.Call call = sent("byj/doAddKxsl");
        assertEquals("明天上午九点在校门口集合", call.params.get("vcWznr"));
        assertEquals("YHPD1001", call.params.get("ocSsbkbm"));
        assertTrue(call.files.toString(), call.files.stream().anyMatch(f -> f.startsWith("kt_big=")));
        await(activity::isFinishing);
    }
}
