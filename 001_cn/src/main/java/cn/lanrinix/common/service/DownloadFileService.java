/*
 * Downloads a queue of batches one at a time in the background and reports each outcome to the
 * server. The queue comes from the JSON list passed to start, or from a server fetch when that
 * list is empty. startNextDownload hands the batch at index to the Downloader, and the
 * Downloader's callbacks on this listener drive the rest. A finished download, or the error code
 * QMK00108, is reported through downloadBatch with flag 1 or 0; a successful report removes the
 * batch and posts EventBus updates, while other download errors and failed reports skip the batch
 * by advancing index. The service stops itself once index passes the end of the list.
 */
package cn.lanrinix.common.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import app.api.ByjApi;

import app.share.Downloader;

import cn.lanrinix.common.eventbusmodel.DownloadCompleteEvent;
import cn.lanrinix.common.eventbusmodel.DownloadKaxinList;
import cn.lanrinix.common.eventbusmodel.DownloadProgressEvent;
import cn.lanrinix.common.listener.DownloadListener;
import cn.lanrinix.common.utils.FileDownloader;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.ThrottleUtils;
import cn.lanrinix.kx.mychannel.bean.DownloadBatchBean;

import app.http.HttpErrorSubscriber;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadFileService extends Service implements DownloadListener {
    /**
     * Pending batches; the entry at index is the one being downloaded or reported. Successful
     * reports remove entries, so index only moves forward when a batch is skipped.
     */
    private final List<DownloadBatchBean> batches = new ArrayList<>();
    private int index = 0;
    /**
     * True from the moment a download starts until its report finishes or fails; it keeps
     * startNextDownload from starting a second transfer when a new start command or fetch arrives
     * mid-download.
     */
    private boolean busy = false;
    private Downloader downloadHelper;
    /**
     * Set by onCreate and cleared at the end of each onStartCommand, so it is true only for the
     * first command after creation.
     */
    private boolean initialized = false;
    private ByjApi byjApi;
    private String currentCode;

    private void startNextDownload() {
        // With 3 batches and index 3 (for example after all three were skipped), the else branch
        // stops the service; while busy, a call does nothing and the current callback chain
        // continues later.
        if (batches.size() > index) {
            if (!busy) {
                busy = true;
                downloadHelper.download(batches.get(index).getOcByjslbm());
            }
        } else {
            this.stopSelf();
        }
    }

    // 启动后台服务
    public static void start(Context context, List<DownloadBatchBean> model) {
        Intent intent = new Intent(context, DownloadFileService.class);
        // A null list becomes an empty string, which onStartCommand treats as a request to fetch
        // the list from the server.
        if (model != null) {
            intent.putExtra("list", JsonUtils.toJson(model));
        } else {
            intent.putExtra("list", "");
        }
        context.startService(intent);
    }

    @Override
    public void onComplete() {
        // Reports the finished batch with flag 1; busy stays set until that report's callback
        // advances the queue.
        currentCode = batches.get(index).getOcByjslbm();
        downloadBatch(currentCode, "1");
        Log.e("TAG", "onSuccess: 下载成功-------");

    }

    @Override
    public void onError(String errCode, String errMsg) {
        Log.e("TAG", "onError.code =  " + errCode);
        // This error code is reported to the server like a completed download but with flag 0;
        // every other error skips the batch without reporting it.
        if ("QMK00108".equals(errCode)) {
            currentCode = batches.get(index).getOcByjslbm();
            downloadBatch(currentCode, "0");
        } else {
            index++;
            busy = false;
            startNextDownload();
        }
    }

    @Override
    public void onProgress(long length) {

        // Progress is posted when the throttle check passes, or when the formatted length equals
        // the batch's expected length string, so the final size is posted even when the throttle
        // check fails.
        if (ThrottleUtils.isIntervalElapsedA(200) || batches.get(index).getVcKtwjLen().equals(NumberUtils.formatFileSize(length))) {
            EventBus.getDefault().post(new DownloadProgressEvent(index, NumberUtils.formatFileSize(length)));
        }
    }

    @Override
    public void onCancel() {
        // Only clears busy, so a later start command or fetch can begin a download again.
        busy = false;
        Log.e("TAG", "onFailed: 下载取消--");


    }


    @Override
    public void onCreate() {
        super.onCreate();
        byjApi = new ByjApi();
        // The Downloader reports back through this service's DownloadListener methods.
        downloadHelper = new Downloader(this);
        downloadHelper.setDownloadListener(this);
        initialized = true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("TAG", "onDestroy: 下载服务关闭、、、");
        FileDownloader.INSTANCE.setCancelled(true);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        String str = intent.getStringExtra("list");
        // Because onCreate sets initialized, the first command after creation always goes to
        // fetchBatches, even with a list; later commands with a non-empty list append batches not
        // already queued (compared by equals) and try to start, and later commands with an empty
        // list refetch.
        if (!TextUtils.isEmpty(str) && !initialized) {
            List<DownloadBatchBean> others = JsonUtils.fromJsonList(str, DownloadBatchBean.class);
            for (DownloadBatchBean d : others) {
                if (!batches.contains(d)) {
                    batches.add(d);
                }
            }
            startNextDownload();
        } else {
            fetchBatches();
        }
        initialized = false;
        return super.onStartCommand(intent, flags, startId);
    }

    private void fetchBatches() {
        byjApi.getXzzKtxzxx(new HttpErrorSubscriber(){
            @Override
            public void onSuccess(String data) {
                List<DownloadBatchBean> others = JsonUtils.fromJsonList(data, DownloadBatchBean.class);
                // The fetched list replaces the whole queue.
                batches.clear();
                batches.addAll(others);
                startNextDownload();
            }

            // A failed fetch leaves the queue unchanged and starts nothing.
            @Override
            public void onError(String code, String msg) {
            }
        }, null);
    }

    // 启动后台服务，获取数据
    public static void startFetch(Context context) {
        start(context, null);
    }

    private void downloadBatch(String ocBmslbm, String flag) {
        byjApi.submitKtytXzwc(ocBmslbm, flag, new HttpErrorSubscriber(){

            @Override
            public void onError(String errMsg,String msg) {
                // A failed report skips the batch, which stays in the list behind index.
                index++;
                busy = false;
                startNextDownload();
            }

            @Override
            public void onSuccess(String data) {
                // Removing the entry shifts the next batch into the same index, so no increment is
                // needed: with batches A, B and index 0, removing A leaves B at index 0.
                batches.remove(index);
                EventBus.getDefault().post(new DownloadCompleteEvent(currentCode, data));
                EventBus.getDefault().post(new DownloadProgressEvent(index));
                EventBus.getDefault().post(new DownloadKaxinList(batches, false));
                busy = false;
                startNextDownload();
            }
        }, null);
    }

    @Override
    public void onTotalSize(long size) {
        DownloadListener.super.onTotalSize(size);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
