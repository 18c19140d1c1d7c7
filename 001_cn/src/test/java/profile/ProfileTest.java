package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import androidx.recyclerview.widget.RecyclerView;

import app.helper.AppStorage;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.qmk.activity.ZltyAddAddressActivity;
import cn.lanrinix.kx.user.activity.JiLianActivity;
import cn.lanrinix.kx.zljx.activity.MyQrcActivity;
import cn.lanrinix.kx.zlty.activity.AddressMapActivity;
import cn.lanrinix.kx.zlty.activity.PersonalSocialDataActivity;
import cn.lanrinix.kx.zlty.activity.PersonalSocialSingleActivity;
import cn.lanrinix.kx.zlty.activity.ZltyAddressActivity;
import cn.lanrinix.kx.zlty.activity.ZltyGrzlBaseInfoActivity;
import cn.lanrinix.kx.zlty.activity.ZltyGrzlMainActivity;
import cn.lanrinix.kx.zlty.activity.ZltySystemHeadActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

import android.app.Activity;

/** The basic profile page; social profile; my QR code; the delivery addresses, the default one, the map picker. */
public class ProfileTest extends AppTest {

    /**
     * From the login (user/login): 我的 → 个人基本信息 shows the user; 编辑基本信息, the 头像 row, its ⋯ menu's
     * 系统头像 (the stored head checked), the third head: 保存 sends the head by its code (user/updateUser),
     * closes the form, and the page shows that head's drawable; a second save, 学历 untouched both times,
     * closes the form too.
     */
    @Test
    public void basicProfileSavesASystemHead() throws Exception {
        logIn();
        ZltyGrzlMainActivity a = Robolectric.buildActivity(ZltyGrzlMainActivity.class,
                Ways.fromCentre(R.id.info, ZltyGrzlMainActivity.class)).setup().get();
        assertEquals("张晓明/晓明", ((TextView) a.findViewById(R.id.tv_zlty_grzl_xm)).getText().toString());
        assertEquals("138****8000", ((TextView) a.findViewById(R.id.tv_zlty_grzl_sjh)).getText().toString());
        User.tap(a.findViewById(R.id.tv_zlty_grzl_edit));
        Intent toForm = shadowOf(a).getNextStartedActivity();
        ZltyGrzlBaseInfoActivity form = Robolectric.buildActivity(ZltyGrzlBaseInfoActivity.class, toForm).setup().get();
        User.tap(form.findViewById(R.id.phottemodify));
        Intent toShow = shadowOf(form).getNextStartedActivity();
        ImageShowActivity show = Robolectric.buildActivity(ImageShowActivity.class, toShow).setup().get();
        User.tap(Ways.titleRight(show));
        User.tap(withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "系统头像"));
        Intent toHeads = shadowOf(show).getNextStartedActivity();
        ZltySystemHeadActivity heads = Robolectric.buildActivity(ZltySystemHeadActivity.class, toHeads).setup().get();
        RecyclerView list = first(heads, RecyclerView.class);
        assertTrue(((CheckBox) Rows.row(list, 1).findViewById(R.id.checkbox)).isChecked());
        User.tap(Rows.row(list, 2));
        User.tap(heads.findViewById(R.id.left_image));
        shadowOf(show).receiveResult(toHeads, shadowOf(heads).getResultCode(), shadowOf(heads).getResultIntent());
        User.tap(show.findViewById(R.id.left_image));
        shadowOf(form).receiveResult(toShow, shadowOf(show).getResultCode(), shadowOf(show).getResultIntent());
        server.answer("user/updateUser", "\"3\""); // the server keeps the head and answers its path, the code
        waitOutLoading();
        User.tap(Ways.titleRight(form));
        assertEquals("3", sent("user/updateUser").params.get("headImageRoute"));
        await(form::isFinishing);
        shadowOf(a).receiveResult(toForm, shadowOf(form).getResultCode(), null);
        ImageView head = a.findViewById(R.id.iv_zlty_grzl_head_img);
        await(() -> head.getDrawable() != null);
        Object shown = head.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag); // Glide's request
        java.lang.reflect.Field model = shown.getClass().getDeclaredField("model");
        model.setAccessible(true);
        assertEquals(R.drawable.round_head_3, model.get(shown));

        ZltyGrzlBaseInfoActivity again = saveNickname(a);
        await(again::isFinishing);
    }

    /**
     * A user whose 年龄段 is stored (03) edits the nickname while the dictionaries can't be had
     * (user/queryDmxxs answers an error); 保存 sends the stored 年龄段 unchanged.
     */
    @Test
    public void basicProfileSaveKeepsTheStoredAgeGroup() {
        server.answer("user/login", "{\"type\": \"1\", \"qtdlxxKey\": \"\", \"user\": {\"ocYhbm\": \"U20230001\","
                + " \"vcSjh\": \"13800138000\", \"vcXm\": \"张晓明\", \"vcNc\": \"晓明\", \"ocSex\": \"1\", \"token\": \"tk-9f3a2c7e51\","
                + " \"hasZfmm\": \"1\", \"ocZybm\": \"\", \"ocSznlfd\": \"03\", \"vcTxwjlj\": \"2\", \"role\": \"1\","
                + " \"ocQq\": \"\", \"ocBysjh\": \"\", \"ocWeixiid\": \"\", \"vcEmail\": \"\"}}");
        logIn();
        server.answer("user/queryDmxxs", "{\"flag\":\"1\",\"msg\":\"网络异常\",\"result\":null}");
        ZltyGrzlMainActivity a = Robolectric.buildActivity(ZltyGrzlMainActivity.class,
                Ways.fromCentre(R.id.info, ZltyGrzlMainActivity.class)).setup().get();
        saveNickname(a);
        assertEquals("03", sent("user/updateUser").params.get("ocSznlfd"));
    }

    /** 编辑 on the profile, the nickname 小明 typed, and 保存: the form it saved from. */
    private static ZltyGrzlBaseInfoActivity saveNickname(ZltyGrzlMainActivity a) {
        User.tap(a.findViewById(R.id.tv_zlty_grzl_edit));
        ZltyGrzlBaseInfoActivity form = Robolectric.buildActivity(ZltyGrzlBaseInfoActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        User.type(form.findViewById(R.id.input_nickname_et), "小明");
        waitOutLoading();
        User.tap(Ways.titleRight(form));
        return form;
    }

    /** Logs in from the login screen with the phone and a password, as the user does. */
    private void logIn() {
        AppStorage.saveFirstLogin(false);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        await(() -> server.last("user/initApp") != null);
        User.tap(login.findViewById(R.id.tv_change_password));
        User.type(login.findViewById(R.id.et_login_phone), "13800138000");
        User.type(login.findViewById(R.id.et_login_psd), "abc12345");
        User.tap(login.findViewById(R.id.cb_userAgreement));
        User.tap(login.findViewById(R.id.btn_login));
        await(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Addresses come from userdz/queryUserDz; making the second the default leaves one default. */
    @Test
    public void secondAddressBecomesTheDefault() {
        signedIn();
        ZltyAddressActivity a = Robolectric.buildActivity(ZltyAddressActivity.class,
                new Intent(Ui.app(), ZltyAddressActivity.class)).setup().get();
        ListView list = a.findViewById(R.id.list);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        assertEquals("0", sent("userdz/queryUserDz").params.get("ocKffbs"));

        User.tap(Rows.listRow(list, 1).findViewById(R.id.editLayout));
        await(() -> "1".equals(((AddressBean) list.getAdapter().getItem(1)).getOcMrdzbz()));
        assertEquals("DZ002", sent("userdz/updateMrUserDz").params.get("ocDzbm"));
        assertEquals("0", ((AddressBean) list.getAdapter().getItem(0)).getOcMrdzbz());
    }

    /**
     * "add address" opens the map picker (AMap); its region button opens the region picker,
     * whose provinces, cities and districts come from the app's region table, and the region that
     * comes back names the city: the second part, or the first for a municipality.
     */
    @Test
    public void mapPickerTakesThePickedRegion() {
        ZltyAddAddressActivity add = newAddressWithMapTapped();
        Intent in = shadowOf(add).getNextStartedActivity();
        assertEquals(AddressMapActivity.class.getName(), in.getComponent().getClassName());
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, in).setup().get();
        TextView region = map.findViewById(R.id.empty_view);
        User.tap(region);
        Intent pick = shadowOf(map).getNextStartedActivity();
        assertEquals(JiLianActivity.class.getName(), pick.getComponent().getClassName());
        JiLianActivity picker = Robolectric.buildActivity(JiLianActivity.class, pick).setup().get();
        ListView options = picker.findViewById(R.id.mOptionListView);
        for (String name : new String[] {"广东省", "深圳市", "南山区"}) {
            int row = 0;
            while (!name.equals(options.getAdapter().getItem(row))) {
                row++;
            }
            options.performItemClick(options.getAdapter().getView(row, null, options), row, row);
        }
        assertTrue(picker.isFinishing());
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        assertEquals("440305", shadowOf(picker).getResultIntent().getStringExtra("AdressCode"));
        assertEquals("深圳市", region.getText().toString());
        shadowOf(map).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putExtra("AllAdress", "北京市 市辖区 朝阳区").putExtra("AdressCode", "110105"));
        assertEquals("北京市", region.getText().toString());
    }

    /**
     * In the map picker, a keyword typed into the search box lists the places that AMap's search
     * finds (stubs/amapsearch); the tapped place goes back to the new address as its region.
     */
    @Test
    public void mapPickerHandsBackTheSearchedPlace() {
        ZltyAddAddressActivity add = newAddressWithMapTapped();
        Intent in = shadowOf(add).getNextStartedActivity();
        AddressMapActivity map = Robolectric.buildActivity(AddressMapActivity.class, in).setup().get();
        Ui.pickSearchedPlace(map, "深圳湾");
        assertTrue(map.isFinishing());
        shadowOf(add).receiveResult(in, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        assertEquals("广东省深圳市南山区滨海大道3001号深圳湾公园",
                ((TextView) add.findViewById(R.id.region)).getText().toString());
    }

    /** A signed-in user, location allowed, on the new address form, its map button tapped. */
    /** The form's loading dialog (正在处理) covers it until the filled address answers; a user waits it out. */
    private static void waitOutLoading() {
        await(() -> ShadowDialog.getShownDialogs().stream().noneMatch(
                d -> d.isShowing() && withText(d.getWindow().getDecorView(), "正在处理，请稍候...") != null));
    }

    private static ZltyAddAddressActivity newAddressWithMapTapped() {
        signedIn();
        Ui.mapConsent();
        shadowOf(Ui.app()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        ZltyAddAddressActivity add = Robolectric.buildActivity(ZltyAddAddressActivity.class,
                ZltyAddAddressActivity.createIntent(Ui.app(), false, "")).setup().get();
        User.tap(add.findViewById(R.id.map));
        return add;
    }

    /**
     * From the personal centre tab, the profile's "my QR code" shows the card with the user's
     * name and masked phone, and a code that holds the add-friend link with the user's code.
     */
    @Test
    public void myQrCardShowsTheUsersCode() throws Exception {
        signedIn();
        MainActivity start = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) start.findViewById(R.id.bottom_navigation_bar)).selectTab(4);
        await(() -> start.findViewById(R.id.info) != null);
        shadowOf(start).clearNextStartedActivities();
        User.tap(start.findViewById(R.id.info));
        ZltyGrzlMainActivity main = Robolectric.buildActivity(ZltyGrzlMainActivity.class,
                shadowOf(start).getNextStartedActivity()).setup().get();
        User.tap(main.findViewById(R.id.item_ewm));
        Intent in = shadowOf(main).getNextStartedActivity();
        assertEquals(MyQrcActivity.class.getName(), in.getComponent().getClassName());
        MyQrcActivity a = Robolectric.buildActivity(MyQrcActivity.class, in).setup().get();
        assertEquals("138****8000", ((TextView) a.findViewById(R.id.phoneText)).getText().toString());

        ShadowLooper.idleMainLooper();
        Drawable shown = ((ImageView) a.findViewById(R.id.qrcImage)).getDrawable();
        assertNotNull(shown);
        Bitmap code = ((BitmapDrawable) shown).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels)))).getText();
        assertEquals(a.getString(R.string.url250) + "jservices/rmqxx/smjhy?ocYhbm=U20230001", text);
    }

    /**
     * The social profile (the personal centre's profile, 社交资料; user/queryUserSjxxs) shows the
     * hobbies and, being open, offers to close; the blood type is picked from the list of codes
     * (user/queryDmxxs) and saved (user/updateUserInfo).
     */
    @Test
    public void socialProfileIsShown() {
        signedIn();
        ZltyGrzlMainActivity main = Robolectric.buildActivity(ZltyGrzlMainActivity.class,
                Ways.fromCentre(R.id.info, ZltyGrzlMainActivity.class)).setup().get();
        User.tap(main.findViewById(R.id.item_social_data));
        Intent in = shadowOf(main).getNextStartedActivity();
        PersonalSocialDataActivity a = Robolectric.buildActivity(PersonalSocialDataActivity.class, in).setup().get();
        await(() -> Ui.shows(a, "关闭社交资料"));
        assertEquals(true, Ui.shows(a, "阅读,旅行"));

        server.answer("user/queryDmxxs", "[{\"ocDmbm\":\"A\",\"vcDmmc\":\"A型\"},{\"ocDmbm\":\"B\",\"vcDmmc\":\"B型\"}]");
        User.tap(a.findViewById(R.id.item_blood));
        PersonalSocialSingleActivity blood = Robolectric.buildActivity(PersonalSocialSingleActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        await(() -> Ui.rows(blood) == 2);
        Ui.clickText(blood.findViewById(android.R.id.content), "B型");
        User.tap(Ways.titleRight(blood));
        await(blood::isFinishing);
        assertTrue(sent("user/updateUserInfo").body.contains("\"ocXx\":\"B\""));
    }
}
