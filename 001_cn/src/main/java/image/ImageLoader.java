/*
 * Turns a path string into a Glide model and loads it with one of a few RequestOptions. model
 * picks a File for an absolute path and a drawable id when ImageLoaderPresenter.getHeadImageId
 * gives one. Otherwise it passes the string through getImageUrl, which prefixes server paths with
 * the pic_url resource, and into then applies the options to a view. The path tests sort strings
 * by prefix alone, without touching the file system or network. The two loadBitmap methods hand
 * back the Bitmap itself, one by listener and one by blocking.
 */
package image;

import cn.lanrinix.kx.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

import presenter.ImageLoaderPresenter;

/**
 * Loads images into views through Glide. A path is a server path (the picture URL resource is put
 * before it), a full http(s) URL, a local file path, a content/file URI, or a system head's code
 * "1".."6" (its round_head_N drawable). The many names are the ones the screens call; they come
 * down to a plain load, a circle-cropped avatar, a load at a given size (cropped to fill), rounded
 * corners, a resource, a bitmap, a file or a URI.
 */
public class ImageLoader {

    /**
     * Called only when the bitmap is ready; a failed load never calls it.
     */
    public interface OnBitmapLoadedListener {
        /**
         * @param size the bitmap's width and height
         */
        void onLoaded(int[] size, Bitmap bitmap);
    }

    // ---- paths ----

    public static boolean isEmptyPath(String path) {
        // True for null as well as "".
        return TextUtils.isEmpty(path);
    }

    /**
     * A path on this device: an absolute file path or a file/content URI.
     */
    public static boolean isLocalFile(String path) {
        return !TextUtils.isEmpty(path)
                && (path.startsWith("/") || path.startsWith("file:") || path.startsWith("content:"));
    }

    /**
     * A path stored on the server: a full URL or a server path.
     */
    public static boolean isRemote(String path) {
        return !TextUtils.isEmpty(path) && !isLocalFile(path);
    }

    public static boolean isRemoteUrl(String path) {
        return isRemote(path);
    }

    public static boolean isUrl(String path) {
        return isRemote(path);
    }

    public static boolean isNetworkUrl(String path) {
        return isRemote(path);
    }

    public static boolean needsFilePrefix(String path) {
        return isRemote(path) && !path.startsWith("http");
    }

    public static boolean isOssImage(String path) {
        // Same answer as needsFilePrefix: true only for server paths.
        return needsFilePrefix(path);
    }

    public static boolean isGif(String path) {
        // The suffix test ignores case: "A.GIF" counts, and "a.gif?x=1" does not.
        return path != null && path.toLowerCase().endsWith(".gif");
    }

    /**
     * The full URL of a server path; full URLs and local paths stay as they are.
     */
    public static String getImageUrl(Context context, String path) {
        // The resource is joined with no separator added, so "upload/a.jpg" becomes pic_url
        // immediately followed by upload/a.jpg.
        if (TextUtils.isEmpty(path) || !needsFilePrefix(path)) return path;
        return context.getString(R.string.pic_url) + path;
    }

    public static String getOssImageUrl(Context context, String path) {
        return getImageUrl(context, path);
    }

    public static Uri getUri(Context context, String path) {
        // An absolute path becomes a file URI; anything else is parsed from its full URL, and
        // file: or content: strings parse as they are.
        if (path != null && path.startsWith("/")) return Uri.fromFile(new File(path));
        return Uri.parse(getImageUrl(context, path));
    }

