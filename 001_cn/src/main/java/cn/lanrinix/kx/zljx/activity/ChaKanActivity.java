/*
 * Collects and submits a person's profile in two parts: basic fields (name, gender, phone, age
 * range, relation) and a section of eight tag pickers plus up to six photos. The basic fields go
 * into the inherited fieldDataList in initHeadData, and initFieldViews inflates the extra section
 * and wires its click handlers. Each picker is launched through its own ActivityResultLauncher,
 * and its handler writes the returned value into the matching formBinding item and then calls
 * refreshSaveEnable. When userInfo already carries an ocRmqxxbm, the server detail is loaded to
 * prefill the section. submitData validates, copies everything into userInfo, uploads local photos
 * as files, and then calls the update path when formType is 3 and the add path otherwise.
 */
package cn.lanrinix.kx.zljx.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;

import app.binding.MenuListBinding;
import app.helper.ImagePicker;
import app.http.HttpErrorSubscriber;
import app.sale.adapter.ImagePickerAdapter;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.activity.CommFormActivity;
import cn.lanrinix.common.luban.CompressBatchListener;
import cn.lanrinix.common.model.CommFieldData;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.activity.ImageShowScrollActivity;
import cn.lanrinix.kx.user.bean.PeopleForNet;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zljx.model.AddZhuYeResultBean;
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean;
import cn.lanrinix.kx.zlty.activity.PersonalSocialSingleActivity;
import cn.lanrinix.kx.zlty.activity.ZltyAddressActivity;

import data.DictRepository;

import util.PinyinHelper;

