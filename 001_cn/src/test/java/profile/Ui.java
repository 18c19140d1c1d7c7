package profile;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.lanrinix.common.widget.richeditor.RichEditor1;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.floorgoods.fragment.NewsEditFragment;
import cn.lanrinix.kx.zlty.activity.AddressMapActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenDetailActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenListActivity;
import server.StubServer;
import testing.AppTest;
import testing.User;
import testing.Ways;

/** Shared helpers of the profile tests: the app, the rows of a screen's list and the ways to the circle screens. */
final class Ui {
    private Ui() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Rows of the first list on the screen that has an adapter (-1 when there is none). */
    static int rows(Activity activity) {
        RecyclerView list = listWithAdapter(activity.findViewById(android.R.id.content));
        return list == null ? -1 : list.getAdapter().getItemCount();
    }

    private static RecyclerView listWithAdapter(View root) {
        if (root instanceof RecyclerView && ((RecyclerView) root).getAdapter() != null) {
            return (RecyclerView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = listWithAdapter(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Whether a text view under the activity's content shows exactly this text. */
    static boolean shows(Activity activity, String text) {
        return shows(activity.findViewById(android.R.id.content), text);
    }

    static boolean shows(View root, String text) {
        if (root instanceof android.widget.TextView
                && text.equals(((android.widget.TextView) root).getText().toString())) {
            return true;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shows(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The home of the first circle, as the user opens it: the personal centre's 我的圈层, then
     * "进入圈层", once its modules (user/queryCpqQxsVer3) have come.
     */
    static MyCyleFenDetailActivity circleHome() {
        MyCyleFenListActivity mine = Robolectric.buildActivity(MyCyleFenListActivity.class,
                Ways.fromCentre(R.id.civ_cbq, MyCyleFenListActivity.class)).setup().get();
        View content = mine.findViewById(android.R.id.content);
        AppTest.await(() -> !lists(content, new ArrayList<>()).isEmpty()
                && lists(content, new ArrayList<>()).get(0).getAdapter().getItemCount() == 2);
        clickText(content, "进入圈层");
        Intent in = shadowOf(mine).getNextStartedActivity();
        MyCyleFenDetailActivity home = Robolectric.buildActivity(MyCyleFenDetailActivity.class, in).setup().get();
        StubServer server = StubServer.start();
        AppTest.await(() -> server.last("user/queryCpqQxsVer3") != null && rows(home) > 0);
        return home;
    }

    /** The screen that this module of the circle home starts. */
    static Intent fromCircleHome(MyCyleFenDetailActivity home, String module, Class<?> screen) {
        shadowOf(home).clearNextStartedActivities();
        clickText(home.findViewById(android.R.id.content), module);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Types an article into the screen's article form: title (unless null), summary and body (unless null); the form. */
    static View writeArticle(FragmentActivity screen, String title, String summary, String body) {
        View form = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewsEditFragment) {
                form = f.requireView();
            }
        }
        // FormBinding: editTextSecond is the title, editTextFirst the summary
        if (title != null) {
            User.type(form.findViewById(2131296764), title);
        }
        User.type(form.findViewById(2131296688), summary);
        if (body != null) {
            AppTest.first(form, RichEditor1.class).setHtml(body);
        }
        return form;
    }

    /** Picks a photo as a user does: the tile opens the picture dialog, 相册 the album, which gives a photo back. */
    static void pickPhoto(Activity screen, View tile) throws IOException {
        shadowOf(app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        User.tap(tile);
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.photo));
        ShadowLooper.idleMainLooper();
        Intent album = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, album.getAction());
        File image = File.createTempFile("cover", ".jpg");
        Files.write(image.toPath(), new byte[] {1, 2, 3});
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
    }

    /** The user's consent to AMap's privacy terms, which MainActivity has given the search SDK by then. */
    static void mapConsent() {
        com.amap.api.services.core.ServiceSettings.updatePrivacyShow(app(), true, true);
        com.amap.api.services.core.ServiceSettings.updatePrivacyAgree(app(), true);
    }

    /** In the map picker, a finger on the search box (it takes the focus), the keyword typed, the one place found tapped. */
    static void pickSearchedPlace(Activity map, String keyword) {
        TextView box = map.findViewById(R.id.search_input);
        assertEquals("搜索地点", String.valueOf(box.getHint()));
        long now = android.os.SystemClock.uptimeMillis();
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        User.type(box, keyword);
        RecyclerView places = map.findViewById(R.id.second_recycler_view);
        AppTest.await(() -> places.getAdapter().getItemCount() == 1);
        User.tap(testing.Rows.row(places, 0));
    }

    /** On a form, a tap on its place row, the place searched for and picked on the map, and the map's answer handed back. */
    static void pickPlace(Activity form, View row, String keyword) {
        User.tap(row);
        Intent in = shadowOf(form).getNextStartedActivity();
        Activity map = Robolectric.buildActivity(AddressMapActivity.class, in).setup().get();
        pickSearchedPlace(map, keyword);
        shadowOf(form).receiveResult(in, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
    }

    /** Types into the edit box of a form row (a ComListItemView). */
    static void type(Activity a, int row, String text) {
        User.type(a.findViewById(row).findViewById(R.id.et_content), text);
    }

    /** The first list on the screen that has an adapter. */
    static RecyclerView list(Activity activity) {
        return listWithAdapter(activity.findViewById(android.R.id.content));
    }

    /** Taps 确定 on the confirm dialog that shows. */
    static void confirm() {
        User.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
    }

    /** Clicks the row (or the row's view) showing this text, once the screen has laid its lists out. */
    static void clickText(View root, String text) {
        ShadowLooper.idleMainLooper();
        View view = AppTest.withText(root, text);
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        User.tap(view);
    }

    static List<RecyclerView> lists(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) {
            out.add((RecyclerView) v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                lists(((ViewGroup) v).getChildAt(i), out);
            }
        }
        return out;
    }
}
