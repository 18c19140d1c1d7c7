/*
 * Edits a student's schooling details through the shared form screen. initHeadData turns the
 * cached user into six fields in a fixed order. submitData reads the values back by position,
 * copies them into the user, and sends them through BusinessApi. When the form lays out its rows,
 * a grade label is worked out from the school stage and the entry date and placed in the class
 * row. If message 54 reports success, the edited user is written back to the local cache and the
 * screen closes with RESULT_OK.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.LinearLayout;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.activity.CommFormActivity;
import cn.lanrinix.common.model.CommFieldData;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserCache;
import cn.lanrinix.kx.user.bean.UserReq;

import app.api2.BusinessApi;
import holder.FieldViewHolder;

import java.util.ArrayList;
import java.util.HashMap;

public class ZltyMiddleSchoolInfoActivity extends CommFormActivity {
    BusinessApi schoolPresenter;
    /**
     * Loaded in initHeadData, changed in submitData, and saved to the cache only after the server
     * accepts the change.
     */
    private UserReq userReq = null;
    private UserCache userInfoStore = new UserCache(this);
    Handler handler = new WeakHandler(this);

    @Override
    protected void initHeadData() {
        userReq = userInfoStore.getUser();
        schoolPresenter = new BusinessApi(ZltyMiddleSchoolInfoActivity.this, handler);

        title = "就读信息";
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);
        // 需要设置的字段
        CommFieldData fieldData_xxmc = new CommFieldData();
        fieldData_xxmc.setFieldTag(110);
        fieldData_xxmc.setFieldName("学校名称：");
        fieldData_xxmc.setFieldType("text");// 输入控件类型
        fieldData_xxmc.setMaxLength(40);
        fieldData_xxmc.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        fieldData_xxmc.setRegErrMsg("学校名称格式不正确");
        String vcXsxxmc = TextFormatUtils.trimOrEmpty(userReq.getVcXsxxmc());
        fieldData_xxmc.setText(vcXsxxmc);
        fieldData_xxmc.setValue(vcXsxxmc);
        fieldDataList.add(fieldData_xxmc);

        CommFieldData fieldData_xd = new CommFieldData();
        fieldData_xd.setFieldTag(102);
        fieldData_xd.setFieldName("学　　段：");
        fieldData_xd.setFieldType("select");
        fieldData_xd.setMaxLength(30);
        String szxb = TextFormatUtils.trimOrEmpty(userReq.getVcSzxb());
        fieldData_xd.setText(szxb);
        fieldData_xd.setValue(szxb);

        fieldData_xd.setSelTitle("学段");
        // The dictionary result is cast to a raw ArrayList, so getEducationArray must return an
        // ArrayList or this line throws.
        ArrayList selList = (ArrayList) DictManager.getInstance(this).getEducationArray();
        fieldData_xd.setSelList(selList);
        fieldDataList.add(fieldData_xd);

        CommFieldData fieldData_rxsj = new CommFieldData();
        fieldData_rxsj.setFieldTag(104);
        fieldData_rxsj.setFieldName("入学时间：");
        fieldData_rxsj.setMaxLength(50);
        fieldData_rxsj.setFieldType("date");
        String dtRxnf = TextFormatUtils.trimOrEmpty(userReq.getDtRxnf());
        fieldData_rxsj.setText(dtRxnf);
        fieldData_rxsj.setValue(dtRxnf);
        fieldDataList.add(fieldData_rxsj);

        CommFieldData fieldData_bj = new CommFieldData();
        fieldData_bj.setFieldTag(103);
        fieldData_bj.setFieldName("班　　级：");
        fieldData_bj.setMaxLength(10);
        fieldData_bj.setFieldType("tsbj");
        fieldData_bj.setRegStr("^[\\u4E00-\\u9FA5· a-zA-Z0-9]+$");
        fieldData_bj.setRegErrMsg("班级格式不正确");
        String vcXszymc = TextFormatUtils.trimOrEmpty(userReq.getVcXszymc());
        // 显示由学段和入学时间推算出的年级
        fieldData_bj.setText(calcGradeText(userReq.getVcSzxb(), userReq.getDtRxnf()));
        fieldData_bj.setValue(vcXszymc);
        fieldDataList.add(fieldData_bj);

        CommFieldData fieldData_azte = new CommFieldData();
        fieldData_azte.setFieldTag(106);
        fieldData_azte.setFieldName("爱好特长：");
        fieldData_azte.setMaxLength(20);
        fieldData_azte.setFieldType("text");
        fieldData_azte.setRegStr("^[\\u4E00-\\u9FA5· 、，！。\\-a-zA-Z0-9]+$");
        fieldData_azte.setRegErrMsg("爱好特长格式不正确");
        String vcGrah = TextFormatUtils.trimOrEmpty(userReq.getVcGrah());
        fieldData_azte.setText(vcGrah);
        fieldData_azte.setValue(vcGrah);
        fieldDataList.add(fieldData_azte);

        CommFieldData fieldData_byqx = new CommFieldData();
        fieldData_byqx.setFieldTag(107);
        fieldData_byqx.setFieldName("毕业去向：");
        fieldData_byqx.setMaxLength(20);
        fieldData_byqx.setFieldType("text");
        fieldData_byqx.setRegStr("^[\\u4E00-\\u9FA5· 、，！。\\-a-zA-Z0-9]+$");
        fieldData_byqx.setRegErrMsg("毕业去向格式不正确");
        String vcByqx = TextFormatUtils.trimOrEmpty(userReq.getVcByqx());
        fieldData_byqx.setText(vcByqx);
        fieldData_byqx.setValue(vcByqx);
        fieldData_byqx.setEmptyField(true);
        fieldDataList.add(fieldData_byqx);
    }

    /**
     * Reads the displayed text of child rows 1 and 2 (stage and entry date) and writes the grade
     * into row 3; the recalculation only happens when both rows have text.
     */
    @Override
    protected void onFieldLayoutCreated(LinearLayout ll, int formIndex) {
        String xdText = ((FieldViewHolder) (ll.getChildAt(1).getTag())).editText.getText().toString();
        String rxsjText = ((FieldViewHolder) (ll.getChildAt(2).getTag())).editText.getText().toString();

        if (TextFormatUtils.hasText(xdText) && TextFormatUtils.hasText(rxsjText)) {
            String bjText = calcGradeText(xdText, rxsjText);
            ((FieldViewHolder) (ll.getChildAt(3).getTag())).editText.setText(bjText);
        }
    }

    /**
     * Counts grades from the entry date's month and day. A student counts as one grade further on
     * once the current month passes the entry month, or reaches the entry day in that same month.
     * Example: entry month 9, current month 10, current year minus entry year equal to 2 gives 2 +
     * 1 = 3, which becomes "三". In current month 8 the same years give 2, which becomes "二".
     */
    private String calcGradeText(String xd, String rxsjText) {
        String result = "";

        if (TextFormatUtils.isNullOrEmptyText(xd) || TextFormatUtils.isNullOrEmptyText(rxsjText)) {
            return "";
        }
        int currentYear = DateUtils.getCurrentYear();
        int currentMonth = DateUtils.getMonthOfYear();
        int currentDay = DateUtils.getDayOfMonth();

        // Expects dash-separated year, month and day; text with fewer than three parts, or with
        // parts that are not numbers, throws.
        int year = Integer.parseInt(rxsjText.split("-")[0]);
        int month = Integer.parseInt(rxsjText.split("-")[1]);
        int day = Integer.parseInt(rxsjText.split("-")[2]);

        if (currentMonth > month) {
            result = toChineseGrade(xd, currentYear - year + 1);
        } else if (currentMonth < month) {
            result = toChineseGrade(xd, currentYear - year);
        } else {
            result = currentDay >= day ? toChineseGrade(xd, currentYear - year + 1) : toChineseGrade(xd, currentYear - year);
        }

        return result;
    }

    private String toChineseGrade(String xd, int value) {
        String chinese = "其它";

        // "小学" allows grades 1 to 6. Every other stage is capped at 3, so a value of 4 or more
        // gives "其它". A value that matches no case, such as 0, a negative or 7, also stays "其它".
        boolean isTrue = "小学".equals(xd) || (!"小学".equals(xd) && value <= 3);
        if (!isTrue) {
            return chinese;
        }
        switch (value) {
            case 1:
                chinese = "一";
                break;
            case 2:
                chinese = "二";
                break;
            case 3:
                chinese = "三";
                break;
            case 4:
                chinese = "四";
                break;
            case 5:
                chinese = "五";
                break;
            case 6:
                chinese = "六";
                break;
        }

        return chinese;
    }

    @Override
    protected void submitData() {
        // Indexes 0 to 5 follow the order of the fields added in initHeadData.
        String vcXsxxmc = TextFormatUtils.trimOrEmpty(fieldDataList.get(0).getValue());
        String xd = TextFormatUtils.trimOrEmpty(fieldDataList.get(1).getValue());
        String rxsj = TextFormatUtils.trimOrEmpty(fieldDataList.get(2).getValue());
        String bj = TextFormatUtils.trimOrEmpty(fieldDataList.get(3).getValue());
        String azte = TextFormatUtils.trimOrEmpty(fieldDataList.get(4).getValue());
        String vcByqx = TextFormatUtils.trimOrEmpty(fieldDataList.get(5).getValue());

        userReq.setVcXsxxmc(vcXsxxmc);
        // The class row's value is stored as vcXszymc and sent under the key ocXszybm.
        userReq.setVcXszymc(bj);
        userReq.setVcGrah(azte);
        userReq.setVcByqx(vcByqx);
        userReq.setVcSzxb(xd);
        userReq.setDtRxnf(rxsj);

        // The request carries the same six values that were just copied into userReq.
        HashMap<String, String> mapRequest = new HashMap<String, String>(16);
        mapRequest.put("vcXsxxmc", vcXsxxmc);
        mapRequest.put("ocXszybm", bj);
        mapRequest.put("vcGrah", azte);
        mapRequest.put("vcByqx", vcByqx);
        mapRequest.put("dtRxnf", rxsj);
        mapRequest.put("vcSzxb", xd);

        showLoadingDialog(true);
        schoolPresenter.updateUserInfo(mapRequest);
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        Log.e("msg 返回信息", msg.toString());
        switch (msg.what) {
            // Message 54 is the reply to updateUserInfo; on failure the edits stay only in the
            // in-memory userReq and are not cached.
            case 54:
                showLoadingDialog(false);
                HttpModel httpModel = (HttpModel) msg.obj;
                if ("0".equals(httpModel.getFlag())) {
                    saveAndFinish();
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }
                break;
        }
    }

    private void saveAndFinish() {
        ToastUtils.showToast(getString(R.string.toast_update_ok));
        // The cache is written before finish so that the screen which receives RESULT_OK can read
        // the updated user.
        userInfoStore.saveUser(userReq);
        setResult(RESULT_OK);
        finish();
    }
}
