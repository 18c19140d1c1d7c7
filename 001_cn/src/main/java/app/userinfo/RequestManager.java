/*
 * Asks the user for any of age range, profession and WeChat binding that the stored profile lacks,
 * through a dialog that cannot be dismissed by touch or back, then sends those values to the
 * server. start sets the need flags from the stored UserReq and either opens the dialog or reports
 * success at once. Row clicks open a shared list picker or a WeChat login, and the results are
 * written into userReq and weixinInfo. Confirm checks every needed row and calls submit, whose
 * reply code decides whether the profile is saved locally and the dialog closed; cancel finishes
 * the activity.
 */
package app.userinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DmListAdapter;
import app.api3.UserApi2;
import app.callback.ResponseCallback;
import app.dialog.SimpleDialog;
import app.http.HttpErrorSubscriber;
import app.common.WeChatLoginHandler;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.PersonalDataUpdateEvent;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.utils.DictManager;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.common.widget.DividerItemDecoration;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.ibase.impl.BaseListAdapter;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.model.WeixinInfoBean;

import image.ImageLoader;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestManager {

    private WeixinInfoBean weixinInfo;
    private List<DmModel> ages;
    private List<DmModel> jobs;
    private SimpleDialog dialog;
    private SimpleDialog recyclerDialog;
    private UserReq userReq;
    private DmListAdapter adapter;
    private BaseFragmentActivity activity;
    private UserInfoHelper userStore;
    private ResponseCallback callback;
    private UserApi2 userApi;


    /**
     * Set only by start and never reset; they decide both which dialog rows are shown and which
     * keys submit sends.
     */
    private boolean needAge = false;
    private boolean needJob = false;
    private boolean needWechat = false;


    private RequestManager(BaseFragmentActivity activity) {
        WeakReference<BaseFragmentActivity> activityRef = new WeakReference<>(activity);
        this.activity = activityRef.get();
        DictManager dict = DictManager.getInstance(null);
        ages = dict.getAgeScopeList();
        jobs = dict.getTsTypes();

        userStore = new UserInfoHelper();
        userReq = userStore.loadUserInfo();
        userApi = new UserApi2();
    }


    public static RequestManager create(BaseFragmentActivity activity) {
        return new RequestManager(activity);
    }


    private void showDialog() {
        // The dialog is built and wired only on the first call, so row visibility reflects the
        // flags at that time; later calls just show the existing dialog again.
        if (dialog == null) {
            dialog = new SimpleDialog(activity, R.layout.dialog_channel_user_info_perfect);
            dialog.setCanceledOnTouchOutside2(false);
            dialog.setCancelable(false);
            ComListItemView layoutAge = dialog.findViewById(R.id.layout_age);
            ComListItemView layoutProfession = dialog.findViewById(R.id.layout_profession);
            ComListItemView layoutWeixin = dialog.findViewById(R.id.layout_weixin);
            TextView ok = dialog.findViewById(R.id.tv_ok);
            TextView cancel = dialog.findViewById(R.id.tv_cancel);

            // Hidden rows keep their click listeners but cannot be tapped.
            if (!needAge) layoutAge.setVisibility(View.GONE);
            if (!needJob) layoutProfession.setVisibility(View.GONE);
            if (!needWechat) layoutWeixin.setVisibility(View.GONE);

            cancel.setOnClickListener(v -> onCancelClick(v));

            ok.setOnClickListener(v -> onConfirmClick(layoutAge, layoutProfession, layoutWeixin, v));

            layoutAge.setOnClickListener(v -> onAgeClick(layoutAge, v));

            layoutProfession.setOnClickListener(v -> onJobClick(layoutProfession, v));

            layoutWeixin.setOnClickListener(v -> onWechatBindClick(layoutWeixin, v));
        } else
            dialog.show();
    }


    private void showPicker(List<DmModel> list, BaseListAdapter.OnItemClickListener listener) {
        // One picker dialog serves both the age list and the job list; on later calls only the
        // adapter data is swapped.
        if (recyclerDialog == null) {
            recyclerDialog = new SimpleDialog(activity, R.layout.dialog_single_text);
            RecyclerView recyclerView = recyclerDialog.findViewById(R.id.recycle_view);
            adapter = new DmListAdapter(activity, list);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            recyclerView.addItemDecoration(new DividerItemDecoration(activity));
            recyclerView.setAdapter(adapter);
        } else {
            adapter.setData(list);
            recyclerDialog.show();
        }
        // Set again on every call, so the latest caller's listener decides whether an age or a job
        // is being picked.
        adapter.setOnItemClickListener((view, position) -> {
            onPickerItemSelected(listener, view, position);
        });
    }


    public void start(ResponseCallback callback) {
        this.callback = callback;
        // A profile value counts as missing when it is null or empty.
        if (TextUtils.isEmpty(userReq.getOcSznlfd()))
            needAge = true;
        if (TextUtils.isEmpty(userReq.getOcZybm()))
            needJob = true;
        // WeChat binding is requested only when the flag is exactly "0"; null or any other value
        // skips it. weixinInfo is created only here, and the WeChat row that fills it is shown
        // only in this case.
        if ("0".equals(userReq.getOcWxbdbz())) {
            needWechat = true;
            weixinInfo = new WeixinInfoBean();
        }

        // With nothing missing, no dialog is shown and the callback gets an empty string.
        if (needWechat || needJob || needAge)
            showDialog();
        else if (callback != null)
            callback.onSuccess("");
    }


    private void submit() {
        activity.showLoadingDialog(true);
        // Only the needed keys are sent, with values taken from userReq, which the picker handlers
        // update.
        Map<String, Object> map = new HashMap<>();
        if (needAge)
            map.put("ocSznlfd", userReq.getOcSznlfd());
        if (needJob)
            map.put("ocZybm", userReq.getOcZybm());
        if (needWechat) {
            try {
                // The bean goes through a JSON string so it is sent as a nested object; if that
                // conversion fails, the key is left out and the request is still sent.
                map.put("qtdlbdxx", new JSONObject(JsonUtils.toJson(weixinInfo)));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        userApi.updateUserInfo(map, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String value) {
                activity.showLoadingDialog(false);
                // Reply "1" saves the profile and closes the dialog; "2" and "3" show fixed
                // messages and keep the dialog open; any other reply is shown as the toast text
                // itself.
                switch (value) {

                    case "1":
                        userStore.saveUserInfo(userReq);

                        if (callback != null)
                            callback.onSuccess(value);

                        dialog.dismiss();

                        // A WeChat-only binding posts no PersonalDataUpdateEvent.
                        if (needAge || needJob)
                            EventBus.getDefault().post(new PersonalDataUpdateEvent(true));
                        break;
                    case "2":
                        ToastUtils.showToast("该账号已绑定其他微信");
                        break;
                    case "3":
                        ToastUtils.showToast(activity.getString(R.string.om_wechat_cannot));
                        break;
                    default:
                        ToastUtils.showToast(value);
                }
            }


            @Override
            public void onError(String errorCode, String userMessage) {
                // Only the loading indicator is hidden; the dialog stays open so the user can
                // confirm again.
                activity.showLoadingDialog(false);
            }
        }, activity);

    }


    private void onWechatBindClick(ComListItemView listItem, View v) {

        WeChatLoginHandler.create(activity)
                .login(new WeChatLoginHandler.LoginCallback() {
                    @Override
                    public void onLoginInfo(String nickname, String headimgurl, String ocUserid, String openid) {
                        // The row content set here is what onConfirmClick checks to see whether
                        // WeChat was bound.
                        listItem.setContent(nickname);
                        ImageLoader.loadImage(activity, headimgurl, listItem.getIvRow());

                        weixinInfo.setOcLx("01");
                        weixinInfo.setOcUserid(ocUserid);
                        weixinInfo.setOpenid(openid);
                        weixinInfo.setVcNc(nickname);
                        weixinInfo.setVcTxwjlj(headimgurl);

                        // Marks the profile as bound, so the profile saved after a "1" reply no
                        // longer asks for WeChat.
                        userReq.setOcWxbdbz("1");
                    }


                    @Override
                    public void onBindSuccess() {
                    }


                    @Override
                    public void onBindFailed(String error) {

                    }
                }, true);
    }


    private void onCancelClick(View v) {
        dialog.dismiss();
        // Cancelling ends the hosting activity and never calls the callback.
        activity.finish();
    }

    private void onConfirmClick(ComListItemView layoutAge, ComListItemView layoutProfession, ComListItemView layoutWeixin, View v) {

        // Validation reads the row's code or content, not userReq; the first missing field shows
        // its toast and stops the check, in the order age, job, WeChat.
        if (needAge && TextUtils.isEmpty(layoutAge.getCode())) {
            ToastUtils.showToast("请选择年龄分段");
            return;
        }
        if (needJob && TextUtils.isEmpty(layoutProfession.getCode())) {
            ToastUtils.showToast("请选择职业");
            return;
        }
        if (needWechat && TextUtils.isEmpty(layoutWeixin.getContent())) {
            ToastUtils.showToast("请先绑定微信");
            return;
        }
        submit();
    }

    private void onAgeClick(ComListItemView layoutAge, View v) {
        showPicker(ages, (view, position) -> onAgeSelected(layoutAge, view, position));
    }

    private void onJobClick(ComListItemView layoutProfession, View v) {
        showPicker(jobs, (view, position) -> onJobSelected(layoutProfession, view, position));
    }


    private void onAgeSelected(ComListItemView layoutAge, View view, int position) {
        // The adapter was given this same list, so the clicked position indexes it directly.
        DmModel age = ages.get(position);
        // The row shows vcMc and keeps ocDm as its code; only ocDm goes into userReq.
        layoutAge.setContentAndCode(age.getVcMc(), age.getOcDm());
        userReq.setOcSznlfd(age.getOcDm());
    }


    private void onJobSelected(ComListItemView layoutProfession, View view, int position) {
        DmModel job = jobs.get(position);
        layoutProfession.setContentAndCode(job.getVcMc(), job.getOcDm());
        userReq.setOcZybm(job.getOcDm());
    }


    private void onPickerItemSelected(BaseListAdapter.OnItemClickListener listener, View view, int position) {
        // The caller's handler runs before the picker closes.
        if (listener != null) listener.onItemClick(view, position);
        recyclerDialog.dismiss();
    }
}
