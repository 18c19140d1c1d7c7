/*
 * Edits a text passed in through the "txt" extra and returns the result as "txt" with RESULT_OK
 * when save is pressed. The title and subtitle come from the "title" and "fbt" extras. A watcher
 * keeps save enabled only while the text is non-empty and differs from the original, and it sets
 * modified, which decides whether leaving asks for confirmation.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;

import app.helper.UiUtils;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

public class ChannelXgncActivity extends BaseFragmentActivity implements ITitleHead{

    private XzbqAndHzzsEditText contentEdit;
    /**
     * The text passed in, kept to tell whether the current text differs from it.
     */
    private String originalText;
    private HeadSetting headSetting = new HeadSetting();

    /**
     * True only while the text is non-empty and differs from originalText; read by
     * exitWithConfirm.
     */
    private boolean modified = false;

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        // The watcher uses contentEdit, which onInitLayout sets, so that method must run before
        // this one.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // With original "abc", typing "abcd" enables save and sets modified; deleting back
                // to "abc" or clearing the field turns both off.
                if(!originalText.equals(contentEdit.getText().toString())
                        &&!TextUtils.isEmpty(contentEdit.getText().toString())) {
                    getTitleHeadFragment().setRightEnabled(true);
                    modified = true;
                } else{
                    getTitleHeadFragment().setRightEnabled(false);
                    modified = false;
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.activity_channel_xgnc);
        // The subtitle is set before showTitleHeadFragment so it is part of the head setting when
        // the title is shown.
        headSetting.setSecTitle(getIntent().getStringExtra("fbt"));
        showTitleHeadFragment( getIntent().getStringExtra("title"), this);

        originalText = getIntent().getStringExtra("txt");

        contentEdit = findViewById(R.id.et_edit);
        contentEdit.setText(originalText);
    }

    @Override
    public void doRightImageClick() {
        Intent intent = new Intent();
        // Returns the text exactly as typed, under the same key it arrived with.
        intent.putExtra("txt",contentEdit.getText().toString());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.icon_back_black);
        headSetting.setStrRight("保存");
        // Save starts disabled, because the unchanged original does not count as an edit.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        exitWithConfirm();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes through the same confirmation as the title's back button. It is
        // consumed here, and other keys return false without reaching the superclass.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exitWithConfirm();
            return true;
        }

        return false;
    }

    private void exitWithConfirm() {
        // The keyboard is hidden first so it does not cover the dialog or stay open after finish.
        UiUtils.hideSoftKeyboard(this,getCurrentFocus());
        // Unmodified text, including text edited back to the original, closes the screen without
        // asking.
        if (modified) {
            showDiscardDialog();
        } else {
            finish();
        }
    }

    private void showDiscardDialog(){
        ConfirmDialog dialog = new ConfirmDialog(this,true);
        dialog.setContent(getResources().getString(R.string.text_give_up_modify));
        dialog.setOnConfirmListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // Confirming discards the edit; no result is set, so the caller does not get
                // RESULT_OK.
                finish();
            }

            @Override
            public void cancel() {
            }
        });
        dialog.showDialog();
    }

}
