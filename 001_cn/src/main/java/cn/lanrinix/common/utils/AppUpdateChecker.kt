/*
 * Runs the update flow for one activity. It fetches the current version from the server and
 * compares it with the installed one. When an update is found and UI is requested, it offers a
 * dialog that either downloads the APK or opens an app store. The fetched version bean is cached,
 * so later checkUpdate calls reuse it without a new request. The application's isReady flag marks
 * a running download: downloadApk sets it, and the install task, error and cancel paths clear it.
 * When the download completes, a Timer task installs the file after one second and dismisses the
 * progress dialog.
 */
package cn.lanrinix.common.utils

import android.app.AlertDialog
import app.api3.UserApi
import app.http.HttpErrorSubscriber
import cn.lanrinix.common.R
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.listener.DownloadListener
import cn.lanrinix.common.model.AppVersionBean
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * 应用更新检查工具类
 */
class AppUpdateChecker(context: BaseFragmentActivity) {
    /**
     * ApkInstallTask also reads this through checker.activity to start the installer.
     */
    private val activity: BaseFragmentActivity = context
    private val apiClient = UserApi()

    // 更新状态
    private var appVersionBean: AppVersionBean? = null
    /**
     * Set true by checkUpdate and never reset here. handleVersionResult's parameter of the same
     * name shadows it, so this.isManualCheck alone gates the "latest version" toast.
     */
    private var isManualCheck = false

    // 下载相关
    private var downloadBaseUrl = ""
    private var apkDirectory = ""

    /**
     * The download base URL and APK directory are read once, at construction.
     */
    init {
        downloadBaseUrl = activity.resources.getString(R.string.fileUrl)
        apkDirectory = CommonUtils.getDataPath(activity)
    }

    /**
     * 检查更新回调监听器
     */
    interface OnUpdateCheckedListener {
        fun onChecked(hasNewVersion: Boolean)
    }

    private var listener: OnUpdateCheckedListener? = null

    /**
     * 设置检查更新回调监听器
     */
    fun setOnUpdateCheckedListener(listener: OnUpdateCheckedListener?) {
        this.listener = listener
    }

    /**
     * 检查应用更新
     */
    fun checkUpdate() {
        // The first call queries the server; later calls re-evaluate the stored bean, which this
        // class never clears.
        isManualCheck = true
        if (appVersionBean != null) {
            handleVersionResult(appVersionBean, true)
        } else {
            requestVersionInfo(true)
        }
    }

    /**
     * 请求版本信息
     */
    fun requestVersionInfo(showDialog: Boolean) {
        // With showDialog false the listener still gets the result, but no dialog or toast
        // appears. Each success replaces the cached bean; on error only a toast is shown and the
        // listener is not called.
        apiClient.queryAppCurVersion(object : HttpErrorSubscriber<Any>() {
            override fun onSuccess(res: String) {
                appVersionBean = JsonUtils.fromJson(res, AppVersionBean::class.java)
                handleVersionResult(appVersionBean, showDialog)
            }

            override fun onError(code: String, msg: String) {
                ToastUtil.showToast(msg)
            }
        }, activity)
    }

    /**
     * 处理版本检查结果
     */
    private fun handleVersionResult(
        bean: AppVersionBean?,
        isManualCheck: Boolean
    ) {
        // A null bean makes isNewerVersion return false.
        val hasNewVersion = AppMarketUtils.isNewerVersion(activity, bean)

        // The listener hears every result, before any UI and whether or not UI is shown.
        listener?.onChecked(hasNewVersion)

        if (isManualCheck) {
            if (hasNewVersion) {
                showUpdateDialog()
            } else if (this.isManualCheck) {
                ToastUtil.showToast("已是最新版本")
            }
        }
    }

    /**
     * 显示版本更新对话框
     */
    private fun showUpdateDialog() {
        val builder = AlertDialog.Builder(activity).apply {
            setTitle("版本更新")
            setMessage("发现新版本，是否立即更新？")
            setNegativeButton("取消", null)
            // A download path ending in "apk" downloads directly unless isReady shows one running;
            // any other path goes to the app store.
            setPositiveButton("确定") { _, _ ->
                if (appVersionBean?.downloadPath?.endsWith("apk") == true) {
                    if (CustomApplication.getInstance().isReady) {
                        ToastUtil.showToast("正在下载，请稍后")
                    } else {
                        downloadApk()
                    }
                } else {
                    jumpToMarket()
                }
            }
        }
        builder.show()
    }


    /**
     * 下载并安装APK
     */
    private fun downloadApk() {
        // Set before starting, so another tap on the dialog sees the running download.
        CustomApplication.getInstance().isReady = true
        // The server path is appended to the base URL as-is.
        val downloadUrl = "${downloadBaseUrl}${appVersionBean?.downloadPath}"
        val progressDialog = ProgressDialogHelper(activity, "正在下载更新").apply {
            showDialog()
        }
        // Every download uses this same file name in the data directory.
        val apkFile = File(apkDirectory, "kaxin.apk")
        FileDownloader.download(apkFile, downloadUrl, UpdateDownloadListener(progressDialog, this, apkFile))
    }


    /**
     * 跳转到应用市场
     */
    private fun jumpToMarket() {
        // If the store fails to open, an APK download path falls back to a direct download;
        // otherwise a toast is shown.
        AppMarketUtils.jumpToMarket(activity, object : AppMarketUtils.MarketJumpCallback {
            override fun onMarketOpened() {
                // 应用市场打开成功
            }

            override fun onMarketFailed() {
                // 应用市场打开失败，下载路径为APK时直接下载
                if (appVersionBean?.downloadPath?.endsWith("apk") == true) {
                    downloadApk()
                } else {
                    ToastUtil.showToast("未找到应用市场")
                }
            }
        })
    }

    /**
     * 安装APK的定时任务
     */
    class ApkInstallTask(
        private val checker: AppUpdateChecker,
        private val apkFile: File,
        private val progressDialog: ProgressDialogHelper
    ) : TimerTask() {

        /**
         * Runs on the Timer's own thread. It installs, dismisses the progress dialog and clears
         * the download flag.
         */
        override fun run() {
            AppMarketUtils.installApk(checker.activity, apkFile)
            progressDialog.dismissDialog()
            CustomApplication.getInstance().isReady = false
        }
    }

    /**
     * 文件下载回调
     */
    class UpdateDownloadListener(
        private val progressDialog: ProgressDialogHelper,
        private val checker: AppUpdateChecker,
        private val apkFile: File
    ) : DownloadListener {

        override fun onComplete() {
            // Each completion creates a new Timer and schedules the install after 1000 ms.
            val timer = Timer()
            timer.schedule(ApkInstallTask(checker, apkFile, progressDialog), 1000)
        }

        override fun onProgress(progress: Long) {
            // Progress goes straight to the dialog, which gets its total from onTotalSize.
            progressDialog.updateProgress(progress)
        }

        override fun onTotalSize(totalSize: Long) {
            progressDialog.setTotalSize(totalSize)
        }

        override fun onError(code: String, msg: String) {
            // Runs the interface's default handling, then clears the flag so a later tap can
            // download again.
            super.onError(code, msg)
            CustomApplication.getInstance().isReady = false
        }

        override fun onCancel() {
            // Clears the flag so a new download can start.
            CustomApplication.getInstance().isReady = false
        }
    }
}
