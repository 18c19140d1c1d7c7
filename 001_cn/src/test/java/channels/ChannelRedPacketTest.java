/*
 * Covers both sides of a channel red packet: sending one from the menu through the member choice,
 * the amount page and the PIN dialog, and claiming one from a received card through to its takers
 * page. The sending test stores a user who has a pay password and blanks the card groups before
 * the channel opens, so the flow goes straight to the whole channel. Every network step is checked
 * through the stub server's recorded calls, and each next screen is built from the intent its
 * predecessor started.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoChoiceActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoInputActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoTakeDetailActivity;
import cn.lanrinix.kx.user.bean.UserReq;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * A cash red packet for the whole channel (the channel screen's 更多 menu, 发红包): the
 * members other than the sender are offered, "whole channel" leads to the amount page, and the
 * packet is sent with the count and the MD5 of the six-digit pay password.
 */
public class ChannelRedPacketTest extends AppTest {

    @Test
    public void channelRedPacketIsSent() throws IOException {
        Fixtures.inChannel("01", "FSKX");
        Fixtures.lead("ocXjhbbz=1");
        server.answer("yhpdxx/queryYhpdKxGroups", "[]"); // no card groups: the packet goes to the whole channel
        Application app = RuntimeEnvironment.getApplication();
        UserInfoHelper users = new UserInfoHelper(app);
        UserReq user = users.getUserReq();
        // Marking the stored user as having a pay password, before any screen opens, is what lets
        // sending end in the PIN dialog answered below.
        user.setHasZfmm("1");
        users.saveUserInfo(user);

        ChannelKxlistActivity channel = Fixtures.openChannel();
        Fixtures.tapMenu(channel, "发红包");
        Intent intent = shadowOf(channel).getNextStartedActivity();
        assertEquals(ChannelHongbaoChoiceActivity.class.getName(), intent.getComponent().getClassName());
        ChannelHongbaoChoiceActivity choice = Robolectric.buildActivity(ChannelHongbaoChoiceActivity.class, intent).setup().get();
        RecyclerView members = choice.findViewById(R.id.rv_member);
        // Two rows are expected because the sender is left out of the offered members.
        await(() -> members.getAdapter() != null && members.getAdapter().getItemCount() == 2);
        User.tap(choice.findViewById(R.id.ll_channel));
        User.tap(Ways.titleRight(choice));
        Intent next = shadowOf(choice).getNextStartedActivity();
        assertEquals(ChannelHongbaoInputActivity.class.getName(), next.getComponent().getClassName());
        // Choosing the whole channel passes the member count, 2, on to the amount page as the
        // number extra.
        assertEquals(2, next.getIntExtra("number", 0));

        ChannelHongbaoInputActivity input = Robolectric.buildActivity(ChannelHongbaoInputActivity.class, next).setup().get();
        // The packet configuration query is awaited so the amount and count are typed into a page
        // whose first load has finished.
        await(() -> server.last("yhpdxx/queryXjhbPzxx") != null);
        User.type(input.findViewById(R.id.et_money), "10");
        User.type(input.findViewById(R.id.et_number), "2");
        User.tap(Ways.titleRight(input));
        Dialog pin = ShadowDialog.getLatestDialog();
        // Six taps on one key fill the six-digit PIN; no confirm button is tapped, so the send
        // must start from the last digit alone.
        for (int i = 0; i < 6; i++) {
            User.tap(pin.findViewById(R.id.one));
        }
        await(() -> server.last("yhpdxx/doPdxjhbff") != null);
        String body = sent("yhpdxx/doPdxjhbff").body;
        // The fixed hex string is the digest expected for that PIN; the count must go as the
        // string "2", and the channel code must be included as well.
        assertTrue(body, body.contains("\"ocYhpdbm\":\"YHPD1001\"") && body.contains("\"nHbsl\":\"2\"")
                && body.contains("96e79218965eb72c92a549dd5a330112"));
        await(input::isFinishing);
        // RESULT_OK after finishing tells the channel screen that the packet went out.
        assertEquals(Activity.RESULT_OK, shadowOf(input).getResultCode());
    }

    /** A member's red packet among the channel's cards opens (yhpdxx/doLqXjhbxx) and shows who took how much. */
    @Test
    public void packetIsOpenedFromTheCard() {
        AppTest.signedIn();
        ChannelKxlistActivity channel = Fixtures.openChannel();
        // Row 1 of the received list is the packet card; its title is checked first so the tap
        // lands on the right card.
        View card = Rows.row(Fixtures.received(channel), 1);
        assertEquals("春游红包", ((TextView) card.findViewById(R.id.tv_hongbao_title)).getText().toString());
        User.tap(card.findViewById(R.id.container));
        // The packet's dialog is found by its open button, and tapping that button sends the claim
        // for card code BYJ1004.
        User.tap(Fixtures.shownDialogWith(R.id.open_image).findViewById(R.id.open_image));
        assertEquals("BYJ1004", sent("yhpdxx/doLqXjhbxx").params.get("ocXjhbbm"));
        // The takers page starts only after the claim is answered, so its start is awaited rather
        // than read at once.
        await(() -> shadowOf(channel).peekNextStartedActivity() != null);
        ChannelHongbaoTakeDetailActivity takers = Robolectric.buildActivity(ChannelHongbaoTakeDetailActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        RecyclerView rows = takers.findViewById(R.id.rv_take_detail);
        await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        assertEquals("BYJ1004", sent("yhpdxx/queryYhpdXjhbxxLqmxs").params.get("ocXjhbbm"));
        // Three takers are listed, and the first row's name checks that the rows are bound in the
        // stub's order.
        assertEquals("王妈妈", ((TextView) Rows.row(rows, 0).findViewById(R.id.name)).getText().toString());
    }
}
