package cn.lanrinix.kx.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import cn.lanrinix.common.listener.ToggleListener;
import cn.lanrinix.common.utils.PermissionHelper;

import java.util.ArrayList;

/**
 * Fluent builder: each with* call stores an extra, and build() attaches them to an intent aimed at
 * PhotoPickerActivity.
 */
public class PhotoPickerLauncher {

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    public static class PhotoPickerBuilder {
        private Intent intent;
        private Bundle extras;

        public PhotoPickerBuilder() {
            intent = new Intent();
            extras = new Bundle();
        }

        /**
         * Reuses one intent, so calling build twice returns the same, updated object.
         */
        public Intent build(Context context) {
            intent.setClass(context, PhotoPickerActivity.class);
            intent.putExtras(extras);
            return intent;
        }

        /**
         * min image size
         *
         * @param minSize min image size
         * @return PhotoPickerBuilder
         */
        public PhotoPickerBuilder withMinImageSize(long minSize) {
            extras.putLong("LIMIT_IMAGE_MIN_SIZE_VALUE", minSize);
            return this;
        }

        /**
         * true for filter the min image size {@link PhotoPickerBuilder#withMinImageSize(long)}
         *
         * @param limitImageSize true for filter image by min image size
         */
        public PhotoPickerBuilder withLimitImageSize(boolean limitImageSize) {
            extras.putBoolean("LIMIT_IMAGE_SIZE", limitImageSize);
            return this;
        }

        /**
         * max photo selection
         *
         * @param maxCount count
         */
        public PhotoPickerBuilder withMaxCount(int maxCount) {
            extras.putInt("MAX_COUNT", maxCount);
            return this;
        }

        /**
         * whether the preview is enabled
         *
         * @param previewEnabled enabled
         */
        public PhotoPickerBuilder withPreviewEnabled(boolean previewEnabled) {
            extras.putBoolean("PREVIEW_ENABLED", previewEnabled);
            return this;
        }

        /**
         * initialize PhotoPicker
         *
         * @param photos image paths
         */
        public PhotoPickerBuilder withOriginalPhotos(ArrayList<String> photos) {
            // The picker starts with these paths selected; the caller reads the final list from
            // SELECTED_PHOTOS.
            extras.putStringArrayList("ORIGINAL_PHOTOS", photos);
            return this;
        }

        /**
         * whether first item is camera
         *
         * @param showCamera enabled
         */
        public PhotoPickerBuilder withShowCamera(boolean showCamera) {
            extras.putBoolean("SHOW_CAMERA", showCamera);
            return this;
        }

        public void start(Activity activity) {
            // 233 is the request code PhotoPickerMainActivity checks for picker results.
            startForResult(activity, 233);
        }

        public void startForResult(Activity activity, int requestCode) {
            // The picker opens only when PermissionHelper calls onGranted. onDenied does nothing,
            // so nothing opens without that callback.
            PermissionHelper.INSTANCE.requestPhotoStorage(activity, new ToggleListener() {
                @Override
                public void onDenied(boolean permanently) {
                }

                @Override
                public void onGranted() {
                    Activity context = activity;
                    context.startActivityForResult(PhotoPickerBuilder.this.build(context), requestCode);
                }
            });
        }

        /**
         * Variant for the Activity Result API. It goes through the same permission step before
         * launching.
         */
        public void launch(Context context, ActivityResultLauncher<Intent> launcher) {
            PermissionHelper.INSTANCE.requestPhotoStorage(context, new ToggleListener() {
                @Override
                public void onDenied(boolean permanently) {
                }

                @Override
                public void onGranted() {
                    launcher.launch(PhotoPickerBuilder.this.build(context));
                }
            });
        }
    }
}
