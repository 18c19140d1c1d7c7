/*
 * One test follows a photo search from the channel screen to the face-match screen. The lead
 * fixture makes tv_find_people show; its tap starts the search screen, which is built from that
 * intent and handed a picture as an activity result. The title's right button uploads it with the
 * channel code, and the match screen, built from the next started intent, must list one face.
 */
package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;

import java.io.File;
import java.io.IOException;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.KaxinFaceMatchActivity;
import cn.lanrinix.kx.mychannel.activity.KaxinFindPeopleActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * Finding a person in the channel's photos (from the channel screen's button, shown where the channel offers it): the picked
 * photo goes up with the channel code and the match screen shows the face found in it.
 */
public class ChannelFindPeopleTest extends AppTest {

    @Test
    public void photoSearchOpensMatches() throws IOException {
        Fixtures.inChannel("01", "FSKX");
        Fixtures.lead("ocCzrnbs=1"); // the channel offers finding people
        ChannelKxlistActivity channel = Fixtures.openChannel();
        // The button is awaited until shown before it is tapped.
        await(() -> channel.findViewById(R.id.tv_find_people).isShown());
        User.tap(channel.findViewById(R.id.tv_find_people));
        Intent intent = shadowOf(channel).getNextStartedActivity();
        KaxinFindPeopleActivity activity = Robolectric.buildActivity(KaxinFindPeopleActivity.class, intent).setup().get();
        File png = Fixtures.picture("face.png");
        // Request code 2 is used as it stands; the picture arrives as a file Uri in the result's
        // data, the way a picker returns one.
        shadowOf(activity).callOnActivityResult(2, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));

        await(() -> Ways.titleRight(activity).isEnabled()); // 确定 is on once the photo is ready
        User.tap(Ways.titleRight(activity));
        await(() -> server.last("byj/matchFaceDataImage") != null);
        StubServer.Call call = sent("byj/matchFaceDataImage");
        assertEquals("YHPD1001", call.params.get("ocSsbkbm"));
        assertTrue(call.files.toString(), call.files.stream().anyMatch(f -> f.startsWith("kt=")));
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below still
        // returns it; the poll lets the start follow the upload's reply.
        await(() -> {
            Intent next = shadowOf(activity).peekNextStartedActivity();
            return next != null && KaxinFaceMatchActivity.class.getName().equals(next.getComponent().getClassName());
        });
        KaxinFaceMatchActivity match = Robolectric.buildActivity(KaxinFaceMatchActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        RecyclerView faces = match.findViewById(R.id.rv_face);
        // Exactly one face row must appear, and its image view must be a QMUIRadiusImageView.
        await(() -> faces.getAdapter().getItemCount() == 1);
        assertTrue(Rows.row(faces, 0).findViewById(R.id.img_face) instanceof QMUIRadiusImageView);
    }
}
