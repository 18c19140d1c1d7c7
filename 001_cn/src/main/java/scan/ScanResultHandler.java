/*
 * Starts the QR capture screen and turns its scanned text into the matching server request and
 * follow-up screen or message. handleScanIntent routes by prefix: URLs under the base URL go to
 * requestScanResult, zroot text to requestZrootResult and qcxxjr text to requestQcxxjr, and
 * anything else is shown as a toast. Each request's success callback then picks a handler by path
 * or response type. That handler opens an Activity, shows a toast or shows a confirm dialog. The
 * base URL and absolute prefixes are fixed in the constructor, so routing needs an instance, while
 * the capture helpers are static.
 */
package scan;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;

import api.CardPointApi;
import app.event.KeyValuePair;
import app.http.HttpErrorSubscriber;
import app.titlehead.BaseTitleFragment;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.common.widget.ConfirmDialog;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.qrcode.activity.MipcaActivityCapture;
import cn.lanrinix.kx.qrcode.activity.PlayAudioScanActivity;
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity;
import cn.lanrinix.kx.qrcode.bean.ScanLoginWebKaxinBean;
import cn.lanrinix.kx.sale.bean.OrderScanQuJianGoodDetailBean;
import cn.lanrinix.kx.sale.bean.ShopOfflinePrintBuyBean;
import cn.lanrinix.kx.user.activity.LoginKxWebActivity;
import cn.lanrinix.kx.zljx.activity.ChaKanActivity;
import cn.lanrinix.kx.zljx.model.SmjhyRes;
import cn.lanrinix.kx.zlty.activity.MyOrderScanGoodConfirmActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenJoinApplyActivity;
import cn.lanrinix.kx.zlty.model.TypeMsgBean;

public class ScanResultHandler {
    private BaseFragmentActivity activity;
    private String baseUrl;
    /**
     * Used for all three scan requests, with the activity passed along on each call.
     */
    private CardPointApi scanService;

    /**
     * Only smjhy, smjq and fdzy are made absolute in the constructor, since they are matched with
     * startsWith. The other three stay relative because they are matched with contains.
     */
    private String smjhyPath = "jservices/rmqxx/smjhy";
    private String smjqPath = "jservices/yhpdxx/smjq";
    private String qrCodeConfirmPath = "jservices/user/qrCodeConfirm";
    private String fdzyPath = "jservices/qmkDbzzxx/fdzy";
    private String stjsddPath = "jservices/cpqshop/stjsdd";
    private String ddglSmlqPath = "jservices/ddgl/smlq";

    public ScanResultHandler(BaseFragmentActivity activity) {
        this.activity = activity;
        // A scanned URL must begin with this resource string to be requested; others are only
        // shown as text.
        baseUrl = activity.getResources().getString(R.string.url250);
        scanService = new CardPointApi();
        // Prefixing here means a scan of baseUrl + "jservices/yhpdxx/smjq?..." matches smjqPath
        // with startsWith.
        smjhyPath = baseUrl + smjhyPath;
        smjqPath = baseUrl + smjqPath;
        fdzyPath = baseUrl + fdzyPath;
    }


    private void showCodeMessage(String msg) {
        // Codes "0" to "4" each map to one reward message in a dialog; any other string shows
        // nothing.
        switch (msg) {
            case "0":
                showMessage(activity, activity.getString(R.string.common_ts_scan_get_reward_success));
                break;
            case "1":
                showMessage(activity, activity.getString(R.string.common_ts_scan_reward_out_time));
                break;
            case "2":
                showMessage(activity, activity.getString(R.string.common_ts_scan_reward_user_not_get));
                break;
            case "3":
                showMessage(activity, activity.getString(R.string.common_ts_scan_reward_not_enough));
                break;
            case "4":
                showMessage(activity, activity.getString(R.string.common_ts_scan_reward_has_get));
                break;
        }
    }


    private void showMessage(Context context, String message) {
        // The listener does nothing on either button, so the dialog only informs and the flow
        // stops there.
        ConfirmDialog dialog = new ConfirmDialog(context, false);
        dialog.setMessage(message);
        dialog.setListener(new ConfirmDialog.ConfirmDialogListener() {
            @Override
            public void cancel() {
            }

            @Override
            public void onConfirm() {
            }
        });
        dialog.show();
    }


