/*
 * Edits one wallet limit and hands it back to the caller: either option "02", typed into etAmount,
 * or option "01", typed into etCount. The "type" extra picks the labels: 1 (the default) for the
 * amount version, anything else for the count version with digits-only input. The two option rows
 * work like a radio pair; tapping one checks its box, enables its field and disables the other
 * field. One watcher class is attached to both fields and rewrites whichever field is enabled.
 * After each edit, the header's save button is enabled only when the checked option holds a
 * non-zero value. Saving returns "id" and "je" with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;

/**
 * 钱包设置-额度限制
 *
 */
public class ChannelWalletEdxzActivity extends BaseFragmentActivity implements
        ITitleHead {

    private LinearLayout llOptionCount;
    private LinearLayout llOptionAmount;
    private CheckBox cbCount;
    private CheckBox cbAmount;
    private EditText etCount;
    private EditText etAmount;
    private TextView tvTotalLabel;
    private TextView tvPeriodLabel;
    private TextView tvUnitFirst;
    private TextView tvUnitSecond;

    /**
     * etAmount wins whenever it is enabled. Tapping an option row enables only its own field, so
     * this follows the selected option.
     */
    private EditText getActiveEditText() {
        if (etAmount.isEnabled()) {
            return etAmount;
        } else {
            return etCount;
        }
    }

    private void bindViews() {
        llOptionCount = findViewById(R.id.llOptionCount);
        llOptionAmount = findViewById(R.id.llOptionAmount);
        cbCount = findViewById(R.id.checkBoxCount);
        cbAmount = findViewById(R.id.checkBoxAmount);
        etCount = findViewById(R.id.editTextCount);
        etAmount = findViewById(R.id.editTextAmount);
        tvTotalLabel = findViewById(R.id.textViewTotalLabel);
        tvPeriodLabel = findViewById(R.id.textViewPeriodLabel);
        tvUnitFirst = findViewById(R.id.textViewUnitFirst);
        tvUnitSecond = findViewById(R.id.textViewUnitSecond);
    }

    /**
     * With neither box checked, the save button keeps its current state. Values that parse to
     * zero, such as "0.0", disable it; "5" enables it.
     */
    private void updateSaveEnabled() {
        if (cbAmount.isChecked()) {
            if (TextUtils.isEmpty(etAmount.getText().toString()) || Double.parseDouble(etAmount.getText().toString()) == 0) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        } else if (cbCount.isChecked()) {
            if (TextUtils.isEmpty(etCount.getText().toString()) || Double.parseDouble(etCount.getText().toString()) == 0) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Each field gets its own watcher instance, but both write through getActiveEditText
        // rather than the field they are attached to.
        etAmount.addTextChangedListener(new LimitAmountWatcher());
        etCount.addTextChangedListener(new LimitAmountWatcher());
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llOptionAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Check one box, uncheck the other, swap which field is editable, then recheck
                // save for the newly selected field.
                cbAmount.setChecked(true);
                cbCount.setChecked(false);
                etAmount.setEnabled(true);
                etCount.setEnabled(false);
                updateSaveEnabled();
            }
        });
        llOptionCount.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                cbAmount.setChecked(false);
                cbCount.setChecked(true);
                etAmount.setEnabled(false);
                etCount.setEnabled(true);
                updateSaveEnabled();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_wallet_edxz);
        bindViews();
        //1:额度限制，其他值：次数限制
        int type = getIntent().getIntExtra("type", 1);
        String id = getIntent().getStringExtra("id");
        String num = getIntent().getStringExtra("je");
        if (type == 1) {
            showTitleHeadFragment("额度限制", this);
        } else {
            showTitleHeadFragment("次数限制", this);
            tvTotalLabel.setText("累计");
            tvUnitFirst.setText("次");
            tvPeriodLabel.setText("每天");
            tvUnitSecond.setText("次");
            // In the count version both fields accept digits only.
            etAmount.setInputType(InputType.TYPE_CLASS_NUMBER);
            etCount.setInputType(InputType.TYPE_CLASS_NUMBER);
        }

        // Prefill from the caller: "01" checks and fills the count option, "02" the amount option;
        // any other id leaves both as the layout sets them.
        if (!TextUtils.isEmpty(id)) {
            if (id.equals("01")) {
                cbCount.setChecked(true);
                etCount.setText(num);
                etCount.setEnabled(true);
            } else if (id.equals("02")) {
                cbAmount.setChecked(true);
                etAmount.setText(num);
                etAmount.setEnabled(true);
            }
        }

    }

    /**
     * 保存，返回给上一页面
     */
    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        // Any state with the amount box unchecked returns "01" with etCount's text, including when
        // neither box is checked.
        if (cbAmount.isChecked()) {
            intent.putExtra("id", "02");
            intent.putExtra("je", etAmount.getText().toString());
        } else {
            intent.putExtra("id", "01");
            intent.putExtra("je", etCount.getText().toString());
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting h = new HeadSetting();
        h.setStrRight("保存");
        h.setLeftImageRes(R.drawable.ic_back);
        // Save starts disabled until updateSaveEnabled finds a non-zero value.
        h.setRightEnabled(false);
        return h;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    class LimitAmountWatcher implements TextWatcher {

        @Override
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            if (s.toString().contains(".")) {
                // Keeps at most two decimals, e.g. "1.234" becomes "1.23", with the cursor moved
                // to the end.
                if ((s.length() - 1 - s.toString().indexOf(".")) > 2) {
                    s = s.toString().subSequence(0,
                            s.toString().indexOf(".") + 3);
                    getActiveEditText().setText(s);
                    getActiveEditText().setSelection(s.length());
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    getActiveEditText().setText(s);
                    getActiveEditText().setSelection(2);
                }
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    // A leading 0 not followed by "." is cut back to "0", e.g. "07.5" becomes "0".
                    if (!s.toString().substring(1, 2)
                            .equals(".")) {
                        getActiveEditText().setText(s.subSequence(0,
                                1));
                        getActiveEditText().setSelection(1);
                        return;
                    }
                }
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after every edit, so the save button follows the final text of the checked
            // option.
            updateSaveEnabled();
        }

    }
}
