/*
 * Sends a coupon into a chat: the user picks a coupon in MessageQuanChoiceActivity, the screen may
 * load default display info for it, and "发送" submits a distribution and then records the exchange
 * in the chat. chatBean and hongbaoType come from the intent extras, and quanBean stays null until
 * a coupon is returned, so updateSendButton keeps sending disabled until then. Sending is two
 * chained requests: submitCustomActivityDistribution returns a code that sendExchangeRecord needs.
 * On success, the created message is posted on EventBus and the activity finishes with RESULT_OK.
 */
package cn.lanrinix.kx.message.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import api2.ActivityApi;
import app.api4.ApiService;
import app.http.HttpErrorSubscriber;
import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.model.HeadSetting;
import cn.lanrinix.common.model.ITitleHead;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.MessageBeanEvent;
import cn.lanrinix.kx.message.bean.MessageChatBean;
import cn.lanrinix.kx.message.bean.MessageChatListBean;
import cn.lanrinix.kx.message.bean.QuanBean;
import cn.lanrinix.kx.qmk.view.XzbqAndHzzsEditText;
import cn.lanrinix.kx.sale.bean.SaleProvideDefaultBean;
import cn.lanrinix.kx.sale.bean.ShareBean;

import image.ImageLoader;
import org.greenrobot.eventbus.EventBus;

