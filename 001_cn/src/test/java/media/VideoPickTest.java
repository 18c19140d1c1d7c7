/*
 * Covers three video flows. The picker reads device videos from a served media-store cursor, and a
 * 12-second mp4 under the 30-second limit must reach an EventBus subscriber unchanged before the
 * picker closes. On a channel card, the flow goes from the camera dialog to the recorder, whose
 * held press records a take. 确定 returns that take, and 提交 uploads it with a caption. The reloaded
 * card must then open the player on the server's URL. A trimmer given a missing file must finish
 * instead of waiting.
 */
package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCamcorderProfile;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import channels.Fixtures;
import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.utils.MediaStorageHelper;
import cn.lanrinix.common.widget.video.features.trim.VideoTrimmerActivity;
import cn.lanrinix.common.widget.video.features.select.VideoSelectActivity;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.message.activity.VideoRecorderActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.qrcode.activity.PlayVideoActivity;
import cn.lanrinix.kx.qmk.activity.ChannelSendVideoActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;
import video.RecordConfig;

/**
 * The video picker lists the device's videos (media store) with their length; a short mp4
 * is handed on as it is (VideoPathEvent) and the picker closes.
 */
public class VideoPickTest extends AppTest {

    public static class Receiver {
        String path;

        @Subscribe
        public void onVideo(VideoPathEvent event) {
            path = event.getFilePath();
        }
    }

    @Test
    public void pickedShortMp4IsHandedOn() throws IOException {
        Application app = RuntimeEnvironment.getApplication();
        // The file's 2048 zero bytes only need to exist. Its length is read from the metadata
        // registered next, not from the bytes.
        File video = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        // Registers 12000 ms as the duration for this exact path, which is the same value the
        // cursor row carries.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        // Serves one media-store row with id 1, the file's path, 12000 ms and 2048 bytes. That is
        // why the grid holds exactly one item.
        CursorProvider.serve(MediaStore.AUTHORITY, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE}, new Object[]{1, video.getPath(), 12000, 2048});
        // the limit the offering screen sets before it opens the picker (VideoChooser)
        RecordConfig.maxDurationSeconds = 30;
        Receiver receiver = new Receiver();
        // The receiver is registered before the picker opens, so an event posted during the tap is
        // caught. It is unregistered in the finally block, so the default bus does not keep it for
        // later tests.
        EventBus.getDefault().register(receiver);
        try {
            VideoSelectActivity picker = Robolectric.buildActivity(VideoSelectActivity.class).setup().get();
            GridView grid = picker.findViewById(R.id.video_grid_view);
            assertEquals(1, grid.getAdapter().getCount());

            View item = Rows.listRow(grid, 0);
            // 12000 ms is 12 seconds, shown in minutes and seconds as "00:12".
            assertEquals("00:12", ((TextView) item.findViewById(R.id.duration_tv)).getText().toString());
            User.tap(item.findViewById(R.id.item_container));

            // The received path equals the source file's path, which shows that the short mp4 was
            // passed on without being trimmed or copied.
            assertEquals(video.getPath(), receiver.path);
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }

