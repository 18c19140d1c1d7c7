/*
 * Shows the prepaid wallet's save list as two tabs, each a ChannelWalletSaveFragment, switched by
 * two title check boxes. ButterKnife binds the views in onInitLayout and unbinds them in
 * onDestroy. applyStatusBarIfEnabled creates both fragments, shows the newDefaultInstance one and
 * wires the boxes, so checking one unchecks the other and shows its fragment. switchFragment hides
 * the current fragment and adds or shows the target, so each tab keeps its fragment state.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.mychannel.fragment.ChannelWalletSaveFragment;

/**
 * 预付金钱包-存付清单
 */
public class ChannelWalletSaveDetailActivity extends BaseFragmentActivity {

    @BindView(R.id.headImageLeft)
    ImageView headImageLeft;
    @BindView(R.id.cb_title_pay)
    CheckBox cbTitlePay;
    @BindView(R.id.cb_title_reward)
    CheckBox cbTitleReward;
    private Unbinder unbinder;
    /**
     * The fragment on screen; it is null before the first switch and compared by reference in
     * switchFragment.
     */
    private Fragment currentFragment;

    private void onPayChecked(ChannelWalletSaveFragment payFragment, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // Unchecking the other box fires its listener with isChecked false, which returns
            // without switching.
            cbTitleReward.setChecked(false);
            switchFragment(payFragment);
        }
    }

    private void onRewardChecked(ChannelWalletSaveFragment rewardFragment, CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbTitlePay.setChecked(false);
            switchFragment(rewardFragment);
        }
    }

    public void switchFragment(Fragment fragment) {
        // Switching to the fragment already shown does nothing.
        if (currentFragment != fragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();// 开启一个事务
            if (currentFragment != null) {
                transaction.hide(currentFragment);//隐藏当前fragment
            }
            // Each fragment is added to the container once; later switches only show it again.
            if (!fragment.isAdded()) {
                transaction.add(R.id.ll_content_101a, fragment);
            } else {
                transaction.show(fragment);
            }
            transaction.commit();//提交
            currentFragment = fragment;
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Each fragment is created once here and captured by its box's listener, so later switches
        // reuse the same instances.
        ChannelWalletSaveFragment payFragment = ChannelWalletSaveFragment.newDefaultInstance();
        ChannelWalletSaveFragment rewardFragment = ChannelWalletSaveFragment.newAltInstance();
        switchFragment(payFragment);
        cbTitlePay.setOnCheckedChangeListener((buttonView, isChecked) -> onPayChecked(payFragment, buttonView, isChecked));
        cbTitleReward.setOnCheckedChangeListener((buttonView, isChecked) -> onRewardChecked(rewardFragment, buttonView, isChecked));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        headImageLeft.setOnClickListener(v -> onBackClick(v));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_wallet_save_detail);
        //绑定ButterKnife注解
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解除绑定ButterKnife注解
        unbinder.unbind();
    }

    private void onBackClick(View v) {
        this.finish();
    }
}
