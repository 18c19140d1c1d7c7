/*
 * Drives the card-group manager as a user reaches it from the channel screen, then checks the
 * first load, the add, the reload and the result code. Fixture state puts the user in a channel,
 * and the activity is built from the intent that the menu entry would start. Each wait polls the
 * stub server's recorded calls rather than sleeping.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKaxinGroupManagerActivity;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * The channel's card groups (the channel screen's 更多 menu, 分组): listed, a new group added through the name dialog (sent as
 * JSON with the channel code), the list reloaded, and the caller told that something changed.
 */
public class ChannelGroupTagsTest extends AppTest {

    @Test
    public void groupIsAdded() throws IOException {
        Fixtures.inChannel("01", "FSKX");
        Fixtures.lead("ocPdzyfsbz=1");
        Intent intent = Fixtures.fromMenu(Fixtures.openChannel(), "分组", ChannelKaxinGroupManagerActivity.class);
        ChannelKaxinGroupManagerActivity activity = Robolectric.buildActivity(ChannelKaxinGroupManagerActivity.class, intent).setup().get();
        RecyclerView groups = activity.findViewById(R.id.recycler_list);
        // Waiting for exactly two rows shows that the first group query has been answered and
        // bound before the channel code it sent is checked.
        await(() -> groups.getAdapter() != null && groups.getAdapter().getItemCount() == 2);
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdKxGroups").params.get("ocYhpdbm"));

        User.tap(Ways.titleRight(activity));
        Dialog dialog = ShadowDialog.getLatestDialog();
        User.type(dialog.findViewById(R.id.text), "周末活动");
        // Cleared so the wait below is met only by a query that the add triggers; otherwise the
        // first load's queryYhpdKxGroups call would satisfy it at once.
        server.clearCalls();
        User.tap(dialog.findViewById(R.id.confirm));
        // Both calls are awaited together, so the test proves that the add is followed by a reload
        // of the list.
        await(() -> server.last("yhpdxx/addYhpdKxGroup") != null && server.last("yhpdxx/queryYhpdKxGroups") != null);
        String body = sent("yhpdxx/addYhpdKxGroup").body;
        // The body is the assertion message, so a failure shows the whole JSON if the name or the
        // channel code is missing.
        assertTrue(body, body.contains("周末活动") && body.contains("YHPD1001"));

        activity.onBackPressed();
        // Backing out after an add must leave RESULT_OK, the signal the caller gets that its
        // groups changed.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }
}
