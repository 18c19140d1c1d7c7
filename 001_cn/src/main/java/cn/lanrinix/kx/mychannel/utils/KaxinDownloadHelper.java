/*
 * Runs a batch image download request for a list of codes and routes the reply into the download
 * service, a payment screen, or a reward prompt. A public download* entry point first asks for
 * photo storage permission. It then stores the codes, mode and callback, and submits them through
 * ByjQueryApi with this object as the response subscriber. onSuccess splits the reply into paid
 * and unpaid batches, warns about codes that came back with no batch, starts downloading the paid
 * ones, and either opens payment or continues with the first paid code. After payment the host
 * activity must forward its result to onActivityResult, which downloads the unpaid batches.
 */
package cn.lanrinix.kx.mychannel.utils;

import cn.lanrinix.kx.R;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.ByjQueryApi;

import org.greenrobot.eventbus.EventBus;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.DownloadStateChangeListEvent;
import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.service.DownloadFileService;
import cn.lanrinix.common.utils.PermissionHelper;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.mychannel.activity.ChannelKxRewardActivity;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;
import cn.lanrinix.kx.mychannel.bean.DownloadKaxinImageBean;
import cn.lanrinix.kx.zlty.model.Order;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.dialog.SimpleDialog;
import app.http.HttpErrorSubscriber;

public class KaxinDownloadHelper extends HttpErrorSubscriber {

    /**
     * The three batch and code lists are cleared and refilled on every onSuccess, so they hold
     * only the latest reply; onActivityResult reads them after the payment screen returns.
     */
    private List<DownloadBatchBean> unpaidBeans = new ArrayList<>();
    private List<DownloadBatchBean> paidBeans = new ArrayList<>();
    private List<String> missingCodes = new ArrayList<>();
    /**
     * Holds the caller's own list object, not a copy, so removing missing codes in
     * onActivityResult also changes the list the caller passed in.
     */
    private List<String> requestedCodes = new ArrayList<>();

    /**
     * True for the single-code entry, which keeps one fixed reward code; false for the map entry,
     * which looks up a reward code per code in orderCodes.
     */
    private boolean singleMode = false;

    private String rewardCode;// 奖励码
    private BaseFragmentActivity activity;// 接收下载任务的Activity
    private Map<String, String> orderCodes;
    private ByjQueryApi taskManager;
    private HttpErrorSubscriber callback;
    /**
     * Compared with "1" in continueDownload: that value shows the reward confirmation dialog, and
     * any other value only shows a toast.
     */
    private String channelMode;

    public KaxinDownloadHelper(BaseFragmentActivity activity, String mode) {
        this.activity = activity;
        taskManager = new ByjQueryApi();
        this.channelMode = mode;
    }

    /**
     * 单个下载入口
     */
    private void startCodeDownload(List<String> codes, String rewardCode, HttpErrorSubscriber callback) {
        activity.showLoadingDialog(true);
        this.rewardCode = rewardCode;
        this.callback = callback;
        requestedCodes = codes;
        singleMode = true;
        taskManager.submitKxytxzcl(codes, this, activity);
    }

    /**
     * 多个下载入口
     */
    private void startMapDownload(List<String> codes, Map<String, String> orderCodes, HttpErrorSubscriber callback) {
        activity.showLoadingDialog(true);
        this.orderCodes = orderCodes;
        this.callback = callback;
        requestedCodes = codes;
        singleMode = false;
        taskManager.submitKxytxzcl(codes, this, activity);
    }

    private void showConfirmDialog(final String code, final String rewardCode) {
        final SimpleDialog dialog = new SimpleDialog(activity, R.layout.dialog_kx_download_reward);
        LinearLayout llAllow = dialog.findViewById(R.id.ll_keyword_ok);
        TextView tvRefuse = dialog.findViewById(R.id.tv_keyword_cancel);
        llAllow.setOnClickListener(v -> onRewardConfirmed(code, rewardCode, dialog, v));
        tvRefuse.setOnClickListener(v -> dismissDialog(dialog, v));
    }

    private void onRewardConfirmed(String code, String rewardCode, SimpleDialog dialog, View v) {
        openRewardPage(code, rewardCode);
        dialog.dismiss();
    }

    private static void dismissDialog(SimpleDialog dialog, View v) {
        dialog.dismiss();
    }

    private void openRewardPage(String code, String rewardCode) {
        activity.startActivity(ChannelKxRewardActivity.newIntent(activity, rewardCode, code));
    }

    private void startPayment(Order serverReturn) {
        Intent intent = KaxinPayModeActivity.newIntentForOrder(activity, serverReturn);
        // Request code 666 must match the check in onActivityResult, and the host activity has to
        // pass its results there for the unpaid batches to be downloaded.
        activity.startActivityForResult(intent, 666);
    }

    /**
     * On RESULT_OK the unpaid batches start downloading, missing codes are dropped and the first
     * remaining requested code continues; for example, requested [a, b, c] with b missing leaves
     * [a, c] and continues with a. Any other result continues with the first paid code, if there
     * is one, because paid batches were already started in onSuccess.
     */
    public void onActivityResult(int requestCode, int resultCode) {
        if (requestCode == 666) {
            if (resultCode == Activity.RESULT_OK) {
                if (unpaidBeans != null && unpaidBeans.size() > 0) {
                    Log.e("TAG", "onDownloadOrderIntent: " + JsonUtils.toJson(unpaidBeans));
                    startDownloadService(unpaidBeans);
                    // 移除无效教材码，跳转科讯页面
                    if (missingCodes.size() > 0) {
                        requestedCodes.removeAll(missingCodes);
                    }
                    if (requestedCodes.size() > 0) {
                        continueDownload(requestedCodes.get(0));
                    }
                }
            } else {
                if (paidBeans != null && paidBeans.size() > 0) {
                    continueDownload(paidBeans.get(0).getOcByjslbm());
                }
            }
        }
    }

