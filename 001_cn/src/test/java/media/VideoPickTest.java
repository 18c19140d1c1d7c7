package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.media.MediaMetadataRetriever;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import cn.lanrinix.common.eventbusmodel.VideoPathEvent;
import cn.lanrinix.common.widget.video.features.select.VideoSelectActivity;
import cn.lanrinix.kx.R;
import testing.AppTest;
import video.RecordConfig;

/**
 * J111: the video picker lists the device's videos (media store) with their length; a short mp4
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
        File video = new File(app.getFilesDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[2048]);
        }
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "12000");
        CursorProvider.serve(MediaStore.AUTHORITY, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE}, new Object[]{1, video.getPath(), 12000, 2048});
        // the limit the offering screen sets before it opens the picker (VideoChooser)
        RecordConfig.maxDurationSeconds = 30;
        Receiver receiver = new Receiver();
        EventBus.getDefault().register(receiver);
        try {
            VideoSelectActivity picker = Robolectric.buildActivity(VideoSelectActivity.class).setup().get();
            GridView grid = picker.findViewById(R.id.video_grid_view);
            assertEquals(1, grid.getAdapter().getCount());

            View item = grid.getAdapter().getView(0, null, grid);
            assertEquals("00:12", ((android.widget.TextView) item.findViewById(R.id.duration_tv)).getText().toString());
            item.findViewById(R.id.item_container).performClick();

            assertEquals(video.getPath(), receiver.path);
            assertTrue(picker.isFinishing());
        } finally {
            EventBus.getDefault().unregister(receiver);
        }
    }
}
