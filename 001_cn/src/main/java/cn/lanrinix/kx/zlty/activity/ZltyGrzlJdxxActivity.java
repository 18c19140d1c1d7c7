/*
 * Builds a seven-field form about the user's schooling (school, department, major, enrolment date,
 * length of study, hobbies, destination after graduation) from the locally stored profile, and
 * saves edits back. initHeadData loads the profile, fills fieldDataList in a fixed order and
 * disables the header save button. submitData reads the same list back by position, copies the
 * values onto the cached user and sends them through BusinessApi. The reply arrives through
 * handler in handleHandlerMessage, and only a flag of "0" leads to onSaveSuccess, which stores the
 * profile locally and closes with RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.activity.CommFormActivity;
import cn.lanrinix.common.model.CommFieldData;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.kx.user.bean.UserReq;

import app.api2.BusinessApi;

import java.util.ArrayList;
import java.util.HashMap;

public class ZltyGrzlJdxxActivity extends CommFormActivity {

    /**
     * The profile being edited. It is loaded in initHeadData and changed in submitData, but
     * written to storage only in onSaveSuccess.
     */
    private UserReq user = null;
    private UserInfoHelper userManager = new UserInfoHelper(this);

    BusinessApi profileRequest;

    /**
     * Given to BusinessApi below, so request results come back as messages to
     * handleHandlerMessage.
     */
    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    @Override
    protected void initHeadData() {
        user = userManager.loadUserInfo();
        // Must run before any field is built, because every field below reads its starting value
        // from user.
        profileRequest = new BusinessApi(this, handler);

        title = "就读信息";
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);

        CommFieldData fieldData = new CommFieldData();
        fieldData.setFieldTag(110);
        fieldData.setFieldName("学校名称：");
        fieldData.setFieldType("text");
        fieldData.setMaxLength(40);
        // The pattern needs at least one character, drawn from CJK ideographs, the middle dot,
        // space, ASCII letters or digits. The same pattern is reused for department and major.
        fieldData.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        fieldData.setRegErrMsg("学校名称格式不正确");
        String xxmc = TextFormatUtils.trimOrEmpty(user.getVcXsxxmc());
        fieldData.setText(xxmc);
        // Text and value start equal; submitData reads only getValue.
        fieldData.setValue(xxmc);
        fieldDataList.add(fieldData);

        fieldData = new CommFieldData();
        fieldData.setFieldTag(102);
        fieldData.setFieldName("系　　别：");
        fieldData.setFieldType("text");
        fieldData.setMaxLength(30);
        fieldData.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        fieldData.setRegErrMsg("系别格式不正确");
        String xb = TextFormatUtils.trimOrEmpty(user.getVcSzxb());
        fieldData.setText(xb);
        fieldData.setValue(xb);
        fieldDataList.add(fieldData);

        fieldData = new CommFieldData();
        fieldData.setFieldTag(103);
        fieldData.setFieldName("专　　业：");
        fieldData.setMaxLength(30);
        fieldData.setFieldType("text");
        fieldData.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        fieldData.setRegErrMsg("专业格式不正确");
        String xszymc = TextFormatUtils.trimOrEmpty(user.getVcXszymc());
        fieldData.setText(xszymc);
        fieldData.setValue(xszymc);
        fieldDataList.add(fieldData);


        fieldData = new CommFieldData();
        fieldData.setFieldTag(104);
        fieldData.setFieldName("入学时间：");
        fieldData.setMaxLength(50);
        fieldData.setFieldType("date");
        String dtRxnf = TextFormatUtils.trimOrEmpty(user.getDtRxnf());
        fieldData.setText(dtRxnf);
        fieldData.setValue(dtRxnf);
        fieldDataList.add(fieldData);

        fieldData = new CommFieldData();
        fieldData.setFieldTag(105);
        fieldData.setFieldName("学　　制：");
        fieldData.setMaxLength(50);
        fieldData.setFieldType("select");
        String ocXnz = TextFormatUtils.trimOrEmpty(user.getOcXnz());
        fieldData.setText(ocXnz);
        fieldData.setValue(ocXnz);
        fieldData.setSelTitle("学制");
        // The choices for this select come from DictManager.getAgeArray(), cast to ArrayList.
        fieldData.setSelList((ArrayList) DictManager.getInstance(ZltyGrzlJdxxActivity.this).getAgeArray());
        fieldDataList.add(fieldData);


        fieldData = new CommFieldData();
        fieldData.setFieldTag(106);
        fieldData.setFieldName("爱好特长：");
        fieldData.setMaxLength(20);
        fieldData.setFieldType("text");
        // This pattern adds the enumeration comma, full-width comma, exclamation mark, full stop
        // and hyphen to the school-name pattern. For example, "读书、跑步" passes here, but the
        // school-name pattern rejects it.
        fieldData.setRegStr("^[\\u4E00-\\u9FA5· 、，！。\\-a-zA-Z0-9]+$");
        fieldData.setRegErrMsg("爱好特长格式不正确");
        String vcGrah = TextFormatUtils.trimOrEmpty(user.getVcGrah());
        fieldData.setText(vcGrah);
        fieldData.setValue(vcGrah);
        fieldDataList.add(fieldData);

        fieldData = new CommFieldData();
        fieldData.setFieldTag(107);
        fieldData.setFieldName("毕业去向：");
        fieldData.setMaxLength(20);
        fieldData.setFieldType("text");
        fieldData.setRegStr("^[\\u4E00-\\u9FA5· 、，！。\\-a-zA-Z0-9]+$");
        fieldData.setRegErrMsg("毕业去向格式不正确");
        String vcByqx = TextFormatUtils.trimOrEmpty(user.getVcByqx());
        fieldData.setText(vcByqx);
        fieldData.setValue(vcByqx);
        // Only this field is marked with setEmptyField(true).
        fieldData.setEmptyField(true);
        fieldDataList.add(fieldData);
    }


    @Override
    protected void submitData() {
        // Indices 0 to 6 follow the order in which initHeadData added the fields: school,
        // department, major, enrolment date, length of study, hobbies, destination. Inserting or
        // reordering a field there shifts every index here.
        String vcXxmc = TextFormatUtils.trimOrEmpty(fieldDataList.get(0).getValue());
        String vcSzxb = TextFormatUtils.trimOrEmpty(fieldDataList.get(1).getValue());
        String vcXsmc = TextFormatUtils.trimOrEmpty(fieldDataList.get(2).getValue());
        String dtRxnf = TextFormatUtils.trimOrEmpty(fieldDataList.get(3).getValue());
        String ocXz = TextFormatUtils.trimOrEmpty(fieldDataList.get(4).getValue());
        String vcGrah = TextFormatUtils.trimOrEmpty(fieldDataList.get(5).getValue());
        String vcByqx = TextFormatUtils.trimOrEmpty(fieldDataList.get(6).getValue());

        // The cached user is updated before the request is sent. If the server rejects the save,
        // these in-memory values stay changed but are not stored.
        user.setVcXsxxmc(vcXxmc);
        user.setVcXszymc(vcXsmc);
        user.setVcGrah(vcGrah);
        user.setVcByqx(vcByqx);

        user.setVcSzxb(vcSzxb);

        user.setDtRxnf(dtRxnf);
        user.setOcXnz(ocXz);


        // An initial capacity of 16 holds these seven entries without resizing, because the 0.75
        // load factor allows 12 entries before growth.
        HashMap<String, String> map = new HashMap<>(16);
        map.put("vcXsxxmc", vcXxmc);
        map.put("ocXszybm", vcXsmc);
        map.put("vcGrah", vcGrah);
        map.put("vcByqx", vcByqx);
        map.put("dtRxnf", dtRxnf);
        map.put("ocXnz", ocXz);
        map.put("vcSzxb", vcSzxb);
        // The dialog is dismissed in handleHandlerMessage when the reply arrives.
        showLoadingDialog(true);
        profileRequest.updateUserInfo(map);

    }

    private void onSaveSuccess() {
        ToastUtils.showToast(getString(R.string.hint_commit_order_reserve_success));
        // The profile is stored only here, after the server accepted the change, so local storage
        // receives only values the server took.
        userManager.saveUserInfo(user);
        // Tells the launching activity that the save succeeded.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        Log.e("msg 返回信息", msg.toString());

        // Only message code 54 is acted on. Every other code is ignored apart from the log line
        // above.
        switch (msg.what){
            case 54:{
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                // A flag of "0" counts as success. Any other flag, including a null one, shows the
                // server's message instead, and the form stays open.
                if("0".equals(model.getFlag())){
                    onSaveSuccess();
                }
                else{
                    ToastUtils.showToast(model.getMsg());
                }
                break;
            }
            default:
                break;
        }

    }


}
