package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.sale.list.PackageRecordListFragment;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.qmk.activity.QmkSysmActivity;
import cn.lanrinix.kx.qmk.activity.QmkZybActivity;
import cn.lanrinix.kx.qmk.activity.QmkZybMxActivity;
import testing.AppTest;
import testing.Ways;

/**
 * The channel list tab's "resource packages" lists the packages page by page
 * (qmkDbzzxx/pagedQueryDbxx); a tap opens the package's cards. A channel's sent records list its cards.
 */
public class ResourcePackageTest extends AppTest {

    @Test
    public void packagesAreListedAndOpen() {
        Fixtures.signedInWithChannel();
        Intent menu = Ways.fromChannelsTab("资源包", QmkZybActivity.class);
        QmkZybActivity activity = Robolectric.buildActivity(QmkZybActivity.class, menu).setup().get();
        await(() -> server.last("qmkDbzzxx/pagedQueryDbxx") != null);
        assertEquals("1", sent("qmkDbzzxx/pagedQueryDbxx").params.get("page"));
        assertEquals("20", sent("qmkDbzzxx/pagedQueryDbxx").params.get("rows"));

        Fragment list = Views.fragment(activity.getSupportFragmentManager(), PackageRecordListFragment.class);
        ListView rows = first(list.getView(), ListView.class);
        await(() -> rows.getAdapter() != null
                && ((HeaderViewListAdapter) rows.getAdapter()).getWrappedAdapter().getCount() == 2);

        // Row 1 is the first package (position 0 is the list's header).
        rows.performItemClick(null, 1, 1);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(QmkZybMxActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("DB1001", started.getStringExtra("ocDbxxbm"));
    }

    /**
     * A channel's sent records (QmkSysmActivity, byj/pagedQueryByjSkxx) list its five cards, a page short of
     * twenty and so the last, whose no-more mark goes again five seconds later; once the screen is closed
     * nothing of it is left to run.
     */
    @Test
    public void sentRecordsLeaveNothingRunningOnceClosed() {
        signedIn();
        YhpdxxRes channel = new YhpdxxRes();
        channel.setOcPdbm("PD1001");
        channel.setOcYhpdbm("YHPD1001");
        channel.setOcPdcjbm("CJ01");
        channel.setDtZhxxsj("1701392400000");
        ActivityController<QmkSysmActivity> screen = Robolectric.buildActivity(QmkSysmActivity.class,
                QmkSysmActivity.createIntent(RuntimeEnvironment.getApplication(), channel)).setup();
        await(() -> first(screen.get(), ListView.class) != null && first(screen.get(), ListView.class).getCount() == 6);
        assertEquals("YHPD1001", sent("byj/pagedQueryByjSkxx").params.get("ocSsbkbm"));

        screen.pause().stop().destroy();
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }
}
