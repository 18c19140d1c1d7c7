/*
 * Edits one numeric amount and returns it as text to the caller. Both factories fill the same
 * extras and differ in the type flag: "0" formats the starting amount and the bounds with
 * NumberUtils, while "1" shows the raw strings beside a unit the caller gives. The confirm button
 * is enabled only while the field is non-empty. On tap, the text is checked against the inclusive
 * bounds and, if it passes, returned unchanged in the data extra with RESULT_OK. Views are bound
 * with ButterKnife in onInitLayout and released in onDestroy.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.qmk.view.DecimalPointTwoEditText;

public class ChannelUpdateMoneyActivity extends BaseFragmentActivity implements ITitleHead {
    private Unbinder unbinder;
    /**
     * Inclusive bounds for validateMoney, parsed once in onInitLayout.
     */
    private double minValue;
    private double maxValue;

    @BindView(R.id.et_money)
    DecimalPointTwoEditText etMoney;
    @BindView(R.id.tv_money_tips)
    TextView tvMoneyTips;
    @BindView(R.id.tv_unit)
    TextView tvUnit;

    /**
     * Shows the same amount error for text that won't parse and for values out of range; the check
     * is inclusive, so with bounds 1 and 500, "500" passes and "500.01" fails.
     */
    private boolean validateMoney(String money) {
        // The field is non-empty here because submit is enabled only for non-empty text; a lone
        // "." does not parse and gets the amount error.
        double m;
        try {
            m = Double.parseDouble(money);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(getString(R.string.toast_money_error));
            return false;
        }
        if (m > maxValue || m < minValue) {
            ToastUtils.showToast(getString(R.string.toast_money_error));
            return false;
        }
        return true;
    }

    public static Intent createIntent(Context context, String currentMoney, String minValue, String maxValue, String title) {
        Intent intent = new Intent(context, ChannelUpdateMoneyActivity.class);
        intent.putExtra("money", currentMoney);
        intent.putExtra("minValue", minValue);
        intent.putExtra("maxValue", maxValue);
        intent.putExtra("title", title);
        // "0" makes onInitLayout format the amount and the bounds; no unit extra is set in this
        // form.
        intent.putExtra("type", "0");
        return intent;
    }

    public static Intent createIntentWithUnit(Context context, String currentMoney, String minValue, String maxValue, String title, String unit) {
        Intent intent = new Intent(context, ChannelUpdateMoneyActivity.class);
        intent.putExtra("money", currentMoney);
        intent.putExtra("minValue", minValue);
        intent.putExtra("maxValue", maxValue);
        intent.putExtra("title", title);
        intent.putExtra("unit", unit);
        // "1" makes onInitLayout show the unit and pass the money and bound strings through as
        // given.
        intent.putExtra("type", "1");
        return intent;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        etMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every edit, so the button follows the current text; a non-empty value
                // out of range still enables it and is caught only on tap.
                if (TextUtils.isEmpty(etMoney.getText().toString())) {
                    getTitleHeadFragment().setRightEnabled(false);
                } else {
                    getTitleHeadFragment().setRightEnabled(true);
                }
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.applyStatusBarIfEnabled();
        setContentView(R.layout.activity_change_money);
        unbinder = ButterKnife.bind(this);
        String money = getIntent().getStringExtra("money");
        String minValue = getIntent().getStringExtra("minValue");
        String maxValue = getIntent().getStringExtra("maxValue");
        String title = getIntent().getStringExtra("title");
        String type = getIntent().getStringExtra("type");
        // Both bound extras must hold numeric strings, because Double.parseDouble throws on null
        // or non-numeric text.
        this.minValue = Double.parseDouble(minValue);
        this.maxValue = Double.parseDouble(maxValue);
        showTitleHeadFragment(title, this);
        if("1".equals(type)){
            String unit = getIntent().getStringExtra("unit");
            tvUnit.setText(unit);
            etMoney.setText(money);
            // The tips text gets the bound strings exactly as the caller sent them.
            tvMoneyTips.setText(getString(R.string.tips_money, minValue, maxValue));
        }else{
            // Here the amount and the bounds pass through NumberUtils, so the caller's strings are
            // reformatted before display.
            etMoney.setText(NumberUtils.formatMoneyString(money));
            tvMoneyTips.setText(getString(R.string.tips_money, NumberUtils.formatMoney(this.minValue), NumberUtils.formatMoney(this.maxValue)));
        }
        // Puts the cursor after the prefilled amount.
        etMoney.setSelection(etMoney.length());
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.onInitLayout();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        if (!validateMoney(etMoney.getText().toString())) {
            return;
        }
        Intent intent = new Intent();
        // The raw field text is returned, not the parsed double, so the caller gets exactly what
        // was typed; for example, "12.50" stays "12.50".
        intent.putExtra("data", etMoney.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.icon_back_arrow);
        headSetting.setStrRight("确定");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings made in onInitLayout.
        unbinder.unbind();
    }
}
