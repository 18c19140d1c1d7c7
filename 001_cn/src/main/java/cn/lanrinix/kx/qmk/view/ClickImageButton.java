/*
 * Shows a changed copy of its starting image while pressed and puts the starting image back on
 * release. Each constructor calls initButton, which converts the current drawable to a Bitmap once
 * and installs touchListener; later image changes do not update that saved bitmap.
 */
package cn.lanrinix.kx.qmk.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageButton;

import cn.lanrinix.common.utils.CommonUtils;

import app.helper.UiUtils;

public class ClickImageButton extends AppCompatImageButton {
	private Bitmap originalBitmap;

	public ClickImageButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initButton();
	}

	public ClickImageButton(Context context) {
		super(context);
		initButton();
	}

	public void initButton() {
		originalBitmap = UiUtils.drawableToBitmap(getDrawable());
		setOnTouchListener(touchListener);
	}

	public ClickImageButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initButton();
	}

	/**
	 * Field initializers run before any constructor body, so touchListener already exists when
	 * initButton installs it; returning false lets the button's own touch handling, such as
	 * clicks, still run.
	 */
	public OnTouchListener touchListener = new OnTouchListener() {
		public boolean onTouch(View view, MotionEvent event) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				setImageBitmap(CommonUtils.adjustHueSaturation(originalBitmap, 0, 0, 1));
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				setImageBitmap(originalBitmap);
			}
			return false;
		}
	};
}
