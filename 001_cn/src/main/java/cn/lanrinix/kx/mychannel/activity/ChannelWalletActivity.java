/*
 * Shows the channel wallet screen in one of two modes, chosen by the "type" extra: the normal
 * wallet (type 0, built by newIntent) or the prepaid wallet (type 1, built by newPreWalletIntent).
 * onInitLayout loads the current product and binds the views. applyStatusBarIfEnabled then sets
 * the title and limit text and starts a balance request. Both balance requests share one callback,
 * which writes the balance text and keeps the reply in balanceInfo. The preWallet flag decides
 * where the balance row leads and is passed to the usage list. A recharge that returns RESULT_OK
 * for request code 1 reloads the balance.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.QxszHelper;
import app.api.YhpdInfoApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.PdqbYeRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

/**
 * 频道钱包
 *
 */
public class ChannelWalletActivity extends BaseFragmentActivity implements ITitleHead {

    private Button btnRecharge;
    private Button btnDetail;
    private TextView tvBalance;//余额
    private ImageView ivArrow;//无权限时隐藏
    private LinearLayout llAction;//余额+箭头布局
    private LinearLayout llPreWallet;//预付金钱包布局
    private TextView tvLimit;
    private TextView tvSubtitle;

    /**
     * Last parsed balance reply; it stays null until a balance request succeeds, and gotoWithdraw
     * reads it.
     */
    private PdqbYeRes balanceInfo;
    /**
     * Value of the "ocQzbz" extra; only newIntent sets it, so in prepaid mode it is null.
     */
    private String qzbzCode;
    private YhpdInfoApi walletModel;
    private YhpdxxCurrRes userInfo;
    /**
     * One instance is reused for every getHeadSetting call; images are only ever set on it, never
     * cleared.
     */
    private HeadSetting headSetting = new HeadSetting();
    private boolean preWallet = false;//是否是预付金钱包

    /**
     * 充值回调
     *
     * @param v
     */
    private void onRechargeClick(View v) {
        Intent intent = new Intent(this, ChannelWalletCzActivity.class);
        // Request code 1 is matched in onActivityResult to reload the balance after a successful
        // recharge.
        startActivityForResult(intent, 1);
    }

    /**
     * 使用清单回调
     *
     * @param v
     */
    private void onDetailClick(View v) {
        Intent intent = new Intent(this, ChannelWalletSyqdActivity.class);
        // The usage list gets the mode so it can tell the two wallets apart.
        intent.putExtra("isPreWallet", preWallet);
        startActivity(intent);
    }

    /**
     * 提现回调
     *
     * @param v
     */
    private void onActionClick(View v) {
        // preWallet becomes true only in initPreWallet, so in type 0 mode the row opens the
        // withdraw list.
        if (preWallet) {
            gotoSaveDetail();
        } else {
            gotoWithdraw();
        }
    }

    /**
     * 初始化普通钱包
     */
    private void initNormalWallet() {
        showTitleHeadFragment(getString(R.string.channel_wallet), this);
        tvLimit.setText(userInfo.getVcPdqbXcy());
        loadBalance();
        // Permission check by user type. Without the PDQB right, the arrow is hidden and the row
        // is disabled, so taps no longer reach onActionClick.
        QxszHelper qxszHelper = new QxszHelper(userInfo.getOcYhlx(), this);
        boolean flag = qxszHelper.hasQx(QxszHelper.PDQB);
        if (!flag) {
            ivArrow.setVisibility(View.INVISIBLE);
            llAction.setEnabled(false);
        }
    }

    /**
     * 初始化预付金钱包
     */
    private void initPreWallet() {
        preWallet = true;
        // In prepaid mode this section is set to GONE; normal mode leaves it as the layout defines
        // it.
        llPreWallet.setVisibility(View.GONE);
        showTitleHeadFragment(getString(R.string.channel_pre_wallet), this);
        tvSubtitle.setText(getString(R.string.use_limit));
        // Prepaid mode fills the limit text from getVcJcqbXcy, while normal mode uses
        // getVcPdqbXcy.
        tvLimit.setText(userInfo.getVcJcqbXcy());
        loadPreBalance();
    }

    /**
     * 普通钱包
     *
     * @param context
     * @param qzbz
     */
    public static Intent newIntent(Context context, String qzbz) {
        Intent intent = new Intent(context, ChannelWalletActivity.class);
        intent.putExtra("ocQzbz", qzbz);
        // Type 0 is also the default that applyStatusBarIfEnabled uses, so an intent with no
        // "type" extra opens the normal wallet too.
        intent.putExtra("type", 0);
        return intent;
    }

