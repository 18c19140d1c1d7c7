package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletCzActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletCzqdActivity;
import testing.AppTest;

/**
 * J047: the channel wallet shows the balance of the current channel, opens the recharge page and,
 * with the wallet permission, the withdrawal list with the balance.
 */
public class ChannelWalletTest extends AppTest {

    private static ChannelWalletActivity open() {
        Intent intent = ChannelWalletActivity.newIntent(RuntimeEnvironment.getApplication(), "1");
        return Robolectric.buildActivity(ChannelWalletActivity.class, intent).setup().get();
    }

    @Test
    public void balanceShowsAndPagesOpen() {
        Fixtures.inChannel("01", "PDQB");
        ChannelWalletActivity activity = open();
        TextView balance = activity.findViewById(R.id.tvBalance);
        await(() -> "12.50元".contentEquals(balance.getText()));
        assertEquals("YHPD1001", sent("yhpdqb/queryYhpdQb").params.get("ocYhpdbm"));

        activity.findViewById(R.id.btnRecharge).performClick();
        assertEquals(ChannelWalletCzActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.llAction).performClick();
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelWalletCzqdActivity.class.getName(), withdraw.getComponent().getClassName());
        assertEquals("12.50", withdraw.getStringExtra("ye"));
    }

    /** Without the wallet permission the withdrawal entry is disabled. */
    @Test
    public void withdrawalNeedsPermission() {
        Fixtures.inChannel("03", "FSKX");
        ChannelWalletActivity activity = open();
        assertFalse(activity.findViewById(R.id.llAction).isEnabled());
    }
}
