/*
 * Both tests reach the photo picker through uploadScreen: signed in, a canned one-font answer, the
 * font list, the font's detail, then its action dialog. They feed the picker photos by answering
 * its gallery request with a SELECTED_PHOTOS list of paths. The first test follows a picked photo
 * through the pager and the rotation screen, passing each screen's result back by hand to the
 * screen that started it. The second submits the photos and then polls the server, WorkManager and
 * the notification manager until the background upload has finished and its notice is posted.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.work.WorkManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.common.workers.DoUploadFontPictureWork;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.photopicker.activity.PhotoPagerActivity;
import cn.lanrinix.kx.photopicker.activity.PhotoPickerMainActivity;
import cn.lanrinix.kx.photopicker.activity.PhotoRotationActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkMxActivity;
import start.SplashTest;
import testing.AppTest;
import testing.Rows;
import testing.Ways;
import testing.User;

/**
 * A font waiting for its handwriting (我的字库, status 04) takes photos (上传 → 拍照上传); a
 * tap on a picked photo opens the preview, where it is turned and kept; the turned copy ("_kx") is
 * saved beside it and replaces it in the picked photos.
 */
public class PhotoRotateTest extends AppTest {

    @Test
    public void rotatedCopyReplacesThePhoto() throws IOException {
        PhotoPickerMainActivity upload = uploadScreen();

        Application app = RuntimeEnvironment.getApplication();
        // A real JPEG is written because the rotation screen reads this file and writes the turned
        // copy beside it.
        File photo = new File(app.getFilesDir(), "a.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        RecyclerView photos = upload.findViewById(R.id.recyclerview);
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        tap(photos, 0); // the add tile
        // Two paths come back from the gallery: the real a.jpg and a bare path for b.jpg.
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Arrays.asList(photo.getPath(), "/sdcard/b.jpg"))));
        // With photos in, position 0 now holds a.jpg, so the same tap opens the preview instead of
        // the gallery.
        tap(photos, 0);
        Intent open = shadowOf(upload).getNextStartedActivity();
        PhotoPagerActivity pager = Robolectric.buildActivity(PhotoPagerActivity.class, open).setup().get();

        User.tap(pager.findViewById(R.id.photo_rotation));
        Intent rotateRequest = shadowOf(pager).getNextStartedActivity();
        // The rotate request carries the path of the photo shown in the pager, here a.jpg.
        assertEquals(photo.getPath(), rotateRequest.getStringExtra("path"));

        PhotoRotationActivity rotation = Robolectric.buildActivity(PhotoRotationActivity.class, rotateRequest).setup().get();
        User.tap(rotation.findViewById(R.id.kx_tv_rotate_right));
        User.tap(rotation.findViewById(R.id.kx_iv_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(rotation).getResultCode());
        String rotated = shadowOf(rotation).getResultIntent().getStringExtra("path");
        // The copy's name has "_kx" put before the extension in the same folder, so a.jpg becomes
        // a_kx.jpg.
        assertEquals(new File(app.getFilesDir(), "a_kx.jpg").getPath(), rotated);
        // A non-zero length shows the turned image was actually written, not just named.
        assertTrue(new File(rotated).length() > 0);

        // Given the rotation's result, the pager swaps the rotated path in at a.jpg's place, keeps
        // the order, and leaves b.jpg as it was.
        shadowOf(pager).receiveResult(rotateRequest, Activity.RESULT_OK, shadowOf(rotation).getResultIntent());
        assertEquals(Arrays.asList(rotated, "/sdcard/b.jpg"),
                shadowOf(pager).getResultIntent().getStringArrayListExtra("SELECTED_PHOTOS"));
    }

    /**
     * 提交 with the font's two photos picked sends them in the background (grzk/upload/zt); the
     * notice tells how the upload went once its answer comes, and no failure shows before it.
     */
    @Test
    public void uploadNoticeFollowsItsAnswer() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SplashTest.onNetwork(app);
        PhotoPickerMainActivity upload = uploadScreen();
        ArrayList<String> picked = new ArrayList<>();
        // Two files, one for each of the font's two pages (nZtys 2 in the canned answer).
        for (String name : new String[] {"a.jpg", "b.jpg"}) {
            File photo = new File(app.getFilesDir(), name);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            picked.add(photo.getPath());
        }
        RecyclerView photos = upload.findViewById(R.id.recyclerview);
        shadowOf(app).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        tap(photos, 0); // the add tile
        shadowOf(upload).receiveResult(shadowOf(upload).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // The title bar's right text is 提交.
        User.tap(Ways.titleRight(upload));

        // the work has run and the upload is sent; its answer waits on the main thread
        for (int i = 0; i < 3000 && server.last("grzk/upload/zt") == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        WorkManager work = WorkManager.getInstance(app);
        // Waits up to about 1500 × 20 ms = 30 s for the first work tagged with the worker's class
        // name to finish, without running the main looper.
        for (int i = 0; i < 1500 && !work.getWorkInfosByTag(DoUploadFontPictureWork.class.getName()).get().get(0).getState().isFinished(); i++) {
            Thread.sleep(20);
        }
        NotificationManager notices = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification id 1 may still be absent here, which the check below accepts.
        Notification notice = shadowOf(notices).getNotification(1);
        // Checked before the main looper runs again, so a failure notice posted ahead of the
        // server's answer would be caught here.
        assertTrue("failure shown before the answer",
                notice == null || !"字体图片上传失败".equals(notice.extras.getString(Notification.EXTRA_TEXT)));
        // Only now is the notice awaited, once the answer has had its turn on the main thread.
        await(() -> shadowOf(notices).getNotification(1) != null);
        assertEquals("字体图片上传成功", shadowOf(notices).getNotification(1).extras.getString(Notification.EXTRA_TEXT));
    }

    /** 我的字库, its font waiting for its handwriting (two pages), 上传 → 拍照上传. */
    private PhotoPickerMainActivity uploadScreen() {
        signedIn();
        // One font, ZK8003, with status 04 and two pages, answered for any request the server key
        // "grzk" matches.
        server.answer("grzk", "{\"total\":1,\"rows\":[{\"ocGrzkbm\":\"ZK8003\",\"vcGrzkmc\":\"王妈妈的楷书手写字库\",\"ocZt\":\"04\",\"nZtys\":2,\"dtZzsj\":\"2023-12-13 08:00:00\"}]}");
        ZltyWdzkActivity fonts = Robolectric.buildActivity(ZltyWdzkActivity.class,
                Ways.fromCentre(R.id.ll_get_money, ZltyWdzkActivity.class)).setup().get();
        RecyclerView list = fonts.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
        // Row 0 is the only font; its detail screen is built from the intent the list started.
        User.tap(Rows.row(list, 0));
        ZltyWdzkMxActivity font = Robolectric.buildActivity(ZltyWdzkMxActivity.class, shadowOf(fonts).getNextStartedActivity()).setup().get();
        User.tap(font.findViewById(R.id.layout_action));
        // The latest dialog is the one the action button opened; photo_upload there starts the
        // picker.
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo_upload));
        return Robolectric.buildActivity(PhotoPickerMainActivity.class, shadowOf(font).getNextStartedActivity()).setup().get();
    }

    /** A tap on the grid's tile at this position (the grid hears touches, not clicks). */
    private static void tap(RecyclerView grid, int position) {
        View tile = Rows.row(grid, position);
        long now = SystemClock.uptimeMillis();
        // Down and up 50 ms apart, 5 px inside the tile's top-left corner; the tile's x and y are
        // relative to the grid, which is the view that receives the events.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, tile.getX() + 5, tile.getY() + 5, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, tile.getX() + 5, tile.getY() + 5, 0));
    }
}
