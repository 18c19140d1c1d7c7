package channels;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelSettingActivity;
import testing.AppTest;

/**
 * J040: the channel settings page shows the user's settings in the channel; the wallet entries
 * follow the role's permissions.
 */
public class ChannelSettingTest extends AppTest {

    @Test
    public void settingsShowAndWalletFollowsPermission() {
        Fixtures.inChannel("01", "PDQB");
        ChannelSettingActivity activity = Robolectric.buildActivity(ChannelSettingActivity.class).setup().get();
        TextView nickname = activity.findViewById(R.id.nicknameTxt);
        await(() -> "王老师".contentEquals(nickname.getText()));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdSzxx").params.get("ocYhpdbm"));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhszxxs").params.get("ocYhpdbm"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_widget_self_wallet).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.set_owner_wallet).getVisibility());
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
