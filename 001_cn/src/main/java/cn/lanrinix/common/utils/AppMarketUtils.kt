/*
 * Works out which app store suits the device and opens this app's page in it. It also compares the
 * installed version name with a server version and hands a downloaded APK to the system installer.
 * jumpToMarket reads marketInfo and calls openMarket only when a store package was found;
 * otherwise it reports failure to the callback without trying an intent. isNewerVersion relies on
 * getVersionName and accepts only three-part dotted versions. installApk uses a FileProvider
 * content URI from Android N on, and a plain file URI before that.
 */
package cn.lanrinix.common.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import androidx.core.content.FileProvider
import rom.RomUtils
import cn.lanrinix.common.application.CustomApplication
import cn.lanrinix.common.model.AppVersionBean
import cn.lanrinix.common.model.PhoneCodeBean
import java.io.File
import java.util.Locale
import kotlin.jvm.JvmStatic

/**
 * 应用市场相关工具方法
 */
object AppMarketUtils {

    /**
     * 根据不同品牌获取对应的应用市场信息
     */
    private val marketInfo: PhoneCodeBean
        get() {
            // The first matching branch wins, so the Samsung check runs only when no ROM check
            // matches. The Tencent check, which scans installed packages, runs last.
            return when {
                // 华为
                RomUtils.isHuawei() -> {
                    // The brand is lowercased before the check, so "HONOR" and "Honor" both select
                    // the HONOR store.
                    if (Build.BRAND.lowercase(Locale.getDefault()).contains("honor")) {
                        PhoneCodeBean("HONOR", "com.hihonor.appmarket")
                    } else {
                        PhoneCodeBean("HUAWEI", "com.huawei.appmarket")
                    }
                }

                // 小米
                RomUtils.isXiaomi() -> PhoneCodeBean("XIAOMI", "com.xiaomi.market")
                // OPPO
                RomUtils.isOppo() -> PhoneCodeBean("OPPO", "com.oppo.market")
                // VIVO
                RomUtils.isVivo() -> PhoneCodeBean("VIVO", "com.bbk.appstore")
                // 三星
                isSamsungDevice -> PhoneCodeBean("SAMSUNG", "com.sec.android.app.samsungapps")
                // 腾讯应用宝
                isTencentMarketInstalled -> PhoneCodeBean(
                    "TENCENT",
                    "com.tencent.android.qqdownloader"
                )
                // 默认
                else -> PhoneCodeBean("", "")
            }
        }


    /**
     * Scans the installed package list on every read and compares names case-insensitively,
     * returning at the first match.
     */
    private val isTencentMarketInstalled: Boolean
        get() {
            // Uses the application's package manager, not a passed-in context.
            val packageManager = CustomApplication.getInstance().packageManager
            val packages = packageManager.getInstalledPackages(0)
            for (pack in packages) {
                if (pack.packageName.equals("com.tencent.android.qqdownloader", ignoreCase = true)) {
                    return true
                }
            }
            return false
        }

