/*
 * A form screen that gathers the settings for a make-book order (name, specification, image,
 * background and cover design, usage status and font, copy count) and sends them as JSON to
 * OrderConfirmCommonActivity. It starts in one of two ways: fresh, from intent extras plus the
 * shared make-mode data, or restored from a saved KaxinMakeBookInfoBean passed by buildIntent.
 * Each row opens a sub-page, and its result comes back through either a result launcher or
 * onActivityResult. Each handler updates the fields and views and then calls checkFormValid, which
 * enables or disables the header's right action. That action runs submitBookInfo, and
 * loadDesignData fills the design pickers asynchronously.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.api.QmkZzApi;
import app.helper.AppStorage;
import app.helper.SingleChoiceIntents;
import app.http.HttpErrorSubscriber;
import makemode.MakeModeProvider;
import contract.IntentResultContract;
import app.sale.adapter.ScaledImageAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.SelectNumberLayout;
import cn.lanrinix.kx.mychannel.activity.ChannelSelectSpecificationsActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeSettingInfoBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookDesignBean;
import cn.lanrinix.kx.mychannel.bean.MakeBookDesignResultBean;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeBookInfoBean;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.KaxinMakeBookBean;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;
import cn.lanrinix.kx.qmk.model.QmkZzfybsxx;

import java.util.ArrayList;
import java.util.List;

public class ChannelMakeBookSetInfoActivity extends BaseFragmentActivity implements ITitleHead {
    /**
     * Request codes for the pages started with startActivityForResult, which onActivityResult
     * switches on; the name, cover-title and status pages return through the launchers instead.
     */
    private static final int REQUEST_FLAG_SPECIFICATION = 1;
    private static final int REQUEST_ORDER_CONFIRM = 9;
    private static final int REQUEST_FLAG_IMAGE = 10;
    private static final int REQUEST_FLAG_BG = 11;
    private static final int REQUEST_FLAG_COVER = 12;

    /**
     * Sent to the design-data API and the specification page, and copied into the submitted bean.
     */
    private String productCode;
    /**
     * Set to "0" on a fresh start and "1" when restoring; submitted as ocSjclbs.
     */
    private String sourceFlag;
    private QmkZzApi qmkApi;
    /**
     * Taken from AppStorage; supplies bookCode, the resource type, the title fallback and ocSslx
     * at submit.
     */
    private YhpdxxCurrRes userInfo;
    private String bookName;
    private String initialName;
    private String bookCode;
    private String dbxxCode;
    private String resourceType;
    private String statusType;
    private String statusCode;
    private String statusFlag;
    private String hdKxslCode;
    /**
     * 1 is submitted as ocScfmyxbz "0" and any other value as "1"; restoreFromBean maps them back
     * to 1 and 2.
     */
    private int coverMode;
    /**
     * Submitted as a string. Starts at 5 and is forced to 1 when the make mode's ocCsgdbs is "1".
     */
    private int copyCount;
    private List<String> qmkCodeList;
    private List<String> coverCodeList;
    private List<ByjSkxxRes> skxxList;

    /**
     * Collects the spec codes, design codes and cover titles, and is submitted inside the bean.
     */
    private QmkZzfybsxx qmkFeeInfo;
    /**
     * Also the outgoing envelope: the spec name, skxxList and the built bean are set on it before
     * it is serialized.
     */
    private KaxinMakeBookInfoBean restoredInfo;

    private ComListItemView imageItemView;
    private ComListItemView bgItemView;
    private ComListItemView coverItemView;
    private ComListItemView specItemView;
    private ComListItemView nameItemView;
    private ComListItemView titleItemView;
    private ComListItemView fontItemView;
    private SelectNumberLayout numberLayout;

    /**
     * These are registered in the constructor because registerForActivityResult must be called
     * before the activity is started.
     */
    private final ActivityResultLauncher<Intent> statusLauncher;
    private final ActivityResultLauncher<Intent> titleLauncher;
    private final ActivityResultLauncher<Intent> coverLauncher;

    private HeadSetting headSetting;
    /**
     * Option lists for the single-choice pickers; they stay empty until loadDesignData succeeds.
     */
    private ArrayList<DmModel> imageOptions;
    private ArrayList<DmModel> bgOptions;
    private ArrayList<DmModel> coverOptions;

    public ChannelMakeBookSetInfoActivity() {
        skxxList = new ArrayList<>();
        headSetting = new HeadSetting();
        qmkCodeList = new ArrayList<>();
        qmkFeeInfo = new QmkZzfybsxx();
        bookName = "";
        initialName = "";
        dbxxCode = "";
        resourceType = "";
        statusType = "";
        statusCode = "";
        statusFlag = "";
        hdKxslCode = "";
        coverMode = 0;
        imageOptions = new ArrayList<>();
        bgOptions = new ArrayList<>();
        coverOptions = new ArrayList<>();
        coverCodeList = new ArrayList<>();
        copyCount = 5;
        restoredInfo = new KaxinMakeBookInfoBean();

        // Each launcher routes its sub-page's result to the matching handler below.
        statusLauncher = registerForActivityResult(
                new IntentResultContract(),
                result -> ChannelMakeBookSetInfoActivity.this.onStatusResult(result));
        titleLauncher = registerForActivityResult(
                new IntentResultContract(),
                result -> ChannelMakeBookSetInfoActivity.this.onNameResult(result));
        coverLauncher = registerForActivityResult(
                new IntentResultContract(),
                result -> ChannelMakeBookSetInfoActivity.this.onCoverResult(result));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // Must come first, because it sets the content view that the findViewById calls below rely
        // on.
        initFromIntent();
        // Created before either branch below, since both can reach loadDesignData.
        qmkApi = new QmkZzApi();
        bgItemView = findViewById(R.id.view_1);
        specItemView = findViewById(R.id.view_guige);
        coverItemView = findViewById(R.id.view_2);
        imageItemView = findViewById(R.id.view_0);
        titleItemView = findViewById(R.id.view_4);
        nameItemView = findViewById(R.id.view_5);
        fontItemView = findViewById(R.id.view_zthm);
        numberLayout = findViewById(R.id.layout_select_number);
        RecyclerView rv = findViewById(R.id.rv_detail);

        // "1": opened through buildIntent with a saved book bean to restore
        if ("1".equals(sourceFlag)) {
            // If this extra is empty, restoredInfo keeps the constructor's empty bean and the rows
            // stay blank.
            String makeBookStr = getIntent().getStringExtra("makeBookInfoBean");
            if (!TextUtils.isEmpty(makeBookStr)) {
                restoredInfo = JsonUtils.fromJson(makeBookStr, KaxinMakeBookInfoBean.class);
                restoreFromBean(restoredInfo);
            }
        } else {
            // Reached when sourceFlag is anything but "1", including the "0" that initFromIntent
            // sets when no flag was passed.
            initFromMakeMode(rv);
        }

        // Called after the branches, which have already set headSetting's right-enabled flag.
        showTitleHeadFragment("结册成书", this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Each row opens its own picker or sub-page; every result path ends in checkFormValid.
        imageItemView.setOnClickListener(v -> ChannelMakeBookSetInfoActivity.this.openImagePicker(v));
        bgItemView.setOnClickListener(v -> ChannelMakeBookSetInfoActivity.this.openBgPicker(v));
        coverItemView.setOnClickListener(v -> ChannelMakeBookSetInfoActivity.this.openCoverPicker(v));
        specItemView.setOnClickListener(v -> ChannelMakeBookSetInfoActivity.this.openSpecification(v));
        nameItemView.setOnClickListener(v -> ChannelMakeBookSetInfoActivity.this.openNameEdit(v));
        titleItemView.setOnClickListener(v -> ChannelMakeBookSetInfoActivity.this.openCoverEdit(v));
        fontItemView.setOnClickListener(v -> ChannelMakeBookSetInfoActivity.this.openStatusPage(v));
    }

    /**
     * Sets the content view and reads the intent extras; onInitLayout runs this first, as it
     * depends on the views, sourceFlag and the other fields being set already.
     */
    private void initFromIntent() {
        setContentView(R.layout.activity_channel_make_book_set_info);
        getWindow().setBackgroundDrawable(null);

        // Later code dereferences userInfo without a check, starting with bookCode below.
        userInfo = AppStorage.getCurrentProduct(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Without ocSjclbs the page is a fresh start and reads its fields from individual
            // extras; with the flag, they come from the saved bean in restoreFromBean.
            sourceFlag = intent.getStringExtra("ocSjclbs");
            if (TextUtils.isEmpty(sourceFlag)) {
                dbxxCode = intent.getStringExtra("ocDbxxbm");
                initialName = intent.getStringExtra("vcMc");
                resourceType = intent.getStringExtra("ocZylx");
                hdKxslCode = intent.getStringExtra("ocHdKxslbm");
                productCode = intent.getStringExtra("ocCpbm");
                sourceFlag = "0";

                // The two static CustomApplication fields are parsed as JSON lists; when they are
                // empty, the constructor's empty lists remain.
                if (!TextUtils.isEmpty(CustomApplication.baseUrl)) {
                    qmkCodeList = JsonUtils.parseList(CustomApplication.baseUrl, String.class);
                }
                if (!TextUtils.isEmpty(CustomApplication.apiUrl)) {
                    skxxList = JsonUtils.parseList(CustomApplication.apiUrl, ByjSkxxRes.class);
                }
            }
        }

        bookCode = userInfo.getOcYhpdbm();
    }

    @Override
    public void doRightImageClick() {
        // The right action is disabled before submitting so a second tap does nothing; onResume's
        // checkFormValid sets it again on return.
        getTitleHeadFragment().setRightEnabled(false);
        submitBookInfo();
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The right-hand text is the "next step" action that doRightImageClick handles.
        headSetting.setLeftImageRes(R.drawable.ic_back);
        headSetting.setStrRight("下一步");
        return headSetting;
    }

    private void initFromMakeMode(RecyclerView rv) {
        // A name passed in is split into two lines on spaces; otherwise a dated title is built
        // from the product's pdmc.
        if (!TextFormatUtils.isNullOrEmptyText(initialName)) {
            bookName = TextFormatUtils.splitIntoTwoLines(initialName, " ");
        } else {
            bookName = TextFormatUtils.buildTitleWithDate(userInfo.getPdmc());
        }
        nameItemView.setContent(bookName);

        resourceType = userInfo.getZylx();
        KaxinMakeModeBean mode = MakeModeProvider.INSTANCE.getMakeMode();
        // When ocCsgdbs is "1", the design rows are hidden, one copy is used, detail images are
        // listed, and spec and design codes come from qtcspz with the spec row locked; otherwise
        // the design options are fetched.
        if ("1".equals(mode.getOther().getOcCsgdbs())) {
            bgItemView.setVisibility(View.GONE);
            coverItemView.setVisibility(View.GONE);
            imageItemView.setVisibility(View.GONE);
            copyCount = 1;

            rv.setLayoutManager(new LinearLayoutManager(this));
            ScaledImageAdapter adapter = new ScaledImageAdapter(this, mode.getXqtpList());
            rv.setAdapter(adapter);

            if (mode.getOther().getQtcspz() != null) {
                KaxinMakeModeSettingInfoBean setting = mode.getOther().getQtcspz();
                statusType = setting.getOcSyztlx();
                // Status type "1" always goes with status code "1".
                if ("1".equals(statusType)) {
                    statusCode = "1";
                }
                restoredInfo.setVcGuiGeName(setting.getVcBsggms());
                specItemView.setContent(setting.getVcBsggms());
                specItemView.setItemEnable(false);

                // Each row gets a display name and a code; submitBookInfo later reads the codes
                // back from these rows.
                imageItemView.setContentAndCode(setting.getVcTpsjfs(), setting.getOcTpsjfs());
                coverItemView.setContentAndCode(setting.getVcFmsjfs(), setting.getOcFmsjfs());
                bgItemView.setContentAndCode(setting.getVcBjsjfs(), setting.getOcBjsjfs());

                qmkFeeInfo.setOcBslx(setting.getOcBslx());
                qmkFeeInfo.setOcZdfs(setting.getOcZdfs());
                qmkFeeInfo.setOcNylx(setting.getOcNylx());
            }
        } else {
            loadDesignData();
        }

        // Fallback when no status type was set, e.g. in the non-fixed branch or when qtcspz is
        // null.
        if (TextUtils.isEmpty(statusType)) {
            statusType = "1";
            statusCode = "1";
        }

        updateFontName();
        // The number picker starts at copyCount, which is 5, or 1 in fixed mode.
        numberLayout.setCurrentNumber(copyCount);
        numberLayout.setOnSelectChangeListener(n -> ChannelMakeBookSetInfoActivity.this.onCopyCountSelected(n));
        // The right action starts disabled on this path; onResume's checkFormValid decides it
        // afterwards.
        headSetting.setRightEnabled(false);
    }

    private void restoreFromBean(KaxinMakeBookInfoBean parcel) {
        KaxinMakeBookBean bean = parcel.getBean();
        if (bean == null) {
            return;
        }

        // The saved lists replace the defaults, so later edits and the submit work on the restored
        // data.
        qmkCodeList = bean.getQmkList();
        skxxList = parcel.getListKaxin();
        bookName = TextFormatUtils.splitIntoTwoLines(bean.getVcMc(), " ");
        bookCode = bean.getOcSsbkbm();
        dbxxCode = bean.getOcDbxxbm();

        // A saved empty status code becomes "00"; updateFontName then sets statusFlag to "01",
        // because "00" is not "1".
        if (TextUtils.isEmpty(bean.getOcSyztbm())) {
            statusCode = "00";
        } else {
            statusCode = bean.getOcSyztbm();
        }

        statusType = bean.getOcSyztlx();
        statusFlag = bean.getOcSyztfg();
        resourceType = bean.getOcZylx();
        hdKxslCode = bean.getOcHdKxslbm();
        coverCodeList = bean.getFmkbmList();
        qmkFeeInfo = bean.getQmkZzfybsxx();
        restoredInfo.setVcGuiGeName(parcel.getVcGuiGeName());

        // Inverts the submit mapping: saved "0" gives coverMode 1, and anything else gives 2,
        // which submits as "1" again.
        if ("0".equals(bean.getOcScfmyxbz())) {
            coverMode = 1;
        } else {
            coverMode = 2;
        }

        productCode = bean.getOcCpbm();

        KaxinMakeModeBean mode = MakeModeProvider.INSTANCE.getMakeMode();
        // In fixed mode the setting's codes and names win. Otherwise the saved codes are restored
        // with empty names, which applyDesignResult later fills in by code.
        if ("1".equals(mode.getOther().getOcCsgdbs()) && mode.getOther().getQtcspz() != null) {
            KaxinMakeModeSettingInfoBean setting = mode.getOther().getQtcspz();
            imageItemView.setContentAndCode(setting.getVcTpsjfs(), setting.getOcTpsjfs());
            coverItemView.setContentAndCode(setting.getVcFmsjfs(), setting.getOcFmsjfs());
            bgItemView.setContentAndCode(setting.getVcBjsjfs(), setting.getOcBjsjfs());
        } else if (!TextUtils.isEmpty(qmkFeeInfo.getOcBjsjfs())) {
            imageItemView.setContentAndCode("", qmkFeeInfo.getOcTpsjfs());
            coverItemView.setContentAndCode("", qmkFeeInfo.getOcFmsjfs());
            bgItemView.setContentAndCode("", qmkFeeInfo.getOcBjsjfs());
        }

        // The copy count comes from the saved string; parseInt is used so bad text is handled
        // rather than thrown.
        copyCount = NumberUtils.parseInt(bean.getnZzfs());
        nameItemView.setContent(bookName);
        specItemView.setContent(parcel.getVcGuiGeName());
        // A value that fails to parse reaches the picker as whatever NumberUtils.parseInt returns
        // for bad text.
        numberLayout.setCurrentNumber(copyCount);
        numberLayout.setOnSelectChangeListener(n -> ChannelMakeBookSetInfoActivity.this.onCopyCountRestored(n));

        updateFontName();
        titleItemView.setContent(qmkFeeInfo.getVcFmbt());
        // Fetches the option lists; because the codes are set but the names are empty,
        // applyDesignResult looks the names up.
        loadDesignData();
        // On this path the right action starts enabled; onResume's checkFormValid still re-checks
        // it.
        headSetting.setRightEnabled(true);
    }

    private void openImagePicker(View v) {
        // The current code is passed so the picker can mark the current choice; the pick returns
        // as REQUEST_FLAG_IMAGE.
        SingleChoiceIntents.startSingleChoiceForResult(this, "图片设计", imageOptions, imageItemView.getCode(), REQUEST_FLAG_IMAGE);
    }

    private void openBgPicker(View v) {
        SingleChoiceIntents.startSingleChoiceForResult(this, "背景设计", bgOptions, bgItemView.getCode(), REQUEST_FLAG_BG);
    }

    private void openCoverPicker(View v) {
        SingleChoiceIntents.startSingleChoiceForResult(this, "封面设计", coverOptions, coverItemView.getCode(), REQUEST_FLAG_COVER);
    }

    private void onCopyCountSelected(int n) {
        copyCount = n;
    }

    private void onCopyCountRestored(int n) {
        copyCount = n;
    }

    private void openSpecification(View v) {
        // The current spec codes are passed in; the result extras format, binding, innerPaper,
        // laminating and name are read in onActivityResult.
        Intent intent = ChannelSelectSpecificationsActivity.newIntent(
                this,
                productCode,
                qmkFeeInfo.getOcBslx(),
                qmkFeeInfo.getOcFmbz(),
                qmkFeeInfo.getOcZdfs(),
                qmkFeeInfo.getOcNylx(),
                true,
                true);
        startActivityForResult(intent, REQUEST_FLAG_SPECIFICATION);
    }

    private void openNameEdit(View v) {
        // The editor gets the current name; its result comes back in onNameResult under the "ddmc"
        // extra.
        Intent intent = ChannelTitleEditActivity.createIntent(
                this,
                bookName,
                "订单名称",
                "\n");
        titleLauncher.launch(intent);
    }

    private void openCoverEdit(View v) {
        // skxxList is serialized into the static apiUrl field before the cover page opens, the
        // same field initFromIntent parses on a fresh start.
        CustomApplication.apiUrl = JsonUtils.toJson(skxxList);
        Intent intent = ChannelCustomCoverActivity.newIntent(
                this,
                qmkFeeInfo.getVcFmbt(),
                qmkFeeInfo.getVcFmhbt(),
                coverCodeList,
                coverMode);
        coverLauncher.launch(intent);
    }

    private void openStatusPage(View v) {
        // The page gets the current type and code; onStatusResult reads the chosen ones.
        Intent intent = QmkJcztActivity.buildIntent(this, statusType, statusCode);
        statusLauncher.launch(intent);
    }

    private void onNameResult(ActivityResult result) {
        // A cancelled edit leaves the name as it was.
        if (result.getResultCode() != RESULT_OK || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        bookName = data.getStringExtra("ddmc");
        nameItemView.setContent(bookName);
        checkFormValid();
    }

    private void onCoverResult(ActivityResult result) {
        // -1 is Activity.RESULT_OK, so this is the same check as in onNameResult.
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        // A missing "type" gives 0, which submitBookInfo treats like 2 and sends as ocScfmyxbz
        // "1".
        coverMode = data.getIntExtra("type", 0);
        String json = data.getStringExtra("data");
        // The returned "data" JSON replaces the whole cover code list.
        coverCodeList = JsonUtils.parseList(json, String.class);
        String title = data.getStringExtra("mTitle");
        qmkFeeInfo.setVcFmbt(title);
        titleItemView.setContent(qmkFeeInfo.getVcFmbt());
        String professionTitle = data.getStringExtra("mSecTitle");
        qmkFeeInfo.setVcFmhbt(professionTitle);
        checkFormValid();
    }

    private void onStatusResult(ActivityResult result) {
        if (result.getResultCode() != -1 || result.getData() == null) {
            return;
        }
        Intent data = result.getData();
        // Either extra is null when absent; updateFontName then refreshes the font row and
        // statusFlag.
        statusType = data.getStringExtra("ocSyztlx");
        statusCode = data.getStringExtra("ocSyztbm");
        updateFontName();
        checkFormValid();
    }

    private boolean checkFormValid() {
        // Only the cover title, spec, name and status code are required; the three design codes
        // are not checked. onBackPressed uses the result.
        if (!TextUtils.isEmpty(titleItemView.getContent())
                && !TextUtils.isEmpty(specItemView.getContent())
                && !TextUtils.isEmpty(nameItemView.getContent())
                && !TextUtils.isEmpty(statusCode)) {
            getTitleHeadFragment().setRightEnabled(true);
            return true;
        }
        getTitleHeadFragment().setRightEnabled(false);
        return false;
    }

    private void submitBookInfo() {
        // The envelope keeps the current skxxList so a restore returns the same list.
        restoredInfo.setListKaxin(skxxList);

        KaxinMakeBookBean bean = new KaxinMakeBookBean();
        bean.setQmkList(qmkCodeList);
        // Turns the two-line display name back into one line, e.g. "A\nB" becomes "A B".
        bean.setVcMc(bookName.replace("\n", " "));
        bean.setOcSsbkbm(bookCode);
        bean.setOcDbxxbm(dbxxCode);

        // With status type "1", no status code is put on the bean.
        if (!"1".equals(statusType)) {
            bean.setOcSyztbm(statusCode);
        }

        bean.setnZzfs(String.valueOf(copyCount));
        bean.setOcSyztfg(statusFlag);
        bean.setOcSyztlx(statusType);
        bean.setOcSslx(userInfo.getOcPdlx());
        bean.setOcZylx(resourceType);
        bean.setOcHdKxslbm(hdKxslCode);
        bean.setOcSjclbs(sourceFlag);

        // coverMode 1 sends "0" and any other value sends "1", with the cover code list attached
        // in both cases.
        if (coverMode == 1) {
            bean.setOcScfmyxbz("0");
            bean.setFmkbmList(coverCodeList);
            qmkFeeInfo.setOcFmsjfs("2");
        } else {
            bean.setOcScfmyxbz("1");
            qmkFeeInfo.setOcFmsjfs("1");
            bean.setFmkbmList(coverCodeList);
        }

        // The three design rows' codes are written last, so ocFmsjfs takes the cover row's code.
        qmkFeeInfo.setOcTpsjfs(imageItemView.getCode());
        qmkFeeInfo.setOcBjsjfs(bgItemView.getCode());
        qmkFeeInfo.setOcFmsjfs(coverItemView.getCode());
        bean.setQmkZzfybsxx(qmkFeeInfo);
        bean.setOcCpbm(productCode);

        restoredInfo.setBean(bean);
        // The confirm page receives the whole envelope as JSON and returns under
        // REQUEST_ORDER_CONFIRM.
        OrderConfirmCommonActivity.Companion.launch(this, JsonUtils.toJson(restoredInfo), 1, REQUEST_ORDER_CONFIRM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_FLAG_SPECIFICATION:
                // On any other result code, data may be null and the stored spec values are kept.
                if (resultCode == RESULT_OK) {
                    // Copies the chosen spec into qmkFeeInfo; the name goes to both the envelope
                    // and the row.
                    qmkFeeInfo.setOcBslx(data.getStringExtra("format"));
                    qmkFeeInfo.setOcZdfs(data.getStringExtra("binding"));
                    qmkFeeInfo.setOcNylx(data.getStringExtra("innerPaper"));
                    qmkFeeInfo.setOcFmbz(data.getStringExtra("laminating"));
                    String specName = data.getStringExtra("name");
                    restoredInfo.setVcGuiGeName(specName);
                    specItemView.setContent(specName);
                    checkFormValid();
                }
                break;
            case REQUEST_FLAG_IMAGE:
                if (resultCode == RESULT_OK) {
                    // The picked model's name is shown and its code is kept on the row for submit.
                    DmModel picked = SingleChoiceIntents.getPickedDmModel(data);
                    imageItemView.setContentAndCode(picked.getVcMc(), picked.getOcDm());
                    checkFormValid();
                }
                break;
            case REQUEST_FLAG_BG:
                if (resultCode == RESULT_OK) {
                    DmModel picked = SingleChoiceIntents.getPickedDmModel(data);
                    bgItemView.setContentAndCode(picked.getVcMc(), picked.getOcDm());
                    checkFormValid();
                }
                break;
            case REQUEST_FLAG_COVER:
                if (resultCode == RESULT_OK) {
                    DmModel picked = SingleChoiceIntents.getPickedDmModel(data);
                    coverItemView.setContentAndCode(picked.getVcMc(), picked.getOcDm());
                    checkFormValid();
                }
                break;
            case REQUEST_ORDER_CONFIRM:
                // A confirmed order closes this page too and passes RESULT_OK to the caller.
                if (resultCode == RESULT_OK) {
                    setResult(RESULT_OK);
                    finish();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks the form each time the page returns to the front, e.g. after a picker closes.
        checkFormValid();
    }

    private void updateFontName() {
        // Any non-empty status code other than "1" sets the flag to "01"; "00" gives "01", and "1"
        // leaves it unchanged.
        if (!TextUtils.isEmpty(statusCode) && !statusCode.equals("1")) {
            statusFlag = "01";
        }
        // The font row shows the name that MakeBookDetailBean derives from the status type and
        // code.
        String fontName = MakeBookDetailBean.getUseFontName(this, statusType, statusCode);
        fontItemView.setContent(fontName);
    }

    @Override
    public void doLeftImageClick() {
        onBackPressed();
    }

    public static Intent buildIntent(Context context, KaxinMakeBookInfoBean bean) {
        Intent intent = new Intent(context, ChannelMakeBookSetInfoActivity.class);
        // The saved bean travels as JSON; the "1" flag sends onInitLayout down the restore path.
        intent.putExtra("makeBookInfoBean", JsonUtils.toJson(bean));
        intent.putExtra("ocSjclbs", "1");
        return intent;
    }

    @Override
    public void onBackPressed() {
        // The form's validity is passed to finishWithConfirm.
        finishWithConfirm(checkFormValid());
    }

    private void loadDesignData() {
        // The loading dialog is hidden in both callbacks.
        showLoadingDialog(true);
        qmkApi.getByjZzNysjxx(productCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                ChannelMakeBookSetInfoActivity.this.showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String body) {
                ChannelMakeBookSetInfoActivity.this.showLoadingDialog(false);
                // The body is parsed into the three design lists: image, background and cover.
                MakeBookDesignResultBean result = JsonUtils.fromJson(body, MakeBookDesignResultBean.class);
                applyDesignResult(result);
            }
        }, this);
    }

    private void applyDesignResult(MakeBookDesignResultBean result) {
        // The option lists are replaced in full each time the data loads.
        imageOptions = toDmModels(result.getTpsj());
        bgOptions = toDmModels(result.getBjsj());
        coverOptions = toDmModels(result.getFmsj());

        // With no background code, the rows take the entries marked default. With a code but no
        // name, as after a restore, names are looked up by code. Otherwise the rows stay as they
        // are.
        if (TextUtils.isEmpty(bgItemView.getCode())) {
            MakeBookDesignBean defaultImage = getDefaultDesign(result.getTpsj());
            MakeBookDesignBean defaultBg = getDefaultDesign(result.getBjsj());
            MakeBookDesignBean defaultCover = getDefaultDesign(result.getFmsj());
            imageItemView.setContentAndCode(defaultImage.getVcMc(), defaultImage.getOcBm());
            bgItemView.setContentAndCode(defaultBg.getVcMc(), defaultBg.getOcBm());
            coverItemView.setContentAndCode(defaultCover.getVcMc(), defaultCover.getOcBm());
        } else if (TextUtils.isEmpty(bgItemView.getContent())) {
            imageItemView.setContentAndCode(findDesignName(result.getTpsj(), imageItemView.getCode()), imageItemView.getCode());
            bgItemView.setContentAndCode(findDesignName(result.getBjsj(), bgItemView.getCode()), bgItemView.getCode());
            coverItemView.setContentAndCode(findDesignName(result.getFmsj(), coverItemView.getCode()), coverItemView.getCode());
        }
    }

    private String findDesignName(List<MakeBookDesignBean> designs, String code) {
        // Returns the first match's name, or "" when no entry has the code.
        for (MakeBookDesignBean bean : designs) {
            if (TextUtils.equals(bean.getOcBm(), code)) {
                return bean.getVcMc();
            }
        }
        return "";
    }

    private ArrayList<DmModel> toDmModels(List<MakeBookDesignBean> source) {
        ArrayList<DmModel> result = new ArrayList<>();
        for (MakeBookDesignBean b : source) {
            // DmModel takes the code first and the name second.
            result.add(new DmModel(b.getOcBm(), b.getVcMc()));
        }
        return result;
    }

    private MakeBookDesignBean getDefaultDesign(List<MakeBookDesignBean> designs) {
        // Returns the first entry whose ocMrxz is "1". An empty list, or one with no default,
        // gives a new empty bean.
        if (designs.size() > 0) {
            for (MakeBookDesignBean bean : designs) {
                if (bean.getOcMrxz().equals("1")) {
                    return bean;
                }
            }
        }
        return new MakeBookDesignBean();
    }
}
