/*
 * Screen for creating or editing a member's profile: head image, name, nickname, sex, household
 * relation and birthday. When the intent carries an "info" JSON extra, the page switches to edit
 * mode: it pre-fills what that object holds and asks the presenter for the birthday and relation,
 * which come back as handler message 33. Pickers for sex, relation and head image return through
 * onActivityResult, and the date picker uses a callback. Each change calls updateSubmitState,
 * which enables Save only when all five text fields are non-empty. Save sends the form as string
 * params plus an optional image file, using update or add depending on edit mode. The result
 * arrives as message 48 or 32.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.YhpdApi;
import app.common.ImageSaver;
import app.helper.AppStorage;
import app.helper.SingleChoiceIntents;
import app.helper.UiUtils;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.MyTextView;
import cn.lanrinix.kx.mychannel.bean.PdcyXnyhInfo;
import cn.lanrinix.kx.mychannel.bean.PdcyxxRes;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import image.ImageLoader;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 虚拟成员信息编辑页面
 */
public class MemberAddXncyActivity extends BaseFragmentActivity implements ITitleHead  , TextWatcher {

    /**
     * Built in onInitLayout with the handler, so its responses come back as messages to
     * handleHandlerMessage.
     */
    YhpdApi presenter;
    private ImageView headImageView;
    private XzbqAndHzzsEditText nameEdit;
    private XzbqAndHzzsEditText nickNameEdit;
    private MyTextView sexView;
    private MyTextView relationView;
    private MyTextView birthdayView;
    private LinearLayout headLayout;
    private LinearLayout sexLayout;
    private LinearLayout relationLayout;
    private LinearLayout birthdayLayout;
    private TextView sexTipView;
    private TextView birthdayTipView;
    private TextView relationTipView;

    /**
     * Set only when a custom picture is picked; while empty, no image file is attached on save.
     */
    private String localHeadPath = "";
    /**
     * Route sent when the head image is unchanged; in edit mode it is replaced by the member's
     * stored image path.
     */
    private String headImageRoute = "1";
    private String headImageType = "system";
    /**
     * Route sent when headChanged is true; it starts at the same default as headImageRoute, with
     * type "system".
     */
    private String uploadHeadRoute = "1";
    private YhpdxxCurrRes currentUser;

    private HeadSetting headSetting = new HeadSetting();
    private PdcyxxRes memberInfo = null;
    /**
     * Starts true, so a new member always sends uploadHeadRoute; edit mode sets it false until the
     * user picks another image.
     */
    private boolean headChanged = true;

    /**
     * Request code for the head picker; request codes 3 and 4, used for sex and relation, are
     * literals shared between the click handlers and onActivityResult.
     */
    private static final int CHOOSE_HEAD = 0;


