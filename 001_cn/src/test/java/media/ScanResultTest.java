package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.SurfaceView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qrcode.activity.MipcaActivityCapture;
import cn.lanrinix.kx.qrcode.activity.PlayAudioScanActivity;
import cn.lanrinix.kx.zljx.activity.ChaKanActivity;
import scan.ScanResultHandler;
import testing.AppTest;
import testing.User;

/**
 * The text of a scanned add-friend code (a server URL) is fetched and, for a person not yet
 * added, opens the record to complete (from 3). The scan screen decodes the camera's frames and
 * returns the text.
 */
public class ScanResultTest extends AppTest {

    @Test
    public void scannedFriendCodeOpensTheRecordToComplete() {
        MipcaActivityCapture host = Robolectric.buildActivity(MipcaActivityCapture.class).get();
        String url = host.getString(R.string.url250) + "jservices/rmqxx/smjhy?ocYhbm=U0102";
        Intent data = new Intent().putExtra("result", url);

        new ScanResultHandler(host).handleScanIntent(data);
        await(() -> shadowOf(host).peekNextStartedActivity() != null);

        assertEquals("U0102", sent("rmqxx/smjhy").params.get("ocYhbm"));
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(ChaKanActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("from", -1));
        assertNotNull(started.getParcelableExtra("SM"));
    }

    @Test
    public void scanScreenReturnsTheDecodedText() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // the phone is on vibrate: no beep (the JVM can't close the beep's raw file descriptor)
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE))
                .setRingerMode(AudioManager.RINGER_MODE_VIBRATE);
        MipcaActivityCapture capture = Robolectric.buildActivity(MipcaActivityCapture.class).setup().get();
        SurfaceView surface = capture.findViewById(R.id.scan_surface);
        capture.surfaceCreated(surface.getHolder());

        // the camera stand-in hands in one preview frame (its Y plane) showing the code
        BitMatrix code = new QRCodeWriter().encode("zroot:1234", BarcodeFormat.QR_CODE, 240, 240);
        byte[] frame = new byte[240 * 240];
        for (int y = 0; y < 240; y++) {
            for (int x = 0; x < 240; x++) {
                frame[y * 240 + x] = (byte) (code.get(x, y) ? 0 : 255);
            }
        }
        capture.getHandler().obtainMessage(1, 240, 240, frame).sendToTarget();
        ShadowLooper.idleMainLooper();

        assertTrue(capture.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());
        assertEquals("zroot:1234", shadowOf(capture).getResultIntent().getStringExtra("result"));
    }

    /** A scanned media link naming a voice opens the voice page, which binds the player service and plays it; a tap on 播放 pauses it. */
    @Test
    public void scannedVoiceLinkPlaysAndPauses() {
        MipcaActivityCapture host = Robolectric.buildActivity(MipcaActivityCapture.class).get();
        String url = host.getString(R.string.url250) + "jservices/qmkDbzzxx/fdzy?vcWjlj=fdzy/voice.mp3";
        new ScanResultHandler(host).handleScanIntent(new Intent().putExtra("result", url));
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(PlayAudioScanActivity.class.getName(), started.getComponent().getClassName());

        // the device's media decoder, which Robolectric lacks, reads a voice of two seconds
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        PlayAudioScanActivity voice = Robolectric.buildActivity(PlayAudioScanActivity.class, started).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(2000, ((android.widget.SeekBar) voice.findViewById(R.id.sb_play)).getMax());
        android.widget.CheckBox play = voice.findViewById(R.id.cb_play);
        assertTrue(play.isChecked()); // once the voice is read it plays
        User.tap(play);
        ShadowLooper.idleMainLooper();
        assertTrue(!play.isChecked()); // and a tap pauses it
    }
}
