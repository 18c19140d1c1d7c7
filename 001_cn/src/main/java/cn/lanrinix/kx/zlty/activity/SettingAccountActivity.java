/*
 * Runs the account settings screen. It shows whether a payment password, login password, identity
 * check, WeChat and QQ bindings and invoice details are set, and opens the screen that changes
 * each one. applyStatusBarIfEnabled creates the three API clients and the user helper, reads the
 * two password states locally, and fires the binding, identity and invoice requests; each request
 * updates its own row when it answers. Screens opened for a result report back through request
 * codes 0, 1 and 2. An InvoiceRefreshEvent sets a flag that makes onResume reload the invoice row
 * once.
 */
package cn.lanrinix.kx.zlty.activity;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.InvoiceRefreshEvent;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.qmk.activity.HongBaoAddressActivity;
import cn.lanrinix.kx.qmk.model.HongBaoUserCheckBean;
import cn.lanrinix.kx.user.bean.UserBindOtherAccountBean;
import cn.lanrinix.kx.user.bean.UserReq;
import cn.lanrinix.kx.zlty.model.InvoiceDataBean;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import java.util.HashMap;
import java.util.List;

import app.api3.UserApi2;

import app.http.HttpErrorSubscriber;

import app.api2.ActivityApi;

import user.service.UserAccountApi;

import app.common.WeChatLoginHandler;
import app.share.ActivityManager;

import org.greenrobot.eventbus.Subscribe;

public class SettingAccountActivity extends BaseFragmentActivity {
    @BindView(R.id.tv_pay_manager_tips)
    TextView tvPayManagerTips;
    @BindView(R.id.ll_pay_manager)
    LinearLayout llPayManager;
    @BindView(R.id.tv_login_password_tips)
    TextView tvLoginPasswordTips;
    @BindView(R.id.ll_login_password)
    LinearLayout llLoginPassword;
    @BindView(R.id.tv_id_check_tips)
    TextView tvIdCheckTips;
    @BindView(R.id.ll_id_check)
    LinearLayout llIdCheck;
    @BindView(R.id.tv_weixin_bind_tips)
    TextView tvWeixinBindTips;
    @BindView(R.id.ll_weixin_bind)
    LinearLayout llWeixinBind;
    @BindView(R.id.tv_qq_bind_tips)
    TextView tvQqBindTips;
    @BindView(R.id.ll_qq_bind)
    LinearLayout llQqBind;
    @BindView(R.id.iv_qq_row)
    ImageView ivQQRow;
    @BindView(R.id.iv_weixin_row)
    ImageView ivWeixinRow;
    @BindView(R.id.item_invoice)
    ComListItemView itemInvoice;
    @BindView(R.id.item_company)
    ComListItemView itemCompany;

    private Unbinder unbinder;

    @BindView(R.id.tv_logo_off)
    TextView tvLogoOff;

    private UserAccountApi bindApi;

    private ActivityApi idCheckApi;

    private UserApi2 invoiceApi;

    private UserReq userReq;

    private UserInfoHelper userInfoHelper;

    /**
     * Null until the invoice query answers; "00" means nothing has been submitted yet.
     */
    private String invoiceStatus;

    /**
     * Set by closeEvent and cleared in onResume after the invoice reload.
     */
    private boolean needRefresh = false;

    public static void start() {
        startInternal();
    }

    /**
     * Starts the logoff verification screen from whichever activity ActivityManager reports on
     * top, so callers need no Context.
     */
    private static void startInternal() {
        Activity top = ActivityManager.getInstance().getTopActivity();
        top.startActivity(new Intent(top, SettingLogoOffVerificationActivity.class));
    }

    /**
     * Only a completed bind matters here: it reloads the binding rows. The login-info and failure
     * callbacks do nothing.
     */
    private void authorizeWeixin() {
        WeChatLoginHandler handler = WeChatLoginHandler.create(this);
        handler.login(new WeChatLoginHandler.LoginCallback() {

            @Override
            public void onLoginInfo(String openId, String ocLx, String unionId, String userName) {

            }

            @Override
            public void onBindSuccess() {
                loadBindAccounts();
            }

            @Override
            public void onBindFailed(String error) {
            }
        }, false);
    }

