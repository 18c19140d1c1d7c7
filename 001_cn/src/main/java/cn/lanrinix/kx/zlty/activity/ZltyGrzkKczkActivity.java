/*
 * Lets the user set the font either as a personal option (selectKczkFragment) or as company text
 * input (inputKczkFragment), toggled by the gr and dw check boxes. The two fragments share the
 * content_lout container; switchFragment hides one and shows the other, so input survives
 * switching. The submit button's enabled state is remembered per tab: the state of the tab being
 * left is saved, and the saved state of the tab being entered is restored. A personal submit opens
 * OrderConfirmCommonActivity and finishes with RESULT_OK when that screen returns RESULT_OK for
 * request code 1. A company submit calls OrderApi directly. Back asks for confirmation when the
 * visible tab has text.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.order.bean.KaxinMakeMyFontInfoBean;
import cn.lanrinix.kx.floorgoods.fragment.KczkInputFragment;
import cn.lanrinix.kx.floorgoods.fragment.KczkOptionFragment;

import app.api3.OrderApi;
import app.http.HttpErrorSubscriber;

public class ZltyGrzkKczkActivity extends BaseFragmentActivity {

    private ImageView backImg;

    private TextView submitTv;

    private CheckBox gr, dw;
    private KczkOptionFragment selectKczkFragment = new KczkOptionFragment();
    private KczkInputFragment inputKczkFragment = new KczkInputFragment();

    private String fontCode;

    /**
     * Overwritten in onInitLayout by the "ocDqlx" extra, which is null when that extra is missing.
     */
    private String currentType = "1";

    private String fontName;

    /**
     * Starts as a fresh instance that matches neither tab field, so the first selectPersonal takes
     * the switching branch and adds selectKczkFragment.
     */
    private Fragment currentFragment;
    /**
     * 个人设置字体项（字体设置项）的提交按钮使能标识
     * 默认可用
     */
    private boolean isPersonalSubmitBtnEnable = true;
    /**
     * 企业设置字体项（字体设置项）的提交按钮使能标识
     * 默认不可用
     */
    private boolean isCompanySubmitBtnEnable = false;

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        // Must run after onInitLayout, because selectPersonal uses gr, dw and submitTv.
        currentFragment = new KczkOptionFragment();
        selectPersonal();

        gr.setOnClickListener(this::onPersonalClick);
        dw.setOnClickListener(this::onCompanyClick);
        backImg.setOnClickListener(this::onBackClick);
        submitTv.setOnClickListener(new ActionClickListener(this::onSubmitClick));
    }

    /**
     * 选择‘个人’
     */
    private void selectPersonal() {
        gr.setChecked(true);
        dw.setChecked(false);
        // Entering the personal tab from company saves the company enabled state and then restores
        // the personal one; for example, with the defaults the button goes enabled, disabled on
        // company, then enabled again on return.
        if (currentFragment != selectKczkFragment) {
            if (currentFragment == inputKczkFragment) {
                isCompanySubmitBtnEnable = submitTv.isEnabled();
            }
            setSubmitEnabled(isPersonalSubmitBtnEnable);
        }
        switchFragment(selectKczkFragment);
    }

    /**
     * 选择‘企业’
     */
    private void selectCompany() {
        dw.setChecked(true);
        gr.setChecked(false);
        if (currentFragment != inputKczkFragment) {
            // Saves the personal tab's current button state before applying the company flag,
            // which starts as false.
            isPersonalSubmitBtnEnable = submitTv.isEnabled();
            setSubmitEnabled(isCompanySubmitBtnEnable);
        }
        switchFragment(inputKczkFragment);

    }

    /**
     * 点击返回按钮后的逻辑判断及处理
     *
     */
    private void handleBack() {
        // Looks at whichever tab is visible; empty text exits at once, while any text asks the
        // user first.
        if (selectKczkFragment.isVisible()) {
            if (TextUtils.isEmpty(selectKczkFragment.getCustomInputText())) {
                finish();
            } else {
                showExitAlert();
            }
        } else {
            if (TextUtils.isEmpty(inputKczkFragment.getInputText())) {
                finish();
            } else {
                showExitAlert();
            }
        }
    }


    private void showExitAlert() {
        ConfirmDialog dialog = new ConfirmDialog(this, true);
        dialog.setMessage(getString(R.string.tips_exitsetting));
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {

            }

            @Override
            public void onConfirm() {
                finish();
            }
        });
        dialog.show();
    }

    /**
     * 设置提交按钮的使能
     * @param enable
     */
    public void setSubmitEnabled(boolean enable) {
        // The shadow is added only when enabling; disabling leaves the shadow as it was.
        if (enable) {
            submitTv.setEnabled(true);
            setTextShadow(submitTv, true);
        } else {
            submitTv.setEnabled(false);
        }

    }

    /**
     * 提交按钮点击
     * @param view
     */
    private void onSubmitClick(View view) {
        if (currentFragment == selectKczkFragment) {
            KaxinMakeMyFontInfoBean dgInfo = new KaxinMakeMyFontInfoBean();
            dgInfo.setFontName(fontName);
            dgInfo.setFontCode(fontCode);

            // FONT_TYPE_JJ2WZ is the direct option. FONT_TYPE_DIY sends the custom text together
            // with its character count.
            if (selectKczkFragment.isDirectChecked()) {
                dgInfo.setFontType(KaxinMakeMyFontInfoBean.FONT_TYPE_JJ2WZ);
            } else {
                dgInfo.setFontType(KaxinMakeMyFontInfoBean.FONT_TYPE_DIY);
                // The count is the String length in UTF-16 units, so a custom text of "福寿" sends
                // 2.
                dgInfo.setFontNumberByOther(selectKczkFragment.getCustomInputText().length());
                dgInfo.setVcDtjgrzf(selectKczkFragment.getCustomInputText());
            }
            OrderConfirmCommonActivity.Companion.startForResult(this, JsonUtils.toJson(dgInfo), 12, 1);
        } else {
            submitCompanyOrder();
        }

    }

    private void setTextShadow(TextView tv, boolean hasSahdow) {
        if (hasSahdow) {
            tv.setShadowLayer(3.0f, 2.0f, 2.0f, getResources().getColor(R.color.black50));
        } else {
            tv.setShadowLayer(0f, 0f, 0f, getResources().getColor(R.color.black50));
        }

    }
    /**
     * 企业设置字体提交
     */
    private void submitCompanyOrder() {
        showLoadingDialog(true);
        // Loading is hidden in both callbacks; only success returns RESULT_OK and closes the
        // screen.
        new OrderApi().updateGrzk(5, fontCode, inputKczkFragment.getInputText(), null, new HttpErrorSubscriber<Object>() {
            @Override
            public void onError(String errorCode, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String result) {
                showLoadingDialog(false);
                setResult(RESULT_OK);
                finish();
            }
        }, this);
    }

    public void switchFragment(Fragment fragment) {
        // Adding on first use and showing afterwards keeps each fragment's state instead of
        // recreating it.
        if (currentFragment != fragment) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (!fragment.isAdded()) { // 先判断是否被add过
                transaction.hide(currentFragment).add(R.id.content_lout, fragment).commit(); // 隐藏当前的fragment，add下一个到Activity中
            } else {
                transaction.hide(currentFragment).show(fragment).commit(); // 隐藏当前的fragment，显示下一个
            }
            currentFragment = fragment;
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.zlty_activity_grzk_kczk);
        backImg = findViewById(R.id.back_img);
        submitTv = findViewById(R.id.submit_order_btn);
        gr = findViewById(R.id.item_select_gr_img);
        dw = (CheckBox) findViewById(R.id.item_select_dw_img);
        // Font code and name from the Intent; both tabs send fontCode, and the personal bean also
        // sends fontName.
        fontCode = getIntent().getStringExtra("ocGrzkbm");
        currentType = getIntent().getStringExtra("ocDqlx");
        fontName = getIntent().getStringExtra("vcGrzkmc");


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the confirm screen's success back to this screen's caller.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    private void onPersonalClick(View view) {
        selectPersonal();
    }

    private void onCompanyClick(View view) {
       selectCompany();
    }

    private void onBackClick(View view) {
        handleBack();
    }

    public String getCurrentType() {
        return currentType;
    }

    /**
     * System back goes through handleBack without calling super, so unsaved text always gets the
     * confirm prompt.
     */
    @Override
    public void onBackPressed() {
        handleBack();
    }
}