import user.service.RmqxxManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChaKanActivity extends CommFormActivity {

    /**
     * Created in initHeadData; it queries details, adds and updates records, and counts records
     * for the relation check in submitData.
     */
    private RmqxxManager peopleApi = null;
    private DictRepository rmqxxRepo = null;
    private UserReq currentUser;
    private DictManager dmHelper;
    private MenuListBinding formBinding;

    /**
     * Current photo list, holding URLs and local paths mixed, shared with imageAdapter. It is
     * reassigned wholesale by populateForm and handlePhotoResult, so every change is followed by
     * imageAdapter.setData to keep the adapter in sync.
     */
    private List<String> photoPaths = new ArrayList<>();
    private ImagePickerAdapter imageAdapter;
    private ImagePicker photoPicker;

    /**
     * Passed to both DictRepository and RmqxxManager when they are created in initHeadData.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    /**
     * Each tag picker passes the item's current text and a style number (1 to 6 across the six
     * pickers) so the picker can preselect; the matching handle*Result method writes the answer
     * back.
     */
    private void openXqahPicker(View view) {
        Intent intent = buildHobbyIntent(formBinding.itemFour.getContent(), 1);
        xqahLauncher.launch(intent);
    }

    private void openRmbqPicker(View view) {
        Intent intent = buildHobbyIntent(formBinding.itemFive.getContent(), 6);
        rmbqLauncher.launch(intent);
    }

    /**
     * Only results with request code 233 or 666 are handled, and only on RESULT_OK with data. The
     * "SELECTED_PHOTOS" paths are compressed before they join photoPaths.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if((requestCode==233||requestCode==666)&&resultCode==RESULT_OK&&data!=null){
            ArrayList<String> imageList = data.getStringArrayListExtra("SELECTED_PHOTOS");
            compressPhotos(imageList);
        }
    }

    private void openOccupationPicker(View view) {
        Intent intent = buildHobbyIntent(formBinding.itemEight.getContent(), 2);
        occupationLauncher.launch(intent);
    }

    private void openXgtdPicker(View view) {
        Intent intent = buildHobbyIntent(formBinding.itemTwo.getContent(), 4);
        xgtdLauncher.launch(intent);
    }

    private void openShnlPicker(View view) {
        Intent intent = buildHobbyIntent(formBinding.itemSeven.getContent(), 3);
        shnlLauncher.launch(intent);
    }

    private void openQttzPicker(View view) {
        Intent intent = buildHobbyIntent(formBinding.itemSix.getContent(), 5);
        qttzLauncher.launch(intent);
    }

    /**
     * The two single-select pickers pass the item's stored code rather than its display text, with
     * position 1 for itemThree and 2 for itemOne.
     */
    private void openXzPicker(View view) {
        Intent intent = buildSingleSelectIntent(formBinding.itemThree.getCode(), 1);
        xzLauncher.launch(intent);
    }

    private void openXxPicker(View view) {
        Intent intent = buildSingleSelectIntent(formBinding.itemOne.getCode(), 2);
        xxLauncher.launch(intent);
    }

    /**
     * Launchers are registered as field initializers, which run during construction, because
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    private final ActivityResultLauncher<Intent> xqahLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleXqahResult);

    /**
     * A cancelled or data-less result leaves the field untouched. Otherwise the "data" extra
     * replaces the item's text, even when it is null.
     */
    private void handleXqahResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String content = intent.getStringExtra("data");
                formBinding.itemFour.setContent(content);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> rmbqLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleRmbqResult);

    private void handleRmbqResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String content = intent.getStringExtra("data");
                formBinding.itemFive.setContent(content);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> occupationLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleOccupationResult);

    private void handleOccupationResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String content = intent.getStringExtra("data");
                formBinding.itemEight.setContent(content);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> xgtdLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleXgtdResult);

    private void handleXgtdResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String content = intent.getStringExtra("data");
                formBinding.itemTwo.setContent(content);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> shnlLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleShnlResult);

    private void handleShnlResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String content = intent.getStringExtra("data");
                formBinding.itemSeven.setContent(content);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> qttzLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleQttzResult);

    private void handleQttzResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String content = intent.getStringExtra("data");
                formBinding.itemSix.setContent(content);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> xzLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleXzResult);

    /**
     * Single-select results carry the code in "data" and the display name in "data1".
     * setContentAndCode takes the name first, so the two are swapped relative to the extras.
     */
    private void handleXzResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String code = intent.getStringExtra("data");
                String name = intent.getStringExtra("data1");
                formBinding.itemThree.setContentAndCode(name, code);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> xxLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handleXxResult);

    private void handleXxResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String code = intent.getStringExtra("data");
                String name = intent.getStringExtra("data1");
                formBinding.itemOne.setContentAndCode(name, code);
                refreshSaveEnable();
            }
        }
    }

    private final ActivityResultLauncher<Intent> previewLauncher = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(), this::handlePhotoResult);

    /**
     * The preview returns the whole photo list as JSON in "data", and it replaces photoPaths
     * outright instead of being merged.
     */
    private void handlePhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent intent = result.getData();
            if (intent != null) {
                String json = intent.getStringExtra("data");
                photoPaths = JsonUtils.parseList(json, String.class);
                imageAdapter.setData(photoPaths);
                refreshSaveEnable();
            }
        }
    }


    /**
     * Photos come from the JSON list in vcZpxxs. Each single-select item gets the vc* value as its
     * display text and the oc* value as its code, mirroring what submitData later reads back with
     * getCode.
     */
    private void populateForm(PeopleOtherInfoBean detail) {
        photoPaths = JsonUtils.parseList(detail.getVcZpxxs(), String.class);
        imageAdapter.setData(photoPaths);
        formBinding.itemFive.setContent(detail.getOcRmbq());
        formBinding.itemFour.setContent(detail.getOcXqah());
        formBinding.itemEight.setContent(detail.getOcZytc());
        formBinding.itemSeven.setContent(detail.getOcShnl());
        formBinding.itemTwo.setContent(detail.getOcXgtd());
        formBinding.itemThree.setContentAndCode(detail.getVcXz(), detail.getOcXz());
        formBinding.itemOne.setContentAndCode(detail.getVcXx(), detail.getOcXx());
        formBinding.itemSix.setContent(detail.getOcQttz());
    }

    /**
     * 加载详细信息
     */
    private void loadPeopleInfo(String ocRmqxxbm){
        // The spinner shown here is closed in both callbacks; a failure only shows a toast and
        // leaves the form unfilled.
        showLoadingDialog(true);
        peopleApi.queryRmqxxDetails(ocRmqxxbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                PeopleOtherInfoBean result = JsonUtils.parseObject(response, PeopleOtherInfoBean.class);
                populateForm(result);
            }
        }, this);
    }

    /**
     * 点击添加照片
     */
    private void openPhotoPicker() {
        // Caps the picker at the remaining room so the total never exceeds the adapter's limit of
        // 6. For example, 4 existing photos allow 2 more.
        photoPicker.setMaxCount(6 - photoPaths.size());
        photoPicker.showDialogOrRefresh();
    }

    /**
     * 打开地址页面
     */
    private void openAddressPicker() {
        startActivity(ZltyAddressActivity.createIntent(this,userInfo.getOcRmqxxbm()));
    }



    /**
     * 点击预览照片
     *
     * @param photoPaths  照片集合
     * @param currentItem 当前选项
     */
    private void openPhotoPreview(List<String> photoPaths, int currentItem) {
        // Launched for a result so that the list edited in the preview flows back through
        // handlePhotoResult.
        Intent intent = ImageShowScrollActivity.Companion.createIntent(this, photoPaths, currentItem, true);
        previewLauncher.launch(intent);
    }

    private void finishWithMessage(String successMsg) {
        ToastUtils.showToast(successMsg);
        // RESULT_OK lets the launching screen know a record was saved.
        setResult(RESULT_OK);
        finish();
    }

    private void submitNewPerson(HashMap<String, File> files) {
        showLoadingDialog(true);
        // A response whose type is "1" counts as success; any other type shows the server's msg
        // and keeps the form open for another try.
        peopleApi.addRmqxxWithFiles(userInfo.toPeopleForNet(),files, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }
            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                AddZhuYeResultBean result = JsonUtils.parseObject(response, AddZhuYeResultBean.class);
                if("1".equals(result.getType())){
                    onCreateSuccess(result);
                }else{
                    ToastUtils.showToast(result.getMsg());
                }
            }
        }, this);
    }

    /**
     * Copies the server-assigned identifiers into userInfo before caching it locally through
     * peopleApi, so the local copy matches the server record.
     */
    private void onCreateSuccess(AddZhuYeResultBean result) {
        userInfo.setOcRmyhbm(result.getOcRmyhbm());
        userInfo.setOcZcyhbz(result.getOcZcyhbz());
        userInfo.setVcTxwjlj(result.getVcTxwjlj());
        peopleApi.saveLocalRmqxx(userInfo);
        finishWithMessage(getString(R.string.hint_add_success));
    }

    private void submitEditedPerson(HashMap<String, File> files) {
        showLoadingDialog(true);
        // In the edit path the record is stamped with the logged-in user's ocYhbm before upload.
        userInfo.setOcYhbm(currentUser.getOcYhbm());
        peopleApi.updateRmqxxWithFiles(userInfo.toPeopleForNet(),files, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }
            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                AddZhuYeResultBean result = JsonUtils.parseObject(response, AddZhuYeResultBean.class);
                if("1".equals(result.getType())){
                    onUpdateSuccess(result);
                }else{
                    ToastUtils.showToast(result.getMsg());
                }
            }
        }, this);
    }

    /**
     * Unlike the create path, this also takes the server's ocRmqxxbm, saves through rmqxxRepo, and
     * sends the "ts.refzljx" broadcast before finishing.
     */
    private void onUpdateSuccess(AddZhuYeResultBean result) {
        userInfo.setOcRmyhbm(result.getOcRmyhbm());
        userInfo.setOcRmqxxbm(result.getOcRmqxxbm());
        userInfo.setOcZcyhbz(result.getOcZcyhbz());
        userInfo.setVcTxwjlj(result.getVcTxwjlj());
        rmqxxRepo.saveRmqxx(userInfo);
        sendBroadcast(new Intent("ts.refzljx"));
        finishWithMessage(getString(R.string.hint_update_success));
    }

    /**
     * Callback for ImagePicker, receiving one path at a time.
     */
    private void addPhotoPath(String photoPath) {
        photoPaths.add(photoPath);
        imageAdapter.setData(photoPaths);
        refreshSaveEnable();
    }

    @Override
    protected void initHeadData() {
        // Starts at the full limit of 6; openPhotoPicker lowers it to the remaining room before
        // each use.
        photoPicker = new ImagePicker(this, this::addPhotoPath).setMaxCount(6);

        rmqxxRepo = new DictRepository(this, handler);
        peopleApi = new RmqxxManager(this, handler);
        currentUser = new UserInfoHelper(this).getCurrentUser();

        Intent intent = getIntent();
        // Defaults to -1 when absent. Only 3 (the fill-in mode that MyQrcActivity launches)
        // changes behaviour here and in submitData.
        formType = intent.getIntExtra("from", -1);
        PeopleForNet infoForNet = intent.getParcelableExtra("SM");
        String xzCode = intent.getStringExtra("ocZcyhbz");
        // The "ocZcyhbz" extra overrides the parcel's value only when it is non-empty.
        if (infoForNet != null) {
            userInfo = infoForNet.toRmqxx();
            if(!TextUtils.isEmpty(xzCode)) {
                userInfo.setOcZcyhbz(xzCode);
            }
        }
        String ocYhbm = intent.getStringExtra("ocYhbm");
        String vcTxwjlj = intent.getStringExtra("vcTxwjlj");

        if (formType == 3) {
            title = "补全信息";
            headSetting.setStrLeft("取消");
            headSetting.setStrRight("保存");
            // The avatar path and ocYhbm are taken from the extras only when both are present, so
            // a half-filled pair is ignored.
            if(!TextUtils.isEmpty(ocYhbm)&&!TextUtils.isEmpty(vcTxwjlj)){
                userInfo.setVcTxwjlj(vcTxwjlj);
                userInfo.setOcYhbm(ocYhbm);
            }
        } else {
            title = "竹叶信息";
            userInfo.setDtTjsj(null);
        }
        // Save starts disabled; the picker and photo handlers call refreshSaveEnable after each
        // change to re-evaluate it.
        headSetting.setRightEnabled(false);

        dmHelper = DictManager.getInstance(this);
        List<DmModel> models3 = dmHelper.getAgeScopeList();
        List<DmModel> models = dmHelper.getCachedDicts();
        List<DmModel> models1 = dmHelper.getGenderArray();

        // Tags run from 201 (111 + 90) to 206. submitData reads these fields by list position (0
        // name, 1 gender, 2 phone, 3 age range, 4 relation), so the order of the add calls must
        // not change.
        CommFieldData field2 = new CommFieldData();
        field2.setFieldTag(111 + 90);
        field2.setFieldName("姓　　名：");
        field2.setFieldType("text");
        field2.setMaxLength(50);
        // Accepts only CJK ideographs, the middle dot, spaces and Latin letters, up to 50
        // characters.
        field2.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z]+$");
        field2.setRegErrMsg(getString(R.string.text_reg_err));
        if (userInfo != null) {
            field2.setValue(userInfo.getVcXm());
            field2.setText(userInfo.getVcXm());
        }
        fieldDataList.add(field2);

        CommFieldData field3 = new CommFieldData();
        field3.setFieldTag(111 + 92);
        field3.setFieldName("性　　别：");
        field3.setFieldType("select");
        field3.setSelTitle("选择性别");
        field3.setSelList((ArrayList<DmModel>) models1);
        if (userInfo != null) {
            // A select field is prefilled only when the stored code is found in its option list;
            // an unknown code leaves both value and text empty.
            DmModel _model = dmHelper.findModel(userInfo.getOcSex(), models1);
            if (_model != null) {
                field3.setValue(userInfo.getOcSex());
                field3.setText(_model.getVcMc());
            }
        }
        fieldDataList.add(field3);

        CommFieldData field4 = new CommFieldData();
        field4.setFieldTag(111 + 93);
        field4.setFieldName("电话号码：");
        field4.setFieldType("text");
        field4.setMaxLength(11);
        // Requires exactly 11 digits starting with 1. In mode 3 the number comes with the scanned
        // record and is locked.
        field4.setRegStr("^1[0-9]{10}$");
        field4.setRegErrMsg(getString(R.string.phone_error));
        field4.setInputType("number");
        if (userInfo != null) {
            field4.setValue(userInfo.getVcSjh());
            field4.setText(userInfo.getVcSjh());
            if(formType==3){
                field4.setEnble(false);
            }
        }
        fieldDataList.add(field4);

        CommFieldData field5 = new CommFieldData();
        field5.setFieldTag(111 + 94);
        field5.setFieldName("年龄分段：");
        field5.setFieldType("select");
        field5.setSelTitle("年龄分段");
        field5.setSelList((ArrayList<DmModel>) models3);
        if (userInfo != null) {
            DmModel _model = dmHelper.findModel(userInfo.getOcSznlfd(), models3);
            if (_model != null) {
                field5.setValue(userInfo.getOcSznlfd());
                field5.setText(_model.getVcMc());
            }
        }
        fieldDataList.add(field5);

        CommFieldData field6 = new CommFieldData();
        field6.setFieldTag(111 + 95);
        field6.setFieldName("关　　系：");
        field6.setFieldType("select");
        field6.setSelTitle("选择关系");
        field6.setEmptyField(true);
        field6.setSelList((ArrayList<DmModel>) models);
        if (userInfo != null) {
            DmModel _model = dmHelper.findModel(userInfo.getOcRmgxbm(), models);
            if (_model != null) {
                field6.setValue(userInfo.getOcRmgxbm());
                field6.setText(_model.getVcMc());
            }
        }
        fieldDataList.add(field6);
    }

    @Override
    protected void initFieldViews(LinearLayout parent) {
        // Photos are laid out in a 3-column grid with the same limit of 6. userInfo is read below
        // without a null check, so it must already be set by this point.
        formBinding = MenuListBinding.inflate(LayoutInflater.from(this));
        imageAdapter = new ImagePickerAdapter(this, photoPaths, 6,true);

        formBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        formBinding.recyclerView.setHasFixedSize(true);
        formBinding.recyclerView.setAdapter(imageAdapter);
        imageAdapter.setOnAddListener(this::openPhotoPicker);
        imageAdapter.setOnItemClickListener(this::onPhotoItemClick);

        formBinding.itemFour.setOnClickListener(this::openXqahPicker);
        formBinding.itemFive.setOnClickListener(this::openRmbqPicker);
        formBinding.itemEight.setOnClickListener(this::openOccupationPicker);
        formBinding.itemTwo.setOnClickListener(this::openXgtdPicker);
        formBinding.itemSeven.setOnClickListener(this::openShnlPicker);
        formBinding.itemSix.setOnClickListener(this::openQttzPicker);
        formBinding.itemThree.setOnClickListener(this::openXzPicker);
        formBinding.itemOne.setOnClickListener(this::openXxPicker);
        formBinding.titleText.setOnClickListener(this::onAddressButtonClick);
        parent.addView(formBinding.getRoot());
        // Without an ocRmqxxbm there is no detail to load, and the extra section stays hidden.
        if(!TextUtils.isEmpty(userInfo.getOcRmqxxbm())){
            loadPeopleInfo(userInfo.getOcRmqxxbm());
            formBinding.contentLayout.setVisibility(View.VISIBLE);
        }else{
            formBinding.contentLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void submitData() {
        CommFieldData field0 = fieldDataList.get(0);
        CommFieldData field1 = fieldDataList.get(1);
        CommFieldData field2 = fieldDataList.get(2);
        CommFieldData field3 = fieldDataList.get(3);
        CommFieldData field4 = fieldDataList.get(4);

        String vcSjh = TextFormatUtils.trimOrEmpty(field2.getValue());
        String vcXm = TextFormatUtils.trimOrEmpty(field0.getValue());
        String ocRmgxbm = field4.getValue();
        // The checks run in order, and the first failure stops the submit: first the user cannot
        // add their own phone number.
        if (vcSjh.equals(currentUser.getVcSjh())) {
            ToastUtils.showToast(getString(R.string.item_sel_mycod));
            return;
        }
        // For relation code "RMGX02", a positive count blocks the submit with a message. A
        // negative count stops it silently, because the count call reports that case itself or
        // reports nothing.
        if ("RMGX02".equals(ocRmgxbm)) {
            int rmCount = peopleApi.countRmqxx(userInfo.getOcRmqxxbm());
            if (rmCount > 0) {
                ToastUtils.showToast(getString(R.string.item_sel_addmx));
                return;
            }
            if (rmCount < 0) {
                return;
            }
        }
        // The duplicate-phone check applies only in mode 3.
        if (rmqxxRepo.existsByPhone(vcSjh)&&formType==3 ) {
            ToastUtils.showToast(getString(R.string.item_sel_djrm, vcSjh));
            return;
        }
        DmModel _model = dmHelper.findModel(field4.getValue(), field4.getSelList());
        userInfo.setOcRmgxbm(field4.getValue());
        userInfo.setOcSznlfd(field3.getValue());
        userInfo.setVcXm(vcXm);
        userInfo.setVcSjh(vcSjh);
        // ocRmlxbm is updated only when the chosen relation is found in its list; otherwise the
        // previous value stays.
        if (_model != null) {
            userInfo.setOcRmlxbm(_model.getOcGldm());
        }
        userInfo.setOcOperaZt("1");

        userInfo.setOcSex(field1.getValue());

        userInfo.setOcXqah(formBinding.itemFour.getContent());
        userInfo.setOcRmbq(formBinding.itemFive.getContent());
        userInfo.setOcZytc(formBinding.itemEight.getContent());
        userInfo.setOcShnl(formBinding.itemSeven.getContent());
        userInfo.setOcXgtd(formBinding.itemTwo.getContent());
        userInfo.setOcXz(formBinding.itemThree.getCode());
        userInfo.setOcXx(formBinding.itemOne.getCode());
        userInfo.setOcQttz(formBinding.itemSix.getContent());
        //上传文件数据
        HashMap<String, File> files = new HashMap<>();
        List<String> zpxxList = new ArrayList<>();
        // URLs are sent as they are, and each local path is replaced by a key that also maps to
        // the file. For example, [a URL, "/x/a.jpg"] gives zpxxList [URL, "upload_zpxx1"] and
        // files {"upload_zpxx1": /x/a.jpg}. The key uses the index in the full list, so keys can
        // skip numbers.
        for (int i=0;i<photoPaths.size();i++) {
            String path=photoPaths.get(i);
            if (PinyinHelper.isUrl(path)) {
                zpxxList.add(path);
            } else {
                String fileKey = "upload_zpxx" + i;
                zpxxList.add(fileKey);
                files.put(fileKey, new File(path));
            }
        }
        userInfo.setZpxxList(zpxxList);

        if (formType==3) {
            submitEditedPerson(files);
        } else {
            submitNewPerson(files);
        }
    }

    /**
     * 点击地址
     *
     * @param view 按钮
     */
    private void onAddressButtonClick(View view) {
        openAddressPicker();
    }


    /**
     * 将图片压缩
     *
     * @param imageList 选择的图片
     */
    private void compressPhotos(List<String> imageList) {
        // Compressed paths are appended after the existing ones. On error the spinner is closed
        // and nothing is added.
        ImageUtils2.compressList(imageList, 1000.0F, new CompressBatchListener() {
            @Override
            public void onStart() {
                showLoadingDialog(true);
            }

            @Override
            public void onSuccess(List<String> imageList) {
                showLoadingDialog(false);
                photoPaths.addAll(imageList);
                imageAdapter.setData(photoPaths);
                refreshSaveEnable();
            }

            @Override
            public void onError(Throwable e) {
                showLoadingDialog(false);
            }
        });
    }

    /**
     * 获取标签选择页面
     */
    private Intent buildHobbyIntent(String content, int style) {
        // Passes the current text, the picker style, the flag true and the record's ocRmyhbm to
        // the hobby picker's intent factory.
        return cn.lanrinix.kx.zlty.activity.PersonalSocialHobbyActivity.createIntentWithExtras(this, content, style, true, userInfo.getOcRmyhbm());
    }

    /**
     * 获取单选选择标签
     */
    private Intent buildSingleSelectIntent(String content, int position) {
        return PersonalSocialSingleActivity.createIntentFull(this, content, position, true, userInfo.getOcRmyhbm());
    }

    /**
     * 点击预览所有照片
     *
     * @param view     点击事件
     * @param position 当前选中的页码
     */
    private void onPhotoItemClick(View view, int position) {
        // Opens the preview at the tapped position over the full current list.
        openPhotoPreview(photoPaths, position);
    }
}
