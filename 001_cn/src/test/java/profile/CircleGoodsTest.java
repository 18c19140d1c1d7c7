package profile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenGoodManagerActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenSaleBuyHelpActivity;
import testing.AppTest;

/** J090 circle mutual help; J091 circle goods management. */

public class CircleGoodsTest extends AppTest {

    /** The first tab asks qcxx/queryQcxxSjcpxxs for the circle's goods with status "01". */
    @Test
    public void goodsToAuditAreAsked() {
        signedIn();
        Robolectric.buildActivity(MyCyleFenGoodManagerActivity.class,
                MyCyleFenGoodManagerActivity.Companion.getStartActIntent(Ui.app(), "QC002")).setup().get();
        await(() -> server.last("qcxx/queryQcxxSjcpxxs") != null);
        assertEquals("QC002", sent("qcxx/queryQcxxSjcpxxs").params.get("ocQcbm"));
        assertEquals("01", sent("qcxx/queryQcxxSjcpxxs").params.get("ocLx"));
    }

    /** J090: the mutual-help page of a circle opens on the supply posts (qcxx/queryQchzGyxxs). */
    @Test
    public void supplyPostsOfTheCircle() {
        signedIn();
        Robolectric.buildActivity(MyCyleFenSaleBuyHelpActivity.class,
                MyCyleFenSaleBuyHelpActivity.LaunchHelper.createIntent(Ui.app(), "QC001")).setup().get();
        await(() -> server.last("qcxx/queryQchzGyxxs") != null);
        assertEquals("QC001", sent("qcxx/queryQchzGyxxs").params.get("ocQcbm"));
        assertEquals("1", sent("qcxx/queryQchzGyxxs").params.get("page"));
    }
}
