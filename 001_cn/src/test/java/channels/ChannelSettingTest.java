package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import app.helper.AppStorage;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSettingActivity;
import testing.AppTest;

/**
 * J040: the channel settings page shows the user's settings in the channel; the wallet entries
 * follow the role's permissions.
 */
public class ChannelSettingTest extends AppTest {

    /**
     * Opened from the channel screen's menu ("设置"); the owner's role has both wallet permissions
     * (PDQB, JCQB), so both wallet entries show.
     */
    @Test
    public void settingsShowAndWalletFollowsPermission() {
        signedIn();
        ChannelKxlistActivity channel = Fixtures.openChannel();
        // the menu is used once the channel and its stored configuration are loaded
        await(() -> channel.getCurrentLead() != null && AppStorage.getDbString(channel, Fixtures.PD) != null);
        channel.showMemberCount();
        Intent intent = shadowOf(channel).getNextStartedActivity();
        assertEquals(ChannelSettingActivity.class.getName(), intent.getComponent().getClassName());
        ChannelSettingActivity activity = Robolectric.buildActivity(ChannelSettingActivity.class, intent).setup().get();
        TextView nickname = activity.findViewById(R.id.nicknameTxt);
        await(() -> "王老师".contentEquals(nickname.getText()));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdSzxx").params.get("ocYhpdbm"));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhszxxs").params.get("ocYhpdbm"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_widget_self_wallet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_owner_wallet).getVisibility());
    }

    /** Without the wallet permission the channel wallet entry stays hidden. */
    @Test
    public void memberWithoutWalletPermissionSeesNoWallet() {
        Fixtures.inChannel("03", "FSKX");
        ChannelSettingActivity activity = Robolectric.buildActivity(ChannelSettingActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.nicknameTxt);
        await(() -> "王老师".contentEquals(nickname.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.set_widget_self_wallet).getVisibility());
    }
}
