/*
 * Static helpers with no shared state. They convert units and show or hide the soft keyboard. They
 * style TextViews and give touch feedback, and format or parse date text through DateUtils. They
 * read the app version and file sizes, and decode image files. The decode methods first read only
 * an image's bounds, choose a power-of-two sample size for the target size, then decode.
 * decodeSampledFileForView may also rotate the result upright from EXIF data. The no-context
 * variants use CustomApplication.getInstance() as their context.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.io.FileInputStream;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.DateUtils;
import cn.lanrinix.common.utils.ScreenUtils;
import keyboard.KeyboardUtils;

/**
 * 界面工具类: 尺寸、软键盘、时间文本与图片解码
 */
public class UiUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel, e.g. 3 dp at density 1.5
        // gives 4.5 + 0.5 = 5.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * dp to px with the application's density, for callers without a context.
     */
    public static int dpToPxApp(float dp) {
        return dpToPx(CustomApplication.getInstance(), dp);
    }

    /**
     * The context is not used; hiding goes only through the view.
     */
    public static void hideSoftKeyboard(Context context, View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void hideSoftKeyboardForView(View view) {
        KeyboardUtils.hideKeyboard(view);
    }

    public static void focusAndShowKeyboard(EditText editText) {
        KeyboardUtils.showKeyboard(editText);
    }

    /**
     * Hides the keyboard when a touch goes down outside the focused text field.
     */
    public static void hideKeyboardOnOutsideTouch(MotionEvent ev, View focused, Activity activity) {
        // Does nothing unless the focused view is an EditText, and it checks no action type, so
        // callers decide which events to pass.
        if (focused instanceof EditText) {
            int[] location = {0, 0};
            focused.getLocationInWindow(location);
            Rect rect = new Rect(location[0], location[1], location[0] + focused.getWidth(), location[1] + focused.getHeight());
            // Compares the event's x and y with window coordinates; Rect.contains excludes the
            // right and bottom edges, so a touch exactly on them counts as outside.
            if (!rect.contains((int) ev.getX(), (int) ev.getY())) {
                hideSoftKeyboard(activity, focused);
            }
        }
    }

    public static void setLeftDrawable(Context context, int resId, TextView textView) {
        Drawable drawable = context.getResources().getDrawable(resId);
        // setCompoundDrawables draws nothing for a drawable without bounds, so they are set here
        // to its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Shows drawableRes on the image and dims the image and text while the layout is pressed.
     */
    public static void setPressFeedback(Context context, final ImageView imageView, int drawableRes,
                                        LinearLayout layout, final TextView textView) {
        imageView.setImageResource(drawableRes);
        layout.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                imageView.setAlpha(0.5f);
                textView.setAlpha(0.5f);
            } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                imageView.setAlpha(1f);
                textView.setAlpha(1f);
            }
            // Returning false leaves the event unconsumed, so click listeners on the layout still
            // fire.
            return false;
        });
    }

    /**
     * Text in parentheses gets the given size in sp; the rest keeps the view's size.
     */
    public static SpannableString sizeParenthesizedText(String text, int sizeSp) {
        SpannableString span = new SpannableString(text);
        // An ASCII parenthesis wins even when a full-width one comes earlier; the full-width one
        // is used only when no ASCII one exists.
        int start = text.indexOf('(') >= 0 ? text.indexOf('(') : text.indexOf('（');
        if (start >= 0) {
            // The span runs from the parenthesis to the end of the text, not to the closing one,
            // e.g. "Total(5)kg" sizes "(5)kg"; true makes the size count in density-independent
            // pixels.
            span.setSpan(new AbsoluteSizeSpan(sizeSp, true), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static int getNavigationBarHeight(Context context) {
        int id = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system has no such resource, which yields 0 here; the
        // value is the resource's, whether or not a bar is shown.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static String getAppVersionName() {
        Context context = CustomApplication.getInstance();
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Now as "yyyy-MM-dd HH:mm:ss".
     */
    public static String currentDateTime() {
        return DateUtils.formatCurrentDate("yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm:ss" text to milliseconds as text; "0" when it can't be read.
     */
    public static String parseToMillisString(String dateTime) {
        return String.valueOf(parseToMillis(dateTime));
    }

    public static long parseToMillis(String dateTime) {
        return DateUtils.parseToMillis(dateTime, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * "yyyy-MM-dd HH:mm" text to milliseconds as text; "0" when it can't be read.
     */
    public static String parseMinuteToMillisString(String dateTime) {
        return String.valueOf(DateUtils.parseToMillis(dateTime, "yyyy-MM-dd HH:mm"));
    }

    public static String formatDate(String date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd");
    }

    public static String formatDateMinute(String date) {
        return DateUtils.formatDate(date, "yyyy-MM-dd HH:mm");
    }

    /**
     * The size of the file in bytes; 0 when it is missing or can't be read.
     */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) return 0;
        try (FileInputStream in = new FileInputStream(file)) {
            // For a freshly opened local file, available() reports the bytes left, which is the
            // whole length; the stream is closed by try-with-resources.
            return in.available();
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            // No new bitmap is made for a BitmapDrawable; its own bitmap is returned.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as colors reporting -1, are drawn into a 1x1
        // bitmap.
        int w = Math.max(drawable.getIntrinsicWidth(), 1);
        int h = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // This changes the drawable's own bounds as a side effect.
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes the image scaled down to about the screen size.
     */
    public static Bitmap decodeSampledFile(File file, Context context) {
        return decodeSampled(file, ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
    }

    /**
     * Decodes the image scaled down to the view's size (the screen's while it is not laid out),
     * turned upright by its EXIF orientation when rotate is set.
     */
    public static Bitmap decodeSampledFileForView(File file, boolean rotate, ImageView view, Context context) {
        // Before layout a view reports 0 size, so the screen size is used as the target instead.
        int w = view.getWidth() > 0 ? view.getWidth() : ScreenUtils.getScreenWidth(context);
        int h = view.getHeight() > 0 ? view.getHeight() : ScreenUtils.getScreenHeight(context);
        Bitmap bitmap = decodeSampled(file, w, h);
        // A null bitmap (unreadable file) is returned as is, without trying EXIF.
        if (!rotate || bitmap == null) return bitmap;
        int degrees = 0;
        try {
            int orientation = new ExifInterface(file.getAbsolutePath())
                    .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            // Other orientation values, including mirrored ones, leave degrees at 0; an EXIF read
            // failure is printed and also leaves 0.
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) degrees = 90;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) degrees = 180;
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) degrees = 270;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (degrees == 0) return bitmap;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A new bitmap is built with filtering on, so a 90 or 270 degree turn swaps width and
        // height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    private static Bitmap decodeSampled(File file, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds only outWidth and outHeight are filled and no pixels are
        // allocated; for an unreadable file they stay -1 and sample stays 1.
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles while both halved sides still reach the target, e.g. 4000x3000 for 1000x700
        // gives 2, then 4, and stops there since 500 is below 1000.
        while (options.outWidth / (sample * 2) >= reqWidth && options.outHeight / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        // The second pass decodes pixels at 1/sample of each side, e.g. 1000x750 for the example
        // above; it returns null if the file can't be decoded.
        return BitmapFactory.decodeFile(file.getAbsolutePath(), options);
    }
}
