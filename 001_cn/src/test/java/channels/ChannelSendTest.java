package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSendKxActivity;
import cn.lanrinix.kx.mychannel.activity.member.ChannelChoiceSingleMemberActivity;
import cn.lanrinix.kx.order.activity.SendKaxinConfirmOrderActivity;
import cn.lanrinix.kx.qmk.activity.ChannelSendByjCardActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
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

    /**
     * In a channel whose cards carry the sender's details (ocFkfdgrxxbz 1) and whose pictures are compressed
     * (ocTpyslx 02), reached by the channel's 发卡 and a recipient: a photo that can't be compressed (a format the
     * phone can't decode) goes up with the card as it was picked.
     */
    @Test
    public void uncompressiblePhotoIsSentAsPicked() throws IOException {
        signedIn();
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "queryPdxxPzRes.json")), StandardCharsets.UTF_8);
        server.answer("yhpdxx/queryPdxxPzRes", config.replace("\"ocFkfdgrxxbz\": \"0\"", "\"ocFkfdgrxxbz\": \"1\""));
        Fixtures.lead("ocPdzyfsbz=0", "ocTpyslx=02");
        ChannelKxlistActivity channel = Fixtures.openChannel();
        await(() -> channel.getCurrentLead().getOcYhlx() != null);
        User.tap(channel.findViewById(R.id.iv_pdxx_fy));
        await(() -> shadowOf(channel).peekNextStartedActivity() != null);
        ChannelChoiceSingleMemberActivity recipient = Robolectric.buildActivity(ChannelChoiceSingleMemberActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        User.tap(Rows.row(recipient.findViewById(R.id.recyclerview), 0));
        User.tap(Ways.titleRight(recipient));
        ChannelSendByjCardActivity card = Robolectric.buildActivity(ChannelSendByjCardActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        await(() -> "请填写您的个人信息".contentEquals(((TextView) card.findViewById(R.id.tv_label_three)).getText()));
        User.type(card.findViewById(R.id.et_content), "周末一起去公园");

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        User.tap(card.findViewById(R.id.ll_bottom));
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        Intent album = shadowOf(card).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "IMG_0001.heic");
        Files.write(photo.toPath(), new byte[600 * 1024]);
        ShadowBitmapFactory.setAllowInvalidImageData(false); // as a phone's decoder, which reads no picture from these bytes
        shadowOf(card).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        await(Ways.titleRight(card)::isEnabled);
        User.tap(Ways.titleRight(card));
        StubServer.Call call = sent("byj/doAddKxsl");
        assertTrue(call.files.toString(), call.files.stream().anyMatch(f -> f.startsWith("kt_big=IMG_0001.heic ")));
    }
}
