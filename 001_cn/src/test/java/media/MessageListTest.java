/*
 * The first test builds the list from createIntent with user type 1. It expects two conversations
 * from xsfw/queryXsfwGwxxYhxxsKh, asked for with page "1", and checks only which screen a tapped
 * row starts. The second test reaches the list through the personal centre while signed in and
 * gets three rows. It builds the chat from the intent the list started, then looks for messages by
 * their text anywhere in the chat view, for both the loaded history and a newly sent one.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.activity.MessageChatActivity;
import cn.lanrinix.kx.message.activity.MessageListActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The customer's conversations (user type 1) come from the server; a conversation opens the
 * chat; a salesman's one-to-one chat.
 */
public class MessageListTest extends AppTest {

    @Test
    public void conversationsAreListedAndOpenTheChat() {
        Intent intent = MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), 1);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMessage);
        // Rows come in asynchronously from the server answer, so the count is awaited.
        await(() -> list.getAdapter().getItemCount() == 2);
        // The first load asks for page "1".
        assertEquals("1", sent("xsfw/queryXsfwGwxxYhxxsKh").params.get("page"));

        // The click is taken by the row's ll_content, not by the whole item view.
        User.tap(Rows.row(list, 1).findViewById(R.id.ll_content));

        // Only the started intent's target is checked here; the chat itself is not built in this
        // test.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), started.getComponent().getClassName());
    }

    /** The salesman's customers (the personal centre's 消息); the one-to-one chat with 李华 shows its history and what is sent. */
    @Test
    public void oneToOneChatShowsHistoryAndTheSentText() {
        signedIn();
        MessageListActivity list = Robolectric.buildActivity(MessageListActivity.class,
                Ways.fromCentre(R.id.civ_mysc, MessageListActivity.class)).setup().get();
        RecyclerView rows = list.findViewById(R.id.rvMessage);
        await(() -> rows.getAdapter().getItemCount() == 3);
        User.tap(Rows.row(rows, 1).findViewById(R.id.ll_content));
        // Built from the intent the list started, so the chat gets the conversation the tapped row
        // stands for.
        MessageChatActivity chat = Robolectric.buildActivity(MessageChatActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        View thread = chat.findViewById(R.id.rv_chat);
        // History arrives after the chat is built, so its text is awaited in the view tree.
        await(() -> withText(thread, "您好，这本书还有货吗？") != null);
        User.type(chat.findViewById(R.id.xzbq_input), "明天下午三点发货");
        User.tap(chat.findViewById(R.id.btn_send));
        // The sent text shows up only after the send is handled, hence the wait.
        await(() -> withText(thread, "明天下午三点发货") != null);
    }
}
