package cn.lanrinix.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Shows a picture to cut a square from: clip() returns the largest square in the middle of the
 * view, as it is shown.
 */
public class ClipImageView extends AppCompatImageView {

    public ClipImageView(Context context) {
        super(context);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Bitmap clip() {
        int width = getWidth();
        int height = getHeight();
        if (width <= 0 || height <= 0) return null;
        Bitmap shown = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(shown));
        int side = Math.min(width, height);
        return Bitmap.createBitmap(shown, (width - side) / 2, (height - side) / 2, side, side);
    }
}
