package coreui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Handler;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter3.AddressAdapter;
import cn.lanrinix.kx.qmk.model.AddressBean;
import testing.AppTest;

/**
 * The ListView adapter base: a subclass that puts a new list in place by assigning it (as the
 * address list does) is counted and read from that list.
 */
public class ArrayDataAdapterTest extends AppTest {

    @Test
    public void aListAssignedBySubclassIsTheOneShown() {
        AddressAdapter adapter = new AddressAdapter(new ArrayList<>(), RuntimeEnvironment.getApplication(),
                new Handler(Looper.getMainLooper()));
        assertEquals(0, adapter.getCount());

        AddressBean home = new AddressBean();
        AddressBean office = new AddressBean();
        List<AddressBean> addresses = Arrays.asList(home, office);
        adapter.setList(addresses);

        assertEquals(2, adapter.getCount());
        assertSame(office, adapter.getItem(1));
    }
}
