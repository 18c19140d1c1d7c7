/*
 * Shows one image in a zoomable PhotoView. The image URL and a boolean that picks how ImageLoader
 * fetches it both come from the intent built by newIntent.
 */
package cn.lanrinix.kx.message.activity;

import android.content.Context;
import android.content.Intent;

import cn.lanrinix.common.activity.BaseFragmentActivity;
import cn.lanrinix.kx.R;

import com.github.chrisbanes.photoview.PhotoView;

import image.ImageLoader;

public class ImageShowCommonActivity extends BaseFragmentActivity {


    public static Intent newIntent(Context context, String imageUrl, boolean isOss) {
        Intent intent = new Intent(context, ImageShowCommonActivity.class);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("imageType", isOss);
        return intent;
    }

    @Override
    protected void applyStatusBarIfEnabled() {
        super.applyStatusBarIfEnabled();
        PhotoView photoView = findViewById(R.id.photoView);
        String imageUrl = getIntent().getStringExtra("imageUrl");
        // An "imageType" of true uses ImageLoader.loadImage, and false uses showImage; the flag
        // defaults to false when the extra is absent.
        if (getIntent().getBooleanExtra("imageType", false)) {
            ImageLoader.loadImage(this, imageUrl, photoView);
        } else {
            ImageLoader.showImage(this, imageUrl, photoView);
        }
    }

    @Override
    protected void onInitLayout() {
        super.onInitLayout();
        // photoView is looked up in applyStatusBarIfEnabled, so this layout must already be set
        // when that method runs.
        setContentView(R.layout.activity_img_show);
        showOnlyBackTitle("图片");
    }

    @Override
    protected void onInitListeners() {
        super.onInitListeners();
    }
}