public class MessageSendQuanActivity extends BaseFragmentActivity implements ITitleHead, TextWatcher {
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.item_end_date)
    ComListItemView itemEndDate;
    @BindView(R.id.ll_choice_quan)
    LinearLayout llChoiceQuan;
    @BindView(R.id.ll_normal)
    LinearLayout llNormal;
    @BindView(R.id.ll_event_name)
    LinearLayout llEventName;
    @BindView(R.id.ll_icon)
    LinearLayout llIcon;
    @BindView(R.id.et_title)
    XzbqAndHzzsEditText etTitle;
    @BindView(R.id.et_desc)
    XzbqAndHzzsEditText etDesc;
    @BindView(R.id.et_event_name)
    XzbqAndHzzsEditText etEventName;
    @BindView(R.id.et_number)
    EditText etNumber;
    @BindView(R.id.tv_quan)
    TextView tvQuan;
    private Unbinder unbinder;
    /**
     * Kept as a field so the secondary title set in applyStatusBarIfEnabled is still present when
     * getHeadSetting fills in the rest.
     */
    private HeadSetting headSetting = new HeadSetting();
    /**
     * "1" skips loading the default info; "3" sends an empty config code; any other value uses the
     * coupon's own config code.
     */
    private String hongbaoType;
    /**
     * 聊天数据
     */
    private MessageChatListBean chatBean;

    /**
     * Filled from queryDistributionInfo and used to prefill the text fields and icon.
     */
    private SaleProvideDefaultBean defaultSale;

    /**
     * chatBean travels as a JSON string and is parsed back in applyStatusBarIfEnabled.
     */
    public static Intent createIntent(Context context, MessageChatListBean chatBean, String hongbaoType) {
        Intent intent = new Intent(context, MessageSendQuanActivity.class);
        intent.putExtra("chatBean", JsonUtils.toJson(chatBean));
        intent.putExtra("hongbaoType", hongbaoType);
        return intent;
    }

    private ActivityApi apiService;
    private ApiService requestHelper;

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_message_send_quan);
        unbinder = ButterKnife.bind(this);
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        requestHelper = new ApiService();
        apiService = new ActivityApi();
        String chatBeanStr = getIntent().getStringExtra("chatBean");
        hongbaoType = getIntent().getStringExtra("hongbaoType");
        chatBean = JsonUtils.fromJson(chatBeanStr, MessageChatListBean.class);
        // The secondary title is "→" followed by the chat's vcYhxm, and it is set before
        // showTitleHeadFragment runs.
        headSetting.setSecTitle("→" + chatBean.getVcYhxm());
        showTitleHeadFragment("发券", this);
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
        llChoiceQuan.setOnClickListener(new ActionClickListener(this::onChoiceQuanClick));
    }

    @Override
    public HeadSetting getHeadSetting() {
        headSetting.setLeftImageRes(R.drawable.img_00ee);
        headSetting.setStrRight("发送");
        // Disabled until a coupon has been chosen.
        headSetting.setRightEnabled(false);
        return headSetting;
    }

    @Override
    public void doLeftImageClick() {
        finish();
    }

    @Override
    public void doRightImageClick() {
        sendQuan();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches openQuanChoice. The result replaces quanBean, and the detail
        // block is hidden until the default info is loaded.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            String quanStr = data.getStringExtra("data");
            quanBean = JsonUtils.fromJson(quanStr, QuanBean.class);
            tvQuan.setText(quanBean.getVcSlmsxx());
            llNormal.setVisibility(View.INVISIBLE);
            loadDefaultInfo();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any text change re-evaluates the send button, which depends only on whether a coupon is
        // chosen.
        updateSendButton();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void onChoiceQuanClick(View v) {
        openQuanChoice();
    }

    /**
     * Null until the first coupon result arrives; the send button and every request depend on it.
     */
    private QuanBean quanBean;

    private void updateSendButton() {
        if (quanBean == null) {
            getTitleHeadFragment().setRightEnabled(false);
            return;
        }
        getTitleHeadFragment().setRightEnabled(true);
    }

    private void loadDefaultInfo() {
        // For type "1", sending is enabled at once and the detail block stays invisible.
        if (hongbaoType.equals("1")) {
            updateSendButton();
            return;
        }
        // On success, the returned defaults fill the title, description, activity name, expiry
        // date and icon, and the detail block is shown.
        apiService.queryDistributionInfo(quanBean.getOcSlbm(), getHongbaoConfigCode(), new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                defaultSale = JsonUtils.fromJson(response, SaleProvideDefaultBean.class);
                etTitle.setText(defaultSale.getVcZbt());
                etDesc.setText(defaultSale.getVcMsxx());
                etEventName.setText(defaultSale.getVcHdmc());
                itemEndDate.setRight(defaultSale.getDtGqsj());
                ImageLoader.loadImage(MessageSendQuanActivity.this, defaultSale.getVcTpwjlj(), ivIcon);
                TextUtils.isEmpty(chatBean.getOcPltjbm());
                llNormal.setVisibility(View.VISIBLE);
                updateSendButton();
            }
        }, MessageSendQuanActivity.this);
    }

    private void openQuanChoice() {
        // Passes the type, the current coupon and the chat's ocGwdm; the choice comes back with
        // request code 1.
        Intent intent = MessageQuanChoiceActivity.createIntent(this, hongbaoType, quanBean, chatBean.getOcGwdm());
        startActivityForResult(intent, 1);
    }

    /**
     * For example, type "3" gives "", while type "2" gives quanBean.getOcHbffpzbm().
     */
    private String getHongbaoConfigCode() {
        if (hongbaoType.equals("3")) {
            return "";
        } else {
            return quanBean.getOcHbffpzbm();
        }
    }

    private void sendQuan() {
        showLoadingDialog(true);
        // An empty ocPltjbm means a single recipient, giving "发送给单人" plus the user code; otherwise
        // the text is "批量发送给" plus the count, such as "批量发送给5人" for a count of 5.
        String exchangeMessage = TextUtils.isEmpty(chatBean.getOcPltjbm()) ? "发送给单人" + chatBean.getOcYhbm() : "批量发送给" + chatBean.getnXzrysl() + "人";
        apiService.submitCustomActivityDistribution(getHongbaoConfigCode(), quanBean.getOcSlbm(), "1", "05", exchangeMessage, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                ShareBean bean = JsonUtils.fromJson(response, ShareBean.class);
                // The ocFxhbbm code from this response is the input to the second request.
                sendRedPacket(bean.getOcFxhbbm());
            }
        }, MessageSendQuanActivity.this);
    }

    /**
     * Records the send using the distribution code, the coupon code and the chat's ocGwdm, ocYhbm
     * and ocPltjbm.
     */
    private void sendRedPacket(String hongbaoCode) {
        requestHelper.sendExchangeRecord(new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String errorMsg) {
                showLoadingDialog(false);
                ToastUtils.showToast(errorMsg);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                MessageChatBean messageChatBean = JsonUtils.fromJson(response, MessageChatBean.class);
                // Posts the created message so EventBus subscribers can receive it, then reports
                // RESULT_OK to the caller.
                EventBus.getDefault().post(new MessageBeanEvent(messageChatBean));
                setResult(Activity.RESULT_OK);
                finish();
            }
        }, hongbaoCode, quanBean.getOcSlbm(), chatBean.getOcGwdm(), chatBean.getOcYhbm(), chatBean.getOcPltjbm(), this);
    }
}
