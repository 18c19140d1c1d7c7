/*
 * Image helpers built around an ImageCompressor builder and Glide: single and batch compression
 * into the cache directory, Drawable-to-Bitmap conversion, reading the Exif orientation, an upload
 * check, and asynchronous bitmap loading. The public compress, compressDefault and compressList
 * methods pass through to private builders, which forward the compressor's callbacks to the
 * caller's listener. compressUploadImage first screens a photo by file size and Exif maker. Then,
 * based on the user's YhpdxxCurrRes settings, it either compresses the file through
 * compressDefault or hands back the original path.
 */
package cn.lanrinix.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.text.TextUtils;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.listener.BitmapListener;
import cn.lanrinix.common.listener.ImageCheckListener;
import cn.lanrinix.common.luban.CompressBatchListener;
import cn.lanrinix.common.luban.CompressListener;
import cn.lanrinix.common.luban.ImageCompressor;
import cn.lanrinix.kx.mychannel.bean.YhpdxxCurrRes;

import com.bumptech.glide.Glide;

import app.helper.UiUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class ImageUtils2 {

    private static final Canvas sharedCanvas = new Canvas();

    /**
     * filePath may be a String path or a Uri. Any other type loads nothing into the builder.
     * setMaxSize is fixed at 500, and the maxSizeK argument goes to setCompressRatio.
     */
    private static void compressImage(final Object filePath, final CompressListener listener, float maxSizeK) {
        ImageCompressor.CompressBuilder builder = ImageCompressor.with(CustomApplication.getInstance().getApplicationContext());
        if (filePath instanceof String) {
            builder.load((String) filePath);
        }
        if (filePath instanceof Uri) {
            builder.load((Uri) filePath);
        }
        builder.setMaxSize(500)
                .setTargetDir(FileUtils.getCacheDirPath())
                .setCompressRatio(maxSizeK)
                .setFocusAlpha(false)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onSuccess(File outfile) {
                        listener.onSuccess(outfile);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onStart() {
                        listener.onStart();
                    }
                }).launch();
    }

    private static void compressImages(final List<String> images, final CompressBatchListener listener, float maxSizeK) {
        // Filled in the order that onSuccess is called. An image reported through onError adds
        // nothing here.
        final List<String> paths = new ArrayList<>();
        ImageCompressor.with(CustomApplication.getInstance().getApplicationContext()).load(images)
                .setMaxSize(500)
                .setFocusAlpha(false)
                .setTargetDir(FileUtils.getCacheDirPath())
                .setCompressRatio(maxSizeK)
                .setCompressListener(new CompressListener() {
                    @Override
                    public void onError(Throwable e) {
                        listener.onError(e);
                    }

                    @Override
                    public void onSuccess(File file) {
                        LogUtils.logHttps("列表图片压缩 == " + file.getAbsolutePath());
                        paths.add(file.getAbsolutePath());
                        // The batch listener fires once the number of outputs equals the number of
                        // inputs. With three images, the third success hands on the full list.
                        if (paths.size() == images.size()) {
                            listener.onSuccess(paths);
                        }
                    }

                    @Override
                    public void onStart() {
                        listener.onStart();
                    }
                }).launch();
    }

    /**
     * Draws the Drawable at its intrinsic size onto a new bitmap. RGB_565 is used only for opaque
     * drawables, and ARGB_8888 keeps transparency otherwise. Intrinsic width and height must be
     * positive, because createBitmap throws otherwise, for example for a drawable that reports -1.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap = Bitmap.createBitmap(intrinsicWidth, intrinsicHeight,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Returns the raw Exif orientation tag value, not an angle. An unreadable file or a missing
     * tag gives ORIENTATION_NORMAL.
     */
    public static int getExifOrientation(final String filepath) {
        int degree = ExifInterface.ORIENTATION_NORMAL;
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filepath);
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        if (exif != null) {
            degree = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        return degree;
    }

    public static void compressUploadImage(String path, YhpdxxCurrRes currUser, ImageCheckListener listener) {
        try {
            // Calls onTooSmall when the file is smaller than the user's limit times 1024 bytes and
            // stops there.
            if (UiUtils.getFileSize(new File(path)) < currUser.getnPdzxfktp() * 1024L) {
                listener.onTooSmall();
                return;
            }
            // 检查 Exif 生产厂商
            ExifInterface exif = new ExifInterface(path);
            String make = exif.getAttribute(ExifInterface.TAG_MAKE);
            if (TextUtils.isEmpty(make)) {
                listener.onNoExif();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }

        // Type 02 compresses with the default ratio. Any other value, including null, hands back
        // the original path with the changed flag false.
        if ("02".equals(currUser.getOcTpyslx())) {
            compressDefault(path, new CompressListener() {
                @Override
                public void onSuccess(File outfile) {
                    String finalPath = outfile.getAbsolutePath();
                    // The third argument tells whether compression produced a file at a path
                    // different from the input.
                    listener.onCompressed(finalPath, path, !finalPath.equals(path));
                    LogUtils.logHttps("单个图片压缩 === " + finalPath);
                }

                @Override
                public void onError(Throwable e) {
                    listener.onFailure();
                }

                @Override
                public void onStart() {
                    listener.onStart();
                }

            });
        } else {
            listener.onCompressed(path, path, false);
        }
    }

    public static void compress(Object filePath, float sizeOfK,
                                CompressListener listener) {
        compressImage(filePath, listener, sizeOfK);
    }

    public static void compressDefault(Object filePath,
                                       CompressListener listener) {
        // 15000 reaches the builder as its compress ratio, not as a size limit.
        float maxSizeOfKb = 15000;
        compress(filePath, maxSizeOfKb, listener);
    }

    public static void compressList(List<String> images, float maxSizeOfKb,
                                    CompressBatchListener listener) {
        compressImages(images, listener, maxSizeOfKb);
    }


    public static void loadBitmap(Context context, String url, BitmapListener listener) {
        // Glide loads the bitmap asynchronously and ties the request to the given context's
        // lifecycle. Only a bitmap that is ready and not recycled reaches the listener, and a null
        // listener simply drops it.
        Glide.with(context).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                if (listener != null && !resource.isRecycled())
                    listener.onBitmapReady(resource);
            }

            @Override
            public void onLoadCleared(Drawable placeholder) {

            }
        });

    }
}
