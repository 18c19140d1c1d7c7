/*
 * Runs the form for applying for, editing or paying for a channel's main-board settings.
 * onInitLayout picks an owner code, either from the current product for a new application or from
 * the JSON in the "states" extra, and asks PdStatusApi for the settings. Replies from both
 * presenters come back on the shared handler and are dispatched by msg.what in
 * handleHandlerMessage. bindChannelState sets the edit flags and fills the form, and chooser
 * screens report back through onActivityResult, which stores codes and rechecks the title button.
 * The button then submits, updates or fetches an order to pay, and each outcome is posted as an
 * ApplyMainChannelResultEvent before the screen finishes.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.PdStatusApi;
import app.api2.BusinessApi;
import app.helper.AppStorage;
import app.helper.ClickThrottle;
import app.helper.SingleChoiceIntents;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.activity.MultipleChoiceActivity;
import cn.lanrinix.common.eventbusmodel.ApplyMainChannelResultEvent;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.mychannel.bean.ChannelApplyMainPackageBean;
import cn.lanrinix.kx.mychannel.bean.ChannelApplyMainStateBean;
import cn.lanrinix.kx.mychannel.bean.ChannelMainDownOrUpBean;
import cn.lanrinix.kx.zlty.model.Order;

import image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 主版面编辑申请
 */
