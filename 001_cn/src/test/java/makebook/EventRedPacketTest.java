package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.mychannel.activity.hongbao.HongbaoEventActivity;
import cn.lanrinix.kx.qmk.activity.HongBaoActivity;
import testing.AppTest;

/**
 * J079: an event red packet in the red-packet list (hb/queryHbxx, type "00") opens the event's
 * red packets (hb/queryHdHbxxs); sharing the event hands its packets out to a group
 * (cptg/doJtlbhbff) under the event code, the part of the packet code before "_".
 */
public class EventRedPacketTest extends AppTest {

    @Test
    public void eventPacketsAreListedAndHandedOut() {
        Fixtures.signedInWithChannel();
        HongBaoActivity list = Robolectric.buildActivity(HongBaoActivity.class).setup().get();
        ListView rows = first(list.findViewById(android.R.id.content), ListView.class);
        await(() -> rows.getAdapter().getCount() == 2);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // Row 0 is the event red packet: its "查看详情" opens the event.
        rows.getChildAt(0).findViewById(cn.lanrinix.kx.R.id.action_button).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(HongbaoEventActivity.class.getName(), intent.getComponent().getClassName());

        HongbaoEventActivity activity = Robolectric.buildActivity(HongbaoEventActivity.class, intent).setup().get();
        RecyclerView packets = first(activity.findViewById(android.R.id.content), RecyclerView.class);
        await(() -> packets.getAdapter().getItemCount() == 2);
        assertEquals("HBFF1101_2", sent("hb/queryHdHbxxs").params.get("ocHbffpzbm"));

        activity.doRightImageClick();
        await(() -> server.last("cptg/doJtlbhbff") != null);
        assertEquals("HBFF1101", sent("cptg/doJtlbhbff").params.get("ocHdbm"));
    }
}
