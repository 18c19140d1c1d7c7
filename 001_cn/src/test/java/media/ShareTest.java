package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.share.ShareDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.ShareBean;
import testing.AppTest;
import testing.User;

/**
 * J113: the share sheet offers WeChat, moments and QQ. With no client installed, WeChat is refused
 * before sharing and the sheet stays; QQ's share fails, the app says so and the sheet closes.
 */
public class ShareTest extends AppTest {

    @Test
    public void shareSheetNeedsAClientInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.setTitle("星光书店");
        bean.setDesc("一起来卡信看看");
        bean.setLink("http://localhost/share.html");
        bean.setTbwjlj("logo.png");

        ShareDialog.getInstance().shareWithLink(activity, bean);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        User.tap(sheet.findViewById(R.id.wechat));
        assertEquals(activity.getString(R.string.zlty_ts_zt_shared_no_install_wx), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        User.tap(sheet.findViewById(R.id.qq));
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
