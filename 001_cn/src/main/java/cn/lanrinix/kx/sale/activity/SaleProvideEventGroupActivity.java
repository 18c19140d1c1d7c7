/*
 * Lets the user hand out an event's items as a group. The JSON in the "data" extra is parsed into
 * SaleProvideExtraBean, a count query fills the number views, and the title's right action posts
 * the group distribution. Two rows act as an either-or choice between cbModeWeixin and
 * cbModeChannel. After a successful submit, the response's ShareBean goes either to the ShareUtils
 * share panel or, as ocFxhbbm, to SaleProvideModeActivity. Both requests read extraBean, so
 * onInitLayout must have run before onInitListeners.
 */
package cn.lanrinix.kx.sale.activity;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import api2.ActivityApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.manager.ShareUtils;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.alpha.AlphaLinearLayout;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.bean.SaleEventNumberBean;
import cn.lanrinix.kx.sale.bean.SaleProvideExtraBean;
import cn.lanrinix.kx.sale.bean.ShareBean;

public class SaleProvideEventGroupActivity extends BaseFragmentActivity implements ITitleHead {
    @BindView(R.id.tv_number_tips)
    TextView tvNumberTips;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.cb_mode_weixin)
    CheckBox cbModeWeixin;
    @BindView(R.id.ll_mode_weixin)
    AlphaLinearLayout llModeWeixin;
    @BindView(R.id.cb_mode_channel)
    CheckBox cbModeChannel;
    @BindView(R.id.ll_mode_channel)
    AlphaLinearLayout llModeChannel;
    private Unbinder unbinder;
    /**
     * Set once in onInitLayout. getOcHdbm feeds both requests, getOcGwdm only the count query, and
     * getOcSlbm both the submit and the extras handed to SaleProvideModeActivity.
     */
    private SaleProvideExtraBean extraBean;
    private ActivityApi saleApi;
    @BindView(R.id.line_weixin)
    View lineWeiXin;
    /**
     * Null until the first WeChat share, then kept so later shares reuse the same configured
     * panel.
     */
    private ShareUtils shareUtils;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_sale_provide_event_group);
        unbinder = ButterKnife.bind(this);
        // The caller passes the bean as a JSON string under "data". Both requests dereference
        // extraBean, so this must parse to a non-null bean.
        String dataJson = getIntent().getStringExtra("data");
        extraBean = JsonUtils.fromJson(dataJson, SaleProvideExtraBean.class);
        showTitleHeadFragment("分发", this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        saleApi = new ActivityApi();
        // Starts the count request as soon as listeners are set up; the loading dialog stays up
        // until one of its callbacks hides it.
        loadEventNumber();
        // Tapping a row checks its box and unchecks the other, so after any tap at most one mode
        // is checked.
        llModeWeixin.setOnClickListener(this::selectWeixinMode);
        llModeChannel.setOnClickListener(this::selectChannelMode);

        // The WeChat checkbox and its divider line are shown only when AppStorage reports a bound
        // WeChat account.
        if (AppStorage.isWeiXinBound()) {
            lineWeiXin.setVisibility(View.VISIBLE);
            cbModeWeixin.setVisibility(View.VISIBLE);
        } else {
            lineWeiXin.setVisibility(View.GONE);
            cbModeWeixin.setVisibility(View.GONE);
        }
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
    }

    @Override
    public HeadSetting getHeadSetting() {
        HeadSetting setting = new HeadSetting();
        setting.setLeftImageRes(R.drawable.ic_back_main_black);
        // The right-hand text is the confirm action; the title fragment routes it to
        // doRightImageClick, which submits the group.
        setting.setStrRight("确定");
        return setting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        submitGroup();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the bound view fields through the binding's unbind, which throws if called a
        // second time, so this must run once per bind.
        unbinder.unbind();
    }

    private void submitGroup() {

        showLoadingDialog(true);
        // Sends ocHdbm and ocSlbm. Both callbacks hide the loading dialog first, so it closes on
        // either outcome.
        saleApi.submitGroupFxhbDistribution(extraBean.getOcHdbm(), extraBean.getOcSlbm(), new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                ShareBean bean = JsonUtils.fromJson(data, ShareBean.class);
                // The checkbox is read when the response arrives, not when the request was sent.
                // If neither box is checked, the channel path is taken.
                if (cbModeWeixin.isChecked()) {
                    shareToWeixin(bean);
                } else {
                    openModeActivity(bean.getOcFxhbbm());
                }
            }

            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                // On failure the screen stays open with the server message shown, so the confirm
                // action can be tried again.
                ToastUtils.showToast(msg);
            }
        }, this);
    }

    private void selectWeixinMode(View v) {
        cbModeWeixin.setChecked(true);
        cbModeChannel.setChecked(false);
    }

    private void selectChannelMode(View v) {
        cbModeChannel.setChecked(true);
        cbModeWeixin.setChecked(false);
    }

    private void loadEventNumber() {
        showLoadingDialog(true);
        saleApi.queryActivityUndeliveredItems(extraBean.getOcHdbm(), extraBean.getOcGwdm(), new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String data) {
                showLoadingDialog(false);
                SaleEventNumberBean bean = JsonUtils.fromJson(data, SaleEventNumberBean.class);
                // The single count nDslsl fills both the formatted tip and the plain number. For
                // example, a count of 5 is passed as the format argument and sets tvNumber to "5".
                tvNumberTips.setText(getString(R.string.sale_event_number_tips, bean.getnDslsl()));
                tvNumber.setText(String.valueOf(bean.getnDslsl()));
            }

            @Override
            public void onError(String code, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }
        }, this);
    }

    private void shareToWeixin(ShareBean bean) {
        if (shareUtils == null) {
            // Registers share types 1 and 2. A click on the kaxin option and any share result both
            // close the screen through finishWithResult.
            shareUtils = ShareUtils.factory.create(this)
                    .addShareType(1)
                    .addShareType(2)
                    .setOnKaxinClickListener(this::finishWithResult)
                    .setOnShareResultListener(this::onShareDone);
        }
        // Each call shows the panel with the latest ShareBean, while the listeners stay as
        // attached on the first call.
        shareUtils.show(bean);
    }

    /**
     * Every exit after a successful submit goes through here, so the caller always receives
     * RESULT_OK on those paths.
     */
    private void finishWithResult() {
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Ignores the done flag; whether or not the share succeeded, the screen closes with RESULT_OK.
     */
    private void onShareDone(boolean done) {
        finishWithResult();
    }

    private void openModeActivity(String ocFxhbbm) {
        Intent intent = new Intent(this, SaleProvideModeActivity.class);
        // IntentArgs writes values into the given intent: ocFxhbbm from the submit response and
        // ocSlbm from this screen's incoming extras.
        SaleProvideModeActivity.IntentArgs args = SaleProvideModeActivity.intentArgs;
        args.setOcFxhbbm(intent, ocFxhbbm);
        args.setOcSlbm(intent, extraBean.getOcSlbm());
        startActivity(intent);
        // The mode screen is started first, then this one finishes with RESULT_OK, so the caller
        // sees success while the mode screen is on top.
        finishWithResult();
    }
}
