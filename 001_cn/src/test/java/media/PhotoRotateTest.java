package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.photopicker.activity.PhotoPagerActivity;
import cn.lanrinix.kx.photopicker.activity.PhotoPagerLauncher;
import cn.lanrinix.kx.photopicker.activity.PhotoRotationActivity;
import testing.AppTest;

/**
 * J110: in the photo preview a photo is opened for rotation, turned and kept; the turned copy
 * ("_kx") is saved beside it and replaces it in the preview's result.
 */
public class PhotoRotateTest extends AppTest {

    @Test
    public void rotatedCopyReplacesThePhoto() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        File photo = new File(app.getFilesDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Intent open = PhotoPagerLauncher.builder()
                .withPhotos(new ArrayList<>(Arrays.asList(photo.getPath(), "/sdcard/b.jpg")))
                .withCurrentItem(0).build(app);
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, open).setup().get();

        pager.findViewById(R.id.photo_rotation).performClick();
        Intent rotateRequest = shadowOf(pager).getNextStartedActivity();
        assertEquals(photo.getPath(), rotateRequest.getStringExtra("path"));

        PhotoRotationActivity rotation = Robolectric.buildActivity(PhotoRotationActivity.class, rotateRequest).setup().get();
        rotation.findViewById(R.id.kx_tv_rotate_right).performClick();
        rotation.findViewById(R.id.kx_iv_confirm).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(rotation).getResultCode());
        String rotated = shadowOf(rotation).getResultIntent().getStringExtra("path");
        assertEquals(new File(app.getFilesDir(), "a_kx.jpg").getPath(), rotated);
        assertTrue(new File(rotated).length() > 0);

        shadowOf(pager).receiveResult(rotateRequest, Activity.RESULT_OK, shadowOf(rotation).getResultIntent());
        assertEquals(Arrays.asList(rotated, "/sdcard/b.jpg"),
                shadowOf(pager).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
    }
}
