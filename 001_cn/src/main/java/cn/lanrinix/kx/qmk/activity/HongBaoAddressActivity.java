/*
 * Lets the user fill in an address as an area plus a detail line and submit it through
 * ActivityApi. Startup calls fetchCheckInfo. When the returned OcYzbz is "1", the stored area and
 * detail are shown read-only and the right title text is emptied. Otherwise fetchFillInfo loads an
 * AddressFillBean and may offer its prefilled address in a dialog. The area can also come from
 * AddressMapActivity, whose JSON result is kept in addressFill and sent with the submit. The right
 * action is enabled only while area and detail are both non-empty, and a submit answered with "1"
 * finishes with RESULT_OK.
 */
package cn.lanrinix.kx.qmk.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api2.ActivityApi;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.EditTextUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.qmk.model.AddressCheckBean;
import cn.lanrinix.kx.qmk.model.AddressFillBean;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.activity.AddressMapActivity;
import cn.lanrinix.kx.zlty.model.AddressInfoDetailBean;

public class HongBaoAddressActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.iv_right)
    ImageView ivRight;
    @BindView(R.id.tv_address_area)
    TextView tvArea;
    @BindView(R.id.ll_choice_area)
    AlphaLinearLayout llChoiceArea;
    @BindView(R.id.et_add_address_detail)
    XzbqAndHzzsEditText etAddAddressDetail;
    private Unbinder unbinder;
    private ActivityApi addressApi;
    /**
     * Holds the fill info from fetchFillInfo and the raw map JSON set in onActivityResult.
     * submitAddress reads its VcDwdzxx, and the hint dialog reads its area and detail.
     */
    private AddressFillBean addressFill;
    private UserReq userReq;

    /**
     * Builds a hint only when OcFillBz is "1". OcTcdzlx "02" picks one string and any other value
     * picks the other; with no hint, no dialog appears.
     */
    private void showAddressHint(AddressFillBean addressFill) {
        String hint = null;
        if (addressFill.getOcFillBz().equals("1")) {
            if (addressFill.getOcTcdzlx().equals("02")) {
                hint = getString(R.string.edit_hint_confirm_qujie_address);
            } else {
                hint = getString(R.string.edit_hint_confirm_song_address);
            }
        }

        if (!TextUtils.isEmpty(hint)) {
            showAddressHintDialog(hint);
        }
    }

    /**
     * Enables the right title action only when both the area text and the detail text are
     * non-empty; for example, an area with an empty detail leaves it disabled. It is called from
     * the detail watcher and after a map pick.
     */
    private void updateConfirmState() {
        if (TextUtils.isEmpty(tvArea.getText().toString())) {
            getTitleHeadFragment().setRightEnabled(false);
        } else if (TextUtils.isEmpty(etAddAddressDetail.getText().toString())) {
            getTitleHeadFragment().setRightEnabled(false);
        } else {
            getTitleHeadFragment().setRightEnabled(true);
        }
    }

    /**
     * Queries the address of type "03". A null parse result is replaced by an empty
     * AddressFillBean, so addressFill itself is non-null before showAddressHint reads it.
     */
    private void fetchFillInfo() {
        showLoadingDialog(true);
        addressApi.queryAddressByType("03", new HttpErrorSubscriber() {
            @Override
            public void onError(String flag, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String content) {
                showLoadingDialog(false);

                addressFill = JsonUtils.fromJson(content, AddressFillBean.class);
                if (addressFill == null) {
                    addressFill = new AddressFillBean();
                }
                showAddressHint(addressFill);
            }
        }, this);
    }

    /**
     * Runs first at startup. Only the OcYzbz "1" branch hides the loading dialog itself; the other
     * branch leaves that to fetchFillInfo, which shows the dialog again and then hides it.
     */
    private void fetchCheckInfo() {
        showLoadingDialog(true);
        addressApi.queryUserIdentity(new HttpErrorSubscriber() {
            @Override
            public void onError(String flag, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String content) {
                AddressCheckBean check = JsonUtils.fromJson(content, AddressCheckBean.class);
                if (check.getOcYzbz().equals("1")) {
                    showLoadingDialog(false);
                    // The detail setText below passes through DetailTextWatcher with the area
                    // already filled, so the right action can become enabled. The right text is
                    // then emptied, and the area row and detail field are locked.
                    tvArea.setText(check.getVcSzdqmc());
                    ivRight.setVisibility(View.GONE);
                    etAddAddressDetail.setText(check.getVcXzdz());
                    etAddAddressDetail.setEnabled(false);
                    llChoiceArea.setClickable(false);

                    getTitleHeadFragment().setRightText("");

                } else {
                    fetchFillInfo();
                }
            }

        }, this);
    }


    /**
     * Sends the map JSON from addressFill with the shown area and the detail text. A body of
     * exactly "1" is success and finishes with RESULT_OK; any other body is shown as a toast and
     * the screen stays open.
     */
    private void submitAddress() {
        showLoadingDialog(true);
        String area = tvArea.getText().toString();
        String detail = EditTextUtils.getText(etAddAddressDetail);

        addressApi.addUserIdentityVerify(addressFill.getVcDwdzxx(), area, detail, new HttpErrorSubscriber() {
            @Override
            public void onError(String flag, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String content) {
                showLoadingDialog(false);
                if ("1".equals(content)) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showToast(content);
                }
            }

        }, this);
    }

    /**
     * Request code 1 is the one onActivityResult checks for the map result.
     */
    private void openAddressMap() {
        Intent intent = new Intent(this, AddressMapActivity.class);
        startActivityForResult(intent, 1);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        // ActivityApi and the user request are created here, before fetchCheckInfo uses
        // addressApi.
        showTitleHeadFragment(getString(R.string.common_choice_address), this);
        addressApi = new ActivityApi();
        userReq = new UserInfoHelper(this).getUserReq();

        fetchCheckInfo();
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Each edit of the detail rechecks whether the right action may be enabled.
        etAddAddressDetail.addTextChangedListener(new HongBaoAddressActivity.DetailTextWatcher());
        llChoiceArea.setOnClickListener(new ActionClickListener(this::onChoiceAreaClick));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_hongbao_address);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    public HeadSetting getHeadSetting() {
        // The right action starts disabled, so nothing can be submitted until updateConfirmState
        // enables it.
        HeadSetting headSetting = new HeadSetting();
        headSetting.setLeftImageRes(R.mipmap.icon_cancel_qmk);
        headSetting.setStrRight("保存");
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        // The right action asks for confirmation before submitting.
        confirmSubmit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            // The "data" extra is a JSON string, stored raw for submitAddress and parsed here only
            // for the display address. addressFill is created if fill info never arrived, for
            // example after the OcYzbz "1" path or a failed query.
            String strAddr = data.getStringExtra("data");
            if (addressFill == null) {
                addressFill = new AddressFillBean();
            }
            addressFill.setVcDwdzxx(strAddr);
            AddressInfoDetailBean addressDetailBean = JsonUtils.fromJson(strAddr, AddressInfoDetailBean.class);
            setArea(addressDetailBean.getAddress());
            //更新确定按钮的状态
            updateConfirmState();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    private void onChoiceAreaClick(View view) {
        openAddressMap();
    }

    private void setArea(String name) {
        tvArea.setText(name);
    }

    private void showAddressHintDialog(String hint) {
        showCancelableConfirmDialog(hint, new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                // The area is set before the detail so that, when the detail change reaches
                // DetailTextWatcher, updateConfirmState already sees a non-empty area and enables
                // the right action.
                if (addressFill.getOcFillBz().equals("1")) {
                    setArea(addressFill.getVcSzdqmc());
                    etAddAddressDetail.setText(addressFill.getVcXzdz());
                }
            }

            @Override
            public void cancel() {

            }
        });
    }

    private void confirmSubmit() {
        showCancelableConfirmDialog(getString(R.string.edit_confirm_address), new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void onConfirm() {
                submitAddress();
            }

            @Override
            public void cancel() {

            }
        });
    }

    /**
     * Only onTextChanged does work; it reruns updateConfirmState on each edit.
     */
    private class DetailTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateConfirmState();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }
}
