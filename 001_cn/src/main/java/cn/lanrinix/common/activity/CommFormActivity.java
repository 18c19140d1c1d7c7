/*
 * Generic form screen that subclasses fill in initHeadData with title, formType, userInfo and
 * fieldDataList; onInitLayout calls it before the rows are built. The applyStatusBarIfEnabled
 * override then inflates one row per field, so child i of linearContainer belongs to field i and
 * holds its FieldViewHolder as its tag. Field clicks open a chooser activity or a date picker,
 * with currentIndex remembering the row, and every result is written both to the holder and to the
 * field data. refreshSaveEnable then toggles the title's save button. That button validates every
 * row before calling submitData, while the bottom button submits through FormSubmitService.
 */
package cn.lanrinix.common.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.api2.ActivityApi;
import app.helper.UiUtils;

import cn.lanrinix.common.listener.FormListener;
import cn.lanrinix.common.model.CommFieldData;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ActivityLauncher;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.DatePickerHelper;
import cn.lanrinix.common.utils.DateFormatUtil;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.activity.XzgxActivity;
import cn.lanrinix.kx.qmk.view.XCRoundRectImageView;
import cn.lanrinix.kx.user.R;
import cn.lanrinix.kx.user.bean.Rmqxx;

import app.callback.ResponseCallback;

import form.FieldAdapter;
import holder.FieldViewHolder;

import service.FormSubmitService;

import image.ImageLoader;

import java.util.ArrayList;
import java.util.Date;

/**
 * 1.子类实现initHeadData()
 * 2.子类实现submitData(),准备提交的数据
 */

public abstract class CommFormActivity extends BaseFragmentActivity implements ITitleHead, FormListener {
    protected String title = "";
    protected HeadSetting headSetting;
    /**
     * Index i must match child i of linearContainer; every lookup by position relies on that.
     */
    protected ArrayList<CommFieldData> fieldDataList = new ArrayList<>();
    protected Rmqxx userInfo = new Rmqxx();
    private LinearLayout linearContainer;
    private LinearLayout layoutImg;
    /**
     * Row being edited or chosen; it is -1 until the first field click or text change, and results
     * and picked dates are written to this index.
     */
    private int currentIndex = -1;
    private Button btnSubmit;
    /**
     * True only when every required field has text, as last computed by refreshSaveEnable or
     * doRightImageClick; it decides whether leaving asks for confirmation.
     */
    boolean isSaveEnable = false;
    /**
     * A value of 1 or 3 shows the avatar section in onInitLayout.
     */
    protected int formType = 0;
    private ActivityApi ywzyHandler;


    //调用系统查询组件
    private void showSelectDialog(int position) {
        // Set before launching so the later chooser result or date callback knows which row to
        // fill.
        currentIndex = position;
        CommFieldData data = fieldDataList.get(position);
        if ("select".equals(data.getFieldType())) {
            Intent intent = new Intent();
            intent.putExtra("title", data.getSelTitle());
            intent.putParcelableArrayListExtra("datalist", data.getSelList());
            intent.putExtra("selected", data.getValue());
            // A select field whose title is exactly 选择关系 opens XzgxActivity and the others use
            // SingleChoiceActivity; both use request code 101, so onActivityResult treats them
            // alike.
            if("选择关系".equals(data.getSelTitle())){
                ActivityLauncher.launchActivityWithRequestCode(this, XzgxActivity.class, intent, 101);
            }else{
                ActivityLauncher.launchActivityWithRequestCode(this, SingleChoiceActivity.class, intent, 101);
            }
        } else if ("date".equals(data.getFieldType())) {
            // The keyboard is hidden so it does not cover the picker; the row's tag holds its
            // FieldViewHolder.
            UiUtils.hideSoftKeyboard(this, getCurrentFocus());
            showDatePicker((FieldViewHolder) linearContainer.getChildAt(position).getTag());
        }
    }

    private void showDatePicker(FieldViewHolder fieldViewHolder) {
        // The picker opens on the field's current value; the lambda captures the holder, while
        // onDateSelected finds the field data through currentIndex.
        new DatePickerHelper(this, (date,view)->onDateSelected(fieldViewHolder,date,view)).show(fieldDataList.get(currentIndex).getValue());
    }

