package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.mychannel.activity.KaxinPayModeActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkActivity;
import cn.lanrinix.kx.zlty.activity.ZltyWdzkMxActivity;
import testing.AppTest;
import testing.Rows;
import testing.User;
import testing.Ways;

/**
 * "my font library" (personal centre) lists the user's handwriting fonts (grzk, page by
 * page); a tap opens the font's making steps, where a made font's 充值 pays its order.
 */
public class FontLibraryTest extends AppTest {

    @Test
    public void fontsAreListedAndOpen() {
        Fixtures.signedInWithChannel();
        ZltyWdzkActivity activity = Robolectric.buildActivity(ZltyWdzkActivity.class,
                Ways.fromCentre(R.id.ll_get_money, ZltyWdzkActivity.class)).setup().get();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        assertEquals("1", sent("grzk").params.get("page"));

        User.tap(Rows.row(list, 0));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(ZltyWdzkMxActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("ZK8001", detail.getStringExtra("ocGrzkbm"));

        // the font is made (03): its order comes, and the title's 充值 pays it
        ZltyWdzkMxActivity font = Robolectric.buildActivity(ZltyWdzkMxActivity.class, detail).setup().get();
        TextView recharge = (TextView) Ways.titleRight(font);
        await(recharge::isEnabled);
        assertEquals("ZK8001", sent("grzk/loadGrzkOrder").params.get("ocGrzkbm"));
        assertEquals("充值", recharge.getText().toString());
        User.tap(recharge);
        Intent pay = shadowOf(font).getNextStartedActivityForResult().intent;
        assertEquals(KaxinPayModeActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("ORDERB001", pay.getStringExtra("orderCode"));
    }
}
