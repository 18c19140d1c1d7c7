/*
 * Picks the typeface for a text view: the default one, or a .ttf file under the app's data path
 * named by the value AppStorage.getDiscountCode returns. useNewFont starts false, so the default
 * applies until setNewFont(true) runs applyTypeface again.
 */
package cn.lanrinix.kx.qmk.view;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import cn.lanrinix.common.utils.CommonUtils;

import app.helper.AppStorage;

public class FontTextView extends AppCompatTextView {
	private boolean useNewFont = false;

	/**
	 * Only the attribute constructor applies a typeface while the view is created.
	 */
	public FontTextView(Context context) {
		super(context);
	}
	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		applyTypeface();
	}

	public void applyTypeface() {
		if (useNewFont) {
			try {
				Typeface font = Typeface.createFromFile(CommonUtils
						.getDataPath(getContext())
						+ AppStorage.getDiscountCode(getContext())
						+ ".ttf");
				setTypeface(font);
			}catch(Exception e){
				//解析字体文件失败，不使用自定义字体
				AppStorage.saveDiscountCode(getContext(), "0");
				setTypeface(Typeface.DEFAULT);
			}
		} else {
			setTypeface(Typeface.DEFAULT);
		}
	}
	
	public void setNewFont(boolean newFont){
		useNewFont = newFont;
		
		applyTypeface();
	}
}
