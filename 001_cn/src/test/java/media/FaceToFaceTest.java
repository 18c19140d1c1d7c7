package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zljx.activity.ZljxFaceToFaceAddActivity;
import testing.AppTest;

/**
 * J026: the four digits entered on the keypad show as the group's code. (The first commit names no
 * server path for the face-to-face group, so no request follows.)
 */
public class FaceToFaceTest extends AppTest {

    @Test
    public void fourDigitsShowAsTheCode() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        ZljxFaceToFaceAddActivity activity = Robolectric.buildActivity(ZljxFaceToFaceAddActivity.class).setup().get();
        for (int key : new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_4}) {
            activity.findViewById(key).performClick();
        }
        assertEquals("1", ((TextView) activity.findViewById(R.id.tv_number_1)).getText().toString());
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_number_4)).getText().toString());
    }
}