    /**
     * The file name a path is saved under: its last segment.
     */
    public static String getFileName(String path) {
        if (path == null) return null;
        // "a/b/c.jpg" gives "c.jpg"; with no slash, lastIndexOf is -1 and the whole path is
        // returned.
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public static String cacheFileName(String path) {
        return getFileName(path);
    }

    /**
     * Chooses the Glide model for a path string; every path-based loader here goes through it.
     */
    private static Object model(Context context, String path) {
        // Empty gives a null model, which Glide treats as a failed load.
        if (TextUtils.isEmpty(path)) return null;
        // Absolute paths are taken as files before the head check, so they never reach
        // getHeadImageId.
        if (path.startsWith("/")) return new File(path);
        int head = ImageLoaderPresenter.getHeadImageId(path);
        // A nonzero id is a drawable and is loaded in place of a URL; 0 means the path is not a
        // head code.
        if (head != 0) return head;
        return getImageUrl(context, path);
    }

    private static void into(Context context, Object model, ImageView view, RequestOptions options) {
        // A null view is ignored; a null context falls back to the view's, and Glide then ties the
        // request to that context.
        if (view == null) return;
        Glide.with(context != null ? context : view.getContext()).load(model).apply(options).into(view);
    }

    private static RequestOptions sized(int width, int height) {
        // override decodes at width × height, and CenterCrop scales to fill and cuts the overflow:
        // an 800×600 image at 200×200 is scaled to about 267×200, and about 33 pixels are cut from
        // each side.
        return new RequestOptions().override(width, height).transform(new CenterCrop());
    }

    private static RequestOptions rounded(int radius) {
        // CenterCrop runs before the corners are rounded; the radius is raised to at least 1 since
        // Glide's RoundedCorners rejects 0 or less.
        return new RequestOptions().transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)));
    }

    // ---- a plain load ----

    public static void loadImage(Context context, String path, ImageView view) {
        // Empty options, so only what Glide applies for the view's scale type.
        into(context, model(context, path), view, new RequestOptions());
    }

    /**
     * Each one-line method from here through loadPlaceholderImage forwards unchanged to loadImage;
     * they differ only in name and in whether the view or the context comes first.
     */
    public static void loadImage(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void load(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void display(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void displayImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadUrl(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadUrlImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadLocalImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadLocal(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadLocalPath(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadPath(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadFile(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadPhoto(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void showImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void showPhoto(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void showNetPhoto(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void showLocalPhoto(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void showPreview(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadPreview(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadThumbnail(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadThumb(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadIcon(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadCover(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadListImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadGridImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadFullImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadBaitaiImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadBannerImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadScanImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadCertifiedImage(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadImageAsync(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadUnsized(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadPacketCover(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void loadAdAudioFrame(Context context, String path, ImageView view) { loadImage(context, path, view); }

    public static void displayPhoto(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void loadAttachment(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void loadPacketAudio(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void loadAudioFrame(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void loadImageFull(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void loadVideoThumbFull(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void loadPlaceholderImage(ImageView view, String path, Context context) { loadImage(context, path, view); }

    public static void loadGif(Context context, String path, ImageView view) {
        // Unlike into, this calls Glide.with on the given context directly, so the context must
        // not be null; asGif decodes only GIF data.
        if (view == null) return;
        Glide.with(context).asGif().load(model(context, path)).into(view);
    }

    // ---- avatars: cropped to a circle ----

    public static void loadAvatar(Context context, String path, ImageView view) {
        // circleCropTransform crops the image to the largest centred circle and leaves the rest
        // transparent.
        into(context, model(context, path), view, RequestOptions.circleCropTransform());
    }

    /**
     * Each line through loadGridAvatar forwards unchanged to this loadAvatar.
     */
    public static void loadAvatar(ImageView view, String path, Context context) { loadAvatar(context, path, view); }

    public static void displayAvatar(Context context, String path, ImageView view) { loadAvatar(context, path, view); }

    public static void loadHeadImage(Context context, String path, ImageView view) { loadAvatar(context, path, view); }

    public static void loadRoundAvatar(Context context, String path, ImageView view) { loadAvatar(context, path, view); }

    public static void loadAvatarRounded(Context context, String path, ImageView view) { loadAvatar(context, path, view); }

    public static void loadAvatarWithCache(Context context, String path, ImageView view) { loadAvatar(context, path, view); }

    public static void loadListAvatar(Context context, String path, ImageView view) { loadAvatar(context, path, view); }

    public static void loadGridAvatar(Context context, String path, ImageView view) { loadAvatar(context, path, view); }

    // ---- rounded corners (radius in pixels) ----

    public static void loadLocal(Context context, String path, ImageView view, int radius) {
        // Any kind of path goes through model, as for loadImage; only the options differ.
        into(context, model(context, path), view, rounded(radius));
    }

    /**
     * Forwards to the same rounded-corner load, whether the path is local or remote.
     */
    public static void loadRemote(Context context, String path, ImageView view, int radius) { loadLocal(context, path, view, radius); }

    public static void loadRadiusImage(ImageView view, String path, Context context) {
        // 4dp in pixels, rounded: density 2.75 gives 11, and density 3 gives 12.
        loadLocal(context, path, view, Math.round(context.getResources().getDisplayMetrics().density * 4));
    }

    // ---- at a given size (pixels), cropped to fill ----

    public static void loadSizedImage(Context context, String path, ImageView view, int width, int height) {
        into(context, model(context, path), view, sized(width, height));
    }

    /**
     * Each line through loadFileImage forwards unchanged to loadSizedImage.
     */
    public static void loadImageSized(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadImageWithSize(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadSizedImageFixed(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadSizedImageWithPlaceholder(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadImageCropped(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadScaled(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadScaledAd(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadScaledPacket(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadVideoThumb(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadUrlImage(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    public static void loadFileImage(Context context, String path, ImageView view, int width, int height) { loadSizedImage(context, path, view, width, height); }

    // ---- resources, bitmaps, files and URIs ----

    public static void loadResource(Context context, int resId, ImageView view) {
        // The resource id itself is the model, so head ids and other drawables load alike.
        into(context, resId, view, new RequestOptions());
    }

    /**
     * These three forward unchanged to loadResource.
     */
    public static void loadDrawable(Context context, int resId, ImageView view) { loadResource(context, resId, view); }

    public static void loadResImage(Context context, int resId, ImageView view) { loadResource(context, resId, view); }

    public static void loadResourceImage(Context context, int resId, ImageView view) { loadResource(context, resId, view); }

    public static void displayBitmap(Context context, Bitmap bitmap, ImageView view) {
        // A null bitmap reaches Glide as a null model and is treated as a failed load.
        into(context, bitmap, view, new RequestOptions());
    }

    public static void loadBitmap(Context context, Bitmap bitmap, ImageView view) { displayBitmap(context, bitmap, view); }

    public static void loadFile(Context context, File file, ImageView view) {
        into(context, file, view, new RequestOptions());
    }

    /**
     * The context comes from the view, so the view must not be null here, unlike the other
     * loaders.
     */
    public static void loadFile(File file, ImageView view) { loadFile(view.getContext(), file, view); }

    public static void loadUri(Context context, Uri uri, ImageView view) {
        // A URI bypasses model, so file and content URIs load as given, with no pic_url prefix.
        into(context, uri, view, new RequestOptions());
    }

    /**
     * Forwards to loadUri; showCroppedImage below does the same.
     */
    public static void loadLocal(Context context, Uri uri, ImageView view) { loadUri(context, uri, view); }

    public static void showCroppedImage(Context context, Uri uri, ImageView view) { loadUri(context, uri, view); }

    /**
     * Loads the bitmap in the background and hands it over with its size on the main thread.
     */
    public static void loadBitmap(Context context, String path, OnBitmapLoadedListener listener) {
        // A CustomTarget made with no size asks for the original size, so the listener gets a
        // full-size bitmap. onLoadCleared does nothing, and there is no view to fall back to for a
        // null context.
        Glide.with(context).asBitmap().load(model(context, path)).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // The size array is {width, height}, e.g. {1080, 720} for a 1080×720 bitmap.
                listener.onLoaded(new int[]{resource.getWidth(), resource.getHeight()}, resource);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Loads the bitmap and waits for it; call it off the main thread. Null when it can't be had.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        try {
            // submit with no size also gives the original size; get blocks until the load ends,
            // and any failure, interruption included, returns null.
            return Glide.with(context).asBitmap().load(model(context, path)).submit().get();
        } catch (Exception e) {
            return null;
        }
    }
}
