package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelSendKxActivity;
import cn.lanrinix.kx.order.activity.SendKaxinConfirmOrderActivity;
import server.StubServer;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * Composing a card in a channel: when the fee check asks for a fee, 确认订单 shows the order's
 * rows and the card, and on its 提交 the picked image and the text go up with the channel's code.
 */
public class ChannelSendTest extends AppTest {

    @Test
    public void imageCardIsSent() throws IOException {
        server.answer("byj/calKxslFkje", "{\"ocFybz\":\"1\",\"vcXjxffs\":\"\",\"nZje\":2.0,\"fpmxList\":["
                + "{\"vcMc\":\"卡信费\",\"vcJe\":\"1.50\"},{\"vcMc\":\"服务费\",\"vcJe\":\"0.50\"}]}");
        Fixtures.inChannel("01", "FSKX");
        File png = Fixtures.picture("card.png");
        Intent intent = ChannelSendKxActivity.createIntent(RuntimeEnvironment.getApplication(), "王老师", "", "01", "");
        ChannelSendKxActivity activity = Robolectric.buildActivity(ChannelSendKxActivity.class, intent).setup().get();
        shadowOf(activity).callOnActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("ktPath", png.getPath()).putExtra("originalImagePath", png.getPath()));
        User.type(activity.findViewById(R.id.et_send_fy), "明天上午九点在校门口集合");

        User.tap(Ways.titleRight(activity));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        SendKaxinConfirmOrderActivity confirm = Robolectric.buildActivity(SendKaxinConfirmOrderActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> server.last("yhpdqb/loadPdqbJcqbJe") != null);
        // the order's own rows only: not the refund form's 联系电话, and the card's preview is scrolled to
        assertNull(withText(confirm.findViewById(android.R.id.content), "联系电话"));
        User.see(((RecyclerView) confirm.findViewById(R.id.recyclerView)).getChildAt(0));

        User.tap(Ways.titleRight(confirm));
        await(() -> server.last("byj/doAddKxsl") != null);
        assertEquals("YHPD1001", sent("byj/calKxslFkje").params.get("ocYhpdbm"));
        StubServer.Call call = sent("byj/doAddKxsl");
        assertEquals("明天上午九点在校门口集合", call.params.get("vcWznr"));
        assertEquals("YHPD1001", call.params.get("ocSsbkbm"));
        assertTrue(call.files.toString(), call.files.stream().anyMatch(f -> f.startsWith("kt_big=")));
        await(confirm::isFinishing);
    }
}
