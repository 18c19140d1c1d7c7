/*
 * Loads images into ImageViews in the background using a memory cache, a disk cache and an HTTP
 * fallback. display checks memory on the caller's thread; on a miss it shows a placeholder and
 * submits a LoadTask to the executor, which decodes from disk or downloads, caches the bitmap and
 * posts a DisplayTask through the handler. imageViewUrls records the cache key each view last
 * asked for, and tasks compare against it before loading, after loading and before drawing, so a
 * reused view never receives an older image. One shared instance is handed out by getInstance.
 */
package image;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.widget.ImageView;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.CommonUtils;
import cn.lanrinix.common.utils.UriUtils;
import cn.lanrinix.common.utils.TextFormatUtils;
import cn.lanrinix.kx.mychannel.utils.ThreadPoolUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;

import org.apache.http.client.methods.HttpGet;

import app.network.HttpClientFactory;

/**
 * 异步下载图片
 */
public class ImageLoader2 {

    /**
     * Holds decoded bitmaps by cache key without rotation; rotation is applied each time one is
     * shown.
     */
    private MemoryCache memoryCache = new MemoryCache();
    private DiskCache diskCache;
    private ExecutorService executor;
    // 是否显示占位图
    private static boolean showPlaceholder = true;
    private final int placeholderResId = R.drawable.bg_bitmap_placeholder;

    /**
     * Maps each view to the key it last requested; weak keys let views be collected, and the
     * synchronized wrapper covers access from caller, executor and handler threads.
     */
    private Map<ImageView, String> imageViewUrls = Collections.synchronizedMap(
            new WeakHashMap<ImageView, String>());
    /**
     * Bound to the looper of the thread that first calls getInstance, so that thread needs a
     * looper, and every DisplayTask runs on it.
     */
    private Handler handler = new Handler();

    private static ImageLoader2 instance;
    private Context context;

