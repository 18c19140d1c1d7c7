/*
 * Lets a user join a group face to face by typing a four-digit code on a custom keyboard. The
 * fourth digit sends the code and the last known coordinates to verifyCode. A successful reply
 * animates the layout, fills the member grid and stores faceInfo. Confirm then opens the group's
 * channel if the reply named one, or joins the group, with the checkbox deciding whether to also
 * add it. Location is requested at start-up, and pushed events add members to the grid. pinInput
 * ties the keyboard, the four digit boxes and verifyCode together.
 */
package cn.lanrinix.kx.zljx.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.LocationSettingUtils;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.SkinResourceUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.CusNumberKeyboard;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.zljx.model.FaceAddInfoBean;
import cn.lanrinix.kx.zljx.model.FaceAddPeopleBean;

import app.http.HttpErrorSubscriber;
import app.share.LocationHelper;

import contacts.FaceAddAdapter;

import data.ChannelRequest;

import com.amap.api.location.AMapLocation;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 面对面建群
 */
public class ZljxFaceToFaceAddActivity extends BaseFragmentActivity {

    private LocationHelper locator;

    /**
     * Both stay 0.0 until a successful location fix arrives; verifyCode sends whatever values are
     * held at that moment.
     */
    private double longitude, latitude;

    private ChannelRequest faceService;

    private FaceAddAdapter peopleAdapter;

    private FaceAddInfoBean faceInfo;

    /**
     * Length runs from 0 to 4, and its value decides which digit box the keyboard callbacks fill
     * or clear.
     */
    private StringBuilder pinInput = new StringBuilder();

    private List<FaceAddPeopleBean> people = new ArrayList<>();

    private Unbinder unbinder;

