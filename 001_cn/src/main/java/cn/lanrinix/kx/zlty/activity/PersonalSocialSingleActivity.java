/*
 * Shows a three-column grid of code items fetched from the server and lets the user pick one: the
 * zodiac list when the type extra is 1, the blood-type list otherwise. onInitLayout reads the
 * intent extras, then applyStatusBarIfEnabled builds the adapter and starts the list request, and
 * onInitListeners hooks item taps onto that adapter, so this call order is needed. The title's
 * right button either hands the chosen code and name back to the caller (result mode) or saves the
 * choice to the user profile through UserApi2. When the ocRmyhbm extra is non-empty, that user's
 * info is fetched to decide whether the friend-setting link is shown.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventcollect.EventSender;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.zljx.model.PeopleOtherInfoBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.adapter3.DmAdapter;

import app.api3.UserApi2;

import app.http.HttpErrorSubscriber;

public class PersonalSocialSingleActivity extends BaseFragmentActivity implements ITitleHead {

    private Unbinder unbinder;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    private DmAdapter adapter;

    /**
     * Preselected code passed in by the caller. It is handed to the adapter, and when it is
     * non-empty the save button is enabled from the start.
     */
    private String data;

    private List<DmModel> dataList = new ArrayList<>();

    /**
     * 1 picks the zodiac list and the ocXz field; any other value picks the blood-type list and
     * the ocXx field.
     */
    private int type;

    private UserApi2 presenter;

    /**
     * When true, saving returns the selection to the caller instead of calling the server.
     */
    private boolean resultMode = false;

    @BindView(R.id.tv_friend_setting)
    TextView tvFriendSetting;

    /**
     * Stays null until loadOtherInfo succeeds; showSettingPicker reads it.
     */
    private PeopleOtherInfoBean otherInfo;

    private String recommendCode;

    public static void start() {
        startInternal();
    }

    private static void startInternal() {
    }

    /**
     * Shared by both list requests started in applyStatusBarIfEnabled.
     */
    private final HttpErrorSubscriber requestCallback = new HttpErrorSubscriber() {
        @Override
        public void onError(String code, String message) {
            showLoadingDialog(false);
            ToastUtils.showToast(message);
        }

        @Override
        public void onSuccess(String data1) {
            showLoadingDialog(false);
            // The adapter was built around the original list object, so reassigning the field
            // alone would not update it; setData pushes the parsed list in.
            dataList = JsonUtils.parseList(data1, DmModel.class);
            adapter.setData(dataList);
        }
    };

    /**
     * Shows the other user's zodiac text for type 1, or blood-type text otherwise, in a confirm
     * dialog, using "未配置" (not configured) when the text is empty.
     */
    private void showSettingPicker(View view) {
        String settingName;
        if (type == 1) {
            settingName = otherInfo.getVcXz();
        } else {
            settingName = otherInfo.getVcXx();
        }
        if (TextUtils.isEmpty(settingName))
            settingName = "未配置";
        showConfirmDialog(settingName, new PersonalSocialSingleAction());
    }

    /**
     * Plain picker entry with result mode off and an empty user code, so loadOtherInfo is never
     * called.
     */
    public static Intent createIntent(Context context, String data, int type) {
        return createIntentFull(context, data, type, false, "");
    }

    /**
     * The extra keys here must match the ones read in onInitLayout.
     */
    public static Intent createIntentFull(Context context, String data, int type, boolean resultMode, String userCode) {
        Intent result = new Intent(context, PersonalSocialSingleActivity.class);
        result.putExtra("data", data);
        result.putExtra("type", type);
        result.putExtra("isResultData", resultMode);
        result.putExtra("ocRmyhbm", userCode);
        return result;
    }

    private void loadOtherInfo(String ocRmyhbm) {
        showLoadingDialog(true);
        this.presenter.queryRmyhSjzlxx(ocRmyhbm, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                otherInfo = JsonUtils.parseObject(data, PeopleOtherInfoBean.class);
                // Only the exact value "1" shows the friend-setting link; any other value hides
                // it.
                if (otherInfo.getOcKfsjzlbs().equals("1")) {
                    tvFriendSetting.setVisibility(View.VISIBLE);
                } else {
                    tvFriendSetting.setVisibility(View.GONE);
                }
            }
        }, this);

    }

    /**
     * Saves the selected code under ocXz for type 1 or ocXx otherwise. On success it shows a
     * toast, reports RESULT_OK and closes.
     */
    private void submitSetting() {
        Map<String, String> params = new HashMap<>();
        if (type == 1) {
            params.put("ocXz", adapter.getSelectedCode());
        } else {
            params.put("ocXx", adapter.getSelectedCode());
        }
        showLoadingDialog(true);
        this.presenter.updateUserInfo(params, new HttpErrorSubscriber() {
                    @Override
                    public void onError(String code, String message) {
                        showLoadingDialog(false);
                        ToastUtils.showToast(message);
                    }

                    @Override
                    public void onSuccess(String result) {
                        showLoadingDialog(false);
                        ToastUtils.showToast(getString(R.string.save_succ));
                        setResult(RESULT_OK);
                        finish();
                    }
                },
                this);
        // The event is sent right after the request is issued, not after it succeeds. The tag
        // joins the class's simple name and the type, so type 2 gives
        // "PersonalSocialSingleActivity2".
        String clsName = getClass().getSimpleName();
        String Tag = clsName + type;
        EventSender.getInstance().sendSingleData(Tag, null);
    }

    /**
     * Relies on onInitLayout having already bound the views and read type and data.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        presenter = new UserApi2();
        recyclerview.setLayoutManager(new GridLayoutManager(this, 3));
        showLoadingDialog(true);
        if (type == 1) {
            showTitleHeadFragment("选择星座", this);

            // The boolean tells the adapter which list it holds: true goes with the zodiac
            // request, false with the blood-type one.
            adapter = new DmAdapter(this, dataList, data, true);
            presenter.queryDmxxXz(requestCallback, this);
        } else {
            showTitleHeadFragment("选择血型", this);

            adapter = new DmAdapter(this, dataList, data, false);
            presenter.queryDmxxXx(requestCallback, this);
        }
        recyclerview.setAdapter(adapter);

        tvFriendSetting.setOnClickListener(this::showSettingPicker);

        // Skipped for the empty code that createIntent passes.
        if (!TextUtils.isEmpty(recommendCode))
            loadOtherInfo(recommendCode);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Needs the adapter created in applyStatusBarIfEnabled.
        adapter.setOnItemClickListener(this::onItemSelected);
    }

    private void onItemSelected(View view, int position) {
        // Any tap enables save, which covers the case where getHeadSetting disabled it because no
        // preselected data was given.
        getTitleHeadFragment().setRightEnabled(true);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_personal_social_single);
        unbinder = ButterKnife.bind(this);
        // If the extras are missing, type defaults to 1 and result mode to off.
        type = getIntent().getIntExtra("type", 1);
        data = getIntent().getStringExtra("data");
        resultMode = getIntent().getBooleanExtra("isResultData", false);
        recommendCode = getIntent().getStringExtra("ocRmyhbm");
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.back1);
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(!TextUtils.isEmpty(data));
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // In result mode the code goes back under "data" and the name under "data1", with no
        // network call.
        if (resultMode) {
            Intent intent = new Intent();
            intent.putExtra("data", adapter.getSelectedCode());
            intent.putExtra("data1", adapter.getSelectedName());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            submitSetting();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view references bound in onInitLayout.
        unbinder.unbind();
    }
}
