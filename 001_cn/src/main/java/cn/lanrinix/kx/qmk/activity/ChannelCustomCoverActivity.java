/*
 * Lets the user set a title and subtitle and choose either electronic covers, picked in a separate
 * choice activity, or up to three custom images shown in three slots, then returns the choice to
 * the caller. Earlier selections arrive through newIntent and are restored in onInitLayout. The
 * two check boxes are kept mutually exclusive, and every change re-runs updateConfirmState, which
 * gates the save button. Image slots are filled through pickImage, onActivityResult and showCover,
 * which share the slot field, so slot must name the target slot before showCover runs.
 * doRightImageClick packs the chosen list as JSON and finishes.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.ImageCheckListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElecCoverChoiceActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.CircleImageView;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import app.helper.UiUtils;
import app.helper.AppStorage;
import app.helper.ImagePicker;
import image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 定制封面
 * 选择电子封面还是自定义封面，由CheckBox选择
 */
public class ChannelCustomCoverActivity extends BaseFragmentActivity implements ITitleHead {

    private XzbqAndHzzsEditText titleEdit;//题名
    private XzbqAndHzzsEditText secTitleEdit;//题文
    private LinearLayout elecLayout, kaxinLayout;
    private CheckBox elecCheckBox, kaxinCheckBox;
    private LinearLayout kaxinImageLayout;
    private YhpdxxCurrRes userInfo;
    //image choice
    protected String originalPath;
    private CircleImageView firstCover, secondCover, thirdCover;
    private TextView elecTipText;
    private ImagePicker cameraHelper;//图片选择辅助类
    private int type;//0默认什么都不选，1是选中电子封面的类型,2自定义封面
    private int slot = 1;//1第一个位置的图片，2第二个位置的图片，3第三个位置的图片
    private String coverPath = ""; //接收到的图片原路径
    private String firstPath = "", secondPath = "", thirdPath = "";
    /**
     * Set to 1 only by showCover and read by the click handler: 0 sends a tap to the picker
     * dialog, 1 opens the image activity on the stored path.
     */
    public int firstSet = 0;    //0代表没放图片
    public int secondSet = 0;
    public int thirdSet = 0;

    private List<String> elecCovers = new ArrayList<>();//电子期刊的封面数据
    /*卡信封面Bean*/
    private List<ByjSkxxRes> kaxinList = new ArrayList<>();
    /**
     * Holds the restored custom paths and is read only while onInitLayout fills the slots.
     */
    private List<String> kaxinChoices = new ArrayList<>();

