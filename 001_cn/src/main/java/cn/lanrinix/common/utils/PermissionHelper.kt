/*
 * Lets callers ask for microphone, camera, contacts, location or storage access with one call from
 * an Activity or a Fragment. Each public request builds a permission list with a title, an
 * explanation and a hint, then hands them to requestPermission. requestPermission sets the hint
 * window on PermissionManager and starts the request with a PermissionCallback. That callback
 * turns the library's results into ToggleListener calls and, on a hard denial, builds a dialog
 * that offers either confirmation or the system settings page. hasPermissions only checks and
 * never requests.
 */
package cn.lanrinix.common.utils

import android.app.Activity
import android.text.TextUtils
import android.widget.TextView
import androidx.fragment.app.Fragment
import cn.lanrinix.common.R
import cn.lanrinix.common.listener.ToggleListener
import app.dialog.SimpleDialog
import permissions.PermissionListener
import permissions.PermissionManager

object PermissionHelper {

    /**
     * 请求通用权限（内部使用）
     * @param context Activity 或 Fragment，用于获取 Activity 进行权限请求
     * @param permissions 需要请求的权限列表
     * @param listener 权限结果回调
     * @param dialogTitle 弹窗标题（当权限被拒绝时使用）
     * @param dialogMessage 弹窗内容（当权限被拒绝时使用）
     * @param hintMessage 提示信息（当权限需要显示提示时使用）
     */
    private fun requestPermission(
        context: Any,
        permissions: List<String>,
        listener: ToggleListener?,
        dialogTitle: String,
        dialogMessage: String,
        hintMessage: String?
    ) {
        // Accepts an Activity or an attached Fragment; any other object, or a Fragment whose
        // activity is null, returns here with no request and no listener call.
        val activity = context as? Activity ?: (context as? Fragment)?.activity ?: return
        // The hint window is set on PermissionManager itself rather than per request, so every
        // call sets or clears it; without the clear, a request with no hint would show the
        // previous request's hint.
        if (!TextUtils.isEmpty(hintMessage)) {
            PermissionManager.setHintWindow(PermissionHintWindow(hintMessage!!))
        } else {
            PermissionManager.setHintWindow(null)
        }
        // The listener is wrapped inside PermissionCallback together with the dialog text, so it
        // hears results only through that callback.
        PermissionManager.request(activity).permissions(permissions)
            .callback(PermissionCallback(activity, dialogTitle, dialogMessage, listener))
    }

    /**
     * Only shown when onDenied reports hasDenied; the confirm button reports onDenied(true) to
     * the listener, while the settings button dismisses without calling the listener at all.
     */
    private fun showDeniedDialog(
        activity: Activity,
        title: String,
        message: String,
        listener: ToggleListener?
    ) {
        // The layout must contain all four ids used below as TextViews, or the casts throw.
        val dialog = SimpleDialog(activity, R.layout.dialog_message_tips, true)
        val title1 = dialog.findViewById(R.id.dialogTitle) as TextView
        val message1 = dialog.findViewById(R.id.message) as TextView
        val confirmBtn = dialog.findViewById(R.id.btn_confirm) as TextView
        val settingsBtn = dialog.findViewById(R.id.btn_goto_settings) as TextView
        title1.text = title
        message1.text = message
        confirmBtn.setOnClickListener {
            listener?.onDenied(true)
            dialog.dismiss()
        }
        settingsBtn.setOnClickListener {
            PermissionManager.openSettings(activity)
            dialog.dismiss()
        }
    }

    /**
     * Maps PermissionManager results onto ToggleListener: onGranted when hasGranted is true,
     * onDenied(false) otherwise.
     */
    private class PermissionCallback(
        private val activity: Activity,
        private val title: String,
        private val message: String,
        private val listener: ToggleListener?
    ) : PermissionListener {
        /**
         * A false hasGranted is reported as onDenied(false), the same result as a soft denial in
         * onDenied.
         */
        override fun onGranted(permissions: List<String>, hasGranted: Boolean) {
            if (hasGranted) {
                listener?.onGranted()
            } else {
                listener?.onDenied(false)
            }
        }

        /**
         * With hasDenied true the listener hears nothing until the dialog's confirm button is
         * pressed.
         */
        override fun onDenied(permissions: List<String>, hasDenied: Boolean) {
            if (hasDenied) {
                showDeniedDialog(activity, title, message, listener)
            } else {
                // hasDenied is false on this branch, so this always reports onDenied(false).
                listener?.onDenied(hasDenied)
            }
        }
    }

    /**
     * 请求录音权限
     */
    fun requestRecordAudio(context: Any, listener: ToggleListener?) {
        // Each public request keeps message and hint identical: the hint goes to the window shown
        // during the request, and the message goes to the denial dialog.
        val permissions = listOf(
            "android.permission.RECORD_AUDIO"
        )
        val title = "录音权限未开启"
        val message = "我们访问您的麦克风是为了使您发送卡信时，可以附带语音的功能。"
        val hint = "我们访问您的麦克风是为了使您发送卡信时，可以附带语音的功能。"
        requestPermission(context, permissions, listener, title, message, hint)
    }

