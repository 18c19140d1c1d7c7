/*
 * Lets the user write a multiple-choice question with a prompt, options A to D and an answer
 * picked from a spinner, then save or discard it. onInitLayout fills the fields and the option
 * list from intent extras. applyStatusBarIfEnabled and onInitListeners wire the spinner and text
 * watchers so that optionList, selectedOption, modified and the Save button track what the user
 * types. Saving goes one of two ways. With a non-empty category id the question JSON is sent
 * through the presenter and the reply comes back as a handler message. Without one it is posted on
 * EventBus and returned to the caller through setResult.
 */
package cn.lanrinix.kx.mychannel.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.api.YhpdApi;
import app.helper.UiUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateQuestionEvent;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.ChannelQuestionRes;
import cn.lanrinix.kx.mychannel.utils.DialogHelper;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity serves as the shared TextWatcher for the question, A and B fields, which only need
 * to mark the screen modified and re-check Save. C and D get their own watchers because they also
 * change which answers can be picked.
 */
public class ChannelCustomQuestionActivity extends BaseFragmentActivity implements ITitleHead,TextWatcher{

    private HeadSetting headSetting = new HeadSetting();
    private YhpdApi presenter;
    private ChannelQuestionRes question;
    /**
     * Answer letter taken from the vcFkwtda extra and replaced on each spinner pick. While it
     * equals the placeholder at index 0 of optionList, Save stays disabled.
     */
    private String selectedOption;
    private String questionContent;
    /**
     * Set by any text change in the five fields and read only by handleBack to decide whether
     * leaving needs confirmation.
     */
    private boolean modified = false; // 是否修改


    //handler
    Handler handler = new WeakHandler(this);

    @BindView(R.id.et_question)
    XzbqAndHzzsEditText etQuestion;
    @BindView(R.id.et_question_a)
    XzbqAndHzzsEditText etQuestionA;
    @BindView(R.id.et_question_b)
    XzbqAndHzzsEditText etQuestionB;
    @BindView(R.id.et_question_c)
    XzbqAndHzzsEditText etQuestionC;
    @BindView(R.id.et_question_d)
    XzbqAndHzzsEditText etQuestionD;

    @BindView(R.id.spinner_question)
    Spinner spinnerQuestion;

    /**
     * Created in applyStatusBarIfEnabled. refreshSpinner refills it from optionList and reattaches
     * it, so spinner positions always match optionList indices.
     */
    private ArrayAdapter<String> optionAdapter;

    /**
     * Answers shown in the spinner: the placeholder, then A and B, then C and D, which are added
     * and removed by the C and D watchers.
     */
    private List<String> optionList = new ArrayList<String>(5);

    /**
     * Read from the ocKxslbm extra. If it is non-empty, Save calls the server; if it is empty,
     * Save only hands the question back locally.
     */
    private String categoryId;
    private String markFlag;

    /**
     * Every extra put here is read back under the same key in onInitLayout. vcFkwt holds the
     * question as ChannelQuestionRes JSON and vcFkwtda holds the answer letter.
     */
    public static Intent buildIntent(Context context,String ocFkwt,String ocFkwtda,boolean isDoUpdate,String wznr,String kxslbm,String zypdbz) {
        Intent intent = new Intent(context, ChannelCustomQuestionActivity.class);
        intent.putExtra("vcFkwt",ocFkwt);//反馈问题
        intent.putExtra("vcFkwtda",ocFkwtda);//反馈问题答案
        intent.putExtra("isDoUpdate",isDoUpdate);//是否可编辑标识
        intent.putExtra("vcWznr",wznr);//文章内容
        intent.putExtra("ocKxslbm",kxslbm);//提交时使用
        intent.putExtra("ocZypdbz",zypdbz);//提交时使用
        return intent;
    }

