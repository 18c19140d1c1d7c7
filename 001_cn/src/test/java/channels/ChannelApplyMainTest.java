package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.common.activity.MultipleChoiceActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelApplyMainActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelApplyMainManagerActivity;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The main-channel applications, from the my-channels tab's menu: the list, taking a listed channel off (long press on an
 * "04" row, confirmed) and opening one for editing, whose update sends its configuration back (a taken-off channel's renewal
 * goes on to payment); and a new application.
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
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        await(() -> server.last("yhpdxx/doZtpdpzXjcl") != null);
        assertEquals("YHPD3001", sent("yhpdxx/doZtpdpzXjcl").params.get("ocYhpdbm"));
        await(() -> "已下架".contentEquals(((TextView) Rows.row(list, 0).findViewById(R.id.tv_status)).getText()));

        User.tap(Rows.row(list, 1));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelApplyMainActivity.class.getName(), opened.getComponent().getClassName());

        // the taken-off channel (科学小实验, its own settings) is renewed with its browse mode changed in the chooser and a new
        // package, the rest of its configuration (its age range included) sent back; the renewal's order goes on to payment
        ChannelApplyMainActivity edit = Robolectric.buildActivity(ChannelApplyMainActivity.class, opened).setup().get();
        await(() -> "科学小实验".contentEquals(((TextView) edit.findViewById(R.id.tv_channel_name)).getText()));
        Ways.choose(edit, R.id.ll_browse_mode, 1, "大图模式");
        pick(edit, R.id.ll_package_choice, "{\"ocTcbm\":\"TC02\",\"vcTcmc\":\"高级套餐（两年）\"}");
        User.tap(edit.getTitleHeadFragment().getRightText());
        String body = sent("yhpdxx/doUpdateZtpdpz").body;
        assertTrue(body, body.contains("\"ocYhpdbm\":\"YHPD3002\"") && body.contains("\"ocNldfbm\":\"6-15\"")
                && body.contains("\"ocZybm\":\"jzyg\"") && body.contains("\"ocTcbm\":\"TC02\"") && body.contains("\"ocLlfs\":\"2\""));
        assertEquals("DD202612140001", sent("ddgl/findOrder").params.get("ocOrderbm"));
        await(() -> shadowOf(edit).peekNextStartedActivity() != null);
        Intent order = shadowOf(edit).getNextStartedActivity();
        assertEquals(KaxinPayModeActivity.class.getName(), order.getComponent().getClassName());
        KaxinPayModeActivity pay = Robolectric.buildActivity(KaxinPayModeActivity.class, order).setup().get();
        await(() -> "369.00元".contentEquals(((TextView) pay.findViewById(R.id.tv_PayMoney)).getText()));
    }

    /**
     * A new application from the channel screen's 更多 menu: browse mode, browse ids (家长 ticked on its row), age range (学龄前) and package
     * chosen, 提交 stays off until 允许展示 is ticked on its row, then sends the choices (yhpdxx/doSqZtpdxx).
     */
    @Test
    public void newApplicationIsSubmittedOnceShowingIsAllowed() throws IOException {
        Fixtures.inChannel("01", "FSKX");
        Fixtures.lead("ocSqztbz=1");
        Intent in = Fixtures.fromMenu(Fixtures.openChannel(), "申请主题频道", ChannelApplyMainActivity.class);
        ChannelApplyMainActivity a = Robolectric.buildActivity(ChannelApplyMainActivity.class, in).setup().get();
        await(() -> "亲子阅读".contentEquals(((TextView) a.findViewById(R.id.tv_channel_name)).getText()));
        View mode = a.findViewById(R.id.ll_browse_mode);
        assertEquals("浏览模式", ((TextView) mode.findViewById(R.id.tv_browse_mode_tips)).getText().toString());
        User.tap(mode);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", new DmModel("2", "大图模式")));
        tick(a, R.id.ll_browse_id, 1); // 家长
        tick(a, R.id.item_age_region, 0); // 学龄前
        pick(a, R.id.ll_package_choice, "{\"ocTcbm\":\"TC02\",\"vcTcmc\":\"高级套餐（两年）\"}");
        TextView submit = a.getTitleHeadFragment().getRightText();
        assertFalse(submit.isEnabled());
        assertEquals("提交申请", submit.getText().toString());

        View row = a.findViewById(R.id.ll_allow_show);
        assertEquals("允许展示", ((TextView) row.findViewById(R.id.cb_allow_show)).getText().toString());
        User.tap(row);
        User.tap(submit);
        String body = sent("yhpdxx/doSqZtpdxx").body;
        assertTrue(body, body.contains("\"ocLlfs\":\"2\"") && body.contains("\"ocZybm\":\"jz\"") && body.contains("\"ocTcbm\":\"TC02\"")
                && body.contains("\"ocNldfbm\":\"0-6\""));
    }

    /** Taps the row, ticks the choice at this position on its row and saves the choices. */
    private static void tick(Activity a, int row, int position) {
        User.tap(a.findViewById(row));
        Intent choices = shadowOf(a).getNextStartedActivityForResult().intent;
        MultipleChoiceActivity choice = Robolectric.buildActivity(MultipleChoiceActivity.class, choices).setup().get();
        User.tap(Rows.row(choice.findViewById(R.id.lv_list), position).findViewById(R.id.ll_choice_layout));
        User.tap(Ways.titleRight(choice));
        shadowOf(a).receiveResult(choices, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
    }

    /** Taps the row and answers its chooser with the picked data. */
    private static void pick(Activity a, int row, String data) {
        User.tap(a.findViewById(row));
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("data", data));
    }
}
