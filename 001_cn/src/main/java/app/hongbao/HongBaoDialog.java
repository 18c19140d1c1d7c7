/*
 * Shows a red-envelope detail dialog and claims or buys the envelope through ActivityApi.useHb. A
 * weakly held singleton keeps the options set by setShowButton, setClickListener and
 * setResultListener. Each call to show builds a fresh SimpleDialog, resets the share count and
 * rebinds the view fields. The claim button, and the buy button for purchasable envelopes, either
 * pass the click to ClickListener or call receive. receive sends the current count and turns the
 * returned OrderBean type into button states, toasts, ResultListener codes or opening the order
 * page. dismiss and showReceived act on the most recently shown dialog.
 */
package app.hongbao;

import cn.lanrinix.kx.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.bean.OrderBean;
import cn.lanrinix.kx.qmk.activity.HongBaoActivity;
import cn.lanrinix.kx.zlty.model.HbxxRes;

import app.api2.ActivityApi;
import app.dialog.SimpleDialog;
import app.helper.AppStorage;
import app.helper.OrderNavigator;
import app.http.HttpErrorSubscriber;

import java.lang.ref.WeakReference;

public class HongBaoDialog {

    /**
     * Held weakly so the holder can be garbage-collected; getInstance then creates a new one with
     * default options.
     */
    private static WeakReference<HongBaoDialog> instance;

    private SimpleDialog dialog;

    /**
     * 领取按钮文本
     */
    private TextView receiveButton;

    /**
     * 控制领取按钮的显示隐藏(默认显示)
     */
    private boolean showButton = true;

    /**
     * 添加点击事件的接口
     */
    private ClickListener clickListener;

    /**
     * 监听领取后的结果（已领取，已领完）
     */
    private ResultListener resultListener;

    private ActivityApi orderApi = new ActivityApi();

    /**
     * Number of shares to buy; show resets it to 1, the stepper buttons change it, and receive
     * sends it to useHb.
     */
    private int count = 1;

    private HongBaoDialog() {

    }

    /**
     * Returns the live instance, or builds and stores a new one when none exists or the previous
     * one was collected, in which case options set earlier are gone.
     */
    public static HongBaoDialog getInstance() {
        if (instance == null || instance.get() == null) {
            instance = new WeakReference<>(new HongBaoDialog());
        }
        return instance.get();
    }

    // 点击增加
    private void onIncrease(HbxxRes result, TextView numberTextView, TextView decreaseButton, TextView priceTextView,
                        View view) {
        // Raises count only while it is below the envelope's maximum share count, e.g. with a
        // maximum of 3 taps go 1→2→3 and the next tap only toasts. Re-enabling the decrease button
        // lets the user step back down.
        int maxCount = result.getnYhgZdfs();
        if (maxCount > count) {
            count += 1;
            numberTextView.setText(String.valueOf(count));
            decreaseButton.setEnabled(true);
            setMoneyText(priceTextView, count, result.getVcYhgje());
        } else {
            ToastUtils.showToast("已达最大购买份数");
        }
    }

    // 点击减少
    private void onDecrease(TextView numberTextView, TextView decreaseButton, TextView priceTextView,
                           HbxxRes result, View view) {
        // Relies on the decrease button being disabled at a count of 1 or less to stop further
        // taps.
        count -= 1;
        numberTextView.setText(String.valueOf(count));
        if (count <= 1) {
            decreaseButton.setEnabled(false);
        }
        setMoneyText(priceTextView, count, result.getVcYhgje());
    }

    // 设置金额
    private void setMoneyText(TextView priceTextView, int count, String price) {
        // Only prices ending in 元 are recomputed: the suffix is stripped and the number is
        // multiplied by count, e.g. "12.5元" with count 3 gives 37.5, formatted by formatMoney and
        // suffixed with 元. Any other string leaves the text as it was.
        if (!TextUtils.isEmpty(price) && price.endsWith("元")) {
            String numberPrice = price.substring(0, price.length() - 1);
            priceTextView.setText(String.format("%s元", NumberUtils.formatMoney(NumberUtils.multiply2(NumberUtils.parseDouble(numberPrice), count))));
        }
    }

    // 点击领取按钮
    private void onReceiveClicked(HbxxRes result, BaseFragmentActivity activity, View view) {
        // A registered ClickListener replaces the built-in purchase and receives code 1; without
        // one, the envelope is claimed directly with the current count.
        if (clickListener != null) {
            clickListener.onClick(result, 1);
        } else {
            receive(activity, result);
        }
    }