    /**
     * Save is enabled only when the question, A and B are non-blank after trimming and the answer
     * is not the placeholder; C and D are optional. For example, a filled question with A and B
     * set and answer "B" enables Save, and clearing B disables it again.
     */
    private void updateSaveEnabled() {
        if (!etQuestion.getText().toString().trim().isEmpty()
                && !etQuestionA.getText().toString().trim().isEmpty()
                && !etQuestionB.getText().toString().trim().isEmpty()
                && !optionList.get(0).equals(selectedOption)) {
            getTitleHeadFragment().setRightEnabled(true);
        } else {
            getTitleHeadFragment().setRightEnabled(false);
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The adapter is built here rather than in onInitLayout, and refreshSpinner needs the
        // spinner already bound and optionList already seeded.
        optionAdapter = new ArrayAdapter<String>(this, R.layout.item_channel_spinner, R.id.text1);
        optionAdapter.setDropDownViewResource(R.layout.item_channel_spinner_dropdown);
        refreshSpinner();

        spinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position maps directly into optionList because refreshSpinner copied that list
                // into the adapter in the same order.
                selectedOption = optionList.get(position);
                updateSaveEnabled();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void onInitListeners() {
        super.onInitListeners();
        etQuestion.addTextChangedListener(this);
        etQuestionA.addTextChangedListener(this);
        etQuestionB.addTextChangedListener(this);

        etQuestionC.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing in C marks the screen modified even when the option list does not change.
                modified = true;
                // Clearing C also drops D, so D is never offered without C. For example,
                // [placeholder, A, B, C, D] becomes [placeholder, A, B].
                if (optionList.contains("C") && TextUtils.isEmpty(s)) {
                    if(optionList.contains("D")){
                        optionList.remove("D");
                    }
                    optionList.remove("C");
                    refreshSpinner();
                } else if (!optionList.contains("C") && !TextUtils.isEmpty(s)) {
                    optionList.add("C");
                    if(!TextUtils.isEmpty(etQuestionD.getText())){
                        optionList.add("D");
                    }
                    refreshSpinner();
                }
            }
        });

