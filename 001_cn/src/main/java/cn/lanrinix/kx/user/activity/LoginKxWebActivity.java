/*
 * Confirms a web login for the QR-code session identified by the "uuid" Intent extra. onInitLayout
 * inflates the views and reads the uuid. applyStatusBarIfEnabled then attaches click listeners to
 * those views and builds a LoginApi holding messageHandler, so it needs onInitLayout to have run
 * first. Confirm calls qrCodeLogin, and handler messages with what 8 are treated as its reply.
 */
package cn.lanrinix.kx.user.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import user.service.LoginApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;

/**
 * kxWeb界面登录
 */

public class LoginKxWebActivity extends BaseFragmentActivity implements View.OnClickListener {

    private LoginApi presenter;
    /**
     * Overwritten in onInitLayout; it becomes null if the Intent has no "uuid" extra.
     */
    private String uuid = "";
    private TextView backText;
    private TextView confirmText;
    private TextView cancelText;

    private Handler messageHandler = new BaseFragmentActivity.WeakHandler(this);

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();

        backText.setOnClickListener(this);
        confirmText.setOnClickListener(this);
        cancelText.setOnClickListener(this);

        // The WeakHandler passed here is where LoginApi messages come back, ending in
        // handleHandlerMessage.
        presenter = new LoginApi(this, messageHandler);
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();

        setContentView(R.layout.loginkx_web_acitivity);

        cancelText = findViewById(R.id.cancel);
        confirmText = findViewById(R.id.confirm);
        backText = findViewById(R.id.back);

        uuid = getIntent().getStringExtra("uuid");

        setStatusBarTintEnabled(false);

    }

    @Override
    public void handleHandlerMessage(Message msg) {

        // Messages with any other what value are ignored.
        if (msg.what == 8){
            // 二维码登录返回的数据
            HttpModel httpModel = (HttpModel) msg.obj;
            // Flag "0" means success and closes the screen. "USER0011" also logs the user out
            // before showing the message; other flags only show it.
            if ("0".equals(httpModel.getFlag())){

                finish();

            }else if ("USER0011".equals(httpModel.getFlag())) {

                logout();
                ToastUtils.showToast(httpModel.getMsg());

            } else {

                ToastUtils.showToast(httpModel.getMsg());

            }
        }

    }

    @Override
    public void onClick(View view) {

        switch (view.getId()){

            // Back and cancel both just close the screen without sending anything.
            case R.id.back:
            case R.id.cancel:
                finish();
                break;
            case R.id.confirm:
                // 确认登录
                presenter.qrCodeLogin(uuid);
                break;

        }

    }
}
