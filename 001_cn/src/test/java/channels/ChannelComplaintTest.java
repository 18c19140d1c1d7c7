package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelTsActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * A complaint about a member: the checked complaint type and the member picked from the
 * roster go to the server with the channel code, and the page closes.
 */
public class ChannelComplaintTest extends AppTest {

    @Test
    public void complaintAboutMemberIsSent() {
        Fixtures.inChannel("03", "FSKX");
        ChannelTsActivity activity = Robolectric.buildActivity(ChannelTsActivity.class).setup().get();
        ListView types = activity.findViewById(R.id.list_view);
        await(() -> types.getAdapter().getCount() == 3 && server.last("yhpdxx/queryYhpdCyxx") != null);

        shadowOf(activity).callOnActivityResult(1, Activity.RESULT_OK, new Intent().putExtra("pos", 1));
        assertEquals("小明妈妈", ((TextView) activity.findViewById(R.id.channel_text)).getText().toString());
        User.tap(Rows.listRow(types, 1));
        ShadowLooper.idleMainLooper(); // 提交 turns on once a type is checked and a member picked

        User.tap(Ways.titleRight(activity));
        await(() -> server.last("yhpdxx/addTsxx") != null);
        String body = sent("yhpdxx/addTsxx").body;
        assertTrue(body, body.contains("\"ocTsbm\":\"U20230002\"") && body.contains("TS02") && !body.contains("TS01"));
        assertTrue(body, body.contains("\"ocYhpdbm\":\"YHPD1001\""));
        await(activity::isFinishing);
    }
}
