package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.cache.file.FileCache;
import app.helper.AppStorage;
import app.helper.UiUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.GuidePageActivity;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.SplashActivity;
import cn.lanrinix.kx.user.activity.WebActivity;
import cn.lanrinix.kx.user.bean.UserReq;
import testing.AppTest;

/**
 * J001 splash with a cached advert and its web page; J002 the first-run guide.
 */
public class SplashTest extends AppTest {

    /** J002: a first run (no stored version) goes splash → guide → login. */
    @Test
    public void firstRunShowsGuideThenLogin() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent guide = shadowOf(splash).getNextStartedActivity();
        assertEquals(GuidePageActivity.class.getName(), guide.getComponent().getClassName());
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(UiUtils.getAppVersionName(), AppStorage.getVersion(app));

        GuidePageActivity page = Robolectric.buildActivity(GuidePageActivity.class, guide).setup().get();
        androidx.viewpager.widget.ViewPager pager = page.findViewById(R.id.vp_pager);
        pager.setCurrentItem(3);
        View enter = page.findViewById(R.id.btn_enter);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** J001: a cached image advert shows with its countdown, and a tap opens its web page. */
    @Test
    public void cachedAdvertOpensItsPage() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppStorage.saveVersion(app, UiUtils.getAppVersionName());
        AppStorage.saveFirstLogin(false);
        UserReq user = new UserReq();
        user.setOcYhbm("U20230001");
        new UserInfoHelper(app).saveUserInfo(user);
        AppStorage.saveListAdvert("[{\"ocGgybm\":\"GG001\",\"vcGgylx\":\"1\",\"vcWjlj\":\"ad/ggy001.png\","
                + "\"vcLjdz\":\"http://localhost/ad001.html\",\"vcLjms\":\"春季新品上架\"}]");
        File cached = new FileCache(app).getImageFile("GG001", "ad/ggy001.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[] {1, 2, 3});
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_countTime).getVisibility());

        splash.findViewById(R.id.iv_splash).performClick();
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/ad001.html", web.getStringExtra("url"));
        assertEquals("GG001", web.getStringExtra("adBm"));

        Robolectric.buildActivity(WebActivity.class, web).setup();
        await(() -> server.last("ggydy/ggdjtj") != null);
        assertEquals("GG001", sent("ggydy/ggdjtj").params.get("ocGgybm"));
    }
}
