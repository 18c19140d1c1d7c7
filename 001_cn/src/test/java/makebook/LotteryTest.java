/*
 * Opens the lottery screen for event HD4001 in the fixture channel and waits until both the prize
 * list and the event details have been requested. It then taps the header twice with a pause
 * between the taps. Finally it checks that the draw request carries the event and channel codes
 * and that the caption names the prize won.
 */
package makebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelChouJiangActivity;
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean;
import testing.AppTest;
import testing.User;

/**
 * A lottery event shows its prizes (cptg/queryHdxxJppzs) and the draws left; the first tap
 * starts the wheel, the next one draws (cptg/doCjhdLqcl) and shows the prize won.
 */
public class LotteryTest extends AppTest {

    @Test
    public void drawWinsAPrize() throws InterruptedException {
        Fixtures.signedInWithChannel();
        JuHuiXuanBean bean = JsonUtils.fromJson("{\"ocHdbm\":\"HD4001\",\"ocHdlb\":\"04\",\"ocSlbm\":\"SL4001\","
                + "\"ocFxhbbm\":\"FX4001\",\"type\":\"1\"}", JuHuiXuanBean.class);
        Intent intent = ChannelChouJiangActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), bean, Fixtures.CHANNEL);
        ChannelChouJiangActivity activity = Robolectric.buildActivity(ChannelChouJiangActivity.class, intent).setup().get();
        // Both loads must finish before tapping, so the wheel is drawn from a loaded prize list.
        await(() -> server.last("cptg/queryHdxxJppzs") != null && server.last("cptg/queryYcyHdxxDetails") != null);
        assertEquals("HD4001", sent("cptg/queryHdxxJppzs").params.get("ocHdbm"));

        User.tap(activity.findViewById(R.id.header_layout));
        // This real pause separates the tap that starts the wheel from the tap that draws.
        Thread.sleep(600);
        User.tap(activity.findViewById(R.id.header_layout));
        await(() -> server.last("cptg/doCjhdLqcl") != null);
        assertEquals("HD4001", sent("cptg/doCjhdLqcl").params.get("ocHdbm"));
        assertEquals(Fixtures.CHANNEL, sent("cptg/doCjhdLqcl").params.get("ocYhpdbm"));
        TextView result = activity.findViewById(R.id.caption_text);
        // The caption changes only after the draw answer arrives, so it is awaited before the
        // final check.
        await(() -> result.getText().toString().contains("二等奖"));
        assertTrue(result.getText().toString().contains("二等奖"));
    }
}
