/*
 * Lets the user edit a download count and hands it back to the caller only if it lies inside a
 * range. newIntent packs the current number and a DownloadImageSettingBean, as JSON, into the
 * intent. onInitLayout unpacks both, parses the bean's two bounds into minNumber and maxNumber,
 * and prefills the field. The text watcher keeps the confirm button disabled while the field is
 * empty. A confirm click runs Validate and then returns the text under "data" with RESULT_OK.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.DownloadImageSettingBean;

public class ChannelDownloadNumberActivity extends BaseFragmentActivity
        implements ITitleHead {

    private int minNumber;
    @BindView(R.id.et_number)
    EditText etNumber;
    private int maxNumber;
    @BindView(R.id.tv_range)
    TextView tvRange;
    private DownloadImageSettingBean settingBean;
    private Unbinder unbinder;

    /**
     * 参数验证
     */
    private boolean Validate(String number) {
        // Both bounds are inclusive: with a range of 1 to 10, "10" passes and "11" shows the toast
        // and returns false. Non-numeric text makes parseInt throw NumberFormatException.
        if (Integer.parseInt(number) > maxNumber || Integer.parseInt(number) < minNumber) {
            ToastUtils.showToast(getString(R.string.the_ascension_must_be_within));
            return false;
        }
        return true;
    }

    //启动入口
    public static Intent newIntent(Context context, String number, DownloadImageSettingBean bean) {
        Intent intent = new Intent(context, ChannelDownloadNumberActivity.class);
        intent.putExtra("number", number);
        // The bean travels as JSON under "range" and onInitLayout rebuilds it with
        // JsonUtils.fromJson, so both sides must use the same key.
        intent.putExtra("range", JsonUtils.toJson(bean));
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.onInitLayout();
        // Reads settingBean, so onInitLayout must already have parsed the "range" extra. The
        // displayed range uses the same two bean values as the bounds.
        tvRange.setText(getString(R.string.number_of_people_in_download_range, settingBean.getnKtxzCszxz(), settingBean.getnKtxzCszdz()));
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only emptiness is checked here. A non-empty value outside the range still
                // enables the button and is rejected later by Validate.
                if (TextUtils.isEmpty(etNumber.getText().toString())) {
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
        setContentView(R.layout.activity_download_number);
        unbinder = ButterKnife.bind(this);
        showTitleHeadFragment(getString(R.string.image_processing_download_number), this);
        String number = getIntent().getStringExtra("number");
        settingBean = JsonUtils.fromJson(getIntent().getStringExtra("range"), DownloadImageSettingBean.class);
        // Both bound strings must hold plain integers, or parseInt throws while the screen is
        // being set up.
        minNumber = Integer.parseInt(settingBean.getnKtxzCszxz());
        maxNumber = Integer.parseInt(settingBean.getnKtxzCszdz());
        etNumber.setText(number);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.ic_black_back);
        headSetting.setStrRight("确定");
        // Starts disabled so an empty field cannot be confirmed before the watcher first runs.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        if (Validate(etNumber.getText().toString())) {
            Intent intent = new Intent();
            // The caller receives the number as the raw text string, not as an int.
            intent.putExtra("data", etNumber.getText().toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }


}
