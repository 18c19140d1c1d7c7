package channels;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.manager.activity.ChannelDeleteActivity;
import cn.lanrinix.kx.manager.activity.ChannelGroupActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * Channel groups (store a channel of a group) and stored channels (take one out again).
 */
public class ChannelManageTest extends AppTest {

    /** A group lists its channels; "store" on a row sends that channel and reloads the group. */
    @Test
    public void groupChannelIsStored() {
        signedIn();
        Intent intent = ChannelGroupActivity.newIntent(RuntimeEnvironment.getApplication(), "PDZ01");
        ChannelGroupActivity activity = Robolectric.buildActivity(ChannelGroupActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerview);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("PDZ01", sent("yhpdxx/pagedQueryYhpdxxRes").params.get("ocPdzbm"));

        server.clearCalls();
        User.tap(Rows.row(list, 0).findViewById(R.id.tv_action));
        await(() -> server.last("yhpdxx/doSnYhpdxx") != null && server.last("yhpdxx/pagedQueryYhpdxxRes") != null);
        assertEquals("YHPD1001", sent("yhpdxx/doSnYhpdxx").params.get("ocYhpdbm"));
    }

    /** The stored channels list; taking one out sends its code and reloads the list. */
    @Test
    public void storedChannelIsTakenOut() {
        signedIn();
        ChannelDeleteActivity activity = Robolectric.buildActivity(ChannelDeleteActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        server.clearCalls();
        User.tap(Rows.row(list, 0).findViewById(R.id.tv_action));
        await(() -> server.last("yhpdxx/doQxsnYhpdxx") != null && server.last("yhpdxx/pagedQueryYhpdxxYsn") != null);
        assertEquals("YHPD1009", sent("yhpdxx/doQxsnYhpdxx").params.get("ocYhpdbm"));
    }
}
