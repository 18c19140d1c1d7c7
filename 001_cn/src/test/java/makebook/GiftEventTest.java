/*
 * Drives the gift event screen under Robolectric for event HD3001, using the signed-in channel
 * state from Fixtures. It checks that the details request carried that event code and that the
 * screen shows the event's title and its given/remaining count. It then taps the cover and checks
 * that the started list screen asks for page 1 of the handed-out gifts for the same event.
 */
package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelGiftEventActivity;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelGiftEventListActivity;
import testing.AppTest;
import testing.User;

/**
 * A gift event (cptg/queryZshdxxDetails) shows what was given; its cover opens the list of
 * the gifts handed out (cptg/queryZshdxxMxs).
 */
public class GiftEventTest extends AppTest {

    @Test
    public void giftEventShowsAndOpensItsList() {
        Fixtures.signedInWithChannel();
        Intent intent = ChannelGiftEventActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "HD3001");
        ChannelGiftEventActivity activity = Robolectric.buildActivity(ChannelGiftEventActivity.class, intent).setup().get();
        // The details request is awaited before it is read, because the screen sends it after
        // setup returns.
        await(() -> server.last("cptg/queryZshdxxDetails") != null);
        assertEquals("HD3001", sent("cptg/queryZshdxxDetails").params.get("ocHdbm"));
        TextView title = activity.findViewById(R.id.type_label);
        // The title is filled in only once the details answer is bound, so it is awaited rather
        // than asserted straight away.
        await(() -> "开学季赠书活动".contentEquals(title.getText()));
        assertEquals("已赠送/剩余份数：32/50", ((TextView) activity.findViewById(R.id.fourth_text)).getText().toString());

        ImageView cover = activity.findViewById(R.id.iv_event);
        // The cover is tapped only after its image has been set.
        await(() -> cover.getDrawable() != null);
        User.tap(cover);
        Intent list = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelGiftEventListActivity.class.getName(), list.getComponent().getClassName());
        // The list screen is built from the intent that the cover tap started, so the event code
        // reaches it through that intent.
        ChannelGiftEventListActivity gifts = Robolectric.buildActivity(ChannelGiftEventListActivity.class, list).setup().get();
        await(() -> server.last("cptg/queryZshdxxMxs") != null);
        assertEquals("HD3001", sent("cptg/queryZshdxxMxs").params.get("ocHdbm"));
        assertEquals("1", sent("cptg/queryZshdxxMxs").params.get("page"));
    }
}
