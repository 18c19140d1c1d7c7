/*
 * Lets the user supply up to maxNumber cover images in one of two modes that exclude each other:
 * choosing from the user's card data on a separate chooser screen, or uploading images into up to
 * three slots. The caller's intent sets maxNumber, the mode and any earlier list. onInitLayout
 * parses these, and onInitListeners wires the check boxes and slots and then restores the earlier
 * selection. Each slot click records currentSlot before a picker or image screen starts, and
 * onActivityResult passes the returned path to setCoverImage, which fills that slot.
 * updateConfirmState enables the title's confirm button only when the active mode has all its
 * images, and doRightImageClick returns the mode and the path list as JSON.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.kx.qmk.activity.ChannelSendKaxinImageActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.view.CircleImageView;

import app.helper.ImagePicker;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class ChannelMakeElectronicCoverActivity extends BaseFragmentActivity implements ITitleHead {

    //用户的卡信资料，用于封面选择
    private List<ByjSkxxRes> skxxList = new ArrayList<>();

    /**
     * choiceList is sent as a JSON string under kaxinDataChoice. onInitLayout parses it into
     * choiceList when nType is TYPE_CHOICE (1) and into uploadList when it is TYPE_UPLOAD (2); any
     * other type leaves both lists empty.
     */
    public static Intent createIntent(Context context, int nMaxNumber, List<String> choiceList, int
            nType) {
        Intent intent = new Intent(context, ChannelMakeElectronicCoverActivity.class);
        intent.putExtra("nMaxNumber", nMaxNumber);
        intent.putExtra("type",nType);
        String choiceListString = JsonUtils.toJson(choiceList);
        intent.putExtra("kaxinDataChoice", choiceListString);
        return intent;
    }

    private Unbinder unbinder;
    /**
     * Number of covers required, 0 when the intent lacks it; it sets how many slots show and how
     * many images the confirm button waits for.
     */
    private int maxNumber;
    private int type;
    /**
     * Chosen covers in choice mode; doRightImageClick also reuses it as the output list in upload
     * mode, after clearing it.
     */
    private List<String> choiceList = new ArrayList<>();
    /**
     * Paths from an earlier upload; only restoreSelection reads it, to refill the slots.
     */
    private List<String> uploadList = new ArrayList<>();

    @BindView(R.id.cb_choice)
    CheckBox cbChoice;
    @BindView(R.id.tv_choice_number)
    TextView tvChoiceNumber;
    @BindView(R.id.tv_choice_tips)
    TextView tvChoiceTips;
    @BindView(R.id.iv_choice_row)
    ImageView ivChoiceRow;
    @BindView(R.id.ll_choice)
    LinearLayout llChoice;
    @BindView(R.id.cb_upload)
    CheckBox cbUpload;
    @BindView(R.id.ll_upload)
    LinearLayout llUpload;
    @BindView(R.id.civ_cover_image1)
    CircleImageView civCoverImage1;
    @BindView(R.id.civ_cover_image2)
    CircleImageView civCoverImage2;
    @BindView(R.id.civ_cover_image3)
    CircleImageView civCoverImage3;
    @BindView(R.id.ll_cover_upload)
    LinearLayout llCoverUpload;
    @BindView(R.id.tv_upload)
    TextView tvUpload;

    /**
     * Checking this box unchecks the upload box, whose listener then hides the slot row, so the
     * two modes are not checked together; unchecking leaves the other box as it is.
     */
    private void onChoiceChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbUpload.setChecked(false);
        }
        updateConfirmState();
    }

    /**
     * Checking the upload box unchecks the choice box and shows the slot row; unchecking it hides
     * the row but keeps the stored slot paths.
     */
    private void onUploadChecked(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            cbChoice.setChecked(false);
            llCoverUpload.setVisibility(View.VISIBLE);
        } else {
            llCoverUpload.setVisibility(View.GONE);
        }
        updateConfirmState();
    }

    /**
     * Opens the chooser when choice mode is already active, or when it is inactive and choiceList
     * does not yet hold maxNumber items; an earlier full list is only re-selected, without opening
     * the chooser. Checking the box then runs onChoiceChecked when it was unchecked, which clears
     * upload mode.
     */
    private void onChoiceClick(View v) {
        if (cbChoice.isChecked()) {
            openChoiceActivity();
        } else if (!hasFullChoice()) {
            openChoiceActivity();
        }
        cbChoice.setChecked(true);
    }

    /**
     * Only switches to upload mode; images are added through the slot views.
     */
    private void onUploadClick(View v) {
        cbUpload.setChecked(true);
    }

    /**
     * currentSlot must be set before picking, because setCoverImage later reads it to decide which
     * slot the returned path fills.
     */
    private void onCover1Click(View v) {
        currentSlot = 1;
        pickImage(coverPath1);
    }

    private void onCover2Click(View v) {
        currentSlot = 2;
        pickImage(coverPath2);
    }

    private void onCover3Click(View v) {
        currentSlot = 3;
        pickImage(coverPath3);
    }

    /**
     * Runs from onInitListeners after the listeners are attached, so checking a box here also
     * fires its listener; restoring uploads makes onUploadChecked show the slot row. Upload paths
     * fill slots in list order, and only lists of one to three entries are restored. Example: a
     * list of two paths fills slots 1 and 2 and leaves slot 3 empty.
     */
    private void restoreSelection() {
        if (type == TYPE_CHOICE) {
            if (choiceList != null && choiceList.size() > 0) {
                cbChoice.setChecked(true);
                tvChoiceTips.setText(getString(R.string.choiced));
                updateConfirmState();
            }
        } else if (type == TYPE_UPLOAD) {
            if (uploadList != null && uploadList.size() > 0) {
                cbUpload.setChecked(true);
                if (uploadList.size() == 1) {
                    currentSlot = 1;
                    setCoverImage(uploadList.get(0));
                }else if(uploadList.size() == 2){
                    //封面1
                    currentSlot = 1;
                    setCoverImage(uploadList.get(0));
                    //封面2
                    currentSlot = 2;
                    setCoverImage(uploadList.get(1));
                }else if(uploadList.size() == 3){
                    //封面1
                    currentSlot = 1;
                    setCoverImage(uploadList.get(0));
                    //封面2
                    currentSlot = 2;
                    setCoverImage(uploadList.get(1));
                    //封面3
                    currentSlot = 3;
                    setCoverImage(uploadList.get(2));
                }

            }
        }
    }

    /**
     * With choice mode checked, the button needs choiceList to hold exactly maxNumber entries; for
     * example, 2 of 3 keeps it disabled. Otherwise it needs the first maxNumber slot paths to be
     * non-empty, so for maxNumber 2 slot 3 is ignored. A maxNumber outside 1 to 3 leaves the
     * button as it was.
     */
    private void updateConfirmState() {
        if (cbChoice.isChecked()) {
            if (choiceList != null && choiceList.size() == maxNumber) {
                getTitleHeadFragment().setRightEnabled(true);
            } else {
                getTitleHeadFragment().setRightEnabled(false);
            }
            return;
        }
        switch (maxNumber) {
            case 1:
                getTitleHeadFragment().setRightEnabled(!TextUtils.isEmpty(coverPath1));
                break;
            case 2:
                getTitleHeadFragment().setRightEnabled(!TextUtils.isEmpty(coverPath1) && !TextUtils.isEmpty
                        (coverPath2));
                break;
            case 3:
                getTitleHeadFragment().setRightEnabled(!TextUtils.isEmpty(coverPath1) && !TextUtils.isEmpty
                        (coverPath2) && !TextUtils.isEmpty(coverPath3));
                break;
        }
    }

    private boolean hasFullChoice() {
        return choiceList != null && choiceList.size() == maxNumber;
    }

    /**
     * Writes the card data as JSON into the static CustomApplication.baseUrl before launching,
     * then starts the chooser with the current choices and maxNumber; the result returns under
     * REQ_CHOICE.
     */
    private void openChoiceActivity() {
        //将用户卡信里面的卡信资料保存到application中
        CustomApplication.baseUrl = JsonUtils.toJson(skxxList);
        Intent intent = ChannelMakeElecCoverChoiceActivity.createCoverChoiceIntent(this, choiceList, maxNumber, true);
        startActivityForResult(intent, REQ_CHOICE);
    }

    /**
     * Stores the path in the slot named by currentSlot and shows it. A currentSlot of 0, its
     * initial value, stores nothing, yet the confirm state is still recomputed.
     */
    private void setCoverImage(String path) {
        switch (currentSlot) {
            case 1:
                coverPath1 = path;
                ImageLoader.display(this, path, civCoverImage1);
                break;
            case 2:
                coverPath2 = path;
                ImageLoader.display(this, path, civCoverImage2);
                break;
            case 3:
                coverPath3 = path;
                ImageLoader.display(this, path, civCoverImage3);
                break;
        }
        updateConfirmState();
    }

    /**
     * An empty slot opens the image picker dialog, which is created on first use and reused
     * afterwards. A filled slot instead opens the image screen on its current path, whose result
     * returns under REQ_COVER.
     */
    private void pickImage(String existingPath) {
        if (TextUtils.isEmpty(existingPath)) {
            if (photoPicker == null) {
                photoPicker = new ImagePicker(this);
            }
            photoPicker.showDialogOrRefresh();
        } else {
            startActivityForResult(ChannelSendKaxinImageActivity.createLocalImageIntent(this, existingPath, 1), REQ_COVER);
        }
    }

    private ImagePicker photoPicker;
    /**
     * Slot 1 to 3 that the next setCoverImage call fills; set by the slot clicks and by
     * restoreSelection.
     */
    private int currentSlot;
    /**
     * An empty or null path means the slot has no image; updateConfirmState and doRightImageClick
     * both test this.
     */
    private String coverPath1;
    private String coverPath2;
    private String coverPath3;

    /**
     * Puts maxNumber into both titles and hides the slots above maxNumber with INVISIBLE, which
     * keeps their layout space. Any value other than 1 or 2, including 0, shows all three slots on
     * the three-slot background.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        tvChoiceNumber.setText(getString(R.string.choose_cover_number_title, maxNumber));
        tvUpload.setText(getString(R.string.upload_cover_number_title, maxNumber));
        if(maxNumber == 1){
            llCoverUpload.setBackgroundResource(R.drawable.label_kxgl_byjsc_gbtip_1);
            civCoverImage2.setVisibility(View.INVISIBLE);
            civCoverImage3.setVisibility(View.INVISIBLE);
        }else if(maxNumber == 2){
            llCoverUpload.setBackgroundResource(R.drawable.label_kxgl_byjsc_gbtip_2);
            civCoverImage3.setVisibility(View.INVISIBLE);
        }else{
            llCoverUpload.setBackgroundResource(R.drawable.label_kxgl_byjsc_gbtip_3);
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        cbChoice.setOnCheckedChangeListener((buttonView, isChecked) -> onChoiceChecked(buttonView, isChecked));
        cbUpload.setOnCheckedChangeListener((buttonView, isChecked) -> onUploadChecked(buttonView, isChecked));
        llChoice.setOnClickListener(this::onChoiceClick);
        llUpload.setOnClickListener(this::onUploadClick);
        civCoverImage1.setOnClickListener(this::onCover1Click);
        civCoverImage2.setOnClickListener(this::onCover2Click);
        civCoverImage3.setOnClickListener(this::onCover3Click);
        restoreSelection();
    }

    /**
     * The layout must be set before ButterKnife.bind, which looks the views up in it. The intent
     * list is parsed into choiceList or uploadList by type, and restoreSelection later reads
     * whichever one was filled.
     */
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_make_electronic_cover);
        showTitleHeadFragment("封面图", this);
        unbinder = ButterKnife.bind(this);
        maxNumber = getIntent().getIntExtra("nMaxNumber", 0);
        type = getIntent().getIntExtra("type",0);
        //将用户卡信的数据保存到skxxList中
        skxxList = JsonUtils.parseList(CustomApplication.apiUrl,ByjSkxxRes.class);
        String datas = getIntent().getStringExtra("kaxinDataChoice");
        if(type == TYPE_CHOICE){
            choiceList = JsonUtils.parseList(datas, String.class);
        }else if(type == TYPE_UPLOAD){
            uploadList = JsonUtils.parseList(datas,String.class);
        }

    }

    /**
     * Choice mode returns choiceList unchanged with TYPE_CHOICE. Upload mode rebuilds choiceList
     * from the non-empty slots in order 1, 2, 3 and returns it with TYPE_UPLOAD; with only slots 1
     * and 3 filled, the list is [path1, path3]. In both cases the list goes back as JSON under
     * data.
     */
    @Override
    public void doRightImageClick() {
        //进行返回封面的数据
        Intent intent = new Intent();
        if(cbChoice.isChecked()){
            //选择封面
            intent.putExtra("type", TYPE_CHOICE);
        }else{
            //上传封面
            choiceList.clear();
            intent.putExtra("type", TYPE_UPLOAD);
            if(!TextUtils.isEmpty(coverPath1)){
                choiceList.add(coverPath1);
            }
            if(!TextUtils.isEmpty(coverPath2)){
                choiceList.add(coverPath2);
            }
            if(!TextUtils.isEmpty(coverPath3)){
                choiceList.add(coverPath3);
            }
        }
        intent.putExtra("data", JsonUtils.toJson(choiceList));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.title_head_left_image);
        headSetting.setStrRight("确定");
        // The confirm button starts disabled; only updateConfirmState enables it.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    /**
     * The mode values are used in both the incoming and the returned type extra. REQ_CHOICE and
     * REQ_COVER differ from the codes 1 and 2 that onActivityResult also handles.
     */
    private static final int TYPE_CHOICE = 1;
    private static final int TYPE_UPLOAD = 2;
    private static final int REQ_CHOICE = 3;
    private static final int REQ_COVER = 4;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results that carry data are handled. Codes 1 and 2 are turned into a
        // file path by ImagePicker.resolveActivityResult and UriUtils.getPath respectively, and
        // each path fills the slot in currentSlot.
        if (resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            switch (requestCode) {
                case 1:
                    setCoverImage(ImagePicker.resolveActivityResult(requestCode, resultCode, data));
                    break;
                case 2:
                    setCoverImage(UriUtils.getPath(this, data.getData()));
                    break;
                case REQ_CHOICE:
                    // Replaces choiceList with the chooser's result, then rechecks the confirm
                    // state against maxNumber.
                    choiceList = JsonUtils.parseList(data.getStringExtra("data"), String.class);
                    tvChoiceTips.setText(getString(R.string.choiced));
                    updateConfirmState();
                    break;
                case REQ_COVER:
                    String ktPath = data.getStringExtra("ktPath");
                    String originalPath = data.getStringExtra("originalImagePath");
                    // Prefers originalImagePath and falls back to ktPath when it is empty.
                    setCoverImage(TextUtils.isEmpty(originalPath) ? ktPath : originalPath);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife bindings, which sets the bound view fields to null.
        unbinder.unbind();
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

}
