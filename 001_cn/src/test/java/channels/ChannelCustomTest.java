package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelCustomActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelCustomReadSettingActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelImportKxActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelPackageSelectActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSourceSettingActivity;
import cn.lanrinix.kx.mychannel.bean.PdpzSypdtc;
import server.StubServer;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * The channel's sources; editing a sub-channel of a subscription channel: the stored values and the reading choice
 * made through the row 阅读设置 go back up as the channel's JSON, under the parent channel, with no
 * new picture; 套餐选择's 自定义套餐 is priced and given back in whole numbers.
 */
public class ChannelCustomTest extends AppTest {

    @Test
    public void subChannelChangesAreSaved() {
        Fixtures.inChannel("01", "FSKX");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChannelCustomActivity.class)
                .putExtra("ocSypdbm", "YHPD1001")
                .putExtra("isAllowChange", true)
                .putExtra("zpdxx", "{\"ocYhpdbm\":\"SYZ1001\",\"ocPdbm\":\"SYLX01\",\"vcPdmc\":\"一年级晨读打卡\",\"nCysl\":30,"
                        + "\"nFy\":\"\",\"nFymin\":\"\",\"nYdsj\":60,\"ocYdlx\":\"0\",\"vcPdtbwjlj\":\"kx/sy.png\",\"vcNrzt\":\"欢迎报名\","
                        + "\"ocJlwdbz\":\"0\",\"dtKssj\":1701392400000,\"dtJssj\":1704070800000}");
        ChannelCustomActivity activity = Robolectric.buildActivity(ChannelCustomActivity.class, intent).setup().get();
        await(() -> server.last("yhpdxx/pagedQuerySyzpdlx") != null);

        // the row 阅读设置 opens the reading choices; 按篇收费 at 2 元 comes back and turns 保存 on
        User.tap(activity.findViewById(R.id.cl_reading_class_area));
        Intent choices = shadowOf(activity).getNextStartedActivity();
        ChannelCustomReadSettingActivity reading = Robolectric.buildActivity(ChannelCustomReadSettingActivity.class, choices).setup().get();
        User.tap(reading.findViewById(R.id.layout_per_article));
        User.type(reading.findViewById(R.id.et_price), "2");
        User.tap(Ways.titleRight(reading));
        shadowOf(activity).receiveResult(choices, Activity.RESULT_OK, shadowOf(reading).getResultIntent());
        User.tap(Ways.titleRight(activity));
        await(() -> server.last("yhpdxx/updateSyzpd") != null);
        StubServer.Call call = sent("yhpdxx/updateSyzpd");
        assertEquals("SYZ1001", call.params.get("ocYhpdbm"));
        assertEquals("0", call.params.get("yxxgbz"));
        String channel = call.params.get("syzpdxx");
        assertTrue(channel, channel.contains("\"vcPdmc\":\"一年级晨读打卡\"") && channel.contains("\"ocSypdbm\":\"YHPD1001\"")
                && channel.contains("\"ocPdbm\":\"SYLX01\"") && channel.contains("\"ocYdlx\":\"1\"") && channel.contains("\"nFy\":\"2\""));
    }

    /** 自定义套餐 below the packages of 套餐选择: its three numbers are priced by 计算费用 and 保存 gives them back. */
    @Test
    public void customPackageIsPricedAndSaved() {
        signedIn();
        ChannelPackageSelectActivity screen = Robolectric.buildActivity(ChannelPackageSelectActivity.class).setup().get();
        await(() -> server.last("yhpdxx/pagedQuerySypdtc") != null);
        User.tap(screen.findViewById(R.id.layout_package_custom));
        User.type(screen.findViewById(R.id.package_count_input), "2");
        User.type(screen.findViewById(R.id.use_count_input), "100");
        User.type(screen.findViewById(R.id.use_days_input), "1");
        User.tap(screen.findViewById(R.id.layout_package_save));
        StubServer.Call priced = sent("byj/doYfhs");
        assertEquals("2", priced.params.get("nZdzpdsl"));
        assertEquals("100", priced.params.get("nZdkxsl"));
        assertEquals("1", priced.params.get("nYxq"));
        TextView fee = screen.findViewById(R.id.text_package_result);
        await(() -> "20.00".contentEquals(fee.getText()));
        User.see(fee);
        User.tap(Ways.titleRight(screen));
        PdpzSypdtc chosen = JsonUtils.fromJson(shadowOf(screen).getResultIntent().getStringExtra("mTcData"), PdpzSypdtc.class);
        assertEquals("自定义套餐", chosen.getVcTcmc());
        assertEquals(2, chosen.getnZdzpdsl());
        assertEquals(100, chosen.getnZdkxsl());
        assertEquals(1, chosen.getnYxq());
    }

    /** 自定义套餐 keyed in with a point, as the keyboard types: the boxes keep whole numbers, and 保存 gives them back. */
    @Test
    public void customPackageKeepsWholeNumbers() {
        signedIn();
        ChannelPackageSelectActivity screen = Robolectric.buildActivity(ChannelPackageSelectActivity.class).setup().get();
        await(() -> server.last("yhpdxx/pagedQuerySypdtc") != null);
        User.tap(screen.findViewById(R.id.layout_package_custom));
        keyIn(screen.findViewById(R.id.package_count_input), "2");
        keyIn(screen.findViewById(R.id.use_count_input), "100");
        keyIn(screen.findViewById(R.id.use_days_input), "1.5");
        User.tap(Ways.titleRight(screen));
        PdpzSypdtc chosen = JsonUtils.fromJson(shadowOf(screen).getResultIntent().getStringExtra("mTcData"), PdpzSypdtc.class);
        assertEquals(2, chosen.getnZdzpdsl());
        assertEquals(100, chosen.getnZdkxsl());
        assertEquals(15, chosen.getnYxq());
    }

    /** Types into the box as the keyboard does, through its input connection, after emptying it. */
    private static void keyIn(View box, String text) {
        User.type(box, "");
        box.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
    }

    /** The channel's 众创 sources (its bottom bar's button) stand together in the window, and a tapped one opens to import from. */
    @Test
    public void sourcesAreListedAndOneOpens() {
        signedIn();
        ChannelKxlistActivity channel = Fixtures.openChannel();
        await(() -> channel.getCurrentLead().getOcYhlx() != null);
        User.tap(channel.findViewById(R.id.ibtn_pdxx_setting));
        ChannelSourceSettingActivity sources = Robolectric.buildActivity(ChannelSourceSettingActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        assertEquals("YHPD1001", sent("yhpdxx/queryDrpdy").params.get("ocSyzpdbm"));
        await(() -> withText(sources.findViewById(R.id.rv_channel_source), "班级相册") != null);
        drawn(sources);
        TextView second = withText(sources.findViewById(R.id.rv_channel_source), "班级相册");
        assertTrue(withText(sources.findViewById(R.id.rv_channel_source), "亲子阅读").getGlobalVisibleRect(new Rect())
                && second.getGlobalVisibleRect(new Rect()));
        User.tap((View) second.getParent());
        Intent opened = shadowOf(sources).getNextStartedActivity();
        assertEquals(ChannelImportKxActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("YHPDBM002", opened.getStringExtra("ocYhpdbm"));
    }
}
