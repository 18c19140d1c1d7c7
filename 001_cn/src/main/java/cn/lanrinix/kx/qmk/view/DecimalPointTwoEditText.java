/*
 * Keeps typed numbers in a two-decimal form by rewriting the text inside onTextChanged. A plain
 * TYPE_CLASS_NUMBER field clears any text starting with zero; other input types trim decimals to
 * two places, add a zero before a leading point, drop a leading zero and cap the integer part at
 * the length limit minus three. The limit comes from getMaxLength, which reads the LengthFilter's
 * mMax field by reflection and falls back to 20. Each setText runs this watcher again on the new
 * text.
 */
package cn.lanrinix.kx.qmk.view;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import java.lang.reflect.Field;

public class DecimalPointTwoEditText extends AppCompatEditText {
	public DecimalPointTwoEditText(Context context) {
		super(context);
		addInputWatcher();
	}

	/**
	 * Example: maxLength 10 set in XML gives mMax 10 and an integer cap of 7; with no
	 * LengthFilter, 20 gives 17.
	 */
	private int getMaxLength() {
		int max = 20;
		try {
			for (InputFilter filter : getFilters()) {
				Class<?> filterClass = filter.getClass();
				if ("android.text.InputFilter$LengthFilter"
						.equals(filterClass.getName())) {
					for (Field f : filterClass.getDeclaredFields()) {
						if ("mMax".equals(f.getName())) {
							f.setAccessible(true);
							max = (int) f.get(filter);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return max;
	}

	public DecimalPointTwoEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		addInputWatcher();
	}

	public DecimalPointTwoEditText(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		addInputWatcher();
	}

	private void addInputWatcher() {
		addTextChangedListener(new TextWatcher() {

			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				if (TextUtils.isEmpty(s)) {
					return;
				}

				// getInputType must equal TYPE_CLASS_NUMBER exactly; any added flag, such as the
				// decimal one, sends the text to the branch below. Here "05" or "0" empties the
				// field.
				if (getInputType() == InputType.TYPE_CLASS_NUMBER) {
					if (s.toString().startsWith("0")) {
						setText("");
						return;
					}
				} else {
					if (s.toString().contains(".")) {
						// Example: "3.1415" has 6 characters with the point at index 1, so 6 - 1 -
						// 1 = 4 digits follow and the text becomes "3.14".
						if (s.length() - 1 - s.toString().indexOf(".") > 2) {
							s = s.toString().subSequence(
									0,
									s.toString().indexOf(".")
											+ 3);
							setText(s);
							setSelection(s.length());
						}
						// ".5" becomes "0.5", with the cursor placed just after the point.
						if (s.toString().trim().startsWith(".")) {
							s = "0" + s;
							setText(s);
							setSelection(2);
						}
						// Drops a leading zero before a digit; e.g. "01.5" becomes "1.5".
						if ((s.toString().startsWith("0")

								&& s.toString().trim().length() > 1

								&& !".".equals(s.toString().substring(1, 2)))) {
							setText(s.subSequence(1, s.length()));
							setSelection(1);

						}
						// 整数位超过(最大长度-3)位时截断
						if (s.toString().startsWith(".")) {
							return;
						}
						// After these returns the text has a character on both sides of its first
						// point, so the split below always yields a[1].
						if (s.toString().endsWith(".")) {
							return;
						}
						String[] a = (s.toString()).split("\\.");
						// Example with limit 20: 18 integer digits followed by ".5" keep the first
						// 17 digits, giving a 20-character text.
						if (a[0].length() > getMaxLength() - 3) {
							setText(String.valueOf(a[0].substring(0,
									getMaxLength() - 3)
									+ "." + a[1]));
						}
					} else {
						if (s.toString().startsWith("0")) {
							if (s.toString().length() > 1) {
								// Drops the leading zero; e.g. "05" becomes "5", and
								// "056" becomes "56".
								setText(s.subSequence(1, s.length()));
								setSelection(1);
							}
						}
						// The same cap without a point: with limit 20, 18 digits are cut to 17 and
						// the cursor moves to the end.
						if (s.toString().length() > getMaxLength() - 3) {
							setText(s.subSequence(0, getMaxLength() - 3));
							setSelection(s.subSequence(0, getMaxLength() - 3)
									.length());
						}
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}
}
