package channels;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelAuditApplyActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelAuditApplyPeopleActivity;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.ApplyDownloadAuditBean;
import cn.lanrinix.kx.user.activity.DownloadKxImageListActivity;
import testing.AppTest;
import testing.Rows;
import testing.Ways;
import testing.User;

/**
 * J042: the approved original-image downloads are listed from the my-channels tab's menu; the
 * owner reviews the download requests: a tapped request opens with the applicant and the photo asked
 * for, and approving it sends the request's code and returns RESULT_OK.
 */
public class ChannelDownloadAuditTest extends AppTest {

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
        server.answer("byj/queryXzzKtxzxx", "[{\"ocByjslbm\":\"BYJ1002\",\"vcFxrxm\":\"张爸爸\",\"vcKtwjLen\":\"2048\","
                + "\"vcYxwjlj\":\"kx/1002.png\",\"nXzcs\":\"1\"}]");
        Intent menu = Ways.fromChannelsTab("待下载原图", DownloadKxImageListActivity.class);
        DownloadKxImageListActivity downloads = Robolectric.buildActivity(DownloadKxImageListActivity.class, menu).setup().get();
        TextView count = downloads.findViewById(R.id.tv_num);
        await(() -> "1".contentEquals(count.getText()));

        List<ApplyDownloadAuditBean> audits = JsonUtils.parseList("[{\"ocByjslbm\":\"BYJ1001\",\"ocKtxzpzbm\":\"KTXZ01\","
                + "\"ocXzyhbm\":\"U20230002\",\"vcRzmsxx\":\"想保存孩子的照片\",\"vcSjh\":\"13900000002\",\"vcXm\":\"李妈妈\"},"
                + "{\"ocByjslbm\":\"BYJ1002\",\"ocKtxzpzbm\":\"KTXZ02\",\"ocXzyhbm\":\"U20230003\",\"vcRzmsxx\":\"留作纪念\","
                + "\"vcSjh\":\"13900000003\",\"vcXm\":\"张爸爸\"}]", ApplyDownloadAuditBean.class);
        Intent intent = ChannelAuditApplyActivity.newIntent(RuntimeEnvironment.getApplication(), audits, "三年级二班家长群");
        ChannelAuditApplyActivity list = Robolectric.buildActivity(ChannelAuditApplyActivity.class, intent).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_audit_apply);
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
        await(people::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(people).getResultCode());
    }
}
