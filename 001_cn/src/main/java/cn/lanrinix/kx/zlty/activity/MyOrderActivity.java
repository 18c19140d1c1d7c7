/*
 * Shows the user's orders as a tabbed pager with seven order-list fragments, one per status code,
 * opening on the tab that the "showPage" extra asks for. onInitLayout inflates the layout, binds
 * the views, sets up the title head and reads the extra into selectedPage. applyStatusBarIfEnabled
 * then builds the pager and picks the tab from that value, so it has to run after onInitLayout.
 * The title head's left button closes the screen and its right button opens the after-sales list.
 * Each onResume turns the order flag in NoTipsPrefs off.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.floorgoods.fragment.OrderListFragment3;

import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter3.TabPagerAdapter;

public class MyOrderActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.tab_order)
    TabLayout tabOrder;
    @BindView(R.id.vp_order)
    ViewPager vpOrder;

    private Unbinder unbinder;
    private String selectedPage = "00";

    /**
     * page is an order status code; only "01", "02" and "03" map to their own tabs, and any other
     * non-empty code opens the first tab.
     */
    public static Intent createIntent(Context context, String page) {
        Intent intent = new Intent(context, MyOrderActivity.class);
        intent.putExtra("showPage", page);
        return intent;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        // Fragments and titles are paired by index, and the status order is 00, 01, 02, 05, 04,
        // 03, 07, so a later tab's index is not its code: "03" is index 5.
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new OrderListFragment3("00"));
        fragments.add(new OrderListFragment3("01"));
        fragments.add(new OrderListFragment3("02"));
        fragments.add(new OrderListFragment3("05"));
        fragments.add(new OrderListFragment3("04"));
        fragments.add(new OrderListFragment3("03"));
        fragments.add(new OrderListFragment3("07"));
        List<String> titles = new ArrayList<>();
        titles.add(getString(R.string.mine_order_all));
        titles.add(getString(R.string.mine_order_01));
        titles.add(getString(R.string.mine_order_02));
        titles.add(getString(R.string.mine_order_05));
        titles.add(getString(R.string.mine_order_04));
        titles.add(getString(R.string.mine_order_03));
        titles.add(getString(R.string.mine_order_07));
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, titles);
        vpOrder.setAdapter(adapter);
        tabOrder.setupWithViewPager(vpOrder);

        // Select the tab requested by the caller; status "03" sits at tab index 5
        if (!TextUtils.isEmpty(selectedPage)) {
            // selectedPage is null when the intent had no extra, and a switch on a null String
            // throws, so the emptiness check guards it; the pager then stays on its first page.
            switch (selectedPage) {
                case "01":
                    vpOrder.setCurrentItem(1);
                    break;

                case "02":
                    vpOrder.setCurrentItem(2);
                    break;

                case "03":
                    vpOrder.setCurrentItem(5);
                    break;

                // "00" and also "04", "05" and "07" land here and show tab 0.
                default:
                    vpOrder.setCurrentItem(0);
            }
        }

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_my_order);
        // The Unbinder is kept so onDestroy can release the bound view fields.
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.mine_order), this);
        // This overwrites the "00" default and may yield null.
        selectedPage = getIntent().getStringExtra("showPage");
    }

    @Override
    public void doLeftImageClick() {
        this.finish();
    }

    @Override
    public void doRightImageClick() {
        startActivity(new Intent(this, MyOrderAftercareListActivity.class));
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.ic_cross);
        headSetting.setStrRight("退换/售后");
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unbind throws IllegalStateException if the bindings were already cleared.
        unbinder.unbind();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is reset every time this screen comes back to the foreground.
        NoTipsPrefs.setOrderEnabled(this, false);
    }
}
