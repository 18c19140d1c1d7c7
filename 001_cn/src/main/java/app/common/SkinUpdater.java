/*
 * Decides which skin to use, downloads it when it is not on disk and loads it through
 * ResourceLoader, which reports back through onLoaded or onLoadFailed. applySkin is the entry
 * point: given a bean with a code, it compares that bean's file name with the current skin;
 * without one, it falls back to the stored skin name and then loads a local file, checks the
 * server version or fetches the default skin info. Every download ends in onComplete, which loads
 * the file on the UI thread. pendingFileName carries the name from loadSkinFile to onLoaded, which
 * stores it as the used skin unless isDownloading is set.
 */
package app.common;

import skinloader.ResourceLoader;

import android.content.Context;
import android.text.TextUtils;

import app.api3.PfpzApi;
import app.helper.AppStorage;
import app.http.HttpErrorSubscriber;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.common.eventbusmodel.SkinChangeEvent;
import cn.lanrinix.common.listener.DownloadListener;
import cn.lanrinix.common.utils.FileDownloader;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.NumberUtils;
import cn.lanrinix.common.utils.SkinResourceUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.model.SkinBean;

import skinfile.FileInfoHelper;
import cn.lanrinix.common.utils.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;

/**
 * 皮肤更新器 - 管理皮肤资源的加载、下载和应用
 */
public class SkinUpdater implements ResourceLoader.ResourceListener {
    /**
     * Obtained by casting the constructor's context, so the context must be a
     * BaseFragmentActivity; it is used for API calls, the skin directory, string resources and
     * runOnUiThread.
     */
    private BaseFragmentActivity activity;
    private PfpzApi skinApi;
    private SkinListener listener;

    /**
     * Set by loadSkinFile just before loading, then read by onLoaded to record the used skin.
     */
    private String pendingFileName;
    /**
     * Set to true only when applySkin starts a download; while it is true, onLoaded leaves the
     * stored skin name unchanged.
     */
    private boolean isDownloading = false;

    /**
     * onSkinChanged fires after a load, onSkinError on download cancel or error, and onSkinStatus
     * on a load failure.
     */
    public interface SkinListener {
        void onSkinChanged();
        void onSkinError(String message);
        void onSkinStatus(String status);
    }

    public SkinUpdater(Context context) {
        WeakReference<?> weakRef = new WeakReference<>(context);
        skinApi = new PfpzApi();
        this.activity = (BaseFragmentActivity) weakRef.get();
    }

    /**
     * Only a non-empty name containing "_" goes to the version check; every other name, empty ones
     * included, fetches the server's skin info instead.
     */
    private void loadSkinByName(String skinName) {
        if (!TextUtils.isEmpty(skinName) && skinName.contains("_")) {
            // 检查服务端版本，有更新则下载
            checkSkinVersion(skinName);
            return;
        }
        fetchSkinInfo();
    }

