/*
 * Draws the image with rounded corners by rebuilding a bitmap from its drawable on every draw.
 * onDraw turns the drawable into a bitmap. makeRoundBitmap stretches that bitmap to the view's
 * size through a shader and paints it as a rounded rectangle with radius 10 into a new bitmap.
 * onDraw then copies the result onto the canvas and recycles it. The single Paint is used by both
 * steps, so onDraw resets it between them.
 */
package cn.lanrinix.kx.qmk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import cn.lanrinix.common.utils.ImageUtils2;

public class XCRoundRectImageView extends AppCompatImageView {

    private Paint paint;
    private Rect srcRect;
    private Rect dstRect;

    public XCRoundRectImageView(Context context) {
        this(context, null);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XCRoundRectImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        paint = new Paint();
        srcRect = new Rect();
        dstRect = new Rect();

    }

    /**
     * x and y are scaled separately, so the aspect ratio is not kept: a 200x100 bitmap in a
     * 100x100 view gives sx 0.5 and sy 1.0.
     */
    private Bitmap makeRoundBitmap(Bitmap bmp, int width, int height, int radius) {
        if (bmp == null) {
            throw new NullPointerException("Bitmap can't be null");
        }
        float sx = width * 1.0F / bmp.getWidth();
        float sy = height * 1.0F / bmp.getHeight();
        Matrix mt = new Matrix();
        mt.setScale(sx, sy);
        Shader mBitmapShader = new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBitmapShader.setLocalMatrix(mt);
        Bitmap mbmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(mbmp);
        paint.setAntiAlias(true);
        paint.setShader(mBitmapShader);
        RectF rect = new RectF(0, 0, width, height);
        mCanvas.drawRoundRect(rect, radius, radius, paint);
        return mbmp;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            Bitmap bitmap = ImageUtils2.drawableToBitmap(drawable); // 获取图片
            Bitmap mBitmap = makeRoundBitmap(bitmap, getWidth(), getHeight(), 10); // 绘制圆角
            // The rounded bitmap was made at the view's size, so source and destination match and
            // the copy is one to one.
            srcRect.set(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
            dstRect.set(0, 0, getWidth(), getHeight());
            // Clears the shader and anti-alias setting left by makeRoundBitmap, so they do not
            // carry into this plain copy.
            paint.reset();
            canvas.drawBitmap(mBitmap, srcRect, dstRect, paint);
            if (!mBitmap.isRecycled()) {
                mBitmap.recycle();
            }
        } else {
            super.onDraw(canvas);
        }
    }

}
