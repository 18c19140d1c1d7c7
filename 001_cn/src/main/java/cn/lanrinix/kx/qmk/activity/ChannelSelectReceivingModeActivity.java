/*
 * Lets the user pick mail or pickup as the receiving mode for a ReceivingModeBean passed in as
 * JSON. onInitLayout parses the bean, then applyStatusBarIfEnabled binds the views, marks the
 * current choice, and asks BusinessApi for all pickup addresses. The reply comes back as message
 * 57 and decides whether the pickup option appears. Choosing an option opens a picker;
 * onActivityResult copies that picker's result into the bean and returns the whole bean as JSON
 * under "data" with RESULT_OK.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.ReceivingModeBean;
import cn.lanrinix.kx.qmk.model.AddressBean;
import cn.lanrinix.kx.user.bean.Adress;

import app.api2.BusinessApi;

import java.util.List;

public class ChannelSelectReceivingModeActivity extends BaseFragmentActivity implements ITitleHead {

    private static final String INTENT_KEY = "addressInfo";
    /**
     * Replaced by the bean parsed in onInitLayout, then updated in place and serialized back by
     * finishWithResult.
     */
    private ReceivingModeBean receivingMode = new ReceivingModeBean();
    private LinearLayout mailLayout, pickupLayout;
    private View addressHintView;
    /**
     * Passed to BusinessApi, so the address query's reply arrives as a message handled in
     * handleHandlerMessage.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * Passes the current address code so the picker can start from it. Its result returns under
     * request 0.
     */
    private void onMailClick(View view) {
        Intent intent = AddressSelectActivity.createIntent(this, receivingMode.getOcDzbm());
        startActivityForResult(intent, 0);
    }

    /**
     * Passes the current pickup point, region code and region name. Its result returns under
     * request 1.
     */
    private void onPickupClick(View view) {
        Intent intent = new Intent(this, ZqzdZdxzActivity.class);
        intent.putExtra("ocCddbm", receivingMode.getOcZqcddbm());
        intent.putExtra("ocSzdqbm", receivingMode.getOcZqszdqbm());
        intent.putExtra("vcSzdqmc", receivingMode.getVcSzdqmc());
        startActivityForResult(intent, 1);
    }

    public static Intent newIntent(Context context, ReceivingModeBean mode) {
        Intent intent = new Intent(context, ChannelSelectReceivingModeActivity.class);
        intent.putExtra(INTENT_KEY, JsonUtils.toJson(mode));
        return intent;
    }

    /**
     * The caller reads the updated bean from the "data" extra as JSON.
     */
    private void finishWithResult() {
        Intent intent = new Intent();
        intent.putExtra("data", JsonUtils.toJson(receivingMode));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The code makes the pickup option and the hint visible only here, when the address query
     * returns at least one entry.
     */
    private void showAddressHint(){
        addressHintView.setVisibility(View.VISIBLE);
        pickupLayout.setVisibility(View.VISIBLE);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        mailLayout = findViewById(R.id.ll_mode_mail);
        pickupLayout = (LinearLayout) findViewById(R.id.ll_mode_pickup);
        ImageView mailIcon = findViewById(R.id.iv_mode_mail);
        ImageView pickupIcon = findViewById(R.id.iv_mode_pickup);
        TextView mailName = findViewById(R.id.tv_mail_name);
        TextView pickupName = findViewById(R.id.tv_pickup_name);
        addressHintView = findViewById(R.id.tv_address_hint);

        // Marks the existing choice. Mail ("01") shows the recipient name and clears the pickup
        // point code. Any other non-empty mode shows the pickup point name and sets the address
        // code to "-1". With no mode set, nothing is marked.
        if (!TextFormatUtils.isNullOrEmptyText(receivingMode.getOcQjfs())) {
            if ("01".equals(receivingMode.getOcQjfs())) {
                mailName.setText(receivingMode.getVcSjrxm());
                mailIcon.setImageResource(R.mipmap.receive_icon_selected);
                receivingMode.setOcZqcddbm("");
            } else {
                receivingMode.setOcDzbm("-1");
                pickupName.setText(receivingMode.getVcCddmc());
                pickupIcon.setImageResource(R.mipmap.receive_icon_selected);
            }
        }
        // The loading dialog shown after this call closes when message 57 arrives.
        new BusinessApi(this, handler).queryAllCddAddresses();
        showLoadingDialog(true);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        mailLayout.setOnClickListener(view -> onMailClick(view));
        pickupLayout.setOnClickListener(view -> onPickupClick(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_select_receiving_mode);
        showTitleHeadFragment("收件方式", this);

        Intent intent = getIntent();
        if (intent != null) {
            receivingMode = JsonUtils.fromJson(intent.getStringExtra(INTENT_KEY), ReceivingModeBean.class);
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting setting = new HeadSetting();
        setting.setLeftImageRes(R.mipmap.title_head_back);
        return setting;
    }

    @Override
    public void doRightImageClick() {

    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK) {
                    // A mail result carries an AddressBean as JSON under "dzxx". The stored
                    // address joins region name and street, as in submitReceivingMode of the
                    // status screen.
                    AddressBean addressInfo = JsonUtils.fromJson(data.getStringExtra("dzxx"), AddressBean.class);
                    receivingMode.setOcQjfs("01");
                    receivingMode.setOcDzbm(addressInfo.getOcDzbm());
                    receivingMode.setVcSzdqmc(addressInfo.getVcSzdqmc());
                    receivingMode.setVcDzxx(addressInfo.getVcSzdqmc() + addressInfo.getVcXzdz());
                    receivingMode.setVcSjrsjh(addressInfo.getVcSjrsjh());
                    receivingMode.setVcSjrxm(addressInfo.getVcSjrxm());
                    receivingMode.setReceivingModeName("邮寄");
                    finishWithResult();
                }
                break;
            case 1:
                // A pickup result carries the point code as "cddbm" and the point name as
                // "vcCddmc". It also carries the region code, the region name and the address.
                if (resultCode == RESULT_OK) {
                    receivingMode.setOcQjfs("02");
                    String cddbm = data.getStringExtra("cddbm");
                    String cddmc = data.getStringExtra("vcCddmc");
                    String szdqbm = data.getStringExtra("ocSzdqbm");
                    String dzxx = data.getStringExtra("vcDzxx");
                    String vcSzdqmc = data.getStringExtra("vcSzdqmc");
                    receivingMode.setVcCddmc(cddmc);
                    receivingMode.setOcZqcddbm(cddbm);
                    receivingMode.setOcZqszdqbm(szdqbm);
                    receivingMode.setVcDzxx(dzxx);
                    receivingMode.setVcSzdqmc(vcSzdqmc);
                    receivingMode.setReceivingModeName("自取");
                    finishWithResult();
                }
        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 57:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    List<Adress> list = JsonUtils.fromJsonList(httpModel.getResult(), Adress.class);
                    if (list.size() != 0) {
                        showAddressHint();
                    }
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
        }
    }
}
