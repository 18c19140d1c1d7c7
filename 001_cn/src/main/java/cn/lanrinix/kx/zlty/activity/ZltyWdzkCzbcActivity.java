/*
 * Edits an error-character supplement text passed in as the "vcErrgrzf" extra. The confirm button
 * returns the trimmed text with RESULT_OK under the same key. The left header image and the back
 * key follow one rule: leave directly, unless the trimmed text is non-empty and differs from the
 * original, in which case a confirm dialog asks first.
 */
package cn.lanrinix.kx.zlty.activity;

import android.content.Intent;
import android.text.TextUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;

/**
 * 错字补充界面
 */
public class ZltyWdzkCzbcActivity extends BaseFragmentActivity implements ITitleHead{
    //输入框
    private XzbqAndHzzsEditText editContent;
    //原始数据
    private String content;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_wdzk_czbc);
        editContent=findViewById(R.id.editContent);
        content=getIntent().getStringExtra("vcErrgrzf");
        editContent.setText(content);
        showTitleHeadFragment("错字补充",this);
    }

    @Override
    public void doLeftImageClick() {
        // Empty input leaves without asking. Trimming also hides trailing spaces: original "ab"
        // edited to "ab " trims back to "ab" and leaves directly.
        if(!(TextUtils.isEmpty(editContent.getText().toString().trim())))
            if(!content.equals(editContent.getText().toString().trim()))
                ZltyWdzkCzbcPopup();
            else
                finish();
        else
            finish();
    }

    @Override
    public void doRightImageClick() {
        Intent intent =new Intent();
        // The result is sent even when the text is unchanged or empty; the caller reads it under
        // "vcErrgrzf".
        intent.putExtra("vcErrgrzf",editContent.getText().toString().trim());
        setResult(RESULT_OK,intent);
        finish();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("确认");
        return headSetting;
    }

    @Override
    public void onBackPressed() {
        if(!(TextUtils.isEmpty(editContent.getText().toString().trim())))
            if(!content.equals(editContent.getText().toString().trim()))
                ZltyWdzkCzbcPopup();
            else
                finish();
        else
            finish();
    }

    //内容有改动时确认是否放弃
    private void ZltyWdzkCzbcPopup(){
        // Confirm discards the edit by finishing without setting a result. Cancel has an empty
        // body, so the screen stays open with the text kept.
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage(getString(R.string.common_ts_no_save_add));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                finish();
            }
            @Override
            public void cancel() {

            }
        });
        dialog.show();
    }
}
