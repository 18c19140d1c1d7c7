package makebook;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import app.sale.list.PackageRecordListFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.qmk.activity.QmkZybActivity;
import cn.lanrinix.kx.qmk.activity.QmkZybMxActivity;
import testing.AppTest;
import testing.Ways;

/**
 * The channel list tab's "resource packages" lists the packages page by page
 * (qmkDbzzxx/pagedQueryDbxx); a tap opens the package's cards.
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
}
