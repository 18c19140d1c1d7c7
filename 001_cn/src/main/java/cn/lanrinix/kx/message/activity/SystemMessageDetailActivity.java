/*
 * Shows one system message passed in as JSON and lets the user act on it according to its handling
 * type: accept/refuse buttons, or the llHongbao panel whose labels come from a server query. Setup
 * parses the bean, fills the text views, picks which panel to show and starts the matching load.
 * Each successful load stores its parsed reply in productDetail or juHuiXuanDetail, which
 * handleHongbaoClick then uses, loading again if the field is still null. Agree and refuse go
 * through DmDataManager, and their replies are read in handleHandlerMessage. EventBus subscribers
 * reload the status or close the screen.
 */
package cn.lanrinix.kx.message.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.JuHuiXuanStatusChanged;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.common.widget.alpha.AlphaTextView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.bean.SystemMessageBean;
import cn.lanrinix.kx.mychannel.bean.EventSaleZnxHongbaoStatusChange;
import cn.lanrinix.kx.mychannel.bean.JuHuiXuanBean;
import cn.lanrinix.kx.mychannel.bean.SaleChanPinDetailZhuanBean;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.sale.activity.HongBaoChanPinDetailZhuanActivity;
import cn.lanrinix.kx.sale.utils.ShareEventRouter;

import app.api2.ActivityApi;
import api.DmDataManager;
import app.api3.ProductTransferApi;
import app.event.LabelPair;
import app.http.HttpErrorSubscriber;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

//消息详情
public class SystemMessageDetailActivity extends BaseFragmentActivity {


