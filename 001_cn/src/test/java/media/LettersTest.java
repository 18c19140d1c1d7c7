/*
 * Builds the letters screen directly and waits for znx/query to fill its list. The first test then
 * checks two server calls, marking read and deleting, by searching each request body for JSON
 * fragments instead of parsing it. The reply test fills the text and title, ticks the anonymous
 * box and sends. It expects the screen to be finishing and the request to exist at once, with no
 * wait.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZnxDetailsActivity;
import cn.lanrinix.kx.zlty.activity.ZnxMainActivity;
import cn.lanrinix.kx.zlty.activity.ZnxReplyActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * The in-site letters (站内信) come from znx/query; opening an unread letter shows it and
 * marks it read on the server (znx/upadte); a deleted letter (znx/delete) leaves the list; a reply
 * is sent (znx/add). Nothing in the app starts the letters or the reply screen, so the tests do.
 */
public class LettersTest extends AppTest {

    @Test
    public void lettersAreListedReadAndDeleted() {
        ZnxMainActivity activity = Robolectric.buildActivity(ZnxMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_znx);
        // The adapter can still be null before the first answer arrives; the canned answer yields
        // 11 letters.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        // The same lx "1" is expected to come back later inside the delete body.
        assertEquals("1", sent("znx/query").params.get("lx"));

        // Row 0 is expected to be the unread ZNX0001, so a single tap both starts the details
        // screen and sends the read mark.
        User.tap(Rows.row(list, 0).findViewById(R.id.layout_item));

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZnxDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The read mark is sent after the details screen starts, so it is awaited rather than read
        // straight away.
        await(() -> server.last("znx/upadte") != null);
        String body = sent("znx/upadte").body;
        assertTrue(body, body.contains("\"ocZnxbm\":\"ZNX0001\"") && body.contains("\"ocYdbz\":\"1\""));

        // Row 1 here is ZNX0002; deleting it takes the count from 11 to 10.
        User.tap(list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.button_delete));
        await(() -> list.getAdapter().getItemCount() == 10);
        body = sent("znx/delete").body;
        assertTrue(body, body.contains("\"ocZnxbm\":\"ZNX0002\"") && body.contains("\"lx\":\"1\""));
    }

    @Test
    public void anonymousReplyIsSent() {
        Intent in = new Intent(RuntimeEnvironment.getApplication(), ZnxReplyActivity.class)
                .putExtra("NAME", "李晓明").putExtra("YHBM", "U0102");
        ZnxReplyActivity reply = Robolectric.buildActivity(ZnxReplyActivity.class, in).setup().get();
        User.type(reply.findViewById(R.id.et_rq_zn), "周六下午见");
        User.type(reply.findViewById(R.id.et_rq_bt), "回复：聚会");
        // Ticking this box is what makes ocNmbz "1" in the sent body.
        User.tap(reply.findViewById(R.id.check_rq_nm));
        User.tap(reply.findViewById(R.id.bt_rq_send));

        // Sending finishes the screen in the same click, so the request is already recorded when
        // the body is read.
        assertTrue(reply.isFinishing());
        String body = sent("znx/add").body;
        for (String field : new String[]{"\"vcXjnr\":\"周六下午见\"", "\"vcXjbt\":\"回复：聚会\"",
                "\"ocJsyhbm\":\"U0102\"", "\"vcJsyhmc\":\"李晓明\"", "\"ocNmbz\":\"1\""}) {
            assertTrue(body, body.contains(field));
        }
    }
}