    private void startDownloadService(List<DownloadBatchBean> beans) {
        DownloadFileService.start(activity, beans);
        // Posts a list state event for the same beans so listening screens learn of the new
        // downloads.
        DownloadStateChangeListEvent event = new DownloadStateChangeListEvent(beans, "09");
        EventBus.getDefault().post(event);
    }

    @Override
    public void onSuccess(String response) {
        // Hides the loading dialog only after clearing, then rebuilds every list from this reply
        // alone.
        paidBeans.clear();
        unpaidBeans.clear();
        missingCodes.clear();
        activity.showLoadingDialog(false);
        DownloadKaxinImageBean result = JsonUtils.fromJson(response, DownloadKaxinImageBean.class);
        if (result.getKxzList() != null && result.getKxzList().size() > 0) {
            paidBeans.addAll(result.getKxzList());
        }
        if (result.getDfkList() != null && result.getDfkList().size() > 0) {
            unpaidBeans.addAll(result.getDfkList());
        }
        // 检测哪些教材码无效
        if (requestedCodes.size() - paidBeans.size() - unpaidBeans.size() > 0) {
            List<DownloadBatchBean> allSuccessBeans = new ArrayList<>();
            allSuccessBeans.addAll(paidBeans);
            allSuccessBeans.addAll(unpaidBeans);
            List<String> resultCodes = new ArrayList<>();
            // 得到所有教材码字段
            for (int i = 0; i < allSuccessBeans.size(); i++) {
                resultCodes.add(allSuccessBeans.get(i).getOcByjslbm());
            }
            // 遍历找出缺失的码
            for (int i = 0; i < requestedCodes.size(); i++) {
                // This keeps the requested codes that came back without an item.
                if (!resultCodes.contains(requestedCodes.get(i))) {
                    missingCodes.add(requestedCodes.get(i));
                }
            }
            if (missingCodes.size() > 0) {
                // Single mode shows a plain message; map mode puts the count of missing codes into
                // the text.
                if (singleMode) {
                   ToastUtils.showToast(activity.getString(R.string.channel_download_image_state_changed));
                } else {
                   ToastUtils.showToast(activity.getString(R.string.channel_download_image_state_changed_number, missingCodes.size()));
                }
            }
        }

        // 如果有已支付且有效的教材码列表，则加入下载服务
        if (paidBeans.size() > 0) {
            startDownloadService(paidBeans);
        }
        // An order in the reply takes priority: payment opens, and continuation waits for
        // onActivityResult. Without an order, the first paid code continues, or the callback gets
        // onSuccess with an empty string when nothing was paid.
        if (result.getOrder() != null) {
            startPayment(result.getOrder());
        } else {
            // 如果有已支付的教材，继续处理第一个
            if (paidBeans != null && paidBeans.size() > 0) {
                continueDownload(paidBeans.get(0).getOcByjslbm());
            } else {
                if (callback != null) {
                    callback.onSuccess("");
                }
            }
        }
    }

    /**
     * @param code 教材码
     */
    private void continueDownload(String code) {
        // In map mode each code looks up its own reward code.
        if (!singleMode) {//非单个下载，rewardCode为空
            if (orderCodes != null) {
                rewardCode = orderCodes.get(code);
            }
        }
        if ("1".equals(channelMode)) {
            showConfirmDialog(code, rewardCode);
        } else {
           ToastUtils.showToast(activity.getString(R.string.channel_download_image_add_list));
        }

        // Reached on every continue, so the caller hears success whether the reward dialog or the
        // toast was shown.
        if (callback != null) {
            callback.onSuccess("");
        }
    }

    @Override
    public void onError(String code, String message) {
        // The callback hears the error before the toast; "DDGL0004" gets a fixed localized
        // message, and every other code shows the server's message.
        activity.showLoadingDialog(false);
        if (callback != null) {
            callback.onError(code, message);
        }
        if ("DDGL0004".equals(code)) {
           ToastUtils.showToast(activity.getString(R.string.zlty_ts_wallet_balance_no_enough));
        } else {
           ToastUtils.showToast(message);
        }
    }

    /**
     * Same as downloadWithCallback with no callback, so results only appear as toasts, dialogs and
     * started downloads.
     */
    public void download(List<String> codes, final String rewardCode) {
        downloadWithCallback(codes, rewardCode, null);
    }
    /**
     * 检查权限后开始下载
     */
    public void downloadWithCallback(final List<String> codes, final String rewardCode, final HttpErrorSubscriber callback) {
        // 先检测图片读写权限
        PermissionHelper.INSTANCE.requestPhotoStorage(activity, new ToggleListener() {
            // On denial no request is sent, and the callback receives neither onSuccess nor
            // onError.
            @Override
            public void onDenied(boolean permanently) {
            }

            @Override
            public void onGranted() {
                startCodeDownload(codes, rewardCode, callback);
            }
        });
    }

    /**
     * Map variant: orderCodes supplies a reward code for each code, read later in
     * continueDownload.
     */
    public void downloadWithMapCallback(final List<String> codes, final Map<String, String> orderCodes, final HttpErrorSubscriber callback) {
        // 先检测图片读写权限
        PermissionHelper.INSTANCE.requestPhotoStorage(activity, new ToggleListener() {
            @Override
            public void onDenied(boolean permanently) {
            }

            @Override
            public void onGranted() {
                startMapDownload(codes, orderCodes, callback);
            }
        });
    }
}
