package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.common.eventbusmodel.ChannelTextChatEvent;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelAnswerQuestionsActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import testing.AppTest;
import testing.User;

/**
 * The channel's Q&A (subscribed, from the channel screen): another member's message puts a red dot over it; the
 * thread shows the synced messages once; 发送 is off while the field is empty, a typed question goes up with the channel
 * code, the field is cleared and the thread syncs again.
 */
public class ChannelChatTest extends AppTest {

    @Test
    public void threadShowsMessagesAndSendsQuestion() {
        Fixtures.inChannel("03", "FSKX");
        ChannelKxlistActivity channel = Fixtures.openChannel();
        await(() -> channel.getCurrentLead().getOcYhlx() != null && server.last("byj/syncDyxx") != null);
        User.tap(channel.findViewById(R.id.ibtn_pdxx_drfb)); // subscribing opens the Q&A
        TextView qa = channel.findViewById(R.id.tv_chat);
        await(qa::isEnabled);
        // 李妈妈 writes in the Q&A: the push (1028) as TuiSongService hands it on leaves the chat unread
        EventBus.getDefault().post(new ChannelTextChatEvent("{\"ocSyzpdbm\":\"YHPD1001\",\"vcFxrxm\":\"李妈妈\","
                + "\"vcWznr\":\"几点到？\"}", "U20230002"));
        ImageView dot = ((View) qa.getParent()).findViewById(R.id.iv_badge); // the card screen's, not the title bar's
        User.see(dot);
        assertNotNull("the unread dot shows nothing", dot.getDrawable());
        Rect chat = new Rect();
        Rect seen = new Rect();
        assertTrue(qa.getGlobalVisibleRect(chat) && dot.getGlobalVisibleRect(seen) && Rect.intersects(chat, seen));
        User.tap(qa);
        server.clearCalls();
        ChannelAnswerQuestionsActivity activity = Robolectric.buildActivity(ChannelAnswerQuestionsActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        RecyclerView thread = activity.findViewById(R.id.recyclerView);
        assertEquals("YHPD1001", sent("byj/syncDyxx").params.get("ocYhpdbm"));
        settled(thread); // the messages the channel synced, each once

        EditText input = activity.findViewById(R.id.et_input);
        TextView send = activity.findViewById(R.id.btn_send);
        assertEquals("发送", send.getText().toString());
        assertFalse("发送 is off while the field is empty", send.isEnabled());
        User.type(input, "请问需要带午饭吗？");
        server.clearCalls();
        User.tap(send);
        await(() -> server.last("byj/doSyzpdDy") != null && server.last("byj/syncDyxx") != null);
        assertEquals("请问需要带午饭吗？", sent("byj/doSyzpdDy").params.get("vcWznr"));
        assertEquals("YHPD1001", sent("byj/doSyzpdDy").params.get("ocYhpdbm"));
        assertEquals("", input.getText().toString());
        settled(thread);
    }

    /** The thread a second after its last sync was asked: the two messages, each once. */
    private static void settled(RecyclerView thread) {
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertEquals(2, thread.getAdapter().getItemCount());
    }
}
