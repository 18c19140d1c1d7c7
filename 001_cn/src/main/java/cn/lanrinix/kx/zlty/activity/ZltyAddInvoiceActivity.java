/*
 * Gathers six company invoice details and hands them to the second step as a JSON map. The details
 * are prefilled from a JSON-serialised InvoiceDataBean passed through createIntent. When an
 * existing qualification was passed, its code ocZpzzbm travels in the map and the whole bean is
 * passed as well. closeEvent finishes the screen when an InvoiceCloseEvent is delivered through
 * EventBus.
 */
package cn.lanrinix.kx.zlty.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.EditText;

import org.greenrobot.eventbus.Subscribe;

import java.util.HashMap;
import java.util.Map;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.InvoiceCloseEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.InvoiceDataBean;

/**
 * 增票资质, step one: the company's invoice details (name, taxpayer number, registered address and
 * phone, bank and account). Step two (ZltyAddInvoiceSecondActivity) takes them with the papers;
 * for a change, the qualification as it stands is filled in and handed on.
 */
public class ZltyAddInvoiceActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * Null for a new qualification; set only when the intent carries a non-empty string other than
     * the literal "null".
     */
    private InvoiceDataBean invoiceData;
    private EditText etName;
    private EditText etTaxNo;
    private EditText etAddress;
    private EditText etPhone;
    private EditText etBank;
    private EditText etAccount;

    public static Intent createIntent(Context context, InvoiceDataBean invoiceData) {
        Intent intent = new Intent(context, ZltyAddInvoiceActivity.class);
        intent.putExtra("invoice", JsonUtils.toJson(invoiceData));
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zlty_add_invoice);
        showTitleHeadFragment(getString(R.string.out_invoice_apply), this);
        etName = findViewById(R.id.et_company_name);
        etTaxNo = findViewById(R.id.et_taxpayer_id);
        etAddress = findViewById(R.id.et_register_address);
        etPhone = findViewById(R.id.et_register_phone);
        etBank = findViewById(R.id.et_bank_name);
        etAccount = findViewById(R.id.et_bank_account);
        String json = getIntent().getStringExtra("invoice");
        // An empty extra or the literal string "null" means there is no existing qualification, so
        // the fields stay blank and invoiceData stays null.
        if (!TextUtils.isEmpty(json) && !"null".equals(json)) {
            invoiceData = JsonUtils.fromJson(json, InvoiceDataBean.class);
            etName.setText(invoiceData.getVcDwmc());
            etTaxNo.setText(invoiceData.getVcNsrsbh());
            etAddress.setText(invoiceData.getVcZcdz());
            etPhone.setText(invoiceData.getVcZcdh());
            etBank.setText(invoiceData.getVcKfyh());
            etAccount.setText(invoiceData.getVcKfyhzh());
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.back);
        headSetting.setStrRight(getString(R.string.invoice_next_step));
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    /**
     * Every detail is needed; the first one missing is named.
     */
    @Override
    public void doRightImageClick() {
        EditText[] fields = {etName, etTaxNo, etAddress, etPhone, etBank, etAccount};
        // Kept in the same order as fields, so names[i] labels fields[i]. For example, a filled
        // name with an empty tax number shows the fill-in message with the taxpayer-id label.
        int[] names = {R.string.invoice_company_name, R.string.invoice_taxpayer_id, R.string.invoice_register_address,
                R.string.invoice_register_phone, R.string.invoice_bank_name, R.string.invoice_bank_account};
        for (int i = 0; i < fields.length; i++) {
            // Fields are checked top to bottom, and only the first empty or whitespace-only one is
            // reported.
            if (TextUtils.isEmpty(fields[i].getText().toString().trim())) {
                ToastUtils.showToast(getString(R.string.invoice_fill_in, getString(names[i])));
                return;
            }
        }
        Map<String, String> data = new HashMap<>();
        // Only an edit carries the existing qualification code ocZpzzbm into the map; a new entry
        // has no such key.
        if (invoiceData != null) {
            data.put("ocZpzzbm", invoiceData.getOcZpzzbm());
        }
        // The keys follow the names of the InvoiceDataBean getters used for prefilling, so the map
        // has the same field names as the bean.
        data.put("vcDwmc", etName.getText().toString().trim());
        data.put("vcNsrsbh", etTaxNo.getText().toString().trim());
        data.put("vcZcdz", etAddress.getText().toString().trim());
        data.put("vcZcdh", etPhone.getText().toString().trim());
        data.put("vcKfyh", etBank.getText().toString().trim());
        data.put("vcKfyhzh", etAccount.getText().toString().trim());
        // This screen stays open under step two and is finished only through closeEvent.
        startActivity(ZltyAddInvoiceSecondActivity.newIntent(this, JsonUtils.toJson(data), JsonUtils.toJson(invoiceData)));
    }

    /**
     * Step two posts this once the qualification is submitted.
     */
    @Subscribe
    public void closeEvent(InvoiceCloseEvent closeEvent) {
        finish();
    }
}
