/*
 * Runs batch handling for one product series. Download buttons ask for photo-storage permission
 * and a confirmation, then call downloadRosterFile, which streams a roster spreadsheet to the
 * download directory behind a progress dialog. The file is then either saved or, after a short
 * delay, shared to WeChat. Picker buttons start a file picker, and onActivityResult writes the
 * chosen path into a text view; the upload buttons read that text back, send it through
 * ActivityApi, clear it on success and post EventSaleChanPinStatusChange on the default EventBus.
 */
package cn.lanrinix.kx.sale.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.text.TextUtils
import api2.ActivityApi
import cn.lanrinix.common.activity.BaseFragmentActivity
import cn.lanrinix.common.listener.DownloadListener
import cn.lanrinix.common.listener.ToggleListener
import cn.lanrinix.common.utils.BackgroundRunner
import cn.lanrinix.common.utils.DateUtils
import cn.lanrinix.common.utils.FileDownloader
import cn.lanrinix.common.utils.Logger
import cn.lanrinix.common.utils.MediaStorageHelper
import cn.lanrinix.common.utils.PermissionHelper
import cn.lanrinix.common.utils.ProgressDialogHelper
import cn.lanrinix.common.utils.ToastUtils
import cn.lanrinix.common.utils.UriUtils
import cn.lanrinix.kx.R
import cn.lanrinix.kx.mychannel.bean.EventSaleChanPinStatusChange
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.wechat.friends.Wechat
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import org.greenrobot.eventbus.EventBus
import app.extras.StringExtra
import app.http.HttpErrorSubscriber
import java.io.File
import java.util.HashMap
import app.binding.SettingsPageBinding

class SaleEventHBTrackBatchActivity : BaseFragmentActivity() {
    /**
     * Performs both upload requests; each call also receives this activity as its final argument.
     */
    private val helper = ActivityApi()
    /**
     * Series code read from the ocCpxlbm extra; appended as the ocCpxlbm query value of every
     * download URL and passed to both imports.
     */
    private var cpxlbmCode: String? = null
    /**
     * Series name read from the vcCpxlmc extra; buildFileName places it in every generated file
     * name.
     */
    private var cpxlmcName: String? = null
    /**
     * Assigned in onInitLayout; reading it earlier throws UninitializedPropertyAccessException, so
     * every listener below depends on the layout already being inflated.
     */
    private lateinit var binding: SettingsPageBinding

