/*
 * Sends kaxin records to the server for one recipient, several recipients or a batch, and routes
 * each outcome back to the hosting activity. Several entry points first ask calcKxslFkje for a
 * price, and the PriceCallback then either opens SendKaxinConfirmOrderActivity when the price flag
 * is "1" or uploads straight away. Single sends through addKxsl and addKxslSp report to this
 * object's own onSuccess and onError, which read the shared fields pendingBean, firstSend,
 * hasCallback and callback, so the entry point must set those before the request goes out. Batch,
 * multi-recipient and update calls use their own subscribers. In every success path, order type
 * "01" opens payment and "02" finishes without it, and batch results are saved through
 * PaymentCardDao before an upload service is started.
 */
package cn.lanrinix.kx.mychannel.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.os.Handler;
import android.text.TextUtils;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.KaxinUpdateEvent;
import cn.lanrinix.common.eventbusmodel.MoveKaxinLocationBean;
import cn.lanrinix.common.eventbusmodel.SendKaxinSuccessEvent;
import cn.lanrinix.common.luban.CompressBatchListener;
import cn.lanrinix.common.service.UploadBigImageService;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ToastUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelAutoSendKaxinActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.bean.KaxinSendListBean;
import cn.lanrinix.kx.mychannel.bean.KaxinSendSingleBean;
import cn.lanrinix.kx.mychannel.bean.KaxinSendToMultiplePeopleBean;
import cn.lanrinix.kx.mychannel.bean.KxChangedRes;
import cn.lanrinix.kx.order.activity.SendKaxinConfirmOrderActivity;
import cn.lanrinix.kx.order.bean.KaxinSendPriceBean;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import cn.lanrinix.kx.qmk.model.OrderInfo;
import cn.lanrinix.kx.zlty.model.Order;

import app.api.ByjApi;
import org.greenrobot.eventbus.EventBus;
import app.channel.dao.PaymentCardDao;
import app.event.KeyValuePair;
import app.helper.AppStorage;
import app.helper.OrderNavigator;
import app.http.HttpErrorSubscriber;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Extends HttpErrorSubscriber so that the instance itself can be passed as the subscriber for
 * single and video sends; its overrides of onSuccess and onError handle those replies.
 */
public class KaxinSender extends HttpErrorSubscriber {

    /**
     * Created lazily in sendKaxinListDirect. handleUploadResult depends on it, and that method is
     * reached only through that batch path.
     */
    private PaymentCardDao localSaver;

    /**
     * The bean of the latest single, video or multi-recipient send. finishWithResult compares its
     * getOcByjslbm with the record the server returns.
     */
    private KaxinSendSingleBean pendingBean;

    private ByjApi httpClient;
    private BaseFragmentActivity activity;
    /**
     * Defaults to true. Only when it is false does finishWithResult compare ids and possibly post
     * close_active_topic. It is also passed on to the single confirm page.
     */
    private boolean firstSend = true;
    /**
     * Set together with hasCallback by the two *WithCallback methods. Nothing here resets either
     * field, so they stay in effect for later sends on the same instance.
     */
    private HttpErrorSubscriber callback;

    private boolean hasCallback = false;

    /**
     * Each sender owns its own ByjApi client and keeps a strong reference to the activity, which
     * it uses for dialogs, results and finishing.
     */
    public KaxinSender(BaseFragmentActivity activity) {
        this.activity = activity;
        this.httpClient = new ByjApi();
    }

    /**
     * Flattens the bean's fields into form parameters and attaches the file under "videoFile". Any
     * voice file is not used on this path, and the reply goes to this object's onSuccess or
     * onError.
     */
    private void sendVideoKaxin(KaxinSendSingleBean b, File videoFile){
        pendingBean = b;
        Map<String, String> params = JsonUtils.toFieldMap(b);
        Map<String, File> files = new HashMap<>(16);
        files.put("videoFile", videoFile);
        activity.showLoadingDialog(true);
        httpClient.addKxslSp(params, files, this, activity);
    }

