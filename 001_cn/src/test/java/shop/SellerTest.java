package shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.activity.SaleEventHBTrackBatchActivity;
import cn.lanrinix.kx.sale.activity.SaleEventHongbaoTrackActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouMyShopActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationApplyActivity;
import cn.lanrinix.kx.sale.activity.SaleQualificationGroupListActivity;
import cn.lanrinix.kx.sale.activity.SaleTiJianHospitalListActivity;
import cn.lanrinix.kx.sale.fragment.SaleEventHBTrackFragment;
import testing.AppTest;
import testing.Rows;
import testing.Ways;

/** J067 my shop; J072 sales qualification; J073 the check-up hospital of a service product; J074 red-packet product tracking. */
public class SellerTest extends AppTest {

    /**
     * J067: the first of the user's shops is opened; its goods and order counts title the tabs,
     * and a shop that takes orders (ocStbs "1") also gets the two order tabs; the user switches to
     * another of the shops.
     */
    @Test
    public void myShopTabsCarryTheCounts() {
        signedIn();
        server.answer("cpqshop/queryUserShops", "[{\"ocShopbm\":\"S1001\",\"vcNc\":\"晓明的小店\",\"ocStbs\":\"1\"},"
                + "{\"ocShopbm\":\"S1002\",\"vcNc\":\"晓明的书店\",\"ocStbs\":\"0\"}]");
        SaleJiShouMyShopActivity a = Robolectric.buildActivity(SaleJiShouMyShopActivity.class,
                Ways.fromCentre(R.id.civ_dpgl, SaleJiShouMyShopActivity.class)).setup().get();
        await(() -> server.last("cpqshop/queryShopOrderTjxx") != null);
        assertEquals("S1001", sent("cpqshop/queryShopTjxx").params.get("ocShopbm"));
        TabLayout tabs = first(a, TabLayout.class);
        await(() -> tabs.getTabCount() == 6);
        assertEquals("上架商品(3)", tabs.getTabAt(0).getText().toString());
        assertEquals("审核商品(1)", tabs.getTabAt(1).getText().toString());
        assertEquals("待处理(4)", tabs.getTabAt(4).getText().toString());

        // the shop's name under the title lists the user's shops (its tap is bound half a second
        // after the screen opens); the second one is switched to
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        a.getTitleHeadFragment().getSecondTitleText().performClick();
        ShadowLooper.idleMainLooper();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        RecyclerView shops = first(windows.get(windows.size() - 1), RecyclerView.class);
        server.clearCalls();
        Rows.row(shops, 1).performClick();
        assertEquals("S1002", sent("cpqshop/queryShopTjxx").params.get("ocShopbm"));
    }

    /** J072: the product circles the user may sell in are listed; one opens its application. */
    @Test
    public void qualificationCirclesOpenTheApplication() {
        signedIn();
        SaleQualificationGroupListActivity a = Robolectric.buildActivity(SaleQualificationGroupListActivity.class,
                Ways.fromCentre(R.id.civ_pzfz, SaleQualificationGroupListActivity.class)).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(list) == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent apply = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleQualificationApplyActivity.class.getName(), apply.getComponent().getClassName());
        assertEquals("CPQ02", apply.getStringExtra("ocCpqbm"));
    }

    /** J073: the hospitals of the product circle are listed and the one tapped goes back. */
    @Test
    public void hospitalIsPickedForTheBooking() {
        signedIn();
        Intent in = new Intent(Shop.app(), SaleTiJianHospitalListActivity.class).putExtra("ocCpqbm", "CPQ01");
        SaleTiJianHospitalListActivity a = Robolectric.buildActivity(SaleTiJianHospitalListActivity.class, in).setup().get();
        RecyclerView list = a.findViewById(R.id.recycler_list);
        await(() -> Shop.rows(list) == 2);
        assertEquals("CPQ01", sent("cpxx/queryTjzxsByCpq").params.get("ocCpqbm"));
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertTrue(shadowOf(a).getResultIntent().getStringExtra("data").contains("TJ02"));
    }

    /**
     * J074: a product series' tracking lists what was sold through red packets
     * (cpxx/queryCpxxXsWithCpxl); "批量" opens the batch screen, where a picked Excel of booking
     * results is imported with the series code (cpxx/importYyjg).
     */
    @Test
    public void seriesTrackingImportsBookingResults() throws Exception {
        signedIn();
        Intent in = new Intent(Shop.app(), SaleEventHongbaoTrackActivity.class);
        SaleEventHongbaoTrackActivity.Companion.setOcCpxlbm(in, "XL0301");
        SaleEventHongbaoTrackActivity.Companion.setOcCpxlmc(in, "入职体检套餐");
        SaleEventHongbaoTrackActivity.Companion.setOcGwdm(in, "GW1001");
        SaleEventHongbaoTrackActivity a = Robolectric.buildActivity(SaleEventHongbaoTrackActivity.class, in).setup().get();
        await(() -> server.last("cpxx/queryCpxxXsWithCpxl") != null);
        assertEquals("XL0301", sent("cpxx/queryCpxxXsWithCpxl").params.get("ocCpxlbm"));
        assertEquals("GW1001", sent("cpxx/queryCpxxXsWithCpxl").params.get("ocGwdm"));
        a.getSupportFragmentManager().executePendingTransactions();
        View tab = a.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SaleEventHBTrackFragment).findFirst().get().getView();
        RecyclerView list = first(tab, RecyclerView.class);
        await(() -> Shop.rows(list) == 2);

        a.getTitleHeadFragment().getRightText().performClick();
        Intent batchIntent = shadowOf(a).getNextStartedActivity();
        assertEquals(SaleEventHBTrackBatchActivity.class.getName(), batchIntent.getComponent().getClassName());
        SaleEventHBTrackBatchActivity batch = Robolectric.buildActivity(SaleEventHBTrackBatchActivity.class, batchIntent).setup().get();
        batch.findViewById(R.id.tv_yuyue_browse).performClick();
        Intent pick = shadowOf(batch).getNextStartedActivityForResult().intent;
        File excel = File.createTempFile("yyjg", ".xls");
        Files.write(excel.toPath(), "预约结果".getBytes("UTF-8"));
        shadowOf(batch).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(excel)));
        assertEquals(excel.getPath(), ((TextView) batch.findViewById(R.id.tv_yuyue_url)).getText().toString());
        batch.findViewById(R.id.tv_yuyue_import).performClick();
        await(() -> "导入成功 2 条".equals(Shop.toast()));
        assertEquals("XL0301", sent("cpxx/importYyjg").params.get("ocCpxlbm"));
        assertEquals(1, sent("cpxx/importYyjg").files.size());
        assertEquals("", ((TextView) batch.findViewById(R.id.tv_yuyue_url)).getText().toString());
    }
}