    Handler handler = new WeakHandler(this);

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        headLayout.setOnClickListener(this::onHeadClick);
        sexLayout.setOnClickListener(this::onSexClick);
        relationLayout.setOnClickListener(this::onRelationClick);
        birthdayLayout.setOnClickListener(this::onBirthdayClick);
        // Both edits share this activity as watcher, so each keystroke re-runs updateSubmitState.
        nickNameEdit.addTextChangedListener(this);
        nameEdit.addTextChangedListener(this);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_member_add_xncy);
        // Read once here; its getOcYhpdbm value is sent with every save.
        currentUser = AppStorage.getCurrentProduct(this);
        showTitleHeadFragment("虚拟成员资料", this);
        presenter = new YhpdApi(this, handler);
        initViews();
        // Edit mode: the info object holds name, nickname, sex and head image but not birthday or
        // relation, which are fetched below and filled in when message 33 arrives.
        if(getIntent().getStringExtra("info") != null) {
            headChanged = false;
            memberInfo = JsonUtils.fromJson(getIntent().getStringExtra("info"), PdcyxxRes.class);
            headImageRoute = memberInfo.getVcTxwjlj();
            ImageLoader.display(this, memberInfo.getVcTxwjlj(), headImageView);
            nameEdit.setText(memberInfo.getVcXm());
            nickNameEdit.setText(memberInfo.getVcCync());
            // Only code "1" is labelled 男; any other value, including null, shows 女.
            sexView.setBm(memberInfo.getOcSex());
            if("1".equals(memberInfo.getOcSex())) {
                sexView.setText("男");
            } else {
                sexView.setText("女");
            }
            presenter.queryQmkXnyh(memberInfo.getOcYhbm());
            showLoadingDialog(true);
            // The tips are hidden because these fields get values, either now or from the pending
            // query.
            sexTipView.setVisibility(View.GONE);
            birthdayTipView.setVisibility(View.GONE);
            relationTipView.setVisibility(View.GONE);
        }
    }


    private void initViews() {
        headImageView = findViewById(R.id.head_icon_Iv);
        nameEdit = findViewById(R.id.vcXm_edit);
        nickNameEdit = findViewById(R.id.ocNc_edit);
        sexView = findViewById(R.id.sex_Tv);
        relationView = findViewById(R.id.household_relations);
        birthdayView = findViewById(R.id.birthday_Tv);
        headLayout = findViewById(R.id.head_Line);
        sexLayout = findViewById(R.id.sex_Line);
        relationLayout = findViewById(R.id.relationship_Line);
        birthdayLayout = findViewById(R.id.birthday_Line);
        sexTipView = findViewById(R.id.sex_Tv_Tip);
        birthdayTipView = findViewById(R.id.birthday_Tv_Tip);
        relationTipView = findViewById(R.id.household_relations_Tip);
    }


    private void onHeadClick(View v){
        // The picker receives both the local path and the route, so it can show whichever image is
        // current.
        startActivityForResult(ImageShowActivity.createTypeOneIntent(this,true, localHeadPath, headImageRoute), CHOOSE_HEAD);
    }

    private void onSexClick(View view) {
        ArrayList<DmModel> list = (ArrayList<DmModel>) DictManager.getInstance(this).getGenderArray();
        // The current code is passed so the list can preselect it; the result comes back under
        // request code 3.
        SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.sex), list, sexView.getBm(), 3);
    }

    private void onRelationClick(View view) {
        ArrayList<DmModel> list = (ArrayList<DmModel>) DictManager.getInstance(this).getCachedDicts();
        SingleChoiceIntents.startSingleChoiceForResult(this, getString(R.string.household_relation), list, relationView.getBm(), 4);
    }

    private void onBirthdayClick(View v){
        // The keyboard is hidden so it does not cover the date picker.
        UiUtils.hideSoftKeyboardForView(getCurrentFocus());
        DatePickerHelper helper = new DatePickerHelper(this, this::onBirthdaySelected);
        // The picker is seeded from the displayed text, which is empty for a new member.
        helper.show(birthdayView.getText().toString());
    }

    private void onBirthdaySelected(Date date, View view) {
        // Stored as yyyy-MM-dd text, and this text is sent unchanged as vcCsrq on save.
        birthdayView.setText(DateUtils.formatDate(date, "yyyy-MM-dd"));
        birthdayTipView.setVisibility(View.GONE);
        updateSubmitState();
    }

    @Override
    public void doRightImageClick() {
        // The name must fully match the pattern held in the nameCyPrompt string resource;
        // otherwise nothing is sent and the submit_013 toast is shown.
        if(nameEdit.getText().toString().matches(getString(R.string.nameCyPrompt))){
            // Save is disabled while the request runs so it cannot be sent twice; a failed
            // response re-enables it through updateSubmitState.
            getTitleHeadFragment().setRightEnabled(false);
            Map<String, String> params = new HashMap<>(16);
            // A changed image sends the route from the last pick; an unchanged one resends the
            // route loaded from the member info.
            if (headChanged) {
                params.put("headImageType", headImageType);
                params.put("headImageRoute", uploadHeadRoute);
            } else {
                params.put("headImageType", headImageType);
                params.put("headImageRoute", headImageRoute);
            }
            params.put("vcCsrq", birthdayView.getText().toString());
            params.put("ocSex", sexView.getBm());
            params.put("vcNc", nickNameEdit.getText().toString());
            params.put("vcXm", nameEdit.getText().toString());
            params.put("ocRmgxbm", relationView.getBm());
            params.put("ocYhpdbm",currentUser.getOcYhpdbm());
            Map<String, File> files = new HashMap<>(16);
            // Only a custom picture sets localHeadPath, so a system icon is sent by route alone
            // with no file.
            if (TextFormatUtils.hasText(localHeadPath)) {
                File localFile = new File(localHeadPath);
                files.put("headImage", localFile);
            }
            // Edit mode adds the member's own code and calls update; otherwise a new member is
            // added.
            if(memberInfo != null) {
                params.put("ocXnYhbm", memberInfo.getOcYhbm());
                presenter.updateQmkXnyh(params, files);
            } else {
                presenter.addQmkXnyh(params,files);
            }
            showLoadingDialog(true);
        } else {
            ToastUtils.showToast(getString(R.string.submit_013));
        }
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.top_arrow);
        headSetting.setStrRight("保存");
        // Save starts disabled, so leaving an untouched page skips the confirmation dialog.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    /**
     * 退出页面
     */
    private void exitPage(){
        UiUtils.hideSoftKeyboard(this,getCurrentFocus());
        // Save being enabled is used as the sign of unsaved input; in that case the user must
        // confirm before leaving.
        if(getTitleHeadFragment().isRightTextClickable()) {
            showExitConfirm();
        } else {
            this.finish();
        }
    }

    @Override
    public void doLeftImageClick() {
       exitPage();
    }

    @Override
    public void onBackPressed() {
        exitPage();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // save result
            case 48: {
                showLoadingDialog(false);
                HttpModel result = (HttpModel) msg.obj;
                if ("0".equals(result.getFlag())) {
                    finishWithResult(getString(R.string.submit_011));
                } else {
                    updateSubmitState();
                    ToastUtils.showToast(result.getMsg());
                }
                break;
            }
            // save result
            case 32:{
                showLoadingDialog(false);
                HttpModel result = (HttpModel) msg.obj;
                if ("0".equals(result.getFlag())) {
                    finishWithResult(getString(R.string.submit_009));
                } else {
                    updateSubmitState();
                    ToastUtils.showToast(result.getMsg());
                }
                break;
            }
            // member details loaded
            case 33:{
                showLoadingDialog(false);
                HttpModel result = (HttpModel) msg.obj;
                if ("0".equals(result.getFlag())) {
                    PdcyXnyhInfo  pdcyXnyhInfo =  JsonUtils.fromJson(result.getResult(),PdcyXnyhInfo.class);
                    birthdayView.setText(pdcyXnyhInfo.getVcCsrq());
                    relationView.setText(pdcyXnyhInfo.getVcRmgxmc());
                    relationView.setBm(pdcyXnyhInfo.getOcRmgxbm());
                } else {
                    ToastUtils.showToast(result.getMsg());
                }
                break;
            }
            default:
                break;
        }
    }


    /**
     * 更新提交按钮状态
     */
    private void updateSubmitState() {
        // The name is trimmed but the nickname is not, so a name of only spaces blocks Save while
        // a nickname of only spaces does not. For example, nickname "Tom" with name "  " keeps
        // Save disabled.
        if (TextFormatUtils.isNullOrEmptyText(nickNameEdit.getText().toString())
                ||TextFormatUtils.isNullOrEmptyText(nameEdit.getText().toString().trim())
                ||TextFormatUtils.isNullOrEmptyText(birthdayView.getText().toString())
                ||TextFormatUtils.isNullOrEmptyText(sexView.getText().toString())
                ||TextFormatUtils.isNullOrEmptyText(relationView.getText().toString())
        ) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    /**
     * Returns the saved name and nickname to the caller with RESULT_OK before closing.
     */
    private void finishWithResult(String successMsg) {
        ToastUtils.showToast(successMsg);
        Intent intent = new Intent();
        intent.putExtra("name",nameEdit.getText().toString());
        intent.putExtra("nickName",nickNameEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 显示退出确认框弹窗
     */
    private void showExitConfirm() {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage(getResources().getString(R.string.confirm_exit));
        // Cancel does nothing, so the dialog just closes and the page stays open.
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                MemberAddXncyActivity.this.finish();
            }

            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_HEAD:
                // A cancelled head pick leaves the image, routes and headChanged as they were.
                if (resultCode == RESULT_OK && data != null) {
                    onHeadImageResult(data);
                }
                break;
            case 3: {
                if (resultCode == RESULT_OK) {
                    // The single-choice screen returns the chosen DmModel under "data"; its name
                    // is shown and its code is kept in the view for submission.
                    DmModel model = data.getParcelableExtra("data");
                    sexView.setText(model.getVcMc());
                    sexView.setBm(model.getOcDm());
                    sexTipView.setVisibility(View.GONE);
                    updateSubmitState();
                }
                break;
            }
            case 4: {
                if (resultCode == RESULT_OK) {
                    DmModel model = data.getParcelableExtra("data");
                    relationView.setText(model.getVcMc());
                    relationView.setBm(model.getOcDm());
                    relationTipView.setVisibility(View.GONE);
                    updateSubmitState();
                }
                break;
            }
        }
    }

    private void onHeadImageResult(Intent data) {
        headChanged = true;
        // An id of 0 means a custom photo file at "ktPath"; any other value is a built-in
        // drawable.
        int headImageId = data.getIntExtra("headImageId", 0);
        if(headImageId == 0){
            headImageType = "custom";
            localHeadPath = data.getStringExtra("ktPath");
            // The file is decoded on the main thread and shown directly; its path becomes both
            // routes and is also attached as the upload file on save.
            Bitmap bitmap = BitmapFactory.decodeFile(localHeadPath);
            headImageView.setImageBitmap(bitmap);
            headImageRoute = localHeadPath;
            uploadHeadRoute = headImageRoute;
        } else {
            headImageType = "system";
            headImageView.setImageResource(headImageId);
            // Both routes get the code derived from the resource id, and localHeadPath keeps
            // whatever it held before.
            headImageRoute =  ImageSaver.codeFromResId(headImageId);
            uploadHeadRoute = ImageSaver.codeFromResId(headImageId);
        }
        updateSubmitState();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Save state is recomputed as text changes; the other two watcher callbacks are left
        // empty.
        updateSubmitState();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }



}