    private void authorizeQq() {
        Platform platform = ShareSDK.getPlatform(QQ.NAME);
        // Stops early with a toast when the QQ client is not installed, before any loading dialog
        // appears.
        if (!platform.isClientValid()) {
            ToastUtils.showToast("请先安装QQ");
            return;
        }
        showLoadingDialog(true);
        // Drops an existing authorization so the user authorizes again and a fresh identity is
        // read.
        if (platform.isAuthValid()) {
            platform.removeAccount(true);
        }
        platform.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // The loading dialog stays up here; the request in bindQqAccount closes it.
                PlatformDb db = platform.getDb();
                bindQqAccount(db);
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                showLoadingDialog(false);
            }

            @Override
            public void onCancel(Platform platform, int i) {
                showLoadingDialog(false);
            }
        });
        platform.SSOSetting(false);
        // Starts authorization and the profile fetch; the result arrives in the listener set
        // above.
        platform.showUser(null);
    }

    private void bindQqAccount(PlatformDb platformDb) {
        String openId = platformDb.getUserId();
        String userName = platformDb.getUserName();
        String headImg = platformDb.getUserIcon();
        int gender = NumberUtils.parseInt(platformDb.get("gender"));
        String musid = "";
        // Sends the QQ open id, nickname and avatar under account type "02", the same code
        // showBindAccounts treats as QQ.
        bindApi.bindLoginDevice(musid, openId, "02", userName, headImg, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String message) {
                showLoadingDialog(false);
                // The reply is a status string: "3" means already bound, "1" means newly bound and
                // reloads the rows, and anything else is shown as the message.
                switch (message) {
                    case "3":
                        ToastUtils.showToast(getString(R.string.bind_already_has));
                        break;
                    case "1":
                        ToastUtils.showToast(getString(R.string.bind_sucess));
                        loadBindAccounts();
                        break;
                    default:
                        ToastUtils.showToast(message);
                }
            }
        }, this);
    }

    /**
     * Type "01" fills the WeChat row and "02" the QQ row. A bound row shows the nickname, hides
     * its arrow and is disabled, so taps no longer start a new binding. A type missing from the
     * list, including an empty list, leaves its row marked not bound.
     */
    private void showBindAccounts(List<UserBindOtherAccountBean> data) {
        boolean weixinBind = false;
        boolean qqBind = false;
        for (UserBindOtherAccountBean d : data) {
            if ("01".equals(d.getOcLx())) {
                weixinBind = true;
                tvWeixinBindTips.setText(d.getVcNc());
                ivWeixinRow.setVisibility(View.INVISIBLE);
                llWeixinBind.setEnabled(false);
            }
            if ("02".equals(d.getOcLx())) {
                qqBind = true;
                tvQqBindTips.setText(d.getVcNc());
                ivQQRow.setVisibility(View.INVISIBLE);
                llQqBind.setEnabled(false);
            }
        }
        if (!weixinBind) {
            tvWeixinBindTips.setText(getString(R.string.not_binded));
        }
        if (!qqBind) {
            tvQqBindTips.setText(getString(R.string.not_binded));
        }
    }

    private void showIdCheckStatus(HongBaoUserCheckBean c) {
        // The tip shows only for the exact value "0"; any other value, null included, hides it.
        if ("0".equals(c.getOcSfyzxxtxbz())) {
            tvIdCheckTips.setVisibility(View.VISIBLE);
        } else {
            tvIdCheckTips.setVisibility(View.GONE);
        }
    }

    private void showLoginPasswordStatus() {
        // An empty stored password shows the hint to set one.
        if (TextUtils.isEmpty(userInfoHelper.getLoginUser().getPasswd())) {
            tvLoginPasswordTips.setVisibility(View.VISIBLE);
        } else {
            tvLoginPasswordTips.setVisibility(View.GONE);
        }
    }

    private void showPayPasswordStatus() {
        userReq = userInfoHelper.getUserReq();
        // A null flag is treated as no payment password, so the hint is shown.
        if ("1".equals(userReq.getHasZfmm())) {
            tvPayManagerTips.setVisibility(View.GONE);
        } else {
            tvPayManagerTips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        bindApi = new UserAccountApi();
        idCheckApi = new ActivityApi();
        invoiceApi = new UserApi2();
        userInfoHelper = new UserInfoHelper();

        // The two password rows come from local user data and show at once; the other three rows
        // fill in when their requests answer.
        showPayPasswordStatus();
        showLoginPasswordStatus();
        loadBindAccounts();
        loadIdCheckStatus();
        loadInvoiceStatus();
    }

    private void loadBindAccounts() {
        // Only this request shows the loading dialog; the identity and invoice loads run without
        // it.
        showLoadingDialog(true);
        bindApi.queryLoginDevices(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                showLoadingDialog(false);
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String message) {
                showLoadingDialog(false);
                List<UserBindOtherAccountBean> l = JsonUtils.parseList(message, UserBindOtherAccountBean.class);
                showBindAccounts(l);
            }
        }, this);
    }


    private void loadIdCheckStatus() {
        idCheckApi.queryUserVerifyInfo(new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String data) {
                HongBaoUserCheckBean c = JsonUtils.parseObject(data, HongBaoUserCheckBean.class);
                showIdCheckStatus(c);
            }

            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
            }
        }, this);
    }

    private void loadInvoiceStatus() {
        invoiceApi.queryFpxxZpzz(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String message) {
                ToastUtils.showToast(message);
            }

            @Override
            public void onSuccess(String data) {
                // An empty body or the literal text "null" both mean no invoice record, giving
                // status "00" and the not-submitted hint.
                if (TextUtils.isEmpty(data) || data.equals("null")) {
                    invoiceStatus = "00";
                    itemInvoice.setRightHint(getString(R.string.invoice_no_submit));
                } else {
                    InvoiceDataBean invoiceDataBean = JsonUtils.parseObject(data, InvoiceDataBean.class);
                    invoiceStatus = invoiceDataBean.getOcZt();
                    itemInvoice.setRightHint(invoiceDataBean.getVcZt());
                }
            }
        }, this);
    }


    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llPayManager.setOnClickListener(this::onPayManagerClick);
        llLoginPassword.setOnClickListener(this::onLoginPasswordClick);
        llIdCheck.setOnClickListener(this::onIdCheckClick);
        llWeixinBind.setOnClickListener(this::onWeixinBindClick);
        llQqBind.setOnClickListener(this::onQqBindClick);
        itemInvoice.setOnClickListener(this::onInvoiceClick);
        itemCompany.setOnClickListener(this::onCompanyClick);
        tvLogoOff.setOnClickListener(this::onLogoffClick);
    }

    private void onPayManagerClick(View view) {
        openChangePayPassword();
    }

    private void onLoginPasswordClick(View view) {
        openModifyPassword();
    }

    private void onIdCheckClick(View view) {
        openHongBaoAddress();
    }

    private void onWeixinBindClick(View view) {
        authorizeWeixin();
    }

    private void onQqBindClick(View view) {
        authorizeQq();
    }

    private void onInvoiceClick(View view) {
        openInvoice();
    }

    private void onCompanyClick(View view) {
        startActivity(new Intent(this,PersonalJoinCompanyActivity.class));
    }

    private void onLogoffClick(View view) {
        // Logoff runs only after the user confirms; AccountLogoutListener handles the confirmed
        // case.
        showCancelableConfirmDialog("是否注销该账号？", new AccountLogoutListener());
    }

    private void openHongBaoAddress() {
        // Request code 1: on return, onActivityResult reloads the identity status from the server.
        startActivityForResult(new Intent(this, HongBaoAddressActivity.class), 1);
    }

    private void openInvoice() {
        // Ignores taps until the invoice status has loaded.
        if (TextUtils.isEmpty(invoiceStatus))
            return;
        // "00" opens the form for a new invoice record; any other status opens the status screen.
        if (invoiceStatus.equals("00")) {
            startActivity(new Intent(this, ZltyAddInvoiceActivity.class));
        } else {
            startActivity(new Intent(this, ZltyAddInvoiceStatesActivity.class));
        }
    }

    private void openModifyPassword() {
        // Request code 2: refreshes the login password hint on return.
        startActivityForResult(new Intent(this, SettingModifyPasswordActivity.class), 2);
    }

    private void openChangePayPassword() {
        // Request code 0: refreshes the payment password hint on return.
        startActivityForResult(new Intent(this, ZltyChangePayPasswordActivity.class), 0);
    }


    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_setting_account);
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.setting_user_account));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Screens that did not return RESULT_OK leave every row as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    showPayPasswordStatus();
                    break;
                case 1:
                    loadIdCheckStatus();
                    break;
                case 2:
                    showLoginPasswordStatus();
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife view references bound in onInitLayout.
        unbinder.unbind();
    }

    @Subscribe
    public void closeEvent(InvoiceRefreshEvent event) {
        needRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (needRefresh) {
            loadInvoiceStatus();
            // Clearing the flag after the reload means each event triggers one reload.
            needRefresh = false;
        }
    }
}
