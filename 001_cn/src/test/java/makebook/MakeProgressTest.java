package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookStatesActivity;
import cn.lanrinix.kx.qmk.activity.MakeBookProgressListActivity;
import testing.AppTest;
import testing.Ways;
import testing.User;

/**
 * J054, from the my-channels tab's menu: "制书进度" lists the make orders in progress (qmkDbzzxx/pagedQueryZzxx), "历史书" the finished
 * ones (pagedQueryZzxxYwc); a tap opens the order's state with its delivery.
 */
public class MakeProgressTest extends AppTest {

    @Test
    public void ordersInProgressOpenTheirState() {
        Fixtures.signedInWithChannel();
        Intent intent = Ways.fromChannelsTab("制书进度", MakeBookProgressListActivity.class);
        MakeBookProgressListActivity activity = Robolectric.buildActivity(MakeBookProgressListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMakeBookDetail);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", sent("qmkDbzzxx/pagedQueryZzxx").params.get("page"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        User.tap(list.findViewHolderForAdapterPosition(0).itemView);
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelMakeBookStatesActivity.class.getName(), state.getComponent().getClassName());

        ChannelMakeBookStatesActivity states = Robolectric.buildActivity(ChannelMakeBookStatesActivity.class, state).setup().get();
        await(() -> server.last("qmkDbzzxx/queryQmkzzxxRes") != null);
        assertEquals("ZZ2001", sent("qmkDbzzxx/queryQmkzzxxRes").params.get("ocZzxxbm"));
        TextView express = states.findViewById(R.id.tv_make_book_express_name);
        await(() -> "顺丰速运".contentEquals(express.getText()));
        assertEquals(View.VISIBLE, states.findViewById(R.id.ll_make_book_exprss).getVisibility());
    }

    /** "历史书" (type 1) asks for the finished orders and keeps the filter's make type. */
    @Test
    public void finishedOrdersUseTheirOwnList() {
        Fixtures.signedInWithChannel();
        Intent intent = Ways.fromChannelsTab("历史书", MakeBookProgressListActivity.class);
        MakeBookProgressListActivity activity = Robolectric.buildActivity(MakeBookProgressListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMakeBookDetail);
        await(() -> list.getAdapter().getItemCount() == 1);
        assertEquals(null, server.last("qmkDbzzxx/pagedQueryZzxx"));
        assertEquals("", sent("qmkDbzzxx/pagedQueryZzxxYwc").params.get("ocZzlx"));
    }
}
