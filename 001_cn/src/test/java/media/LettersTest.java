package media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZnxDetailsActivity;
import cn.lanrinix.kx.zlty.activity.ZnxMainActivity;
import testing.AppTest;

/**
 * J085: the in-site letters (站内信) come from znx/query; opening an unread letter shows it and
 * marks it read on the server (znx/upadte).
 */
public class LettersTest extends AppTest {

    @Test
    public void lettersAreListedAndAnUnreadOneIsMarkedRead() {
        ZnxMainActivity activity = Robolectric.buildActivity(ZnxMainActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_znx);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", sent("znx/query").params.get("lx"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.layout_item).performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZnxDetailsActivity.class.getName(), started.getComponent().getClassName());
        await(() -> server.last("znx/upadte") != null);
        String body = sent("znx/upadte").body;
        assertTrue(body, body.contains("\"ocZnxbm\":\"ZNX0001\"") && body.contains("\"ocYdbz\":\"1\""));
    }
}
