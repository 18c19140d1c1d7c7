package testing;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

/**
 * What a user can do on a screen, and no more: tap a control that is shown, enabled and laid out with a size, type into an
 * edit box that is shown and enabled. A test that takes these ways fails where a screen hides or
 * turns off what its user needs.
 */
public final class User {
    private User() {
    }

    /** Taps the control, which must be on the screen, shown, enabled and laid out with a width and a height. */
    public static void tap(View control) {
        assertNotNull("no such control on the screen", control);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue("not shown, can't be tapped: " + name(control), control.isShown());
        assertTrue("off, can't be tapped: " + name(control), control.isEnabled());
        assertTrue("no size, a finger can't reach it: " + name(control), control.getWidth() > 0 && control.getHeight() > 0);
        control.performClick();
    }

    /** Types the text into the edit box, which must be on the screen, shown and enabled; it replaces what the box held. */
    public static void type(View box, CharSequence text) {
        assertNotNull("no such edit box on the screen", box);
        assertTrue("not an edit box, can't be typed into: " + name(box), box instanceof EditText);
        assertTrue("not shown, can't be typed into: " + name(box), box.isShown());
        assertTrue("off, can't be typed into: " + name(box), box.isEnabled());
        ((EditText) box).setText(text);
    }

    private static String name(View view) {
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.toString();
        }
    }
}
