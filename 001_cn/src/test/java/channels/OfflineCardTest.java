package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.offline.OfflineCardDao;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.offline.activity.ChannelOfflineKxShowActivity;
import cn.lanrinix.kx.offline.activity.OfflineKaxinActivity;
import cn.lanrinix.kx.offline.activity.OfflineSendKaxinActivity;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * J049 (the my-channels tab's menu, 线下发卡, on a fresh login with no channel opened before): an offline card (photos
 * from the picker, one caption) is written without the network, kept on the phone and listed on the offline-cards page;
 * in the list's grid a tap opens it full screen.
 */
public class OfflineCardTest extends AppTest {

    @Test
    public void offlineCardIsKeptAndListed() throws IOException {
        signedIn();
        Intent menu = Ways.fromChannelsTab("线下发卡", OfflineKaxinActivity.class);
        OfflineKaxinActivity list = Robolectric.buildActivity(OfflineKaxinActivity.class, menu).setup().get();
        assertEquals("0", ((TextView) list.findViewById(R.id.tv_number)).getText().toString());

        User.tap(list.findViewById(R.id.iv_send_kaxin));
        Intent compose = shadowOf(list).getNextStartedActivity();
        assertEquals(OfflineSendKaxinActivity.class.getName(), compose.getComponent().getClassName());
        OfflineSendKaxinActivity send = Robolectric.buildActivity(OfflineSendKaxinActivity.class, compose).setup().get();
        File png = Fixtures.picture("offline.png");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(png.getPath());
        shadowOf(send).callOnActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        RecyclerView images = send.findViewById(R.id.rv_image);
        await(() -> images.getChildCount() == 2); // the add tile and the photo, which is selected for its caption
        User.type(send.findViewById(R.id.et_send_fy), "春游路上拍的");
        User.tap(send.findViewById(R.id.right_text));
        await(send::isFinishing);
        assertEquals(1, new OfflineCardDao(send).count());
        assertEquals("春游路上拍的", new OfflineCardDao(send).queryPageDesc(1, 20).get(0).getVcContent());
        assertEquals(0, server.calls().stream().filter(c -> c.path.contains("byj/doAddKxsl")).count());

        shadowOf(list).receiveResult(compose, Activity.RESULT_OK, null);
        RecyclerView cards = list.findViewById(R.id.rvKxList);
        assertEquals(1, cards.getAdapter().getItemCount());
        assertEquals("1", ((TextView) list.findViewById(R.id.tv_number)).getText().toString());

        // the grid view of the list: a tap on the card opens it full screen, with its caption
        User.tap(list.findViewById(R.id.iv_show_toggle));
        cards.measure(0, 0);
        cards.layout(0, 0, 1080, 1920);
        User.tap(cards.findViewHolderForAdapterPosition(0).itemView);
        Intent card = shadowOf(list).getNextStartedActivity();
        assertEquals(ChannelOfflineKxShowActivity.class.getName(), card.getComponent().getClassName());
        ChannelOfflineKxShowActivity show = Robolectric.buildActivity(ChannelOfflineKxShowActivity.class, card).setup().get();
        assertEquals("春游路上拍的", ((TextView) show.findViewById(R.id.tv_content)).getText().toString());
    }
}