    private void checkSkinVersion(String currentSkinName) {
        if (!currentSkinName.contains(".") || !currentSkinName.contains("_")) {
            return;
        }
        // For example, "blue_3.skin" gives "blue_3", then "blue" and "3", so the server is queried
        // for "blue" with current version 3. A name such as "blue_3" with no dot already returned
        // above.
        String[] skinNameParts = currentSkinName.split("\\.");
        String[] versionParts = skinNameParts[0].split("_");
        int currentVersion = NumberUtils.parseInt(versionParts[1]);

        skinApi.getSkinByName(versionParts[0], new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onSuccess(String data) {
                if (TextUtils.isEmpty(data))
                    return;

                SkinBean skinBean = JsonUtils.fromJson(data, SkinBean.class);
                // Any difference from the server version triggers a download, not only a higher
                // one.
                if (skinBean == null || currentVersion == skinBean.getnBbh()) {
                    return;
                }
                downloadSkin(skinBean);
            }
        }, activity);
    }

    @Override
    public void onStart() {
        // 开始加载皮肤资源
    }

    @Override
    public void onLoaded() {
        if (listener != null) {
            listener.onSkinChanged();
        }
        // isDownloading 为 true 时不保存当前使用的皮肤
        if (!isDownloading) {
            // The name stored here is what applySkin reads back through AppStorage.getSkinUse on
            // later runs.
            AppStorage.saveSkinUse(pendingFileName);
        }

        // 发送皮肤变换的通知
        EventBus.getDefault().post(new SkinChangeEvent(true));
    }

    @Override
    public void onLoadFailed(String error) {
        // Load failures go to onSkinStatus rather than onSkinError, so a listener that only
        // handles errors will not close its dialog here.
        if (listener != null) {
            listener.onSkinStatus(error);
        }

    }

    /**
     * The local file name comes from SkinResourceUtils, and the URL is the WEB_CONFIG string with
     * the bean's file path appended. Once the download completes, the file is loaded through
     * loadSkinFile.
     */
    public void downloadSkin(SkinBean skinBean) {
        // 皮肤资源名字
        String objectName = SkinResourceUtils.getSkinFileName(skinBean);
        String skinDirectory = FileUtils.getSkinDirectory(activity);
        String downloadUrl = activity.getString(R.string.WEB_CONFIG) + skinBean.getVcPfwjlj();
        File targetFile = new File(skinDirectory, objectName);

        FileDownloader.INSTANCE.download(targetFile, downloadUrl, new DownloadListener() {
            @Override
            public void onCancel() {
                // Unlike onError, this calls the listener on whatever thread reports the cancel.
                if (listener != null) {
                    listener.onSkinError("下载失败");
                }
            }

            @Override
            public void onError(String url, String message) {
                // The error comes on the download thread; the listener closes the dialog and
                // shows the message on the UI thread.
                if (listener != null) {
                    activity.runOnUiThread(() -> listener.onSkinError(message));
                }
            }

            @Override
            public void onProgress(long current) {
            }

            @Override
            public void onComplete() {
                // Loading is posted to the UI thread because the download reports completion on
                // its own thread.
                activity.runOnUiThread(() -> onDownloaded(objectName));
            }

            private void onDownloaded(String file) {
                loadSkinFile(file);
            }

            @Override
            public void onTotalSize(long total) {
            }
        });
    }

    /**
     * 应用皮肤
     */
    public void applySkin(SkinBean skinBean) {
        String currentSkinName = FileInfoHelper.getInstance().getCurrentSkinName();
        // A null bean or one without a code means the stored skin choice is used instead.
        if (null == skinBean || TextUtils.isEmpty(skinBean.getOcPfpzbm())) {
            String useSkin = AppStorage.getSkinUse();
            // A stored name that is already the current skin, or an empty one, drops to
            // loadSkinByName for a version check or fetch.
            if (!TextUtils.isEmpty(useSkin) && !useSkin.equals(currentSkinName)) {
                String skinDirectory = FileUtils.getSkinDirectory(activity);
                File file = new File(skinDirectory, useSkin);
                if (file.exists()) {
                    loadSkinFile(useSkin);
                } else {
                    fetchSkinInfo();
                }
            } else {
                loadSkinByName(useSkin);
            }
        } else {
            String targetFileName = SkinResourceUtils.getSkinFileName(skinBean);

            // 皮肤未变则返回
            if (targetFileName.equals(currentSkinName)) {
                return;
            }

            String skinDir = FileUtils.getSkinDirectory(activity);
            File targetFile = new File(skinDir, targetFileName);
            if (targetFile.exists()) {
                loadSkinFile(targetFileName);
            } else {
                // Set before the download starts, so the onLoaded that follows it does not save
                // the name.
                isDownloading = true;
                downloadSkin(skinBean);
            }
        }
    }

    /**
     * 加载皮肤文件
     */
    public void loadSkinFile(String fileName) {
        this.pendingFileName = fileName;
        // The last argument matches SkinFileProvider.getType, so the file is resolved in the skin
        // directory.
        ResourceLoader.getInstance().loadResource(fileName, SkinUpdater.this, Integer.MAX_VALUE);
    }

    /**
     * Each call builds a new instance with its own listener and download flag; it is not a shared
     * singleton.
     */
    public static SkinUpdater getInstance(Context context) {
        return new SkinUpdater(context);
    }

    private void fetchSkinInfo() {
        // Errors are ignored, and the returned bean is downloaded without checking whether its
        // file already exists.
        skinApi.getSkinInfo(new HttpErrorSubscriber() {
            @Override
            public void onError(String code, String msg) {
            }

            @Override
            public void onSuccess(String data) {
                SkinBean bean = JsonUtils.fromJson(data, SkinBean.class);
                if (bean != null) {
                    downloadSkin(bean);
                }
            }
        }, activity);
    }

    public void setListener(SkinListener listener) {
        this.listener = listener;
    }
}
