package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelAnswerQuestionsActivity;
import testing.AppTest;
import testing.User;

/**
 * J038: the channel's Q&A thread shows the synced messages; 发送 is off while the field is empty, a
 * typed question goes up with the channel code, the field is cleared and the thread syncs again.
 */
public class ChannelChatTest extends AppTest {

    @Test
    public void threadShowsMessagesAndSendsQuestion() {
        Fixtures.inChannel("03", "FSKX");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelAnswerQuestionsActivity.class)
                .putExtra("ocSyzpdbm", "YHPD1001");
        ChannelAnswerQuestionsActivity activity = Robolectric.buildActivity(ChannelAnswerQuestionsActivity.class, intent).setup().get();
        RecyclerView thread = activity.findViewById(R.id.recyclerView);
        await(() -> thread.getAdapter() != null && thread.getAdapter().getItemCount() == 2);
        assertEquals("YHPD1001", sent("byj/syncDyxx").params.get("ocYhpdbm"));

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
    }
}
