package testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.Arrays;
import java.util.Objects;

/**
 * What a user can do on a screen, and no more: tap a control that is shown, enabled, laid out with a size, showing a word or
 * a picture and in the window once scrolled to, swipe a row, type into an
 * edit box that is shown and enabled. A test that takes these ways fails where a screen hides or
 * turns off what its user needs.
 */
public final class User {
    private User() {
    }

    /**
     * Taps the control, which must be on the screen, shown, enabled, laid out with a width and a height and show a word
     * or a picture, itself or in a view shown within it; as a user
     * scrolls to it first, it is brought into view, and it must then stand in the window.
     */
    public static void tap(View control) {
        assertNotNull("no such control on the screen", control);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue("not shown, can't be tapped: " + name(control), control.isShown());
        assertTrue("off, can't be tapped: " + name(control), control.isEnabled());
        assertTrue("no size, a finger can't reach it: " + name(control), control.getWidth() > 0 && control.getHeight() > 0);
        assertTrue("no word or picture, a user can't tell what it is: " + name(control), showsWordOrPicture(control));
        // the scroll is immediate: nothing runs between it and the tap that could move the screen again
        control.requestRectangleOnScreen(new Rect(0, 0, control.getWidth(), control.getHeight()), true);
        assertTrue("outside the window, a finger can't reach it: " + name(control), control.getGlobalVisibleRect(new Rect()));
        control.performClick();
    }

    /** Scrolls to the view as a user does to look at it: it must be shown, laid out with a size, and then stand whole in the window. */
    public static void see(View view) {
        assertNotNull("no such view on the screen", view);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue("not shown, can't be seen: " + name(view), view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        Rect seen = new Rect();
        assertTrue("not whole in the window, can't be scrolled to: " + name(view),
                view.getGlobalVisibleRect(seen) && seen.height() == view.getHeight());
    }

    /** Swipes the row from its right edge to its left, as a finger opens a row's swipe menu. */
    public static void swipeLeft(View row) {
        assertNotNull("no such row on the screen", row);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue("not shown, can't be swiped: " + name(row), row.isShown());
        long down = SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        float x = row.getWidth() - 1;
        row.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            x = row.getWidth() - 1 - (row.getWidth() - 1) * step / 10f;
            row.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, x, y, 0));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    /** Types the text into the edit box, which must be on the screen, shown and enabled; it replaces what the box held. */
    public static void type(View box, CharSequence text) {
        assertNotNull("no such edit box on the screen", box);
        assertTrue("not an edit box, can't be typed into: " + name(box), box instanceof EditText);
        assertTrue("not shown, can't be typed into: " + name(box), box.isShown());
        assertTrue("off, can't be typed into: " + name(box), box.isEnabled());
        ((EditText) box).setText(text);
    }

    /**
     * Whether the view, shown with a size, or a view shown within it, shows a word (its text, or the hint of an empty box)
     * or a picture (an image, a text's or check's icon, an image for background; not a plain colour or shape).
     */
    private static boolean showsWordOrPicture(View view) {
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            return false;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence word = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (word != null && word.toString().trim().length() > 0 || Arrays.stream(text.getCompoundDrawables()).anyMatch(Objects::nonNull)
                    || view instanceof CompoundButton && ((CompoundButton) view).getButtonDrawable() != null) {
                return true;
            }
        }
        Drawable background = view.getBackground() == null ? null : view.getBackground().getCurrent();
        if (view instanceof ImageView && ((ImageView) view).getDrawable() != null || background instanceof BitmapDrawable) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (showsWordOrPicture(((ViewGroup) view).getChildAt(i))) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.toString();
        }
    }
}
