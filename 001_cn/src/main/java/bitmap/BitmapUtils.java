/*
 * Static helpers over Android bitmaps for copying, reading from a content uri and tinting; none
 * keeps state.
 */
package bitmap;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.net.Uri;

import cn.lanrinix.common.application.CustomApplication;

/**
 * 卡信图片和找人用到的位图处理
 */
public class BitmapUtils {

    /** 可裁剪的位图副本；源图为空时返回空 */
    public static Bitmap getBitmap(Bitmap source) {
        if (source == null) {
            return null;
        }
        // ARGB_8888 with isMutable false gives an immutable full-colour copy, whatever config the
        // source uses.
        return source.copy(Bitmap.Config.ARGB_8888, false);
    }

    /** 按 uri 读出位图，读不出时返回空 */
    public static Bitmap decodeUri(Uri uri) {
        // try-with-resources closes the stream, and any exception ends as null.
        try (java.io.InputStream in = CustomApplication.getInstance().getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            return null;
        }
    }

    /** 把图标的不透明部分染成给定的颜色 */
    public static Bitmap colorizeBitmap(Bitmap source, int color) {
        Bitmap result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        // SRC_IN keeps the source's alpha and replaces its colour, so transparent pixels stay
        // transparent and the rest take color.
        paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        new Canvas(result).drawBitmap(source, 0, 0, paint);
        return result;
    }
}
