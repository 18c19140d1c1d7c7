/*
 * Builds the reward screen directly from an intent holding the recipient's name and the card code,
 * then follows a preset tap through the order request to the payment page. The test waits on the
 * recorded order call and then on the started activity, in that order, because the payment page
 * opens only after the order step.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxRewardActivity;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import testing.AppTest;
import testing.User;

/**
 * Rewarding a card: a preset amount fills the field, the reward order is made for the card
 * and amount, and the payment page opens with the order.
 */
public class ChannelRewardTest extends AppTest {

    @Test
    public void presetRewardMakesOrderAndOpensPayment() {
        Fixtures.inChannel("03", "FSKX");
        Intent intent = ChannelKxRewardActivity.newIntent(RuntimeEnvironment.getApplication(), "王老师", "BYJ1001");
        ChannelKxRewardActivity activity = Robolectric.buildActivity(ChannelKxRewardActivity.class, intent).setup().get();
        EditText money = activity.findViewById(R.id.et_money);
        // The field already holds 1 before any tap, so the next assert proves that the preset
        // replaces the amount rather than filling an empty field.
        assertEquals("1", money.getText().toString());

        User.tap(activity.findViewById(R.id.rbtn_5rmb));
        assertEquals("5", money.getText().toString());
        User.tap(activity.findViewById(R.id.btn_qr));
        await(() -> server.last("byj/genDsclOrder") != null);
        // The order carries the card code passed in the intent and the preset amount as the string
        // "5".
        assertEquals("BYJ1001", sent("byj/genDsclOrder").params.get("ocByjslbm"));
        assertEquals("5", sent("byj/genDsclOrder").params.get("nDsje"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(KaxinPayModeActivity.class.getName(), pay.getComponent().getClassName());
        // The payment page must receive the order code produced by the order step, together with
        // the same amount the order was made for.
        assertEquals("DS2023120101", pay.getStringExtra("orderCode"));
        assertEquals("5", pay.getStringExtra("money"));
    }
}
