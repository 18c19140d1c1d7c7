package profile;

import android.content.Intent;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import cn.lanrinix.kx.zlty.activity.AddressMapActivity;
import testing.AppTest;

public class ScratchMapTest extends AppTest {
    @Test
    public void mapStarts() {
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION);
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(RuntimeEnvironment.getApplication(), true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(RuntimeEnvironment.getApplication(), true);
        AddressMapActivity a = Robolectric.buildActivity(AddressMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddressMapActivity.class)).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        a.findViewById(cn.lanrinix.kx.R.id.searchInput);
        System.out.println("MAP OK " + a.findViewById(android.R.id.content));
    }
}
