/*
 * Shows and loads images whose source is "1" for the current channel product, which is read once
 * in the constructor. showImage first puts a preview in the PhotoView. It then shows a cached copy
 * of the same URL in the large zoomable view if that file exists. If not, it decodes a bitmap only
 * when the channel's getOcTpyslx is "02". loadThumbnail compresses the picture, shows the
 * compressed or original result and reports it to the listener.
 */
package app.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.helper.AppStorage;

import cn.lanrinix.common.listener.ImageCheckListener;
import cn.lanrinix.common.listener.ImageLoadListener;
import cn.lanrinix.common.utils.FileUtils;
import cn.lanrinix.common.utils.ImageUtils2;
import cn.lanrinix.common.utils.ToastUtil;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ImageShowActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;

import image.ImageLoader;

import java.io.File;

public class CachedImageStrategy implements ImageStrategy {
    private Context context;
    /**
     * Captured at construction, so later changes to the stored product are not seen by this
     * instance.
     */
    private YhpdxxCurrRes channelInfo;

    public CachedImageStrategy (Context context) {
        this.context = context;
        this.channelInfo = AppStorage.getCurrentProduct(context);
    }

    @Override
    public boolean canHandle(String picSource) {
        // Matches only the exact string "1"; null or any other value returns false.
        return "1".equals(picSource);
    }

    @Override
    public int getPlaceholder(String picSource) {
        return 0;
    }

    @Override
    public String getLabel() {
        return context.getString(R.string.tupian1);
    }

    /**
     * Switches display to the large view at once; the PhotoView is hidden as soon as the bitmap is
     * set.
     */
    private static void showBitmap(SubsamplingScaleImageView largeImgView, PhotoView scaleImgView, int[] widthAndHeight, Bitmap bitmap) {
        largeImgView.setVisibility(View.VISIBLE);
        largeImgView.setImage(ImageSource.bitmap(bitmap));
        scaleImgView.setVisibility(View.GONE);
    }

    @Override
    public void showImage(String picSource, String imgUrl, SubsamplingScaleImageView largeImgView, PhotoView photoView) {
        ImageLoader.showPreview(context, imgUrl, photoView);

        // The cache file name is derived from imgUrl, so each image has its own cache file.
        String path = FileUtils.getDefaultDiskPath() + ImageLoader.cacheFileName(imgUrl);
        File imgFile =  new File(path);

        // When the cache file exists, the PhotoView preview stays visible until onImageLoaded
        // fires, then the large view takes over. Other image events do nothing.
        if(imgFile.exists()) {
            largeImgView.setVisibility(View.VISIBLE);
            largeImgView.setImage(ImageSource.uri(path));
           largeImgView.setOnImageEventListener(new SubsamplingScaleImageView.OnImageEventListener() {
                @Override
                public void onReady() {

                }

                @Override
                public void onImageLoaded() {
                    photoView.setVisibility(View.GONE);
                }

                @Override
                public void onPreviewLoadError(Exception e) {

                }

                @Override
                public void onImageLoadError(Exception e) {

                }

                @Override
                public void onTileLoadError(Exception e) {

                }

                @Override
                public void onPreviewReleased() {

                }
            });
        } else if ("02".equals(channelInfo.getOcTpyslx())) {
            // With no cache file and a getOcTpyslx other than "02", only the preview shown above
            // remains.
            ImageLoader.loadBitmap(context, imgUrl, (size, bitmap) -> showBitmap(largeImgView, photoView, size, bitmap));
        }
    }

    @Override
    public void loadThumbnail(String imgUrl, ImageView imgView, ImageLoadListener listener) {
        // The context must be an ImageShowActivity, since every callback but two casts it to show
        // or hide the loading dialog. onCompressed reports the compressed URL through onLoaded,
        // and onFailure falls back to the original URL through onOriginalLoaded. onTooSmall and
        // onNoExif only show a toast and do not call the listener.
        ImageUtils2.compressUploadImage(imgUrl, channelInfo, new ImageCheckListener() {
            @Override
            public void onCompressed(String toUrl, String localUrl, boolean isOriginal) {
                //本地图库图片
                ((ImageShowActivity)context).showLoadingDialog(false);
                ImageLoader.loadImage(context, toUrl, imgView);
                imgView.setVisibility(View.VISIBLE);
                listener.onLoaded(toUrl);
            }

            @Override
            public void onFailure() {
                ((ImageShowActivity)context).showLoadingDialog(false);
                ImageLoader.loadImage(context, imgUrl, imgView);
                imgView.setVisibility(View.VISIBLE);
                listener.onOriginalLoaded(imgUrl);
            }

            @Override
            public void onStart() {
                ((ImageShowActivity)context).showLoadingDialog(true);
            }

            @Override
            public void onTooSmall() {
                ToastUtil.showToast(context.getString(R.string.photo_size_zero));
            }

            @Override
            public void onNoExif() {
                ToastUtil.showToast(context.getString(R.string.no_write_permission));
            }
        });
    }
}
