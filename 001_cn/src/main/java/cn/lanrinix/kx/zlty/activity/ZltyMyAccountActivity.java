/*
 * Account hub that loads the user's available balance through WalletApi as soon as the layout is
 * set up. The reply arrives as handler message 15 and replaces balanceRes. Two of the tappable
 * rows pass balanceRes as the "kyye" extra, so they carry whatever balance was last loaded, or an
 * empty object if no reply has come yet. The right-hand "充值" action opens the top-up screen for a
 * result. A RESULT_OK return queries the balance again.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.sale.activity.SaleZhusunAccountActivity;
import cn.lanrinix.kx.zlty.model.GrzhKyjeRes;

import app.api3.WalletApi;

public class ZltyMyAccountActivity extends BaseFragmentActivity implements ITitleHead {

    protected WalletApi accountLoader;
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Starts as an empty object rather than null, so rows tapped before the first reply pass an
     * empty balance instead of failing.
     */
    private GrzhKyjeRes balanceRes = new GrzhKyjeRes();  // 账户可用余额信息
    /**
     * The onActivityResult parameter hides this field, which is why that method compares against
     * this.requestCode.
     */
    private final int requestCode = 1;

    Handler handler = new WeakHandler(this);

    /**
     * One listener handles four rows by view id; an id it does not list is ignored.
     */
    private class ItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int i = v.getId();
            Intent intent;

            if (i == R.id.llJbzh) {
                intent = new Intent(ZltyMyAccountActivity.this, ZltyMyzhJbzhActivity.class);
                // The balance goes into the Intent as an extra object, so GrzhKyjeRes has to be
                // Serializable or Parcelable for this call to compile.
                intent.putExtra("kyye", balanceRes);
                startActivity(intent);

            } else if (i == R.id.llJlzh) {
                intent = new Intent(ZltyMyAccountActivity.this, ZltyMyzhJlzhActivity.class);
                startActivity(intent);

            } else if (i == R.id.llFhzh) {
                intent = new Intent(ZltyMyAccountActivity.this, ZltyMyzhFhzhActivity.class);
                startActivity(intent);

            } else if (i == R.id.llDjmx) {
                intent = new Intent(ZltyMyAccountActivity.this, ZltyMyzhDjmxActivity.class);
                intent.putExtra("kyye", balanceRes);
                startActivity(intent);
            }
        }
    }

    private void bindClickListeners() {
        LinearLayout llJbzh = findViewById(R.id.llJbzh);
        LinearLayout llJlzh = findViewById(R.id.llJlzh);
        LinearLayout llZhusun = findViewById(R.id.llZhusun);
        LinearLayout llCz = findViewById(R.id.llCz);
        LinearLayout llFhzh = findViewById(R.id.llFhzh);
        LinearLayout llDjmx = findViewById(R.id.llDjmx);
        ItemClickListener listener = new ItemClickListener();
        llJbzh.setOnClickListener(listener);
        llJlzh.setOnClickListener(listener);
        llFhzh.setOnClickListener(listener);
        llDjmx.setOnClickListener(listener);
        // This row alone is wrapped in ActionClickListener instead of sharing ItemClickListener.
        llZhusun.setOnClickListener(new ActionClickListener(v -> openZhusunAccount(v)));
    }

    private void openZhusunAccount(View v) {
        Intent intent = new Intent(this, SaleZhusunAccountActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.zlty_activity_my_account);
        showTitleHeadFragment("我的账户", this);
        bindClickListeners();
        accountLoader = new WalletApi(this, handler);
        // The query is sent after setContentView and the listener binding; the loading dialog is
        // closed in case 15 whether the reply succeeds or fails.
        accountLoader.queryYhjexx();
        showLoadingDialog(true);
    }

    @Override
    public void doRightImageClick() {
        startActivityForResult(new Intent(this, ZltyCZActivity.class), requestCode);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_back);
        headSetting.setStrRight("充值");
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // 查询用户账户余额
            case 15:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    // Only a successful flag "0" replaces the balance; a failure keeps the
                    // previous value.
                    balanceRes = JsonUtils.fromJson(httpModel.getResult(), GrzhKyjeRes.class);
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * Reloads the balance only when the top-up screen returns RESULT_OK for request 1; a cancelled
     * top-up leaves the shown balance as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 充值成功返回
        if (requestCode == this.requestCode && resultCode == RESULT_OK) {
            // 查询用户可用余额信息
            accountLoader.queryYhjexx();
        }
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }
}
