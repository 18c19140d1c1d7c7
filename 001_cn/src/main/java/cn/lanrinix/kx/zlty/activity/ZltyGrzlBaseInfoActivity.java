/*
 * Shows the signed-in user's stored profile, lets the user edit it, and sends the edited record to
 * the server. The record comes from UserInfoHelper in onInitLayout and is then bound to the views.
 * Three background queries load the address prefill and the two code lists behind the education
 * and occupation choosers. Pickers and sub-screens report back through onActivityResult by request
 * code, and edits enable the save action, which starts disabled. Saving copies view values into
 * the same UserReq and calls updateUser; handler message 4 then stores the record locally and
 * closes the screen. Name, gender and birthday can be set only once, so setting any of them asks
 * for confirmation first.
 */
package cn.lanrinix.kx.zlty.activity;

import keyboard.KeyboardUtils;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api2.ActivityApi;
import app.api3.InvoiceApi;
import app.api3.UserApi2;
import app.common.ImageSaver;
import app.helper.AppStorage;
import app.helper.SingleChoiceIntents;
import app.helper.UiUtils;
import app.http.HttpErrorSubscriber;
import user.service.UserAccountApi;
import image.ImageLoader;

import cn.lanrinix.kx.R;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.PersonalDataUpdateEvent;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.utils.PayPasswordChecker;
import cn.lanrinix.kx.qmk.model.AddressFillBean;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.activity.ModifyPhoneNumberActivity;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.model.AddressInfoDetailBean;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;

/**
 * Implements TextWatcher itself, so the name, nickname and detailed-address fields share one
 * listener whose only effect is enabling the save action.
 */
public class ZltyGrzlBaseInfoActivity extends BaseFragmentActivity implements ITitleHead, TextWatcher {
    private ImageView headImageView;

    private EditText nameEdit;

    private EditText nicknameEdit;

    private ComListItemView phoneView;

    private ImageView lockIcon;

    private LinearLayout headImageContainer;

    private ComListItemView birthdayView;


    /**
     * Occupation code as loaded, before any edit. applyOccupation overwrites userReq's code at
     * once, so this snapshot is what handleHandlerMessage and onSaveSuccess compare against.
     */
    private String originalOccupationCode;

    /**
     * Education code as loaded, compared in onSaveSuccess; an empty value also turns on
     * autoFillConstellation.
     */
    private String originalEducationCode;

    private ComListItemView genderView;

    private ComListItemView occupationView;

    private AlphaLinearLayout addressMapLayout;

    private TextView regionText;

    private XzbqAndHzzsEditText addressDetailEdit;

    private ComListItemView educationView;

    /**
     * The profile record being edited. It is loaded in onInitLayout, changed in place by some
     * picks and by saveUserInfo, and stored back through userManager after a successful update.
     */
    private UserReq userReq = null;

    private UserInfoHelper userManager = new UserInfoHelper(this);

    /**
     * Local file of a custom head image; empty until one is chosen, and passed to
     * ImageShowActivity on the next open.
     */
    private String headImagePath = "";

    private InvoiceApi infoPresenter;


    private UserApi2 dictionaryLoader;

    /**
     * Passed to finishWithConfirm on back navigation.
     */
    boolean dataChanged = false;

    /**
     * Last date picked, as yyyy-MM-dd; null until the picker returns one, and used as the picker's
     * starting value.
     */
    private String birthdayText;

    /**
     * Address prefill from loadAddressFill, or an empty bean if the reply parses to null. Case 1
     * of onActivityResult creates one if none exists, so applyAddressInfo can read it.
     */
    private AddressFillBean addressFillBean;

    private ActivityApi addressFillRepository;

    private UserAccountApi payPasswordChecker;

    /**
     * While true, setBirthday also preselects an education entry from DateUtils.getAgeGroup. It
     * starts true only when no education code is stored and turns false once the user picks one.
     */
    private boolean autoFillConstellation = true;