    private void onDateSelected(FieldViewHolder fieldViewHolder,Date date,View view) {
        // The same yyyy-MM-dd string becomes the model's code and name and the field's text and
        // value, so what is shown and what is stored match.
        String dateText = DateFormatUtil.formatDate(date, "yyyy-MM-dd");
        fieldViewHolder.setModel(new DmModel(dateText, dateText));
        CommFieldData data = fieldDataList.get(currentIndex);
        data.setText(dateText);
        data.setValue(dateText);
        refreshSaveEnable();
    }

    private void showImage(View view) {
        startActivity(ImageShowActivity.createTypeOneIntent(this,false,"",userInfo.getVcTxwjlj()));
    }

    private void submitForm() {
        String sblx = null;
        for (CommFieldData data : fieldDataList) {
            // Uses the value of the first field tagged 204, or null when there is none; later
            // fields with that tag are ignored.
            if (data.getFieldTag() == 204) {
                sblx = data.getValue();
                break;
            }
        }
       // Success finishes the screen; errors are ignored, leaving the form open.
       FormSubmitService.getInstance(this).submit(sblx,new ResponseCallback(){

           @Override
           public <T> void onSuccess(T result) {
               finish();

           }

           @Override
           public void onError2(String code, String errMsg) {

           }
       });
    }

    private void onSubmitClick(View view) {
        submitForm();
    }

    @Override
    public HeadSetting getHeadSetting() {
        return headSetting;
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.form_activity_layout);
        // headSetting is built before initHeadData so the subclass can adjust it; save starts
        // disabled until refreshSaveEnable finds every required field filled.
        headSetting = new HeadSetting();
        headSetting.setStrRight("保存");
        headSetting.setLeftImageRes(R.drawable.icon_back);
        headSetting.setRightEnabled(false);
        initHeadData();
        // initHeadData must have set title by now; this activity serves as the title callback.
        showTitleHeadFragment(title, this);
        linearContainer = findViewById(R.id.my_battery_ll);
        LinearLayout linearGrzl = findViewById(R.id.lin_zt);
        layoutImg = findViewById(R.id.linearLayout8);
        XCRoundRectImageView rmtx = findViewById(R.id.rm_img);
        btnSubmit = findViewById(R.id.btn_submit);

        if (formType == 1 || formType == 3) {
            layoutImg.setVisibility(View.VISIBLE);
            // lin_zt is shown only when getOcZcyhbz() is exactly "0"; null or any other value
            // hides it.
            if (!"0".equals(userInfo.getOcZcyhbz())) {
                linearGrzl.setVisibility(View.GONE);
            } else {
                linearGrzl.setVisibility(View.VISIBLE);
            }
            ImageLoader.loadImage(rmtx,userInfo.getVcTxwjlj(),this);
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // layoutImg was looked up in onInitLayout, which runs before this hook in onCreate, so it
        // is set here.
        layoutImg.setOnClickListener(v->showImage(v));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a chooser result delivered after recreation still targets the right row.
        outState.putInt("currentIndex", currentIndex);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The super call restarts the app when the process has died, so this line only runs for
        // same-process restores; a missing key keeps the current value.
        currentIndex = savedInstanceState.getInt("currentIndex", currentIndex);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results from the chooser are handled; the choice arrives as a DmModel
        // under "data", with getVcMc shown as text and getOcDm stored as value.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            DmModel selectedModel = data.getParcelableExtra("data");
            FieldViewHolder fieldViewHolder = (FieldViewHolder) linearContainer.getChildAt(currentIndex).getTag();
            fieldViewHolder.setModel(selectedModel);
            CommFieldData commFieldData = fieldDataList.get(currentIndex);
            commFieldData.setText(selectedModel.getVcMc());
            commFieldData.setValue(selectedModel.getOcDm());
            refreshSaveEnable();
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // Rows are built here because base onCreate calls this after onInitLayout, when
        // linearContainer exists and fieldDataList is filled.
        FieldAdapter adapter = new FieldAdapter(fieldDataList, this);
        adapter.setFormListener(this);
        for (int i = 0; i < fieldDataList.size(); i++) {
            // Passing null as the convert view creates a fresh row for each field, keeping child
            // order equal to list order.
            linearContainer.addView(adapter.getView(i, null, linearContainer));
        }
        // Subclass hook, run once all rows are attached.
        initFieldViews(linearContainer);
        // The bottom button goes to submitForm, while the title's save button goes through
        // doRightImageClick and then submitData.
        btnSubmit.setOnClickListener(v->onSubmitClick(v));
        ywzyHandler = new ActivityApi();
    }

    protected abstract void initHeadData();

    protected abstract void submitData();

    protected void initFieldViews(LinearLayout linearLayout) {
        //empty
    }

