package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkMxActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * J056: "my font library" (personal centre) lists the user's handwriting fonts (grzk, page by
 * page); a tap opens the font's making steps.
 */
public class FontLibraryTest extends AppTest {

    @Test
    public void fontsAreListedAndOpen() {
        Fixtures.signedInWithChannel();
        ZltyWdzkActivity activity = Robolectric.buildActivity(ZltyWdzkActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        assertEquals("1", sent("grzk").params.get("page"));

        User.tap(Rows.row(list, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZltyWdzkMxActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ZK8001", detail.getStringExtra("ocGrzkbm"));
    }
}
