/*
 * Shows the power-of-attorney model. From the head's right action it asks for an e-mail address in
 * a dialog and sends the request through InvoiceApi. The API replies through the handler, and
 * handleHandlerMessage then clears the loading dialog and shows either a sent notice or the
 * server's message.
 */
package cn.lanrinix.kx.zlty.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import app.api3.InvoiceApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

/**
 * 委托书模板: the model of the power of attorney that the special invoice qualification needs; the
 * head sends it to an e-mail address (fpgl/sendWtsqsMail).
 */
public class ZltyAddInvoiceBookModelActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * Given to InvoiceApi in onInitLayout, so its replies arrive in handleHandlerMessage.
     */
    private final Handler handler = new BaseFragmentActivity.WeakHandler(this);
    private InvoiceApi invoiceApi;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_invoice_model);
        showTitleHeadFragment(getString(R.string.invoice_book_model), this);
        invoiceApi = new InvoiceApi(this, handler);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.back);
        headSetting.setStrRight(getString(R.string.invoice_send_mail));
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // A new field is built on each tap, so the dialog always opens empty.
        EditText etEmail = new EditText(this);
        etEmail.setHint(R.string.invoice_email_hint);
        new AlertDialog.Builder(this)
                .setTitle(R.string.invoice_send_mail)
                .setView(etEmail)
                .setNegativeButton(R.string.order_confirm_cancel, null)
                .setPositiveButton(R.string.order_confirm_ok, (dialog, which) -> {
                    String email = etEmail.getText().toString().trim();
                    // Only emptiness is checked. The dialog still closes after the button, so the
                    // user must tap the head action again.
                    if (TextUtils.isEmpty(email)) {
                        ToastUtils.showToast(getString(R.string.invoice_email_hint));
                        return;
                    }
                    // The loading dialog stays up until a message with what == 7 reaches
                    // handleHandlerMessage.
                    showLoadingDialog(true);
                    invoiceApi.sendInvoiceMail(email);
                })
                .show();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        // Messages with other codes go only to the base handler.
        if (msg.what == 7) {
            showLoadingDialog(false);
            HttpModel model = (HttpModel) msg.obj;
            // Flag "0" means success; any other flag shows the server's msg as it stands.
            ToastUtils.showToast("0".equals(model.getFlag()) ? getString(R.string.invoice_mail_sent) : model.getMsg());
        }
    }
}
