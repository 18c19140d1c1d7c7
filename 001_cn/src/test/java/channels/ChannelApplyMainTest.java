package channels;

import static org.junit.Assert.assertEquals;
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
 * "04" row, confirmed) and opening one for editing.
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
    }
}