    protected void onFieldLayoutCreated(LinearLayout linearLayout, int index) {
        //empty
    }

    @Override
    public void doRightImageClick() {
        // Rows are checked in order and the first failure stops with a toast, so submitData runs
        // only when every row passes.
        for (int i = 0; i < fieldDataList.size(); i++) {
            CommFieldData commFieldData = fieldDataList.get(i);
            FieldViewHolder fieldViewHolder = (FieldViewHolder) linearContainer.getChildAt(i).getTag();
            String content = fieldViewHolder.editText.getText().toString();
            String value = TextFormatUtils.trimOrEmpty(content);
            // An empty row fails unless its field allows empty input; this also disables the
            // title's save button.
            if (TextFormatUtils.isNullOrEmptyText(value) && !commFieldData.isEmptyField()) {
                ToastUtils.showToast(getResources().getString(R.string.notEmpty));
                getTitleHeadFragment().setRightEnabled(false);
                isSaveEnable = false;
                return;
            }
            if ("text".equals(commFieldData.getFieldType()) && !commFieldData.isLockflag()) {
                // With no pattern or with empty text, the trimmed text is stored as is; otherwise
                // it must match the whole pattern, so \d{6} rejects 12345 and shows getRegErrMsg.
                // Locked text fields keep their stored values.
                if (!TextFormatUtils.hasText(commFieldData.getRegStr()) || !TextFormatUtils.hasText(value)) {
                    commFieldData.setValue(value);
                    commFieldData.setText(value);
                } else if (value.matches(commFieldData.getRegStr())) {
                    commFieldData.setValue(value);
                    commFieldData.setText(value);
                } else {
                    ToastUtils.showToast(commFieldData.getRegErrMsg());
                    return;
                }
            }else if("tsbj".equals(commFieldData.getFieldType())){
                // tsbj fields always need a pattern match, and only their value is updated, not
                // their text.
                if (value.matches(commFieldData.getRegStr())){
                    commFieldData.setValue(value);
                }else{
                    ToastUtils.showToast(commFieldData.getRegErrMsg());
                    return;
                }
            }
        }
        submitData();
    }

    public void refreshSaveEnable() {
        // The subclass hook sees the row that just changed before the save state is recomputed.
        onFieldLayoutCreated(linearContainer, currentIndex);
        for (int i = 0; i < fieldDataList.size(); i++) {
            FieldViewHolder fieldViewHolder = (FieldViewHolder) linearContainer.getChildAt(i).getTag();
            String value = fieldViewHolder.editText.getText().toString();
            Log.i("formdebug", fieldViewHolder.label.getText().toString() + ", " + value);
            // Save is enabled only when no required row is empty; optional rows never block it.
            if (TextFormatUtils.isNullOrEmptyText(value) && !fieldDataList.get(i).isEmptyField()) {
                getTitleHeadFragment().setRightEnabled(false);
                isSaveEnable = false;
                return;
            }
        }
        getTitleHeadFragment().setRightEnabled(true);
        isSaveEnable = true;
    }

    @Override
    public void doLeftImageClick() {
        exitConfirm();
    }

    private void exitConfirm() {
        UiUtils.hideSoftKeyboard(this, getCurrentFocus());
        // Confirmation is asked only when isSaveEnable is true; otherwise the screen closes at
        // once.
        finishWithConfirm(isSaveEnable);
    }

    @Override
    public void onBackPressed() {
        exitConfirm();
    }

    @Override
    public void onFieldClick(int position) {
        showSelectDialog(position);
    }

    @Override
    public void onFieldTextChanged(int position) {
        CommFieldData commFieldData = fieldDataList.get(position);
        FieldViewHolder fieldViewHolder = (FieldViewHolder) linearContainer.getChildAt(position).getTag();
        String nextText;
        int maxLength = commFieldData.getMaxLength();
        String text = TextFormatUtils.trimOrEmpty(fieldViewHolder.editText.getText().toString());
        //判断输入长度
        if (text.length() + CommonUtils.countChineseChars(text) > maxLength) {
            // truncateByWidth returns the number of characters to keep, and the cursor is moved to
            // the end of the shortened text.
            int length = CommonUtils.truncateByWidth(text, maxLength);
            nextText = TextFormatUtils.leftSubstring(text, length);
            fieldViewHolder.editText.setText(nextText);
            fieldViewHolder.editText.setSelection(length);
        }
        currentIndex = position;
        refreshSaveEnable();

    }

}
