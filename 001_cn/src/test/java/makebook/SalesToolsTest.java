package makebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.yalantis.ucrop.UCropActivity;

import java.io.File;
import java.io.FileOutputStream;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.floorgoods.fragment.HongbaoSaleListFragment;
import cn.lanrinix.kx.floorgoods.fragment.SaleEventFragment;
import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoChanPinDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleEventDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleEventGroupDetailHongbaoActivity;
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleToolsActivity;
import cn.lanrinix.kx.sale.fragment.SaleToolHasReceiveFragment;
import cn.lanrinix.kx.sale.fragment.SaleToolUnReceiveFragment;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerCustomCreateActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerCustomCreateChanPinActivity;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerCustomUpdateActivity;
import cn.lanrinix.kx.zlty.activity.ZltySaleBusinessManagerActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The sales tools of a salesman: the red-packet tool of a shop's sales post, the event
 * manager of the user's sales post, the sales business manager of a head salesman.
 */
public class SalesToolsTest extends AppTest {

    /** The user's sales post, a head salesman's (type 01). */
    private static final String POST = "[{\"ocGwdm\":\"GW01\",\"ocGwlx\":\"01\",\"vcGwmcdn\":\"销售主管\",\"ocCpqbm\":\"01\"}]";

    /**
     * The red-packet tool of the user's first sales post lists the red packets it may still
     * take (cptg/queryCxhbDlq); a tap opens the packet's event to apply for it, whose conditions
     * the page scrolls to, a condition's packet its product with 红包追踪; a single product event's 查看 opens the good's detail.
     */
    @Test
    public void packetsToTakeAreListedAndOpen() {
        Fixtures.signedInWithChannel();
        server.answer("xsfw/queryXsfwGwxxsByYhbm", POST);
        Intent intent = SaleToolsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "01", "S1001");
        SaleToolsActivity activity = Robolectric.buildActivity(SaleToolsActivity.class, intent).setup().get();
        await(() -> Views.fragment(activity.getSupportFragmentManager(), SaleToolUnReceiveFragment.class) != null);
        RecyclerView list = first(Views.fragment(activity.getSupportFragmentManager(),
                SaleToolUnReceiveFragment.class).getView(), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("GW01", sent("cptg/queryCxhbDlq").params.get("ocGwdm"));

        User.tap(Rows.row(list, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("HBFF8001", detail.getStringExtra("code"));
        assertEquals("GW01", detail.getStringExtra("ocGwdm"));

        // a group event (cptg/queryHdxxDetails) lists its conditions below its header; 查看 opens a condition's packets
        SaleEventDetailActivity event = Robolectric.buildActivity(SaleEventDetailActivity.class, detail).setup().get();
        // the list stands on the page once the event's answer has come
        await(() -> event.findViewById(R.id.recyclerview) != null && event.<RecyclerView>findViewById(R.id.recyclerview).getAdapter() != null);
        User.tap(Rows.row(event.findViewById(R.id.recyclerview), 1).findViewById(R.id.tv_qwfxz));
        Intent packets = shadowOf(event).getNextStartedActivity();
        assertEquals(SaleEventGroupDetailHongbaoActivity.class.getName(), packets.getComponent().getClassName());
        assertEquals("02", packets.getStringExtra("ocTjbm"));
        // a packet's 详情 shows its product; 红包追踪, below the product's pictures, opens the tracking
        SaleEventGroupDetailHongbaoActivity group = Robolectric.buildActivity(SaleEventGroupDetailHongbaoActivity.class, packets).setup().get();
        await(() -> group.<RecyclerView>findViewById(R.id.recyclerview).getAdapter().getItemCount() == 2);
        User.tap(Rows.row(group.findViewById(R.id.recyclerview), 0).findViewById(R.id.detailBtn));
        HongbaoChanPinDetailActivity product = Robolectric.buildActivity(HongbaoChanPinDetailActivity.class,
                shadowOf(group).getNextStartedActivity()).setup().get();
        await(() -> product.<RecyclerView>findViewById(R.id.rv_detail).getAdapter() != null);
        drawn(product);
        User.tap(product.findViewById(R.id.tv_use));
        assertEquals(SaleEventHongbaoTrackActivity.class.getName(), shadowOf(product).getNextStartedActivity().getComponent().getClassName());

        server.answer("cptg/queryHdxxDetails", "{\"ocHdbm\":\"\",\"ocHdlb\":\"02\",\"hbpzRes\":{\"vcHbpzmc\":\"恐龙绘本礼盒\",\"ocCpbm\":\"SP2001\",\"nSl\":20}}");
        SaleEventDetailActivity alone = Robolectric.buildActivity(SaleEventDetailActivity.class, detail).setup().get();
        View page = alone.findViewById(android.R.id.content);
        await(() -> withText(page, "恐龙绘本礼盒") != null);
        User.tap(withText(page, "查看"));
        Robolectric.buildActivity(SaleJiShouShopGoodDetailActivity.class, shadowOf(alone).getNextStartedActivity()).setup();
        await(() -> server.last("cpxx/querySjxxCpflDetails") != null);
        assertEquals("SP2001", sent("cpxx/querySjxxCpflDetails").params.get("ocSjcpxbm"));
    }

    /**
     * 已领取 of the red-packet tool lists the packets the post has handed out (cptg/pagedQueryFxhbs); pulled down
     * it asks them again, pulled up the next page, and the header or the footer closes when the answer comes;
     * 可领取 and 已领取 switch the lists back and forth.
     */
    @Test
    public void takenPacketsReloadAndTheSpinnerCloses() {
        Fixtures.signedInWithChannel();
        server.answer("xsfw/queryXsfwGwxxsByYhbm", POST);
        Intent intent = SaleToolsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "01", "S1001");
        SaleToolsActivity activity = Robolectric.buildActivity(SaleToolsActivity.class, intent).setup().get();
        await(() -> activity.findViewById(R.id.rbtn_has_take) != null);
        drawn(activity);
        User.tap(activity.findViewById(R.id.rbtn_has_take));
        SaleToolHasReceiveFragment taken = Views.fragment(activity.getSupportFragmentManager(), SaleToolHasReceiveFragment.class);
        RecyclerView list = first(taken.getView(), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("GW01", sent("cptg/pagedQueryFxhbs").params.get("ocGwdm"));

        SmartRefreshLayout pull = first(taken.getView(), SmartRefreshLayout.class);
        server.clearCalls();
        pull.autoRefresh();
        sent("cptg/pagedQueryFxhbs");
        await(() -> pull.getState() == RefreshState.None);
        server.clearCalls();
        pull.autoLoadMore();
        sent("cptg/pagedQueryFxhbs");
        await(() -> pull.getState() == RefreshState.None);

        User.tap(activity.findViewById(R.id.rbtn_can_take));
        assertFalse(taken.getView().isShown());
        User.tap(activity.findViewById(R.id.rbtn_has_take));
        assertTrue(taken.getView().isShown());
    }

    /**
     * 创建活动+ of the event manager; the user picks a cover and a share icon from the album,
     * types the share title and description, links a product (选择商品), picks the start and end,
     * types 参与次数, 限购数量 and 金额 within the product's price range; 保存 turns on and posts the
     * event (cptg/addZdyHdxx) with both pictures.
     */
    @Test
    public void eventIsCreatedWithAProduct() throws Exception {
        Fixtures.signedInWithChannel();
        ZltyEventManagerActivity manager = Robolectric.buildActivity(ZltyEventManagerActivity.class,
                Ways.fromCentre(R.id.civ_hdxz, ZltyEventManagerActivity.class)).setup().get();
        await(() -> manager.getCurrentSalesman() != null);
        User.tap(manager.findViewById(R.id.right_text));
        ZltyEventManagerCustomCreateActivity create = Robolectric.buildActivity(ZltyEventManagerCustomCreateActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        TextView save = create.findViewById(R.id.right_text);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        pickPhoto(create, R.id.header_layout);
        pickPhoto(create, R.id.sectionOne);
        Intent crop = shadowOf(create).getNextStartedActivity();
        UCropActivity cropper = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        shadowOf(create).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        User.type(create.findViewById(R.id.addressInput), "开学季新书");
        User.type(create.findViewById(R.id.areaInput), "新书限时特价");

        User.tap(create.findViewById(R.id.radioFirst));
        User.tap(create.findViewById(R.id.itemRemark));
        Intent pick = shadowOf(create).getNextStartedActivity();
        ZltyEventManagerCustomCreateChanPinActivity products = Robolectric.buildActivity(
                ZltyEventManagerCustomCreateChanPinActivity.class, pick).setup().get();
        RecyclerView list = first(products, RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 2);
        User.tap(Rows.row(list, 1));
        User.tap(products.findViewById(R.id.right_text));
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, shadowOf(products).getResultIntent());
        await(() -> server.last("cpxx/querySjxxCpflKjxx") != null);

        User.tap(create.findViewById(R.id.textView5));
        User.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        User.tap(create.findViewById(R.id.textView4));
        AlertDialog end = (AlertDialog) ShadowDialog.getLatestDialog();
        DatePicker day = first(end.getWindow().getDecorView(), DatePicker.class);
        day.updateDate(day.getYear() + 1, day.getMonth(), day.getDayOfMonth());
        User.tap(end.getButton(AlertDialog.BUTTON_POSITIVE));
        ShadowLooper.idleMainLooper();
        User.type(box(create, R.id.itemPhone), "3");
        User.type(box(create, R.id.itemName), "2");
        User.type(box(create, R.id.itemDate), "15");
        User.tap(save);

        await(create::isFinishing);
        StubServer.Call call = sent("cptg/addZdyHdxx");
        String hdxx = call.params.get("hdxx");
        assertTrue(hdxx, hdxx.contains("\"ocHbpzbm\":\"SJBM002\"") && hdxx.contains("\"nCpje\":\"15\"")
                && hdxx.contains("\"nMaxGmsl\":\"2\"") && hdxx.contains("\"nCycs\":\"3\"")
                && hdxx.contains("\"ocHdlb\":\"02\"") && hdxx.contains("开学季新书"));
        assertEquals(2, call.files.size());
    }

    /** Taps the picture area, 从相册选择 in the picker's dialog, and answers the album with a photo. */
    private static void pickPhoto(Activity screen, int area) throws Exception {
        User.tap(screen.findViewById(area));
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        ShadowLooper.idleMainLooper();
        Intent album = shadowOf(screen).getNextStartedActivity();
        File photo = new File(RuntimeEnvironment.getApplication().getFilesDir(), area + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    /** The edit box of a form row. */
    private static View box(Activity screen, int row) {
        return screen.findViewById(row).findViewById(R.id.et_content);
    }

    /**
     * The event manager lists the events of the user's sales post (cptg/queryHdxxYsl, and
     * cptg/queryZdyHdxxs in the 自定义 tab); a tap on an event's row opens it in 修改活动 to be
     * changed (cptg/updateZdyHdxx); an event in status 08 opens read-only (活动详情).
     */
    @Test
    public void eventsAreListedAndOpenForEditingOr08ReadOnly() {
        Fixtures.signedInWithChannel();
        ZltyEventManagerActivity manager = Robolectric.buildActivity(ZltyEventManagerActivity.class,
                Ways.fromCentre(R.id.civ_hdxz, ZltyEventManagerActivity.class)).setup().get();
        await(() -> manager.getCurrentSalesman() != null);
        User.tap(first(manager, TabLayout.class).getTabAt(2).view);
        await(() -> Views.fragment(manager.getSupportFragmentManager(), SaleEventFragment.class) != null);
        RecyclerView list = first(Views.fragment(manager.getSupportFragmentManager(), SaleEventFragment.class).getView(),
                RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("GW01", sent("cptg/queryHdxxYsl").params.get("ocGwdm"));
        assertTrue(sent("cptg/queryZdyHdxxs").body.contains("\"ocGwdm\":\"GW01\""));
        drawn(manager);

        ZltyEventManagerCustomUpdateActivity running = open(manager, list, 0);
        assertEquals("修改活动", ((TextView) running.findViewById(R.id.title_text)).getText().toString());
        assertTrue(running.findViewById(R.id.right_text).isEnabled());
        User.type(box(running, R.id.itemPhone), "5");
        User.tap(running.findViewById(R.id.right_text));
        assertTrue(sent("cptg/updateZdyHdxx").params.get("hdxx").contains("\"nCycs\":\"5\""));

        ZltyEventManagerCustomUpdateActivity notStarted = open(manager, list, 1);
        assertEquals("活动详情", ((TextView) notStarted.findViewById(R.id.title_text)).getText().toString());
        assertFalse(notStarted.findViewById(R.id.right_text).isShown());
        assertFalse(box(notStarted, R.id.itemPhone).isEnabled());
    }

    private static ZltyEventManagerCustomUpdateActivity open(ZltyEventManagerActivity manager, RecyclerView list, int row) {
        User.tap(Rows.row(list, row));
        ZltyEventManagerCustomUpdateActivity event = Robolectric.buildActivity(ZltyEventManagerCustomUpdateActivity.class,
                shadowOf(manager).getNextStartedActivity()).setup().get();
        await(() -> !TextUtils.isEmpty(((TextView) event.findViewById(R.id.textView5)).getText()));
        return event;
    }

    /**
     * A head salesman (post type 01) opens 营业经理 in the personal centre and sees the events of the sales staff;
     * his other post (03), picked under the title, shows its pending categories in place of that list.
     */
    @Test
    public void headSalesmanSeesTheStaffsEvents() {
        Fixtures.signedInWithChannel();
        ZltySaleBusinessManagerActivity manager = Robolectric.buildActivity(ZltySaleBusinessManagerActivity.class,
                Ways.fromCentre(R.id.civ_yymoudel, ZltySaleBusinessManagerActivity.class)).setup().get();
        await(() -> server.last("cptg/queryHdxxXsry") != null);
        assertEquals("GW01", sent("cptg/queryHdxxXsry").params.get("ocGwdm"));
        User.tap(manager.findViewById(R.id.title_text));
        RecyclerView posts = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerview);
        await(() -> posts.getAdapter().getItemCount() == 2);
        User.tap(Rows.row(posts, 1));
        assertEquals("GW03", sent("cpxx/queryDclCpflxxByGwdm").params.get("ocGwdm"));
        assertFalse(Views.fragment(manager.getSupportFragmentManager(), HongbaoSaleListFragment.class).getView().isShown());
    }
}
