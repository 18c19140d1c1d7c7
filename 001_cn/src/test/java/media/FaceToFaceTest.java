package media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Map;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zljx.activity.ZljxFaceToFaceAddActivity;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * From the contacts tab's menu, the four digits entered near each other (a wrong one taken back with 删除) find the group
 * (yhpdxx/queryMdmjq, with the phone's position), whose people show; confirming with "同时建群"
 * joins it (yhpdxx/doJrMdmjq with the group's uuid) and closes with the answer.
 */
public class FaceToFaceTest extends AppTest {

    @Test
    public void fourDigitsFindTheGroupAndTheUserJoins() {
        ZljxFaceToFaceAddActivity activity = faceToFace();
        // the key beside 0 takes back the last digit
        assertEquals("删除", ((TextView) activity.findViewById(R.id.key_action)).getText().toString());
        for (int key : new int[]{R.id.key_1, R.id.key_2, R.id.key_9, R.id.key_action, R.id.key_3, R.id.key_4}) {
            User.tap(activity.findViewById(key));
        }
        assertEquals("4", ((TextView) activity.findViewById(R.id.tv_number_4)).getText().toString());
        RecyclerView people = activity.findViewById(R.id.rv_people);
        // the two people of the group and the "add" cell
        await(() -> people.getAdapter().getItemCount() == 3);
        Map<String, String> query = sent("yhpdxx/queryMdmjq").params;
        assertEquals("1234", query.get("vcKl"));
        assertEquals(113.93, Double.parseDouble(query.get("longitude")), 1e-6);
        assertEquals(22.54, Double.parseDouble(query.get("latitude")), 1e-6);

        User.tap(activity.findViewById(R.id.cb_add_group));
        User.tap(activity.findViewById(R.id.btn_confirm));
        await(activity::isFinishing);
        assertEquals("MDM-20240506-0001", sent("yhpdxx/doJrMdmjq").params.get("vcUuid"));
        assertEquals("1", sent("yhpdxx/doJrMdmjq").params.get("ocJrbz"));
        assertEquals("加入成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("1", shadowOf(activity).getResultIntent().getStringExtra("data"));
    }

    /** A code that finds no group is refused with the server's word; the user then puts the right last digit and finds the group. */
    @Test
    public void aRefusedCodeCanBeCorrected() {
        ZljxFaceToFaceAddActivity activity = faceToFace();
        server.answer("yhpdxx/queryMdmjq", "{\"flag\":\"YHPD0101\",\"msg\":\"口令不存在\",\"result\":\"\"}");
        for (int key : new int[]{R.id.key_1, R.id.key_2, R.id.key_3, R.id.key_5}) {
            User.tap(activity.findViewById(key));
        }
        await(() -> "口令不存在".equals(ShadowToast.getTextOfLatestToast()));
        server.reset();
        User.tap(activity.findViewById(R.id.key_4));
        RecyclerView people = activity.findViewById(R.id.rv_people);
        await(() -> people.getAdapter().getItemCount() == 3);
        assertEquals("1234", sent("yhpdxx/queryMdmjq").params.get("vcKl"));
    }

    /** The signed-in user, placed near the group, opens face-to-face from the contacts tab's menu. */
    private ZljxFaceToFaceAddActivity faceToFace() {
        signedIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager locations = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locations).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLongitude(113.93);
        here.setLatitude(22.54);
        shadowOf(locations).simulateLocation(here);

        Intent in = Ways.fromContactsMenu(Robolectric.buildActivity(MainActivity.class).setup().get(),
                R.id.face_to_face_item, ZljxFaceToFaceAddActivity.class);
        return Robolectric.buildActivity(ZljxFaceToFaceAddActivity.class, in).setup().get();
    }
}
