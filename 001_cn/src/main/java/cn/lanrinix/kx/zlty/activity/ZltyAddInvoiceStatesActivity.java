/*
 * Shows the current invoice application fetched from the server and lets the user edit or withdraw
 * it. As soon as the presenter is created it sends the query. Reply 6 is parsed into an
 * InvoiceDataBean, shown in the text views, and the code needed for withdrawal is kept; reply 10
 * is the withdrawal result. Edit and withdraw both check the bean's getOcXgbz flag before acting.
 * The screen closes after a successful withdrawal and when an InvoiceCloseEvent arrives.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.InvoiceCloseEvent;
import cn.lanrinix.common.eventbusmodel.InvoiceRefreshEvent;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.utils.DialogHelper;
import cn.lanrinix.kx.zlty.model.InvoiceDataBean;

import app.api3.InvoiceApi;
import app.helper.UiUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZltyAddInvoiceStatesActivity extends BaseFragmentActivity {

    @BindView(R.id.tv_state)
    TextView tvState;

    @BindView(R.id.iv_process)
    ImageView ivProcess;

    @BindView(R.id.tv_company_name)
    TextView tvCompanyName;

    @BindView(R.id.tv_taxpayer_id)
    TextView tvTaxpayerId;

    @BindView(R.id.tv_address)
    TextView tvAddress;

    @BindView(R.id.tv_tel)
    TextView tvTel;

    @BindView(R.id.tv_bank)
    TextView tvBank;

    @BindView(R.id.tv_bank_account)
    TextView tvBankAccount;

    @BindView(R.id.tv_state_tips)
    TextView tvStateTips;

    @BindView(R.id.ll_button)
    LinearLayout llButton;

    @BindView(R.id.sl_invoice)
    NestedScrollView slInvoice;

    private Unbinder unbinder;
    private InvoiceApi presenter;
    /**
     * Null until reply 6 is handled; both edit and withdraw read it.
     */
    private InvoiceDataBean invoiceData;
    /**
     * Taken from getOcZpzzbm of the queried bean and passed to deleteInvoiceZpzz.
     */
    private String invoiceCode;

    private Handler handler = new WeakHandler(this);

    // --------- 生命周期 ---------

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        presenter = new InvoiceApi(this, handler);
        // The query goes out as soon as the presenter exists, and the loading dialog stays until
        // message 6 is handled.
        presenter.queryInvoiceZpzz();

        showLoadingDialog(true);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_add_invoice_states);
        unbinder = ButterKnife.bind(this);

        showOnlyBackTitle(getString(R.string.out_invoice_apply));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }


    // --------- 事件处理 ---------

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            case 6:
                // 发票查询
                HttpModel data = (HttpModel) msg.obj;
                showLoadingDialog(false);
                if ("0".equals(data.getFlag())) {
                    invoiceData = JsonUtils.fromJson(data.getResult(), InvoiceDataBean.class);
                    showInvoiceDetail(invoiceData);
                    // 撤销时使用的发票编码
                    invoiceCode = invoiceData.getOcZpzzbm();
                    // The detail area becomes visible only after a successful query.
                    slInvoice.setVisibility(View.VISIBLE);
                } else {
                    ToastUtils.showToast(data.getMsg());
                }
                break;
            case 10:
                // 撤销发票

                HttpModel zpzzCX = (HttpModel) msg.obj;
                showLoadingDialog(false);
                if ("0".equals(zpzzCX.getFlag())) {
                    // Result "1" means withdrawn: a refresh event is posted and the screen closes.
                    // "2" toasts a failure, and other results change nothing.
                    if (zpzzCX.getResult().equals("1")) {
                        ToastUtils.showToast(getString(R.string.revoke_succ));
                        EventBus.getDefault().post(new InvoiceRefreshEvent(""));
                        finish();
                    } else if (zpzzCX.getResult().equals("2")) {
                        ToastUtils.showToast(getString(R.string.revoke_err));
                    }
                } else {
                    ToastUtils.showToast(zpzzCX.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @OnClick({R.id.tv_edit, R.id.tv_revoke})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // 修改
                openEdit();
                break;
            case R.id.tv_revoke:
                // 撤销
                confirmRevoke();
                break;
        }
    }

    // --------- 私有方法 ---------

    private void showInvoiceDetail(InvoiceDataBean invoiceData) {
        // 显示发票信息及审核状态
        tvAddress.setText(invoiceData.getVcZcdz());
        tvBank.setText(invoiceData.getVcKfyh());
        tvBankAccount.setText(invoiceData.getVcKfyhzh());
        tvCompanyName.setText(invoiceData.getVcDwmc());
        tvTaxpayerId.setText(invoiceData.getVcNsrsbh());
        tvTel.setText(invoiceData.getVcZcdh());
        tvState.setText(invoiceData.getVcZt());

        // Only states "02" and "03" change the layout, and both show the button row. "02" also
        // swaps in a progress image and a state icon; "03" colours the state text as an error and
        // shows getVcShyj as the tip.
        String ocZt = invoiceData.getOcZt();
        switch (ocZt) {
            case "02":
                llButton.setVisibility(View.VISIBLE);
                ivProcess.setImageDrawable(getResources().getDrawable(R.mipmap.invoice_icon2));
                UiUtils.setLeftDrawable(this, R.mipmap.invoice_01, tvState);
                break;
            case "03":
                llButton.setVisibility(View.VISIBLE);
                tvState.setTextColor(ContextCompat.getColor(this, R.color.colorError));
                tvStateTips.setText(invoiceData.getVcShyj());
                break;
        }
    }

    /**
     * 确认撤销
     */
    private void confirmRevoke() {
        // 能否撤销标志：0 不能撤销
        if (invoiceData.getOcXgbz().equals("0")) {
            // The blocking reason from getVcXgtsxz is filled into the can_cancel text.
            ToastUtils.showToast(getString(R.string.can_cancel, invoiceData.getVcXgtsxz()));
            return;
        }
        DialogHelper.showConfirmDialog(this, getString(R.string.revoke_apply), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The code saved from the query names the application to withdraw; the reply
                // returns as message 10.
                presenter.deleteInvoiceZpzz(invoiceCode);
                showLoadingDialog(true);
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * 修改发票申请
     */
    private void openEdit() {
        // Edit needs the flag to be exactly "1", while withdraw is blocked only by "0". A value
        // such as "2" therefore allows withdrawal but not editing.
        if (invoiceData.getOcXgbz().equals("1")) {
            startActivity(ZltyAddInvoiceActivity.createIntent(this, invoiceData));
        } else {
            ToastUtils.showToast(getString(R.string.can_edit, invoiceData.getVcXgtsxz()));
        }
    }

    // --------- 业务方法 ---------

    /**
     * 收到关闭事件时结束页面
     *
     * @param closeEvent
     */
    @Subscribe
    public void closeEvent(InvoiceCloseEvent closeEvent) {
        // ZltyAddInvoiceSecondActivity posts this event after a successful submit, just before it
        // starts a new status screen.
        finish();
    }
}