    /**
     * Both lists start empty and are replaced by the dictionary replies; an empty list makes a
     * chooser click load the list first.
     */
    private ArrayList<DmModel> educationList = new ArrayList<>();

    private ArrayList<DmModel> occupationList = new ArrayList<>();

    /**
     * Passed to infoPresenter in onInitLayout.
     */
    Handler handler = new WeakHandler(this);

    @Override
    protected void applyStatusBarIfEnabled() {
        // Binds stored values to the views. It reads userReq, so onInitLayout must have loaded it
        // before this runs.
        super.applyStatusBarIfEnabled();

        headImageView =  findViewById(R.id.head_image);
        nameEdit =  findViewById(R.id.name_edit);
        nicknameEdit =  findViewById(R.id.input_nickname_et);
        phoneView = findViewById(R.id.phone_linear);
        lockIcon =  findViewById(R.id.lock_item);
        headImageContainer =  findViewById(R.id.phottemodify);
        birthdayView =  findViewById(R.id.birthday_linear);
        genderView =  findViewById(R.id.user_sex_manage);
        occupationView =  findViewById(R.id.user_zyglgj_manage);
        addressMapLayout =  findViewById(R.id.address_fill_layout);
        regionText =  findViewById(R.id.select_city_address);
        addressDetailEdit =  findViewById(R.id.input_address_et);
        educationView =  findViewById(R.id.user_xureg_manage);
        ComListItemView clyhbmView = findViewById(R.id.view_yhbm);
        clyhbmView.setContent(userReq.getOcYhbm());

        // Starts the head image as the stored path with type system; handleHeadImageResult
        // replaces both when the user picks another image.
        userReq.setHeadImageRoute(userReq.getVcTxwjlj());
        userReq.setHeadImageType("system");

        // 用户头像
        ImageLoader.loadImage(ZltyGrzlBaseInfoActivity.this, userReq.getVcTxwjlj(), headImageView);
        nameEdit.setText(userReq.getVcXm());
        phoneView.setContent(userReq.getVcSjh());
        // A stored code is shown raw first, then replaced by a label for 1 or 2; any other code
        // stays as is. The item is disabled because gender may be set only once.
        if (!TextFormatUtils.isNullOrEmptyText(userReq.getOcSex())) {
            genderView.setContent(userReq.getOcSex());
            if ("1".equals(userReq.getOcSex())) {
                genderView.setContentAndCode("男", "1");
            } else if ("2".equals(userReq.getOcSex())) {
                genderView.setContentAndCode("女", "2");
            }
            genderView.setItemEnable(false);
        }
        originalOccupationCode = userReq.getOcZybm();
        originalEducationCode = userReq.getOcSznlfd();
        // Example: with no stored education code this is true, so a birthday picked later also
        // selects the matching age-group entry.
        autoFillConstellation = TextUtils.isEmpty(originalEducationCode);

        // educationList is still empty at this point, so the age-group preselect finds nothing;
        // the list reply preselects from the stored code instead.
        setBirthday(userReq.getDtCsrq());
        // A stored birthday disables the item, which matches the first-time rule in
        // isBirthdayChanged.
        if (!TextFormatUtils.isNullOrEmptyText(userReq.getDtCsrq())) {
            birthdayView.setItemEnable(false);
        }
        nicknameEdit.setText(userReq.getVcNc());
        // Flag 1 means the name was already set once, so the field is read-only and the lock icon
        // shows.
        if ("1".equals(userReq.getOcXmLockBz())) {
            lockIcon.setVisibility(View.VISIBLE);
            nameEdit.setEnabled(false);
        } else {
            lockIcon.setVisibility(View.GONE);
            nameEdit.setEnabled(true);
        }
        // The three queries are independent; each reply updates only its own views and list.
        loadAddressFill();
        loadEducationList(false);
        loadOccupationList(false);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        // Only the address item is wrapped in ActionClickListener; the others call their handlers
        // directly.
        addressMapLayout.setOnClickListener(new ActionClickListener(view -> onAddressClick(view)));
        headImageContainer.setOnClickListener(view -> showHeadImage(view));
        phoneView.setOnClickListener(view -> onPhoneItemClick(view));
        genderView.setOnClickListener(view -> onGenderClick(view));
        birthdayView.setOnClickListener(view -> onBirthdayClick(view));
        educationView.setOnClickListener(view -> onEducationClick(view));
        occupationView.setOnClickListener(view -> onOccupationClick(view));

        // The detailed-address field gets this watcher later, in applyAddressFill, so its
        // prefilled text does not enable saving.
        nicknameEdit.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        // userReq is read and the APIs are built here; the binding code depends on both.
        setContentView(R.layout.zlty_grzl_fragment);
        showTitleHeadFragment("基本信息", this);
        userReq = userManager.getUser();

        infoPresenter = new InvoiceApi(this, handler);
        addressFillRepository = new ActivityApi();
        dictionaryLoader = new UserApi2();
        payPasswordChecker = new UserAccountApi();
    }

