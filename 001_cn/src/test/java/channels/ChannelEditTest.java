package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.manager.activity.ChannelDeleteActivity;
import cn.lanrinix.kx.manager.activity.ChannelGroupActivity;
import cn.lanrinix.kx.manager.activity.ChannelManageActivity;
import cn.lanrinix.kx.manager.activity.ChannelSystemActivity;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * From "我的事件谱" (tab 1's left title button) into a channel group, a channel is renamed and
 * one is added from a system template; on the stored-channels screen a channel is deleted.
 */
public class ChannelEditTest extends AppTest {

    /** Types the name into the channel dialog that is showing and presses its button ("确　认", "添　加"). */
    private static void saveWithName(String name) {
        Dialog edit = Fixtures.shownDialogWith(R.id.et_pdmc);
        User.type(edit.findViewById(R.id.et_pdmc), name);
        User.tap(edit.findViewById(R.id.tv_clr3));
    }

    /** The channel-manage screen's middle cover (兴趣班与社团), tapped, opens its group with its three channels. */
    private static ChannelGroupActivity openGroup() {
        Fixtures.signedInWithProfile();
        Intent manageIntent = new Intent(RuntimeEnvironment.getApplication(), ChannelManageActivity.class);
        ChannelManageActivity manage = Robolectric.buildActivity(ChannelManageActivity.class, manageIntent).setup().get();
        RecyclerView covers = manage.findViewById(R.id.rv_channel_center);
        await(() -> covers.getAdapter() != null && covers.getAdapter().getItemCount() == 1);
        assertEquals("兴趣班与社团", ((TextView) manage.findViewById(R.id.tv_desc_center)).getText().toString());

        // the cover in the middle is selected; a tap on it opens its group
        User.tap(Rows.row(covers, 0));
        Intent opened = shadowOf(manage).getNextStartedActivity();
        ChannelGroupActivity group = Robolectric.buildActivity(ChannelGroupActivity.class, opened).setup().get();
        RecyclerView channels = group.findViewById(R.id.recyclerview);
        await(() -> channels.getAdapter() != null && channels.getAdapter().getItemCount() == 3);
        return group;
    }

    @Test
    public void channelIsRenamedAndAddedInItsGroup() {
        ChannelGroupActivity group = openGroup();
        RecyclerView channels = group.findViewById(R.id.recyclerview);
        assertEquals("PDZ02", sent("yhpdxx/pagedQueryYhpdxxRes").params.get("ocPdzbm"));

        // edit: a row opens "修改个性化内容" with the channel's settings; "确　认" sends the new name
        server.clearCalls();
        User.tap(Rows.row(channels, 0));
        saveWithName("二班家长群");
        await(() -> server.last("yhpdxx/doSaveYhpdxxSingle") != null && server.last("yhpdxx/pagedQueryYhpdxxRes") != null);
        Map<String, String> saved = sent("yhpdxx/doSaveYhpdxxSingle").params;
        assertEquals("YHPD1001", saved.get("ocYhpdbm"));
        assertEquals("PDZ02", saved.get("ocPdzbm"));
        assertEquals("二班家长群", saved.get("vcPdmc"));
        assertEquals("0", saved.get("ocXgtxbz"));

        // create: the right title button lists the group's system templates; "添　加", then "确　认"
        User.tap(Ways.titleRight(group));
        ChannelSystemActivity system = Robolectric.buildActivity(ChannelSystemActivity.class,
                shadowOf(group).getNextStartedActivityForResult().intent).setup().get();
        RecyclerView templates = system.findViewById(R.id.recyclerview);
        await(() -> templates.getAdapter() != null && templates.getAdapter().getItemCount() > 0);
        User.tap(Rows.row(templates, 0));
        User.tap(Fixtures.shownDialogWith(R.id.tv_clr3).findViewById(R.id.tv_clr3));
        server.clearCalls();
        saveWithName("班级通知");
        await(() -> server.last("yhpdxx/doSaveYhpdxxSingle") != null && system.isFinishing());
        saved = sent("yhpdxx/doSaveYhpdxxSingle").params;
        assertEquals("XTPD01", saved.get("ocPdbm"));
        assertEquals("PDZ02", saved.get("ocPdzbm"));
        assertEquals("班级通知", saved.get("vcPdmc"));
        assertEquals(Activity.RESULT_OK, shadowOf(system).getResultCode());
    }

    /** A picture picked while editing one channel of the group is not sent when the next one is saved. */
    @Test
    public void pictureStaysWithTheChannelItWasPickedFor() throws IOException {
        ChannelGroupActivity group = openGroup();
        RecyclerView channels = group.findViewById(R.id.recyclerview);
        User.tap(Rows.row(channels, 0));
        User.tap(Fixtures.shownDialogWith(R.id.layout_clr7).findViewById(R.id.layout_clr7));
        Intent pick = shadowOf(group).getNextStartedActivityForResult().intent;
        shadowOf(group).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ktPath", Fixtures.picture("icon.png").getPath()));
        server.clearCalls();
        saveWithName("二班家长群");
        await(() -> server.last("yhpdxx/doSaveYhpdxxSingle") != null && server.last("yhpdxx/pagedQueryYhpdxxRes") != null);
        assertEquals("1", sent("yhpdxx/doSaveYhpdxxSingle").params.get("ocXgtxbz"));

        server.clearCalls();
        User.tap(Rows.row(channels, 1));
        saveWithName("三班家长群");
        await(() -> server.last("yhpdxx/doSaveYhpdxxSingle") != null);
        assertEquals("0", sent("yhpdxx/doSaveYhpdxxSingle").params.get("ocXgtxbz"));
    }

    /** Long press on a channel in the my-channels tab, 修改, its picture tapped and a new one picked; 确　认 uploads it. */
    @Test
    public void channelIconIsChanged() throws IOException {
        signedIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Rows.listRow(Fixtures.myChannels(main), 1).findViewById(R.id.content_view).performLongClick();
        Dialog info = Fixtures.shownDialogWith(R.id.layout_clr7);
        User.tap(info.findViewById(R.id.tv_qzdq));
        User.tap(info.findViewById(R.id.layout_clr7));
        Intent pick = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(ImageShowActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(main).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("ktPath", Fixtures.picture("icon.png").getPath()));

        User.tap(info.findViewById(R.id.tv_clr3));
        await(() -> server.last("yhpdxx/doSaveYhpdxxSingle") != null);
        StubServer.Call saved = sent("yhpdxx/doSaveYhpdxxSingle");
        assertEquals("YHPD1001", saved.params.get("ocYhpdbm"));
        assertEquals("1", saved.params.get("ocXgtxbz"));
        assertTrue(saved.files.toString(), saved.files.stream().anyMatch(f -> f.startsWith("kt=")));
    }

    /** A stored channel's row shows its info with the card count; "删除本频道", confirmed, deletes it. */
    @Test
    public void storedChannelIsDeleted() {
        signedIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelDeleteActivity.class);
        ChannelDeleteActivity activity = Robolectric.buildActivity(ChannelDeleteActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_list);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);

        User.tap(Rows.row(list, 0));
        Dialog info = Fixtures.shownDialogWith(R.id.tv_pdsl);
        await(() -> server.last("byj/queryByjSkxxGxJcdbCount") != null
                && "0".contentEquals(((TextView) info.findViewById(R.id.tv_pdsl)).getText()));
        assertEquals("YHPD1009", sent("byj/queryByjSkxxGxJcdbCount").params.get("ocSsbkbm"));
        assertEquals("去年的夏令营", ((EditText) info.findViewById(R.id.et_pdmc)).getText().toString());

        server.clearCalls();
        server.answer("yhpdxx/pagedQueryYhpdxxYsn", "[]");
        User.tap(info.findViewById(R.id.tv_clr3));
        User.tap(Fixtures.shownDialogWith(R.id.tv_confirm).findViewById(R.id.tv_confirm));
        await(() -> server.last("yhpdxx/doScYhpdxx") != null && list.getAdapter().getItemCount() == 0);
        assertEquals("YHPD1009", sent("yhpdxx/doScYhpdxx").params.get("ocYhpdbm"));
        assertTrue(!info.isShowing());
    }
}
