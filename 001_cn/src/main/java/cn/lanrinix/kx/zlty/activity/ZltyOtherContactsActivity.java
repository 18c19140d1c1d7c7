/*
 * Edits the user's four contacts (backup phone, email, WeChat and QQ) in a CommFormActivity form.
 * initHeadData fills fieldDataList from the cached user. submitData reads the fields back by
 * position, checks them, copies them into the user and sends them with updateUserInfo. The reply
 * arrives on the handler as message 54: a "0" flag writes the changed user to UserCache and
 * finishes with RESULT_OK, and any other flag shows the server message and leaves the form open.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import app.api2.BusinessApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.activity.CommFormActivity;
import cn.lanrinix.common.model.CommFieldData;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.StringUtil;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.kx.user.bean.UserReq;

import java.util.HashMap;

/**
 * （个人）其他联系方式：备用手机、电子邮箱、微信、QQ
 */
public class ZltyOtherContactsActivity extends CommFormActivity {

    Handler handler = new BaseFragmentActivity.WeakHandler(this);
    private UserCache userStore;
    private UserReq user = null;
    private BusinessApi contactsRequester;

    /**
     * The user is cached only after the server accepted the change, so the stored profile matches
     * what was saved remotely.
     */
    private void finishWithSuccess() {
        ToastUtils.showToast(getString(R.string.save_success));
        userStore.saveUser(user);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void initHeadData() {
        userStore = new UserCache(this);
        this.user = userStore.getUser();
        contactsRequester = new BusinessApi(this, handler);
        title = "其他联系方式";
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);
        CommFieldData data;

        //备用手机
        data = new CommFieldData();
        // Fields are added in the order phone, email, WeChat, QQ; submitData reads them by index 0
        // to 3, so this order must be kept.
        data.setFieldTag(101);
        data.setFieldName("备用手机：");
        data.setFieldType("text");
        data.setInputType("number");
        data.setMaxLength(11);
        // A leading 1 plus ten digits, eleven characters in all, which matches the length limit of
        // 11.
        data.setRegStr("^1[0-9]{10}$");
        data.setRegErrMsg("备用手机格式不正确");
        data.setEmptyField(true);
        String backupPhone = StringUtil.trimOrEmpty(user.getOcBysjh());
        data.setText(backupPhone);
        data.setValue(backupPhone);
        fieldDataList.add(data);

        //邮箱
        data = new CommFieldData();
        data.setFieldTag(102);
        data.setFieldName("电子邮箱：");
        data.setFieldType("text");
        data.setMaxLength(50);
        data.setRegStr("^[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)*@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$");
        data.setRegErrMsg("电子邮箱格式不正确");
        data.setEmptyField(true);
        data.setInputType("mail");
        String email = StringUtil.trimOrEmpty(user.getVcEmail());
        data.setText(email);
        data.setValue(email);
        fieldDataList.add(data);

        //微信
        data = new CommFieldData();
        data.setFieldTag(103);
        data.setFieldName(getResources().getString(R.string.weChat));
        data.setMaxLength(50);
        data.setEmptyField(true);
        // A letter followed by 5 to 19 letters, digits, hyphens or underscores, so 6 to 20
        // characters in all: "a12345" passes, and "1abcde" fails because it starts with a digit.
        data.setRegStr("^[a-zA-Z]{1}[-_a-zA-Z0-9]{5,19}$");
        data.setRegErrMsg("微信号格式不正确");
        data.setFieldType("text");
        String weChat = StringUtil.trimOrEmpty(user.getOcWeixiid());
        data.setText(weChat);
        data.setValue(weChat);
        fieldDataList.add(data);

        //QQ
        data = new CommFieldData();
        data.setFieldTag(104);
        data.setFieldName(getResources().getString(R.string.QQ));
        data.setMaxLength(50);
        data.setEmptyField(true);
        // QQ has no pattern; only the number input type restricts it.
        data.setFieldType("text");
        data.setInputType("number");
        String qq = StringUtil.trimOrEmpty(user.getOcQq());
        data.setText(qq);
        data.setValue(qq);
        fieldDataList.add(data);
    }

    @Override
    protected void submitData() {
        CommFieldData backupPhoneData = fieldDataList.get(0);
        CommFieldData emailData = fieldDataList.get(1);
        CommFieldData weChatData = fieldDataList.get(2);
        CommFieldData qqData = fieldDataList.get(3);

        String backupPhone =StringUtil.trimOrEmpty(backupPhoneData.getValue());
        String email = StringUtil.trimOrEmpty(emailData.getValue());
        String weChat = StringUtil.trimOrEmpty(weChatData.getValue());
        String qq = StringUtil.trimOrEmpty(qqData.getValue());

        // A contact that already has a value cannot be cleared: an empty field is refused only
        // when the cached user holds a value for it, so a field that was empty may stay empty.
        if(TextUtils.isEmpty(backupPhone)&&!TextUtils.isEmpty(user.getOcBysjh())){
           ToastUtils.showToast(getString(R.string.please_input_backup_phone));
           return;
        }
        if(TextUtils.isEmpty(email)&&!TextUtils.isEmpty(user.getVcEmail())){
            ToastUtils.showToast(getString(R.string.please_input_email));
            return;
        }
        if(TextUtils.isEmpty(weChat)&&!TextUtils.isEmpty(user.getOcWeixiid())){
            ToastUtils.showToast(getString(R.string.please_input_wechat));
            return;
        }
        if(TextUtils.isEmpty(qq)&&!TextUtils.isEmpty(user.getOcQq())){
            ToastUtils.showToast(getString(R.string.please_input_qq));
            return;
        }

        // The backup phone must differ from the user's vcSjh; an empty backup phone passes this
        // check unless vcSjh is itself an empty string.
        if(backupPhone.equals(user.getVcSjh())){
            ToastUtils.showToast(getString(R.string.backup_phone_same_local));
            return;
        }

        // The in-memory user takes the new values before the request is sent; they reach the cache
        // only on success.
        user.setOcQq(qq);
        user.setOcBysjh(backupPhone);
        user.setOcWeixiid(weChat);
        user.setVcEmail(email);

        final HashMap<String, String> param = new HashMap<String, String>(16);
        param.put("ocQq", qq);
        param.put("ocBysjh", backupPhone);
        param.put("ocWeixiid", weChat);
        param.put("vcEmail", email);
        showLoadingDialog(true);
        contactsRequester.updateUserInfo(param);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
            // Message 54 is the reply to updateUserInfo.
            case 54:
                showLoadingDialog(false);
                HttpModel info = (HttpModel) msg.obj;
                if ("0".equals(info.getFlag())) {
                    finishWithSuccess();
                } else {
                    ToastUtils.showToast(info.getMsg());
                }
                break;
        }
    }
}
