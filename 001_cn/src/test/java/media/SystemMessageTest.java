package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.activity.MessageListActivity;
import cn.lanrinix.kx.message.activity.SystemMessageActivity;
import cn.lanrinix.kx.message.activity.SystemMessageDetailActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * The personal centre's message entry lists the "system" row first; it opens the system
 * messages, which come from znx/query page by page; a tap opens the message's detail, where an
 * invitation is refused (znx/refuse) or agreed to (znx/agree) and shows as handled.
 */
public class SystemMessageTest extends AppTest {

    private static void tapRow(RecyclerView rows, int position, int view) {
        View item = Rows.row(rows, position);
        User.tap(view == 0 ? item : item.findViewById(view));
    }

    /** Taps the invitation's refuse or agree button and checks the request and the handled state. */
    private void answer(Intent detail, int button, String path) {
        SystemMessageDetailActivity a = Robolectric.buildActivity(SystemMessageDetailActivity.class, detail).setup().get();
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_handle).getVisibility());
        User.tap(a.findViewById(button));
        await(() -> a.findViewById(R.id.iv_handle_status).getVisibility() == View.VISIBLE);
        String body = sent(path).body;
        assertTrue(body, body.contains("\"ocZnxbm\":\"ZNX0001\""));
        assertEquals(View.GONE, a.findViewById(R.id.ll_handle).getVisibility());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    @Test
    public void invitationIsRefusedAndAgreedTo() {
        signedIn();
        server.answer("xsfw/queryXsfwGwxxByXsryVer2", "[]"); // a user who holds no sales post
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        await(() -> main.findViewById(R.id.civ_mysc) != null);
        shadowOf(main).clearNextStartedActivities();
        User.tap(main.findViewById(R.id.civ_mysc));
        Intent entry = shadowOf(main).getNextStartedActivity();
        assertEquals(MessageListActivity.class.getName(), entry.getComponent().getClassName());

        MessageListActivity messages = Robolectric.buildActivity(MessageListActivity.class, entry).setup().get();
        RecyclerView rows = messages.findViewById(R.id.rvMessage);
        await(() -> rows.getAdapter().getItemCount() == 2);
        tapRow(rows, 0, R.id.ll_content);
        Intent system = shadowOf(messages).getNextStartedActivity();
        assertEquals(SystemMessageActivity.class.getName(), system.getComponent().getClassName());

        SystemMessageActivity activity = Robolectric.buildActivity(SystemMessageActivity.class, system).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter().getItemCount() == 11);
        assertEquals("1", sent("znx/query").params.get("page"));
        tapRow(list, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SystemMessageDetailActivity.class.getName(), detail.getComponent().getClassName());
        answer(detail, R.id.tv_handle_no, "znx/refuse");

        // the handled message sends the list back to page 1; the user opens it again and agrees
        server.clearCalls();
        shadowOf(activity).receiveResult(detail, Activity.RESULT_OK, null);
        await(() -> server.last("znx/query") != null && list.getAdapter().getItemCount() == 11);
        tapRow(list, 0, 0);
        answer(shadowOf(activity).getNextStartedActivity(), R.id.tv_handle_yes, "znx/agree");
    }
}
