package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.book.activity.ChannelElecBookLookActivity;
import cn.lanrinix.kx.book.flipview.FlipView;
import cn.lanrinix.kx.qmk.model.MakeBookDetailBean;
import testing.AppTest;
import testing.User;

/**
 * J053: reading an electronic book: its pages come from qmkDbzzxx/loadDzjcImgxx, the back and
 * front cover first, two pages to a spread; "next" on the last spread starts the book again.
 */
public class ElecBookTest extends AppTest {

    @Test
    public void bookIsShownAsSpreads() {
        Fixtures.signedInWithChannel();
        // Its caller, the make order's state screen, is an activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        MakeBookDetailBean book = new MakeBookDetailBean();
        book.setOcPdbm(Fixtures.PD);
        book.setOcYhpdbm(Fixtures.CHANNEL);
        ChannelElecBookLookActivity.start2(host, "ZZ2002", Fixtures.CHANNEL, book);
        Intent intent = shadowOf(host).getNextStartedActivity();

        ChannelElecBookLookActivity activity = Robolectric.buildActivity(ChannelElecBookLookActivity.class, intent).setup().get();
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
}
