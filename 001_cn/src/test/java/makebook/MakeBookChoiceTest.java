package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElecCoverChoiceActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeBookModeActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelSelectSpecificationsActivity;
import cn.lanrinix.kx.qmk.activity.ChannelCustomCoverActivity;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookChoiceActivity;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookSetInfoActivity;
import server.StubServer;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * Making a printed book starts with choosing the channel's cards (byj/pagedQueryJcdbSkxx);
 * "select all" takes the page's cards and the title's "continue" counts them.
 */
public class MakeBookChoiceTest extends AppTest {

    /**
     * The channel's title button, the make mode in this row of the dialog (1: 结册成书, CPBM002, a
     * book; 2: 电子纪念册, CPBM003; each with made books to continue) and 下一步; on the mode screen
     * the plain way and 下一步 (the channel has no resource packages) open the choice of cards.
     */
    static ChannelMakeBookChoiceActivity open(String role, int row) throws IOException {
        channels.Fixtures.inChannel(role);
        channels.Fixtures.lead("ocYhlx=" + role);
        StubServer.start().answer("qmkDbzzxx/queryDbxxByYhpdbm", "[]");
        ChannelKxlistActivity channel = channels.Fixtures.openChannel();
        await(() -> channel.getCurrentLead().getOcYhlx() != null);
        User.tap(Ways.titleRight(channel));
        Dialog dialog = channels.Fixtures.shownDialogWith(R.id.modes_view);
        RecyclerView modes = dialog.findViewById(R.id.modes_view);
        await(() -> modes.getAdapter().getItemCount() == 3);
        User.tap(Rows.row(modes, row));
        User.tap(dialog.findViewById(R.id.next_view));
        await(() -> shadowOf(channel).peekNextStartedActivity() != null);
        ChannelMakeBookModeActivity mode = Robolectric.buildActivity(ChannelMakeBookModeActivity.class,
                shadowOf(channel).getNextStartedActivity()).setup().get();
        User.tap(mode.findViewById(R.id.ll_dry));
        User.tap(Ways.titleRight(mode));
        await(() -> shadowOf(mode).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(ChannelMakeBookChoiceActivity.class, shadowOf(mode).getNextStartedActivity()).setup().get();
    }

    /**
     * The cards chosen, "continue" opens the book's settings (结册成书) in the mode that the user
     * picked, with the product's design defaults (qmkDbzzxx/queryByjZzNysjxx); 规格 takes a format, a
     * binding and a paper; a chosen card is picked as the electronic cover.
     */
    @Test
    public void cardsOfTheChannelAreChosen() throws IOException {
        server.answer("qmkDbzzxx/queryZzpspzVal", "{\"nJcpzdz\":\"100\",\"nJcpzxz\":\"2\"}"); // the book page range
        String card = "{\"ocLx\":\"01\",\"ocZt\":\"02\",\"ocHdbz\":\"0\",\"vcFxrxm\":\"李老师\",\"ocFxryhbm\":\"U20230002\","
                + "\"dtFsrq\":\"1693497600000\",\"vcYxwjlj\":\"kx/9001.png\",\"vcYxwjwh\":\"4_3\",\"kaxinType\":0,\"ocByjslbm\":\"BYJ900";
        server.answer("byj/pagedQueryJcdbSkxx", "{\"total\":3,\"kxsl\":3,\"rows\":[" + card + "1\"}," + card + "2\"}," + card + "3\"}]}");
        server.answer("qmkDbzzxx/queryByjZzNysjxx", "{\"tpsj\":[{\"ocBm\":\"TP01\",\"vcMc\":\"原图\",\"ocMrxz\":\"1\"}],"
                + "\"bjsj\":[{\"ocBm\":\"BJ01\",\"vcMc\":\"素雅白\",\"ocMrxz\":\"1\"}],\"fmsj\":[{\"ocBm\":\"FM01\",\"vcMc\":\"经典\",\"ocMrxz\":\"1\"}]}");
        ChannelMakeBookChoiceActivity activity = open("01", 1); // the owner, who may make books (JCCS)
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(channels.Fixtures.CHANNEL, sent("byj/pagedQueryJcdbSkxx").params.get("ocSsbkbm"));
        // The parent product code goes under ocCpbm when there is one.
        assertEquals("SJCPXB002", sent("byj/pagedQueryJcdbSkxx").params.get("ocCpbm"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_zywj_number)).getText().toString());

        User.tap(activity.findViewById(R.id.ll_chb_all));
        assertEquals("继续(3)", activity.getTitleHeadFragment().getRightText().getText().toString());

        User.tap(Ways.titleRight(activity));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChannelMakeBookSetInfoActivity.class.getName(), next.getComponent().getClassName());
        ChannelMakeBookSetInfoActivity settings = Robolectric.buildActivity(ChannelMakeBookSetInfoActivity.class, next).setup().get();
        await(() -> "BJ01".equals(((ComListItemView) settings.findViewById(R.id.view_1)).getCode()));
        assertEquals("CPBM002", sent("qmkDbzzxx/queryByjZzNysjxx").params.get("ocCpbm"));
        assertEquals("经典", ((ComListItemView) settings.findViewById(R.id.view_2)).getContent());

        // 规格: a format, a binding and an inner paper are picked (qmkDbzzxx/queryJccsBslx, queryAllJcZdfs) and given back
        User.tap(settings.findViewById(R.id.view_guige));
        ChannelSelectSpecificationsActivity spec = Robolectric.buildActivity(ChannelSelectSpecificationsActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        RecyclerView bindings = spec.findViewById(R.id.rv_binding);
        await(() -> bindings.getAdapter().getItemCount() == 2);
        User.tap(Rows.row(spec.findViewById(R.id.rv_format), 1));
        User.tap(Rows.row(bindings, 1));
        User.tap(Rows.row(spec.findViewById(R.id.rv_inner_paper), 0));
        User.tap(Ways.titleRight(spec));
        assertEquals("名称二名称二名称一", shadowOf(spec).getResultIntent().getStringExtra("name"));

        // 标题 → 电子封面: a chosen card is ticked through its picture and 确定 gives it as the cover
        User.tap(settings.findViewById(R.id.view_4));
        ChannelCustomCoverActivity cover = Robolectric.buildActivity(ChannelCustomCoverActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        User.tap(cover.findViewById(R.id.elec_cover));
        ChannelMakeElecCoverChoiceActivity covers = Robolectric.buildActivity(ChannelMakeElecCoverChoiceActivity.class,
                shadowOf(cover).getNextStartedActivity()).setup().get();
        User.tap(Rows.row(covers.findViewById(R.id.recyclerview), 1).findViewById(R.id.ll_image));
        User.tap(Ways.titleRight(covers));
        assertEquals("[\"BYJ9002\"]", shadowOf(covers).getResultIntent().getStringExtra("data"));
    }

    /**
     * A member whose channel gives members the title button (JWXG) but not book-making (JCCS): the
     * choosing bar and "add card" stay hidden.
     */
    @Test
    public void makingNeedsThePermission() throws IOException {
        String config = new String(Files.readAllBytes(Paths.get(System.getProperty("server.data", "stubs/server/data"),
                "yhpdxx", "queryPdxxPzRes.json")), StandardCharsets.UTF_8);
        server.answer("yhpdxx/queryPdxxPzRes", config.replace("\\\"ZFKX\\\"]", "\\\"ZFKX\\\", \\\"JWXG\\\"]"));
        ChannelMakeBookChoiceActivity activity = open("03", 1);
        assertEquals(View.GONE, activity.findViewById(R.id.before_prod_intro).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.ll_addwj).getVisibility());
    }
}
