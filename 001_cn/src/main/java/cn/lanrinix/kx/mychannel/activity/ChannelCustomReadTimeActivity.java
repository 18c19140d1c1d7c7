/*
 * Lets the user pick a read time of five minutes, ten minutes or a typed custom value, plus one
 * separate flag, and hands the choice back to the caller as the activity result. The three choice
 * checkboxes are kept mutually exclusive by their change listeners, and the title-bar save button
 * is enabled by updateConfirmEnabled only when a usable choice exists. The starting state comes
 * from the intent built by newIntent and is applied at the end of onInitListeners. initViews must
 * run before applyStatusBarIfEnabled and onInitListeners, because both dereference the view fields
 * it assigns.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import app.helper.UiUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;

public class ChannelCustomReadTimeActivity extends BaseFragmentActivity implements ITitleHead, View.OnClickListener {

    /**
     * Row containers around each checkbox; onClick checks the matching box when a row is tapped,
     * and layoutFlag toggles cbFlag.
     */
    private LinearLayout layoutFiveMin, layoutTenMin, layoutCustom, layoutFlag;
    private CheckBox cbFlag;
    private DecimalPointTwoEditText etCustomTime;
    /**
     * getHeadSetting returns this same instance on every call and resets its right button to
     * disabled each time.
     */
    private HeadSetting headSetting = new HeadSetting();

    /**
     * The three choice checkboxes are looked up by id on every call instead of being cached in
     * fields.
     */
    private CheckBox getFiveMinCheckBox() {
        return findViewById(R.id.cb_five_min);
    }

    private CheckBox getCustomCheckBox() {
        return findViewById(R.id.cb_custom_specify);
    }

    private CheckBox getTenMinCheckBox() {
        return findViewById(R.id.cb_ten_min);
    }

    /**
     * Either preset enables save. Custom enables it only when the field is non-empty, and only
     * emptiness is tested, not the value. For example, custom checked with empty text gives
     * disabled, and custom checked with "3" gives enabled.
     */
    private void updateConfirmEnabled() {
        if (getTenMinCheckBox().isChecked() || getFiveMinCheckBox().isChecked()) {
            getTitleHeadFragment().setRightEnabled(true);
        } else {
            if (getCustomCheckBox().isChecked()) {
                if (!TextUtils.isEmpty(etCustomTime.getText())) {
                    getTitleHeadFragment().setRightEnabled(true);
                } else {
                    getTitleHeadFragment().setRightEnabled(false);
                }
            } else {
                getTitleHeadFragment().setRightEnabled(false);
            }
        }
    }

    /**
     * type 1 means five minutes, 2 means ten and 3 means custom; timeLength is shown only for type
     * 3; ocJlwdbz equal to "1" pre-checks the flag.
     */
    public static Intent newIntent(Context context, int type, String timeLength, String ocJlwdbz) {
        Intent intent = new Intent(context, ChannelCustomReadTimeActivity.class);
        intent.putExtra("timeLength", timeLength);
        intent.putExtra("type", type);
        intent.putExtra("ocJlwdbz", ocJlwdbz);
        return intent;
    }

    /**
     * Finds the views that the listeners and row clicks later use; the three choice checkboxes are
     * fetched on demand instead.
     */
    private void initViews() {
        layoutFiveMin = findViewById(R.id.layout_five_min);
        layoutTenMin = findViewById(R.id.layout_ten_min);
        layoutCustom = findViewById(R.id.layout_custom_specify);
        etCustomTime = findViewById(R.id.et_first_index_two);
        layoutFlag = findViewById(R.id.layout_flag);
        cbFlag = findViewById(R.id.cb_flag);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        layoutFiveMin.setOnClickListener(this);
        layoutTenMin.setOnClickListener(this);
        layoutCustom.setOnClickListener(this);
        layoutFlag.setOnClickListener(this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Acts only when a box becomes checked. Unchecking a box directly leaves the others as
        // they are, so none may end up checked. Clearing the custom box here also fires its
        // listener, which disables the text field.
        getFiveMinCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getCustomCheckBox().setChecked(false);
                    getTenMinCheckBox().setChecked(false);
                }
            }
        });
        getTenMinCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getCustomCheckBox().setChecked(false);
                    getFiveMinCheckBox().setChecked(false);
                }
            }
        });
        // The text field is editable only while custom is checked; choosing a preset clears
        // custom, and that disables the field again.
        getCustomCheckBox().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    getTenMinCheckBox().setChecked(false);
                    getFiveMinCheckBox().setChecked(false);
                    etCustomTime.setEnabled(true);

                } else {
                    etCustomTime.setEnabled(false);
                }
            }
        });

        // Each text change recomputes the save state, so clearing the custom value disables save
        // at once.
        etCustomTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmEnabled();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Intent intent = getIntent();
        if (intent != null) {
            // A missing or unknown type falls back to -1, which matches no case and leaves every
            // choice unchecked.
            int type = intent.getIntExtra("type", -1);
            String timeLength = intent.getStringExtra("timeLength");
            String ocJlwdbz = intent.getStringExtra("ocJlwdbz");
            cbFlag.setChecked("1".equals(ocJlwdbz));
            switch (type) {
                case 1:
                    getFiveMinCheckBox().setChecked(true);
                    break;
                case 2:
                    getTenMinCheckBox().setChecked(true);
                    break;
                case 3:
                    getCustomCheckBox().setChecked(true);
                    // Custom is checked before the text is set, so the field is already enabled
                    // and the watcher recomputes the save state.
                    etCustomTime.setText(timeLength);
                    break;
            }
            // Checking boxes through setChecked does not recompute the save state by itself, so it
            // is refreshed once after restoring.
            updateConfirmEnabled();
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_custom_read_time);
        showTitleHeadFragment("阅读时长", this);
        initViews();
    }


    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Hides the keyboard before leaving, since the custom field may still have focus.
        UiUtils.hideSoftKeyboard(this, this.getCurrentFocus());
        Intent intent = new Intent();
        // With no choice checked, the result carries only ocJlwdbz, without timeLength or type.
        // The custom value is returned exactly as typed.
        if (getFiveMinCheckBox().isChecked()) {
            intent.putExtra("timeLength", "5");
            intent.putExtra("type", 1);
        } else if (getTenMinCheckBox().isChecked()) {
            intent.putExtra("timeLength", "10");
            intent.putExtra("type", 2);
        } else if (getCustomCheckBox().isChecked()) {
            intent.putExtra("timeLength", etCustomTime.getText().toString());
            intent.putExtra("type", 3);
        }
        // Encoded as "1" or "0", the same form that newIntent's ocJlwdbz is tested against.
        intent.putExtra("ocJlwdbz", cbFlag.isChecked() ? "1" : "0");
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("保存");
        // Save starts disabled; updateConfirmEnabled turns it on once a choice is restored or
        // made.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void onClick(View v) {
        // Row taps only ever check their option and never uncheck it; the flag row toggles
        // instead.
        switch (v.getId()) {
            case R.id.layout_five_min:
                getFiveMinCheckBox().setChecked(true);
                updateConfirmEnabled();
                break;
            case R.id.layout_custom_specify:
                getCustomCheckBox().setChecked(true);
                updateConfirmEnabled();
                break;
            case R.id.layout_ten_min:
                getTenMinCheckBox().setChecked(true);
                updateConfirmEnabled();
                break;
            case R.id.layout_flag:
                if (cbFlag.isChecked()) {
                    cbFlag.setChecked(false);
                } else {
                    cbFlag.setChecked(true);
                }
                updateConfirmEnabled();
                break;
        }
    }

}