    /**
     * A channel's video card (ChannelSendVideoActivity): 拍摄视频 opens the recorder; held, its record control
     * records, and 确定 hands the video back; with a caption, 提交 sends it (byj/doAddKxslSp) and closes the screen;
     * back in the channel, the sent card's play control plays the video.
     */
    @Test
    public void recordedVideoCardIsSent() throws IOException {
        // Fixtures prepares the channel and opens its list. cards is the list of received cards,
        // and it is reused at the end of the test.
        Fixtures.inChannel("01", "FSKX");
        ChannelKxlistActivity channel = Fixtures.openChannel();
        RecyclerView cards = Fixtures.received(channel);
        Application app = RuntimeEnvironment.getApplication();
        // Both permissions are granted up front, so the recorder opens without asking.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        // Registers a low-quality profile for camera 0, so the recorder can look one up when it
        // prepares.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW, ShadowCamcorderProfile.createProfile(0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0));
        ChannelSendVideoActivity send = Robolectric.buildActivity(ChannelSendVideoActivity.class,
                ChannelSendVideoActivity.Companion.createIntent(app, "", null)).setup().get();
        User.tap(send.findViewById(R.id.imageView));
        // The image opens a chooser dialog, and its camera entry starts the recorder for a result.
        User.tap(Fixtures.shownDialogWith(R.id.tvCarmera).findViewById(R.id.tvCarmera));
        // The request intent is kept, because receiveResult below needs it to route the result
        // back to the send screen.
        Intent record = shadowOf(send).getNextStartedActivityForResult().intent;
        VideoRecorderActivity recorder = Robolectric.buildActivity(VideoRecorderActivity.class, record).setup().get();
        View bar = recorder.findViewById(R.id.progress_bar);
        assertEquals("按住录制", first(recorder.findViewById(R.id.round_layout), TextView.class).getText().toString());
        TextView confirm = recorder.findViewById(R.id.alphaText);
        // Before a take, only the record control shows. 确定 stays hidden.
        assertTrue(bar.isShown() && !confirm.isShown()); // 确定 comes with a take
        long from = System.currentTimeMillis();
        // The touch's event times run from 0 to 3000, while the file name comes from the wall
        // clock.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The take's file is named after its start time in milliseconds, which the test can't know
        // exactly. Registering a 3000 ms duration for every millisecond between before the press
        // and now covers whichever name was used.
        for (long t = from; t <= System.currentTimeMillis(); t++) { // the take, named by its start, lasts three seconds
            ShadowMediaMetadataRetriever.addMetadata(MediaStorageHelper.INSTANCE.getVideoDir(recorder) + "/" + t + ".mp4",
                    MediaMetadataRetriever.METADATA_KEY_DURATION, "3000");
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 3000, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals("确定", confirm.getText().toString());
        User.tap(confirm);
        Intent video = shadowOf(recorder).getResultIntent();
        // The recorder's result URI points at a path with no bytes, so 2048 bytes are written
        // there before the send screen reads and uploads it.
        Files.write(Paths.get(video.getData().getPath()), new byte[2048]); // what the device's camera wrote
        shadowOf(send).receiveResult(record, Activity.RESULT_OK, video);

        User.type(send.findViewById(R.id.edit_text), "运动会接力赛");
        User.tap(send.findViewById(R.id.right_text));
        await(send::isFinishing);
        // The upload's first file part must be the video field. The full list is the message if
        // the check fails.
        assertTrue(sent("byj/doAddKxslSp").files.toString(), sent("byj/doAddKxslSp").files.get(0).startsWith("videoFile="));

        // back in the channel, the sent card plays its video: the player opens the video that the stand-in serves
        shadowOf(channel).callOnActivityResult(4, Activity.RESULT_OK, shadowOf(send).getResultIntent());
        // Once the result reaches the channel, the list reloads until it holds six cards. The sent
        // card is the last one, at position 5.
        await(() -> cards.getAdapter().getItemCount() == 6);
        View card = Rows.row(cards, 5);
        assertEquals("运动会接力赛", ((TextView) card.findViewById(R.id.tv_byj_ly)).getText().toString());
        // Tapping the card's play control starts the player activity, which is then built from
        // that started intent.
        User.tap(card.findViewById(R.id.iv_voice_player));
        PlayVideoActivity player = Robolectric.buildActivity(PlayVideoActivity.class, shadowOf(channel).getNextStartedActivity()).setup().get();
        String played = shadowOf((VideoView) player.findViewById(R.id.video)).getVideoURIString();
        // The played URI is the server URL followed by the card's relative video path.
        assertEquals(player.getString(R.string.server_url) + "kx/1102.mp4", played);
        // Opens the URL to confirm the server really serves the file the player was pointed at.
        assertEquals(200, ((HttpURLConnection) new URL(played).openConnection()).getResponseCode());
    }

    /** 视频剪辑: 完成 on a video that can't be read (the trim fails) ends the trimming screen instead of leaving it waiting. */
    @Test
    public void failedTrimEndsTheTrimmer() {
        Application app = RuntimeEnvironment.getApplication();
        Intent in = new Intent(app, VideoTrimmerActivity.class)
                .putExtra("video-file-path", new File(app.getFilesDir(), "gone.mp4").getPath());
        VideoTrimmerActivity trimmer = Robolectric.buildActivity(VideoTrimmerActivity.class, in).setup().get();
        User.tap(withText(trimmer.findViewById(android.R.id.content), "完成"));
        // The test passes only if the failed trim finishes the screen. Otherwise the wait runs
        // out.
        await(trimmer::isFinishing);
    }
}
