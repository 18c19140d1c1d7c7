/*
 * Checks that a card saved in the local store with a local original-image path is counted on the
 * waiting screen, and that the service this starts uploads it. The test saves the card and opens
 * the screen from the channels tab, then waits for a count of 1. It takes the upload service from
 * the started services and runs it by hand. Finally it checks the upload request, the count
 * dropping to 0 and the store emptying.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.channel.dao.PaymentCardDao;
import cn.lanrinix.common.service.UploadBigImageService;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelWaitUploadImageActivity;
import cn.lanrinix.kx.qmk.model.ByjSkxxRes;
import server.StubServer;
import testing.AppTest;
import testing.Ways;

/**
 * 待上传原图 (the my-channels tab's menu): a card whose original image is still on the phone
 * is listed as pending; the upload service gets a key, uploads the image under the card's code,
 * and the card leaves the list and the store.
 */
public class ChannelBigImageTest extends AppTest {

    @Test
    public void pendingImageIsUploaded() throws IOException {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        File png = Fixtures.picture("big.png");
        // vcYxwjlj holds the path of a picture written to disk, so the card has an original image
        // still on the phone.
        ByjSkxxRes card = JsonUtils.fromJson("{\"ocByjslbm\":\"BYJ1201\",\"ocLx\":\"01\",\"ocZt\":\"02\",\"vcWznr\":\"运动会合影\","
                + "\"dtFsrq\":\"1701403200000\",\"vcTxwjlj\":\"\",\"ocSsbkbm\":\"YHPD1001\",\"vcYxwjlj\":\"" + png.getPath() + "\"}", ByjSkxxRes.class);
        new PaymentCardDao(app).save(card);

        Intent menu = Ways.fromChannelsTab("待上传原图", ChannelWaitUploadImageActivity.class);
        ChannelWaitUploadImageActivity activity = Robolectric.buildActivity(ChannelWaitUploadImageActivity.class, menu).setup().get();
        TextView count = activity.findViewById(R.id.count_view);
        await(() -> "1".contentEquals(count.getText()));
        Intent started = shadowOf(app).getNextStartedService();
        // Services started by the start screen's push handling are queued first, so they are
        // skipped until a different service appears.
        while (started.getComponent().getClassName().endsWith("TuiSongService")) { // the start screen's push service
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(UploadBigImageService.class.getName(), started.getComponent().getClassName());

        // Robolectric does not run a started service by itself, so the service is built from the
        // captured intent and given one start command.
        Robolectric.buildService(UploadBigImageService.class, started).create().startCommand(0, 1);
        await(() -> server.last("byj/doAddBigKxslImage") != null);
        StubServer.Call upload = sent("byj/doAddBigKxslImage");
        assertEquals("BYJ1201", upload.params.get("ocKxslbm"));
        // The upload must carry the key that the service obtained before uploading.
        assertEquals("AK20231201A", upload.params.get("accessKey"));
        // Only the prefix of a file part is checked, not the file's name or content.
        assertTrue(upload.files.toString(), upload.files.stream().anyMatch(f -> f.startsWith("kt=")));
        await(() -> "0".contentEquals(count.getText()));
        // A new PaymentCardDao reads the store again, so an empty list shows that the card was
        // removed from storage, not only from the screen.
        assertTrue(new PaymentCardDao(app).listAll().isEmpty());
    }
}
