package makebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookAppendActivity;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookStatesActivity;
import cn.lanrinix.kx.qmk.activity.MakeBookProgressListActivity;
import cn.lanrinix.kx.qmk.activity.MakeShowAppendActivity;
import cn.lanrinix.kx.qmk.activity.ZqzdZdxzActivity;
import testing.AppTest;
import testing.Rows;
import testing.Ways;
import testing.User;

/**
 * From the my-channels tab's menu: "制书进度" lists the make orders in progress (qmkDbzzxx/pagedQueryZzxx), "历史书" the finished
 * ones (pagedQueryZzxxYwc); a tap opens the order's state with its delivery, whose row makes the book again
 * and confirms it with the book's cover title; a pickup order's address row lists the region's pickup points.
 */
public class MakeProgressTest extends AppTest {

    /** 制书进度 and a tap on its first order: that order's state. */
    private ChannelMakeBookStatesActivity openFirstState() {
        Fixtures.signedInWithChannel();
        Intent intent = Ways.fromChannelsTab("制书进度", MakeBookProgressListActivity.class);
        MakeBookProgressListActivity activity = Robolectric.buildActivity(MakeBookProgressListActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rvMakeBookDetail);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("1", sent("qmkDbzzxx/pagedQueryZzxx").params.get("page"));

        User.tap(Rows.row(list, 0));
        Intent state = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelMakeBookStatesActivity.class.getName(), state.getComponent().getClassName());