public class ChannelApplyMainActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Request codes for the chooser screens, matched in onActivityResult; they must stay distinct
     * from each other.
     */
    private static final int REQ_BROWSE_IDS = 1;
    private static final int REQ_PACKAGE = 2;
    private static final int REQ_AGE_REGION = 4;
    private static final int REQ_BROWSE_MODE = 111;

    @BindView(R.id.iv_channel_head)
    ImageView ivChannelHead;
    @BindView(R.id.ll_head)
    LinearLayout llHead;
    @BindView(R.id.tv_channel_name)
    TextView tvChannelName;
    @BindView(R.id.tv_channel_remarks)
    TextView tvChannelRemarks;
    @BindView(R.id.tv_browse_mode)
    TextView tvBrowseMode;
    @BindView(R.id.tv_browse_mode_tips)
    TextView tvBrowseModeTips;
    @BindView(R.id.ll_browse_mode)
    LinearLayout llBrowseMode;
    @BindView(R.id.tv_browse_id)
    TextView tvBrowseId;
    @BindView(R.id.tv_browse_id_tips)
    TextView tvBrowseIdTips;
    @BindView(R.id.ll_browse_id)
    LinearLayout llBrowseId;
    @BindView(R.id.tv_package_choice)
    TextView tvPackageChoice;
    @BindView(R.id.tv_package_choice_tips)
    TextView tvPackageChoiceTips;
    @BindView(R.id.ll_package_choice)
    LinearLayout llPackageChoice;
    @BindView(R.id.tv_state_tips)
    TextView tvStateTips;
    @BindView(R.id.tv_channel_ratio)
    TextView tvChannelRatio;
    @BindView(R.id.ll_allow_show)
    LinearLayout llAllowShow;
    @BindView(R.id.cb_allow_show)
    CheckBox cbAllowShow;
    @BindView(R.id.item_age_region)
    ComListItemView itemAgeRegion;

    private Unbinder unbinder;

    /**
     * Filled by initBrowseModes with codes "1" and "2" and offered by openBrowseModeChooser.
     */
    private ArrayList<DmModel> browseModes = new ArrayList<>();
    private PdStatusApi applyPresenter;
    private BusinessApi payPresenter;
    private ChannelApplyMainStateBean stateBean;
    /**
     * Set only in bindChannelState from the first loaded settings; case 7 replaces stateBean but
     * leaves this value unchanged.
     */
    private String stateCode;
    /**
     * The codes sent by submitApply and submitUpdate; updateConfirmState requires browseModeCode,
     * packageCode and majorCodes to be non-empty, but not ageRegionCodes.
     */
    private String browseModeCode;
    private String packageCode;
    private String ownerCode;

    private DictManager dataHelper;
    private List<DmModel> zyList;
    private List<DmModel> nlfdList;

    /**
     * Preselected entries passed to the multiple-choice screens; each chooser result replaces the
     * whole list.
     */
    private List<DmModel> selectedMajors = new ArrayList<>();
    private List<DmModel> selectedAgeRegions = new ArrayList<>();

    /**
     * Comma-joined ocDm codes, for example "a,b", built in bindChannelState or from chooser
     * results.
     */
    private String majorCodes;
    private String ageRegionCodes;

    /**
     * All false until bindChannelState or disableAllowShow sets them; they are read when a chooser
     * is opened.
     */
    private boolean canEditAll;
    private boolean canEditBrowseMode;
    private boolean multiChoice;
    private String pictureUrl;

    private HeadSetting headSetting = new HeadSetting();
    /**
     * Passed to both presenters so that their replies reach handleHandlerMessage.
     */
    private Handler handler = new BaseFragmentActivity.WeakHandler(this);
    /**
     * Registered as a field initializer because the Activity Result API needs registration before
     * the activity starts; the pay screen's result goes to onApplyResult.
     */
    private final ActivityResultLauncher<Intent> resultLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onApplyResult);

    /**
     * Code "2" matches the check in bindChannelState that shows the giant mode; any other code
     * shows standard.
     */
    private void initBrowseModes() {
        DmModel dmModel1 = new DmModel("1", getString(R.string.browse_mode_standard));
        DmModel dmModel2 = new DmModel("2", getString(R.string.browse_mode_giant));
        browseModes.add(dmModel1);
        browseModes.add(dmModel2);
    }

    /**
     * Parses the channel config returned by the owner lookup and sets both the editable flags and
     * the form contents from its state code (ocZt). Until this runs, stateCode is null, so
     * the title button must not be reached earlier.
     */
    private void bindChannelState(String dmState) {
        // Replaces any bean parsed from the intent extras; that earlier bean was used only for its
        // owner code.
        stateBean = JsonUtils.fromJson(dmState, ChannelApplyMainStateBean.class);
        stateCode = stateBean.getOcZt();
        ownerCode = stateBean.getOcYhpdbm();
        pictureUrl = stateBean.getVcPdtbwjlj();
        // When the reply has no option lists, the dictionary lists from DictManager are used so
        // the lookups and choosers still have data.
        if (stateBean.getNlfdList() == null) {
            stateBean.setNlfdList(dataHelper.getAgeScopeList());
        }
        if (stateBean.getZyList() == null) {
            stateBean.setZyList(dataHelper.getTsTypes());
        }
        nlfdList = stateBean.getNlfdList();
        zyList = stateBean.getZyList();
        ImageLoader.loadImage(this, stateBean.getVcPdtbwjlj(), ivChannelHead);
        tvChannelName.setText(stateBean.getVcPdmc());
        tvChannelRemarks.setText(stateBean.getVcPdmsxx());
        // The "%%" prints a literal percent sign, so a ratio of 5 is shown as "5%".
        tvChannelRatio.setText(String.format("%s%%", stateBean.getnKtxzGlfybl()));

        // Default label with the button disabled; states not matched by the switch keep this and
        // leave every edit flag false.
        setTitleAndButton(getString(R.string.apply_edit), false);

        switch (stateBean.getOcZt()) {
            // Clears the button label and locks the form.
            case "01":
                setTitleAndButton("", false);
                tvStateTips.setText(getString(R.string.ten_days_renew_tips));
                disableAllowShow();
                break;
            // Locks the form but enables the pay button; doRightImageClick sends "02" and "07" to
            // payOrder.
            case "02":
                disableAllowShow();
                setTitleAndButton(getString(R.string.pay_order), true);
                break;
            case "03":
                tvStateTips.setText(getString(R.string.apply_fail_tips, stateBean.getVcShxx()));
                // 继续执行 "00" 的设置
            case "00":
                // Everything is editable and multi-select; the button stays disabled from the
                // default above until updateConfirmState enables it.
                canEditBrowseMode = true;
                canEditAll = true;
                multiChoice = true;
                break;
            case "07":
                disableAllowShow();
                setTitleAndButton(getString(R.string.pay_renew_order), true);
                break;
            case "04":
            case "05":
            case "06":
                // Only the browse mode and package stay editable, and the choosers become
                // single-select.
                canEditBrowseMode = true;
                canEditAll = false;
                multiChoice = false;
                break;
        }

        // 非新申请状态才需要初始化界面
        if (!stateBean.getOcZt().equals("00")) {
            // Pre-checked for saved settings, so updateConfirmState depends only on the restored
            // codes.
            cbAllowShow.setChecked(true);
            browseModeCode = stateBean.getOcLlfs();
            majorCodes = stateBean.getOcZybm();
            packageCode = stateBean.getOcTcbm();
            ageRegionCodes = stateBean.getOcNldfbm();

            tvBrowseIdTips.setVisibility(View.GONE);
            tvBrowseModeTips.setVisibility(View.GONE);
            // Closed states keep the package tip visible, asking the user to choose a package.
            if (isClosedState()) {
                tvPackageChoiceTips.setText(getString(R.string.please_choose_package));
            } else {
                tvPackageChoiceTips.setVisibility(View.GONE);
            }

            // "2" shows giant; any other value, including null, shows standard.
            if ("2".equals(stateBean.getOcLlfs())) {
                tvBrowseMode.setText(getString(R.string.browse_mode_giant));
            } else {
                tvBrowseMode.setText(getString(R.string.browse_mode_standard));
            }

            tvPackageChoice.setText(stateBean.getVcTcmc());

            // 初始化多选职业框
            StringBuilder strBuilder = new StringBuilder();
            // With several comma-separated codes, each name is joined with "、" and the trailing
            // separator is cut off, so "a,b" gives "NameA、NameB". A single code goes to the else
            // branch, and an unmatched code yields a blank DmModel.
            if (!TextUtils.isEmpty(stateBean.getOcZybm()) && stateBean.getOcZybm().contains(",")) {
                String[] split = stateBean.getOcZybm().split(",");
                for (String s : split) {
                    DmModel dmModel = findMajorModel(s);
                    strBuilder.append(dmModel.getVcMc()).append("、");
                    selectedMajors.add(dmModel);
                }
                // Removes the one-character "、" left after the last name.
                tvBrowseId.setText(strBuilder.toString().substring(0, strBuilder.toString().length() - 1));
            } else {
                DmModel dmModel = findMajorModel(stateBean.getOcZybm());
                selectedMajors.add(dmModel);
                tvBrowseId.setText(dmModel.getVcMc());
            }

            // 初始化年龄段选择框
            StringBuilder strBuilder1 = new StringBuilder();
            // Same join as the major codes above, applied to the age-range codes.
            if (!TextUtils.isEmpty(stateBean.getOcNldfbm()) && stateBean.getOcNldfbm().contains(",")) {
                String[] split1 = stateBean.getOcNldfbm().split(",");
                for (String s : split1) {
                    DmModel dmModel = findAgeRegionModel(s);
                    strBuilder1.append(dmModel.getVcMc()).append("、");
                    selectedAgeRegions.add(dmModel);
                }
                itemAgeRegion.setContent(strBuilder1.toString().substring(0, strBuilder1.toString().length() - 1));
            } else {
                DmModel dmModel = findAgeRegionModel(stateBean.getOcNldfbm());
                selectedAgeRegions.add(dmModel);
                itemAgeRegion.setContent(dmModel.getVcMc());
            }
        }
    }

    /**
     * Linear search by ocDm; when nothing matches it returns a new empty DmModel, so callers never
     * get null. It refills the list first if it is missing.
     */
    private DmModel findMajorModel(String dmCode) {
        if (stateBean.getZyList() == null) {
            stateBean.setZyList(dataHelper.getTsTypes());
        }
        for (DmModel model : stateBean.getZyList()) {
            if (model.getOcDm().equals(dmCode)) {
                return model;
            }
        }
        return new DmModel();
    }

    /**
     * Same lookup as findMajorModel, over the age-range list.
     */
    private DmModel findAgeRegionModel(String dmCode) {
        if (stateBean.getNlfdList() == null) {
            stateBean.setNlfdList(dataHelper.getAgeScopeList());
        }
        for (DmModel model : stateBean.getNlfdList()) {
            if (model.getOcDm().equals(dmCode)) {
                return model;
            }
        }
        return new DmModel();
    }

    /**
     * Locks all choosers and disables the allow-show row so its checkbox can no longer be toggled.
     */
    private void disableAllowShow() {
        canEditBrowseMode = false;
        canEditAll = false;
        multiChoice = false;
        llAllowShow.setEnabled(false);
    }

    /**
     * Browse modes are built in this base-class hook, before any chooser can be opened.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        initBrowseModes();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llBrowseMode.setOnClickListener(v -> openBrowseModeChooser());

        llBrowseId.setOnClickListener(v -> openBrowseIdChooser());
        llHead.setOnClickListener(v -> openHeadImage());
        llPackageChoice.setOnClickListener(v -> openPackageChooser());
        // Toggling the checkbox changes one of the conditions in updateConfirmState, so the button
        // state is recomputed right away.
        llAllowShow.setOnClickListener(v -> {
            cbAllowShow.toggle();
            updateConfirmState();
        });
        itemAgeRegion.setOnClickListener(v -> openAgeRegionChooser());
    }

    private void openHeadImage() {
        // pictureUrl is null until bindChannelState has run.
        startActivity(ImageShowActivity.createFaceIntent(this, false, "", pictureUrl));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_apply_main);
        unbinder = ButterKnife.bind(this);
        applyPresenter = new PdStatusApi(this, handler);
        payPresenter = new BusinessApi(this, handler);
        dataHelper = DictManager.getInstance(this);

        // Defaults to true, so an intent without this extra is treated as a new application.
        boolean newApply = getIntent().getBooleanExtra("isApply", true);
        showTitleHeadFragment(getString(R.string.apply_channel_main), this);
        if (newApply) {
            ownerCode = AppStorage.getCurrentProduct(this).getOcYhpdbm();
        } else {
            String dmDetail = getIntent().getStringExtra("states");
            // With no "states" JSON it returns before making any request, and stateBean stays
            // null.
            if (TextUtils.isEmpty(dmDetail)) {
                return;
            }
            stateBean = JsonUtils.fromJson(dmDetail, ChannelApplyMainStateBean.class);
            ownerCode = stateBean.getOcYhpdbm();
        }
        // The reply arrives as msg.what 4 and is handled by bindChannelState.
        applyPresenter.getPzByUser(ownerCode);
        showLoadingDialog(true);
    }

    public static Intent createApplyIntent(Context context) {
        Intent intent = new Intent(context, ChannelApplyMainActivity.class);
        intent.putExtra("isApply", true);
        return intent;
    }

    /**
     * The bean travels as JSON in "states" and is parsed back in onInitLayout.
     */
    public static Intent createEditIntent(Context context, ChannelApplyMainStateBean bean) {
        Intent intent = new Intent(context, ChannelApplyMainActivity.class);
        intent.putExtra("isApply", false);
        intent.putExtra("states", JsonUtils.toJson(bean));
        return intent;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // Ignores rapid repeated taps.
        if (ClickThrottle.isRapidClick()) return;
        // Routes by the current stateBean's ocZt: "00" submits, "02" and "07" fetch the order to
        // pay and record an event named by class and state, such as "ChannelApplyMainActivity02",
        // and every other state, including "03", sends an update.
        switch (stateBean.getOcZt()) {
            case "00":
                submitApply();
                break;
            case "02":
            case "07":
                payOrder();
                String sourceActivity = this.getClass().getSimpleName() + stateBean.getOcZt();
                EventSender.getInstance().sendSingleData(sourceActivity, null);
                break;
            default:
                submitUpdate();
                break;
        }
    }

    private void submitApply() {
        // Sends the current codes; the loading dialog is hidden when the reply reaches
        // handleHandlerMessage.
        applyPresenter.submitApplication(ownerCode, majorCodes, browseModeCode, packageCode, ageRegionCodes);
        showLoadingDialog(true);
    }

    private void submitUpdate() {
        applyPresenter.updatePz(ownerCode, majorCodes, browseModeCode, packageCode, ageRegionCodes);
        showLoadingDialog(true);
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.back);
        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        // The cast is done before the switch, for every message.
        HttpModel httpModel = (HttpModel) msg.obj;
        switch (msg.what) {
            // Flag "0" means success; the result string is the settings JSON.
            case 4:// 频道获取
                showLoadingDialog(false);
                if ("0".equals(httpModel.getFlag())) {
                    String dmDetail = httpModel.getResult();
                    bindChannelState(dmDetail);
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            // Replaces stateBean with the returned settings. With no order code, an earlier state
            // of "03" finishes with event "1" and other states use finishWithResult; with an order
            // code, the order is fetched for payment.
            case 7:
                showLoadingDialog(false);
                if ("0".equals(httpModel.getFlag())) {
                    ChannelMainDownOrUpBean downUpBean = JsonUtils.fromJson(httpModel.getResult(), ChannelMainDownOrUpBean.class);
                    stateBean = downUpBean.getZtpdpz();
                    if (TextUtils.isEmpty(stateBean.getOcOrderbm())) {
                        if (stateCode.equals("03")) {
                            notifyApplySuccess();
                        } else {
                            finishWithResult();
                        }
                    } else {
                        // 有订单编码，继续支付
                        payOrder();
                    }
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            case 2: // 保存
                showLoadingDialog(false);
                String errCode = httpModel.getFlag();
                // "0" posts the success event, the two listed codes show local messages, and any
                // other code shows the server's message.
                switch (errCode) {
                    case "0":
                        notifyApplySuccess();
                        break;
                    case "QMK00013":
                        ToastUtils.showToast(getString(R.string.reapply_tips));
                        break;
                    case "QMK00087":
                        ToastUtils.showToast(getString(R.string.pay_fail_fuyue));
                        break;
                    default:
                        ToastUtils.showToast(httpModel.getMsg());
                }
                break;
            // Parses the reply as an Order and opens the payment screen.
            case 61:
                showLoadingDialog(false);
                if ("0".equals(httpModel.getFlag())) {
                    launchPay(JsonUtils.fromJson(httpModel.getResult(), Order.class));
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
        }
    }

    /**
     * 申请成功之后通知上一界面
     */
    private void notifyApplySuccess() {
        // Event "1" goes on the default EventBus before the screen closes.
        EventBus.getDefault().post(new ApplyMainChannelResultEvent("1"));
        finish();
    }

    /**
     * 查询订单详情，之后进入支付
     */
    private void payOrder() {
        // Uses the order code of the current stateBean, which case 7 may have just replaced.
        payPresenter.findOrder(stateBean.getOcOrderbm());
        showLoadingDialog(true);
    }

    private void launchPay(Order order) {
        Intent intent = KaxinPayModeActivity.newIntentForOrder(this, order);
        // Launched through resultLauncher, so the result goes to onApplyResult and not
        // onActivityResult.
        resultLauncher.launch(intent);
    }

    /**
     * States "04", "05" and "06" are the closed or renewal states. Before bindChannelState sets
     * stateCode this returns false.
     */
    private boolean isClosedState() {
        return "05".equals(stateCode)
                || "04".equals(stateCode)
                || "06".equals(stateCode);
    }

    private void onApplyResult(ActivityResult result) {
        // Only a successful payment closes the screen; a cancelled one leaves the form open.
        if (result.getResultCode() == RESULT_OK) {
            // 关闭自己
            finishWithResult();
        }
    }

    /**
     * 当前页面执行结束，通知上一界面
     */
    private void finishWithResult() {
        // Event "3" for states "04", "05" and "06" (going by stateCode), and "2" for every other
        // state.
        if (isClosedState()) {
            EventBus.getDefault().post(new ApplyMainChannelResultEvent("3"));
        } else {
            EventBus.getDefault().post(new ApplyMainChannelResultEvent("2"));
        }
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result that is not RESULT_OK is ignored and leaves the button state unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQ_BROWSE_MODE:
                    onBrowseModeSelected(SingleChoiceIntents.getPickedDmModel(data));
                    break;
                case REQ_BROWSE_IDS:
                    onBrowseIdsResult(data.getStringExtra("data"));
                    break;
                case REQ_PACKAGE:
                    // The package screen returns JSON, from which both the code and the display
                    // name are taken.
                    ChannelApplyMainPackageBean packageBean = JsonUtils.fromJson(data.getStringExtra("data"), ChannelApplyMainPackageBean.class);
                    packageCode = packageBean.getOcTcbm();
                    tvPackageChoice.setText(packageBean.getVcTcmc());
                    tvPackageChoiceTips.setVisibility(View.GONE);
                    break;
                case REQ_AGE_REGION:
                    // Names are joined with "、" and codes with ","; the separator is skipped after
                    // the entry whose index is the last, so [A, B] gives "A、B" and "a,b". An empty
                    // selection clears both strings.
                    selectedAgeRegions = JsonUtils.fromJsonList(data.getStringExtra("data"), DmModel.class);
                    StringBuilder ageStr = new StringBuilder();
                    StringBuilder ageStrCode = new StringBuilder();
                    for (DmModel selectedAgeRegion : selectedAgeRegions) {
                        ageStr.append(selectedAgeRegion.getVcMc());
                        ageStrCode.append(selectedAgeRegion.getOcDm());
                        if (selectedAgeRegions.indexOf(selectedAgeRegion) != selectedAgeRegions.size() - 1) {
                            ageStr.append("、");
                            ageStrCode.append(",");
                        }
                    }
                    itemAgeRegion.setContent(ageStr.toString());
                    ageRegionCodes = ageStrCode.toString();
                    break;
            }
            // Runs after every successful chooser result.
            updateConfirmState();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields; the binding throws if unbind is called a second time.
        unbinder.unbind();
    }

    /**
     * The button is enabled only when package, browse mode and major codes are all non-empty and
     * the checkbox is checked.
     */
    private void updateConfirmState() {
        if (TextUtils.isEmpty(packageCode)
                || TextUtils.isEmpty(browseModeCode)
                || TextUtils.isEmpty(majorCodes)
                || !cbAllowShow.isChecked()) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    private void onBrowseIdsResult(String data) {
        // A separator follows each name and each code, and the last one is then cut off, so [A, B]
        // gives "A、B" and codes "a,b".
        selectedMajors = JsonUtils.fromJsonList(data, DmModel.class);
        StringBuilder namesBuilder = new StringBuilder();
        StringBuilder codesBuilder = new StringBuilder();
        for (DmModel selectedMajor : selectedMajors) {
            namesBuilder.append(selectedMajor.getVcMc());
            namesBuilder.append("、");
            codesBuilder.append(selectedMajor.getOcDm());
            codesBuilder.append(",");
        }
        tvBrowseId.setText(namesBuilder.toString().substring(0, namesBuilder.toString().length() - 1));
        tvBrowseIdTips.setVisibility(View.GONE);
        majorCodes = codesBuilder.toString().substring(0, codesBuilder.toString().length() - 1);
    }

    private void onBrowseModeSelected(DmModel dmModel) {
        // Stores the chosen code and shows its name, hiding the prompt.
        browseModeCode = dmModel.getOcDm();
        tvBrowseMode.setText(dmModel.getVcMc());
        tvBrowseModeTips.setVisibility(View.GONE);
    }

    /**
     * Sets the right-button label and enabled state together.
     */
    private void setTitleAndButton(String title, boolean enableButton) {
        getTitleHeadFragment().setRightText(title);
        getTitleHeadFragment().setRightEnabled(enableButton);
    }

    private void openAgeRegionChooser() {
        // Passes the full list, the current selection and multiChoice, which decides whether
        // several entries may be picked.
        startActivityForResult(MultipleChoiceActivity.buildIntent(
                this,
                getString(R.string.choose_age_region),
                nlfdList,
                selectedAgeRegions,
                multiChoice
        ), REQ_AGE_REGION);
    }

    private void openPackageChooser() {
        String hintPackage;
        // The hint text depends on isClosedState; the current package code, canEditBrowseMode and
        // the owner code go to the package screen.
        if (isClosedState()) {
            hintPackage = getString(R.string.renew_package_hint);
        } else {
            hintPackage = getString(R.string.choose_package_hint);
        }
        startActivityForResult(
                ChannelApplyMainPackageActivity.newIntent(
                        this, packageCode, canEditBrowseMode, this.ownerCode, hintPackage
                ), REQ_PACKAGE);
    }

    private void openBrowseIdChooser() {
        startActivityForResult(MultipleChoiceActivity.buildIntent(
                this,
                getString(R.string.me_browse_id),
                zyList,
                selectedMajors,
                multiChoice
        ), REQ_BROWSE_IDS);
    }

    private void openBrowseModeChooser() {
        // The current browseModeCode preselects an entry, canEditBrowseMode decides whether it can
        // be changed, and the pick comes back under REQ_BROWSE_MODE.
        SingleChoiceIntents.startEditableSingleChoice(
                this,
                getString(R.string.browse_mode),
                browseModes,
                browseModeCode,
                REQ_BROWSE_MODE,
                canEditBrowseMode);
    }

}