    /**
     * 静态方法 用于开始扫码操作
     * 方便页面跳转到扫码界面
     * activity 从fragment传递封装到intent ==> activity onActivityResult
     * fragment 从fragment传递封装到intent ==> fragment onActivityResult
     * 使用方法：ScanResultHandler.startScan(this)；
     *
     * @param obj      传递对象
     * @param launcher 结果启动器，为空时使用 startActivityForResult
     */
    public static void startScanCapture(Object obj, ActivityResultLauncher<Intent> launcher) {
        // The two type checks are separate ifs. An object that is neither a BaseTitleFragment nor
        // an Activity starts nothing.
        if (obj instanceof BaseTitleFragment) {
            BaseTitleFragment fragment = (BaseTitleFragment) obj;
            Context context = fragment.getContext();
            Intent it = new Intent(context, MipcaActivityCapture.class);
            if (launcher != null) {
                launcher.launch(it);
            } else {
                // Without a launcher, the result comes back through onActivityResult with request
                // code 368.
                fragment.startActivityForResult(it, 368);
            }
        }

        if (obj instanceof Activity) {
            Activity act = (Activity) obj;
            Intent it = new Intent(act, MipcaActivityCapture.class);
            if (launcher != null) {
                launcher.launch(it);
            } else {
                act.startActivityForResult(it, 368);
            }
        }
    }


    /**
     * data must not be null. With no extras the result is "", and with extras but no result key,
     * getString gives null.
     */
    public static String getScanResult(Intent data) {
        String result = "";
        Bundle bundle = data.getExtras();
        if (bundle != null) {
            result = bundle.getString("result");
        }
        return result;
    }

