/*
 * Uploads locally queued images, one record at a time, from PaymentCardDao to the server through
 * BusinessApi. startUpload takes the latest record, checks its image file and asks for an upload
 * key. BusinessApi answers through the handler with message 15, which sends the image plus an
 * optional audio file, and later with message 16 carrying the upload result. A confirmed upload
 * deletes the record, posts success events and moves on; a missing file deletes the record with a
 * failure event; any other failure waits one minute and starts over from the latest record. The
 * service stops itself when no record remains.
 */
package cn.lanrinix.common.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.eventbusmodel.KaxinImageUploadSuccessEvent;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.Logger;
import cn.lanrinix.kx.mychannel.bean.KaxinImageUploadResultBean;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;

import app.api2.BusinessApi;

import app.channel.dao.PaymentCardDao;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;

import org.greenrobot.eventbus.EventBus;

public class UploadBigImageService extends Service {
    private BusinessApi uploader;
    /**
     * Set by startUpload for the record in progress and read when the handler receives the key and
     * the result.
     */
    private ByjSkxxRes currentRecord;
    private File imageFile;

    private String batchCode;
    private PaymentCardDao imageRepository;
    /**
     * True only between onCreate and the first onStartCommand, so repeated start commands do not
     * launch a second upload chain.
     */
    private boolean initialized = false;
    private ExecutorService executor;


    /**
     * Built without an explicit Looper, so it uses the looper of the thread that creates the
     * service, and the upload steps run there.
     */
    Handler handler =
        new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // 获取上传图片的key
                    case 15:
                        HttpModel test0 = (HttpModel) msg.obj;
                        // Flag 0 marks a successful key request; the key goes into the upload form
                        // alongside ocKxslbm set to the record's batch code.
                        if ("0".equals(test0.getFlag())) {
                            String accessKey = test0.getResult();
                            Logger.logDebug("获取上传图片key--" + accessKey);
                            HashMap<String, String> params = new HashMap<String, String>(16);
                            params.put("ocKxslbm", batchCode);
                            params.put("accessKey", accessKey);
                            HashMap images = new HashMap<>(16);
                            images.put("kt", imageFile);
                            // The audio file is attached under fdyy only if its path is set and
                            // the file exists; otherwise only the image is sent under kt.
                            if (!TextUtils.isEmpty(currentRecord.getVcYywjlj())) {
                                File music = new File(currentRecord.getVcYywjlj());
                                if (music.exists()) {
                                    images.put("fdyy", music);
                                }
                            }
                            uploader.uploadBigKxslImage(params, images);
                        } else {
                            scheduleRetry();
                            Logger.logDebug("获取key失败--" + batchCode);
                        }
                        break;
                    case 16:
                        HttpModel model = (HttpModel) msg.obj;
                        if ("0".equals(model.getFlag())) {
                            KaxinImageUploadResultBean bean
                                = JsonUtils.fromJson(model.getResult(), KaxinImageUploadResultBean.class);
                            // Both the request flag 0 and the Xgcgbz value 1 are needed to count
                            // as success; anything else waits and retries.
                            if ("1".equals(bean.getXgcgbz())) {
                                Logger.logDebug("上传成功--" + batchCode);
                                // 移除成功的记录
                                imageRepository.delete2(currentRecord);
                                // The record is updated in memory after it is deleted, so the
                                // posted event carries the returned src path.
                                currentRecord.setVcYxwjljSrc(bean.getVcYxwjljSrc());
                                // 发送上传成功的消息
                                EventBus.getDefault().post(new KaxinImageUploadSuccessEvent(currentRecord, true));
                                EventBus.getDefault().post(bean);
                                // 上传下一张图片
                                startUpload();
                            } else {
                                // 延时重试
                                scheduleRetry();
                            }
                        } else {
                            // 延时上传
                            scheduleRetry();
                            Logger.logDebug("上传失败--等待重新上传" + batchCode);
                        }
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

    // 开始上传服务
    private void startUpload() {
        // Failed records are not deleted, so they stay in the DAO for getLatest on a retry.
        currentRecord = imageRepository.getLatest();
        if (currentRecord == null) {
            // 所有记录都上传完成了
            this.stopSelf();
            return;
        }
        batchCode = currentRecord.getOcByjslbm();
        imageFile = resolveImageFile(currentRecord);
        // Either an empty path or a path with no file is treated as missing.
        if (imageFile == null || !imageFile.exists()) {
            Logger.logDebug("图片不存在:" + batchCode);
            // 图片文件不存在，不存在就删除了
            imageRepository.delete2(currentRecord);
            // 发送上传失败的消息
            EventBus.getDefault().post(new KaxinImageUploadSuccessEvent(currentRecord, false));
            // 上传下一张图片
            startUpload();
        } else {
            uploader.requestBigImageKey();
        }
    }

    // 实体bean持有本地文件路径，也就拿到了本地图片
    private File resolveImageFile(ByjSkxxRes currentRecord) {
        // Returns null when the record's path is empty; it also stores a non-null file in the
        // imageFile field, which startUpload assigns again from the return value.
        File file = null;
        if (!TextUtils.isEmpty(currentRecord.getVcYxwjlj())) {
            file = new File(currentRecord.getVcYxwjlj());
            imageFile = file;
        }
        return file;
    }

    // 一分钟后再重新上传图片
    private void scheduleRetry() {
        // The executor is created lazily on the first retry and reused afterwards.
        if (executor == null) {
            executor = ThreadPoolUtils.newSingleThreadExecutor();
        }
        // The executor thread only posts a delayed startUpload to the handler, so the upload
        // itself still runs on the handler's thread.
        executor.execute(this::delayUpload);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initialized = true;
        uploader = new BusinessApi(CustomApplication.getInstance().getApplicationContext(), handler);
        imageRepository = new PaymentCardDao(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping pending messages and the delayed startUpload keeps a retry from running after
        // the service is gone.
        handler.removeCallbacksAndMessages(null);
        if (executor != null) {
            executor.shutdownNow();
        }
        Logger.logDebug("上传图片完成,service关闭");
    }

    // 开始上传服务
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start command while uploads are already running is ignored; the running chain still
        // reads each next record from the DAO.
        if (initialized) {
            initialized = false;
            startUpload();
        }
        return super.onStartCommand(intent, flags, startId);
    }

    private void delayUpload() {
        // 1 * 60 * 1000 is 60000 ms, one minute, before restarting from the latest record.
        handler.postDelayed(this::startUpload, 1 * 60 * 1000);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
