package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helper.AppStorage;
import cn.lanrinix.common.activity.MultipleChoiceActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelDownloadModeActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelDownloadNumberActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelDownloadSettingActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelDownloadTimeActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSettingActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSettingImageDownloadActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The channel settings page, from the channel screen's 更多 menu (设置), shows the user's
 * settings in the channel and changes how its card list shows; the wallet entries follow the
 * permissions of the user's role; the original-image download time is changed through its rows, which wait for
 * their values, and a count is saved where no time came; a sent card's
 * download people show whether people are chosen.
 */
public class ChannelSettingTest extends AppTest {

    private static ChannelSettingActivity open() {
        return Robolectric.buildActivity(ChannelSettingActivity.class,
                Fixtures.fromMenu(Fixtures.openChannel(), "设置", ChannelSettingActivity.class)).setup().get();
    }

    @Test
    public void settingsShowAndWalletFollowsPermission() {
        Fixtures.inChannel("01", "PDQB");
        ChannelSettingActivity activity = open();
        TextView nickname = activity.findViewById(R.id.nicknameTxt);
        await(() -> "王老师".contentEquals(nickname.getText()));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdSzxx").params.get("ocYhpdbm"));
        assertEquals("YHPD1001", sent("yhpdxx/queryYhszxxs").params.get("ocYhpdbm"));
        // the owner's permissions in the channel's configuration hold both wallets
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_widget_self_wallet).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.set_owner_wallet).getVisibility());

        // 卡信列表显示方式 opens with the channel's way (默认) ticked; 图标 ticked too is sent as both codes
        TextView kxlb = withText(activity.findViewById(android.R.id.content), "卡信列表显示方式");
        User.tap((View) kxlb.getParent());
        Intent ways = shadowOf(activity).getNextStartedActivityForResult().intent;
        MultipleChoiceActivity choice = Robolectric.buildActivity(MultipleChoiceActivity.class, ways).setup().get();
        User.tap(Rows.row(choice.findViewById(R.id.lv_list), 1).findViewById(R.id.ll_choice_layout));
        User.tap(Ways.titleRight(choice));
        shadowOf(activity).receiveResult(ways, Activity.RESULT_OK, shadowOf(choice).getResultIntent());
        assertEquals("[\"1\",\"2\"]", sent("yhpdxx/updateKxlbfs").params.get("ocKxlbfs"));
        await(() -> withText((View) kxlb.getParent(), "默认和图标") != null);
    }

    /** A member ("03") has no wallet permission in the configuration: the channel wallet entry stays hidden. */
    @Test
    public void memberWithoutWalletPermissionSeesNoWallet() throws IOException {
        Fixtures.inChannel("03", "FSKX");
        Fixtures.lead("ocYhlx=03");
        ChannelSettingActivity activity = open();
        TextView nickname = activity.findViewById(R.id.nicknameTxt);
        await(() -> "王老师".contentEquals(nickname.getText()));
        assertEquals(View.GONE, activity.findViewById(R.id.set_widget_self_wallet).getVisibility());
    }

    /** 下载设置 → 下载时长 → 72小时, saved for the cards already sent too (the row that the save dialog ticks). */
    @Test
    public void downloadTimeIsChanged() throws IOException {
        Fixtures.inChannel("01", "JCCS");
        String settings = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "queryYhszxxs.json")), StandardCharsets.UTF_8);
        server.answer("yhpdxx/queryYhszxxs", settings.replace("\"pz_ktxz_xzsc\": \"7\"", "\"pz_ktxz_xzsc\": \"1\""));
        ChannelSettingActivity activity = open();
        await(() -> withText(activity.findViewById(android.R.id.content), "下载设置") != null);
        User.tap((View) withText(activity.findViewById(android.R.id.content), "下载设置").getParent());
        Intent started = shadowOf(activity).getNextStartedActivity();
        ChannelSettingImageDownloadActivity download = Robolectric.buildActivity(ChannelSettingImageDownloadActivity.class, started).setup().get();
        TextView time = download.findViewById(R.id.tv_time);
        await(() -> time.length() > 0);

        User.tap(download.findViewById(R.id.ll_time));
        Intent choices = shadowOf(download).getNextStartedActivity();
        ChannelDownloadTimeActivity times = Robolectric.buildActivity(ChannelDownloadTimeActivity.class, choices).setup().get();
        User.tap(times.findViewById(R.id.ll_time72));
        User.tap(Ways.titleRight(times));
        shadowOf(download).receiveResult(choices, Activity.RESULT_OK, shadowOf(times).getResultIntent());
        User.tap(Ways.titleRight(download));
        Dialog save = Fixtures.shownDialogWith(R.id.ll_1);
        User.tap(save.findViewById(R.id.ll_1));
        User.tap(save.findViewById(R.id.tv_ok));
        String body = sent("yhpdxx/doUpdateKtxzpz").body;
        assertTrue(body, body.contains("\"ocKtxzyxsc\":\"02\"") && body.contains("\"ocXgsyfkbz\":\"1\""));
    }

    /** 下载设置 whose values the server fails to give: its word shows, and a tap on the editable 下载费用 opens nothing. */
    @Test
    public void downloadFeeAfterFailedQueryOpensNothing() throws IOException {
        ChannelSettingImageDownloadActivity download = openDownload("{\"flag\":\"1\",\"msg\":\"查询下载设置失败\",\"result\":\"\"}", "pz_ktxz_xzfy");
        await(() -> "查询下载设置失败".equals(ShadowToast.getTextOfLatestToast()));
        User.tap(download.findViewById(R.id.ll_money));
        assertNull(shadowOf(download).getNextStartedActivity());
    }

    /** 下载设置 whose values hold no 下载时长: 下载次数 changed to 5 is saved, with no 下载时长 (null). */
    @Test
    public void downloadCountSavedWithNoTime() throws IOException {
        ChannelSettingImageDownloadActivity download = openDownload("{\"ocKxytxzfs\":\"01\",\"nKtxzCszxz\":\"1\",\"nKtxzCszdz\":\"9\",\"nKxytkxzcs\":\"2\",\"nKxytxzfy\":\"0.00\"}",
                "pz_ktxz_xzcs", "pz_ktxz_xzsc");
        TextView number = download.findViewById(R.id.tv_number);
        await(() -> number.length() > 0);
        User.tap(download.findViewById(R.id.ll_number));
        Intent asked = shadowOf(download).getNextStartedActivity();
        ChannelDownloadNumberActivity count = Robolectric.buildActivity(ChannelDownloadNumberActivity.class, asked).setup().get();
        User.type(count.findViewById(R.id.et_number), "5");
        User.tap(Ways.titleRight(count));
        shadowOf(download).receiveResult(asked, Activity.RESULT_OK, shadowOf(count).getResultIntent());
        User.tap(Ways.titleRight(download));
        Dialog save = Fixtures.shownDialogWith(R.id.ll_1);
        User.tap(save.findViewById(R.id.ll_1));
        User.tap(save.findViewById(R.id.tv_ok));
        String body = sent("yhpdxx/doUpdateKtxzpz").body;
        assertTrue(body, body.contains("\"nKxytkxzcs\":\"5\"") && body.contains("\"ocKtxzyxsc\":null"));
    }

    /** 下载设置 whose values hold no 下载时长: 下载时长 opens, and 72小时 picked there is saved. */
    @Test
    public void downloadTimePickedWhereNoneCame() throws IOException {
        ChannelSettingImageDownloadActivity download = openDownload("{\"ocKxytxzfs\":\"01\",\"nKtxzyxscQtzxz\":\"1\",\"nKtxzyxscQtzdz\":\"30\"}",
                "pz_ktxz_xzsc");
        TextView people = download.findViewById(R.id.tv_people);
        await(() -> people.length() > 0);
        User.tap(download.findViewById(R.id.ll_time));
        Intent choices = shadowOf(download).getNextStartedActivity();
        ChannelDownloadTimeActivity times = Robolectric.buildActivity(ChannelDownloadTimeActivity.class, choices).setup().get();
        User.tap(times.findViewById(R.id.ll_time72));
        User.tap(Ways.titleRight(times));
        shadowOf(download).receiveResult(choices, Activity.RESULT_OK, shadowOf(times).getResultIntent());
        User.tap(Ways.titleRight(download));
        User.tap(Fixtures.shownDialogWith(R.id.ll_1).findViewById(R.id.tv_ok));
        String body = sent("yhpdxx/doUpdateKtxzpz").body;
        assertTrue(body, body.contains("\"ocKtxzyxsc\":\"02\""));
    }

    /** 下载设置 whose values hold no 下载人员: the screen stays open and shows the 下载次数 that came. */
    @Test
    public void downloadValuesWithNoPeopleShow() throws IOException {
        ChannelSettingImageDownloadActivity download = openDownload("{\"nKxytkxzcs\":\"2\",\"nKxytxzfy\":\"0.00\"}", "pz_ktxz_xzcs");
        TextView number = download.findViewById(R.id.tv_number);
        await(() -> "2次".contentEquals(number.getText()));
    }

    /** 下载设置 from the channel's settings, the given rows editable ("1") and the download values answered. */
    private ChannelSettingImageDownloadActivity openDownload(String values, String... editable) throws IOException {
        Fixtures.inChannel("01", "JCCS");
        String settings = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "queryYhszxxs.json")), StandardCharsets.UTF_8);
        for (String row : editable) {
            settings = settings.replaceAll("\"" + row + "\": \"\\w*\"", "\"" + row + "\": \"1\"");
        }
        server.answer("yhpdxx/queryYhszxxs", settings);
        server.answer("yhpdxx/queryKxytXzpz", values);
        ChannelSettingActivity activity = open();
        await(() -> withText(activity.findViewById(android.R.id.content), "下载设置") != null);
        User.tap((View) withText(activity.findViewById(android.R.id.content), "下载设置").getParent());
        ChannelSettingImageDownloadActivity download = Robolectric.buildActivity(ChannelSettingImageDownloadActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        await(() -> server.last("yhpdxx/queryKxytXzpz") != null);
        return download;
    }

    /**
     * A sent card's 联系老师获取下载, 下载设置, 下载人员, in a channel that lets the sender set them: the card's people
     * are 指定人员, two of them, and the mode screen's 指定人员 row shows that people are chosen.
     */
    @Test
    public void chosenDownloadPeopleShowOnTheirRow() throws IOException {
        Fixtures.inChannel("01", "FSKX");
        Application app = RuntimeEnvironment.getApplication();
        YhpdxxCurrRes current = AppStorage.getCurrentProduct(app);
        current.setOcKtxzbz("1");
        current.setOcKtxzCsXgbz("1");
        current.setOcKtxzFyXgbz("1");
        current.setOcKxytxzfsXgbz("1");
        AppStorage.saveCurrentProduct(app, JsonUtils.toJson(current));
        server.answer("byj/queryKxslPzxx", "{\"nKxytkxzcs\":\"2\",\"nKxytxzfy\":\"20.00\",\"ocKxytxzfs\":\"03\"}");
        ChannelKxlistActivity channel = Fixtures.openSentSide();
        RecyclerView sent = channel.findViewById(R.id.rv_send);
        await(() -> sent.getAdapter() != null && sent.getAdapter().getItemCount() == 1);
        shadowOf(channel).clearNextStartedActivities();
        User.tap(Rows.row(sent, 0).findViewById(R.id.ll_download));
        User.tap(Fixtures.shownDialogWith(R.id.tv_setting).findViewById(R.id.tv_setting));
        ChannelDownloadSettingActivity setting = Robolectric.buildActivity(ChannelDownloadSettingActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        TextView people = setting.findViewById(R.id.tv_people);
        await(() -> "指定人员".contentEquals(people.getText()) && server.last("byj/queryQmkKtxzpz") != null);

        User.tap(setting.findViewById(R.id.ll_people));
        ChannelDownloadModeActivity mode = Robolectric.buildActivity(ChannelDownloadModeActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertTrue(((CheckBox) mode.findViewById(R.id.cb_appoint)).isChecked());
        assertEquals(View.VISIBLE, mode.findViewById(R.id.tv_has_choice).getVisibility());
    }
}