        etQuestionD.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                updateSaveEnabled();
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                modified = true;
                if (optionList.contains("D") && TextUtils.isEmpty(s)) {
                    optionList.remove("D");
                    refreshSpinner();
                } else if (!optionList.contains("D") && !TextUtils.isEmpty(s) && optionList.contains("C")) {
                    optionList.add("D");
                    refreshSpinner();
                }
            }
        });

        etQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent motionEvent) {
                // Stops the parent from taking over the drag, so a long question can scroll inside
                // its own field. Returning false still lets the field handle the touch itself.
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        spinnerQuestion.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 收起软键盘
                UiUtils.hideSoftKeyboardForView(getCurrentFocus());
                // Returning false lets the spinner still open after the keyboard is hidden.
                return false;
            }
        });
    }

    /**
     * Leaves at once if nothing was typed or all five fields are blank. Otherwise it asks before
     * throwing away the input.
     */
    private void handleBack() {
        if (!modified) {
            finish();
        } else {
            if(etQuestion.getText().toString().isEmpty() &&
                    etQuestionA.getText().toString().trim().isEmpty()
                    && etQuestionB.getText().toString().trim().isEmpty()
                    && etQuestionC.getText().toString().trim().isEmpty()
                    && etQuestionD.getText().toString().trim().isEmpty()){
                finish();
            }else{
                confirmDiscard();
            }
        }
    }

    @Override
    public void doLeftImageClick() {
        handleBack();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    @Override
    public void doRightImageClick() {
        // Rejects a D option without a C option and shows a toast without saving.
        if(TextUtils.isEmpty(etQuestionC.getText().toString().trim()) &&
                !TextUtils.isEmpty(etQuestionD.getText().toString().trim())){
            ToastUtils.showToast(getString(R.string.fkwtd_tip));
            return;
        }
        // The saved question is built from the raw field text. Trimming is used only in the enable
        // and back checks.
        question = new ChannelQuestionRes();
        question.setQuestion(etQuestion.getText().toString());
        question.setOptionA(etQuestionA.getText().toString());
        question.setOptionB(etQuestionB.getText().toString());
        question.setOptionC(etQuestionC.getText().toString());
        question.setOptionD(etQuestionD.getText().toString());
        if(!TextUtils.isEmpty(categoryId)){
            // markFlag "0" sends the question through submitFkwtUpdate. Any other value sends it
            // through updateKxsl together with the article text from vcWznr.
            if("0".equals(markFlag)){
               presenter.submitFkwtUpdate(categoryId, JsonUtils.toJson(question), selectedOption);
            }else{
                presenter.updateKxsl(questionContent,categoryId,JsonUtils.toJson(question), selectedOption);
            }
            // The loading dialog is closed when handleHandlerMessage receives message 46.
            showLoadingDialog(true);
        }else{
            submitQuestion();
        }
    }


    private void submitQuestion() {
        // The local save path, also reached from the retry dialog. It broadcasts the question,
        // returns the same JSON and answer under the keys used by buildIntent, then closes the
        // screen.
        EventBus.getDefault().post(new KaxinUpdateQuestionEvent(categoryId,JsonUtils.toJson(question), selectedOption));
        Intent intent = new Intent();
        intent.putExtra("vcFkwt",JsonUtils.toJson(question));
        intent.putExtra("vcFkwtda", selectedOption);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.title_back);
        // The right button starts disabled, and updateSaveEnabled switches it once the fields are
        // filled.
        headSetting.setRightEnabled(false);
        return headSetting;
    }
    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_custom_question);
        ButterKnife.bind(this);
        // Seeds the fixed part of the option list before any saved C or D is appended.
        optionList.add("请选择");
        optionList.add("A");
        optionList.add("B");
        presenter = new YhpdApi(this,handler);
        Intent intent = getIntent();
        headSetting.setStrRight("保存");
        if (null != intent) {
            String ocFkwt= intent.getStringExtra("vcFkwt");
            questionContent = intent.getStringExtra("vcWznr");
            // Missing the isDoUpdate extra leaves the screen editable.
            boolean isDoUpdate = intent.getBooleanExtra("isDoUpdate",true);
            selectedOption = intent.getStringExtra("vcFkwtda");
            categoryId = intent.getStringExtra("ocKxslbm");
            markFlag = intent.getStringExtra("ocZypdbz");
            if (!TextUtils.isEmpty(ocFkwt)) {
                // Prefills from the saved JSON. C and D are listed only if the saved question has
                // text for them, so a saved answer of "C" can be reselected by refreshSpinner.
                ChannelQuestionRes savedQuestion = JsonUtils.fromJson(ocFkwt, ChannelQuestionRes.class);
                etQuestion.setText(savedQuestion.getQuestion());
                etQuestionA.setText(savedQuestion.getOptionA());
                etQuestionB.setText(savedQuestion.getOptionB());
                etQuestionC.setText(savedQuestion.getOptionC());
                etQuestionD.setText(savedQuestion.getOptionD());

                if(!TextUtils.isEmpty(savedQuestion.getOptionC())){
                    optionList.add("C");
                }

                if(!TextUtils.isEmpty(savedQuestion.getOptionD())){
                    optionList.add("D");
                }

                //禁止编辑情况下
                if(!isDoUpdate){
                    disableEditText(etQuestion);
                    disableEditText(etQuestionA);
                    disableEditText(etQuestionB);
                    disableEditText(etQuestionC);
                    disableEditText(etQuestionD);
                    spinnerQuestion.setEnabled(false);
                    headSetting.setStrRight("");
                }
            }
        }
        showTitleHeadFragment("题目定制", this);
        // Sets the initial Save state from the prefilled fields, for example enabled for a
        // complete saved question with an answer.
        updateSaveEnabled();
    }

    /**
     * Rebuilds the adapter from optionList and reselects the current answer if it is still listed.
     * If the answer was "D" and D was just removed, no position matches and setSelection is not
     * called.
     */
    private void refreshSpinner(){
        optionAdapter.clear();
        optionAdapter.addAll(optionList);
        spinnerQuestion.setAdapter(optionAdapter);
        for(int i=0;i<optionList.size();i++){
            if(optionList.get(i).equals(selectedOption)){
                spinnerQuestion.setSelection(i);
            }
        }
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        switch (msg.what) {
            // The only message handled here. It carries an HttpModel whose flag picks the outcome.
            case 46:
                showLoadingDialog(false);
                HttpModel httpModel= (HttpModel) msg.obj;
                switch (httpModel.getFlag()) {
                    // Flag "0" offers a retry dialog whose confirm does not call the server again
                    // but falls back to the local submitQuestion path.
                    case "0":
                        showRetryDialog(getString(R.string.yrzk_edit_failed));
                        break;
                    case "QMK00002":
                        ToastUtils.showToast(getString(R.string.yrzk_edit_success));
                        break;
                    default:
                        //错误码
                        ToastUtils.showToast(httpModel.getMsg());
                        break;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Confirming closes the screen and drops the input; cancelling keeps the user on the form.
     */
    private void confirmDiscard() {
        DialogHelper.showConfirmDialog(this, getString(R.string.kx_channel_drop_line_tip), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }

            @Override
            public void cancel() {
                // => 点击“取消”

            }
        });
    }

    private void disableEditText(EditText editText) {
        editText.setEnabled(false);// 禁止编辑
    }


    /**
     * Confirming hands the question back locally through submitQuestion.
     */
    protected void showRetryDialog(String msg)
    {
        DialogHelper.showConfirmDialog(this,msg, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                submitQuestion();
            }
            @Override
            public void cancel() {
                // => 点击“取消”
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any edit to the question, A or B marks the screen modified for handleBack.
        modified = true;
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateSaveEnabled();
    }
}
