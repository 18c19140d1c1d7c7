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
import cn.lanrinix.kx.mychannel.activity.hongbao.JuHuiXuanVipQuanYiTakeActivity;
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;
import cn.lanrinix.kx.zlty.activity.vip.MyVipQuanYiTakeActivity;

/**
 * A "聚惠选" event with take conditions lists them (cptg/queryHdxxFltj); taking one with a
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

    /**
     * The system message 聚惠选权益 opens its event (a member right, category "05"); 参与 on a condition
     * lists the rights of its group (cptg/queryHdHykQyz, hyk/queryUserHykQys), and 下一步 with one picked opens
     * its take screen with its price.
     */
    @Test
    public void memberRightTakeScreenShowsItsPrice() {
        signedIn();
        Intent opened = Ways.systemMessage(11, 10, "活动详情");
        JuHuiXuanEventDetailActivity event = Robolectric.buildActivity(JuHuiXuanEventDetailActivity.class, opened).setup().get();
        RecyclerView conditions = first(event, RecyclerView.class);
        await(() -> conditions.getAdapter().getItemCount() == 2);
        User.tap(Rows.row(conditions, 0));
        await(() -> shadowOf(event).peekNextStartedActivity() != null);
        Intent toRights = shadowOf(event).getNextStartedActivity();
        assertEquals(JuHuiXuanVipQuanYiTakeActivity.class.getName(), toRights.getComponent().getClassName());
        JuHuiXuanVipQuanYiTakeActivity rights = Robolectric.buildActivity(JuHuiXuanVipQuanYiTakeActivity.class, toRights).setup().get();
        RecyclerView list = rights.findViewById(R.id.recycler_list);
        await(() -> list.getAdapter().getItemCount() == 2);
        User.tap(Rows.row(list, 0));
        User.tap(Ways.titleRight(rights));
        MyVipQuanYiTakeActivity take = Robolectric.buildActivity(MyVipQuanYiTakeActivity.class,
                shadowOf(rights).getNextStartedActivity()).setup().get();
        User.see(withText(take.findViewById(android.R.id.content), "商品售价：￥39.00"));
    }
}
