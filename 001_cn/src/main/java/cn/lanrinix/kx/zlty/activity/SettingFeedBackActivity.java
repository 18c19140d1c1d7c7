/*
 * Feedback form. The right title button checks the content, then sends content and contact through
 * UserSyncApi.postFeedback with the loading dialog shown. The API object is built with this
 * activity's handler. handleHandlerMessage acts on messages with what == 4: it closes the dialog,
 * then either closes the screen when the flag is "0" or shows the server message.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import app.api3.UserSyncApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.ToastUtils;

/**
 * 意见反馈：反馈内容和联系方式提交到 user/doPostYjfk
 */
public class SettingFeedBackActivity extends BaseFragmentActivity implements ITitleHead {

    /**
     * A WeakHandler from the base class, created with this activity. It is the handler passed to
     * UserSyncApi.
     */
    private final Handler handler = new BaseFragmentActivity.WeakHandler(this);
    private UserSyncApi feedbackApi;
    private EditText etContent;
    private EditText etContact;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_setting_feedback);
        showTitleHeadFragment(getString(R.string.feedback), this);
        etContent = findViewById(R.id.et_feedback_content);
        etContact = findViewById(R.id.et_feedback_contact);
        feedbackApi = new UserSyncApi(this, handler);
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.drawable.bt_back_selector);
        headSetting.setStrRight(getString(R.string.submit));
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        String content = EditTextUtils.getText(etContent);
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(getString(R.string.feedback_empty));
            return;
        }
        // An initial capacity of 16 is the HashMap default. Only two entries go in.
        Map<String, String> params = new HashMap<>(16);
        params.put("vcYjnr", content);
        // The contact may be empty, since only the content is checked.
        params.put("vcLxfs", EditTextUtils.getText(etContact));
        showLoadingDialog(true);
        // No files are attached, so an empty map is passed.
        feedbackApi.postFeedback(params, new HashMap<String, File>());
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        // The base class sees the message first. Only what == 4 is acted on here, and other codes
        // are left alone.
        super.handleHandlerMessage(msg);
        if (msg.what == 4) {
            showLoadingDialog(false);
            // Unchecked cast: a message with what == 4 must carry an HttpModel in obj.
            HttpModel model = (HttpModel) msg.obj;
            // Written as "0".equals, so a null flag counts as failure instead of throwing.
            if ("0".equals(model.getFlag())) {
                ToastUtils.showToast(getString(R.string.feedback_success));
                finish();
            } else {
                ToastUtils.showToast(model.getMsg());
            }
        }
    }
}