    private void handleUpdateChannel(String json) {
        // 这里未做类型检查  这里应该做类型判定
        int status = NumberUtils.parseInt(json);

        // Statuses 0 to 4 each show one toast. Only 0 also posts update_mychannel on the default
        // EventBus so subscribers hear of the join; other values do nothing.
        switch (status) {
            case 0:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_syzpd_join_success));
                org.greenrobot.eventbus.EventBus.getDefault().post(new KeyValuePair("update_mychannel"));
                break;
            case 1:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_member_has_full_sm));
                break;
            case 2:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_ewm_overdue));
                break;
            case 3:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_member_has_joined));
                break;
            case 4:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_member_has_join_sh));
                break;
            default:
                break;
        }
    }

    private void handleSmjhyResult(String json) {
        SmjhyRes smjhyDetail = JsonUtils.fromJson(json, SmjhyRes.class);
        int ocZt = smjhyDetail.getOcZt();

        // Only state 0 opens ChaKanActivity, passing the converted Rmqxx as SM and from=3. State 3
        // puts the Rmqxx phone number into its message.
        switch (ocZt) {
            case 0:
                Intent it = new Intent(activity, ChaKanActivity.class);
                it.putExtra("SM", smjhyDetail.getRmqxx().toPeopleForNet());
                it.putExtra("from", 3);
                activity.startActivity(it);
                break;
            case 1:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_member_has_friend));
                break;
            case 2:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_ewm_overdue));
                break;
            case 3:
                ToastUtil.showToast(activity.getString(R.string.zljx_ts_has_add_phone, smjhyDetail.getRmqxx().getVcSjh()));
                break;
            case 4:
                ToastUtil.showToast(activity.getString(R.string.channel_ts_member_has_join_sh));
                break;
            default:
                break;
        }

    }

    private void handleCyleFenApply(String json, String docurl) {
        TypeMsgBean qcMsgBean = JsonUtils.fromJson(json, TypeMsgBean.class);

        // Comparing with "1".equals keeps a null type on the toast branch instead of throwing.
        if ("1".equals(qcMsgBean.getType())) {
            //跳转申请加入圈层界面
            Intent it = MyCyleFenJoinApplyActivity.Companion.createIntent(activity, docurl, qcMsgBean.getMsg());
            // The intent carries docurl, the original scanned qcxxjr text, together with the
            // server message.
            activity.startActivity(it);
        } else {
            ToastUtil.showToast(qcMsgBean.getMsg());
        }
    }

    private void handleLoginWeb(String json) {
        ScanLoginWebKaxinBean loginWebBean = JsonUtils.fromJson(json, ScanLoginWebKaxinBean.class);
        // A missing or empty uuid opens nothing and shows nothing.
        if (!TextUtils.isEmpty(loginWebBean.getUuid())) {
            Intent it = new Intent(activity, LoginKxWebActivity.class);
            it.putExtra("uuid", loginWebBean.getUuid());
            activity.startActivity(it);
        }
    }

    private void handleAudio(String json) {

        // The response body itself is the media address, text ending in mp3 as checked by
        // requestScanResult before calling here.
        String realUrl = json;
        if (TextUtils.isEmpty(realUrl)) {
            ToastUtil.showToast("无权限听语音");
            return;
        }

        Intent it = PlayAudioScanActivity.createIntent(activity, realUrl);
        activity.startActivity(it);
    }

    private void handleOfflinePrint(String json) {

        ShopOfflinePrintBuyBean bean = JsonUtils.fromJson(json, ShopOfflinePrintBuyBean.class);

        // On type "1", the raw json, not the parsed bean, is handed to the confirm screen with 14
        // and 1.
        if ("1".equals(bean.getType())) {
            OrderConfirmCommonActivity.Companion.start(activity, json, 14, 1);
        } else {
            ToastUtil.showToast(bean.getMessage());
        }

    }

    private void handleVideo(String json) {
        // The response body is the video address; it is passed with 1 to
        // PlayVideoActivity.createIntent.
        Intent it = PlayVideoActivity.createIntent(activity, json, 1);
        activity.startActivity(it);
    }

    public void handleScanIntent(Intent data) {
        Bundle bundle = data.getExtras();
        //扫码完成
        if (bundle != null) {
            // Order matters: http text is tested first, then zroot, then qcxxjr, so e.g.
            // "zroot123" goes to requestZrootResult.
            String result = bundle.getString("result");
            if (result != null && result.startsWith("http")) {
                // A URL from another host is shown as text instead of requested, so only addresses
                // under baseUrl reach the server.
                if (result.startsWith(baseUrl)) {
                    requestScanResult(result);
                } else {
                    ToastUtil.showToast(result);
                }
            } else if (result != null && result.startsWith("zroot")) {
                requestZrootResult(result);
            } else if (result != null && result.contains(ddglSmlqPath) && result.startsWith(baseUrl)) {
                requestScanResult(result);
            } else if (result != null && result.startsWith("qcxxjr")) {
                requestQcxxjr(result);
            } else {
                ToastUtil.showToast(result);
            }
            // Runs for every bundle, including when result is null.
            Log.e("TAG", "getScanIntent: " + result);
        }
    }


    private void requestScanResult(String url) {
        scanService.getFromUrl(url, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String json) {
                // Absolute prefixes are tested with startsWith before the relative paths tested
                // with contains. The first match wins, and a URL matching none gets no action.
                if (url.startsWith(smjqPath)) {
                    handleUpdateChannel(json);
                } else if (url.startsWith(smjhyPath)) {
                    handleSmjhyResult(json);
                } else if (url.contains(qrCodeConfirmPath)) {
                    handleLoginWeb(json);
                } else if (url.startsWith(fdzyPath)) {
                    //判断文件类型 mp3交给音频播放页面播放
                    //mp4交给视频播放页面播放
                    if (json.endsWith("mp3")) {
                        // Only mp3 and mp4 endings are handled; any other ending is ignored
                        // without a message.
                        handleAudio(json);
                    } else if (json.endsWith("mp4")) {
                        handleVideo(json);
                    }
                } else if (url.contains(ddglSmlqPath)) {
                    OrderScanQuJianGoodDetailBean bean = JsonUtils.fromJson(json, OrderScanQuJianGoodDetailBean.class);
                    // Type "1" opens the goods confirm screen with the raw json; otherwise the
                    // server message is toasted.
                    if ("1".equals(bean.getType())) {
                        //进入商品确认页面
                        Intent it = MyOrderScanGoodConfirmActivity.Companion.createIntent(activity, json);
                        activity.startActivity(it);
                    } else {
                        ToastUtil.showToast(bean.getMessage());
                    }
                } else if (url.contains(stjsddPath)) {
                    handleOfflinePrint(json);
                }
            }

            @Override
            public void onError(String code, String msg) {
                // Errors from every routed path share this toast of the server message.
                ToastUtil.showToast(msg);

            }
        }, activity);
    }

    /**
     * Passes no launcher, so the scan always starts with startActivityForResult and code 368.
     */
    public static void startScan(Object obj) {
        startScanCapture(obj, null);
    }

    private void requestZrootResult(String zMsg) {
        // The whole zroot text is sent as is, and the success message is read as a reward code for
        // showCodeMessage.
        scanService.sendSmsRequest(zMsg, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorno, String strmsg) {
                ToastUtil.showToast(strmsg);
            }

            @Override
            public void onSuccess(String message) {
                showCodeMessage(message);
            }
        }, activity);
    }

    private void requestQcxxjr(String qcMsg) {
        // qcMsg is both the query and, on success, the docurl handed to the apply screen.
        scanService.queryPointDetails(qcMsg, new HttpErrorSubscriber() {
            @Override
            public void onError(String errorno, String strmsg) {
                ToastUtil.showToast(strmsg);
            }

            @Override
            public void onSuccess(String message) {
                handleCyleFenApply(message, qcMsg);
            }
        }, activity);
    }

}
