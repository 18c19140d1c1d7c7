/*
 * Lets the user pick a valid time: 24, 72, forever, or a custom number checked against bounds
 * passed in the intent. onInitLayout reads the current code, value and range from the intent,
 * parses the bounds to doubles and shows them. Row clicks tick one box and untick the others, and
 * then refresh whether Save is enabled. Save validates through validateAndStoreTime and returns
 * the chosen "code" and "value" to the caller with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.DownloadImageSettingBean;

/*
 * 选择有效时间页面
 * */
public class ChannelDownloadTimeActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.cb_time_24)
    CheckBox cbTime24;
    @BindView(R.id.cb_time_72)
    CheckBox cbTime72;
    @BindView(R.id.cb_time_forever)
    CheckBox cbTimeForever;
    @BindView(R.id.et_time_other)
    EditText etTimeOther;
    @BindView(R.id.cb_time_other)
    CheckBox cbTimeOther;
    @BindView(R.id.ll_time_24)
    LinearLayout llTime24;
    @BindView(R.id.ll_time_72)
    LinearLayout llTime72;
    @BindView(R.id.ll_time_forever)
    LinearLayout llTimeForever;
    @BindView(R.id.ll_time_other)
    LinearLayout llTimeOther;
    @BindView(R.id.tv_range)
    TextView tvRange;

    private Unbinder unbinder;
    /**
     * Upper bound for the custom value, parsed from the range extra in onInitLayout.
     */
    private double maxValue;
    /**
     * Lower bound for the custom value, parsed from the range extra in onInitLayout.
     */
    private double minValue;
    /**
     * Starts as the incoming code and is overwritten on Save with "01", "02", "03" or "04".
     */
    private String timeCode;
    /**
     * The custom text for code "04"; empty for the other codes.
     */
    private String timeValue;

    /**
     * The first ticked box wins, checked in the order 24, 72, forever. Fixed choices store an
     * empty value. Both bounds are inclusive: with a range of 1 to 100, "150" shows a toast and
     * returns false, while "100" stores code "04" and value "100".
     */
    private boolean validateAndStoreTime() {
        if (cbTime24.isChecked()) {
            timeCode = "01";
            timeValue = "";
        } else if (cbTime72.isChecked()) {
            timeCode = "02";
            timeValue = "";
        } else if (cbTimeForever.isChecked()) {
            timeCode = "03";
            timeValue = "";
        } else {
            // This branch assumes the custom box is ticked with non-empty text, which
            // updateConfirmState enforces. Text that is not a number, such as ".", is rejected
            // like an out-of-range value.
            double value;
            try {
                value = Double.parseDouble(etTimeOther.getText().toString());
            } catch (NumberFormatException e) {
                ToastUtils.showToast(getString(R.string.dhop109));
                return false;
            }
            if (value > maxValue || value < minValue) {
                ToastUtils.showToast(getString(R.string.dhop109));
                return false;
            } else {
                timeCode = "04";
                timeValue = etTimeOther.getText().toString();
            }
        }
        return true;
    }

    /**
     * Save is disabled only when the custom box is ticked and its text is empty.
     */
    private void updateConfirmState() {
        if (cbTimeOther.isChecked()) {
            if (TextUtils.isEmpty(etTimeOther.getText().toString())) {
                getTitleHeadFragment().setRightEnabled(false);
            } else {
                getTitleHeadFragment().setRightEnabled(true);
            }
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    /**
     * The range bean must carry both custom bounds, because onInitLayout parses them without a
     * null check.
     */
    public static Intent createIntent(Context context, String code, String timeValue, DownloadImageSettingBean range) {
        Intent intent = new Intent(context, ChannelDownloadTimeActivity.class);
        intent.putExtra("timeCode", code);
        intent.putExtra("timeValue", timeValue);
        intent.putExtra("range", JsonUtils.toJson(range));
        return intent;
    }

    private void restoreSelection() {
        // A missing or unknown code leaves all boxes unticked.
        switch (timeCode == null ? "" : timeCode) {
            case "01":
                cbTime24.setChecked(true);
                break;
            case "02":
                cbTime72.setChecked(true);
                break;
            case "03":
                cbTimeForever.setChecked(true);
                break;
            case "04":
                etTimeOther.setEnabled(true);
                cbTimeOther.setChecked(true);
                etTimeOther.setText(timeValue);
                break;
            default:
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Restores the incoming choice; for code "04" it also refills and enables the custom
        // field.
        restoreSelection();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // The custom field can be edited only while its box is ticked.
        cbTimeOther.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    etTimeOther.setEnabled(true);
                } else {
                    etTimeOther.setEnabled(false);
                }
            }
        });

        // Each row ticks its own box, unticks the other three, and then re-evaluates Save.
        llTime24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbTime24.setChecked(true);
                cbTime72.setChecked(false);
                cbTimeForever.setChecked(false);
                cbTimeOther.setChecked(false);
                updateConfirmState();
            }
        });
        llTime72.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbTime24.setChecked(false);
                cbTime72.setChecked(true);
                cbTimeForever.setChecked(false);
                cbTimeOther.setChecked(false);
                updateConfirmState();
            }
        });
        llTimeForever.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbTime24.setChecked(false);
                cbTime72.setChecked(false);
                cbTimeForever.setChecked(true);
                cbTimeOther.setChecked(false);
                updateConfirmState();
            }
        });
        llTimeOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cbTime24.setChecked(false);
                cbTime72.setChecked(false);
                cbTimeForever.setChecked(false);
                cbTimeOther.setChecked(true);
                updateConfirmState();
            }
        });
        etTimeOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Re-evaluated on every edit, so emptying the custom text disables Save again.
                updateConfirmState();
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_download_time);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.channel_download_image_time), this);
        timeCode = getIntent().getStringExtra("timeCode");
        timeValue = getIntent().getStringExtra("timeValue");
        DownloadImageSettingBean range = JsonUtils.fromJson(getIntent().getStringExtra("range"), DownloadImageSettingBean.class);
        // The bounds are parsed once here for validation, while tvRange shows the raw strings.
        minValue = Double.parseDouble(range.getnKtxzyxscQtzxz());
        maxValue = Double.parseDouble(range.getnKtxzyxscQtzdz());
        tvRange.setText(getString(R.string.dhop083,range.getnKtxzyxscQtzxz(),range.getnKtxzyxscQtzdz()));
    }

    @Override
    public void doRightImageClick() {
        // Invalid custom input keeps the screen open after the toast.
        if (!validateAndStoreTime()) {
            return;
        }
        Intent result = new Intent();
        result.putExtra("code",timeCode);
        result.putExtra("value",timeValue);
        setResult(RESULT_OK, result);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting setting = new HeadSetting();
        setting.setLeftImageRes(R.mipmap.ic_bar_back);
        setting.setStrRight("确定");
        // Save stays disabled until a row is tapped or the custom text changes.
        setting.setRightEnabled(false);
        return setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void doLeftImageClick() {//返回按钮的监听
        // Leaves without a result, so the caller keeps its previous time.
        finish();
    }
}
