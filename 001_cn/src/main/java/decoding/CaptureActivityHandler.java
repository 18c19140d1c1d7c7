/*
 * Runs a decode loop on the main thread. The constructor starts the preview and asks for one
 * frame. Each DECODE message is decoded with MultiFormatReader: a miss asks for the next frame,
 * and a hit clears running and hands the Result to handleDecode.
 */
package decoding;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

import camera.CameraManager;
import cn.lanrinix.kx.qrcode.activity.MipcaActivityCapture;

/**
 * 扫码: asks the camera for preview frames one at a time and decodes each with ZXing; the first
 * code found goes to the scan screen, otherwise the next frame is asked for.
 */
public final class CaptureActivityHandler extends Handler {

    private static final int DECODE = 1;

    private final MipcaActivityCapture activity;
    private final MultiFormatReader reader = new MultiFormatReader();
    /**
     * Once false, any DECODE message still queued or arriving later is ignored.
     */
    private boolean running = true;

    public CaptureActivityHandler(MipcaActivityCapture activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        super(Looper.getMainLooper());
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Formats and character set become hints only when given; with neither, setHints gets null
        // and the reader tries its default formats.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        reader.setHints(hints.isEmpty() ? null : hints);
        // The preview must be running before the first frame is requested.
        CameraManager.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what != DECODE || !running) {
            return;
        }
        Result result = null;
        try {
            BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
                    CameraManager.get().buildLuminanceSource((byte[]) message.obj, message.arg1, message.arg2)));
            result = reader.decodeWithState(bitmap);
        } catch (ReaderException e) {
            // no code in this frame
        } finally {
            // reset clears the reader's per-decode state whether this frame decoded or not.
            reader.reset();
        }
        if (result != null) {
            // Cleared before the hand-over so a frame already on its way can't produce a second
            // result.
            running = false;
            activity.handleDecode(result, null);
        } else {
            // A new frame is asked for only after this one is handled, so frames are decoded one
            // at a time.
            CameraManager.get().requestPreviewFrame(this, DECODE);
        }
    }

    private void restartPreviewAndDecode() {
        CameraManager.get().requestPreviewFrame(this, DECODE);
        activity.drawViewfinder();
    }

    public void quitSynchronously() {
        // Stops the loop and the preview and drops queued DECODE messages; a frame handled later
        // still sees running false.
        running = false;
        CameraManager.get().stopPreview();
        removeMessages(DECODE);
    }
}