    /**
     * 请求相机权限
     */
    fun requestCamera(context: Any, listener: ToggleListener?) {
        val permissions = listOf(
            "android.permission.CAMERA",
        )
        val title = "相机权限未开启"
        val message = "我们访问您的相机是为了使您可以使用摄像头进行扫码用于登录或购物、直接拍摄并上传图片以发送卡信分享给好友。"
        val hint = "我们访问您的相机是为了使您可以使用摄像头进行扫码用于登录或购物、直接拍摄并上传图片以发送卡信分享给好友。"
        requestPermission(context, permissions, listener, title, message, hint)
    }

    /**
     * 请求联系人权限
     */
    fun requestContacts(context: Any, listener: ToggleListener?) {
        val permissions = listOf(
            "android.permission.READ_CONTACTS"
        )
        val title = "联系人权限未开启"
        val message =
            "我们访问您的联系人为了方便您在使用时添加好友信息，在获得您的同意下我们也可以判断您的好友是否也同为用户，并在为你们的交流建立联系（比如你们可以在同一个频道中发卡信）。"
        val hint =
            "我们访问您的联系人为了方便您在使用时添加好友信息，在获得您的同意下我们也可以判断您的好友是否也同为用户，并在为你们的交流建立联系（比如你们可以在同一个频道中发卡信）。"
        requestPermission(context, permissions, listener, title, message, hint)
    }

    /**
     * 请求定位权限
     */
    fun requestLocation(context: Any, listener: ToggleListener?) {
        // Coarse and fine location go out in one request with a single listener.
        val permissions = listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION"
        )
        val title = "定位服务未开启"
        val message =
            "我们访问您的位置信息（我们仅收集您当时所处的地理位置，但不会将您各时段的位置信息进行结合以判断您的行踪轨迹）是为了判断您所在地区来更新我们的库存、向您展示该地区可购买的商品、进行我们配送的追踪、向您推荐精准的导购内容。"
        val hint =
            "我们访问您的位置信息（我们仅收集您当时所处的地理位置，但不会将您各时段的位置信息进行结合以判断您的行踪轨迹）是为了判断您所在地区来更新我们的库存、向您展示该地区可购买的商品、进行我们配送的追踪、向您推荐精准的导购内容。"
        requestPermission(context, permissions, listener, title, message, hint)
    }

    /**
     * 请求存储权限
     */
    fun requestStorageAccess(context: Any, listener: ToggleListener?) {
        // Storage, photo and file requests all delegate to requestAllFilesAccess, so they share
        // its one permission and its text.
        requestAllFilesAccess(context, listener)
    }

    fun requestPhotoStorage(context: Any, listener: ToggleListener?) {
        requestAllFilesAccess(context, listener)
    }

    /**
     * 请求存储权限（MANAGE_EXTERNAL_STORAGE）
     */
    fun requestAllFilesAccess(context: Any, listener: ToggleListener?) {
        // Only MANAGE_EXTERNAL_STORAGE is requested, with no separate read or write storage
        // permission.
        val permissions = listOf(
            "android.permission.MANAGE_EXTERNAL_STORAGE"
        )
        val title = "存储权限未开启"
        val message =
            "我们访问您的存储空间是用于上传头像、发送卡信、上传图标、保存拍摄的照片以及保存下载的图片等功能"
        val hint =
            "我们访问您的存储空间是用于上传头像、发送卡信、上传图标、保存拍摄的照片以及保存下载的图片等功能"
        requestPermission(context, permissions, listener, title, message, hint)
    }

    fun requestFileStorage(context: Any, listener: ToggleListener?) {
        requestAllFilesAccess(context, listener)
    }

    /**
     * 请求同时开启相机和录音权限
     */
    fun requestCameraAndRecordAudio(context: Any, listener: ToggleListener?) {
        val permissions = listOf(
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO"
        )
        // Camera and microphone share one request and one listener result, and the text reuses the
        // camera explanation.
        val title = "录像权限未开启"
        val message = "我们访问您的相机是为了使您可以使用摄像头进行扫码用于登录或购物、直接拍摄并上传图片以发送卡信分享给好友。"
        val hint = "我们访问您的相机是为了使您可以使用摄像头进行扫码用于登录或购物、直接拍摄并上传图片以发送卡信分享给好友。"
        requestPermission(context, permissions, listener, title, message, hint)
    }

    /**
     * 检查是否已拥有指定权限
     * @param context Activity 或 Fragment
     * @param permission 需要检查的权限列表
     * @return 是否所有权限都已授予
     */
    fun hasPermissions(context: Any?, vararg permission: String): Boolean {
        // A null context, or one that is neither an Activity nor a Fragment, returns false; a
        // Fragment without an activity throws from the !! instead.
        val activity = when (context) {
            is Activity -> context
            is Fragment -> context.activity!!
            else -> return false
        }
        // The vararg arrives as an Array<out String> and is passed on as one array.
        return PermissionManager.hasPermissions(activity, permission)
    }
}
