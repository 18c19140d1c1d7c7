/*
 * Loads and edits a channel's image-download settings. There are four rows: people, count, money
 * and time. onInitLayout reads a JSON config from the intent, and refreshViews uses it to hide,
 * lock or allow each row before it queries the current values through YhpdApi. The reply comes
 * back as handler message 68, is stored in settingBean and is shown by applySettings. Tapping a
 * row opens an editor or a single-choice picker. onActivityResult stores the returned value and
 * enables the title's right action, which builds a two-option save dialog; its OK button calls
 * saveSettings, whose reply, message 69, is reported in a toast.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.YhpdApi;
import app.dialog.SimpleDialog;
import app.helper.AppStorage;
import app.helper.SingleChoiceIntents;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ChannelDownloadSettingBean;
import cn.lanrinix.kx.mychannel.bean.DownloadImageSettingBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Acts as its own title-bar client through ITitleHead: it supplies the bar's settings and handles
 * the left and right clicks.
 */
public class ChannelSettingImageDownloadActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * Each row has a container (ll), a value label (tv) and an indicator image (iv); ButterKnife
     * fills them in onInitLayout and clears them to null on unbind.
     */
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.ll_people)
    RelativeLayout llPeople;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.ll_number)
    RelativeLayout llNumber;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_money)
    RelativeLayout llMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    RelativeLayout llTime;
    @BindView(R.id.iv_people)
    ImageView ivPeople;
    @BindView(R.id.iv_number)
    ImageView ivNumber;
    @BindView(R.id.iv_money)
    ImageView ivMoney;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    private Unbinder unbinder;

    /**
     * Starts as an empty bean and is replaced by the "config" extra; its four flags decide whether
     * each row is hidden, read-only or editable.
     */
    private ChannelDownloadSettingBean setting = new ChannelDownloadSettingBean();
    /**
     * Supplies the channel code sent with both the query and the save.
     */
    private YhpdxxCurrRes currInfo;
    /**
     * Holds two fixed options with codes "01" and "02"; applySettings matches the loaded people
     * code against them, and the picker lists them.
     */
    private ArrayList<DmModel> peopleModels = new ArrayList<>();
    /**
     * Together with number, money, timeCode and timeValue below, these hold the last loaded or
     * picked values; they stay null until set and saveSettings sends them as they are.
     */
    private String peopleCode;
    private String number, money;
    private String timeCode, timeValue;
    private YhpdApi presenter;
    /**
     * Stays null until a successful message 68 reply; it carries the limits the count, money and
     * time editors need.
     */
    private DownloadImageSettingBean settingBean;
    /**
     * All start true. refreshViews clears a flag when its row is hidden or read-only, and
     * saveSettings adds a row's key only while its flag is true.
     */
    private boolean moneyEnabled = true, numberEnabled = true,
            timeEnabled = true, peopleEnabled = true;

    /**
     * Shared by refreshViews, which sets the right text, and getHeadSetting, which adds the back
     * icon and returns this same object.
     */
    private HeadSetting headSetting = new HeadSetting();
    /**
     * Delivers YhpdApi replies to handleHandlerMessage on the UI thread.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * Serialises the setting bean to JSON under "config", the key onInitLayout reads back.
     */
    public static Intent createIntent(Context context, ChannelDownloadSettingBean setting) {
        Intent intent = new Intent(context, ChannelSettingImageDownloadActivity.class);
        intent.putExtra("config", JsonUtils.toJson(setting));
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llPeople.setOnClickListener(this::onPeopleClick);
        llNumber.setOnClickListener(this::onNumberClick);
        llMoney.setOnClickListener(this::onMoneyClick);
        llTime.setOnClickListener(this::onTimeClick);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // The layout must be set and bound before refreshViews touches the rows, and the presenter
        // must exist before refreshViews sends its query.
        setContentView(R.layout.activity_channel_setting_image_download);
        unbinder = ButterKnife.bind(this);
        presenter = new YhpdApi(this, handler);
        currInfo = AppStorage.getCurrentProduct(this);
        String s = getIntent().getStringExtra("config");
        if (!TextUtils.isEmpty(s)) {
            setting = JsonUtils.fromJson(s, ChannelDownloadSettingBean.class);
            // Only runs when a config was supplied; without one, no query is made and settingBean
            // stays null, so no editor opens.
            refreshViews();
        }
        initPeopleOptions();
        // Runs after refreshViews, so the right text already chosen on headSetting is the one the
        // title bar receives.
        showTitleHeadFragment(getString(R.string.download_image_setting), this);
    }

    private void initPeopleOptions() {
        peopleModels.add(new DmModel("01", getString(R.string.download_image_people_done)));
        peopleModels.add(new DmModel("02", getString(R.string.download_image_people_done_and_in)));
    }

    /**
     * For each flag: null hides the row, any value other than "1" shows the row but disables it
     * and hides its indicator, and "1" leaves it editable. For example, count "1", people "0",
     * money null and time "1" give editable count and time, a read-only people row and no money
     * row.
     */
    private void refreshViews() {
        if (setting.getPz_ktxz_xzcs() == null) {
            llNumber.setVisibility(View.GONE);
            numberEnabled = false;
        } else if (!"1".equals(setting.getPz_ktxz_xzcs())) {
            llNumber.setEnabled(false);
            ivNumber.setVisibility(View.INVISIBLE);
            numberEnabled = false;
        }
        if (setting.getPz_ktxz_xzfs() == null) {
            llPeople.setVisibility(View.GONE);
            peopleEnabled = false;
        } else if (!"1".equals(setting.getPz_ktxz_xzfs())) {
            llPeople.setEnabled(false);
            ivPeople.setVisibility(View.INVISIBLE);
            peopleEnabled = false;
        }
        if (setting.getPz_ktxz_xzfy() == null) {
            llMoney.setVisibility(View.GONE);
            moneyEnabled = false;
        } else if (!"1".equals(setting.getPz_ktxz_xzfy())) {
            llMoney.setEnabled(false);
            ivMoney.setVisibility(View.INVISIBLE);
            moneyEnabled = false;
        }
        if (setting.getPz_ktxz_xzsc() == null) {
            llTime.setVisibility(View.GONE);
            timeEnabled = false;
        } else if (!"1".equals(setting.getPz_ktxz_xzsc())) {
            llTime.setEnabled(false);
            ivTime.setVisibility(View.INVISIBLE);
            timeEnabled = false;
        }
        // The current values arrive later as message 68; until then settingBean is null.
        presenter.queryKxytXzpz(currInfo.getOcYhpdbm());
        showLoadingDialog(true);

        // When at least one row is editable, the right text is set but stays disabled until
        // refreshResult runs after an edit; when none is editable it is blanked.
        if (timeEnabled || moneyEnabled || peopleEnabled || numberEnabled) {
            headSetting.setStrRight("\u4fdd\u5b58");
            headSetting.setRightEnabled(false);
        } else {
            headSetting.setStrRight("");
        }
    }

    private void onPeopleClick(View view) {
        openPeoplePicker();
    }

    private void onNumberClick(View view) {
        openNumberEditor();
    }

    private void onMoneyClick(View view) {
        openMoneyEditor();
    }

    private void onTimeClick(View view) {
        openTimeEditor();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.title_ic_back);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        handleBack();
    }

    /**
     * The right text becomes clickable only after an edit, so a clickable right text means unsaved
     * changes and triggers a confirmation instead of an immediate finish.
     */
    private void handleBack() {
        if (getTitleHeadFragment().isRightTextClickable())
            confirmExit();
        else
            finish();
    }

    private void confirmExit() {
        showCancelableConfirmDialog(getString(R.string.cancel_update_message), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {

            }
        });
    }


    @Override
    public void doRightImageClick() {
        showRightMenu();
    }

    /**
     * Tapping either row checks its own box and unchecks the other, which keeps the two boxes
     * exclusive; OK passes only the first box's state to saveSettings.
     */
    private void showRightMenu() {
        SimpleDialog dialog = new SimpleDialog(this, R.layout.dialog_save_channel_setting);
        TextView tvCancel = dialog.findViewById(R.id.tv_cancel);
        TextView tvOk = dialog.findViewById(R.id.tv_ok);
        LinearLayout layout1 = dialog.findViewById(R.id.ll_1);
        LinearLayout layout2 = dialog.findViewById(R.id.ll_2);
        CheckBox cb1 = dialog.findViewById(R.id.cb_1);
        CheckBox cb2 = dialog.findViewById(R.id.cb_2);
        tvCancel.setOnClickListener(v -> dismissDialog(dialog, v));
        tvOk.setOnClickListener(v -> confirmSave(cb1, dialog, v));
        layout1.setOnClickListener(v -> selectFirstOption(cb1, cb2, v));
        layout2.setOnClickListener(v -> selectSecondOption(cb1, cb2, v));
    }

    /**
     * The save runs even if neither box is checked, in which case the first box reads false and
     * the auto flag is sent as "0".
     */
    private void confirmSave(CheckBox cb1, SimpleDialog dialog, View v) {
        saveSettings(cb1.isChecked());
        dialog.dismiss();
    }

    private static void selectFirstOption(CheckBox cb1, CheckBox cb2, View v) {
        cb1.setChecked(true);
        cb2.setChecked(false);
    }

    private static void selectSecondOption(CheckBox cb1, CheckBox cb2, View v) {
        cb1.setChecked(false);
        cb2.setChecked(true);
    }

    private static void dismissDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Request codes 2, 3 and 4 come from the count, money and time editors, and 111 is read as a
     * single-choice pick. Any result other than RESULT_OK leaves the stored values and the save
     * state unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 2:
                setNumber(data.getStringExtra("data"));
                refreshResult();
                break;
            case 3:
                setMoney(data.getStringExtra("data"));
                refreshResult();
                break;
            case 4:
                setTime(data.getStringExtra("code"), data.getStringExtra("value"));
                refreshResult();
                break;
            case 111:
                setPeople(SingleChoiceIntents.getPickedDmModel(data));
                refreshResult();
                break;
        }
    }

    /**
     * Enabling the right text marks the screen as edited; handleBack reads this to decide whether
     * to ask before leaving.
     */
    private void refreshResult() {
        getTitleHeadFragment().setRightEnabled(true);
    }

    private void setMoney(String data) {
        money = data;
        // Formats the amount through NumberUtils and appends a unit suffix; the unformatted string
        // is what gets saved.
        tvMoney.setText(String.format("%s元", NumberUtils.formatMoneyString(data)));
    }

    private void setNumber(String data) {
        number = data;
        tvNumber.setText(String.format("%s次", data));
    }

    private void setPeople(DmModel dmModel) {
        peopleCode = dmModel.getOcDm();
        tvPeople.setText(dmModel.getVcMc());
    }

    /**
     * Codes "01" to "03" show fixed labels. Any other code shows the raw value with a unit suffix;
     * for example, code "04" with value "10" shows "10" plus the suffix, and only "04" sends its
     * value on save.
     */
    private void setTime(String code, String value) {
        timeCode = code;
        timeValue = value;
        switch (code) {
            case "01":
                tvTime.setText(getString(R.string.download_limit_unlimited));
                break;
            case "02":
                tvTime.setText(getString(R.string.download_limit_one_week));
                break;
            case "03":
                tvTime.setText(getString(R.string.download_limit_one_month));
                break;
            default:
                tvTime.setText(String.format("%s天", value));
                break;
        }
    }

    private void openMoneyEditor() {
        // The editors take their minimum and maximum from settingBean, so they can only open once
        // the message 68 reply has set it; until then a tap opens nothing.
        if (settingBean == null)
            return;
        // Sends the current amount plus the minimum and maximum from settingBean; the result
        // returns with request code 3.
        startActivityForResult(ChannelUpdateMoneyActivity.createIntent(this, money, settingBean.getnKtxzFyzxz(), settingBean.getnKtxzFyzdz(), getString(R.string.download_money_title)), 3);
    }

    private void openNumberEditor() {
        if (settingBean == null)
            return;
        // The count editor receives the whole settingBean and returns with request code 2.
        startActivityForResult(ChannelDownloadNumberActivity.newIntent(this, number, settingBean), 2);
    }

    private void openTimeEditor() {
        if (settingBean == null)
            return;
        // The current code and value are passed so the time editor can preselect them; the result
        // returns with request code 4.
        startActivityForResult(ChannelDownloadTimeActivity.createIntent(this, timeCode, timeValue, settingBean), 4);
    }

    private void openPeoplePicker() {
        // The people picker needs only the fixed option list, so unlike the other editors it can
        // open before the query reply arrives.
        SingleChoiceIntents.startSingleChoice(this, getString(R.string.download_image_people), peopleModels, peopleCode);
    }

    /**
     * Message 68 is the settings query reply and 69 the save reply; both close the loading dialog
     * and treat flag "0" as success, otherwise they toast the server message.
     */
    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            case 68: {
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    settingBean = JsonUtils.fromJson(model.getResult(), DownloadImageSettingBean.class);
                    applySettings(settingBean);
                } else
                    ToastUtils.showToast(model.getMsg());
                break;
            }
            case 69: {
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    // Result "1" toasts and closes the screen. Results "2", "3", "4" and "6" map
                    // to fixed messages, and any other result string is shown as it is.
                    switch (model.getResult()) {
                        case "1":
                            ToastUtils.showToast(getString(R.string.error_null_document_location));
                            finish();
                            break;
                        case "2":
                            ToastUtils.showToast(getString(R.string.channel_is_done));
                            break;
                        case "3":
                            ToastUtils.showToast(getString(R.string.success_update));
                            break;
                        case "4":
                            ToastUtils.showToast(getString(R.string.error_update));
                            break;
                        case "6":
                            ToastUtils.showToast(getString(R.string.error_time_less));
                            break;
                        default:
                            ToastUtils.showToast(model.getResult());
                            break;
                    }
                } else
                    ToastUtils.showToast(model.getMsg());
                break;
            }
        }
    }

    /**
     * A people code that is absent or matches no option leaves the people row unchanged.
     */
    private void applySettings(DownloadImageSettingBean rs) {
        // The loop does not break, but the two option codes differ, so at most one option matches.
        for (DmModel model : peopleModels) {
            if (model.getOcDm().equals(rs.getOcKxytxzfs()))
                setPeople(model);
        }
        // A null count, money or time field keeps whatever the row already shows.
        if (rs.getnKxytkxzcs() != null)
            setNumber(rs.getnKxytkxzcs());
        if (rs.getnKxytxzfy() != null)
            setMoney(rs.getnKxytxzfy());
        if (rs.getOcKtxzyxsc() != null)
            setTime(rs.getOcKtxzyxsc(), rs.getnKtxzyxscQtmrz());
    }

    /**
     * Only enabled fields are sent, and a disabled field's key is left out of the map. The extra
     * day value is sent only with duration code "04". An editable duration row that was never set
     * sends a null code.
     */
    private void saveSettings(boolean isAutoSetting) {
        HashMap<String, String> map = new HashMap<>();
        // The channel code is always sent, whatever the rows' states.
        map.put("ocYhpdbm", currInfo.getOcYhpdbm());
        if (numberEnabled)
            map.put("nKxytkxzcs", number);
        if (peopleEnabled)
            map.put("ocKxytxzfs", peopleCode);
        if (moneyEnabled)
            map.put("nKxytxzfy", money);
        if (timeEnabled) {
            map.put("ocKtxzyxsc", timeCode);
            if ("04".equals(timeCode))
                map.put("nKtxzyxscQtmrz", timeValue);
        }
        // Sends "1" when the first dialog option is checked, otherwise "0".
        map.put("ocXgsyfkbz", isAutoSetting ? "1" : "0");

        // The save result arrives as message 69 and is handled in handleHandlerMessage.
        presenter.updateKtxzpz(map);
        showLoadingDialog(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this the bound view fields are null, so nothing may touch them later.
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }
}
