/*
 * Hosts two invoice lists, issued and not issued, in one container and switches between them with
 * tabs. Both fragments are created when the layout is set up, and the issued one is added first.
 * Later switches hide the current fragment and then either show the target or add it under a tag.
 * currentFragment is the state shared by switching, the back key and tab selection. The back key
 * goes first to the visible fragment's handleBackPressed and reaches the activity only if that
 * fragment does not consume it.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.floorgoods.fragment.InvoiceHaveFragment;
import cn.lanrinix.kx.floorgoods.fragment.InvoiceNotFragment;

import com.google.android.material.tabs.TabLayout;

/**
 * 发票管理
 */
public class ZltyInvoiceManageActivity extends BaseFragmentActivity {
    @BindView(R.id.tab_layout)
    TabLayout tabLayout;

    private TabLayout.Tab haveTab;
    private TabLayout.Tab notTab;

    /**
     * Null until the first switchFragment; after that it always points to the fragment on screen.
     */
    private Fragment currentFragment;
    public InvoiceHaveFragment invoiceHaveFragment;  // 已开发票
    private InvoiceNotFragment invoiceNotFragment;  // 未开发票

    private Unbinder unbinder;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.layout_activity_invoice_manage);
        unbinder = ButterKnife.bind(this);
        initFragments();
        // The issued-invoice fragment acts as the first title head, matching the fragment that
        // initFragments shows.
        showTitleHeadFragment(getString(R.string.text_invoice_manage), invoiceHaveFragment);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    private void initFragments() {
        invoiceHaveFragment = new InvoiceHaveFragment();
        invoiceNotFragment = new InvoiceNotFragment();
        switchFragment(invoiceHaveFragment);
    }

    /**
     * Does nothing when the target is already current. An added fragment is only shown and hidden
     * again, so it is not recreated; a new one is added to frame_content.
     */
    public void switchFragment(Fragment targetFragment) {
        if (currentFragment != targetFragment) {
            if (targetFragment.isAdded()) {
                // This branch can only be reached after an earlier add has set currentFragment, so
                // hiding it needs no null check.
                getSupportFragmentManager().beginTransaction()
                        .hide(currentFragment)
                        .show(targetFragment)
                        .commit();
            } else {
                // 使用Fragment获取TAG
                String tag = targetFragment instanceof InvoiceHaveFragment ? "InvoiceHaveFragment" : "InvoiceNotFragment";
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                // On the very first switch nothing is visible yet, so there is nothing to hide.
                if (currentFragment != null) {
                    transaction.hide(currentFragment);
                }
                transaction.add(R.id.frame_content, targetFragment, tag)
                        .commit();
            }
            currentFragment = targetFragment;
        }
    }

    // 选中已开发票tab并刷新
    public void refreshCurrent() {
        haveTab.select();
        invoiceHaveFragment.refreshData();
    }

    /**
     * Only the fragment that is currently shown is asked, so a hidden fragment never consumes the
     * back key.
     */
    private boolean handleBackPressed() {
        // 当前Fragment自行处理了返回时返回true
        if (currentFragment == invoiceHaveFragment && invoiceHaveFragment.handleBackPressed()) {
            return true; // 消耗事件，Activity不再处理
        }
        if (currentFragment == invoiceNotFragment && invoiceNotFragment.handleBackPressed()) {
            return true;
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // 判断当前Fragment的关闭逻辑
        if (handleBackPressed()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // 添加tab
        haveTab = tabLayout.newTab();
        notTab = tabLayout.newTab();
        // Tags 1 and 2 are read back in onTabSelected; any tag other than 1 selects the not-issued
        // list.
        tabLayout.addTab(haveTab.setText(getString(R.string.text_Invoice_have)).setTag(1));
        tabLayout.addTab(notTab.setText(getString(R.string.text_invoice_not)).setTag(2));

        // The listener is registered after the tabs are added, so TabLayout's automatic selection
        // of the first tab does not trigger a switch; initFragments has already shown that
        // fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Lets the fragment being left close its own state; the return value is ignored
                // because the tab change goes ahead anyway.
                handleBackPressed();

                int selPos = (int) tab.getTag();
                if (selPos == 1) {
                    switchFragment(invoiceHaveFragment);
                    showTitleHeadFragment(getString(R.string.text_invoice_manage), invoiceHaveFragment);
                } else {
                    switchFragment(invoiceNotFragment);
                    showTitleHeadFragment(getString(R.string.text_invoice_manage), invoiceNotFragment);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
