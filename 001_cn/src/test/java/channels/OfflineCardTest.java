package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.offline.OfflineCardDao;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.member.ChannelChoiceSingleMemberActivity;
import cn.lanrinix.kx.offline.activity.ChannelOfflineKxShowActivity;
import cn.lanrinix.kx.offline.activity.OfflineKaxinActivity;
import cn.lanrinix.kx.offline.activity.OfflineImportKaxinActivity;
import cn.lanrinix.kx.offline.activity.OfflineKaxinDetailActivity;
import cn.lanrinix.kx.offline.activity.OfflineSendKaxinActivity;
import cn.lanrinix.kx.offline.bean.KaxinOfflineBean;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * 线下发卡 (the my-channels tab's menu, on a fresh login with no channel opened before): an offline card (photos
 * from the picker, one caption) is written without the network, kept on the phone and listed on the offline-cards page;
 * its text is edited there; in the list's grid a tap opens it full screen; a channel sends it later.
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

        // a tap on the kept card opens it; a long press on its text edits it, within the offline scene's word count
        // that the login gave, and 保存 keeps the new text
        User.tap(Rows.row(cards, 0));
        OfflineKaxinDetailActivity detail = Robolectric.buildActivity(OfflineKaxinDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View text = detail.findViewById(R.id.tv_gxck_nr);
        assertTrue(text.isShown());
        text.performLongClick();
        User.type(detail.findViewById(R.id.et_gxck_nr), "春游路上拍的全班合影");
        User.tap(Ways.titleRight(detail));
        assertEquals("春游路上拍的全班合影", new OfflineCardDao(send).queryPageDesc(1, 20).get(0).getVcContent());

        // the grid view of the list: a tap on the card opens it full screen, with its caption
        User.tap(list.findViewById(R.id.iv_show_toggle));
        User.tap(Rows.row(cards, 0));
        Intent card = shadowOf(list).getNextStartedActivity();
        assertEquals(ChannelOfflineKxShowActivity.class.getName(), card.getComponent().getClassName());
        ChannelOfflineKxShowActivity show = Robolectric.buildActivity(ChannelOfflineKxShowActivity.class, card).setup().get();
        assertEquals("春游路上拍的全班合影", ((TextView) show.findViewById(R.id.tv_content)).getText().toString());

        // sent later in a channel that takes offline cards (ocDrlxfkbz 1): its menu's 导入线下卡信, a recipient, then
        // the kept card's 发送 in the list
        Fixtures.lead("ocDrlxfkbz=1", "ocPdzyfsbz=0"); // no card groups: no group is asked for before the recipient
        ChannelKxlistActivity channel = Fixtures.openChannel();
        Intent pick = Fixtures.fromMenu(channel, "导入线下卡信", ChannelChoiceSingleMemberActivity.class);
        ChannelChoiceSingleMemberActivity recipient = Robolectric.buildActivity(ChannelChoiceSingleMemberActivity.class, pick).setup().get();
        User.tap(Rows.row(recipient.findViewById(R.id.recyclerview), 0));
        User.tap(Ways.titleRight(recipient));
        OfflineImportKaxinActivity kept = Robolectric.buildActivity(OfflineImportKaxinActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        User.tap(withText(Rows.row(kept.findViewById(R.id.rv_kx), 0), "发送"));
        assertEquals("春游路上拍的全班合影", sent("byj/doAddKxsl").params.get("vcWznr"));
    }

    /** 22 kept cards, 20 a page: one is deleted from the first page, and a pull lists all 21 that are left. */
    @Test
    public void pullAfterADeleteListsEveryCard() throws IOException {
        signedIn();
        OfflineCardDao store = new OfflineCardDao(RuntimeEnvironment.getApplication());
        String png = Fixtures.picture("offline.png").getPath();
        for (int i = 1; i <= 22; i++) {
            KaxinOfflineBean card = new KaxinOfflineBean();
            card.setVcContent("第" + i + "张");
            card.setVcImageUrl(png);
            store.save(card);
        }
        Intent menu = Ways.fromChannelsTab("线下发卡", OfflineKaxinActivity.class);
        OfflineKaxinActivity list = Robolectric.buildActivity(OfflineKaxinActivity.class, menu).setup().get();
        RecyclerView cards = list.findViewById(R.id.rvKxList);
        assertEquals(20, cards.getAdapter().getItemCount());

        User.tap(Rows.row(cards, 0));
        OfflineKaxinDetailActivity detail = Robolectric.buildActivity(OfflineKaxinDetailActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        User.tap(detail.findViewById(R.id.btn_gxck_delete));
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertEquals(19, cards.getAdapter().getItemCount());

        ((SmartRefreshLayout) list.findViewById(R.id.refreshLayout)).autoRefresh();
        await(() -> cards.getAdapter().getItemCount() > 19);
        assertEquals(21, cards.getAdapter().getItemCount());
    }
}