    @Override
    public void doRightImageClick() {
        // An empty name skips the pattern check; only a non-empty name must match regex_name.
        String name = EditTextUtils.getText(nameEdit);
        if (!TextUtils.isEmpty(name) && !name.matches(getString(R.string.regex_name))) {
            ToastUtils.showToast(getString(R.string.write_right_name));
            return;
        }
        // Nickname is the one field required on every save.
        if (TextUtils.isEmpty(EditTextUtils.getText(nicknameEdit))) {
            ToastUtils.showToast("请填写昵称");
            return;
        }
        // Collects the once-only fields being set now. Example: name and birthday changed gives
        // 姓名、出生年月日、; the trailing 、 is removed and the question appended, so the dialog reads
        // 姓名、出生年月日修改后将不可更改，是否继续？.
        StringBuilder stringBuilder = new StringBuilder();
        if (isNameChanged()) {
            stringBuilder.append("姓名、");
        }
        if (isGenderChanged()) {
            stringBuilder.append("性别、");
        }
        if (isBirthdayChanged()) {
            stringBuilder.append("出生年月日、");
        }
        if (stringBuilder.toString().endsWith("、")) {
            stringBuilder.deleteCharAt(stringBuilder.lastIndexOf("、"));
            stringBuilder.append("修改后将不可更改，是否继续？");
        }
        // The builder has text only when some once-only field changed; otherwise saving starts
        // without a prompt.
        if (!TextUtils.isEmpty(stringBuilder.toString())) {
            showSaveConfirm(stringBuilder.toString());
        } else {
            saveUserInfo();
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setStrRight("保存");
        headSetting.setLeftImageRes(R.mipmap.head_back);
        // Save starts disabled; refreshSaveButton enables it on the first edit, and nothing here
        // disables it again.
        headSetting.setRightEnabled(false);

        return headSetting;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // Only what 4 is handled. On flag 0 the result string becomes the stored head image path.
        if (msg.what == 4) {
            showLoadingDialog(false);
            HttpModel httpModel = (HttpModel) msg.obj;
            if ("0".equals(httpModel.getFlag())) {
                userReq.setVcTxwjlj(httpModel.getResult());
                // When the occupation code differs from the loaded one, these six fields are
                // blanked before the record is stored locally.
                if (!TextUtils.equals(originalOccupationCode, userReq.getOcZybm())) {
                    userReq.setVcXsxxmc("");
                    userReq.setVcSzxb("");
                    userReq.setVcXszymc("");
                    userReq.setDtRxnf("");
                    userReq.setOcXnz("");
                    userReq.setVcByqx("");
                }
                userManager.saveUser(userReq);
                // Shows the lock right away when this save set the name, because saveUserInfo
                // raised the flag.
                if ("1".equals(userReq.getOcXmLockBz())) {
                    lockIcon.setVisibility(View.VISIBLE);
                }
                onSaveSuccess();
            } else {
                // Any other flag leaves the screen open and shows the server message, so the user
                // can save again.
                ToastUtils.showToast(httpModel.getMsg());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes: 0 head image, 1 address map, 3 gender, 5 phone change, 6 education, 7
        // occupation.
        switch (requestCode) {
            case 0:
                if (resultCode == RESULT_OK && data != null) {
                    handleHeadImageResult(data);
                }
                break;
            case 1:
                if (resultCode == RESULT_OK) {
                    // The map screen returns the address as JSON, which is kept raw on the bean
                    // and parsed for display.
                    String addressJson = data.getStringExtra("data");
                    if (addressFillBean == null) {
                        addressFillBean = new AddressFillBean();
                    }
                    addressFillBean.setVcDwdzxx(addressJson);
                    applyAddressInfo(addressJson);
                    refreshSaveButton();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    DmModel dmModel = data.getParcelableExtra("data");
                    if (dmModel != null) {
                        genderView.setContentAndCode(dmModel.getVcMc(), dmModel.getOcDm());
                        refreshSaveButton();
                    }
                }
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    phoneView.setContent(data.getStringExtra("vcSjh"));
                    refreshSaveButton();
                    // Unlike the gender and education picks, the number is written into userReq
                    // here rather than in saveUserInfo.
                    userReq.setVcSjh(data.getStringExtra("vcSjh"));
                }
                break;
            case 6:
                if (resultCode == RESULT_OK) {
                    DmModel dmModel = data.getParcelableExtra("data");
                    if (dmModel != null) {
                        educationView.setContentAndCode(dmModel.getVcMc(), dmModel.getOcDm());
                        // A manual pick stops a later birthday change from overriding the
                        // education entry.
                        autoFillConstellation = false;
                        refreshSaveButton();
                    }
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    DmModel dmModel = data.getParcelableExtra("data");
                    if (dmModel != null) {
                        // applyOccupation also writes the code into userReq.
                        applyOccupation(dmModel);
                    }
                }
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any keystroke in a watched field enables the save action.
        refreshSaveButton();
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard before the leave confirmation may show.
        UiUtils.hideSoftKeyboard(this, ZltyGrzlBaseInfoActivity.this.getCurrentFocus());
        finishWithConfirm(dataChanged);
    }

    @Override
    public void doLeftImageClick() {
        onBackPressed();
    }

    private void showPayPasswordDialog() {
        // Changing the phone needs a payment password. Flag 1 means one exists; otherwise the user
        // is told to set one first.
        if (!"1".equals(userReq.getHasZfmm())) {
            ToastUtils.showToast("请先设置支付密码");
            return;
        }
        ZltyGrzlBaseInfoActivity activity = this;

        // The checker's callback reaches onPayPasswordEntered, which sends the digest to the
        // server for verification.
        new PayPasswordChecker(this, (passwordDigest, success) -> activity.onPayPasswordEntered(passwordDigest, success)).checkPayPassword(false);
    }

    private void showBirthdayPicker() {
        UiUtils.hideSoftKeyboard(this, ZltyGrzlBaseInfoActivity.this.getCurrentFocus());
        ZltyGrzlBaseInfoActivity activity = this;

        DatePickerHelper pvTime = new DatePickerHelper(this, (date, v) -> activity.onBirthdaySelected(date, v));
        // Starts from birthdayText, which is null until a date has been picked on this screen.
        pvTime.show(birthdayText);
    }

    private void openAddressMap() {
        startActivityForResult(new Intent(this, AddressMapActivity.class), 1);
    }

    private void showEducationPicker() {
        // Passes the current code along with the list; the pick returns under request code 6.
        SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.select_school_degree), educationList, educationView.getCode(), 6);
    }

    private void showOccupationPicker() {
        SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.select_school_major), occupationList, occupationView.getCode(), 7);
    }

    private void onPhoneItemClick(View v) {
        KeyboardUtils.hideKeyboard(ZltyGrzlBaseInfoActivity.this.getCurrentFocus());

        showPayPasswordDialog();
    }

    private void showHeadImage(View v) {
        // Returns under request code 0; headImagePath is empty unless a custom image was picked.
        startActivityForResult(ImageShowActivity.createTypeOneIntent(this, true, headImagePath, userReq.getVcTxwjlj()), 0);
    }

    private void onGenderClick(View view) {
        // Gender choices come from the local DictManager rather than a server query, so no loading
        // step is needed.
        ArrayList<DmModel> genderList = (ArrayList<DmModel>) DictManager.getInstance(this).getGenderArray();
        SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.select_gender), genderList, genderView.getCode(), 3);
    }

    private void onEducationClick(View view) {
        // An empty list means the query failed or has not returned yet. Loading with showChooser
        // true opens the chooser once the list arrives.
        if (educationList == null || educationList.size() == 0) {
            loadEducationList(true);
        } else {
            showEducationPicker();
        }
    }

    private void onOccupationClick(View view) {
        if (occupationList == null || occupationList.size() == 0) {
            loadOccupationList(true);
        } else {
            showOccupationPicker();
        }
    }

    private void onAddressClick(View v) {
        openAddressMap();
    }

    private void onBirthdayClick(View v) {
        showBirthdayPicker();
    }

    private void onBirthdaySelected(Date date, View v) {
        // Example: 1 May 1990 becomes 1990-05-01.
        birthdayText = DateUtils.format(date, "yyyy-MM-dd");
        setBirthday(birthdayText);
        refreshSaveButton();
    }

    private void selectEducationByCode(String school_degree_code) {
        // Stops at the first entry whose code matches. No match, including a null code, leaves the
        // view unchanged.
        for (DmModel dmModel : educationList) {
            if (dmModel.getOcDm().equals(school_degree_code)) {
                educationView.setContentAndCode(dmModel.getVcMc(), dmModel.getOcDm());
                break;
            }
        }
    }

    private void applyAddressInfo(String vcDwdzxx) {
        // Empty JSON leaves the region and detail fields untouched.
        if (TextUtils.isEmpty(vcDwdzxx)) {
            return;
        }
        AddressInfoDetailBean addressInfoBean = JsonUtils.fromJson(vcDwdzxx, AddressInfoDetailBean.class);
        // The region text comes from the JSON and the detailed line from the stored bean, so
        // addressFillBean must be non-null here.
        regionText.setText(addressInfoBean.getAddress());
        addressDetailEdit.setText(addressFillBean.getVcXzdz());
    }

    private void applyAddressFill(AddressFillBean addressFillBean) {
        // Only fill flag 1 triggers a prefill. Type 02 is applied silently, 01 and 03 ask first
        // with different tips, and other types do nothing.
        if ("1".equals(addressFillBean.getOcFillBz())) {
            String ocTcdzlx = addressFillBean.getOcTcdzlx();
            switch (ocTcdzlx) {
                case "02":
                    applyAddressInfo(addressFillBean.getVcDwdzxx());
                    break;
                case "01":
                    showAddressConfirm(getString(R.string.address_fill_tip));
                    break;
                case "03":
                    showAddressConfirm(getString(R.string.address_fill_tip_current));
                    break;
                default:
                    break;
            }
        }

        // Added after a possible silent prefill, so that text does not enable save; text set later
        // by a confirmed dialog does.
        addressDetailEdit.addTextChangedListener(this);
    }

    private void applyOccupation(DmModel dmModel) {
        occupationView.setContentAndCode(dmModel.getVcMc(), dmModel.getOcDm());
        // Writes the code into userReq at once, which is why handleHandlerMessage compares against
        // originalOccupationCode rather than the record.
        userReq.setOcZybm(dmModel.getOcDm());
        // The load-time preselect also comes through here, so a matching stored code enables the
        // save action as soon as the list arrives.
        refreshSaveButton();
    }

    private void selectOccupationByCode(String school_major_code) {
        for (DmModel dmModel : occupationList) {
            if (dmModel.getOcDm().equals(school_major_code)) {
                applyOccupation(dmModel);
                break;
            }
        }
    }

    private void loadEducationList(final boolean showChooser) {
        dictionaryLoader.queryDmxxJyxllx(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                // Replaces the list, then preselects the stored education code; with showChooser
                // true the chooser opens right after.
                educationList = (ArrayList<DmModel>) JsonUtils.fromJsonList(result, DmModel.class);
                selectEducationByCode(userReq.getOcSznlfd());
                if (showChooser) {
                    showEducationPicker();
                }
            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
            }
        }, this);
    }

    private void loadOccupationList(final boolean showChooser) {
        dictionaryLoader.queryDmxxZyxx(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
                occupationList = (ArrayList<DmModel>) JsonUtils.fromJsonList(result, DmModel.class);
                selectOccupationByCode(userReq.getOcZybm());
                if (showChooser) {
                    showOccupationPicker();
                }
            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
            }
        }, this);
    }

    private void loadAddressFill() {
        showLoadingDialog(true);
        // Asks for address type 02 and keeps a loading dialog up until either callback runs.
        addressFillRepository.queryAddressByType("02", new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                addressFillBean = JsonUtils.fromJson(result, AddressFillBean.class);
                // A null parse is replaced with an empty bean, so later reads of addressFillBean
                // need no null check.
                if (addressFillBean == null) {
                    addressFillBean = new AddressFillBean();
                }
                applyAddressFill(addressFillBean);
            }
        }, this);
    }

    private void checkPayPassword(String passwordDigest) {
        showLoadingDialog(true);
        // The server answers with a boolean string. Only true, in any case, opens the phone change
        // screen with the same digest; anything else shows the wrong-password toast.
        payPasswordChecker.verifyPayPassword(passwordDigest, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                if (Boolean.parseBoolean(result)) {
                    openModifyPhoneNumber(passwordDigest);
                } else {
                    ToastUtils.showToast("支付密码不正确！");
                }
            }
        }, this);
    }

    private void onPayPasswordEntered(String passwordDigest, boolean dialogCancelled) {
        checkPayPassword(passwordDigest);
    }

    private void openModifyPhoneNumber(String payPassword) {
        // The digest is passed on to the phone change screen; its result comes back under request
        // code 5.
        startActivityForResult(ModifyPhoneNumberActivity.newIntent(this, payPassword, 1), 5);
    }

    private void showAddressConfirm(String tip) {
        showCancelableConfirmDialog(tip, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming applies the prefill loaded by loadAddressFill; cancelling leaves the
                // fields as they are.
                applyAddressInfo(addressFillBean.getVcDwdzxx());
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void showSaveConfirm(String tip) {
        ConfirmDialog cd = new ConfirmDialog(this, true);
        cd.setMessage(tip);
        cd.setListener(new ConfirmDialog.ConfirmDialogListener() {

            @Override
            public void onConfirm() {
                // Confirming saves; cancelling leaves everything unsaved and the screen open.
                saveUserInfo();
            }

            @Override
            public void cancel() {
            }
        });
        cd.show();
    }

    private void setBirthday(String birthday) {
        // Shows the date and, while autoFillConstellation holds, selects the education entry for
        // the age group that DateUtils.getAgeGroup returns.
        birthdayView.setContent(birthday);
        if (autoFillConstellation && !TextUtils.isEmpty(birthday)) {
            selectEducationByCode(DateUtils.getAgeGroup(birthday));
        }
    }

    private void handleHeadImageResult(Intent data) {
        // An id of 0, which is also the default when the extra is missing, means a custom image
        // file at ktPath; any other value is a built-in drawable.
        int headImageId = data.getIntExtra("headImageId", 0);
        if (headImageId == 0) {
            userReq.setHeadImageType("custom");
            headImagePath = data.getStringExtra("ktPath");
            File file = new File(headImagePath);
            // The file is decoded sampled down to the view rather than at full size.
            Bitmap bitmap = UiUtils.decodeSampledFileForView(file, true, headImageView, this);
            headImageView.setImageBitmap(bitmap);
            userReq.setHeadImageRoute(headImagePath);
            userReq.setVcTxwjlj(headImagePath);
        } else {
            userReq.setHeadImageType("system");
            headImageView.setImageResource(headImageId);
            // Built-in images are stored as the code ImageSaver gives for the resource id, not as
            // a path.
            userReq.setHeadImageRoute(ImageSaver.codeFromResId(headImageId));
            userReq.setVcTxwjlj(ImageSaver.codeFromResId(headImageId));
        }
        refreshSaveButton();
    }

    private void refreshSaveButton() {
        // Never disables; once enabled, the save action stays available.
        getTitleHeadFragment().setRightEnabled(true);
    }


    private void saveUserInfo() {
        // Once-only fields are copied only when set for the first time; setting the name also sets
        // its lock flag to 1.
        if (isNameChanged()) {
            userReq.setVcXm(EditTextUtils.getText(nameEdit));
            userReq.setOcXmLockBz("1");
        }
        if (isGenderChanged()) {
            userReq.setOcSex(genderView.getCode());
        }
        if (isBirthdayChanged()) {
            userReq.setDtCsrq(birthdayView.getContent());
        }
        // Region, nickname and detailed address are always written, even when unchanged.
        userReq.setVcSzdqmc(regionText.getText().toString());
        userReq.setVcNc(nicknameEdit.getText().toString());
        if (addressFillBean != null) {
            userReq.setVcDwdzxx(addressFillBean.getVcDwdzxx());
        }
        userReq.setVcXxdz(EditTextUtils.getText(addressDetailEdit));
        // An empty education code never clears a stored one.
        if (!TextUtils.isEmpty(educationView.getCode())) {
            userReq.setOcSznlfd(educationView.getCode());
        }

        // handleHandlerMessage hides the loading dialog when message 4 arrives.
        infoPresenter.updateUser(userReq);
        showLoadingDialog(true);
    }

    /**
     * Only a change of occupation or age-group code posts PersonalDataUpdateEvent, so listeners
     * refresh just when data they depend on moved. The codes may be null (none saved yet), so they
     * are compared with TextUtils.equals.
     */
    private void onSaveSuccess() {
        // Keeps the birth date in app storage as well as in the user record.
        AppStorage.saveBorn(this, userReq.getDtCsrq());
        if (!TextUtils.equals(originalOccupationCode, userReq.getOcZybm()) || !TextUtils.equals(originalEducationCode, userReq.getOcSznlfd())) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new PersonalDataUpdateEvent(true));
        }

        ToastUtils.showToast(getString(R.string.modify_sccess));
        // RESULT_OK tells the opening screen that the profile was saved.
        setResult(RESULT_OK);
        finish();
    }

    private boolean isNameChanged() {
        String name = EditTextUtils.getText(nameEdit);
        // True when the field is non-empty and differs from the stored name; clearing the field
        // counts as no change.
        return !TextUtils.isEmpty(name) && !name.equals(userReq.getVcXm());
    }

    private boolean isGenderChanged() {
        // Counts only a first-time setting: a code is chosen and none is stored. Once a code is
        // stored, the item is disabled anyway.
        return TextFormatUtils.hasText(genderView.getCode()) && TextFormatUtils.isNullOrEmptyText(userReq.getOcSex());
    }

    private boolean isBirthdayChanged() {
        // Same first-time rule, applied to the birthday.
        return TextFormatUtils.hasText(birthdayView.getContent()) && TextFormatUtils.isNullOrEmptyText(userReq.getDtCsrq());
    }
}
