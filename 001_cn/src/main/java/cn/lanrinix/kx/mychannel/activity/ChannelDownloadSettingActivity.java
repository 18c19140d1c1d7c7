/*
 * Edits the download settings (people mode, click count and price) for one item or a list of items
 * and posts them to the server. onInitLayout reads the intent extras and the stored product, then
 * setupDownloadSettings hides rows, loads the current config through downloadService and sends two
 * presenter queries whose replies come back through handler into handleHandlerMessage. Tapping a
 * row opens a sub-screen with request code 1, 2 or 3, and onActivityResult stores the returned
 * value and ticks the matching checkbox, which enables Save. Save asks for confirmation,
 * submitSettings builds a KxSettingPostBean, and reply 73 decides whether the screen closes.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.ByjQueryApi;
import app.api.YhpdApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.mychannel.bean.ChannelDownloadConfigBean;
import cn.lanrinix.kx.mychannel.bean.DownloadImageSettingBean;
import cn.lanrinix.kx.mychannel.bean.DownloadPeopleBean;
import cn.lanrinix.kx.mychannel.bean.DownloadSettingPostBean;
import cn.lanrinix.kx.mychannel.bean.KxSettingBean;
import cn.lanrinix.kx.mychannel.bean.KxSettingPostBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import java.util.ArrayList;
import java.util.List;

/*
 * 人员点击比例等下载设置
 * */
public class ChannelDownloadSettingActivity extends BaseFragmentActivity implements ITitleHead, CompoundButton.OnCheckedChangeListener {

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

    @BindView(R.id.cb_people)
    CheckBox cbPeople;
    @BindView(R.id.cb_number)
    CheckBox cbNumber;
    @BindView(R.id.cb_money)
    CheckBox cbMoney;

    private String peopleMode; //人员选择的方式
    private String moneyValue; //价格
    private String numberValue; //次数
    private Unbinder unbinder;
    private YhpdApi presenter;
    /**
     * Product read from AppStorage. Its three Xgbz flags decide which rows stay visible, and its
     * ocYhpdbm is used in one query and in the post. setupDownloadSettings dereferences it, so it
     * must be non-null whenever kxCode is non-empty.
     */
    private YhpdxxCurrRes currentYhpdInfo;
    /**
     * Item code from the intent. When it is empty, setupDownloadSettings is skipped, so no title
     * is set and nothing is loaded.
     */
    private String kxCode;
    /**
     * People handed to the mode screen. It starts as a copy of the list from reply 59 and is
     * replaced by the mode screen's list when mode "03" comes back.
     */
    private List<DownloadPeopleBean> peopleList = new ArrayList<>();
    /**
     * Server list from reply 59, kept so peopleList can be reset when a mode other than "03" is
     * chosen.
     */
    private List<DownloadPeopleBean> originalPeopleList = new ArrayList<>();
    /**
     * People added on the mode screen, posted as ktxzpzList. It is cleared for any mode other than
     * "03".
     */
    private List<DownloadPeopleBean> newPeopleList = new ArrayList<>();
    /**
     * Codes removed on the mode screen, posted as removeBmList. It is cleared together with
     * newPeopleList.
     */
    private List<String> removedKxCodes = new ArrayList<>();
    private ByjQueryApi downloadService;
    /**
     * True when the screen is opened through createSkxxIntent, and also when the "mode" extra is
     * missing; false through createListIntent.
     */
    private boolean singleKxMode;
    /**
     * Set only in single mode; submitSettings reads its code and status.
     */
    private ByjSkxxRes selectedSkxx;
    /**
     * Set only in list mode; split by status into the two code lists of the post.
     */
    private List<KxSettingBean> selectedKxList = new ArrayList<>();
    /**
     * Stays null until reply 68 succeeds. While it is null, the money and number rows do nothing.
     */
    private DownloadImageSettingBean imageSetting;