    // 点击领取按钮
    private void onButtonClicked(HbxxRes result, final BaseFragmentActivity activity, View view) {
        // Same routing as the buy button: an external listener gets code 1, otherwise receive
        // runs.
        if (clickListener != null) {
            clickListener.onClick(result, 1);
        } else {
            receive(activity, result);
        }
    }

    // 显示已领取或已领完状态
    private void setDisabledText(TextView textView, String text) {
        // Tolerates a null view; disabling the button keeps it from starting another claim.
        if (textView != null) {
            textView.setText(text);
            textView.setEnabled(false);
        }
    }

    public void dismiss() {
        // Does nothing when no dialog has been shown or the dialog is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showReceived() {
        // Lets a caller that handled the click itself mark the button as claimed, but only while
        // the dialog is visible.
        if (dialog != null && dialog.isShowing()) {
            setDisabledText(receiveButton, "已领取");
        }
    }

    /**
     * 展示红包详情
     */
    public void show(final BaseFragmentActivity activity, final HbxxRes result) {
        // Resets the share count so the stepper value from an earlier dialog is not reused.
        count = 1;
        // Creates a new dialog on every call and replaces dialog and receiveButton, so later
        // dismiss, showReceived and receive results target this one.
        dialog = new SimpleDialog(activity, R.layout.activity_qmk_hongbao_no_style, true);
        ImageView ordinaryCloseView = dialog.findViewById(R.id.hongbao_close_btn);
        TextView ordinaryNameTextView = dialog.findViewById(R.id.ordinary_name);
        TextView ordinaryTitleTextView = dialog.findViewById(R.id.ordinary_title);
        receiveButton = dialog.findViewById(R.id.btn_hongbao);
        TextView ordinaryTypeTextView = dialog.findViewById(R.id.ordinary_type);
        TextView ordinaryCountTextView = dialog.findViewById(R.id.ordinary_count);
        TextView ordinaryScopeTextView = dialog.findViewById(R.id.ordinary_scope);
        TextView ordinaryProductTextView = dialog.findViewById(R.id.ordinary_product);
        TextView ordinaryProductLineTextView = dialog.findViewById(R.id.ordinary_product_line);
        TextView ordinaryOnlyTextView = dialog.findViewById(R.id.ordinary_only);
        TextView decreaseButton = dialog.findViewById(R.id.btn_minus);
        TextView addButton = dialog.findViewById(R.id.btn_add);
        TextView priceTextView = dialog.findViewById(R.id.tv_price);
        TextView buyButton = dialog.findViewById(R.id.btn_receive);
        LinearLayout countLayout = dialog.findViewById(R.id.ll_count);
        TextView numberTextView = dialog.findViewById(R.id.tv_count);
        // Purchasable envelopes (flag "1") that are not yet taken get the share stepper and buy
        // button instead of the claim button; showButton only decides whether the stepper row is
        // visible.
        if ("1".equals(result.getOcYhgbz()) && result.getOcZt() == HbxxRes.OCZT_NO_TAKE) {
            if (showButton) {
                countLayout.setVisibility(View.VISIBLE);
            } else {
                countLayout.setVisibility(View.GONE);
            }
            this.receiveButton.setVisibility(View.GONE);
            // With a maximum of one share, the stepper buttons are hidden but keep their layout
            // space.
            if (result.getnYhgZdfs() == 1) {
                addButton.setVisibility(View.INVISIBLE);
                decreaseButton.setVisibility(View.INVISIBLE);
            }
            // The initial price is the raw string for one share; setMoneyText recomputes it after
            // each step.
            priceTextView.setText(result.getVcYhgje());
            numberTextView.setText(String.valueOf(count));
            addButton.setOnClickListener((View view) -> onIncrease(result, numberTextView, decreaseButton, priceTextView, view));
            decreaseButton.setOnClickListener((View view) -> onDecrease(numberTextView, decreaseButton, priceTextView, result, view));
            buyButton.setOnClickListener((View view) -> onReceiveClicked(result, activity, view));
        } else {
            // Other envelopes show only the claim button, which keeps its space but is invisible
            // when showButton is false.
            countLayout.setVisibility(View.GONE);
            if (showButton) {
                this.receiveButton.setVisibility(View.VISIBLE);
            } else {
                this.receiveButton.setVisibility(View.INVISIBLE);
            }
        }
        ordinaryCountTextView.setText(result.getVcSycs());
        ordinaryNameTextView.setText(result.getVcMc());
        ordinaryTitleTextView.setText(result.getVcHbfbt());
        ordinaryTypeTextView.setText(result.getVcHblxmc());
        ordinaryScopeTextView.setText(result.getVcSydxmc());
        ordinaryProductTextView.setText(result.getVcCpqmc());
        ordinaryProductLineTextView.setText(result.getVcCpxlmc());
        ordinaryOnlyTextView.setText("1".equals(result.getOcDybz()) ? "是" : "否");
        // The status sets the claim button in both branches, even when it is hidden: taken or used
        // up disables it with the matching label, anything else enables it as 立即领取.
        if (result.getOcZt() == HbxxRes.OCZT_HAS_TAKE) {
            setDisabledText(this.receiveButton, "已领取");
        } else if (result.getOcZt() == HbxxRes.OCZT_HAS_USE) {
            setDisabledText(this.receiveButton, "已领完");
        } else {
            this.receiveButton.setText("立即领取");
            this.receiveButton.setEnabled(true);
        }
        ordinaryCloseView.setOnClickListener(this::onCloseClick);
        this.receiveButton.setOnClickListener((View view) -> onButtonClicked(result, activity, view));
        dialog.show();
    }

