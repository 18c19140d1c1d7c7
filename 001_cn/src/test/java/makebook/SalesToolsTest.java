package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import cn.lanrinix.kx.R;
import cn.lanrinix.kx.sale.activity.SaleEventDetailActivity;
import cn.lanrinix.kx.sale.activity.SaleToolsActivity;
import cn.lanrinix.kx.sale.fragment.SaleToolUnReceiveFragment;
import cn.lanrinix.kx.zlty.activity.ZltyEventManagerActivity;
import cn.lanrinix.kx.zlty.activity.ZltySaleBusinessManagerActivity;
import testing.AppTest;
import testing.Ways;

/**
 * The sales tools of a salesman: J080 the red-packet tool of a shop's sales post, J081 the event
 * manager of the user's sales post, J082 the sales business manager of a head salesman.
 */
public class SalesToolsTest extends AppTest {

    /** The user's sales post, a head salesman's (type 01). */
    private static final String POST = "[{\"ocGwdm\":\"GW01\",\"ocGwlx\":\"01\",\"vcGwmcdn\":\"销售主管\",\"ocCpqbm\":\"01\"}]";

    /**
     * J080: the red-packet tool of the user's first sales post lists the red packets it may still
     * take (cptg/queryCxhbDlq); a tap opens the packet's event to apply for it.
     */
    @Test
    public void packetsToTakeAreListedAndOpen() {
        Fixtures.signedInWithChannel();
        server.answer("xsfw/queryXsfwGwxxsByYhbm", POST);
        Intent intent = SaleToolsActivity.Companion.createIntent(RuntimeEnvironment.getApplication(), "01", "S1001");
        SaleToolsActivity activity = Robolectric.buildActivity(SaleToolsActivity.class, intent).setup().get();
        await(() -> Views.fragment(activity.getSupportFragmentManager(), SaleToolUnReceiveFragment.class) != null);
        RecyclerView list = first(Views.fragment(activity.getSupportFragmentManager(),
                SaleToolUnReceiveFragment.class).getView(), RecyclerView.class);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("GW01", sent("cptg/queryCxhbDlq").params.get("ocGwdm"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaleEventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("HBFF8001", detail.getStringExtra("code"));
        assertEquals("GW01", detail.getStringExtra("ocGwdm"));
    }

    /** J081: the event manager asks for the user's sales posts and then the post's events. */
    @Test
    public void eventsOfTheSalesPostAreListed() {
        Fixtures.signedInWithChannel();
        server.answer("xsfw/queryXsfwGwxxsByYhbm", POST);
        Robolectric.buildActivity(ZltyEventManagerActivity.class).setup().get();
        await(() -> server.last("xsfw/queryXsfwGwxxsByYhbm") != null);
        await(() -> server.last("cptg/queryHdxxYsl") != null);
        assertEquals("GW01", sent("cptg/queryHdxxYsl").params.get("ocGwdm"));
    }

    /** J082: a head salesman (post type 01) opens 营业经理 in the personal centre and sees the events of the sales staff. */
    @Test
    public void headSalesmanSeesTheStaffsEvents() {
        Fixtures.signedInWithChannel();
        server.answer("xsfw/queryXsfwGwxxsByYhbm", POST);
        Robolectric.buildActivity(ZltySaleBusinessManagerActivity.class,
                Ways.fromCentre(R.id.civ_yymoudel, ZltySaleBusinessManagerActivity.class)).setup().get();
        await(() -> server.last("cptg/queryHdxxXsry") != null);
        assertEquals("GW01", sent("cptg/queryHdxxXsry").params.get("ocGwdm"));
    }
}