    /**
     * Given to YhpdApi so that its replies reach handleHandlerMessage.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    @Override
    public void handleHandlerMessage(Message msg) {
        // Each reply carries an HttpModel in msg.obj. Flag "0" means success; any other flag shows
        // the server's message as a toast.
        switch (msg.what) {
            case 59: //下载人员列表
                HttpModel hm = (HttpModel) msg.obj;
                if ("0".equals(hm.getFlag())) {
                    // peopleList is appended to, not replaced. Because it starts empty, after the
                    // first reply it mirrors the server list.
                    originalPeopleList = JsonUtils.fromJsonList(hm.getResult(), DownloadPeopleBean.class);
                    peopleList.addAll(originalPeopleList);
                } else {
                    ToastUtils.showToast(hm.getMsg());
                }
                break;
            case 68: //下载范围设置
                showLoadingDialog(false);
                HttpModel imageSettingModel = (HttpModel) msg.obj;
                if ("0".equals(imageSettingModel.getFlag())) {
                    imageSetting = JsonUtils.fromJson(imageSettingModel.getResult(), DownloadImageSettingBean.class);
                } else {
                    ToastUtils.showToast(imageSettingModel.getMsg());
                }
                break;
            case 73: //保存下载设置的结果
                showLoadingDialog(false);
                HttpModel hmSettingPost = (HttpModel) msg.obj;
                if (hmSettingPost.getFlag().equals("0")) {
                    // Result "1" closes the screen with success. "2", "3", "4" and "6" each show a
                    // fixed string resource, and any other result text is shown as it is.
                    switch (hmSettingPost.getResult()) {
                        case "1":
                            finishWithSuccess();
                            break;
                        case "2":
                            ToastUtils.showToast(getString(R.string.dhop047));
                            break;
                        case "3":
                            ToastUtils.showToast(getString(R.string.dhop065));
                            break;
                        case "4":
                            ToastUtils.showToast(getString(R.string.dhop080));
                            break;
                        case "6":
                            ToastUtils.showToast(getString(R.string.dhop059));
                            break;
                        default:
                            ToastUtils.showToast(hmSettingPost.getResult());
                    }
                } else {
                    ToastUtils.showToast(hmSettingPost.getMsg());
                }
                break;
        }
    }

    /**
     * Save is enabled while at least one checkbox is ticked. In single mode the boxes are hidden,
     * but onActivityResult still ticks them, and that is what enables Save there.
     */
    private void updateConfirmEnabled() {
        if (cbNumber.isChecked() || cbPeople.isChecked() || cbMoney.isChecked()) {
            getTitleHeadFragment().setRightEnabled(true);
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    /**
     * List mode: codes of selected items whose status is "02". getPendingKxCodes takes the rest,
     * so each selected item ends up in exactly one of the two lists.
     */
    private List<String> getSubmittedKxCodes() {
        List<String> result = new ArrayList<>();
        for (KxSettingBean item : selectedKxList) {
            if (item.getOcZt().equals("02")) {
                result.add(item.getOcByjslbm());
            }
        }
        return result;
    }

    private List<String> getPendingKxCodes() {
        List<String> result = new ArrayList<>();
        for (KxSettingBean item : selectedKxList) {
            if (!item.getOcZt().equals("02")) {
                result.add(item.getOcByjslbm());
            }
        }
        return result;
    }

    /**
     * Fields that are null in the server config keep their current display. Each non-null field
     * goes through its setter so that the text and the stored value agree.
     */
    private void applyConfig(ChannelDownloadConfigBean bean) {
        if (bean.getnKxytkxzcs() != null) {
            setNumberValue(bean.getnKxytkxzcs());
        }
        if (bean.getnKxytxzfy() != null) {
            setMoneyValue(bean.getnKxytxzfy());
        }
        if (bean.getOcKxytxzfs() != null) {
            setPeopleMode(bean.getOcKxytxzfs());
        }
    }

    /**
     * Single mode gets its own title and hides the checkboxes. In both modes a row is hidden when
     * its product flag is "0", and in single mode only visible rows are submitted.
     */
    private void setupDownloadSettings(boolean singleMode) {
        if (singleMode) {
            showTitleHeadFragment(getString(R.string.dhop136), this);
            cbMoney.setVisibility(View.GONE);
            cbPeople.setVisibility(View.GONE);
            cbNumber.setVisibility(View.GONE);
        } else {
            showTitleHeadFragment(getString(R.string.dhop129), this);
        }

        if (currentYhpdInfo.getOcKxytxzfsXgbz().equals("0")) {
            llPeople.setVisibility(View.GONE);
        }
        if (currentYhpdInfo.getOcKtxzFyXgbz().equals("0")) {
            llMoney.setVisibility(View.GONE);
        }
        if (currentYhpdInfo.getOcKtxzCsXgbz().equals("0")) {
            llNumber.setVisibility(View.GONE);
        }

        loadDownloadConfig();
        showLoadingDialog(true);
        presenter.queryQmkKtxzpz(kxCode); //下载设置人员模式
        presenter.queryKxytXzpz(currentYhpdInfo.getOcYhpdbm());
    }

    /**
     * Builds the single-item intent. The skxx object travels as JSON and is parsed back in
     * onInitLayout.
     */
    public static Intent createSkxxIntent(Context context, String code, ByjSkxxRes skxx) {
        Intent intent = new Intent(context, ChannelDownloadSettingActivity.class);
        intent.putExtra("kxCode", code);
        intent.putExtra("skxx", JsonUtils.toJson(skxx));
        intent.putExtra("mode", true);
        return intent;
    }

    /**
     * Builds the list-mode intent. The selected items travel as a JSON list under "listSelectKx".
     */
    public static Intent createListIntent(Context context, String code, List<KxSettingBean> list) {
        Intent intent = new Intent(context, ChannelDownloadSettingActivity.class);
        intent.putExtra("kxCode", code);
        intent.putExtra("mode", false);
        intent.putExtra("listSelectKx", JsonUtils.toJson(list));
        return intent;
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Rows open the sub-screens. Every checkbox change re-evaluates whether Save is enabled.
        llPeople.setOnClickListener(v -> onPeopleClick(v));
        llNumber.setOnClickListener(v -> onNumberClick(v));
        llMoney.setOnClickListener(v -> onMoneyClick(v));
        cbMoney.setOnCheckedChangeListener(this);
        cbPeople.setOnCheckedChangeListener(this);
        cbNumber.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_download_setting);
        unbinder = ButterKnife.bind(this);
        currentYhpdInfo = AppStorage.getCurrentProduct(this);
        presenter = new YhpdApi(this, handler);
        downloadService = new ByjQueryApi();

        kxCode = getIntent().getStringExtra("kxCode");
        // A missing extra defaults to single mode, which expects a "skxx" extra.
        singleKxMode = getIntent().getBooleanExtra("mode", true);

        if (!singleKxMode) {
            selectedKxList = JsonUtils.fromJsonList(getIntent().getStringExtra("listSelectKx"), KxSettingBean.class);
        } else {
            selectedSkxx = JsonUtils.fromJson(getIntent().getStringExtra("skxx"), ByjSkxxRes.class);
        }

        if (!TextUtils.isEmpty(kxCode)) {
            setupDownloadSettings(singleKxMode);
        }
    }

    @Override
    public void doRightImageClick() {
        // The confirm text depends on the mode. The settings are submitted only on confirm; cancel
        // leaves everything as it is.
        showCancelableConfirmDialog(singleKxMode ? getString(R.string.dhop139) : getString(R.string.dhop137), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                submitSettings();
            }

            @Override
            public void cancel() {
            }
        });

    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting setting = new HeadSetting();
        setting.setLeftImageRes(R.mipmap.ic_bar_back);
        setting.setStrRight("保存");
        // Save starts disabled until a box is ticked, so leaving right away skips the discard
        // prompt.
        setting.setRightEnabled(false);
        return setting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled. Codes 1, 2 and 3 match openPeoplePage, openNumberPage and
        // openMoneyPage.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1://下载方式返回的结果
                    String value = data.getStringExtra("data");
                    setPeopleMode(value);
                    // Mode "03" takes the full, added and removed lists from the result. Any other
                    // mode restores the server list and drops pending additions and removals.
                    if (value.equals("03")) {
                        peopleList = JsonUtils.fromJsonList(data.getStringExtra("list"), DownloadPeopleBean.class);
                        newPeopleList = JsonUtils.fromJsonList(data.getStringExtra("listNewAdd"), DownloadPeopleBean.class);
                        removedKxCodes = JsonUtils.fromJsonList(data.getStringExtra("listDeleteData"), String.class);
                    } else {
                        peopleList.clear();
                        peopleList.addAll(originalPeopleList);
                        newPeopleList.clear();
                        removedKxCodes.clear();
                    }
                    // setChecked fires onCheckedChanged only when the state changes. The explicit
                    // call below covers a box that was already ticked.
                    cbPeople.setChecked(true);
                    updateConfirmEnabled();
                    break;
                case 2://点击次数返回结果
                    setNumberValue(data.getStringExtra("data"));
                    cbNumber.setChecked(true);
                    updateConfirmEnabled();
                    break;
                case 3://返回价格
                    setMoneyValue(data.getStringExtra("data"));
                    cbMoney.setChecked(true);
                    updateConfirmEnabled();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void onPeopleClick(View v) {
        openPeoplePage();
    }