    /**
     * Hands the created record back to the caller as JSON in the "skxx" extra with RESULT_OK, then
     * closes the page unless finishSendPage keeps it open.
     */
    private void finishWithResult(ByjSkxxRes skxx) {
        if (!firstSend) {
            // After a resend (firstSend false), if the server returns a record id that differs
            // from the pending one, the old id is posted so listeners can close that topic.
            if (!skxx.getOcByjslbm().equals(pendingBean.getOcByjslbm())) {
                EventBus.getDefault().post(new KeyValuePair("close_active_topic", pendingBean.getOcByjslbm()));
            }
        }

        Intent dataBack = new Intent();
        dataBack.putExtra("skxx", JsonUtils.toJson(skxx));
        activity.setResult(Activity.RESULT_OK, dataBack);
        finishSendPage();
    }

    /**
     * Opens payment with the order code and the amount formatted by NumberUtils, then sets
     * RESULT_OK with no data before closing the page.
     */
    private void payOrder(OrderInfo orderInfo) {
        Order order = orderInfo.getOrder();
        OrderNavigator.openKaxinPay(activity, order.getOcOrderbm(),
                NumberUtils.formatMoneyString(order.getnSfje()), 6);
        activity.setResult(Activity.RESULT_OK);
        finishSendPage();
    }

    private void startConfirmOrder(KaxinSendPriceBean price, List<KaxinSendListBean> beans,
                                   List<String> imgFiles, HashMap<String, String> voiceFiles) {
        Intent intent = SendKaxinConfirmOrderActivity.IntentFactory.createBatchIntent(activity, price, beans, imgFiles, voiceFiles);
        // Both confirm paths use request code 606, so the hosting activity receives either result
        // under the same code.
        activity.startActivityForResult(intent, 606);
    }

    private void startConfirmOrderSingle(KaxinSendPriceBean b, KaxinSendSingleBean bean, File imgFile, String voiceFile) {
        Intent intent = SendKaxinConfirmOrderActivity.IntentFactory.createSingleIntent(activity, b, bean, imgFile,
                voiceFile, firstSend, hasCallback);
        activity.startActivityForResult(intent, 606);
    }

    /**
     * ChannelAutoSendKaxinActivity and ChannelKxlistActivity stay open after any outcome that
     * calls this. Every other host activity is finished.
     */
    private void finishSendPage() {
        if (activity instanceof ChannelAutoSendKaxinActivity || activity instanceof ChannelKxlistActivity) {
            // 不销毁
        } else {
            activity.finish();
        }
    }

    private void dispatchListSend(List beans, List imgFiles, HashMap files, boolean isFyxs,
                                  KaxinSendPriceBean price) {
        // A paid batch (price flag "1") goes through the batch confirm page first. Otherwise the
        // list is uploaded at once.
        if (isFyxs) {
            startConfirmOrder(price, beans, imgFiles, files);
        } else {
            sendKaxinListDirect(beans, imgFiles, files);
        }
    }

    private void dispatchSingleKaxin(KaxinSendSingleBean bean, File imgFile, String voiceFile,
                                     boolean isFyxs, KaxinSendPriceBean price) {
        // Type "02" skips the confirm page even when the price flag is set. For example, isFyxs
        // true with type "02" still sends directly through sendKaxinSingle.
        if (!isFyxs || "02".equals(bean.getType())) {
            sendKaxinSingle(bean, imgFile, voiceFile);
        } else {
            startConfirmOrderSingle(price, bean, imgFile, voiceFile);
        }
    }

    private void dispatchSingleKaxinPrice(KaxinSendSingleBean b, File imgFile, String voiceFile,
                                          boolean isFyxs, KaxinSendPriceBean price) {
        // Unlike dispatchSingleKaxin, this method ignores the bean type, and its unpaid path goes
        // to sendToMultiplePeople instead of sendKaxinSingle.
        if (isFyxs) {
            startConfirmOrderSingle(price, b, imgFile, voiceFile);
        } else {
            sendToMultiplePeople(b, imgFile, voiceFile);
        }
    }

    private void startUploadService() {
        Intent intent = new Intent(activity, UploadBigImageService.class);
        activity.startService(intent);
    }

