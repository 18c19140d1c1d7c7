package makebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.opengl.view.GlSurfaceViewActivity;
import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCube;
import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCylinder;
import cn.lanrinix.kx.opengl.view.SaleDingZhiInfoActivity;
import cn.lanrinix.kx.sale.bean.ShopGoodDetailBean;
import selectCategory.CubeRenderer;
import selectCategory.CylinderRenderer;
import testing.AppTest;

/**
 * J055: custom packaging: the product's packaging items (cpdz/queryBzdzAreasByBzdzbms) become
 * input rows; "next" uploads what was filled in (cpdz/loadBzdzxx) and opens the 3D preview, whose
 * renderers get the models' sizes and bitmaps (GL itself does not run under Robolectric).
 */
public class CustomPackagingTest extends AppTest {

    @Test
    public void filledItemsAreSentAndPreviewed() throws ReflectiveOperationException {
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
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlSurfaceViewActivity.class.getName(), preview.getComponent().getClassName());

        // the preview's box gets its six faces' bitmaps and its sizes (front 300 x 200, 100 deep: the
        // largest is 1.5 from the centre) and turns with a drag; "next" shows the tube (100 across,
        // 150 high, radius 1.2) with its side's, bottom's and top's bitmaps
        GlSurfaceViewActivity gl = Robolectric.buildActivity(GlSurfaceViewActivity.class, preview).setup().get();
        MyGLSurfaceViewCube cubeView = first(gl, MyGLSurfaceViewCube.class);
        CubeRenderer cube = field(cubeView, "renderer2");
        await(() -> cube.getBitmaps().size() == 6);
        assertArrayEquals(new float[] {-1.5f, 1f, 0.5f}, Arrays.copyOf(cube.getFaces().get(0), 3), 1e-6f);
        cubeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        cubeView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
        assertArrayEquals(new float[] {0f, 200f, 0f}, cube.getAxis(), 0f);
        assertTrue(cube.getAngle() > 0);

        gl.findViewById(R.id.tv_next).performClick();
        CylinderRenderer tube = field(first(gl, MyGLSurfaceViewCylinder.class), "renderer3");
        await(() -> tube.getBitmaps().size() == 3);
        float[] side = tube.getMesh().getMCylinderSideVertexFloat();
        assertArrayEquals(new float[] {0f, 1.8f, -1.2f}, Arrays.copyOf(side, 3), 1e-6f);
        // the side's first triangle reaches from its top edge to its bottom edge
        assertEquals(-1.8f, side[7], 1e-6f);
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
