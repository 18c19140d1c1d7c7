package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.List;
import java.util.stream.IntStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxDetailSjActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * Opening a channel from the channel list loads its configuration and the user's role, then
 * lists the received cards; in a channel whose title switches (call type "02"), 发件 lists the
 * cards the user sent; the received cards are laid out as they are filled, two or more in the window at once.
 * A received card opens in the card view.
 */
public class ChannelCardsTest extends AppTest {

    @Test
    public void receivedAndSentCardsAreListed() throws IOException {
        signedIn();
        ChannelKxlistActivity activity = Fixtures.openSentSide();
        assertEquals("PD1001", sent("yhpdxx/queryPdxxPzRes").params.get("ocPdbm"));
        assertEquals("YHPD1001", sent("byj/pagedQueryByjSkxx").params.get("ocSsbkbm"));
        RecyclerView sent = activity.findViewById(R.id.rv_send);
        await(() -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == 1);
        assertEquals("YHPD1001", sent("byj/pagedQueryByjFkxx").params.get("ocSsbkbm"));
    }

    /**
     * A received card whose original may be downloaded ("04") asks first on its 一般 and, confirmed, is added to the downloads;
     * tapping a received card opens the card view on that card and shows its text (and, with no question, no answer button).
     */
    @Test
    public void receivedCardOpens() throws IOException {
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        Fixtures.lead("ocKxdsbz=0"); // a channel without rewards: a download is only listed, no reward is offered
        ChannelKxlistActivity activity = Fixtures.openChannel();
        RecyclerView received = Fixtures.received(activity);
        // each card is as high as what it shows: at least two stand whole in the window at once
        drawn(activity);
        Rect seen = new Rect();
        assertTrue(IntStream.range(0, received.getChildCount()).mapToObj(received::getChildAt)
                .filter(card -> card.getGlobalVisibleRect(seen) && seen.height() == card.getHeight()).count() >= 2);

        User.tap((View) withText(Rows.row(received, 4), "一般").getParent()); // card BYJ1001
        Dialog ask = Fixtures.shownDialogWith(R.id.tv_confirm);
        assertEquals("确定下载这张卡信的原图吗？", ((TextView) ask.findViewById(R.id.tv_content)).getText().toString());
        User.tap(ask.findViewById(R.id.tv_confirm));
        assertEquals("[\"BYJ1001\"]", sent("byj/doKxytxzclVer2").body);
        await(() -> "已加入下载列表".equals(ShadowToast.getTextOfLatestToast()));

        User.tap(Rows.row(received, 3).findViewById(R.id.container));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelKxDetailSjActivity.class.getName(), opened.getComponent().getClassName());
        List<ByjSkxxRes> shown = JsonUtils.fromJsonList(CustomApplication.baseUrl, ByjSkxxRes.class);
        ByjSkxxRes card = shown.get(opened.getIntExtra("position", -1));

        ChannelKxDetailSjActivity detail = Robolectric.buildActivity(ChannelKxDetailSjActivity.class, opened).setup().get();
        TextView text = detail.findViewById(R.id.tv_gxck_nr);
        await(() -> card.getVcWznr().contentEquals(text.getText()));
        // a card with no question offers no answer button
        assertFalse(detail.findViewById(R.id.ll_answer_question).isShown());
    }
}
