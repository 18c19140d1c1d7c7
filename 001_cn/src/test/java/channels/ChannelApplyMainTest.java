package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelApplyMainActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelApplyMainManagerActivity;
import testing.AppTest;
import testing.Rows;
import testing.Ways;

/**
 * J033: the main-channel applications, from the my-channels tab's menu: the list, taking a listed channel off (long press on an
 * "04" row, confirmed) and opening one for editing, whose update sends its configuration back.
 */
public class ChannelApplyMainTest extends AppTest {

    @Test
    public void listedChannelIsTakenOffAndRowUpdated() {
        signedIn();
        Intent menu = Ways.fromChannelsTab("主题频道申请", ChannelApplyMainManagerActivity.class);
        ChannelApplyMainManagerActivity activity = Robolectric.buildActivity(ChannelApplyMainManagerActivity.class, menu).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_apply_main);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", sent("yhpdxx/pagedQueryZtpdpzByYhbm").params.get("page"));

        Rows.row(list, 0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm).performClick();
        await(() -> server.last("yhpdxx/doZtpdpzXjcl") != null);
        assertEquals("YHPD3001", sent("yhpdxx/doZtpdpzXjcl").params.get("ocYhpdbm"));
        await(() -> "已下架".contentEquals(((TextView) Rows.row(list, 0).findViewById(R.id.tv_status)).getText()));

        Rows.row(list, 1).performClick();
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelApplyMainActivity.class.getName(), opened.getComponent().getClassName());

        // the taken-off channel's configuration is sent back unchanged, its age range included
        server.answer("yhpdxx/queryZtpdpz", "{\"ocYhpdbm\":\"YHPD3002\",\"ocZt\":\"05\",\"ocLlfs\":\"1\",\"ocZybm\":\"jzyg\","
                + "\"ocTcbm\":\"TC01\",\"ocNldfbm\":\"6-15\",\"vcPdmc\":\"科学小实验\",\"vcPdtbwjlj\":\"\",\"vcTcmc\":\"基础套餐（一年）\","
                + "\"nlfdList\":[{\"ocDmbm\":\"6-15\",\"vcDmmc\":\"小学初中\"}],\"zyList\":[{\"ocDmbm\":\"jzyg\",\"vcDmmc\":\"教职员工\"}]}");
        server.answer("yhpdxx/doUpdateZtpdpz", "{\"ztpdpz\":{\"ocYhpdbm\":\"YHPD3002\",\"ocZt\":\"05\",\"ocOrderbm\":\"\"}}");
        ChannelApplyMainActivity edit = Robolectric.buildActivity(ChannelApplyMainActivity.class, opened).setup().get();
        await(() -> "科学小实验".contentEquals(((TextView) edit.findViewById(R.id.tv_channel_name)).getText()));
        edit.doRightImageClick();
        String body = sent("yhpdxx/doUpdateZtpdpz").body;
        assertTrue(body, body.contains("\"ocNldfbm\":\"6-15\"") && body.contains("\"ocZybm\":\"jzyg\""));
    }
}
