package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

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

/**
 * J083: the customer's conversations (user type 1) come from the server; a conversation opens the
 * chat.
 */
public class MessageListTest extends AppTest {

    @Test
    public void conversationsAreListedAndOpenTheChat() {
        Intent intent = MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), 1);
        MessageListActivity activity = Robolectric.buildActivity(MessageListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMessage);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", sent("xsfw/queryXsfwGwxxYhxxsKh").params.get("page"));

        User.tap(Rows.row(list, 1).findViewById(R.id.ll_content));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MessageChatActivity.class.getName(), started.getComponent().getClassName());
    }
}