    /**
     * The passed context is not used; the instance always takes the application context.
     */
    public static ImageLoader2 getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoader2(CustomApplication.getInstance().getApplicationContext());
        }
        showPlaceholder = true;
        return instance;
    }


    private ImageLoader2(Context context) {
        this.context = context;
        diskCache = new DiskCache(context);
        executor = ThreadPoolUtils.newScheduledExecutor();
    }

    void display(String cacheKey, ImageView imageView, String url, ImageCallback callback, int rotate) {
        // Recorded before the cache lookup so any earlier load still running for this view sees
        // itself as stale and drops its result.
        imageViewUrls.put(imageView, cacheKey);

        Bitmap bitmap = memoryCache.get(cacheKey);

        if (bitmap != null) {
            // rotate
            if (rotate != 0) {
                bitmap = rotateBitmap(bitmap, rotate);
            }
            imageView.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onImageLoaded(bitmap.getWidth(), bitmap.getHeight());
            }
        } else {
            // Note the argument order: cache key first, then URL.
            submitLoad(cacheKey, url, imageView, callback, rotate);
            if (showPlaceholder) {
                // Shown until a DisplayTask sets the real bitmap.
                imageView.setImageResource(placeholderResId);
            }
        }
    }

    /**
     * Stale when the view has no recorded key or has since been bound to a different one.
     */
    private boolean isRequestStale(ImageRequest imageRequest) {
        String tag = imageViewUrls.get(imageRequest.imageView);
        return tag == null || !tag.equals(imageRequest.cacheKey);
    }

    private Bitmap decodeSampledBitmap(File file) {
        try {
            // decode image size
            BitmapFactory.Options o = new BitmapFactory.Options();
            // This first pass only fills outWidth and outHeight, without allocating pixels.
            o.inJustDecodeBounds = true;
            FileInputStream fileInputStream = new FileInputStream(file);
            BitmapFactory.decodeStream(fileInputStream, null, o);
            fileInputStream.close();

            // find the correct scale value. It should be the power of 2.
            final int REQUIRED_SIZE = 800; // 图片大小要求在800以内
            int width_temp = o.outWidth;
            int height_temp = o.outHeight;
            int scale = 1;
            while (true) {
                // Halves while both halves stay at least 800: a 4000x3000 image becomes 2000x1500
                // with scale 2, then 1000x750 stops because 750 < 800, so it decodes at about
                // 2000x1500.
                if (width_temp / 2 < REQUIRED_SIZE || height_temp / 2 < REQUIRED_SIZE) {
                    break;
                }
                width_temp /= 2;
                height_temp /= 2;
                scale *= 2;
            }

            // decode with inSampleSize
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = scale;
            fileInputStream = new FileInputStream(file);
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream, null, o2);
            fileInputStream.close();

            return bitmap;
        } catch (FileNotFoundException e) {
        } catch (IOException e) {
            e.printStackTrace();
        }
        // A missing cache file ends here silently, which is how downloadBitmap detects a disk
        // miss; data that does not decode as an image also gives null.
        return null;
    }

    private Bitmap downloadBitmap(String cacheKey, String url) {
        // The disk file is looked up by the cache key, not by the URL.
        File f = diskCache.getCacheFile(cacheKey);

        // from disk cache
        Bitmap bitmap = decodeSampledBitmap(f);
        if (bitmap != null) {
            return bitmap;
        }

        // from web
        OutputStream os = null;
        try {
            HttpGet httpGet = new HttpGet(url);
            String token = CustomApplication.getInstance().getCache().getToken();
            if (TextFormatUtils.hasText(token)) {
                // The session token is sent in an "access_token" header only when it has text.
                httpGet.setHeader("access_token", token);
            }

            org.apache.http.HttpResponse resp = HttpClientFactory.getHttpClient(httpGet.getParams())
                    .execute(httpGet);

            InputStream is = resp.getEntity().getContent();
            os = new FileOutputStream(f);

            // The response body goes straight into the cache file, which is then decoded like a
            // disk hit, so later loads of this key skip the network.
            UriUtils.copyStream(is, os);

            bitmap = decodeSampledBitmap(f);
        } catch (Throwable t) {
            t.printStackTrace();
            // On OutOfMemoryError the memory cache is emptied to free space; any failure returns
            // null.
            if (t instanceof OutOfMemoryError) {
                memoryCache.clear();
            }
            return null;
        } finally {
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return bitmap;
    }

    private class ImageRequest {
        public String url;
        public ImageView imageView;
        public String cacheKey;
        public ImageCallback imgCallback;

        public ImageRequest(String cacheKey, String url, ImageView imageView,
                            ImageCallback imgCallback) {
            this.cacheKey = cacheKey;
            this.url = url;
            this.imageView = imageView;
            this.imgCallback = imgCallback;
        }
    }

    class LoadTask implements Runnable {
        ImageRequest imageRequest;
        int rotate;

        LoadTask(ImageRequest imageRequest, int rotate) {
            this.imageRequest = imageRequest;
            this.rotate = rotate;
        }

        public void run() {
            try {
                // Skips all work when the view was rebound before the task started.
                if (isRequestStale(imageRequest)) {
                    return;
                }

                Bitmap bitmap = downloadBitmap(imageRequest.cacheKey, imageRequest.url);
                if (bitmap == null) {
                    return;
                }
                // Cached even if the view has gone stale, so a later request for the same key is
                // served from memory.
                memoryCache.put(imageRequest.cacheKey, bitmap);

                // Checked again because the view may have been rebound during the download.
                if (isRequestStale(imageRequest)) {
                    return;
                }

                DisplayTask displayTask = new DisplayTask(bitmap, imageRequest, rotate);
                // The view is updated on the handler's thread, not the executor's.
                handler.post(displayTask);
            } catch (Throwable t) {
                t.printStackTrace();
            }
        }
    }

    /**
     * url1 becomes the request's cache key and url2 its download URL.
     */
    private void submitLoad(String url1, String url2, ImageView imageView, ImageCallback imgCallback, int rotate) {
        ImageRequest imageRequest = new ImageRequest(url1, url2, imageView, imgCallback);
        executor.submit(new LoadTask(imageRequest, rotate));
    }

    private Bitmap rotateBitmap(Bitmap b,int degrees){
        // degrees is a mode code, not an angle: 1 turns a portrait bitmap (e.g. 600x800) by 270
        // into landscape, 2 turns a landscape one by 90 into portrait, and every other case
        // returns the bitmap unchanged.
        if(b.getWidth() < b.getHeight() && degrees==1){
            return CommonUtils.rotateBitmap(b,270);
        }else if(b.getWidth() > b.getHeight()&& degrees==2){
            return CommonUtils.rotateBitmap(b,90);
        }
        return b;
    }

    class DisplayTask implements Runnable {
        Bitmap bitmap;
        ImageRequest imageRequest;
        int rotate;

        public DisplayTask(Bitmap bitmap, ImageRequest imageRequest, int rotate) {
            this.bitmap = bitmap;
            this.imageRequest = imageRequest;
            this.rotate = rotate;
        }

        public void run() {
            // Last check, right before the view is touched.
            if (isRequestStale(imageRequest)) {
                return;
            }
            if (bitmap != null) {
                // rotate
                if (rotate != 0) {
                    bitmap = rotateBitmap(bitmap, rotate);
                }

                imageRequest.imageView.setImageBitmap(bitmap);
                if (imageRequest.imgCallback != null) {
                    imageRequest.imgCallback.onImageLoaded(bitmap.getWidth(), bitmap.getHeight());
                }
            } else {
                imageRequest.imageView.setImageResource(placeholderResId);
            }
        }
    }

}
