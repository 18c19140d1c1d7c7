package makebook;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.qmk.activity.ChannelMakeBookChoiceActivity;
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

    @Test
    public void cardsOfTheChannelAreChosen() {
        Fixtures.signedInWithChannel("JCCS");
        ChannelMakeBookChoiceActivity activity = open();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals(Fixtures.CHANNEL, sent("byj/pagedQueryJcdbSkxx").params.get("ocSsbkbm"));
        // The parent product code goes under ocCpbm when there is one.
        assertEquals("SJ01", sent("byj/pagedQueryJcdbSkxx").params.get("ocCpbm"));
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_zywj_number)).getText().toString());

        activity.findViewById(R.id.ll_chb_all).performClick();
        assertEquals("继续(3)", activity.getTitleHeadFragment().getRightText().getText().toString());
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
