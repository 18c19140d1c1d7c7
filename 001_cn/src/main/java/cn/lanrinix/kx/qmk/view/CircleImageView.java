/*
 * Draws the view's image as an anti-aliased circle filled by a BitmapShader, with an optional
 * stroked ring and a shaded caption band across the bottom. Every image setter turns the drawable
 * into a Bitmap and calls rebuildShader, which recomputes paints, radii and the shader matrix from
 * the current view size and border width; onSizeChanged and setBorderWidth call it too. Because
 * the superclass constructor can set an image before this class's field initializers have run,
 * rebuildShader is deferred until initView marks the view initialized. onDraw only reads the state
 * that rebuildShader left behind.
 */
package cn.lanrinix.kx.qmk.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.ImageView;

import cn.lanrinix.kx.R;

/**
 * A custom ImageView that draws an image as a circle. The image is always
 * centered and cropped to a square based on the shortest edge.
 */
public class CircleImageView extends ImageView {

	private static final ScaleType centerCrop = ImageView.ScaleType.CENTER_CROP;
	private static final Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

	/**
	 * innerRect is the view bounds inset by borderWidth on every side and sizes the image circle;
	 * outerRect is the full view bounds and sizes the ring and the caption arc.
	 */
	private final RectF innerRect = new RectF();
	private final RectF outerRect = new RectF();
	private final Matrix shaderMatrix = new Matrix();
	private final Paint imagePaint = new Paint();
	private final Paint borderPaint = new Paint();
	private int borderColor = 0xff000000;
	private int borderWidth = 0;

	private final Paint flagArcPaint = new Paint();
	private String flagText;
	private final TextPaint flagTextPaint = new TextPaint();

	private boolean showFlag = false;

	private Bitmap bitmap;
	private BitmapShader shader;
	private int bitmapWidth;
	private int bitmapHeight;

	/**
	 * borderRadius is the radius of the ring's stroke centre line and circleRadius the radius of
	 * the image circle; only rebuildShader sets them.
	 */
	private float borderRadius;
	private float circleRadius;

	/**
	 * Neither flag has a field initializer, so a value written while the superclass constructor
	 * runs is not reset afterwards; pendingSetup records that a rebuild was asked for before
	 * initView ran.
	 */
	private boolean initialized;
	private boolean pendingSetup;

	public CircleImageView(final Context context) {
		super(context);
		initView();
	}

	public CircleImageView(final Context context, final AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircleImageView(final Context context, final AttributeSet attrs, final int defStyle) {
		super(context, attrs, defStyle);

		// Reads borderWidth in pixels and borderColor from XML, defaulting to no border and opaque
		// black, before initView so that any deferred rebuild already uses them.
		final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleImageView, defStyle, 0);
		borderWidth = a.getDimensionPixelSize(R.styleable.CircleImageView_borderWidth, 0);
		borderColor = a.getColor(R.styleable.CircleImageView_borderColor, 0xff000000);
		a.recycle();

		initView();
	}

	private Bitmap drawableToBitmap(final Drawable drawable) {
		if (drawable == null) {
			return null;
		} else if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}