    /**
     * These fields are filled by SystemMessageDetailActivity_ViewBinding when onInitLayout calls
     * ButterKnife.bind, and are set back to null when onDestroy unbinds.
     */
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_handle_yes)
    TextView tvHandleYes;
    @BindView(R.id.tv_handle_no)
    TextView tvHandleNo;
    @BindView(R.id.ll_handle)
    LinearLayout llHandle;
    @BindView(R.id.iv_handle_status)
    ImageView ivHandleStatus;
    @BindView(R.id.tv_send_name)
    TextView tvSendName;
    @BindView(R.id.tv_hongbao_detail)
    AlphaTextView tvHongbaoDetail;
    @BindView(R.id.tv_hongbao_take)
    AlphaTextView tvHongbaoTake;
    @BindView(R.id.ll_hongbao)
    LinearLayout llHongbao;

    /**
     * Parsed from the messageBean extra during setup. Its OcZnxbm code is sent by agree, refuse
     * and loadHongbaoStatus and is matched by the LabelPair subscriber, while VcClsj keys
     * loadProductDetail.
     */
    private SystemMessageBean messageBean;
    private Unbinder unbinder;
    private DmDataManager messageApi;
    /**
     * Stays null until loadProductDetail succeeds; handleHongbaoClick opens the product page only
     * once it is set.
     */
    private SaleChanPinDetailZhuanBean productDetail;
    private ProductTransferApi productApi;
    /**
     * Stays null until loadHongbaoStatus succeeds and is replaced on each later success, so a
     * click routes with the most recently loaded state.
     */
    private JuHuiXuanBean juHuiXuanDetail;
    private ActivityApi hongbaoApi;
    private ShareEventRouter saleHelper;

    /**
     * Handed to DmDataManager at setup; the agree and refuse replies are read in
     * handleHandlerMessage.
     */
    private final Handler handler = new WeakHandler(this);

    /**
     * Built on first use and then reused for the rest of the activity's life.
     */
    private ShareEventRouter getSaleHelper() {
        if (saleHelper == null) {
            saleHelper = new ShareEventRouter(this);
        }
        return saleHelper;
    }

    /**
     * Nothing happens without a parsed bean. The loading dialog stays up until
     * handleHandlerMessage gets a what 5 or 6 message, because no callback is passed here.
     */
    private void agreeMessage() {
        if (messageBean != null) {
            showLoadingDialog(true);
            messageApi.agree(messageBean.getOcZnxbm());
        }
    }

    private void refuseMessage() {
        if (messageBean != null) {
            showLoadingDialog(true);
            messageApi.refuse(messageBean.getOcZnxbm());
        }
    }

    /**
     * Serialises the bean under the "messageBean" key, which is the same key setup reads back with
     * JsonUtils.fromJson.
     */
    public static Intent newIntent(Context context, SystemMessageBean bean) {
        Intent intent = new Intent(context, SystemMessageDetailActivity.class);
        intent.putExtra("messageBean", JsonUtils.toJson(bean));
        return intent;
    }

    /**
     * Queries the product by the message's VcClsj. On success it caches the reply in productDetail
     * and sets both panel labels from its OcZt status; on error it only shows the server message.
     */
    private void loadProductDetail() {
        showLoadingDialog(true);
        productApi.queryCpxxXszrxx(messageBean.getVcClsj(), new HttpErrorSubscriber<Object>() {
            @Override
            public void onError(String errorCode, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                productDetail = JsonUtils.fromJson(response, SaleChanPinDetailZhuanBean.class);
                tvHongbaoDetail.setText("查看产品详情");
                // For example, OcZt "2" with OcLx "2" hides the detail button and shows "已转售" in
                // red, disabled. OcLx "1" would give "已转赠" instead. An unknown OcZt leaves the
                // take label as it was.
                switch (productDetail.getOcZt()) {
                    case "1":
                        tvHongbaoDetail.setVisibility(View.VISIBLE);
                        if (String.valueOf(2).equals(productDetail.getOcLx())) {
                            tvHongbaoTake.setText("购买");
                        } else {
                            tvHongbaoTake.setText("领取");
                        }

                        break;
                    case "2":
                        tvHongbaoDetail.setVisibility(View.GONE);
                        if (Objects.equals(productDetail.getOcLx(), String.valueOf(2))) {
                            tvHongbaoTake.setText("已转售");
                        } else {
                            tvHongbaoTake.setText("已转赠");
                        }
                        tvHongbaoTake.setTextColor(ContextCompat.getColor(SystemMessageDetailActivity.this, R.color.color_f9514a));
                        tvHongbaoTake.setEnabled(false);
                        break;
                    case "4":
                        tvHongbaoDetail.setVisibility(View.VISIBLE);
                        if (Objects.equals(productDetail.getOcLx(), String.valueOf(2))) {
                            tvHongbaoTake.setText("已购买");
                        } else {
                            tvHongbaoTake.setText("已获赠");
                        }
                        tvHongbaoTake.setTextColor(ContextCompat.getColor(SystemMessageDetailActivity.this, R.color.black_212121));
                        tvHongbaoTake.setEnabled(true);
                        break;
                    case "5":
                        tvHongbaoDetail.setVisibility(View.GONE);
                        tvHongbaoTake.setText("已过期");
                        tvHongbaoTake.setTextColor(ContextCompat.getColor(SystemMessageDetailActivity.this, R.color.color_f9514a));
                        tvHongbaoTake.setEnabled(false);
                        break;
                    default:
                        break;
                }
            }
        }, this);
    }

    private void loadHongbaoStatus() {
        showLoadingDialog(true);
        hongbaoApi.queryShareHbDetails(messageBean.getOcZnxbm(), new HttpErrorSubscriber() {
            @Override
            public void onError(String errorCode, String msg) {
                showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String response) {
                showLoadingDialog(false);
                juHuiXuanDetail = JsonUtils.fromJson(response, JuHuiXuanBean.class);
                // A reply without a type still replaces juHuiXuanDetail but leaves both labels as
                // they were.
                if (juHuiXuanDetail.getType()==null){
                    return;
                }
                // Source "05" is checked before the type switch, so it sets the same labels
                // whatever the type is.
                if ("05".equals(juHuiXuanDetail.getOcFxhbly())) {
                    tvHongbaoTake.setText("");
                    tvHongbaoDetail.setText("查看产品详情");
                    return;
                }
                // For example, type "1" with source "06" sets "领取商品" and "待领取". Type "1" with a
                // source outside the listed codes falls to "未参与" and "活动详情".
                switch (juHuiXuanDetail.getType()) {
                    case "1":
                        if ("01".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoDetail.setText("领取");
                            tvHongbaoTake.setText("");
                        } else if ("06".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoDetail.setText("领取商品");
                            tvHongbaoTake.setText("待领取");
                        } else if ("07".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else if ("08".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else if ("09".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else if ("10".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else if ("11".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else if ("12".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else if ("13".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else if ("15".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoTake.setText("");
                            tvHongbaoDetail.setText("查看详情");
                        } else {
                            tvHongbaoTake.setText("未参与");
                            tvHongbaoDetail.setText("活动详情");
                        }
                        break;
                    case "2":
                    case "6":
                        if ("01".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoDetail.setText("已领取");
                            tvHongbaoTake.setText("");
                        } else {
                            tvHongbaoTake.setText("已参与");
                            tvHongbaoDetail.setText("活动详情");
                        }
                        break;
                    // Types "102", "9" and "12" change the labels only for their one matching
                    // source ("15" for "102", "06" for the other two). Any other source keeps the
                    // previous text.
                    case "102":
                        if ("15".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoDetail.setText("");
                            tvHongbaoTake.setText(juHuiXuanDetail.getMsg());
                        }
                        break;
                    case "4":
                        tvHongbaoTake.setText("已抢完");
                        tvHongbaoDetail.setText("");
                        break;
                    case "9":
                    case "12":
                        if ("06".equals(juHuiXuanDetail.getOcFxhbly())) {
                            tvHongbaoDetail.setText("");
                            tvHongbaoTake.setText(juHuiXuanDetail.getMsg());
                        }
                        break;
                    case "3":
                        tvHongbaoTake.setText("已结束");
                        tvHongbaoDetail.setText("");
                        break;
                    case "5":
                        tvHongbaoTake.setText("未开始");
                        tvHongbaoDetail.setText("");
                        break;
                    default:
                        break;
                }

            }
        }, this);
    }


    /**
     * Clicks before the matching load has finished see a null juHuiXuanDetail for "1003" or a
     * null productDetail for "1004"; either triggers a fresh load and the user must click again.
     */
    private void handleHongbaoClick() {
        // Only types "1003" and "1004" do anything; a click on any other message type is ignored.
        if (messageBean.getOcLxbs().equals("1003")) {
            if (juHuiXuanDetail == null) {
                loadHongbaoStatus();
                return;
            }
            // Repackages the loaded detail, plus this message's code, into the shape
            // ShareEventRouter takes.
            ByjSkxxRes res = new ByjSkxxRes();
            res.setVcTxwjlj(juHuiXuanDetail.getVcYxwjlj());
            res.setVcFxrxm(juHuiXuanDetail.getVcYhmc());

            res.setVcHbbt(juHuiXuanDetail.getVcZbt());
            res.setVcWznr(juHuiXuanDetail.getVcMsxx());
            res.setOcZt(juHuiXuanDetail.getType());
            res.setOcByjslbm(messageBean.getOcZnxbm());
            getSaleHelper().routeEvent(juHuiXuanDetail, "", res);

        } else if (messageBean.getOcLxbs().equals("1004")) {
            // Passes the cached product JSON and page type 3, so the next page starts from the
            // data loaded here.
            if (productDetail != null) {
                Intent intent = new Intent(this, HongBaoChanPinDetailZhuanActivity.class);
                HongBaoChanPinDetailZhuanActivity.IntentArgs intentArgs = HongBaoChanPinDetailZhuanActivity.args;
                intentArgs.setOcXjhbbm(intent, messageBean.getOcZnxbm());
                intentArgs.setPageType(intent, 3);
                intentArgs.setZhuanData(intent, JsonUtils.toJson(productDetail));
                startActivity(intent);
            } else {
                loadProductDetail();
            }
        }
    }

    /**
     * Relies on the views already being bound. It expects the messageBean extra written by
     * newIntent, because the bean's getters are called straight after parsing.
     */
    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        messageApi = new DmDataManager(this, handler);
        productApi = new ProductTransferApi();
        hongbaoApi = new ActivityApi();
        messageBean = JsonUtils.fromJson(getIntent().getStringExtra("messageBean"), SystemMessageBean.class);

        tvSendName.setText(messageBean.getVcYhmc());
        tvContent.setText(messageBean.getVcXjnr());
        tvContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvTitle.setText(messageBean.getVcXjbt());
        // An empty handling type leaves both panels exactly as the layout defines them.
        if (!TextUtils.isEmpty(messageBean.getOcCllx())) {
            switch (messageBean.getOcCllx()) {
                case "2":
                    // Status "0" means the message is still awaiting a decision, so the buttons
                    // show. Any other value shows the status icon instead.
                    if (!messageBean.getOcClzt().equals("0")) {
                        ivHandleStatus.setVisibility(View.VISIBLE);
                        llHandle.setVisibility(View.GONE);
                    } else {
                        ivHandleStatus.setVisibility(View.GONE);
                        llHandle.setVisibility(View.VISIBLE);
                    }
                    break;
                // Only message types "1003" and "1004" open llHongbao and start a load; other
                // types under handling type "3" change nothing.
                case "3":
                    if (messageBean.getOcLxbs().equals("1003")) {
                        llHongbao.setVisibility(View.VISIBLE);
                        loadHongbaoStatus();
                    } else if (messageBean.getOcLxbs().equals("1004")) {
                        llHongbao.setVisibility(View.VISIBLE);
                        loadProductDetail();
                    }
                    break;
                default:
                    llHandle.setVisibility(View.GONE);
                    break;
            }
        }
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();

        tvHandleYes.setOnClickListener(view -> SystemMessageDetailActivity.this.onHandleYesClick(view));
        tvHandleNo.setOnClickListener(view -> SystemMessageDetailActivity.this.onHandleNoClick(view));
        // Only tvHongbaoDetail gets a click listener here, and tvHongbaoTake is used to display
        // status.
        tvHongbaoDetail.setOnClickListener(view -> SystemMessageDetailActivity.this.onHongbaoDetailClick(view));
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        setContentView(R.layout.activity_system_message_detail);
        unbinder = ButterKnife.bind(this);
        showOnlyBackTitle("信件详情");
    }

    @Override
    public void handleHandlerMessage(Message message) {
        super.handleHandlerMessage(message);
        // Both codes get the same treatment, so agree and refuse share one reply path.
        switch (message.what) {
            case 5:
            case 6:
                HttpModel httpModel = (HttpModel) message.obj;
                showLoadingDialog(false);
                // Flag "0" with result "1" marks the message handled. Flag "0" with any other
                // result toasts a generic failure, and any other flag toasts the server's own
                // message.
                if ("0".equals(httpModel.getFlag())) {
                    if (httpModel.getResult().equals("1")) {
                        ivHandleStatus.setVisibility(View.VISIBLE);
                        llHandle.setVisibility(View.GONE);
                        // Tells the caller that the message state changed once this screen closes.
                        setResult(RESULT_OK);
                    } else {
                        ToastUtils.showToast("处理失败");
                    }
                } else {
                    ToastUtils.showToast(httpModel.getMsg());
                }

                break;

            default:
                break;

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful return from request 222 loads the status again so the labels match the new
        // server state.
        if (resultCode == RESULT_OK && requestCode == 222) {
            loadHongbaoStatus();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields. A second unbind would throw from the binding.
        unbinder.unbind();
    }

    @Subscribe
    public void takeHongBaoStatusChange(LabelPair o) {
        // Reacts only to changes keyed by this message's own code; events for other messages are
        // ignored.
        if (o.getKey().equals(messageBean.getOcZnxbm())) {
            loadHongbaoStatus();
        }
    }

    private void onHandleYesClick(View view) {
        agreeMessage();
    }

    private void onHandleNoClick(View view) {
        refuseMessage();
    }

    private void onHongbaoDetailClick(View view) {
        handleHongbaoClick();
    }

    @Subscribe
    public void hongbaoStatusChange(EventSaleZnxHongbaoStatusChange data) {
        // Closes this screen on any such event, whichever message it concerns.
        finish();
    }

    @Subscribe
    public void takeHongBaoStatusChange1(JuHuiXuanStatusChanged o) {
        // Unlike the LabelPair subscriber, this one loads again for every event without checking a
        // key.
        loadHongbaoStatus();
    }
}
