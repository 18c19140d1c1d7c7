/*
 * Shows one application, an ApplyDownloadAuditBean passed as JSON in the launching Intent, and
 * lets the reviewer approve or reject it. onInitLayout inflates the layout, binds the views and
 * parses the bean. applyStatusBarIfEnabled then fills the views and creates the YhpdApi helper, so
 * it depends on the bean already being parsed. Each button sends the bean's getOcKtxzpzbm value
 * through the helper and shows a loading dialog. The reply comes back as a Handler message: a flag
 * of "0" closes the screen with RESULT_OK, and any other flag shows the returned message as a
 * toast.
 */
package cn.lanrinix.kx.mychannel.activity;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import app.api.YhpdApi;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.ApplyDownloadAuditBean;

import image.ImageLoader;

/**
 * 申请谈心者
 */

public class ChannelAuditApplyPeopleActivity extends BaseFragmentActivity {

    @BindView(R.id.iv_apply_self_image)
    ImageView ivApplySelfImage;
    @BindView(R.id.ll_apply_self_image)
    LinearLayout llApplySelfImage;
    @BindView(R.id.iv_download_photo)
    ImageView ivDownloadPhoto;
    @BindView(R.id.ll_download_photo)
    LinearLayout llDownloadPhoto;
    @BindView(R.id.tv_apply_people)
    TextView tvApplyPeople;
    @BindView(R.id.tv_apply_phone)
    TextView tvApplyPhone;
    @BindView(R.id.btn_adopt)
    Button btnAdopt;
    @BindView(R.id.btn_refuse)
    Button btnRefuse;
    @BindView(R.id.tv_reason)
    TextView tvReason;

    private Unbinder unbinder;
    /**
     * Handed to YhpdApi in applyStatusBarIfEnabled; the audit replies are read in
     * handleHandlerMessage.
     */
    private Handler handler = new WeakHandler(this);
    private ApplyDownloadAuditBean applyBean;
    private YhpdApi auditHelper;

    @Override
    protected void applyStatusBarIfEnabled() {
        // Reads applyBean, so it needs onInitLayout to have parsed the Intent extra first; before
        // that applyBean is null and these calls throw NullPointerException.
        super.applyStatusBarIfEnabled();
        auditHelper = new YhpdApi(this, handler);
        ImageLoader.loadImage(this, applyBean.getVcRzyxlj(), ivApplySelfImage);
        ImageLoader.loadImage(this, applyBean.getVcYxwjlj(), ivDownloadPhoto);
        tvApplyPeople.setText(applyBean.getVcXm());
        tvApplyPhone.setText(applyBean.getVcSjh());
        tvReason.setText(applyBean.getVcRzmsxx());
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llApplySelfImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImage(applyBean.getVcRzyxlj());
            }
        });

        llDownloadPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showImage(applyBean.getVcYxwjlj());
            }
        });
        btnAdopt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adoptApply();
            }
        });
        btnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refuseApply();
            }
        });

    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_channel_audit_apply_people);
        // Binding has to follow setContentView, because ButterKnife looks the views up in the
        // inflated layout; the Unbinder is kept for onDestroy.
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle(getString(R.string.channel_audit_flag));
        // The key must match the one createIntent writes, or the bean cannot be rebuilt from the
        // extra.
        String stringExtra = getIntent().getStringExtra("readInfoBean");
        applyBean = JsonUtils.fromJson(stringExtra, ApplyDownloadAuditBean.class);
    }

    /**
     * 采纳
     */
    private void adoptApply() {
        // Approve and reject send the same identifier and differ only in the YhpdApi call; the
        // loading dialog stays until handleHandlerMessage receives the reply.
        auditHelper.submitKxytTxzShtg(applyBean.getOcKtxzpzbm());
        showLoadingDialog(true);
    }

    /**
     * 拒绝
     */
    private void refuseApply() {
        auditHelper.submitKxytTxzShwtg(applyBean.getOcKtxzpzbm());
        showLoadingDialog(true);
    }

    public static Intent createIntent(Context context, ApplyDownloadAuditBean applyBean) {
        Intent intent = new Intent(context, ChannelAuditApplyPeopleActivity.class);
        // The bean is serialised as JSON so onInitLayout can rebuild it from the same key.
        intent.putExtra("readInfoBean", JsonUtils.toJson(applyBean));
        return intent;
    }

    @Override
    public void handleHandlerMessage(Message msg) {
        super.handleHandlerMessage(msg);
        // Codes 55 and 56 share one branch, so a reply to either request ends the same way; any
        // other code is left to the superclass only.
        switch (msg.what) {
            // 审核
            case 55:
            case 56:
                showLoadingDialog(false);
                HttpModel model = (HttpModel) msg.obj;
                if ("0".equals(model.getFlag())) {
                    finishWithResult();
                } else {
                    ToastUtils.showToast(model.getMsg());
                }
                break;
        }
    }

    private void finishWithResult() {
        // A caller that started this screen for a result sees RESULT_OK only when the server flag
        // was "0".
        setResult(RESULT_OK);
        finish();
    }

    private void showImage(String path) {
        startActivity(ImageShowActivity.createZeroIntent(this, path));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields; calling unbind a second time would throw.
        unbinder.unbind();
    }
}
