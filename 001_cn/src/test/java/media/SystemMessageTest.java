package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.activity.MessageListActivity;
import cn.lanrinix.kx.message.activity.SystemMessageActivity;
import cn.lanrinix.kx.message.activity.SystemMessageDetailActivity;
import testing.AppTest;

/**
 * J084: the personal centre's message entry (user type 2) lists the "system" row first; it opens the
 * system messages, which come from znx/query page by page; a tap opens the message's detail.
 */
public class SystemMessageTest extends AppTest {

    @Test
    public void messagesAreListedAndOpen() {
        server.answer("xsfw/queryXsfwGwxxByXsryVer2", "[]"); // a user who holds no sales post
        Intent entry = MessageListActivity.createIntent(RuntimeEnvironment.getApplication(), 2);
        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, entry).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rvMessage);
        await(() -> rows.getAdapter().getItemCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_content).performClick();
        Intent system = shadowOf(messages).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());

        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class, system).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", sent("znx/query").params.get("page"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageDetailActivity.class.getName(), started.getComponent().getClassName());
    }
}
