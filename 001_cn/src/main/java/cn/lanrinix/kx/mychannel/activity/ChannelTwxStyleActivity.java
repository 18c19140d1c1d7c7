/*
 * Collects options for a picture for a set of category codes, submits them, and opens the result
 * for sharing. Checking radioFive switches to template mode, which shows the style row and hides
 * the other options; the style picker opens with request code 3 and returns the chosen style as
 * JSON. The right title button builds a ChannelTwxPostBean from the radio states, the text field
 * and either the template code or the radioOne flag, then posts it through QmkZzApi. Any success
 * payload other than "2" is treated as an image URL and opened in ChannelTwxShareActivity with
 * request code 1. That screen's RESULT_OK closes this one with RESULT_OK as well.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import app.api.QmkZzApi;
import app.binding.RadioFormBinding;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.ChannelTwxPostBean;
import cn.lanrinix.kx.mychannel.bean.KaxinElectronicStyleBean;

import java.util.ArrayList;
import java.util.List;

public class ChannelTwxStyleActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * The codes travel as one JSON string in the list extra and are parsed back in
     * applyStatusBarIfEnabled.
     */
    public static Intent createIntent(Context context, List<String> codes) {
        Intent intent = new Intent(context, ChannelTwxStyleActivity.class);
        intent.putExtra("list", JsonUtils.toJson(codes));
        return intent;
    }

    private RadioFormBinding binding;

    /**
     * Stays empty when the list extra is missing or empty, and is then posted as an empty list.
     */
    private List<String> categoryCodes = new ArrayList<>();

    /**
     * Set only from the style picker's result, so it is null until a style is chosen; it is passed
     * back as the current choice whenever the picker reopens.
     */
    private KaxinElectronicStyleBean selectedStyle;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        String list = getIntent().getStringExtra("list");
        if (!TextUtils.isEmpty(list)) {
            categoryCodes = JsonUtils.parseList(list, String.class);
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        binding.radioFive.setOnCheckedChangeListener((buttonView, isChecked) -> onTypeChanged(buttonView, isChecked));
        binding.itemView.setOnClickListener(this::onGenerateClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        binding = RadioFormBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        showTitleHeadFragment(getString(R.string.ticket_text_from_twx), this);
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Template mode needs a chosen style; within this class the row's content is set only
        // together with selectedStyle, so non-empty content means a style exists to read below.
        if (binding.radioFive.isChecked() && TextUtils.isEmpty(binding.itemView.getContent())) {
            ToastUtils.showToast("请选择设计式样");
            return;
        }
        ChannelTwxPostBean postBean = new ChannelTwxPostBean();
        postBean.setKxslbmList(categoryCodes);
        // Each radio maps to a two-state code: radioSix gives "01", otherwise "02"; radioThree
        // gives "1", otherwise "0".
        postBean.setOcTwxlx(binding.radioSix.isChecked() ? "01" : "02");
        postBean.setOcFdewmbz(binding.radioThree.isChecked() ? "1" : "0");
        postBean.setVcWznr(EditTextUtils.getText(binding.searchEditText));
        // Only one of the template code and the radioOne flag is set, depending on the mode.
        if (binding.radioFive.isChecked()) {
            postBean.setOcJcmbbm(selectedStyle.getOcMbbm());
        } else {
            postBean.setOcJwbs(binding.radioOne.isChecked() ? "1" : "0");
        }
        showLoadingDialog(true);
        QmkZzApi api = new QmkZzApi();
        api.submitTwxPtcl(postBean, new HttpErrorSubscriber() {

            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                // A payload of "2" is treated as a failed generation; any other payload is used as
                // the image URL.
                if ("2".equals(data)) {
                    ToastUtils.showToast("生成失败");
                    return;
                }
                openShare(data);
            }
        }, this);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.icon_back_arrow);
        headSetting.setStrRight("生成");
        return headSetting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 3 is the style picker, which returns the style as JSON in the data extra; for code
        // 1, the share screen's RESULT_OK also ends this screen, so the caller sees RESULT_OK.
        if (requestCode == 3 && resultCode == RESULT_OK) {
            selectedStyle = JsonUtils.parseObject(data.getStringExtra("data"), KaxinElectronicStyleBean.class);
            binding.itemView.setContent(selectedStyle.getVcMbmc());
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    public void openShare(String imageUrl) {
        startActivityForResult(ChannelTwxShareActivity.createIntent(this, imageUrl), 1);
    }

    private void onTypeChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked means template mode, which shows the style row and hides the option rows and the
        // divider; unchecking reverses all three.
        if (isChecked) {
            binding.itemView.setVisibility(View.VISIBLE);
            binding.optionsLayout.setVisibility(View.GONE);
            binding.dividerView.setVisibility(View.GONE);
        } else {
            binding.itemView.setVisibility(View.GONE);
            binding.optionsLayout.setVisibility(View.VISIBLE);
            binding.dividerView.setVisibility(View.VISIBLE);
        }
    }

    private void onGenerateClick(View view) {
        openStyleMaker();
    }

    private void openStyleMaker() {
        startActivityForResult(ChannelMakeElectronicStyleActivity.createIntent(this, selectedStyle), 3);
    }
}
