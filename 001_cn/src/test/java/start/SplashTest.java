package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ImageView;

import androidx.work.impl.WorkManagerImpl;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.cache.file.FileCache;
import app.helper.AppStorage;
import app.helper.UiUtils;
import appinit.AppInitializer;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.GuidePageActivity;
import cn.lanrinix.kx.user.activity.LoginActivity;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.user.activity.SplashActivity;
import cn.lanrinix.kx.user.activity.WebActivity;
import cn.lanrinix.kx.user.bean.UserReq;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;
import testing.AppTest;
import testing.User;

/**
 * The splash with a cached advert and its web page, a GIF advert downloaded and shown; the
 * first-run guide.
 */
public class SplashTest extends AppTest {

    /** A first run (no stored version) goes splash → guide → login. */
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
        User.tap(enter);
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    /** A cached image advert shows with its countdown, and a tap opens its web page. */
    @Test
    public void cachedAdvertOpensItsPage() throws Exception {
        Application app = returningUserWithAdverts("[{\"ocGgybm\":\"GG001\",\"vcGgylx\":\"1\",\"vcWjlj\":\"ad/ggy001.png\","
                + "\"vcLjdz\":\"http://localhost/ad001.html\",\"vcLjms\":\"春季新品上架\"}]");
        File cached = new FileCache(app).getImageFile("GG001", "ad/ggy001.png");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            Bitmap.createBitmap(90, 160, Bitmap.Config.RGB_565).compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.tv_countTime).getVisibility());

        ImageView advert = splash.findViewById(R.id.iv_splash);
        await(() -> advert.getDrawable() != null);
        User.tap(advert);
        Intent web = shadowOf(splash).getNextStartedActivity();
        assertNotNull(web);
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://localhost/ad001.html", web.getStringExtra("url"));
        assertEquals("GG001", web.getStringExtra("adBm"));

        Robolectric.buildActivity(WebActivity.class, web).setup();
        await(() -> server.last("ggydy/ggdjtj") != null);
        assertEquals("GG001", sent("ggydy/ggdjtj").params.get("ocGgybm"));
    }

    /** A cached advert of a type the splash does not know (here "4") is passed over: the app goes on to login. */
    @Test
    public void advertOfUnknownTypeGoesOnToLogin() {
        returningUserWithAdverts("[{\"ocGgybm\":\"GG004\",\"vcGgylx\":\"4\",\"vcWjlj\":\"ad/ggy004.png\"}]");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /**
     * After login a GIF advert (type "2") is downloaded in the background into the GIF cache,
     * where the splash looks for it; the next session finds it there and lists it for the splash. The
     * next launch shows the GIF (stubs/server/files/ad/ggy002.gif: an orange frame, then a blue one a
     * second later), with no countdown: it stays until the user skips it.
     */
    @Test
    public void gifAdvertIsKeptAndShownByTheSplash() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        onNetwork(app);
        signedIn();
        server.answer("ggydy/queryRandomGgys", "{\"wifiFlag\":false,\"ggys\":[{\"ocGgybm\":\"GG002\",\"vcGgylx\":\"2\","
                + "\"vcWjlj\":\"ad/ggy002.gif\",\"vcLjdz\":\"http://localhost/ad002.html\",\"vcLjms\":\"新年贺卡\"}]}");
        Robolectric.buildActivity(MainActivity.class).setup();
        File gif = new FileCache(app).getGifFile("GG002");
        await(gif::exists);

        AppStorage.saveListAdvert("");
        Robolectric.buildActivity(MainActivity.class).setup();
        await(() -> AppStorage.getListAdvert().contains("GG002"));

        AppStorage.saveVersion(app, UiUtils.getAppVersionName());
        AppStorage.saveFirstLogin(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        GifImageView view = splash.findViewById(R.id.iv_gif);
        assertEquals(View.VISIBLE, view.getVisibility());
        GifDrawable drawable = (GifDrawable) view.getDrawable();
        assertEquals(16, drawable.getIntrinsicWidth());
        assertEquals(2, drawable.getNumberOfFrames());
        assertEquals(0xFFFB8C00, drawable.getCurrentFrame().getPixel(8, 8));
        await(() -> drawable.getCurrentFrame().getPixel(8, 8) == 0xFF1E88E5);

        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).peekNextStartedActivity());
        User.tap(splash.findViewById(R.id.tv_skip));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    /** A user who has run this version before and whose cached advert list is the given JSON. */
    private static Application returningUserWithAdverts(String adverts) {
        Application app = RuntimeEnvironment.getApplication();
        AppStorage.saveVersion(app, UiUtils.getAppVersionName());
        AppStorage.saveFirstLogin(false);
        UserReq user = new UserReq();
        user.setOcYhbm("U20230001");
        new UserInfoHelper(app).saveUserInfo(user);
        AppStorage.saveListAdvert(adverts);
        return app;
    }

    /**
     * The device on a working network, with the background work of this test's application
     * (Robolectric keeps WorkManager from the first test's application otherwise).
     */
    public static void onNetwork(Application app) throws ReflectiveOperationException {
        ConnectivityManager network = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), capabilities);
        for (String name : new String[] {"sDelegatedInstance", "sDefaultInstance"}) {
            Field field = WorkManagerImpl.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        AppInitializer.init(app);
    }
}
