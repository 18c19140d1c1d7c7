package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.lanrinix.common.utils.FileUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelSendKxActivity;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * Composing a card with a voice: in a channel whose cards carry voice, the user holds the talk button, speaks
 * and lets go; the recording, encoded to MP3, goes up with the card as "fdyy".
 */
public class ChannelVoiceCardTest extends AppTest {

    /** The send screen of a channel whose cards carry voice, after the user has held the talk button for 300 ms. */
    private static ChannelSendKxActivity recorded() throws InterruptedException {
        Fixtures.inChannel("01", "FSKX");
        Application app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("curryhpdxx", Context.MODE_PRIVATE);
        prefs.edit().putString("curryhpdxx", prefs.getString("curryhpdxx", "").replace("\"ocFdyybs\":\"0\"", "\"ocFdyybs\":\"1\"")).commit();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // the device's media decoder, which Robolectric lacks, reads a recording of three seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(3000, 0));
        Intent intent = ChannelSendKxActivity.createIntent(app, "王老师", "", "01", "");
        ChannelSendKxActivity activity = Robolectric.buildActivity(ChannelSendKxActivity.class, intent).setup().get();

        View talk = activity.findViewById(R.id.recorder_text);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        Thread.sleep(300);
        talk.dispatchTouchEvent(MotionEvent.obtain(0, 300, MotionEvent.ACTION_UP, 0, 0, 0));
        return activity;
    }

    /** A picture and a text added, the title's button sends the card; gives the files that went up. */
    private List<String> send(ChannelSendKxActivity activity) throws IOException {
        File png = Fixtures.picture("voice.png"); // a card carries a picture
        shadowOf(activity).callOnActivityResult(3, Activity.RESULT_OK,
                new Intent().putExtra("ktPath", png.getPath()).putExtra("originalImagePath", png.getPath()));
        User.type(activity.findViewById(R.id.et_send_fy), "请听语音通知");
        User.tap(Ways.titleRight(activity));
        await(() -> server.last("byj/doAddKxsl") != null);
        return sent("byj/doAddKxsl").files;
    }

    @Test
    public void recordedVoiceGoesUpAsMp3() throws Exception {
        String voice = send(recorded()).stream().filter(f -> f.startsWith("fdyy=")).findFirst().orElse("");
        Matcher name = Pattern.compile("fdyy=(\\S+\\.mp3) ").matcher(voice);
        assertTrue(voice, name.find());
        byte[] mp3 = Files.readAllBytes(new File(FileUtils.getFilesDirPath(), name.group(1)).toPath());
        assertTrue(voice, mp3.length > 0 && voice.endsWith("(" + mp3.length + " bytes)"));
        // an MPEG audio frame begins with eleven set bits
        assertEquals(0xFFE0, ((mp3[0] & 0xFF) << 8 | (mp3[1] & 0xE0)));
    }

    /** The recording, cleared with the clear button and its confirmation, does not go up with the card. */
    @Test
    public void clearedVoiceDoesNotGoUp() throws Exception {
        ChannelSendKxActivity activity = recorded();
        User.tap(activity.findViewById(R.id.sound_record_clear));
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        assertTrue(send(activity).stream().noneMatch(f -> f.startsWith("fdyy=")));
    }
}