    /**
     * Pairs the i-th server record with the i-th entry of imageMarkList, the path actually kept
     * (compressed or original). imageUrlList holds the original paths, which are the keys of
     * videoMap (the voice map passed in from the batch send).
     */
    private void handleUploadResult(OrderInfo orderInfo, List<String> imageMarkList,
                                    List<String> imageUrlList, HashMap<String, String> videoMap) {
        // An empty record list ends here: nothing is saved, no upload service starts and the page
        // stays open.
        if (orderInfo.getByjSkxxList().size() == 0) return;
        String type = orderInfo.getType();
        List<ByjSkxxRes> skxxList = orderInfo.getByjSkxxList();
        for (int i = 0; i < skxxList.size(); i++) {
            ByjSkxxRes skxx = skxxList.get(i);
            skxx.setVcYxwjlj(imageMarkList.get(i));
            if(videoMap != null){
                skxx.setVcYywjlj(videoMap.get(imageUrlList.get(i)));
            }

            // 读取图片属性：宽、高
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Only the dimensions are read, so no pixel memory is allocated for the decoded image.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(imageMarkList.get(i), options);
            int orientation =
                    ImageUtils2.getExifOrientation(imageMarkList.get(i));

            // The stored size is "width_height" as displayed. For example, a 1080x1920 file with
            // EXIF rotate-90 is stored as "1920_1080".
            if(orientation == ExifInterface.ORIENTATION_ROTATE_90 ||
                    orientation == ExifInterface.ORIENTATION_ROTATE_270){
                skxx.setVcYxwjwh(options.outHeight + "_" + options.outWidth);
            }else{
                skxx.setVcYxwjwh(options.outWidth + "_" + options.outHeight);
            }

            //排序
            skxx.setDtLocalSaveDate(System.currentTimeMillis() + i);
        }

        //存储到数据库
        localSaver.saveAll(skxxList);

        //延迟开启上传服务
        scheduleUploadService();

        //调支付
        if (type.equals("02")) {
            EventBus.getDefault().post(new KeyValuePair("kx_list_refresh"));
            finishSendPage();
            return;
        }

        if (type.equals("01")) {
            payOrder(orderInfo);
            this.broadcastMoveLocation(skxxList.get(0));
        }
    }

    /**
     * Receives whether the price flag equals "1" together with the parsed price.
     */
    public interface PriceCallback { void onResult(boolean isFyxs, KaxinSendPriceBean price); }