    /**
     * The list is serialised to JSON under one key whatever the type. onInitLayout reads it as
     * electronic covers when type is 1, as custom slot paths when type is 2, and ignores it for
     * any other type.
     */
    public static Intent newIntent(Context context, String title, String secTitle, List<String> data, int type) {
        Intent intent = new Intent(context, ChannelCustomCoverActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("secTitle", secTitle);
        intent.putExtra("type", type);
        intent.putExtra("kaxinDataChoice", JsonUtils.toJson(data));
        return intent;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_custom_cover);
        titleEdit = findViewById(R.id.cover_title);
        secTitleEdit = findViewById(R.id.cover_second_title);
        elecLayout = findViewById(R.id.elec_cover);
        kaxinLayout = (LinearLayout) findViewById(R.id.kaxin_cover);
        elecCheckBox = findViewById(R.id.checkbox_elec_cover);
        kaxinCheckBox = (CheckBox) findViewById(R.id.checkbox_kaxin_cover);
        kaxinImageLayout = findViewById(R.id.kaxin_image_layout);
        firstCover = findViewById(R.id.kaxin_cover_image1);
        secondCover = (CircleImageView) findViewById(R.id.kaxin_cover_image2);
        thirdCover = (CircleImageView) findViewById(R.id.kaxin_cover_image3);
        elecTipText = findViewById(R.id.elec_tip);
        userInfo = AppStorage.getCurrentProduct(this);
        type = getIntent().getIntExtra("type", 0);//默认不选
        String secTitle = getIntent().getStringExtra("secTitle");
        String title = getIntent().getStringExtra("title");
        // The card cover beans are parsed from the JSON string held in the shared
        // CustomApplication.apiUrl field; openElecChoice later writes this list back to
        // CustomApplication.baseUrl.
        kaxinList = JsonUtils.parseList(CustomApplication.apiUrl, ByjSkxxRes.class);
        String choiceElecData = getIntent().getStringExtra("kaxinDataChoice");
        if (type == 1) {
            elecCovers = JsonUtils.parseList(choiceElecData, String.class);
        } else if (type == 2) {
            kaxinChoices = JsonUtils.parseList(choiceElecData, String.class);
        }
        titleEdit.setText(title);
        secTitleEdit.setText(secTitle);
        showTitleHeadFragment("定制封面", this);
        //加载之前选择的封面数据
        if (type == 1) {
            if (elecCovers != null && elecCovers.size() > 0) {
                elecCheckBox.setChecked(true);
                elecTipText.setText(getString(R.string.prompt_elec_cover));
            }
        } else if (type == 2) {
            if (kaxinChoices != null && kaxinChoices.size() > 0) {
                kaxinImageLayout.setVisibility(View.VISIBLE);
                kaxinCheckBox.setChecked(true);
                //把选中的图片加载
                if (kaxinChoices.size() == 1) {
                    slot = 1;
                    showCover(kaxinChoices.get(0));
                } else if (kaxinChoices.size() == 2) {
                    slot = 1;
                    showCover(kaxinChoices.get(0));
                    slot = 2;
                    showCover(kaxinChoices.get(1));
                } else if (kaxinChoices.size() == 3) {
                    slot = 1;
                    showCover(kaxinChoices.get(0));
                    slot = 2;
                    showCover(kaxinChoices.get(1));
                    slot = 3;
                    showCover(kaxinChoices.get(2));
                }
            }
        }
    }


    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // All five views get the same dispatch logic, which branches on the clicked view's id.
        elecLayout.setOnClickListener(new CoverClickListener());
        kaxinLayout.setOnClickListener(new CoverClickListener());
        firstCover.setOnClickListener(new CoverClickListener());
        secondCover.setOnClickListener(new CoverClickListener());
        thirdCover.setOnClickListener(new CoverClickListener());
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        titleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        secTitleEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateConfirmState();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        elecCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onElecChecked(buttonView, isChecked));
        kaxinCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> onKaxinChecked(buttonView, isChecked));
    }

    /**
     * An empty title always disables saving. With the electronic box checked, saving is enabled
     * only if at least one electronic cover is stored. Otherwise, including when neither box is
     * checked, it is enabled if any slot path is non-empty; for example, a title with only the
     * third slot filled enables it.
     */
    private void updateConfirmState() {
        if (TextFormatUtils.isNullOrEmptyText(EditTextUtils.getText(titleEdit))) {
            getTitleHeadFragment().setRightEnabled(false);
            return;
        }
        if (elecCheckBox.isChecked()) {
            if (elecCovers != null && elecCovers.size() > 0) {
                getTitleHeadFragment().setRightEnabled(true);
            } else {
                getTitleHeadFragment().setRightEnabled(false);
            }
            return;
        }
        if (TextUtils.isEmpty(firstPath) && TextUtils.isEmpty(secondPath) && TextUtils.isEmpty(thirdPath)) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    private void onElecChecked(CompoundButton buttonView, boolean isChecked) {
        // If the custom box was checked, unchecking it here fires onKaxinChecked, which hides the
        // image row.
        if (isChecked) {
            kaxinCheckBox.setChecked(false);
        }
        updateConfirmState();
    }

    /**
     * Unchecking hides the row but keeps the slot paths, so they still count in updateConfirmState
     * and doRightImageClick.
     */
    private void onKaxinChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            elecCheckBox.setChecked(false);
            kaxinImageLayout.setVisibility(View.VISIBLE);
        } else {
            kaxinImageLayout.setVisibility(View.GONE);
        }
        updateConfirmState();
    }

    /**
     * Runs after the delay set in pickImage. It creates the picker on first use, shows its dialog
     * and restores the clicks that pickImage disabled.
     */
    private void enableImageClick(ImageView imageView) {
        if (cameraHelper == null) {
            cameraHelper = new ImagePicker(this);
        }
        cameraHelper.showDialogOrRefresh();
        imageView.setClickable(true);
    }

    class CoverClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.elec_cover://选择查看电子封面
                    // An already checked box reopens the choice screen. An unchecked one opens it
                    // only when no electronic covers are stored, so re-checking with saved covers
                    // just selects them. The box ends up checked in every case.
                    if (elecCheckBox.isChecked()) {
                        openElecChoice();
                    } else {
                        if (!hasElecCovers()) {
                            openElecChoice();
                        }
                    }
                    elecCheckBox.setChecked(true);
                    break;
                case R.id.kaxin_cover:
                    kaxinCheckBox.setChecked(true);
                    UiUtils.hideSoftKeyboard(ChannelCustomCoverActivity.this, ChannelCustomCoverActivity.this.getCurrentFocus());
                    break;
                case R.id.kaxin_cover_image1:
                    // slot is set before pickImage so that the showCover call made when the picker
                    // or image activity returns writes into this slot.
                    slot = 1;
                    pickImage(firstSet == 1, firstCover, firstPath);
                    break;
                case R.id.kaxin_cover_image2:
                    slot = 2;
                    pickImage(secondSet == 1, secondCover, secondPath);
                    break;
                case R.id.kaxin_cover_image3:
                    slot = 3;
                    pickImage(thirdSet == 1, thirdCover, thirdPath);
                    break;
                default:
                    break;
            }
        }
    }

    private boolean hasElecCovers() {
        return elecCovers != null && elecCovers.size() > 0;
    }


    /**
     * An empty slot hides the keyboard and opens the picker dialog after 300 ms, with the view
     * unclickable in between so taps during the delay are ignored. A filled slot opens the image
     * activity on its current path with request code 3, and that result replaces the slot image.
     */
    private void pickImage(boolean hasCover, ImageView imageView, String path) {
        if (!hasCover) {
            UiUtils.hideSoftKeyboard(this, this.getCurrentFocus());
            imageView.setClickable(false);
            imageView.postDelayed(() -> enableImageClick(imageView), 300); // 加点延时弹框出来
        } else {
            startActivityForResult(
                    ChannelSendKaxinImageActivity.createLocalImageIntent(this, path, 1), 3);
        }
    }

    /**
     * The card cover list is published through the shared CustomApplication.baseUrl field before
     * launch, and the current electronic covers are passed along. The result comes back under
     * request code 4.
     */
    private void openElecChoice() {
        CustomApplication.baseUrl = JsonUtils.toJson(kaxinList);
        startActivityForResult(
                ChannelMakeElecCoverChoiceActivity
                        .createCoverChoiceIntent(this, elecCovers, 3, false), 4);
    }

    /**
     * With the electronic box checked, elecCovers is returned as it is under type 1. Otherwise
     * elecCovers is cleared and refilled with the non-empty slot paths in slot order, so gaps
     * close up: slots 1 and 3 filled give a two-item list. The result also carries the title and
     * subtitle text.
     */
    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        if (elecCheckBox.isChecked()) {
            intent.putExtra("type", 1);//电子封面
        } else {
            elecCovers.clear();
            intent.putExtra("type", 2);//自定义封面
            if (!TextUtils.isEmpty(firstPath)) {
                elecCovers.add(firstPath);
            }
            if (!TextUtils.isEmpty(secondPath)) {
                elecCovers.add(secondPath);
            }
            if (!TextUtils.isEmpty(thirdPath)) {
                elecCovers.add(thirdPath);
            }
        }
        intent.putExtra("data", JsonUtils.toJson(elecCovers));
        intent.putExtra("mTitle", EditTextUtils.getText(titleEdit));
        intent.putExtra("mSecTitle", EditTextUtils.getText(secTitleEdit));
        setResult(RESULT_OK, intent);
        finish();
    }

    private final HeadSetting headSetting = new HeadSetting();

    @Override
    public HeadSetting getHeadSetting() {
        // The save button starts disabled each time this is built; updateConfirmState enables it
        // once the title and covers meet its rules. The same headSetting instance is reused.
        headSetting.setStrRight("保存");
        headSetting.setLeftImageRes(R.drawable.title_back);
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 is resolved by ImagePicker into a file path, and code 2 carries a content Uri
        // that UriUtils turns into a path; both go through uploadCover. Code 3 returns from the
        // image activity opened by pickImage, and code 4 from the electronic cover choice. The
        // slot field still holds the last tapped slot, so image results land there.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    String path = ImagePicker.resolveActivityResult(requestCode, resultCode, data);
                    uploadCover(path);
                    updateConfirmState();
                }
                break;
            case 2:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    String imageFilePath = UriUtils.getPath(this, selectedImage);
                    uploadCover(imageFilePath);
                    updateConfirmState();
                }
                break;
            case 3:
                if (resultCode == RESULT_OK) {
                    // The slot changes only when originalImagePath is non-empty; the path shown is
                    // then originalPath, which replaces the ktPath just read.
                    coverPath = data.getStringExtra("ktPath");
                    originalPath = data.getStringExtra("originalImagePath");
                    if (!TextUtils.isEmpty(originalPath)) {
                        this.coverPath = originalPath;
                        showCover(coverPath);
                    }
                }
                break;
            case 4:
                if (resultCode == RESULT_OK) {
                    String datas = data.getStringExtra("data");
                    // The returned list replaces the whole electronic cover list, and the
                    // electronic-cover prompt is shown.
                    elecCovers = JsonUtils.parseList(datas, String.class);
                    elecTipText.setText(getString(R.string.prompt_elec_cover));
                    updateConfirmState();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Compresses and checks the image for the current product. On success the loading dialog
     * closes, the slot shows and records path, and coverPath keeps uploadPath. The too-small and
     * no-EXIF outcomes only show a toast and leave the slot unchanged.
     */
    private void uploadCover(String coverPath) {
        ImageUtils2.compressUploadImage(coverPath, userInfo, new ImageCheckListener() {
            @Override
            public void onStart() {
                showLoadingDialog(true);
            }

            @Override
            public void onCompressed(String path, String uploadPath, boolean isNsfw) {
                showLoadingDialog(false);
                ChannelCustomCoverActivity.this.coverPath = uploadPath;
                showCover(path);
            }

            @Override
            public void onFailure() {
                showLoadingDialog(false);
            }

            @Override
            public void onTooSmall() {
                ToastUtils.showToast(getString(R.string.send_failed));
            }

            @Override
            public void onNoExif() {
                ToastUtils.showToast(getString(R.string.nsfw_desc));
            }
        });
    }

    /**
     * Marks the slot named by the slot field as filled, stores the path that updateConfirmState
     * and doRightImageClick read later, and loads the image into that slot's view. A slot value
     * outside 1 to 3 changes nothing.
     */
    private void showCover(String path) {
        if (slot == 1) {
            firstSet = 1;
            firstPath = path;
            ImageLoader.loadImage(this, path, firstCover);
        } else if (slot == 2) {
            secondSet = 1;
            secondPath = path;
            ImageLoader.loadImage(this, path, secondCover);
        } else if (slot == 3) {
            thirdSet = 1;
            thirdPath = path;
            ImageLoader.loadImage(this, path, thirdCover);
        }
    }


    @Override
    public void doLeftImageClick() {
        // Finishes without calling setResult, so the caller gets RESULT_CANCELED and none of the
        // edits.
        finish();
    }
}