    override fun applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled()
        // Reads the extras through the delegated Intent properties declared in the companion
        // object.
        cpxlbmCode = intent.ocCpxlbm
        cpxlmcName = intent.vcCpxlmc
    }

    override fun onInitListeners() {
        super.onInitListeners()
        // Downloads the booking roster without sharing; the finished file goes to saveExcelFile
        // instead.
        binding.firstText.setOnClickListener {
            PermissionHelper.requestPhotoStorage(this, object : ToggleListener {
                override fun onGranted() {
                    showCancelableConfirmDialog("确认下载待预约体检人员名单？") {
                        downloadRosterFile(
                            shareAfterDownload = false,
                            rosterName = "预约体检人员名单",
                            apiPath = "jservices/cpxx/genYyryFile?ocCpxlbm="
                        )
                    }
                }
            })
        }
        binding.sixthText.setOnClickListener {

            // The WeChat check comes before the permission request, so a missing app stops the
            // flow with a toast and no dialog or download.
            val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
            if (!api.isWXAppInstalled) {
                ToastUtils.showToast(getString(R.string.not_installed))
                return@setOnClickListener
            }

            PermissionHelper.requestPhotoStorage(this, object : ToggleListener {
                override fun onGranted() {
                    showCancelableConfirmDialog("确认分享待预约体检人员名单到微信？") {
                        // Same endpoint and name as firstText, but with shareAfterDownload set to
                        // true.
                        downloadBookingRoster()
                    }
                }
            })
        }
        binding.secondText.setOnClickListener {
            PermissionHelper.requestPhotoStorage(this, object : ToggleListener {
                override fun onGranted() {
                    showCancelableConfirmDialog("确认下载待体检人员名单？") {
                        downloadRosterFile(
                            shareAfterDownload = false,
                            rosterName = "体检人员名单",
                            apiPath = "jservices/cpxx/genTjryFile?ocCpxlbm="
                        )
                    }
                }
            })
        }
        binding.seventhText.setOnClickListener {
            val api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID")
            if (!api.isWXAppInstalled) {
                ToastUtils.showToast(getString(R.string.not_installed))
                return@setOnClickListener
            }

            PermissionHelper.requestPhotoStorage(this, object : ToggleListener {
                override fun onGranted() {
                    showCancelableConfirmDialog("确认分享待体检人员名单到微信？") {
                        downloadExamRoster()
                    }
                }
            })
        }
        // Request code 1 routes the picked Excel file into tenthText, which ninthText then
        // uploads.
        binding.eighthText.setOnClickListener {

            MediaStorageHelper.getInstance().pickExcelForResult(this, 1)
        }
        binding.ninthText.setOnClickListener { uploadExamFile() }
        // Request code 2 routes the picked zip file into fifthText, which fourthText then uploads.
        binding.thirdText.setOnClickListener {
            MediaStorageHelper.getInstance().pickZipForResult(this, 2)
        }
        binding.fourthText.setOnClickListener { uploadBookingFile() }
    }

    override fun onInitLayout() {
        super.onInitLayout()
        binding = SettingsPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        showOnlyBackTitle("批量处理")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1: Excel file picked, 2: compressed file picked
        when (requestCode) {
            1 -> {
                // A null Intent or Uri leaves the previous selection in the text view untouched.
                val excelUri = data?.data
                if (excelUri != null) {
                    // The converted path is kept only as view text, so the text view doubles as
                    // the upload source.
                    val excelFile = UriUtils.getPath(this, excelUri)
                    binding.tenthText.text = excelFile
                }
            }

            2 -> {
                val compressUri = data?.data
                if (compressUri != null) {
                    val compressFile = UriUtils.getPath(this, compressUri)
                    binding.fifthText.text = compressFile
                }
            }
        }
    }

    /**
     * Share variants of the two download flows, reached only after the WeChat-installed check.
     */
    private fun downloadBookingRoster() {
        downloadRosterFile(
            shareAfterDownload = true,
            rosterName = "预约体检人员名单",
            apiPath = "jservices/cpxx/genYyryFile?ocCpxlbm="
        )
    }

    private fun downloadExamRoster() {
        downloadRosterFile(
            shareAfterDownload = true,
            rosterName = "体检人员名单",
            apiPath = "jservices/cpxx/genTjryFile?ocCpxlbm="
        )
    }

    /**
     * Builds the target file and URL, shows a progress dialog, then downloads asynchronously; on
     * completion it saves or shares depending on shareAfterDownload.
     */
    private fun downloadRosterFile(
        shareAfterDownload: Boolean,
        rosterName: String,
        apiPath: String
    ) {
        val downloadDir = MediaStorageHelper.getInstance().getDownloadDir(this)
        // The name is fixed here, so the saved file keeps one timestamp for its whole lifetime.
        val targetFile = File(downloadDir, buildFileName(rosterName))
        // For apiPath "jservices/cpxx/genTjryFile?ocCpxlbm=" and code "A01" the URL ends in
        // "genTjryFile?ocCpxlbm=A01".
        val requestUrl = getString(R.string.server_url) + apiPath + cpxlbmCode
        val progressHelper = ProgressDialogHelper(this, "正在下载...")
        progressHelper.showDialog()

        // onTotalSize sets the dialog total and onProgress reports cumulative bytes, so the dialog
        // can show a fraction of the whole.
        FileDownloader.downloadAsync(targetFile, requestUrl, true, object : DownloadListener {
            override fun onComplete() {
                ToastUtils.showToast("下载成功")
                progressHelper.dismissDialog()
                if (shareAfterDownload) {
                    // The share runs 200 ms later on the UI thread, after the dialog has been
                    // dismissed.
                    BackgroundRunner.ktxRunOnUiDelay(this, 200L) {
                        // Any rosterName other than the exam roster falls through to the booking
                        // title.
                        if (rosterName == "体检人员名单") {
                            shareFileToWechat(
                                targetFile.absolutePath,
                                buildFileName("体检人员名单")
                            )
                        } else {
                            shareFileToWechat(
                                targetFile.absolutePath,
                                buildFileName("预约体检人员名单")
                            )
                        }
                    }
                } else {
                    MediaStorageHelper.getInstance().saveExcelFile(targetFile.absolutePath)
                }
            }

            override fun onCancel() {
                ToastUtils.showToast("下载已取消")
            }

            override fun onTotalSize(contentLength: Long) {
                progressHelper.setTotalSize(contentLength)
            }

            override fun onProgress(bytesRead: Long) {
                progressHelper.updateProgress(bytesRead)
            }
        })
    }

    /**
     * Sends the file as a SHARE_FILE through ShareSDK's WeChat platform, with the Excel icon as
     * the thumbnail; the outcome is reported only by toasts.
     */
    private fun shareFileToWechat(filePath: String, title: String) {
        val shareParams = Platform.ShareParams()
        shareParams.title = title
        shareParams.filePath = filePath
        shareParams.imageData =
            BitmapFactory.decodeResource(getResources(), R.drawable.icon_share_excel)
        shareParams.shareType = Platform.SHARE_FILE
        val wechat = ShareSDK.getPlatform(Wechat.NAME)
        wechat.setPlatformActionListener(object : PlatformActionListener {
            override fun onComplete(platform: Platform, action: Int, result: HashMap<String, Any>?) {
                ToastUtils.showToast("分享成功")
            }

            override fun onError(platform: Platform, action: Int, throwable: Throwable) {
                // Logs the throwable's message before telling the user the share failed.
                Logger.logError(throwable.message)
                ToastUtils.showToast("分享失败")
            }

            override fun onCancel(platform: Platform, action: Int) {
                ToastUtils.showToast("取消分享")
            }
        })
        // The listener is registered before share so the callbacks for this share reach it.
        wechat.share(shareParams)
    }

    /**
     * Uploads the Excel path chosen with request code 1 through importReservationFile.
     */
    private fun uploadExamFile() {
        val fileUri = binding.tenthText.text?.toString()
        // An empty path, covering both no selection and a cleared one, stops here before any
        // loading dialog or request.
        if (TextUtils.isEmpty(fileUri)) {
            ToastUtils.showToast("请先选择要上传的文件")
            return
        }

        showLoadingDialog(true)
        helper.importReservationFile(
            cpxlbmCode,
            fileUri,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(response: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(response)
                    // Clearing the path forces a new pick before the same file can be sent again.
                    binding.tenthText.text = ""
                    // Lets any EventBus subscriber react to the changed series status.
                    EventBus.getDefault().post(EventSaleChanPinStatusChange())
                }

                override fun onError(errorCode: String, errorMessage: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(errorMessage)
                }
            },
            this
        )
    }

    /**
     * Uploads the zip path chosen with request code 2 through importStatisticsFile, passing an
     * empty string as its second argument.
     */
    private fun uploadBookingFile() {
        val fileUri = binding.fifthText.text?.toString()
        if (TextUtils.isEmpty(fileUri)) {
            ToastUtils.showToast("请先选择要上传的文件")
            return
        }

        showLoadingDialog(true)
        helper.importStatisticsFile(
            cpxlbmCode, "", fileUri,
            object : HttpErrorSubscriber<Any?>() {
                override fun onSuccess(response: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(response)

                    // As with the Excel upload, the cleared text makes the next tap stop at the
                    // empty-path check.
                    binding.fifthText.text = ""
                    EventBus.getDefault().post(EventSaleChanPinStatusChange())
                }

                override fun onError(errorCode: String, errorMessage: String?) {
                    showLoadingDialog(false)
                    ToastUtils.showToast(errorMessage)
                }
            },
            this
        )
    }

    /**
     * Builds "<yyyy-MM-dd>_<typeName>_<cpxlmcName>_<currentMillis>.xls"; for typeName "体检人员名单" and
     * series name "S1" this gives "<date>_体检人员名单_S1_<millis>.xls", and a null series name is
     * inserted as the text "null".
     */
    private fun buildFileName(typeName: String): String {
        val prefix = DateUtils.formatCurrentDate("yyyy-MM-dd")
        return "${prefix}_${typeName}_${cpxlmcName}_" + DateUtils.currentMillis() + ".xls"
    }

    companion object {
        // Intent extras carrying the product series code and name
        var Intent.ocCpxlbm by StringExtra()
        /**
         * Both properties are var, so the launching code can set them on the Intent before
         * starting this screen and applyStatusBarIfEnabled reads them back.
         */
        var Intent.vcCpxlmc by StringExtra()
    }
}
