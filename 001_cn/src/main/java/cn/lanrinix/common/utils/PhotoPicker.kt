package cn.lanrinix.common.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import cn.lanrinix.kx.photopicker.activity.PhotoPickerLauncher

/**
 * 照片选择器工具类
 */
object PhotoPicker {

    /**
     * 从 ActivityResult 中提取选中的照片列表
     */
    fun getSelectedPhotos(result: ActivityResult): ArrayList<String>? {
        var selectedPhotos: ArrayList<String>? = null
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (data != null) {
                // The picker returns its result under this extra key; it yields null when the
                // result is not RESULT_OK or carries no Intent.
                selectedPhotos = data.getStringArrayListExtra("SELECTED_PHOTOS")
            }
        }
        return selectedPhotos
    }

    /**
     * 启动照片选择器
     * @param context Context 或 Activity
     * @param maxCount 最多选择照片数
     * @param photos 已选中的照片
     * @param launcher launcher 启动器
     */
    fun launchPhotoPicker(
        context: Context,
        maxCount: Int,
        photos: ArrayList<String>,
        delay: Long,
        launcher: ActivityResultLauncher<Intent>
    ) {
        val builder = PhotoPickerLauncher.builder()
            .withMaxCount(maxCount)
            .withShowCamera(true)
            .withOriginalPhotos(photos)

        // The camera entry is always shown and GIFs stay hidden (the picker's default); only the
        // count and preselection vary per call. The picker takes no delay.
        builder.launch(context, launcher)
    }

    /**
     * 启动照片选择器（delay 为 0）
     */
    fun launchPhotoPickerDefault(
        context: Context,
        maxCount: Int,
        photos: ArrayList<String>,
        launcher: ActivityResultLauncher<Intent>
    ) {
        launchPhotoPicker(context, maxCount, photos, 0L, launcher)
    }
}
