package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelSettingActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletCzActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletCzqdActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelWalletSettingActivity;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * The channel wallet (channel screen, 更多, 设置, 群主钱包) shows the balance of the current
 * channel; a recharge takes the typed amount, and, with the wallet permission, the withdrawal list
 * opens with the balance; the owner sets the wallet's limits.
 */
public class ChannelWalletTest extends AppTest {

    /**
     * Returns a wallet screen already set up, so the balance request has been sent but its answer
     * may still be pending.
     */
    private static ChannelWalletActivity open() {
        ChannelSettingActivity settings = Robolectric.buildActivity(ChannelSettingActivity.class,
                Fixtures.fromMenu(Fixtures.openChannel(), "设置", ChannelSettingActivity.class)).setup().get();
        TextView nickname = settings.findViewById(R.id.nicknameTxt);
        // The nickname appears only once the settings screen's data has loaded; tapping the wallet
        // row earlier could act on an unfilled screen.
        await(() -> "王老师".contentEquals(nickname.getText()));
        User.tap(settings.findViewById(R.id.set_owner_wallet));
        Intent wallet = shadowOf(settings).getNextStartedActivity();
        assertEquals(ChannelWalletActivity.class.getName(), wallet.getComponent().getClassName());
        // Building from the captured intent keeps whatever extras the settings screen put on it.
        return Robolectric.buildActivity(ChannelWalletActivity.class, wallet).setup().get();
    }

    @Test
    public void balanceShowsAndPagesOpen() {
        // Role "01" with the PDQB permission, the case where the withdrawal entry is usable.
        Fixtures.inChannel("01", "PDQB");
        ChannelWalletActivity activity = open();
        TextView balance = activity.findViewById(R.id.tvBalance);
        // The balance comes back from the server and is shown with a 元 suffix, so the test waits
        // rather than reading it at once.
        await(() -> "12.50元".contentEquals(balance.getText()));
        assertEquals("YHPD1001", sent("yhpdqb/queryYhpdQb").params.get("ocYhpdbm"));

        User.tap(activity.findViewById(R.id.btnRecharge));
        Intent recharge = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelWalletCzActivity.class.getName(), recharge.getComponent().getClassName());
        ChannelWalletCzActivity cz = Robolectric.buildActivity(ChannelWalletCzActivity.class, recharge).setup().get();
        // The recharge button stays disabled until an amount is typed; typing "20" enables it.
        assertFalse(cz.findViewById(R.id.buttonRecharge).isEnabled());
        User.type(cz.findViewById(R.id.editTextAmount), "20");
        assertTrue(cz.findViewById(R.id.buttonRecharge).isEnabled());
        User.tap(cz.findViewById(R.id.buttonRecharge));
        // The request goes out only after the confirmation dialog's confirm button is tapped.
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        String body = sent("yhpdqb/doYhpdQbcz").body;
        // The body is JSON; the amount travels as the string "20" with the channel code beside it.
        assertTrue(body, body.contains("\"vcCzze\":\"20\"") && body.contains("\"ocYhpdbm\":\"YHPD1001\""));

        User.tap(activity.findViewById(R.id.llAction));
        Intent withdraw = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelWalletCzqdActivity.class.getName(), withdraw.getComponent().getClassName());
        // The withdrawal list gets the bare balance "12.50" as extra "ye", without the 元 suffix.
        assertEquals("12.50", withdraw.getStringExtra("ye"));
        ChannelWalletCzqdActivity list = Robolectric.buildActivity(ChannelWalletCzqdActivity.class, withdraw).setup().get();
        assertEquals("12.50", ((TextView) list.findViewById(R.id.textViewYe)).getText().toString());
        assertEquals("100.00", ((TextView) list.findViewById(R.id.textViewZe)).getText().toString());
    }

    /** Without the wallet permission the withdrawal entry is disabled. */
    @Test
    public void withdrawalNeedsPermission() {
        // Role "03" holding only FSKX, so the PDQB wallet permission is absent.
        Fixtures.inChannel("03", "FSKX");
        // Built directly from newIntent, skipping the menu path, since only the entry's enabled
        // state is checked.
        Intent intent = ChannelWalletActivity.newIntent(RuntimeEnvironment.getApplication(), "1");
        ChannelWalletActivity activity = Robolectric.buildActivity(ChannelWalletActivity.class, intent).setup().get();
        assertFalse(activity.findViewById(R.id.llAction).isEnabled());
    }

    /** The wallet's settings (its title's button): a tap on the 打赏 row takes that use off, and 保存 sends the 付费 limits alone. */
    @Test
    public void limitsAreSetRowByRow() {
        Fixtures.inChannel("01", "PDQB");
        ChannelWalletActivity wallet = open();
        User.tap(Ways.titleRight(wallet));
        Intent intent = shadowOf(wallet).getNextStartedActivity();
        assertEquals(ChannelWalletSettingActivity.class.getName(), intent.getComponent().getClassName());
        ChannelWalletSettingActivity settings = Robolectric.buildActivity(ChannelWalletSettingActivity.class, intent).setup().get();
        CheckBox reward = settings.findViewById(R.id.cb_reward);
        // The checkbox turns checked once the stored limits arrive; until then its state says
        // nothing.
        await(reward::isChecked); // the stored limits of both uses
        User.tap(settings.findViewById(R.id.row_customer_reward));
        assertFalse(reward.isChecked());
        User.tap(Ways.titleRight(settings));
        String body = sent("yhpdqb/doYhpdQbsz").body;
        // After 打赏 is unchecked, only the "01" use stays in the saved body, and the "02" entry is
        // left out.
        assertTrue(body, body.contains("\"ocSysj\":\"01\"") && !body.contains("\"ocSysj\":\"02\""));
    }
}
