/*
 * Builds the Intent that opens PhotoPagerActivity on a list of image paths at a chosen position. A
 * PhotoPagerBuilder collects the "photos" and "current_item" extras in its own Bundle, and build
 * copies them onto the single Intent it keeps, so calling build twice returns that same Intent
 * object.
 */
package cn.lanrinix.kx.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

public class PhotoPagerLauncher {
    public static PhotoPagerBuilder builder() {
        return new PhotoPagerBuilder();
    }

    public static class PhotoPagerBuilder {
        private Intent intent;
        private Bundle extras;

        public PhotoPagerBuilder() {
            intent = new Intent();
            extras = new Bundle();
        }

        public Intent build(Context context) {
            intent.setClass(context, PhotoPagerActivity.class);
            intent.putExtras(extras);
            return intent;
        }

        /**
         * @param currentItem current selected item
         */
        public PhotoPagerBuilder withCurrentItem(int currentItem) {
            extras.putInt("current_item", currentItem);
            return this;
        }

        /**
         * @param photos image paths
         */
        public PhotoPagerBuilder withPhotos(ArrayList<String> photos) {
            extras.putStringArrayList("photos", photos);
            return this;
        }

        public void start(Activity activity) {
            // 666 is one of the two request codes that PhotoPickerMainActivity.onActivityResult
            // accepts as a photo result, the other being 233.
            startForResult(activity, 666);
        }

        public void startForResult(Activity activity, int requestCode) {
            activity.startActivityForResult(build(activity), requestCode);
        }
    }
}
