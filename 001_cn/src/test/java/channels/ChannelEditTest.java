package channels;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelEditActivity;
import testing.AppTest;

/**
 * J032: the channel editor lists the channel groups (plus the stored-channels entry) and the
 * user's channels of the first group; a channel can be deleted from there.
 */
public class ChannelEditTest extends AppTest {

    @Test
    public void listsGroupsAndDeletesAChannel() {
        signedIn();
        ChannelEditActivity activity = Robolectric.buildActivity(ChannelEditActivity.class).setup().get();
        ListView groups = activity.findViewById(R.id.lv_category);
        ListView channels = activity.findViewById(R.id.lv_channel);
        await(() -> groups.getAdapter().getCount() == 4 && channels.getAdapter().getCount() == 3);
        assertEquals("PDZ01", server.last("yhpdxx/pagedQueryYhpdxxRes").params.get("ocPdzbm"));
        assertEquals("PDZ01", server.last("yhpdxx/pagedQueryXtpdxx").params.get("ocPdzbm"));

        activity.requestHideChannel(0);
        await(() -> server.last("yhpdxx/doScYhpdxx") != null);
        assertEquals("YHPD1001", server.last("yhpdxx/doScYhpdxx").params.get("ocYhpdbm"));
    }
}