        ChannelMakeBookStatesActivity states = Robolectric.buildActivity(ChannelMakeBookStatesActivity.class, state).setup().get();
        await(() -> server.last("qmkDbzzxx/queryQmkzzxxRes") != null);
        return states;
    }

    @Test
    public void ordersInProgressOpenTheirState() {
        ChannelMakeBookStatesActivity states = openFirstState();
        assertEquals("ZZ2001", sent("qmkDbzzxx/queryQmkzzxxRes").params.get("ocZzxxbm"));
        TextView express = states.findViewById(R.id.tv_make_book_express_name);
        await(() -> "顺丰速运".contentEquals(express.getText()));
        assertEquals(View.VISIBLE, states.findViewById(R.id.ll_make_book_exprss).getVisibility());

        // a sent book is made again: its row reads 再制作 and a tap on it opens 再制作
        View row = states.findViewById(R.id.ll_channel_item_detail);
        assertNotNull(withText(row, "再制作"));
        User.tap(row);
        ChannelMakeBookAppendActivity again = Robolectric.buildActivity(ChannelMakeBookAppendActivity.class,
                shadowOf(states).getNextStartedActivity()).setup().get();
        assertEquals("再制作", ((TextView) again.findViewById(R.id.title_text)).getText().toString());

        // one set more and 继续: the confirmation shows the book's cover title (主标题, vcFmbt)
        User.tap(again.findViewById(R.id.number_increase));
        User.tap(Ways.titleRight(again));
        OrderConfirmCommonActivity confirm = Robolectric.buildActivity(OrderConfirmCommonActivity.class,
                shadowOf(again).getNextStartedActivity()).setup().get();
        assertTrue(withText(confirm.findViewById(android.R.id.content), "主标题：我们的三年级").isShown());
    }

    /** An unpaid electronic book (状态 01, 制作类型 06): the title's 付款 looks up its order to pay it. */
    @Test
    public void anUnpaidElectronicBookIsPaidFromTheTitle() throws IOException {
        String detail = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "qmkDbzzxx", "queryQmkzzxxRes.json")), StandardCharsets.UTF_8);
        server.answer("qmkDbzzxx/queryQmkzzxxRes", detail.replace("\"ocZt\":\"04\"", "\"ocZt\":\"01\"")
                .replace("\"ocZzlx\":\"02\"", "\"ocZzlx\":\"06\""));
        ChannelMakeBookStatesActivity states = openFirstState();
        await(() -> "付款".contentEquals(((TextView) Ways.titleRight(states)).getText()));
        User.tap(Ways.titleRight(states));
        assertEquals("DD2001", sent("ddgl/findOrder").params.get("ocOrderbm"));
    }

    /**
     * 追加制作 of a sent order (状态 02), a book (制作类型 02) and a show (04), left on its confirmation by the back arrow
     * without 提交: no order is submitted, so none is cancelled (ddgl/doQxDfkOrder).
     */
    @Test
    public void anAppendLeftUnsubmittedCancelsNoOrder() throws IOException {
        String detail = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "qmkDbzzxx", "queryQmkzzxxRes.json")), StandardCharsets.UTF_8);
        for (String type : new String[] {"02", "04"}) {
            server.answer("qmkDbzzxx/queryQmkzzxxRes", detail.replace("\"ocZt\":\"04\"", "\"ocZt\":\"02\"")
                    .replace("\"ocZzlx\":\"02\"", "\"ocZzlx\":\"" + type + "\""));
            ChannelMakeBookStatesActivity states = openFirstState();
            await(() -> states.findViewById(R.id.ll_channel_item_detail).isShown());
            User.tap(states.findViewById(R.id.ll_channel_item_detail));
            Class<? extends Activity> screen = "02".equals(type) ? ChannelMakeBookAppendActivity.class : MakeShowAppendActivity.class;
            Activity append = Robolectric.buildActivity(screen, shadowOf(states).getNextStartedActivity()).setup().get();
            User.tap(append.findViewById(R.id.number_increase));
            User.tap(Ways.titleRight(append));
            ActivityController<OrderConfirmCommonActivity> confirm = Robolectric.buildActivity(OrderConfirmCommonActivity.class,
                    shadowOf(append).getNextStartedActivity()).setup();
            User.tap(confirm.get().findViewById(R.id.left_image));
            assertTrue(confirm.get().isFinishing());
            confirm.pause().stop().destroy();
        }
        long end = System.currentTimeMillis() + 1000;
        await(() -> System.currentTimeMillis() > end);
        assertNull(server.last("ddgl/doQxDfkOrder"));
    }

    /**
     * A pickup order (取件方式 02): its address row opens the pickup points of its region, listed without the
     * "none here" notice; a region without points shows the notice.
     */
    @Test
    public void pickupPointsOrTheirNoticeShow() throws IOException {
        String detail = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "qmkDbzzxx", "queryQmkzzxxRes.json")), StandardCharsets.UTF_8);
        server.answer("qmkDbzzxx/queryQmkzzxxRes", detail.replace("\"ocQjfs\":\"01\"",
                "\"ocQjfs\":\"02\",\"ocZqszdqbm\":\"4403\",\"ocZqcddbm\":\"CDDBM002\""));
        ChannelMakeBookStatesActivity states = openFirstState();
        View address = states.findViewById(R.id.ll_make_receiving_mode);
        await(() -> withText(address, "自取地址：") != null);
        User.tap(address);
        ZqzdZdxzActivity points = Robolectric.buildActivity(ZqzdZdxzActivity.class,
                shadowOf(states).getNextStartedActivity()).setup().get();
        ListView list = points.findViewById(R.id.id_station_list);
        await(() -> list.getAdapter().getCount() == 2);
        assertEquals("4403", sent("zdglfwq/queryCddxxWithDqbm").params.get("ocSzdqbm"));
        assertEquals(View.GONE, points.findViewById(R.id.id_station_search_empty).getVisibility());

        server.answer("zdglfwq/queryCddxxWithDqbm", "[]");
        User.tap(address);
        ZqzdZdxzActivity none = Robolectric.buildActivity(ZqzdZdxzActivity.class,
                shadowOf(states).getNextStartedActivity()).setup().get();
        await(() -> server.calls().stream().filter(c -> c.path.contains("zdglfwq/queryCddxxWithDqbm")).count() == 2);
        User.see(none.findViewById(R.id.id_station_search_empty));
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

        // 筛选, 班级合影: the list is asked again for that make type (05)
        User.tap(Ways.titleRight(activity));
        User.tap(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rb_05));
        await(() -> server.calls().stream().filter(c -> c.path.contains("qmkDbzzxx/pagedQueryZzxxYwc")).count() == 2);
        assertEquals("05", sent("qmkDbzzxx/pagedQueryZzxxYwc").params.get("ocZzlx"));
    }
}
