/*
 * Drives the share sheet in two setups. In the first, a package with WeChat's signature is
 * installed before MainActivity starts. The contacts tab's share entry then opens the sheet, and
 * each choice must start an intent carrying the matching WeChat scene. In the second, no client is
 * installed and a bare Activity opens the sheet through ShareDialog. WeChat must be refused with a
 * toast while the sheet stays open, and QQ must fail with a toast that closes it.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.view.View;
import android.view.WindowManagerGlobal;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.helper.AppStorage;
import app.share.ShareDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.ShareBean;
import cn.lanrinix.kx.user.activity.MainActivity;
import testing.AppTest;
import testing.User;

/**
 * The share sheet offers WeChat, moments and QQ. With no client installed, WeChat is refused
 * before sharing and the sheet stays; QQ's share fails, the app says so and the sheet closes. With WeChat installed,
 * 分享给朋友 sends to a chat or to the moments, as chosen.
 */
public class ShareTest extends AppTest {
    /** WeChat's signing certificate, which the WeChat SDK checks before it counts the app as installed. */
    private static final String WECHAT = "308202eb30820254a00302010202044d36f7a4300d06092a864886f70d01010505003081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e74301e170d3131303131393134333933325a170d3431303131313134333933325a3081b9310b300906035504061302383631123010060355040813094775616e67646f6e673111300f060355040713085368656e7a68656e31353033060355040a132c54656e63656e7420546563686e6f6c6f6779285368656e7a68656e2920436f6d70616e79204c696d69746564313a3038060355040b133154656e63656e74204775616e677a686f7520526573656172636820616e6420446576656c6f706d656e742043656e7465723110300e0603550403130754656e63656e7430819f300d06092a864886f70d010101050003818d0030818902818100c05f34b231b083fb1323670bfbe7bdab40c0c0a6efc87ef2072a1ff0d60cc67c8edb0d0847f210bea6cbfaa241be70c86daf56be08b723c859e52428a064555d80db448cdcacc1aea2501eba06f8bad12a4fa49d85cacd7abeb68945a5cb5e061629b52e3254c373550ee4e40cb7c8ae6f7a8151ccd8df582d446f39ae0c5e930203010001300d06092a864886f70d0101050500038181009c8d9d7f2f908c42081b4c764c377109a8b2c70582422125ce545842d5f520aea69550b6bd8bfd94e987b75a3077eb04ad341f481aac266e89d3864456e69fba13df018acdc168b9a19dfd7ad9d9cc6f6ace57c746515f71234df3a053e33ba93ece5cd0fc15f3e389a3f365588a9fcb439e069d3629cd7732a13fff7b891499";

    /** 分享给朋友 on the contacts tab, 微信好友 and then 朋友圈 in the same sheet: each goes where it was chosen. */
    @Test
    public void friendsThenMomentsEachGoWhereChosen() {
        signedIn();
        // Registers the package with the signing certificate in WECHAT, because the SDK counts
        // WeChat as installed only when the signature matches.
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        wechat.signatures = new Signature[] {new Signature(WECHAT)};
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(wechat);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Sharing is tried only after AppStorage reports the WeChat binding, which is set some
        // time after the activity starts.
        await(AppStorage::isWeiXinBound);
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(3);
        // Runs the tab switch now, so the fragment can be found by its tag on the next line.
        main.getSupportFragmentManager().executePendingTransactions();
        View contacts = main.getSupportFragmentManager().findFragmentByTag("ZljxMainFragment").getView();
        await(() -> contacts.findViewById(R.id.right_image) != null);
        User.tap(contacts.findViewById(R.id.right_image));
        // The tapped image opens a new window, which is the last one in the global window list, so
        // the share item is searched there.
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        User.tap(windows.get(windows.size() - 1).findViewById(R.id.share_item));
        // Lets the main looper run, so the sheet dialog is showing before it is read.
        ShadowLooper.idleMainLooper();
        RecyclerView sheet = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        assertEquals(SendMessageToWX.Req.WXSceneSession, shared(main, withText(sheet, "微信好友")));
        // shared() clears the started activities before each tap, so this check reads only the
        // moments intent and not the earlier chat one.
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, shared(main, withText(sheet, "朋友圈")));
    }

    /** Taps the sheet's entry and returns the scene of the message that the app hands to WeChat. */
    private static int shared(Activity screen, View entry) {
        shadowOf(screen).clearNextStartedActivities();
        User.tap(entry);
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The fallback of -1 matches neither scene constant, so an intent with no scene fails the
        // checks in the caller.
        return shadowOf(screen).getNextStartedActivity().getIntExtra("_wxapi_sendmessagetowx_req_scene", -1);
    }

    @Test
    public void shareSheetNeedsAClientInstalled() {
        // A plain Activity is enough here, because ShareDialog takes any activity as its host.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ShareBean bean = new ShareBean();
        bean.setTitle("星光书店");
        bean.setDesc("一起来卡信看看");
        bean.setLink("http://localhost/share.html");
        bean.setTbwjlj("logo.png");

        // ShareDialog is a shared instance. The sheet it shows is taken from ShadowDialog as the
        // latest dialog.
        ShareDialog.getInstance().shareWithLink(activity, bean);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        User.tap(sheet.findViewById(R.id.wechat));
        // The refusal comes before any share starts, and the sheet stays open so the user can
        // choose another target.
        assertEquals(activity.getString(R.string.zlty_ts_zt_shared_no_install_wx), ShadowToast.getTextOfLatestToast());
        assertTrue(sheet.isShowing());

        // QQ has no client to hand the share to, so the app reports the failure and dismisses the
        // sheet.
        User.tap(sheet.findViewById(R.id.qq));
        assertEquals("分享失败！", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isShowing());
    }
}
