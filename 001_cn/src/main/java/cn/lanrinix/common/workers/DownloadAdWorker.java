/*
 * Downloads splash-screen advert files into the local file cache in the background. The advert
 * list arrives as JSON in the input data. Each entry's type selects a GIF, video or image cache
 * file, and the file is fetched from baseUrl joined with the entry's path. After each successful
 * download the whole list is saved to AppStorage. An exception from one download is printed and
 * the loop moves on to the next entry. The worker returns success whatever the downloads did.
 */
package cn.lanrinix.common.workers;

import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.cache.file.FileCache;
import app.helper.AppStorage;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.FileDownloader;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.user.bean.AdvertRes;
import cn.lanrinix.kx.user.bean.ResultAdvertBean;

import java.io.File;
import java.util.List;

public class DownloadAdWorker extends Worker {
    public DownloadAdWorker(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        String listAdvert = getInputData().getString("listAdvert");
        String baseUrl = getInputData().getString("baseUrl");

        ResultAdvertBean advertBean = JsonUtils.fromJson(listAdvert, ResultAdvertBean.class);
        List<AdvertRes> lists = advertBean.getGgys();
        File file;
        FileCache fileCache = new FileCache(CustomApplication.getInstance());
        for (AdvertRes advertRes : lists) {
            // Type "2" is GIF and "3" is video, as the splash screen reads them. Every other
            // value, including unknown ones, is treated as an image.
            switch (advertRes.getVcGgylx()) {
                case "2":
                    file = fileCache.getGifFile(advertRes.getOcGgybm());
                    break;
                case "3":
                    file = fileCache.getVideoFile(advertRes.getOcGgybm());
                    break;
                default:
                    file = fileCache.getImageFile(advertRes.getOcGgybm(), advertRes.getVcWjlj());
                    break;
            }
            try {
                // The URL is a plain concatenation, so baseUrl must end where the relative path
                // vcWjlj begins. A true result means the file was downloaded.
                if (FileDownloader.INSTANCE.downloadFile(file, baseUrl + advertRes.getVcWjlj(), true, null)) {
                    // The full list, not only this entry, is saved again after every successful
                    // download.
                    AppStorage.saveListAdvert(JsonUtils.toJson(lists));
                    Log.e("TAG", "doWork: 下载完成");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Trimming runs inside the loop, once after each advert.
            fileCache.trimCache();
        }
        return Result.success();
    }
}
