/*
 * Lets the user switch on a pay section and a reward section for the current channel's wallet,
 * each with a quota amount and a remaining amount, then save them. onInitListeners creates the
 * YhpdApi with handler and requests the stored settings, and case 41 of handleHandlerMessage fills
 * the check boxes and fields from the reply. Box changes and text edits call updateSaveEnabled,
 * which turns the title's save button on or off. doRightImageClick builds a JSON list from the
 * checked sections and sends it, and case 39 reports the result. onInitListeners uses the views
 * and userInfo that onInitLayout sets, so it must run after it.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;

import app.api.YhpdApi;
import app.helper.AppStorage;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.PdqbszRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelWalletSettingActivity extends BaseFragmentActivity implements View.OnClickListener, ITitleHead {
    /**
     * Current product from AppStorage; its getOcYhpdbm code is the key for both the load request
     * and the save request.
     */
    private YhpdxxCurrRes userInfo;
    private LinearLayout payRow, rewardRow;
    private CheckBox payCheckBox, rewardCheckBox;
    private EditText payQuotaEdit, payRemainEdit, rewardQuotaEdit, rewardRemainEdit;
    private YhpdApi presenter;
    /**
     * Filled from the load reply, then rebuilt from the check boxes on every save.
     */
    private List<PdqbszRes> settings;
    /**
     * One instance is kept so that getHeadSetting changes and returns the same object each time.
     */
    private HeadSetting headSetting = new HeadSetting();

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_customer_capital);
        showTitleHeadFragment("频道钱包", this);
        // Read before onInitListeners, which needs getOcYhpdbm for the first request.
        userInfo = AppStorage.getCurrentProduct(this);
        payRow = findViewById(R.id.row_customer_pay);
        payCheckBox = findViewById(R.id.cb_cc_pay);
        payQuotaEdit = findViewById(R.id.et_cc_pay_lead);
        payRemainEdit = (EditText) findViewById(R.id.et_cc_pay_blance);
        rewardRow = (LinearLayout) findViewById(R.id.row_customer_reward);
        rewardCheckBox = (CheckBox) findViewById(R.id.cb_reward);
        rewardQuotaEdit = (EditText) findViewById(R.id.et_cc_reward_lead);
        rewardRemainEdit = (EditText) findViewById(R.id.et_cc_reward_blance);
    }

    /**
     * Returns the amount field that has focus, or rewardRemainEdit when none of the first three
     * has focus. Watcher instances hold no reference to their own field, so DecimalTextWatcher
     * uses this to pick the field it rewrites.
     */
    private EditText getFocusedEditText(){
        if(payQuotaEdit.isFocused()){
            return payQuotaEdit;
        }else if(payRemainEdit.isFocused()){
            return payRemainEdit;
        }else if(rewardQuotaEdit.isFocused()){
            return rewardQuotaEdit;
        }else{
            return rewardRemainEdit;
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Built with handler, so load and save replies are meant to reach handleHandlerMessage
        // under codes 41 and 39.
        presenter = new YhpdApi(this, handler);

        payRow.setOnClickListener(this);
        rewardRow.setOnClickListener(this);

        // Each field gets its own watcher instance, but every instance rewrites whichever field
        // has focus, not necessarily the one that changed.
        payQuotaEdit.addTextChangedListener(new DecimalTextWatcher());
        payRemainEdit.addTextChangedListener(new DecimalTextWatcher());
        rewardQuotaEdit.addTextChangedListener(new DecimalTextWatcher());
        rewardRemainEdit.addTextChangedListener(new DecimalTextWatcher());

        // One listener class serves both boxes and tells them apart by view id.
        payCheckBox.setOnCheckedChangeListener(new CheckedChangeListener());
        rewardCheckBox.setOnCheckedChangeListener(new CheckedChangeListener());

        // The reply is handled in case 41, which hides this loading dialog again.
        presenter.getYhpdQbsz(userInfo.getOcYhpdbm());
        showLoadingDialog(true);
    }

    // Save is enabled only when every checked section has both amounts filled in
    private void updateSaveEnabled() {
        // Pay only: save needs both pay amounts. For example, quota "100" with remaining empty
        // keeps save off.
        if (payCheckBox.isChecked() && !rewardCheckBox.isChecked()) {
            if (!TextUtils.isEmpty(payQuotaEdit.getText().toString())
                    && !TextUtils.isEmpty(payRemainEdit.getText().toString())) {
                getTitleHeadFragment().setRightEnabled(true);
            } else {
                getTitleHeadFragment().setRightEnabled(false);
            }
        } else if (!payCheckBox.isChecked() && rewardCheckBox.isChecked()) {
            if (!TextUtils.isEmpty(rewardQuotaEdit.getText().toString())
                    && !TextUtils.isEmpty(rewardRemainEdit.getText().toString())) {
                getTitleHeadFragment().setRightEnabled(true);
            } else {
                getTitleHeadFragment().setRightEnabled(false);
            }
        } else if (!payCheckBox.isChecked() && !rewardCheckBox.isChecked()) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            // Both checked: any single empty field of the four turns save off.
            if (TextUtils.isEmpty(payQuotaEdit.getText().toString())
                    || TextUtils.isEmpty(payRemainEdit.getText().toString())
                    || TextUtils.isEmpty(rewardQuotaEdit.getText().toString())
                    || TextUtils.isEmpty(rewardRemainEdit.getText().toString())) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        }
    }

    @Override
    public void doRightImageClick() {
        // Starts from an empty list so unchecked sections are left out of the request. "01" marks
        // the pay section and "02" the reward section, the same codes that case 41 reads.
        settings = new ArrayList<>();
        if (payCheckBox.isChecked()) {
            PdqbszRes res = new PdqbszRes();
            res.setOcSysj("01");
            // The raw field text is sent, as limited to two decimals by DecimalTextWatcher.
            res.setnEdxzje(payQuotaEdit.getText().toString());
            res.setnSyxzje(payRemainEdit.getText().toString());
            settings.add(res);
        }

        if (rewardCheckBox.isChecked()) {
            PdqbszRes res = new PdqbszRes();
            res.setOcSysj("02");
            res.setnEdxzje(rewardQuotaEdit.getText().toString());
            res.setnSyxzje(rewardRemainEdit.getText().toString());
            settings.add(res);
        }

        try {
            // The list is serialized and parsed back into a JSONArray so it can be nested as an
            // array under vcQbsznrList, not as a string.
            JSONArray array = new JSONArray(JsonUtils.toJson(settings));

            JSONObject requestJson = new JSONObject();
            requestJson.put("ocYhpdbm", userInfo.getOcYhpdbm());
            requestJson.put("vcQbsznrList", array);
            presenter.updateYhpdYhpdqb(requestJson);
        } catch (Exception e) {
            e.printStackTrace();
        }

        showLoadingDialog(true);
    }

    @Override
    public HeadSetting getHeadSetting() {
        // Save starts disabled; updateSaveEnabled turns it on once the checked fields are filled.
        headSetting.setLeftImageRes(R.drawable.icon_back_black);
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }


    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 41: // wallet settings loaded
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                // Flag "0" means success; any other flag shows the reply's message as a toast.
                if ("0".equals(model.getFlag())) {
                    try {
                        JSONObject resultJson = new JSONObject(model.getResult());
                        // The settings list is a JSON string inside the result object; a missing
                        // key throws JSONException, which skips the filling.
                        String jsonStr = resultJson.getString("vcQbsznr");

                        settings = JsonUtils.parseList(jsonStr, PdqbszRes.class);
                        // A null list leaves both sections unchecked and their fields empty.
                        if(settings!=null) {
                            for (int i = 0; i < settings.size(); i++) {
                                PdqbszRes res = settings.get(i);
                                //设置分类
                                if ("01".equals(res.getOcSysj())) {
                                    // Checking the box fires CheckedChangeListener, which enables
                                    // the two pay fields before they are filled.
                                    payCheckBox.setChecked(true);
                                    // Amounts are shown through NumberUtils.formatMoneyString, not
                                    // as the raw reply strings.
                                    payQuotaEdit.setText(NumberUtils.formatMoneyString(res.getnEdxzje()));
                                    payRemainEdit.setText(NumberUtils.formatMoneyString(res.getnSyxzje()));
                                } else if ("02".equals(res.getOcSysj())) {
                                    rewardCheckBox.setChecked(true);
                                    rewardQuotaEdit.setText(NumberUtils.formatMoneyString(res.getnEdxzje()));
                                    rewardRemainEdit.setText(NumberUtils.formatMoneyString(res.getnSyxzje()));
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // The filling above may have enabled save through the listeners; it is turned
                    // off again so the loaded values do not count as a change until the user
                    // edits.
                    getTitleHeadFragment().setRightEnabled(false);
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            case 39: // wallet settings saved
                showLoadingDialog(false);
                HttpModel saveResult = (HttpModel) msg.obj;
                if ("0".equals(saveResult.getFlag())) {
                    // Success opens a dialog whose confirm button closes this screen.
                    showSaveSuccessDialog();
                } else {
                    ToastUtils.showToast(saveResult.getMsg());
                }
                break;
        }
    }

    private void showSaveSuccessDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this,false);
        dialog.setContent(getResources().getString(R.string.text_save_success));
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.show();
    }

    @Override
    public void onClick(View v) {
        // Tapping a whole row toggles its box, which fires CheckedChangeListener just as a tap on
        // the box itself does.
        switch (v.getId()) {
            case R.id.row_customer_pay:
                payCheckBox.toggle();
                break;
            case R.id.row_customer_reward:
                rewardCheckBox.toggle();
                break;
        }
    }

    /**
     * Set when the activity object is created, so it already exists when onInitListeners passes it
     * to YhpdApi.
     */
    Handler handler = new WeakHandler(this);

    /**
     * Enables a section's two fields only while its box is checked, then rechecks the save button.
     */
    class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.cb_cc_pay:
                    if (isChecked) {
                        payQuotaEdit.setEnabled(true);
                        payRemainEdit.setEnabled(true);
                    } else {
                        payQuotaEdit.setEnabled(false);
                        payRemainEdit.setEnabled(false);
                    }
                    updateSaveEnabled();
                    break;
                case R.id.cb_reward:
                    if (isChecked) {
                        rewardQuotaEdit.setEnabled(true);
                        rewardRemainEdit.setEnabled(true);
                    } else {
                        rewardQuotaEdit.setEnabled(false);
                        rewardRemainEdit.setEnabled(false);
                    }
                    updateSaveEnabled();
                    break;
            }
        }
    }

    /**
     * Limits amounts to two decimals and fixes leading "." or "0" while the user types. Rules
     * apply only when the text contains a point, and each rewrite uses setText, which runs the
     * watcher again on the new text.
     */
    class DecimalTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

            if (s.toString().contains(".")) {
                // Characters after the point are counted. For "12.345": length 6, point at index
                // 2, 6 - 1 - 2 = 3 > 2, so the text is cut to index 2 + 3 and becomes "12.34".
                if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    getFocusedEditText().setText(s);
                    getFocusedEditText().setSelection(s.length());
                }
                // A lone "." becomes "0." with the cursor placed after it.
                if (".".equals(s.toString().trim())) {
                    s = "0" + s;
                    getFocusedEditText().setText(s);
                    getFocusedEditText().setSelection(2);
                }

                // A leading zero not followed by the point is cut to "0". For example "05.5": it
                // starts with "0" and the character at index 1 is "5", so the field becomes "0".
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1
                        && !".".equals(s.toString().substring(1, 2))) {
                    getFocusedEditText().setText(s.subSequence(0, 1));
                    getFocusedEditText().setSelection(1);
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every change, including rewrites by the rules above, so the save state
            // follows the final text.
            updateSaveEnabled();
        }
    }

}
