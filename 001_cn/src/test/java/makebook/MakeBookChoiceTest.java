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

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.bean.KaxinMakeModeBean;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookChoiceActivity;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookSetInfoActivity;
import makemode.MakeModeProvider;
import testing.AppTest;

/**
 * J052: making a printed book starts with choosing the channel's cards (byj/pagedQueryJcdbSkxx);
 * "select all" takes the page's cards and the title's "continue" counts them.
 */
public class MakeBookChoiceTest extends AppTest {

    private ChannelMakeBookChoiceActivity open() {
        Intent intent = ChannelMakeBookChoiceActivity.buildIntent(RuntimeEnvironment.getApplication(),
                "SJ01", "CP02", "02", 1, "", "1");
        return Robolectric.buildActivity(ChannelMakeBookChoiceActivity.class, intent).setup().get();
    }

    /**
     * The cards chosen, "continue" opens the book's settings (结册成书) in the mode that the user
     * picked, with the product's design defaults (qmkDbzzxx/queryByjZzNysjxx).
     */
    @Test
    public void cardsOfTheChannelAreChosen() {
        Fixtures.signedInWithChannel("JCCS");
        NoTipsPrefs.setPageRange("{\"nJcpzdz\":\"100\",\"nJcpzxz\":\"2\"}");
        MakeModeProvider.INSTANCE.recordMode(JsonUtils.fromJson("{\"ocCpbm\":\"CP02\",\"other\":{\"ocCsgdbs\":\"0\"}}", KaxinMakeModeBean.class));
        String card = "{\"ocLx\":\"01\",\"ocZt\":\"02\",\"ocHdbz\":\"0\",\"vcFxrxm\":\"李老师\",\"ocFxryhbm\":\"U20230002\","
                + "\"dtFsrq\":\"1693497600000\",\"vcYxwjlj\":\"kx/9001.png\",\"vcYxwjwh\":\"4_3\",\"kaxinType\":0,\"ocByjslbm\":\"BYJ900";
        server.answer("byj/pagedQueryJcdbSkxx", "{\"total\":3,\"kxsl\":3,\"rows\":[" + card + "1\"}," + card + "2\"}," + card + "3\"}]}");
        server.answer("qmkDbzzxx/queryByjZzNysjxx", "{\"tpsj\":[{\"ocBm\":\"TP01\",\"vcMc\":\"原图\",\"ocMrxz\":\"1\"}],"
                + "\"bjsj\":[{\"ocBm\":\"BJ01\",\"vcMc\":\"素雅白\",\"ocMrxz\":\"1\"}],\"fmsj\":[{\"ocBm\":\"FM01\",\"vcMc\":\"经典\",\"ocMrxz\":\"1\"}]}");
        ChannelMakeBookChoiceActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Fixtures.CHANNEL, sent("byj/pagedQueryJcdbSkxx").params.get("ocSsbkbm"));
        // The parent product code goes under ocCpbm when there is one.
        assertEquals("SJ01", sent("byj/pagedQueryJcdbSkxx").params.get("ocCpbm"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_zywj_number)).getText().toString());

        activity.findViewById(R.id.ll_chb_all).performClick();
        assertEquals("继续(3)", activity.getTitleHeadFragment().getRightText().getText().toString());

        activity.doRightImageClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelMakeBookSetInfoActivity.class.getName(), next.getComponent().getClassName());
        ChannelMakeBookSetInfoActivity settings = Robolectric.buildActivity(ChannelMakeBookSetInfoActivity.class, next).setup().get();
        await(() -> "BJ01".equals(((ComListItemView) settings.findViewById(R.id.view_1)).getCode()));
        assertEquals("CP02", sent("qmkDbzzxx/queryByjZzNysjxx").params.get("ocCpbm"));
        assertEquals("经典", ((ComListItemView) settings.findViewById(R.id.view_2)).getContent());
    }

    /** Without the book-making permission the choosing bar and "add card" stay hidden. */
    @Test
    public void makingNeedsThePermission() {
        Fixtures.signedInWithChannel();
        ChannelMakeBookChoiceActivity activity = open();
        assertEquals(View.GONE, activity.findViewById(R.id.before_prod_intro).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_addwj).getVisibility());
    }
}
