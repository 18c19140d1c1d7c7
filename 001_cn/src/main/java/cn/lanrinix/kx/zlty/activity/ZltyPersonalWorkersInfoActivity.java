/*
 * Edits the user's work details (name of school or unit, department, position and hobbies) in a
 * CommFormActivity form whose first two labels depend on the "from" extra. initHeadData builds the
 * four fields from the cached user. submitData trims the values, copies them into the user and
 * sends them with updateUserInfo. The reply arrives on the handler as message 54: a "0" flag
 * caches the user and finishes with RESULT_OK, and other flags show the server message.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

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
 * 工作信息：名称、部门、职务、爱好特长
 */
public class ZltyPersonalWorkersInfoActivity extends CommFormActivity {

    /**
     * 1 for a school and 2 for a unit; it stays 1 when the intent has no "from" extra.
     */
    private int fromType = 1;
    private UserReq user = null;
    private UserCache userStore = new UserCache(this);
    BusinessApi requester;

    Handler handler = new BaseFragmentActivity.WeakHandler(this);

    private void finishWithSuccess() {
        ToastUtils.showToast(getString(R.string.save_success));
        userStore.saveUser(user);
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    protected void initHeadData() {
        Intent intent = getIntent();
        String nameTitle = "";
        String sectionTitle = "";
        if (intent != null) {
            // 来源页面
            // 1-学校，2-单位
            fromType = intent.getIntExtra("from", 1);
        }
        // Any other from value matches no case and leaves both titles empty, so the first two
        // labels read just "：".
        switch (fromType) {
            case 1: //学校
                nameTitle = "学校名称";
                sectionTitle = "系或部门";
                break;
            case 2: //单位
                nameTitle = "单位名称";
                sectionTitle = "部　　门";
                break;
        }

        this.user = userStore.getUser();
        requester = new BusinessApi(this, handler);
        title = "工作信息";
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);

        CommFieldData data;
        //名称
        data = new CommFieldData();
        data.setFieldTag(110);
        data.setFieldName(nameTitle + "：");
        data.setFieldType("text");
        data.setMaxLength(40);
        // One or more Chinese characters, middle dots, spaces, letters or digits; department and
        // position use the same set.
        data.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        data.setRegErrMsg(nameTitle + "格式不正确");
        String teaName = StringUtil.trimOrEmpty(user.getVcXsxxmc());
        data.setText(teaName);
        data.setValue(teaName);
        fieldDataList.add(data);

        //部门
        data = new CommFieldData();
        data.setFieldTag(102);
        data.setFieldName(sectionTitle + "：");
        data.setFieldType("text");
        data.setMaxLength(30);
        data.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        // The padded label uses full-width spaces for alignment, so the error message uses the
        // unpadded word instead.
        if (sectionTitle.equals("部　　门")) {
            data.setRegErrMsg("部门格式不正确");
        } else {
            data.setRegErrMsg(sectionTitle + "格式不正确");
        }
        String department = StringUtil.trimOrEmpty(user.getVcSzxb());
        data.setText(department);
        data.setValue(department);
        fieldDataList.add(data);

        //职务
        data = new CommFieldData();
        data.setFieldTag(103);
        data.setFieldName("职　　务：");
        data.setMaxLength(30);
        data.setFieldType("text");
        data.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        data.setRegErrMsg("职务格式不正确");
        String position = StringUtil.trimOrEmpty(user.getVcXszymc());
        data.setText(position);
        data.setValue(position);
        fieldDataList.add(data);

        //爱好特长
        data = new CommFieldData();
        data.setFieldTag(106);
        data.setFieldName("爱好特长：");
        data.setMaxLength(20);
        data.setFieldType("text");
        // Same set as the other fields, plus 、，！。 and the hyphen.
        data.setRegStr("^[\\u4E00-\\u9FA5· 、，！。\\-a-zA-Z0-9]+$");
        data.setRegErrMsg("爱好特长格式不正确");
        String hobby = StringUtil.trimOrEmpty(user.getVcGrah());
        data.setText(hobby);
        data.setValue(hobby);
        fieldDataList.add(data);
    }


    @Override
    protected void submitData() {

        // Fields are read by position, so initHeadData must keep the order name, department,
        // position, hobby.
        CommFieldData name = fieldDataList.get(0);
        CommFieldData department = fieldDataList.get(1);
        CommFieldData position = fieldDataList.get(2);
        CommFieldData hobby = fieldDataList.get(3);

        String tName = StringUtil.trimOrEmpty(name.getValue());
        String tDepartment = StringUtil.trimOrEmpty(department.getValue());
        String tPosition = StringUtil.trimOrEmpty(position.getValue());
        String tHobby = StringUtil.trimOrEmpty(hobby.getValue());

        // submitData adds no checks of its own; the trimmed values replace the user's fields
        // before the request, and they are cached only once message 54 reports success.
        user.setVcXsxxmc(tName);
        user.setVcSzxb(tDepartment);
        user.setVcXszymc(tPosition);
        user.setVcGrah(tHobby);

        final HashMap<String, String> param = new HashMap<String, String>(16);
        param.put("vcXsxxmc", tName);
        param.put("vcGrah", tHobby);
        param.put("ocXszybm", tPosition);
        param.put("vcSzxb", tDepartment);
        showLoadingDialog(true);
        requester.updateUserInfo(param);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        switch (msg.what) {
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
