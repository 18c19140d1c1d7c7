/*
 * Two Robolectric tests drive the download-request screens against the stub server and read back
 * what each screen posted. The first answers one pending download and checks the count shown from
 * the my-channels menu. It then builds the request list from parsed beans, taps its second row
 * with a hand-made touch, opens the applicant screen and approves. The second follows a member
 * from a card's 一般 through card choice to the apply screen, where a photo written through the
 * content resolver and a typed reason are sent.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelApplyDownloadActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelAuditApplyActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelAuditApplyPeopleActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelChoiceKxActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.ApplyDownloadAuditBean;
import cn.lanrinix.kx.user.activity.DownloadKxImageListActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.Ways;
import testing.User;

/**
 * The approved original-image downloads are listed from the my-channels tab's menu; the
 * owner reviews the download requests: a tapped request opens with the applicant and the photo asked
 * for, and approving it sends the request's code and returns RESULT_OK.
 */
public class ChannelDownloadAuditTest extends AppTest {

    /**
     * Taps a row through the list's own touch dispatch: one ACTION_DOWN and one ACTION_UP, 10 ms
     * apart, at the row's centre. getLeft and getTop are relative to the list, so the point is
     * already in the list's coordinates; a row at left 0, width 400, top 120 and height 80 is
     * touched at (200, 160). The row must be laid out, or the point falls on its top-left corner.
     */
    static void tap(RecyclerView list, View row) {
        long now = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void requestIsApproved() {
        Fixtures.inChannel("01", "XZSH");
        // One pending record is answered, so the downloads screen's count must come to "1"; the
        // await polls until the screen has shown it.
        server.answer("byj/queryXzzKtxzxx", "[{\"ocByjslbm\":\"BYJ1002\",\"vcFxrxm\":\"张爸爸\",\"vcKtwjLen\":\"2048\","
                + "\"vcYxwjlj\":\"kx/1002.png\",\"nXzcs\":\"1\"}]");
        Intent menu = Ways.fromChannelsTab("待下载原图", DownloadKxImageListActivity.class);
        DownloadKxImageListActivity downloads = Robolectric.buildActivity(DownloadKxImageListActivity.class, menu).setup().get();
        TextView count = downloads.findViewById(R.id.tv_num);
        await(() -> "1".contentEquals(count.getText()));

        // The requests go to the screen directly through newIntent, with the channel's name, and
        // are not fetched. The second entry, BYJ1002 with KTXZ02 from 张爸爸, is the one tapped
        // below, and its ocKtxzpzbm is what the approval must send.
        List<ApplyDownloadAuditBean> audits = JsonUtils.parseList("[{\"ocByjslbm\":\"BYJ1001\",\"ocKtxzpzbm\":\"KTXZ01\","
                + "\"ocXzyhbm\":\"U20230002\",\"vcRzmsxx\":\"想保存孩子的照片\",\"vcSjh\":\"13900000002\",\"vcXm\":\"李妈妈\"},"
                + "{\"ocByjslbm\":\"BYJ1002\",\"ocKtxzpzbm\":\"KTXZ02\",\"ocXzyhbm\":\"U20230003\",\"vcRzmsxx\":\"留作纪念\","
                + "\"vcSjh\":\"13900000003\",\"vcXm\":\"张爸爸\"}]", ApplyDownloadAuditBean.class);
        Intent intent = ChannelAuditApplyActivity.newIntent(RuntimeEnvironment.getApplication(), audits, "三年级二班家长群");
        ChannelAuditApplyActivity list = Robolectric.buildActivity(ChannelAuditApplyActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_audit_apply);
        // Index 1 is the second row, so the applicant shown next must be 张爸爸.
        tap(rows, Rows.row(rows, 1));
        Intent opened = shadowOf(list).getNextStartedActivity();
        assertEquals(ChannelAuditApplyPeopleActivity.class.getName(), opened.getComponent().getClassName());

        ChannelAuditApplyPeopleActivity people = Robolectric.buildActivity(ChannelAuditApplyPeopleActivity.class, opened).setup().get();
        assertEquals("张爸爸", ((TextView) people.findViewById(R.id.tv_apply_people)).getText().toString());
        // the row of the photo asked for opens it in the viewer
        User.tap(people.findViewById(R.id.ll_download_photo));
        assertEquals(ImageShowActivity.class.getName(), shadowOf(people).getNextStartedActivity().getComponent().getClassName());
        User.tap(people.findViewById(R.id.btn_adopt));
        await(() -> server.last("byj/doKxytxzShtg") != null);
        assertEquals("KTXZ02", sent("byj/doKxytxzShtg").params.get("ocKtxzpzbm"));
        // isFinishing is awaited before the result code is read, so the check waits for the screen
        // to end after the approval call.
        await(people::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(people).getResultCode());
    }

    /**
     * The asking side: in a channel where originals are asked for (舞蹈兴趣班, ocPlxzbz "1"), a member's 一般 on a
     * card leads to choosing cards and 申请说明, where a selfie and a reason go up with the chosen cards (byj/doSqxzKtxx).
     */
    @Test
    public void memberAsksForOriginals() throws IOException {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        // Camera and storage permissions are granted beforehand, so the dialog's camera choice can
        // go on to start the camera for a result inside the test.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, "android.permission.MANAGE_EXTERNAL_STORAGE");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        User.tap(Rows.listRow(Fixtures.myChannels(main), 2).findViewById(R.id.content_view));
        ChannelKxlistActivity channel = Robolectric.buildActivity(ChannelKxlistActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        long opened = System.currentTimeMillis();
        RecyclerView cards = Fixtures.received(channel);
        await(() -> System.currentTimeMillis() > opened + 500); // a person's next tap comes later (ClickThrottle)
        // Row 4 of the received cards; the tap goes to the parent of the text 一般 and must start
        // ChannelChoiceKxActivity.
        User.tap((View) withText(Rows.row(cards, 4), "一般").getParent());
        Intent toChoice = shadowOf(channel).getNextStartedActivity();
        assertEquals(ChannelChoiceKxActivity.class.getName(), toChoice.getComponent().getClassName());
        ChannelChoiceKxActivity choice = Robolectric.buildActivity(ChannelChoiceKxActivity.class, toChoice).setup().get();
        await(() -> withText(choice.findViewById(R.id.rv_kx), "说明文字一") != null);
        User.tap(Ways.titleRight(choice));
        ChannelApplyDownloadActivity apply = Robolectric.buildActivity(ChannelApplyDownloadActivity.class, shadowOf(choice).getNextStartedActivity()).setup().get();
        User.tap(apply.findViewById(R.id.ll_self_image));
        // Idling the main looper lets the picture dialog show before it is looked up.
        ShadowLooper.idleMainLooper();
        User.tap(Fixtures.shownDialogWith(R.id.camera_txt_dialog).findViewById(R.id.camera_txt_dialog));
        ShadowActivity.IntentForResult camera = shadowOf(apply).getNextStartedActivityForResult();
        // The camera intent names its output Uri in EXTRA_OUTPUT; the fixture's bytes are written
        // there.
        try (OutputStream photo = app.getContentResolver().openOutputStream(camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            photo.write(Files.readAllBytes(Fixtures.picture("self.png").toPath())); // what the camera took
        }
        // The result carries null data, so the picture is only in the Uri written above.
        shadowOf(apply).receiveResult(camera.intent, Activity.RESULT_OK, null);
        User.type(apply.findViewById(R.id.et_reason), "想保存孩子跳舞的照片");
        User.tap(Ways.titleRight(apply));
        StubServer.Call call = sent("byj/doSqxzKtxx");
        assertEquals("想保存孩子跳舞的照片", call.params.get("vcRzmsxx"));
        // The request must carry the typed reason, xgtxbz "1", a byjbmList that opens as a JSON
        // array of strings, and a first uploaded file under the field kt.
        assertEquals("1", call.params.get("xgtxbz"));
        assertTrue(call.params.get("byjbmList"), call.params.get("byjbmList").startsWith("[\""));
        assertTrue(call.files.toString(), call.files.get(0).startsWith("kt="));
    }
}