    @BindView(R.id.tv_back)
    AlphaTextView tvBack;
    @BindView(R.id.tv_number_1)
    TextView tvNumber1;
    @BindView(R.id.tv_number_2)
    TextView tvNumber2;
    @BindView(R.id.tv_number_3)
    TextView tvNumber3;
    @BindView(R.id.tv_number_4)
    TextView tvNumber4;
    @BindView(R.id.keyboard)
    CusNumberKeyboard keyboard;
    @BindView(R.id.rv_people)
    RecyclerView rvPeople;
    @BindView(R.id.motion_layout)
    MotionLayout motionLayout;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.cb_add_group)
    CheckBox cbAddGroup;
    @BindView(R.id.ll_add_tips)
    LinearLayout llAddTips;
    @BindView(R.id.ll_add_check)
    LinearLayout llAddCheck;
    @BindView(R.id.btn_confirm)
    QMUIRoundButton btnConfirm;

    private void submitJoin() {
        // Confirm does nothing until verifyCode has stored a successful reply.
        if (null == faceInfo) {
            return;
        }
        // A channel code in the reply means the group already has a channel, so the channel is
        // opened instead of sending a join.
        if (!TextUtils.isEmpty(faceInfo.getOcYhpdbm())) {
            loadChannelInfo(faceInfo.getOcYhpdbm());
            return;
        }
        showLoadingDialog(true);

        String addGroupFlag = cbAddGroup.isChecked() ? "1" : "0";
        faceService.joinFaceGroup(faceInfo.getVcUuid(), addGroupFlag, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                ToastUtils.showToast(msg);
                showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                Intent intent = new Intent();
                // With flag "1", only a result of "1" returns data "1" and closes the screen; any
                // other result shows a failure and stays. With flag "0", the screen returns data
                // "0" whatever the result is.
                if ("1".equals(addGroupFlag)) {
                    if ("1".equals(result)) {
                        ToastUtils.showToast("加入成功");

                        intent.putExtra("data", "1");
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        ToastUtils.showToast("加入失败");
                    }
                } else {
                    intent.putExtra("data", "0");
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        }, this);
    }

    private void verifyCode() {
        showLoadingDialog(true);

        String code = pinInput.toString();
        faceService.queryFaceGroup(code, longitude, latitude, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
                // Removes only the fourth digit: "1234" becomes "123" and box four is cleared. The
                // keyboard comes back, so the next key press sends a new code.
                pinInput.deleteCharAt(pinInput.length() - 1);
                tvNumber4.setText("");
                keyboard.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);

                motionLayout.transitionToEnd();

                // Setting faceInfo here is what enables Confirm and lets push events be matched
                // against this group's uuid.
                faceInfo = JsonUtils.fromJson(result, FaceAddInfoBean.class);

                peopleAdapter.appendData(faceInfo.getUserList());

                // An existing channel hides the add-group checkbox and tips, since submitJoin will
                // open the channel rather than join.
                if (!TextUtils.isEmpty(faceInfo.getOcYhpdbm())) {
                    llAddCheck.setVisibility(View.GONE);
                    llAddTips.setVisibility(View.GONE);
                    btnConfirm.setText("进入频道");
                }
            }
        }, this);
    }

    private void loadChannelInfo(String channelCode) {
        showLoadingDialog(true);
        faceService.getChannelInfo(channelCode, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                YhpdxxRes channel = JsonUtils.fromJson(result, YhpdxxRes.class);
                openChannel(channel);
            }
        }, this);
    }

    /**
     * The channel screen starts first, then data "1" is returned and this screen closes.
     */
    private void openChannel(YhpdxxRes channel) {
        startActivity(ChannelKxlistActivity.newMyChannelIntent(this, channel));
        Intent intent = new Intent();
        intent.putExtra("data", "1");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        faceService = new ChannelRequest();

        setStatusBarColor(SkinResourceUtils.getColor(this, R.color.bg_black));

        // Shrinks the placeholder text in each digit box to size 20.
        TextFormatUtils.setHintWithSize(tvNumber1, tvNumber1.getHint().toString(), 20);
        TextFormatUtils.setHintWithSize(tvNumber2, tvNumber2.getHint().toString(), 20);
        TextFormatUtils.setHintWithSize(tvNumber3, tvNumber3.getHint().toString(), 20);
        TextFormatUtils.setHintWithSize(tvNumber4, tvNumber4.getHint().toString(), 20);

        peopleAdapter = new FaceAddAdapter(this, people);
        // Members are shown four to a row.
        rvPeople.setLayoutManager(new GridLayoutManager(this, 4));
        rvPeople.setAdapter(peopleAdapter);

        requestLocation();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        tvBack.setOnClickListener(this::onBackClick);
        btnConfirm.setOnClickListener(this::onConfirmClick);

        keyboard.setKeyboardListener(new CusNumberKeyboard.OnKeyboardListener() {
            @Override
            public void onKeyInsert(String key) {
                // Keys after the fourth are ignored, so at most one verification runs per code.
                if (pinInput.length() >= 4) {
                    return;
                }
                pinInput.append(key);

                // The new length picks the box: the third key fills box three. The fourth key also
                // hides the keyboard and starts verification.
                switch (pinInput.length()) {
                    case 1:
                        tvNumber1.setText(key);
                        break;
                    case 2:
                        tvNumber2.setText(key);
                        break;
                    case 3:
                        tvNumber3.setText(key);
                        break;
                    case 4:
                        tvNumber4.setText(key);
                        keyboard.setVisibility(View.GONE);
                        verifyCode();
                        break;
                }
            }

            @Override
            public void onAction() {
                // Delete is blocked at four digits, which covers a pending or successful
                // verification. After an error the length is back to 3, so delete works again.
                if (pinInput.length() == 4) {
                    return;
                }
                if (pinInput.length() > 0) {
                    pinInput.deleteCharAt(pinInput.length() - 1);

                    // The box cleared is one past the new length: deleting from "12" leaves length
                    // 1 and clears box two.
                    switch (pinInput.length()) {
                        case 0:
                            tvNumber1.setText("");
                            break;
                        case 1:
                            tvNumber2.setText("");
                            break;
                        case 2:
                            tvNumber3.setText("");
                            break;
                        case 3:
                            tvNumber4.setText("");
                            break;
                    }
                }
            }
        });
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_zljx_face_add);

        unbinder = ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1) {
            // Request code 1: if location is now on, location is requested again; otherwise the
            // screen closes.
            if (LocationSettingUtils.isLocationEnabled(this)) {
                requestLocation();
            } else {
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // locator is only created once permission is granted, so it can still be null here.
        if (locator != null) {
            locator.destroyLocation();
        }
        unbinder.unbind();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPushAddPeople(FaceAddPeopleBean addPeople) {
        // Only members pushed for the group currently shown are added to the grid.
        if (addPeople.getUuid().equals(faceInfo.getVcUuid())) {
            peopleAdapter.insertItem(addPeople);
        }
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onConfirmClick(View view) {
        submitJoin();
    }

    @SuppressLint("MissingPermission")
    private void requestLocation() {
        PermissionHelper.INSTANCE.requestLocation(this, new ToggleListener() {
            @Override
            public void onGranted() {
                // Each grant creates a new LocationHelper and starts it, delivering fixes to
                // onLocated.
                locator = new LocationHelper(this::onLocated);
                locator.restartLocation();
            }

            private void onLocated(AMapLocation location) {
                // An error code of 0 marks a good fix; any other code leaves the previous
                // coordinates in place and shows a toast.
                if (location.getErrorCode() == 0) {
                    longitude = location.getLongitude();
                    latitude = location.getLatitude();
                } else {
                    ToastUtils.showToast("获取位置信息失败，请检查是否开启位置信息服务");
                }
            }

            @Override
            public void onDenied(boolean permanently) {
                // A denial that is not permanent closes the screen; a permanent denial leaves it
                // open with no location.
                if (!permanently) {
                    finish();
                }
            }
        });
    }
}
