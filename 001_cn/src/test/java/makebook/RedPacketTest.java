/*
 * Robolectric tests of the red-packet detail screen and the gifted-product screen against the stub
 * server. Each test signs in, builds its activity from an intent, waits until the stub's answers
 * have reached the views, and then checks both the parameters sent and the text shown. Any
 * replacement answer has to be set with server.answer before the screen is built, because the
 * first query is sent during setup.
 */
package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.hongbao.ChannelHongbaoTakeDetailActivity;
import cn.lanrinix.kx.sale.activity.HongBaoChanPinDetailZhuanActivity;
import testing.AppTest;
import testing.User;
import testing.Ways;

/**
 * Opening a red packet from a channel card shows what the user took and who else did
 * (yhpdxx/queryYhpdXjhbxx, then its takers page by page); a gifted product is taken.
 */
public class RedPacketTest extends AppTest {

    /**
     * Builds the detail screen for packet XJHB01; both the packet query and the takers query are
     * expected to carry this code.
     */
    private ChannelHongbaoTakeDetailActivity open() {
        Intent intent = ChannelHongbaoTakeDetailActivity.createIntent(RuntimeEnvironment.getApplication(),
                "XJHB01", "李老师", "", "王妈妈");
        return Robolectric.buildActivity(ChannelHongbaoTakeDetailActivity.class, intent).setup().get();
    }

    @Test
    public void takenPacketShowsAmountAndTakers() {
        Fixtures.signedInWithChannel();
        ChannelHongbaoTakeDetailActivity activity = open();
        RecyclerView takers = activity.findViewById(R.id.rv_take_detail);
        // The adapter is null until the first answer arrives, so it is checked before its count;
        // the count of 3 matches the three takers in the stub.
        await(() -> takers.getAdapter() != null && takers.getAdapter().getItemCount() == 3);
        assertEquals("XJHB01", sent("yhpdxx/queryYhpdXjhbxx").params.get("ocXjhbbm"));
        assertEquals("XJHB01", sent("yhpdxx/queryYhpdXjhbxxLqmxs").params.get("ocXjhbbm"));
        assertEquals("2.20元", ((TextView) activity.findViewById(R.id.tv_hongbao_take)).getText().toString());
        // With the default stub answer the tips show only taken/total, and the refund notice below
        // stays hidden.
        assertEquals("已领取3/5个", ((TextView) activity.findViewById(R.id.tv_take_detail_tips)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_back_tips).getVisibility());
    }

    /**
     * A gifted product: 消息 → 系统消息 → 商品转赠 → 查看产品详情 shows the good with its pictures, and 领取 below
     * them takes it (yhpdxx/doLqXjhbZzcpxx).
     */
    @Test
    public void giftedProductIsTaken() {
        signedIn();
        Intent opened = Ways.systemMessage(11, 3, "查看产品详情");
        HongBaoChanPinDetailZhuanActivity product = Robolectric.buildActivity(HongBaoChanPinDetailZhuanActivity.class, opened).setup().get();
        // A non-null adapter marks the product detail as loaded, so 领取 can then be tapped.
        await(() -> product.<RecyclerView>findViewById(R.id.rv_detail).getAdapter() != null);
        drawn(product);
        User.tap(product.findViewById(R.id.tv_buy));
        // The packet code comes from the system message, ZNX0004, not from the channel card's
        // XJHB01.
        assertEquals("ZNX0004", sent("yhpdxx/doLqXjhbZzcpxx").params.get("ocXjhbbm"));
    }

    /** The sender sees the amounts taken and when what is left goes back. */
    @Test
    public void senderSeesAmountsAndRefund() {
        Fixtures.signedInWithChannel();
        // The answer gives Fixtures.USER as ocYhbm. The expected tips join 6.60/10.00 to the 3/5
        // count, and the refund notice takes its period, 24小时, from vcYxq.
        server.answer("yhpdxx/queryYhpdXjhbxx", "{\"ocHbpzbm\":\"HBPZ01\",\"ocZt\":\"1\",\"ocHblx\":\"1\","
                + "\"vcHbmc\":\"恭喜发财\",\"vcYlqje\":\"6.60\",\"vcZje\":\"10.00\",\"ocYhbm\":\"" + Fixtures.USER
                + "\",\"vcYxq\":\"24小时\",\"nHbsl\":5,\"nYlqsl\":3}");
        ChannelHongbaoTakeDetailActivity activity = open();
        TextView tips = activity.findViewById(R.id.tv_take_detail_tips);
        await(() -> "已领取3/5个，共6.60/10.00元".contentEquals(tips.getText()));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.tv_back_tips).getVisibility());
        assertEquals("未领取的红包，将于24小时后发起退款",
                ((TextView) activity.findViewById(R.id.tv_back_tips)).getText().toString());
    }
}