    // 领取红包
    public void receive(final BaseFragmentActivity activity, final HbxxRes result) {
        // Shows the loading indicator and posts the envelope codes with the current count; both
        // the success and error callbacks hide the indicator again.
        activity.showLoadingDialog(true);
        orderApi.useHb(result.getOcHbffpzbm(), result.getOcHbbm(), count, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String json) {
                activity.showLoadingDialog(false);
                final OrderBean bean = JsonUtils.fromJson(json, OrderBean.class);
                // Server type codes: 1 and 4 update the button and report 1 (claimed) or 2 (used
                // up) to ResultListener, 6 means an order was created, the other listed codes only
                // toast a string resource, and unknown types toast the server message.
                switch (bean.getType()) {
                    case "1": // 已领取
                        if (dialog != null && dialog.isShowing()) {
                            setDisabledText(receiveButton, "已领取");
                        }
                        if (resultListener != null) {
                            resultListener.onResult(result, 1);
                        }
                        break;
                    case "2":
                        ToastUtils.showToast(activity.getString(R.string.get_fail));
                        break;
                    case "3":
                        ToastUtils.showToast(activity.getString(R.string.over_load));
                        break;
                    case "4": // 已领完
                        ToastUtils.showToast(activity.getString(R.string.not_receive));
                        if (dialog != null && dialog.isShowing()) {
                            setDisabledText(receiveButton, "已领完");
                        }
                        if (resultListener != null) {
                            resultListener.onResult(result, 2);
                        }
                        break;
                    case "5":
                        ToastUtils.showToast(activity.getString(R.string.hb_error));
                        break;
                    case "6":
                        // Type 6 refreshes user info when opened from HongBaoActivity, stores the
                        // order code, opens the order page with request code 101, then closes the
                        // dialog.
                        if (activity instanceof HongBaoActivity) {
                            ((HongBaoActivity) activity).refreshUserInfo(false);
                        }
                        AppStorage.saveHongbaoOrder(bean.getOrder().getOcOrderbm());
                        OrderNavigator.openOrderInfo(activity, bean.getOrder(), "订单信息",
                                101, 1);
                        dismiss();
                        break;
                    case "7":
                        ToastUtils.showToast(activity.getString(R.string.update_error));
                        break;
                    case "8":
                        ToastUtils.showToast(activity.getString(R.string.timeout));
                        break;
                    default:
                        ToastUtils.showToast(bean.getMsg());
                        break;
                }
            }

            @Override
            public void onError(String errorCode, String error) {
                // A failure only clears the loading state; the dialog and its buttons stay as they
                // were.
                activity.showLoadingDialog(false);
            }
        }, activity);
    }

    /**
     * 点击关闭按钮
     */
    private void onCloseClick(View view) {
        // Closes whichever dialog the field holds, which is the one from the latest show.
        dialog.dismiss();
    }

    /**
     * 控制领取按钮的显示隐藏
     */
    public HongBaoDialog setShowButton(boolean showButton) {
        // Options live on the singleton and apply to every later show until changed; each setter
        // returns this so calls can be chained.
        this.showButton = showButton;
        return this;
    }

    /**
     * 设置点击事件的接口
     */
    public HongBaoDialog setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * 设置监听领取后的结果（已领取，已领完）
     */
    public HongBaoDialog setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
        return this;
    }

    /**
     * 添加点击事件的接口
     */
    public interface ClickListener {
        /**
         * clickCode is 1 from both the claim button and the buy button.
         */
        void onClick(HbxxRes result, int clickCode);
    }

    /**
     * 监听领取后的结果（已领取，已领完）
     */
    public interface ResultListener {
        /**
         * code is 1 after a successful claim and 2 when the envelope is used up.
         */
        void onResult(HbxxRes result, int code);
    }
}
