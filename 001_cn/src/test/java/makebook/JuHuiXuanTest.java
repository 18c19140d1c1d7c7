package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.hongbao.JuHuiXuanEventDetailActivity;
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * J076: a "聚惠选" event with take conditions lists them (cptg/queryHdxxFltj); taking one with a
 * coupon event asks for the coupon under that condition (cptg/doLqHdHbxx).
 */
public class JuHuiXuanTest extends AppTest {

    @Test
    public void couponIsTakenUnderTheChosenCondition() {
        Fixtures.signedInWithChannel();
        // Its caller, the share-event router, runs in an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        JuHuiXuanBean bean = JsonUtils.fromJson("{\"ocHdbm\":\"HD4001\",\"ocHdlb\":\"01\",\"ocTjszbs\":\"1\","
                + "\"ocYhcybz\":\"0\",\"type\":\"1\",\"ocSlbm\":\"SL4001\",\"vcMc\":\"开学季特惠\"}", JuHuiXuanBean.class);
        JuHuiXuanEventDetailActivity.Launcher.start(host, bean, Fixtures.CHANNEL);
        Intent intent = shadowOf(host).getNextStartedActivity();

        JuHuiXuanEventDetailActivity activity = Robolectric.buildActivity(JuHuiXuanEventDetailActivity.class, intent).setup().get();
        RecyclerView conditions = first(activity.findViewById(android.R.id.content), RecyclerView.class);
        await(() -> conditions.getAdapter().getItemCount() == 2);
        assertEquals("HD4001", sent("cptg/queryHdxxFltj").params.get("ocHdbm"));

        User.tap(Rows.row(conditions, 0));
        await(() -> server.last("cptg/doLqHdHbxx") != null);
        assertEquals("TJ01", sent("cptg/doLqHdHbxx").params.get("ocTjdm"));
        assertEquals("SL4001", sent("cptg/doLqHdHbxx").params.get("ocSlbm"));
        // Taken and sent: the user is told to find the coupon in the reward account.
        await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
    }
}
