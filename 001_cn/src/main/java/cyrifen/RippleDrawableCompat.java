package cyrifen;

import android.annotation.TargetApi;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Helper class for APIs related to the styling of {@link RippleDrawable}s.
 */
public final class RippleDrawableCompat {
	/**
	 * Set the radius of the ripple. Below {@link Build.VERSION_CODES#M} the hidden
	 * setMaxRadius method is called through reflection.
	 *
	 * @param rippleDrawable rippleDrawable to set the radius on.
	 * @param radius         the radius of the ripple.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public static void setRippleRadius(RippleDrawable rippleDrawable, int radius) {
		// setRadius exists only from API 23; older versions go through reflection.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			rippleDrawable.setRadius(radius);
		} else {
			try {
				// getDeclaredMethod is required because setMaxRadius is not public API.
				Method setMaxRadius = RippleDrawable.class.getDeclaredMethod("setMaxRadius", int.class);
				// An int radius is autoboxed for invoke and unboxed by reflection.
				setMaxRadius.invoke(rippleDrawable, radius);
			} catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
				// Reflection failures become an unchecked exception, so callers cannot silently
				// get the default radius.
				throw new IllegalStateException("Couldn't set RippleDrawable radius", e);
			}
		}
	}

	/**
	 * 根据 drawable 的当前状态和颜色建立一个 color filter
	 *
	 * @param drawable The drawable to get the state from.
	 * @param colors   The colors to be used to set the color filter.
	 * @param mode     The PorterDuff mode that will be used to set the color filter.
	 * @return A new PorterDuffColorFilter, or null if colors or mode is null
	 * 返回一个新的 PorterDuffColorFilter 对象，colors 或 mode 为 null 时返回 null。
	 */
	public static PorterDuffColorFilter createTintFilter(Drawable drawable,
														 ColorStateList colors, PorterDuff.Mode mode) {
		// A null in either argument means no tint, so the caller receives null instead of a
		// filter.
		if (colors == null || mode == null) {
			return null;
		}
		// A state with no matching color falls back to transparent.
		final int color = colors.getColorForState(drawable.getState(), Color.TRANSPARENT);
		return new PorterDuffColorFilter(color, mode);
	}
}