    /**
     * 预付金钱包
     */
    public static Intent newPreWalletIntent(Context context) {
        Intent intent = new Intent(context, ChannelWalletActivity.class);
        // No "ocQzbz" extra is added, so qzbzCode stays null and getHeadSetting never adds the
        // settings icon in this mode.
        intent.putExtra("type", 1);
        return intent;
    }

    /**
     * 加载余额信息
     */
    private void loadBalance() {
        // Both branches of balanceCallback close this dialog.
        showLoadingDialog(true);
        walletModel.getYhpdQb(userInfo.getOcYhpdbm(), balanceCallback, this);
    }

    /**
     * 加载预付金钱包余额信息
     */
    private void loadPreBalance() {
        showLoadingDialog(true);
        // Uses a different endpoint but the same callback as loadBalance, so both modes fill
        // tvBalance the same way.
        walletModel.getYhpdJcqb(userInfo.getOcYhpdbm(), balanceCallback, this);
    }

    /**
     * Callback shared by both balance requests. On error it closes the dialog, shows the server
     * message and leaves balanceInfo as it was. On success it parses the JSON into PdqbYeRes and
     * shows the current balance with the yuan suffix, e.g. "12.50" becomes "12.50元".
     */
    HttpErrorSubscriber balanceCallback = new HttpErrorSubscriber() {
        @Override
        public void onError(String code, String msg) {
            showLoadingDialog(false);
            ToastUtils.showToast(msg);
        }

        @Override
        public void onSuccess(String result) {
            showLoadingDialog(false);
            balanceInfo = JsonUtils.fromJson(result, PdqbYeRes.class);
            tvBalance.setText(String.format("%s元", balanceInfo.getVcDqye()));
        }
    };

    /**
     * 跳转提现清单
     */
    private void gotoWithdraw() {
        Intent intent = new Intent(this, ChannelWalletCzqdActivity.class);
        // Before the balance reply, or after it failed, the list opens without the two amounts.
        if (balanceInfo != null) {
            intent.putExtra("ye", balanceInfo.getVcDqye());
            intent.putExtra("ze", balanceInfo.getVcCzze());
        }
        // Always false here, since onActionClick reaches gotoWithdraw only in normal mode.
        intent.putExtra("isPreWallet", false);
        startActivity(intent);
    }

    /**
     * 预付金钱包缴费清单
     */
    private void gotoSaveDetail() {
        startActivity(new Intent(this, ChannelWalletSaveDetailActivity.class));
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Created before either init method runs, because both call a load method that uses
        // walletModel.
        walletModel = new YhpdInfoApi();

        Intent intent = getIntent();
        qzbzCode = intent.getStringExtra("ocQzbz");
        // Any value other than 1, including a missing extra (default 0), selects the normal
        // wallet.
        int type = intent.getIntExtra("type", 0);
        if (type == 1) {
            //预付金钱包
            initPreWallet();
        } else {
            //普通钱包
            initNormalWallet();
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        btnRecharge.setOnClickListener(v -> onRechargeClick(v));
        btnDetail.setOnClickListener(v -> onDetailClick(v));
        llAction.setOnClickListener(v -> onActionClick(v));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_wallet);
        // Both init methods and getHeadSetting use userInfo without a null check, so it has to be
        // loaded here.
        userInfo = AppStorage.getCurrentProduct(this);
        btnRecharge = findViewById(R.id.btnRecharge);
        btnDetail = findViewById(R.id.btnDetail);
        tvBalance = findViewById(R.id.tvBalance);
        ivArrow = findViewById(R.id.ivArrow);
        llAction = findViewById(R.id.llAction);
        llPreWallet = findViewById(R.id.llPreWallet);
        tvLimit = findViewById(R.id.tvLimit);
        tvSubtitle = findViewById(R.id.tvSubtitle);
    }

    @Override
    public void doRightImageClick() {
        //钱包设置
        startActivity(new Intent(ChannelWalletActivity.this, ChannelWalletSettingActivity.class));
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.ic_back);
        // The settings icon appears only when qzbzCode is "1" and the channel type is not "04".
        // Calling equals on the "1" constant means a null qzbzCode is simply false instead of
        // throwing.
        if ("1".equals(qzbzCode) && !userInfo.getOcPdlx().equals("04")) {
            //显示钱包设置
            headSetting.setRightImageRes(R.drawable.channel_wallet_setting);
        }
        return headSetting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK result does anything; a cancelled recharge leaves the shown balance
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1: //充值页面 充值成功，刷新余额
                    // The reload goes through loadBalance, the normal-wallet request.
                    loadBalance();
                    break;
            }
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }
}