    private void onNumberClick(View v) {
        openNumberPage();
    }

    private void onMoneyClick(View v) {
        openMoneyPage();
    }

    private void loadDownloadConfig() {
         // Both the success and the error path dismiss the loading dialog. On success the config
         // is applied to the rows.
         downloadService.getKxslPzxx(kxCode, new HttpErrorSubscriber() {
             @Override
             public void onSuccess(String responseBody) {
                 showLoadingDialog(false);
                 ChannelDownloadConfigBean bean = JsonUtils.fromJson(responseBody, ChannelDownloadConfigBean.class);
                 applyConfig(bean);
             }

             @Override
             public void onError(String errorCode, String errorMsg) {
                 ToastUtils.showToast(errorMsg);
                 showLoadingDialog(false);
             }
         },this);
    }

    /**
     * Confirming finishes without saving; cancel keeps the screen open.
     */
    private void showDiscardDialog() {
        showCancelableConfirmDialog(getString(R.string.dhop697), new ConfirmDialog.ConfirmDialogListener() {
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
    public void doLeftImageClick() {
        handleExit();
    }

    @Override
    public void onBackPressed() {
        handleExit();
    }

    /**
     * An enabled Save button serves as the sign of unsaved changes, so leaving in that state asks
     * before discarding.
     */
    private void handleExit() {
        if (getTitleHeadFragment().isRightTextClickable()) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    /**
     * The people lists are always attached. In single mode each visible row's value is sent; in
     * list mode only ticked fields are sent. For example, in list mode with only cbMoney ticked,
     * the post carries nKxytxzfy plus the two people lists, with mode and count unset.
     */
    private void submitSettings() {
        KxSettingPostBean bean = new KxSettingPostBean();
        DownloadSettingPostBean downloadPost = new DownloadSettingPostBean();
        downloadPost.setKtxzpzList(newPeopleList);
        downloadPost.setRemoveBmList(removedKxCodes);
        if (singleKxMode) {
            if (llMoney.getVisibility() == View.VISIBLE) {
                downloadPost.setnKxytxzfy(moneyValue);
            }
            if (llPeople.getVisibility() == View.VISIBLE) {
                downloadPost.setOcKxytxzfs(peopleMode);
            }
            if (llNumber.getVisibility() == View.VISIBLE) {
                downloadPost.setnKxytkxzcs(numberValue);
            }
        } else {
            if (cbMoney.isChecked()) {
                downloadPost.setnKxytxzfy(moneyValue);
            }
            if (cbPeople.isChecked()) {
                downloadPost.setOcKxytxzfs(peopleMode);
            }
            if (cbNumber.isChecked()) {
                downloadPost.setnKxytkxzcs(numberValue);
            }
        }
        downloadPost.setOcYhpdbm(currentYhpdInfo.getOcYhpdbm());
        bean.setKxytXzpz(downloadPost);
        bean.setOcByjslbm(kxCode);
        if (!singleKxMode) {
            bean.setKxslbmList(getSubmittedKxCodes());
            bean.setWfkKxslbmList(getPendingKxCodes());
        } else {
            // The single item goes into kxslbmList when its status is "02", otherwise into
            // wfkKxslbmList.
            List<String> selection = new ArrayList<>();
            selection.add(selectedSkxx.getOcByjslbm());
            if (selectedSkxx.getOcZt().equals("02")) {
                bean.setKxslbmList(selection);
            } else {
                bean.setWfkKxslbmList(selection);
            }
        }

        // The answer arrives as message 73, which dismisses the loading dialog shown below.
        presenter.updateKxytXzpz(bean);

        showLoadingDialog(true);
    }

    private void setMoneyValue(String value) {
        moneyValue = value;
        // The value is kept raw for submission. The display is formatMoneyString(value) followed
        // by "元".
        tvMoney.setText(String.format("%s元", NumberUtils.formatMoneyString(value)));
    }

    private void setNumberValue(String value) {
        numberValue = value;
        // For example, "3" is shown as "3次".
        tvNumber.setText(String.format("%s次", value));
    }

    private void setPeopleMode(String mode) {
        peopleMode = mode;
        // An unknown mode is still stored for submission but leaves the row text unchanged.
        switch (mode) {
            case "01":
                tvPeople.setText(getString(R.string.dhop061));
                break;
            case "02":
                tvPeople.setText(getString(R.string.dhop067));
                break;
            case "03":
                tvPeople.setText(getString(R.string.dhop072));
                break;
            default:
                break;
        }
    }

    private void openPeoplePage() {
        // The current mode and people list are passed in, and the result comes back under request
        // code 1.
        startActivityForResult(ChannelDownloadModeActivity.newIntent(this, peopleMode, peopleList), 1);
    }

    private void openMoneyPage() {
        // This needs imageSetting from reply 68. Tapping before that reply arrives does nothing.
        if (imageSetting == null) {
            return;
        }
        // The minimum and maximum price from imageSetting bound the input, and the result comes
        // back under request code 3.
        startActivityForResult(ChannelUpdateMoneyActivity.createIntent(this, moneyValue, imageSetting.getnKtxzFyzxz(), imageSetting.getnKtxzFyzdz(),
                getString(R.string.dhop098)), 3);
    }

    private void openNumberPage() {
        // The number screen reads its bounds from imageSetting as well.
        if (imageSetting == null) {
            return;
        }
        // The current count and the whole range bean are passed, and the result comes back under
        // request code 2.
        startActivityForResult(ChannelDownloadNumberActivity.newIntent(this, numberValue, imageSetting), 2);
    }

    /**
     * The toast text depends on the mode. RESULT_OK tells the caller that the save went through.
     */
    private void finishWithSuccess() {
        if (singleKxMode) {
            ToastUtils.showToast(getString(R.string.dhop086));
        } else {
            ToastUtils.showToast(getString(R.string.dhop084));
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        updateConfirmEnabled();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
    }
}