    /**
     * Shows the loading dialog and hides it on both outcomes. On error the message is toasted and
     * the callback is never invoked, so the send simply stops.
     */
    private void fetchSendPrice(String qunBm, int count, PriceCallback cb) {
        this.activity.showLoadingDialog(true);
        this.httpClient.calcKxslFkje(qunBm, count, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                ToastUtils.showToast(msg);
                activity.showLoadingDialog(false);
            }

            @Override
            public void onSuccess(String result) {
                activity.showLoadingDialog(false);
                KaxinSendPriceBean price = JsonUtils.fromJson(result, KaxinSendPriceBean.class);
                if (cb != null) {
                    cb.onResult("1".equals(price.getOcFybz()), price);
                }
            }
        }, activity);
    }

    /**
     * The image goes in as "kt_big" unless getXyxgbz is "0". For type "04" the voice file is
     * attached only when getYyxgbs is "1". For other types it is attached whenever the voiceFile
     * string is non-empty.
     */
    private void uploadKaxinImages(KaxinSendSingleBean bean, File file, String voiceFile) {
        pendingBean = bean;
        Map<String, String> params = JsonUtils.toFieldMap(bean);

        //包含图片上传
        Map<String, File> files = new HashMap<>(16);
        if (!"0".equals(bean.getXyxgbz())) {
            files.put("kt_big", file);
        }
        if (bean.getType().equals("04")) {
            if ("1".equals(bean.getYyxgbs())) {
                files.put("fdyy", new File(voiceFile));
            }
        } else {
            if (!TextUtils.isEmpty(voiceFile)) {
                files.put("fdyy", new File(voiceFile));
            }
        }
        activity.showLoadingDialog(true);
        httpClient.addKxsl(params, files, this, activity);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    public void sendKaxinDirect(KaxinSendSingleBean bean, File file, String voiceFile, boolean firstSend) {
        // Records firstSend and then takes the price-check route, which may open the confirm page
        // instead of sending.
        this.firstSend = firstSend;
        sendKaxinWithPrice(bean, file, voiceFile);
    }

    /**
     * Sends without any price check. Video beans pass the file as the video, and all other beans
     * upload the image and voice through addKxsl.
     */
    public void sendKaxinSingle(KaxinSendSingleBean bean, File file, String voiceFile) {
        if(bean.isVideoKaxin()){
            sendVideoKaxin(bean, file);
        }else{
            uploadKaxinImages(bean, file, voiceFile);
        }
    }

    /**
     * 发送卡信
     */
    public void sendKaxinDirectFlagged(KaxinSendSingleBean bean, File file, String voiceFile, boolean firstSend) {
        // Same as sendKaxinDirect, but it skips the price request and uploads immediately.
        this.firstSend = firstSend;
        sendKaxinSingle(bean, file, voiceFile);
    }

    public void sendKaxinAfterPriceCheck(KaxinSendSingleBean bean, File file, String voiceFile) {
        // The price count is the number of recipients, or 1 when the list is null. For example,
        // three recipients request a price for 3, and an empty list requests one for 0.
        int count = bean.getSkrxxList() != null ? bean.getSkrxxList().size() : 1;
        fetchSendPrice(bean.getOcSsbkbm(), count, (isFyxs, price) ->
                dispatchSingleKaxinPrice(bean, file, voiceFile, isFyxs, price));
    }

    /**
     * Copies eight fields into a KaxinSendToMultiplePeopleBean and sends it as a single "kxsl"
     * JSON parameter instead of flattened fields. The image is attached whenever the file is
     * non-null, without checking getXyxgbz.
     */
    public void sendToMultiplePeople(KaxinSendSingleBean vo, File file, String voiceFile) {
        pendingBean = vo;

        KaxinSendToMultiplePeopleBean bean = new KaxinSendToMultiplePeopleBean();

        bean.setOcSsbkbm(vo.getOcSsbkbm());
        bean.setOcXnyhbm(vo.getOcXnyhbm());
        bean.setSkrxxList(vo.getSkrxxList());
        bean.setVcCjnr1(vo.getVcCjnr1());
        bean.setVcFkwt(vo.getVcFkwt());
        bean.setVcFkwtda(vo.getVcFkwtda());
        bean.setVcWznr(vo.getVcWznr());
        bean.setOcFzbm(vo.getOcFzbm());

        //实现多个文件参数：
        Map<String, String> params = new HashMap<>();

        //图片
        Map<String, File> files = new HashMap<>(16);
        if(file != null){
            files.put("kt_big", file);
        }

        //yuyin
        if(!TextUtils.isEmpty(voiceFile)) {
            files.put("fdyy", new File(voiceFile));
        }

        params.put("kxsl", JsonUtils.toJson(bean));

        this.httpClient.addKxslWithSkrs(params, files, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                // On failure the title's right button is re-enabled so the user can submit again.
                activity.showLoadingDialog(false);
                activity.getTitleHeadFragment().setRightEnabled(true);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                EventBus.getDefault().post(new SendKaxinSuccessEvent());
                activity.showLoadingDialog(false);
                EventBus.getDefault().post(new KeyValuePair("finish_sjr_activity"));

                OrderInfo orderInfo = JsonUtils.fromJson(result, OrderInfo.class);
                String type = orderInfo.getType();
                //调支付
                if (type.equals("02")) {
                    EventBus.getDefault().post(new KeyValuePair("add_fjxx"));
                    finishSendPage();
                    return;
                }
                if (orderInfo.getByjSkxxList().size() == 0) return;

                if (type.equals("01")) {
                    payOrder(orderInfo);
                    broadcastMoveLocation(orderInfo.getByjSkxxList().get(0));
                }
            }
        }, activity);
        activity.showLoadingDialog(true);
    }

    /**
     * Attaches the image unless getXyxgbz is "0", and the voice only when getYyxgbs is "1". This
     * method hides the loading dialog in both callbacks but never shows it.
     */
    public void updateKaxin(KaxinSendSingleBean vo, File imgFile, String voiceFile, HttpErrorSubscriber cb) {
        Map<String, String> params = JsonUtils.toFieldMap(vo);

        Map<String, File> files = new HashMap<>(16);
        if (!"0".equals(vo.getXyxgbz())) {
            files.put("kt_big", imgFile);
        }
        if ("1".equals(vo.getYyxgbs())) {
            files.put("fdyy", new File(voiceFile));
        }

        this.httpClient.updateKt(params, files, new HttpErrorSubscriber() {
            @Override
            public void onSuccess(String result) {
            //更新卡信
                KxChangedRes res = JsonUtils.fromJson(result, KxChangedRes.class);
                // The parsed result takes getVcCjnr1 from the request bean. The caller's cb still
                // receives the raw result string, and only the KaxinUpdateEvent carries the
                // adjusted object.
                res.setVcCjnr1(vo.getVcCjnr1());

                activity.showLoadingDialog(false);
                if (cb != null) cb.onSuccess(result);
                EventBus.getDefault().post(new KaxinUpdateEvent(vo.getOcByjslbm(), res));
            }

            @Override
            public void onError(String code, String msg) {
                activity.showLoadingDialog(false);
                if (cb != null) cb.onError(code, msg);
            }
        }, activity);
    }

    /**
     * 提交卡信图片
     */
    public void submitKaxinResult(KaxinSendSingleBean vo, File imgFile) {
        // Sends only the image part, following the same getXyxgbz rule as updateKaxin, and reports
        // errors as a toast instead of to a caller.
        Map<String, String> params = JsonUtils.toFieldMap(vo);

        Map<String, File> files = new HashMap<>(16);
        if (!"0".equals(vo.getXyxgbz())) {
            files.put("kt_big", imgFile);
        }

        //调用服务器
        this.httpClient.updateKt(params, files, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                activity.showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {
                activity.showLoadingDialog(false);

                ByjSkxxRes skxx = JsonUtils.fromJson(result, ByjSkxxRes.class);
                Intent idata = new Intent();
                // The returned record is attached as the "fyxx" extra, and a "byjsx" broadcast
                // follows so that other receivers can refresh before the page closes.
                idata.putExtra("fyxx", skxx);
                activity.setResult(Activity.RESULT_OK, idata);

                //发送广播
                Intent intent = new Intent("byjsx");
                activity.sendBroadcast(intent);

                finishSendPage();
            }
        }, activity);
    }

    @Override
    public void onError(String code, String errorInfo) {
        this.activity.showLoadingDialog(false);
        if ("QMK00083".equals(code)) {
            // 发送广播
            EventBus.getDefault().post(new KeyValuePair("change_pdcyxx"));
            ToastUtils.showToast(this.activity.getString(R.string.channel_kx_num_max));
            this.activity.setResult(Activity.RESULT_OK);
            finishSendPage();
        } else {
            ToastUtils.showToast(errorInfo);
            this.activity.getTitleHeadFragment().setRightEnabled(true);
        }
    }

    @Override
    public void onSuccess(String result) {
        this.activity.showLoadingDialog(false);

        // 发送广播
        EventBus.getDefault().post(new SendKaxinSuccessEvent());
        EventBus.getDefault().post(new KeyValuePair("finish_sjr_activity"));

        OrderInfo orderInfo = JsonUtils.fromJson(result, OrderInfo.class);
        String type = orderInfo.getType();
        if (type.equals("02")) {// 不用调支付
            if (hasCallback) {
                if(callback != null){
                    callback.onSuccess(result);
                }
            } else {
                ByjSkxxRes skxx = orderInfo.getByjSkxx();
                finishWithResult(skxx);
            }
            return;
        }
        if (type.equals("01")) {// 调支付
            payOrder(orderInfo);
            this.broadcastMoveLocation(orderInfo.getByjSkxx());
        }
    }

    // 发送卡信
    public void sendKaxinWithCallback(KaxinSendSingleBean bean, File file, String voiceFile,
                                      HttpErrorSubscriber callback) {
        // The flag is set before the price request, so a confirm page opened later receives
        // hasCallback as true.
        this.callback = callback;
        this.hasCallback = true;
        sendKaxinWithPrice(bean, file, voiceFile);
    }

    // 发送卡信单
    public void sendSingleWithCallback(KaxinSendSingleBean bean, File file, String voiceFile,
                                       HttpErrorSubscriber callback) {
        // Same callback setup as sendKaxinWithCallback, but without the price step.
        this.callback = callback;
        this.hasCallback = true;
        sendKaxinSingle(bean, file, voiceFile);
    }

    // 发送卡信列表
    public void sendKaxinList(List<KaxinSendListBean> beans, List<String> imgFiles,
                              HashMap<String, String> voiceFiles) {
        // A null or empty list returns quietly, with no request and no dialog.
        if (beans == null || beans.size() == 0) return;

        // The price is requested for the whole batch, using the first bean's getOcSsbkbm and the
        // list size as the count.
        fetchSendPrice(beans.get(0).getOcSsbkbm(), beans.size(), (isFyxs, price) ->
                dispatchListSend(beans, imgFiles, voiceFiles, isFyxs, price));
    }

    /**
     * Serialises the whole list as one "kxslList" parameter with no files attached. The image and
     * voice paths are only written into the records saved locally afterwards.
     */
    public void sendKaxinListDirect(List<KaxinSendListBean> beans, List<String> imgFiles,
                                    HashMap<String, String> voiceFiles) {
        if(localSaver == null){
            localSaver = new PaymentCardDao(this.activity);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("kxslList", JsonUtils.toJson(beans));

        this.httpClient.addKxslList(params, new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
                activity.showLoadingDialog(false);
                ToastUtils.showToast(msg);
            }

            @Override
            public void onSuccess(String result) {

                //发送成功事件
                EventBus.getDefault().post(new SendKaxinSuccessEvent());

                EventBus.getDefault().post(new KeyValuePair("finish_sjr_activity"));

                OrderInfo orderInfo = JsonUtils.fromJson(result, OrderInfo.class);

                // When the current product's getOcTpyslx is "02", the images are compressed before
                // the records are stored. Otherwise the original paths serve both as the stored
                // paths and as the voice-map keys.
                if("02".equals(AppStorage.getCurrentProduct(activity).getOcTpyslx())) {
                    compressAndHandle(orderInfo, imgFiles, voiceFiles);
                }else {
                    handleUploadResult(orderInfo, imgFiles, imgFiles, voiceFiles);
                }

                activity.showLoadingDialog(false);
            }
        }, activity);
        activity.showLoadingDialog(true);
    }

    public void sendKaxinWithPrice(KaxinSendSingleBean bean, File file, String voiceFile) {
        // Uses the same recipient-count rule as sendKaxinAfterPriceCheck but routes through
        // dispatchSingleKaxin, so type "02" skips the confirm page.
        int count = bean.getSkrxxList() != null ? bean.getSkrxxList().size() : 1;
        fetchSendPrice(bean.getOcSsbkbm(), count, (isFyxs, price) ->
                dispatchSingleKaxin(bean, file, voiceFile, isFyxs, price));
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * 延迟启动上传服务
     */
    private void scheduleUploadService() {
        // The 1500 ms delay runs on a Handler bound to the calling thread's looper, so the service
        // starts after the records have been saved.
        new Handler().postDelayed(() -> startUploadService(), 1500);
    }

    /**
     * 压缩图片后处理上传结果
     */
    private void compressAndHandle(OrderInfo orderInfo, List<String> imgList, HashMap<String, String> voiceFiles) {
        // On success, the compressed paths become the stored paths while the original list is
        // still passed as the keys for the voice map, so voice lookups keep matching.
        ImageUtils2.compressList(imgList, 9999f, new CompressBatchListener() {
            // Per-listener flag that guards the fallback below.
            private boolean failed;

            @Override public void onStart() { }

            @Override public void onSuccess(List<String> results) {
                KaxinSender.this.handleUploadResult(orderInfo, results, imgList, voiceFiles);
            }

            @Override public void onError(Throwable e) {
                // On failure the error is logged and the original images are used instead, once,
                // though each image that fails reports its own error.
                Logger.logHttps("图片压缩失败 error = ");
                e.printStackTrace();
                if (failed) return;
                failed = true;
                KaxinSender.this.handleUploadResult(orderInfo, imgList, imgList, voiceFiles);
            }
        });
    }

    /**
     * 推送位移
     * @param byjSkxx ByjSkxxRes
     */
    private void broadcastMoveLocation(ByjSkxxRes byjSkxx) {
        // Posts the record so that listeners can move to its position.
        EventBus.getDefault().post(new MoveKaxinLocationBean(byjSkxx));
    }

}
