package makebook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.opengl.view.GlSurfaceViewActivity;
import cn.lanrinix.kx.opengl.view.SaleDingZhiInfoActivity;
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean;
import testing.AppTest;

/**
 * J055: custom packaging: the product's packaging items (cpdz/queryBzdzAreasByBzdzbms) become
 * input rows; "next" uploads what was filled in (cpdz/loadBzdzxx) and opens the 3D preview.
 */
public class CustomPackagingTest extends AppTest {

    @Test
    public void filledItemsAreSentAndPreviewed() {
        Fixtures.signedInWithChannel();
        ShopGoodDetailBean good = JsonUtils.fromJson(
                "{\"vcSjmc\":\"儿童绘本礼盒\",\"sjcpYxcl\":{\"vcBzdzxx\":\"BZDZ01\"}}", ShopGoodDetailBean.class);
        Intent intent = SaleDingZhiInfoActivity.ARGS.buildIntent(RuntimeEnvironment.getApplication(), good, "01");
        SaleDingZhiInfoActivity activity = Robolectric.buildActivity(SaleDingZhiInfoActivity.class, intent).setup().get();
        LinearLayout rows = activity.findViewById(R.id.content_container);
        await(() -> rows.getChildCount() == 2);
        assertEquals("BZDZ01", sent("cpdz/queryBzdzAreasByBzdzbms").params.get("ocBzdzbms"));
        assertEquals("01", sent("cpdz/queryBzdzAreasByBzdzbms").params.get("ocDzyhlx"));

        activity.doRightImageClick();
        await(() -> server.last("cpdz/loadBzdzxx") != null);
        String sent = sent("cpdz/loadBzdzxx").params.get("bzdzData");
        assertTrue(sent, sent.contains("\"ocDzxbm\":\"DZX01\"") && sent.contains("阳光小学"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(GlSurfaceViewActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
