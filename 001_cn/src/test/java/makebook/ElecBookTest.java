package makebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.IOException;

import cn.lanrinix.common.widget.ComListItemView;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.book.activity.ChannelElecBookLookActivity;
import cn.lanrinix.kx.book.flipview.FlipView;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElecCoverChoiceActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElectronicActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElectronicCoverActivity;
import cn.lanrinix.kx.mychannel.activity.ChannelMakeElectronicStyleActivity;
import cn.lanrinix.kx.order.activity.OrderConfirmCommonActivity;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookChoiceActivity;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * The electronic book, made and ordered; reading one: its pages come from
 * qmkDbzzxx/loadDzjcImgxx, the back and front cover first, two pages to a spread; "next" on the
 * last spread starts the book again.
 */
public class ElecBookTest extends AppTest {

    /** The book ZZ2002 of the channel, opened as the make order's state screen (an activity) opens it. */
    private static ChannelElecBookLookActivity open() {
        Fixtures.signedInWithChannel();
        // Its caller, the make order's state screen, is an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MakeBookDetailBean book = new MakeBookDetailBean();
        book.setOcPdbm(Fixtures.PD);
        book.setOcYhpdbm(Fixtures.CHANNEL);
        ChannelElecBookLookActivity.start(host, "ZZ2002", Fixtures.CHANNEL, book);
        return Robolectric.buildActivity(ChannelElecBookLookActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bookIsShownAsSpreads() {
        ChannelElecBookLookActivity activity = open();
        await(() -> server.last("qmkDbzzxx/loadDzjcImgxx") != null);
        assertEquals("ZZ2002", sent("qmkDbzzxx/loadDzjcImgxx").params.get("ocZzxxbm"));
        FlipView book2 = activity.findViewById(R.id.flip_view);
        // Covers plus four inner pages: three spreads.
        await(() -> book2.getPageCount() == 3);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_controller).getVisibility());

        book2.flipTo(2);
        assertEquals(2, book2.getCurrentPage());
        // "next" on the last spread starts the book again.
        User.tap(activity.findViewById(R.id.iv_next));
        assertEquals(0, book2.getCurrentPage());
    }

    /** An odd page count leaves the last spread with its left page alone. */
    @Test
    public void oddPageCountShowsTheLastPageAlone() {
        server.answer("qmkDbzzxx/loadDzjcImgxx", "{\"vcYxwjwh\":\"3_4\",\"vcFdyxwjlj\":\"book/fd.png\","
                + "\"vcFmyxwjlj\":\"book/fm.png\",\"nyyxwjList\":[{\"vcJcyllj\":\"book/p1.png\",\"vcYywjlj\":\"\"},"
                + "{\"vcJcyllj\":\"book/p2.png\",\"vcYywjlj\":\"\"},{\"vcJcyllj\":\"book/p3.png\",\"vcYywjlj\":\"\"}]}");
        ChannelElecBookLookActivity activity = open();
        FlipView pages = activity.findViewById(R.id.flip_view);
        await(() -> pages.getPageCount() == 3);
        pages.flipTo(2);
        assertEquals(2, pages.getCurrentPage());
        assertTrue(withText(pages, "第-3-页").isShown());
        assertFalse(withText(pages, "第-4-页").isShown());
    }

    /**
     * Making one (电子纪念册, product type 06): the chosen cards' 继续 opens the form; 设计式样 pages
     * through the styles (qmkDbzzxx/queryDzjcMbxxs) and 确定 gives the shown one back; with a main
     * title and a chosen cover the form's 提交 opens the order confirmation, whose 提交 sends
     * qmkDbzzxx/doDzjcsq.
     */
    @Test
    public void bookIsMadeAndOrdered() throws IOException {
        ChannelMakeBookChoiceActivity cards = MakeBookChoiceTest.open("01", 2); // the owner, mode 电子纪念册
        RecyclerView list = cards.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        User.tap(cards.findViewById(R.id.ll_chb_all));
        User.tap(Ways.titleRight(cards));
        ChannelMakeElectronicActivity form = next(cards, ChannelMakeElectronicActivity.class);

        User.tap(form.findViewById(R.id.item_template));
        ChannelMakeElectronicStyleActivity styles = next(form, ChannelMakeElectronicStyleActivity.class);
        ViewPager2 pager = styles.findViewById(R.id.vp_style);
        await(() -> pager.getAdapter().getItemCount() == 2);
        drawn(styles);
        User.tap(Ways.titleRight(styles));
        back(form, styles);
        assertEquals("名称一", ((ComListItemView) form.findViewById(R.id.item_template)).getContent());

        User.type(form.findViewById(R.id.item_main_title).findViewById(R.id.et_content), "我们的三年级");
        User.tap(form.findViewById(R.id.item_cover_image));
        ChannelMakeElectronicCoverActivity cover = next(form, ChannelMakeElectronicCoverActivity.class);
        User.tap(cover.findViewById(R.id.ll_choice));
        ChannelMakeElecCoverChoiceActivity covers = next(cover, ChannelMakeElecCoverChoiceActivity.class);
        User.tap(Rows.row(covers.findViewById(R.id.recyclerview), 0).findViewById(R.id.ll_image));
        User.tap(Ways.titleRight(covers));
        back(cover, covers);
        User.tap(Ways.titleRight(cover));
        back(form, cover);

        User.tap(Ways.titleRight(form));
        OrderConfirmCommonActivity confirm = next(form, OrderConfirmCommonActivity.class);
        await(() -> server.last("qmkDbzzxx/calDzjcZjeVer2") != null);
        User.tap(Ways.titleRight(confirm));
        String book = sent("qmkDbzzxx/doDzjcsq").params.get("jccsxx");
        assertTrue(book, book.contains("\"ocMbbm\":\"MBBM001\"") && book.contains("我们的三年级"));
    }

    /** The screen that the user's tap on this one started. */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    /** The finished screen's result, handed to the screen that started it. */
    private static void back(Activity to, Activity from) {
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }
}