		try {
			Bitmap bitmap;

			if (drawable instanceof ColorDrawable) {
				// A ColorDrawable reports no intrinsic size, so a 2x2 bitmap is enough to carry
				// its single color into the shader.
				bitmap = Bitmap.createBitmap(2, 2, bitmapConfig);
			} else {
				// Throws if the drawable reports a width or height of -1 or 0; that is
				// caught below and yields null, as does OutOfMemoryError.
				bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), bitmapConfig);
			}

			final Canvas canvas = new Canvas(bitmap);
			drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
			drawable.draw(canvas);
			return bitmap;
		} catch (final OutOfMemoryError | IllegalArgumentException e) {
			return null;
		}
	}

	public int getBorderColor() {
		return borderColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	@Override
	public ScaleType getScaleType() {
		return centerCrop;
	}

	/**
	 * super.setScaleType bypasses this class's override, which would throw for nothing here but is
	 * skipped anyway; then a rebuild asked for during the superclass constructor runs now that the
	 * paints and rects exist.
	 */
	private void initView() {
		super.setScaleType(centerCrop);
		initialized = true;

		if (pendingSetup) {
			rebuildShader();
			pendingSetup = false;
		}
	}

	/**
	 * Only false is accepted, and it changes nothing.
	 */
	@Override
	public void setAdjustViewBounds(final boolean adjustViewBounds) {
		if (adjustViewBounds) {
			throw new IllegalArgumentException("adjustViewBounds not supported.");
		}
	}

	Shader sweepShader = null;

	/**
	 * Returns early before initialization, leaving pendingSetup for initView, and when there is no
	 * bitmap, leaving the paints untouched.
	 */
	private void rebuildShader() {
		if (!initialized) {
			pendingSetup = true;
			return;
		}

		if (bitmap == null) {
			return;
		}

		shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

		imagePaint.setAntiAlias(true);
		imagePaint.setShader(shader);

		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setAntiAlias(true);
		borderPaint.setColor(borderColor);
		borderPaint.setStrokeWidth(borderWidth);

		bitmapHeight = bitmap.getHeight();
		bitmapWidth = bitmap.getWidth();

		outerRect.set(0, 0, getWidth(), getHeight());
		// Example: a 100x100 view with borderWidth 4 gives borderRadius (100 - 4) / 2 = 48; the
		// stroke is centred on that line, so its outer edge reaches 48 + 2 = 50, the view edge.
		borderRadius = Math.min((outerRect.height() - borderWidth) / 2.0f, (outerRect.width() - borderWidth) / 2.0f);

		innerRect.set(borderWidth, borderWidth, outerRect.width() - borderWidth, outerRect.height() - borderWidth);
		// For that view innerRect spans 4 to 96, so circleRadius is 92 / 2 = 46, which meets the
		// ring's inner edge at 48 - 2 = 46.
		circleRadius = Math.min(innerRect.height() / 2.0f, innerRect.width() / 2.0f);

		flagArcPaint.setColor(0x66000000);
		flagArcPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		flagTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG);
		flagTextPaint.setTextAlign(Paint.Align.CENTER);
		flagTextPaint.setColor(Color.WHITE);
		flagTextPaint.setTextSize(18 * getResources().getDisplayMetrics().density);

		// The gradient is centred on the view and set on borderPaint after its color; onDraw
		// rotates the canvas 20 degrees before drawing the ring, which turns where the sweep
		// starts.
		sweepShader = new SweepGradient(getWidth() / 2, getHeight() / 2, new int[] { Color.rgb(255, 255, 255),
				Color.rgb(1, 209, 255) }, null);
		borderPaint.setShader(sweepShader);

		// updateMatrix uses the new shader and innerRect, so it must run after both are set.
		updateMatrix();
		invalidate();
	}

	private Rect textBounds = new Rect();

	@SuppressLint("FloatMath")
	@Override
	protected void onDraw(final Canvas canvas) {
		// Nothing is drawn without a drawable; otherwise the image circle is drawn first so that
		// the ring and caption paint over it.
		if (getDrawable() == null) {
			return;
		}

		canvas.drawCircle(getWidth() / 2, getHeight() / 2, circleRadius, imagePaint);
		if (borderWidth != 0) {
			// save and restore keep the 20 degree rotation to the ring, so the caption below is
			// drawn unrotated.
			canvas.save();
			canvas.rotate(20, getWidth() / 2, getHeight() / 2);
			canvas.drawCircle(getWidth() / 2, getHeight() / 2, borderRadius, borderPaint);
			canvas.restore();
		}

		if (showFlag && flagText != null) {
			// With start 40 and sweep 100 the arc runs clockwise from 40 to 140 degrees across the
			// bottom; useCenter false with the paint's default fill style fills the segment below
			// the chord through those two points.
			canvas.drawArc(outerRect, 40, 100, false, flagArcPaint);
			flagTextPaint.getTextBounds(flagText, 0, flagText.length(), textBounds);
			// For a square view the chord lies at h/2 * (1 + sin 40) = h/2 * (1 + cos 50), so this
			// places the baseline midway between chord and bottom, then lowers it by a third of
			// the text height; for h = 100 the chord is at 82.1 and the midpoint at 91.1.
			canvas.drawText(flagText, getWidth() / 2, getHeight()
					* (3 + (float) Math.cos(Math.PI / 180 * 50))/ 4 + textBounds.height()/3, flagTextPaint);
		}
	}

	@Override
	protected void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Radii, the gradient centre and the shader matrix all depend on the view size, so they
		// are rebuilt after every resize.
		rebuildShader();
	}

	/**
	 * Radii and matrix do not depend on color, so only the paint is updated and no rebuild runs.
	 */
	public void setBorderColor(final int borderColor) {
		if (borderColor == this.borderColor) {
			return;
		}

		this.borderColor = borderColor;
		borderPaint.setColor(this.borderColor);
		invalidate();
	}

	/**
	 * Width changes both radii and the shader offset, so the whole shader state is rebuilt.
	 */
	public void setBorderWidth(final int borderWidth) {
		if (borderWidth == this.borderWidth) {
			return;
		}

		this.borderWidth = borderWidth;
		rebuildShader();
	}

	/**
	 * The text shows only while setShowFlag(true) is also in effect; null hides it.
	 */
	public void setFlagText(String text) {
		flagText = text;
		invalidate();
	}

	@Override
	public void setImageBitmap(final Bitmap bm) {
		super.setImageBitmap(bm);
		bitmap = bm;
		rebuildShader();
	}

	/**
	 * A drawable that cannot be converted leaves bitmap null, and rebuildShader then returns
	 * without changing the paints.
	 */
	@Override
	public void setImageDrawable(final Drawable drawable) {
		super.setImageDrawable(drawable);
		bitmap = drawableToBitmap(drawable);
		rebuildShader();
	}

	/**
	 * The superclass resolves the resource, so the result is read back with getDrawable;
	 * setImageURI below does the same.
	 */
	@Override
	public void setImageResource(final int resId) {
		super.setImageResource(resId);
		bitmap = drawableToBitmap(getDrawable());
		rebuildShader();
	}

	@Override
	public void setImageURI(final Uri uri) {
		super.setImageURI(uri);
		bitmap = drawableToBitmap(getDrawable());
		rebuildShader();
	}

	@Override
	public void setScaleType(final ScaleType scaleType) {
		if (scaleType != centerCrop) {
			throw new IllegalArgumentException(String.format("ScaleType %s not supported.", scaleType));
		}
	}

	public void setShowFlag(boolean callFlag) {
		showFlag = callFlag;

		invalidate();
	}

	/**
	 * Scales the bitmap uniformly to cover innerRect and centres the overflow. Example: a 200x100
	 * bitmap in an 80x80 innerRect gives 200*80 > 80*100, so scale = 80/100 = 0.8, the scaled
	 * width is 160 and dx = (80 - 160) / 2 = -40, which the +0.5 and int cast turn into -39 before
	 * borderWidth is added.
	 */
	private void updateMatrix() {
		float scale;
		float dx = 0;
		float dy = 0;

		// Resets to identity so each call starts fresh instead of stacking on the previous scale
		// and offset.
		shaderMatrix.set(null);

		if (bitmapWidth * innerRect.height() > innerRect.width() * bitmapHeight) {
			scale = innerRect.height() / (float) bitmapHeight;
			dx = (innerRect.width() - bitmapWidth * scale) * 0.5f;
		} else {
			scale = innerRect.width() / (float) bitmapWidth;
			dy = (innerRect.height() - bitmapHeight * scale) * 0.5f;
		}

		shaderMatrix.setScale(scale, scale);
		shaderMatrix.postTranslate((int) (dx + 0.5f) + borderWidth, (int) (dy + 0.5f) + borderWidth);

		shader.setLocalMatrix(shaderMatrix);
	}
}
