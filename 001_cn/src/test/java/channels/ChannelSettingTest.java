package channels;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelSettingActivity;
import testing.AppTest;

/**
 * J040: the channel settings page, from the channel screen's 更多 menu (设置), shows the user's
 * settings in the channel; the wallet entries follow the permissions of the user's role.
 */
public class ChannelSettingTest extends AppTest {

    private static ChannelSettingActivity open() {
        return Robolectric.buildActivity(ChannelSettingActivity.class,
                Fixtures.fromMenu(Fixtures.openChannel(), "设置", ChannelSettingActivity.class)).setup().get();
    }

    @Test
    public void settingsShowAndWalletFollowsPermission() {
        Fixtures.inChannel("01", "PDQB");
        ChannelSettingActivity activity = open();
        TextView nickname = activity.findViewById(R.id.nicknameTxt);
        await(() -> "王老师".contentEquals(nickname.getText()));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdSzxx").params.get("ocYhpdbm"));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhszxxs").params.get("ocYhpdbm"));
        // the owner's permissions in the channel's configuration hold both wallets
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_widget_self_wallet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_owner_wallet).getVisibility());
    }

    /** A member ("03") has no wallet permission in the configuration: the channel wallet entry stays hidden. */
    @Test
    public void memberWithoutWalletPermissionSeesNoWallet() throws IOException {
        Fixtures.inChannel("03", "FSKX");
        Fixtures.lead("ocYhlx=03");
        ChannelSettingActivity activity = open();
        TextView nickname = activity.findViewById(R.id.nicknameTxt);
        await(() -> "王老师".contentEquals(nickname.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.set_widget_self_wallet).getVisibility());
    }
}
