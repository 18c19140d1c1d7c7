package makebook;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import java.lang.reflect.Field;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.opengl.view.GlSurfaceViewActivity;
import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCube;
import cn.lanrinix.kx.opengl.view.MyGLSurfaceViewCylinder;
import cn.lanrinix.kx.opengl.view.SaleDingZhiInfoActivity;
import cn.lanrinix.kx.sale.activity.SaleJiShouShopGoodDetailActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import selectCategory.CubeRenderer;
import selectCategory.CylinderRenderer;
import testing.AppTest;
import testing.Rows;
import testing.User;

/**
 * Custom packaging: 定制包装 on a good's detail, then 团体购买; the product's packaging items
 * (cpdz/queryBzdzAreasByBzdzbms) become input rows; "next" uploads what was filled in (cpdz/loadBzdzxx)
 * and opens the 3D preview, whose renderers get the models' sizes and bitmaps (GL itself does not run
 * under Robolectric); 完成 orders it with the words the user typed.
 */
public class CustomPackagingTest extends AppTest {

    @Test
    public void filledItemsAreSentAndPreviewed() throws ReflectiveOperationException {
        signedIn();
        // the first good of tab 2 is sold with custom packaging (sale strategy 02)
        server.answer("cpxx/querySjxxCpflDetails", "{\"ocSjcpxbm\":\"SP2001\",\"ocShopbm\":\"S2001\",\"vcSjmc\":\"儿童绘本礼盒\","
                + "\"nCpje\":\"39.90\",\"nSysl\":50,\"sjcpYxcl\":{\"ocCllx\":\"02\",\"nGmslMin\":10,\"vcBzdzxx\":\"BZDZ01\"}}");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        main.getSupportFragmentManager().executePendingTransactions();
        View tab = main.getSupportFragmentManager().findFragmentByTag("MainQinXuanFragment").getView();
        await(() -> first(tab, RecyclerView.class) != null && Rows.row(first(tab, RecyclerView.class), 0) != null);
        User.tap(Rows.row(first(tab, RecyclerView.class), 0));
        SaleJiShouShopGoodDetailActivity detail = Robolectric.buildActivity(SaleJiShouShopGoodDetailActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        TextView custom = detail.findViewById(R.id.alpha_text_view2);
        await(custom::isShown);
        assertEquals("定制包装", custom.getText().toString());
        User.tap(custom);
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_0));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        SaleDingZhiInfoActivity activity = Robolectric.buildActivity(SaleDingZhiInfoActivity.class, intent).setup().get();
        LinearLayout rows = activity.findViewById(R.id.content_container);
        await(() -> rows.getChildCount() == 2);
        assertEquals("BZDZ01", sent("cpdz/queryBzdzAreasByBzdzbms").params.get("ocBzdzbms"));
        assertEquals("01", sent("cpdz/queryBzdzAreasByBzdzbms").params.get("ocDzyhlx"));

        User.type(rows.getChildAt(0).findViewById(R.id.et_content), "星光幼儿园");
        User.tap(activity.getTitleHeadFragment().getRightText());
        await(() -> server.last("cpdz/loadBzdzxx") != null);
        String sent = sent("cpdz/loadBzdzxx").params.get("bzdzData");
        assertTrue(sent, sent.contains("\"ocDzxbm\":\"DZX01\"") && sent.contains("星光幼儿园"));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent preview = shadowOf(activity).getNextStartedActivity();
        assertEquals(GlSurfaceViewActivity.class.getName(), preview.getComponent().getClassName());

        // the preview's box gets its six faces' bitmaps and its sizes (front 300 x 200, 100 deep: the
        // largest is 1.5 from the centre) and turns with a drag; "next" shows the tube (100 across,
        // 150 high, radius 1.2) with its side's, bottom's and top's bitmaps
        GlSurfaceViewActivity gl = Robolectric.buildActivity(GlSurfaceViewActivity.class, preview).setup().get();
        MyGLSurfaceViewCube cubeView = first(gl, MyGLSurfaceViewCube.class);
        CubeRenderer cube = field(cubeView, "cubeRenderer");
        await(() -> cube.getBitmaps().size() == 6);
        assertArrayEquals(new float[] {-1.5f, 1f, 0.5f}, Arrays.copyOf(cube.getFaces().get(0), 3), 1e-6f);
        cubeView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 100, 0));
        cubeView.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 100, 0));
        assertArrayEquals(new float[] {0f, 200f, 0f}, cube.getAxis(), 0f);
        assertTrue(cube.getAngle() > 0);

        User.tap(gl.findViewById(R.id.tv_next));
        CylinderRenderer tube = field(first(gl, MyGLSurfaceViewCylinder.class), "cylinderRenderer");
        await(() -> tube.getBitmaps().size() == 3);
        float[] side = tube.getMesh().getMCylinderSideVertexFloat();
        assertArrayEquals(new float[] {0f, 1.8f, -1.2f}, Arrays.copyOf(side, 3), 1e-6f);
        // the side's first triangle reaches from its top edge to its bottom edge
        assertEquals(-1.8f, side[7], 1e-6f);

        // 完成 orders the packaging with the user's own words
        User.tap(gl.findViewById(R.id.tv_complete));
        String order = shadowOf(gl).getNextStartedActivity().getStringExtra("data");
        assertTrue(order, order.contains("星光幼儿园"));
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