    /**
     * 安装APK文件
     */
    @JvmStatic
    fun installApk(context: Context, file: File?) {
        // Only IllegalArgumentException is caught. FileProvider.getUriForFile throws it for a file
        // outside the provider's configured paths; it is printed and no install screen opens.
        try {
            val intent = Intent(Intent.ACTION_VIEW)
            // NEW_TASK lets a non-Activity context start the installer.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            var uri: Uri
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(
                    context,
                    "cn.kx.provider",
                    file!!
                )

                // Without this grant the installer could not read the content URI.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            } else {
                // Before Android N the installer can take a plain file URI.
                uri = Uri.fromFile(file)
                intent.setDataAndType(uri, "application/vnd.android.package-archive")
            }
            context.startActivity(intent)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    /**
     * 检查是否为三星设备
     */
    private val isSamsungDevice: Boolean
        get() = "samsung".equals(Build.MANUFACTURER, ignoreCase = true) ||
                Build.MODEL.lowercase(Locale.getDefault()).contains("samsung")

    /**
     * 打开应用市场
     *
     * @param context    上下文
     * @param packageName   应用市场包名
     * @param callback         跳转结果回调
     */
    private fun openMarket(context: Context,packageName: String?,callback: MarketJumpCallback?) {
        // The URI always names this app's own package; the packageName parameter only selects
        // which store app handles it.
        val uri = Uri.parse("market://details?id=${context.packageName}")
        val intent = Intent(Intent.ACTION_VIEW, uri).apply {
            // A null packageName leaves the intent implicit, so any installed store may answer it.
            packageName?.let { setPackage(it) }
            // Assignment replaces all flags rather than adding to them.
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        try {
            // resolveActivity checks that some activity can handle the intent before starting it.
            // onMarketOpened means the activity was started, not that the page loaded.
            if (intent.resolveActivity(context.packageManager) != null) {
                context.startActivity(intent)
                callback?.onMarketOpened()
            } else {
                callback?.onMarketFailed()
                ToastUtil.showToast("")
            }
        } catch (e: ActivityNotFoundException) {
            // The store can still be missing when startActivity runs; the user gets a toast, then
            // the failure callback fires.
            ToastUtil.showToast("无法打开应用市场")
            callback?.onMarketFailed()
        }
    }

    /**
     * 检查是否有新版本
     */
    fun isNewerVersion(context: Context, serviceVersion: AppVersionBean?): Boolean {
        // Returns false when either version is missing or has no dot. A null or empty value from
        // getVersionName therefore never reports an update.
        val appVersion = getVersionName(context)
        if (appVersion.isNullOrEmpty() || !appVersion.contains(".") ||
            TextUtils.isEmpty(serviceVersion?.version) || !serviceVersion!!.version.contains(".")
        ) {
            return false
        }

        val appVerArr = appVersion.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()
        val serviceVerArr = serviceVersion.version.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
            .toTypedArray()

        if (appVerArr.size != 3 || serviceVerArr.size != 3) {
            return false
        }

        // Compares major, minor and patch in order as parsed numbers, and the first difference
        // decides. For app "1.9.0" against server "1.10.0", 1 equals 1, then 10 > 9 returns true.
        for (i in 0..2) {
            val appMm = NumberUtils.parseInt(appVerArr[i])
            val serviceMm = NumberUtils.parseInt(serviceVerArr[i])
            Logger.logHttps("appVersion = $appMm    serviceVersion = $serviceMm")
            if (appMm > serviceMm) {
                return false
            } else if (serviceMm > appMm) {
                return true
            }
        }
        // All three parts equal means no update.
        return false
    }

    /**
     * 获取App版本号
     */
    fun getVersionName(context: Context): String? {
        // Returns "" after a failed lookup; the package info's own versionName may also be null.
        val versionName: String?
        try {
            // 获取packagemanager的实例
            val packageManager = context.packageManager
            // 按当前应用的包名获取包信息，不附加任何标志
            val packInfo = packageManager.getPackageInfo(context.packageName, 0)
            versionName = packInfo.versionName
        } catch (e: Exception) {
            ToastUtil.showToast("不能加载当前app版本号")
            return ""
        }
        return versionName
    }

    /**
     * 跳转到应用市场
     */
    fun jumpToMarket(context: Context, callback: MarketJumpCallback?) {
        // Reading the property once avoids running the brand checks and the package scan twice.
        val marketInfo = marketInfo
        // An empty store code means no known store, so the callback gets onMarketFailed directly.
        if (!TextUtils.isEmpty(marketInfo.phoneMarketCode)) {
            openMarket(context, marketInfo.phoneMarketCode, callback)
        } else {
            callback?.onMarketFailed()
        }
    }

    /**
     * 获取手机代码
     */
    val phoneCode2: String
        get() = marketInfo.phoneCode ?: ""

    /**
     * 应用市场跳转回调
     */
    interface MarketJumpCallback {
        /**
         * Called only after startActivity returns without throwing.
         */
        fun onMarketOpened()
        /**
         * Called once per failed jump, from either jumpToMarket or openMarket.
         */
        fun onMarketFailed()
    }
}
