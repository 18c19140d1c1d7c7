/*
 * Hosts a monthly and a yearly report fragment in one container and switches between them from the
 * two halves of a switch-style title bar. onInitLayout takes the GrzhKyjeRes from the "kyye" extra
 * and then opens the month tab. The left and right switch clicks call switchTab with 0 or 1.
 * getAccountRes and setAmounts read and update the account object held here.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHeadSwitch;
import cn.lanrinix.kx.floorgoods.fragment.AnnualStatementFragment;
import cn.lanrinix.kx.floorgoods.fragment.AccountMonthFragment;
import cn.lanrinix.kx.zlty.model.GrzhKyjeRes;

public class ZltyMyzhJbzhActivity extends BaseFragmentActivity implements ITitleHeadSwitch {

    private AccountMonthFragment monthFragment = null;
    private AnnualStatementFragment yearFragment = null;
    /**
     * Starts as an empty instance but is replaced by the "kyye" extra whenever an intent is
     * present.
     */
    private GrzhKyjeRes accountRes = new GrzhKyjeRes();

    FragmentManager fragmentManager = null;

    private void showMonthFragment(FragmentTransaction transaction) {
        if (monthFragment == null) {
            monthFragment = new AccountMonthFragment();
            transaction.add(R.id.bill_fragment, monthFragment);
        } else if(!monthFragment.hideEmptyIfNoMonth()){
            transaction.show(monthFragment);
        }
    }

    private void showYearFragment(FragmentTransaction transaction) {
        if (yearFragment == null) {
            yearFragment = new AnnualStatementFragment();
            transaction.add(R.id.bill_fragment, yearFragment);
        } else if(!yearFragment.hideContentIfNoYear()){
            transaction.show(yearFragment);
        }
    }

    private void hideFragments(FragmentTransaction transaction) {
        if (monthFragment != null)
            transaction.hide(monthFragment);
        if (yearFragment != null)
            transaction.hide(yearFragment);
    }

    /**
     * 切换fragment
     * 参数是index 切换不同的fragment 实现切换效果
     **/
    private void switchTab(int index) {
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding both first ensures only the fragment picked below is visible after commit.
        hideFragments(transaction);
        switch (index) {
            case 0:
               showMonthFragment(transaction);
                break;
            case 1:
                showYearFragment(transaction);
                break;
            default:
        }
        transaction.commit();

    }
    /**
     * Writes nDjje and nKyje into the held accountRes, so later getAccountRes calls return the new
     * values.
     */
    public void setAmounts(String djAmount,String kyAmount) {
        accountRes.setnDjje(djAmount);
        accountRes.setnKyje(kyAmount);
    }
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_myzh_jbzh);
        showTitleSwitch("", this);
        Intent intent = getIntent();
        if (intent != null) {
            accountRes = (GrzhKyjeRes) intent.getSerializableExtra("kyye");
        }
        // Assigned before switchTab(0) because switchTab begins its transaction on it.
        fragmentManager = getSupportFragmentManager();
        switchTab(0);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting mHeadSetting = new HeadSetting();
        // The left title labels the month tab opened by doSwitchLeftClick, and the right title
        // labels the year tab opened by doSwitchRightClick.
        mHeadSetting.setSwitchLeftTitle("月度报表");
        mHeadSetting.setSwitchRightTitle("年度报表");
        return mHeadSetting;
    }

    public GrzhKyjeRes getAccountRes() {
        return accountRes;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
    }

    @Override
    public void doSwitchLeftClick() {
        switchTab(0);
    }

    @Override
    public void doSwitchRightClick() {
        switchTab(1);
    }

}
