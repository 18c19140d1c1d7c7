/*
 * Shows and edits a channel's viewing settings: a pay fee, or a reward fee together with a time
 * and a question flag. applyStatusBarIfEnabled creates YhpdApi and queries the settings; the
 * reply, message 81, is stored in settingInfo. applySettingInfo then picks the pay layout or the
 * reward layout, and each row appears only if its key is in the intent's feature list. Row taps
 * open ChannelUpdateMoneyActivity with limits from settingInfo; returned values are stored, marked
 * changed and enable the right action. That action sends the changed values with the channel code,
 * and the reply, message 82, is reported in a toast.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.YhpdApi;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ChannelKxSeeSettingInfoBean;

import java.util.HashMap;
import java.util.List;

public class ChannelSettingKxSeeActivity extends BaseFragmentActivity implements ITitleHead {

    @BindView(R.id.tv_pay)
    TextView tvPay;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_pay)
    RelativeLayout llPay;
    @BindView(R.id.ll_reward)
    RelativeLayout llReward;
    @BindView(R.id.tv_reward)
    TextView tvReward;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;
    @BindView(R.id.ll_question)
    RelativeLayout llQuestion;
    @BindView(R.id.tv_question)
    TextView tvQuestion;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.iv_pay)
    ImageView ivPay;
    @BindView(R.id.iv_reward)
    ImageView ivReward;
    @BindView(R.id.iv_question)
    ImageView ivQuestion;
    private Unbinder unbinder;

    /**
     * Read from the intent; sent with both the query and the update.
     */
    private String channelCode;
    /**
     * Parsed from the "list" extra and left null when that extra is empty; applySettingInfo shows
     * nothing when it is null.
     */
    private List<String> featureList;
    private YhpdApi presenter;
    /**
     * The pay row and the reward row share payFee; only one of the two layouts is shown for a
     * given reply.
     */
    private String payFee, timeSeconds;
    /**
     * Null until a successful message 81 reply; both editors read their minimum and maximum from
     * it.
     */
    private ChannelKxSeeSettingInfoBean settingInfo;

    private HeadSetting headSetting = new HeadSetting();
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * Passes the channel code directly and the feature list as JSON; onInitLayout reads both back
     * under the same keys.
     */
    public static Intent createIntent(Context context, String channelCode, List<String> featureList) {
        Intent intent = new Intent(context, ChannelSettingKxSeeActivity.class);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("list", JsonUtils.toJson(featureList));
        return intent;
    }

    /**
     * Creates the presenter here, starts the message 81 query for channelCode and shows the
     * loading dialog until the reply arrives.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        presenter = new YhpdApi(this, handler);
        presenter.queryKxckpz(channelCode);
        showLoadingDialog(true);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llPay.setOnClickListener(this::onPayClick);
        llReward.setOnClickListener(this::onRewardClick);
        llTime.setOnClickListener(this::onTimeClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_setting_kx_see);
        unbinder = ButterKnife.bind(this);
        channelCode = getIntent().getStringExtra("channelCode");
        String s = getIntent().getStringExtra("list");
        if (!TextUtils.isEmpty(s)) {
            featureList = JsonUtils.fromJsonList(s, String.class);
        }
        // With no feature keys there is nothing to edit, so the right text on the shared
        // headSetting is blanked.
        if (featureList == null || featureList.size() == 0) {
            getHeadSetting().setStrRight("");
        }
        showTitleHeadFragment(getString(R.string.channel_kx), this);
    }

    @Override
    public void doLeftImageClick() {
        // Passes whether the right text is clickable, which happens only after an edit, so the
        // base class can ask for confirmation before closing.
        finishWithConfirm(getTitleHeadFragment().isRightTextClickable());
    }

    /**
     * Sends only values that are non-empty and were changed in this screen. For example, if only
     * the time was edited to "30", the map holds nKxjlydsj "30" and ocYhpdbm; the reply arrives as
     * message 82.
     */
    @Override
    public void doRightImageClick() {
        HashMap<String, String> map = new HashMap<>();
        if (!TextUtils.isEmpty(timeSeconds) && timeChanged)
            map.put("nKxjlydsj", timeSeconds);
        if (!TextUtils.isEmpty(payFee) && payChanged)
            map.put("nKxckfy", payFee);
        map.put("ocYhpdbm", channelCode);
        presenter.updateKxckpz(map);
        showLoadingDialog(true);
    }

    /**
     * Each call sets the back icon and a right text that starts disabled; onActivityResult enables
     * it after an edit.
     */
    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.title_ic_back);
        headSetting.setStrRight("\u4fdd\u5b58");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 81: {
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    settingInfo = JsonUtils.fromJson(model.getResult(), ChannelKxSeeSettingInfoBean.class);
                    applySettingInfo(settingInfo);
                } else
                    ToastUtils.showToast(model.getMsg());
                break;
            }
            case 82: {
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    // Result "1" toasts and closes the screen, "2" and "3" show error messages,
                    // and any other result shows no toast.
                    switch (model.getResult()) {
                        case "1":
                            ToastUtils.showToast(getString(R.string.error_null_document_location));
                            finish();
                            break;
                        case "2":
                            ToastUtils.showToast(getString(R.string.kx_channel_reward_wrong));
                            break;
                        case "3":
                            ToastUtils.showToast(getString(R.string.kx_channel_time_wrong));
                            break;
                    }
                } else
                    ToastUtils.showToast(model.getMsg());
                break;
            }
        }
    }

    /**
     * A mode of "02" shows only the pay row; any other value, including null, shows the reward,
     * time and question rows.
     */
    private void applySettingInfo(ChannelKxSeeSettingInfoBean bean) {
        if (featureList == null)
            return;
        String zs = bean.getOcKxckfs();
        if ("02".equals(zs)) {
            showPayItem(bean);
        } else {
            showRewardItems(bean);
        }
    }

    /**
     * Each row becomes visible only when its key is in featureList, and a change flag of "0" makes
     * it read-only.
     */
    private void showRewardItems(ChannelKxSeeSettingInfoBean bean) {
        if (featureList.contains("pz_kxck_ckfy")) {
            llReward.setVisibility(View.VISIBLE);
            setPayFee(bean.getnKxckfy(), tvReward);
            if ("0".equals(bean.getOcKxckfyXgbz())) {
                ivReward.setVisibility(View.INVISIBLE);
                llReward.setEnabled(false);
            }
        }
        if (featureList.contains("pz_kxck_ydsc")) {
            llTime.setVisibility(View.VISIBLE);
            setTimeSeconds(bean.getnKxjlydsj());
            if ("0".equals(bean.getOcKxydsjXgbz())) {
                ivTime.setVisibility(View.INVISIBLE);
                llTime.setEnabled(false);
            }
        }
        if (featureList.contains("pz_kxck_hdwt")) {
            llQuestion.setVisibility(View.VISIBLE);
            // The label depends only on whether the flag is "0"; any other value, including null,
            // shows the second label.
            tvQuestion.setText("0".equals(bean.getOcKxydHdwtbz()) ? "否" : "是");
            if ("0".equals(bean.getOcKxydHdwtXgbz())) {
                ivQuestion.setVisibility(View.INVISIBLE);
                llQuestion.setEnabled(false);
            }
        }
        // When the reward, time and question rows are all disabled, the right text is blanked.
        if (!llReward.isEnabled() && !llTime.isEnabled() && !llQuestion.isEnabled()) {
            getTitleHeadFragment().setRightText("");
        }
    }

    /**
     * In pay mode the pay row is the only editable row, so the right text is blanked when it is
     * missing or read-only.
     */
    private void showPayItem(ChannelKxSeeSettingInfoBean bean) {
        if (featureList.contains("pz_kxck_ckfy")) {
            llPay.setVisibility(View.VISIBLE);
            setPayFee(bean.getnKxckfy(), tvPay);
            if ("0".equals(bean.getOcKxckfyXgbz())) {
                ivPay.setVisibility(View.INVISIBLE);
                llPay.setEnabled(false);
                getTitleHeadFragment().setRightText("");
            }
        } else {
            getTitleHeadFragment().setRightText("");
        }
    }

    private void onPayClick(View view) {
        openFeeEditor(getString(R.string.channel_pay), 0);
    }

    private void setPayFee(String data, TextView tvFee) {
        payFee = data;
        tvFee.setText(String.format("%s元", NumberUtils.formatMoneyString(data)));
    }

    private void setTimeSeconds(String s) {
        timeSeconds = s;
        tvTime.setText(String.format("%s秒", s));
    }

    private void onRewardClick(View view) {
        openFeeEditor(getString(R.string.channel_reward), 1);
    }

    private void onTimeClick(View view) {
        openTimeEditor();
    }

    /**
     * Request code 0 means the pay row and 1 the reward row; the editor starts from the shared
     * payFee and the fee limits in settingInfo.
     */
    private void openFeeEditor(String title, int i) {
        startActivityForResult(ChannelUpdateMoneyActivity.createIntent(this, payFee, settingInfo.getnKxckfyZxz(), settingInfo.getnKxckfyZdz(), title), i);
    }

    private void openTimeEditor() {
        // Uses the variant that takes a unit suffix, with the time limits from settingInfo, and
        // returns with request code 2.
        startActivityForResult(ChannelUpdateMoneyActivity.createIntentWithUnit(this, timeSeconds, settingInfo.getnKxydsjZxz(), settingInfo.getnKxydsjZdz(), getString(R.string.download_image_time), "秒"), 2);
    }

    /**
     * Set by onActivityResult; doRightImageClick sends a value only when its flag is set, so
     * unedited loaded values are not sent back.
     */
    private boolean payChanged = false, timeChanged = false;

    /**
     * Codes 0 and 1 both store into payFee and differ only in which label they update; any result
     * other than RESULT_OK changes nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 0: {
                setPayFee(data.getStringExtra("data"), tvPay);
                getTitleHeadFragment().setRightEnabled(true);
                payChanged = true;
                break;
            }
            case 1: {
                setPayFee(data.getStringExtra("data"), tvReward);
                getTitleHeadFragment().setRightEnabled(true);
                payChanged = true;
                break;
            }
            case 2: {
                setTimeSeconds(data.getStringExtra("data"));
                getTitleHeadFragment().setRightEnabled(true);
                timeChanged = true;
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields after the base teardown.
        unbinder.unbind();
    }
}
