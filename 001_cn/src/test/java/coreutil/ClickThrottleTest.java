package coreutil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import app.helper.ClickThrottle;
import cn.lanrinix.common.listener.ActionClickListener;
import cn.lanrinix.common.utils.ViewClickKt;
import kotlin.Unit;
import testing.AppTest;

/**
 * The click throttles the screens rest on to send a request or open a screen only once per tap.
 */
public class ClickThrottleTest extends AppTest {

    @Test
    public void debouncedClickDropsASecondClickWithinItsWindow() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        ViewClickKt.setOnDebouncedClick(view, 500L, v -> {
            clicks[0]++;
            return Unit.INSTANCE;
        });
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);

        // Once the window has passed, the next click counts again.
        ViewClickKt.setLastClickTime(view, System.currentTimeMillis() - 600);
        view.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void checkableViewsAreNeverThrottled() {
        CheckBox box = new CheckBox(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        box.setOnClickListener(new ActionClickListener(v -> clicks[0]++));
        box.performClick();
        box.performClick();
        assertEquals(2, clicks[0]);
    }

    @Test
    public void actionClickListenerPassesOneOfTwoQuickClicks() {
        View view = new View(RuntimeEnvironment.getApplication());
        int[] clicks = {0};
        view.setOnClickListener(new ActionClickListener(v -> clicks[0]++));
        view.performClick();
        view.performClick();
        assertEquals(1, clicks[0]);
    }

    @Test
    public void aSecondCallRightAfterTheFirstIsARapidClick() throws InterruptedException {
        Thread.sleep(600);
        assertFalse(ClickThrottle.isRapidClick());
        assertTrue(ClickThrottle.isRapidClick());
    }
}
