/*
 * Uploads one or more photos plus two text fields in the background and reports the result as a
 * system notification. doWork reads the inputs into fields and hands the form to GrzkApi.uploadZt
 * together with a handler bound to the main looper; the reply comes back later as a message on
 * that handler. A reply with what == 7 and flag "0" shows the success notice, clears the
 * application's logged-in flag and posts an "update_grzk" event on EventBus; any other reply with
 * what == 7 shows the failure notice. The fields are shared state, so doWork must fill them before
 * uploadFiles and the handler read them; showNotification in particular needs context.
 */
package cn.lanrinix.common.workers;

import cn.lanrinix.kx.R;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import app.api3.GrzkApi;
import app.event.KeyValuePair;
import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.model.HttpModel;
import cn.lanrinix.common.utils.JsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上传正面照后台上传
 */
public class DoUploadFontPictureWork extends Worker {
    private GrzkApi uploader;
    private String grzkbm;
    private String errorGrzf;
    private List<String> photoPaths = new ArrayList<>();
    private String filePath;
    private Context context;

    public DoUploadFontPictureWork(@NonNull Context context, @NonNull WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @NonNull
    @Override
    public Result doWork() {
        // The application context is kept in a field because showNotification runs later on the
        // handler, outside doWork.
        context = CustomApplication.getInstance().getApplicationContext();
        // The handler field is set when the worker is constructed, so it already exists when it is
        // passed to the API here.
        uploader = new GrzkApi(context, handler);
        grzkbm = getInputData().getString("ocGrzkbm");
        errorGrzf = getInputData().getString("vcErrgrzf");
        String pathJson = getInputData().getString("photos");
        filePath = getInputData().getString("smwj");
        // With no "photos" JSON, photoPaths stays the empty list from its initializer and
        // uploadFiles falls back to the single "smwj" file.
        if (!TextUtils.isEmpty(pathJson)) {
            photoPaths = JsonUtils.fromJsonList(pathJson, String.class);
        }
        // The upload reports its result through the main-looper handler, which posts the success
        // or the failure notification once the reply arrives.
        uploadFiles();
        return Result.success();
    }

    private void uploadFiles() {
        Map<String, String> params = new HashMap<>(16);
        params.put("ocGrzkbm", grzkbm);
        params.put("vcErrgrzf", errorGrzf);
        Map<String, File> files = new HashMap<>(16);
        if (photoPaths != null && photoPaths.size() != 0) {
            for (int i = 0; i < photoPaths.size(); i++) {
                // Keys are zero-padded below ten so they sort by index: index 0 gives "ztyx00", 9
                // gives "ztyx09", and 10 gives "ztyx10".
                if (i < 10) {
                    files.put("ztyx" + "0" + (i), new File(photoPaths.get(i)));
                }else{
                    files.put("ztyx" + (i), new File(photoPaths.get(i)));
                }
            }
        } else {
            // Without a photo list, the one file from the "smwj" input goes under the plain key
            // "ztyx".
            files.put("ztyx", new File(filePath));
        }
        uploader.uploadZt(params, files);
    }

    /**
     * Only a message with what == 7 and flag "0" counts as success; any other reply to the upload
     * (what == 7), an unparseable one included, shows the failure notice. Returning false lets
     * other handling go on.
     */
    private Handler handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 7 && msg.obj != null && "0".equals(((HttpModel) msg.obj).getFlag())) {
                Log.e("tag", "上传成功");
                showNotification(true);
                CustomApplication.getInstance().setLoggedIn(false);
                //成功响应
                KeyValuePair keyValuePair = new KeyValuePair("update_grzk");
                // Delivered on the default EventBus to any subscriber of KeyValuePair.
                org.greenrobot.eventbus.EventBus.getDefault().post(keyValuePair);
            } else if (msg.what == 7) {
                showNotification(false);
            }
            return false;
        }
    });

    /**
     * Both outcomes use the "default" channel and the same title, differing only in the string
     * resource shown and the settings below.
     */
    private void  showNotification(boolean succeed){
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context,
                "default")
                .setContentTitle("提示")
                .setContentText(succeed?context.getResources().getString(R.string.sumit_talent_success):context.getString(R.string.sumit_talent_fail))
                .setWhen(System.currentTimeMillis())
                .setSmallIcon(R.mipmap.ic_launcher);
        // Only the success notice is dismissed on tap and given priority 3.
        if (succeed){
            mBuilder.setAutoCancel(true).setPriority(3);
        }
            Notification notification = mBuilder.build();
            // The fixed id 1 makes each new notice from this worker replace the previous one.
            notificationManager.notify(1, notification);

    }

}
