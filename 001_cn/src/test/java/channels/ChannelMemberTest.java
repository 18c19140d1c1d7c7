package channels;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.common.application.CustomApplication;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelMemberActivity;
import cn.lanrinix.kx.mychannel.activity.MemberListActivity;
import cn.lanrinix.kx.qmk.model.LeadBean;
import testing.AppTest;
import testing.User;

/**
 * J039: the owner's member page loads the channel's members and opens the full member list with
 * them.
 */
public class ChannelMemberTest extends AppTest {

    @Test
    public void membersLoadAndFullListOpens() {
        Fixtures.inChannel("01", "TJCY", "SCCY");
        LeadBean lead = JsonUtils.fromJson("{\"ocYhlx\":\"01\",\"ocEwmjr\":\"1\",\"actCyCount\":3,\"vcNc\":\"王老师\"}", LeadBean.class);
        Intent intent = ChannelMemberActivity.newIntent(RuntimeEnvironment.getApplication(), lead);
        ChannelMemberActivity activity = Robolectric.buildActivity(ChannelMemberActivity.class, intent).setup().get();
        await(() -> server.last("yhpdxx/queryYhpdCyxx") != null);
        assertEquals("YHPD1001", sent("yhpdxx/queryYhpdCyxx").params.get("ocYhpdbm"));
        GridView grid = activity.findViewById(R.id.gv_member);
        await(() -> grid.getAdapter() != null && grid.getAdapter().getCount() >= 3);

        User.tap(activity.findViewById(R.id.ll_member_qbcy));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberListActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(CustomApplication.baseUrl.contains("小明妈妈"));
    }
}
