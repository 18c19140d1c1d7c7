/*
 * Tests the user's own 亲选 screens end to end under Robolectric by acting as a user would and
 * checking the requests the app sends to the test server. Each test signs in, gets a starting
 * intent from fromMenu and builds that screen from it. fromMenu opens the start screen, switches
 * to tab 2, opens its menu and returns the intent that the chosen entry starts. Activities built
 * one at a time never pass results to each other, so the answers of pickers, albums and next pages
 * are handed back with receiveResult. Before a recorded request is read, the test waits for the
 * submitting screen to finish.
 */
package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.common.widget.richeditor.RichEditor1;
import cn.lanrinix.kx.R;
import cn.lanrinix.kx.user.activity.MainActivity;
import cn.lanrinix.kx.zlty.activity.MyQinXuanApplyActivity;
import cn.lanrinix.kx.zlty.activity.MyQinXuanApplyListActivity;
import cn.lanrinix.kx.zlty.activity.MyQinXuanApplyModifyActivity;
import cn.lanrinix.kx.zlty.activity.MyQinXuanCoverImageActivity;
import cn.lanrinix.kx.zlty.activity.MyQinXuanDangAnMakeActivity;
import testing.AppTest;
import testing.Ways;
import testing.Rows;
import testing.User;

/** The user's own 亲选 screens, reached from the menu of the start screen's tab 2. */
public class QinXuanTest extends AppTest {

    /** The screen that an entry of tab 2's menu starts. */
    private static Intent fromMenu(int entry, Class<?> screen) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottom_navigation_bar)).selectTab(2);
        // Running the pending transactions attaches tab 2's fragment at once, so its view holding
        // iv_more is in the hierarchy when it is looked up on the next line.
        main.getSupportFragmentManager().executePendingTransactions();
        User.tap(main.findViewById(R.id.iv_more));
        // Idling runs the work posted by the tap, so the menu's window is added before the windows
        // are listed.
        ShadowLooper.idleMainLooper();
        List<View> windows = WindowManagerGlobal.getInstance().getWindowViews();
        // Clearing the list drops any screen that MainActivity started during setup, so the next
        // started activity is the one the menu entry opens.
        shadowOf(main).clearNextStartedActivities();
        // The last window in the list is the most recently added one, which is the menu just
        // opened, so the entry id is looked up only there.
        User.tap(windows.get(windows.size() - 1).findViewById(entry));
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }

    /**
     * 亲选 category applications, page 1 of cpxx/pagedQueryUserQxplpzs; 申请 takes the picked
     * category, the typed name, advantages and relation and a picked photo to cpxx/doSqQxplxxVer2.
     */
    @Test
    public void qinXuanApplications() throws Exception {
        signedIn();
        MyQinXuanApplyListActivity a = Robolectric.buildActivity(MyQinXuanApplyListActivity.class,
                fromMenu(R.id.tv_apply, MyQinXuanApplyListActivity.class)).setup().get();
        // The list counts as loaded once its adapter holds the three applications that the server
        // answers for page 1.
        await(() -> Ui.rows(a) == 3);
        assertTrue(sent("cpxx/pagedQueryUserQxplpzs").params.containsKey("rows"));

        User.tap(Ways.titleRight(a));
        MyQinXuanApplyActivity apply = Robolectric.buildActivity(MyQinXuanApplyActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The category query has to be sent and, after the idle, its answer applied before the
        // category row is tapped.
        await(() -> server.last("cpxx/queryUserDsqQxCpxlPlpzsVer2") != null);
        ShadowLooper.idleMainLooper();
        User.tap(apply.findViewById(R.id.picker_item_second));
        Intent pick = shadowOf(apply).getNextStartedActivity();
        // The handed-back category's ocBm, here PL01, is what the request carries as ocPlbm, as
        // checked further down.
        shadowOf(apply).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data",
                "{\"vcMc\":\"儿童读物\",\"ocBm\":\"PL01\",\"ocCpxlbm\":\"XL0101\",\"ocCpdlbm\":\"DL01\"}"));
        Ui.type(apply, R.id.item_third, "成语故事绘本");
        Ui.type(apply, R.id.picker_item_third, "图画多、字大");
        Ui.type(apply, R.id.picker_item_fourth, "出版社代理");
        RecyclerView photos = apply.findViewById(R.id.recycler_list);
        // The permission is granted before the add tile is tapped, so the tap opens the album
        // instead of stopping at a permission step.
        shadowOf(Ui.app()).grantPermissions("android.permission.MANAGE_EXTERNAL_STORAGE");
        User.tap(Rows.row(photos, 0).findViewById(R.id.fl_add_detail));
        Intent album = shadowOf(apply).getNextStartedActivity();
        File image = File.createTempFile("goods", ".jpg");
        ArrayList<String> picked = new ArrayList<>();
        picked.add(image.getPath());
        shadowOf(apply).receiveResult(album, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", picked));
        // the picked photo shows as a thumbnail with its delete mark, before the add tile
        assertEquals(2, photos.getAdapter().getItemCount());
        assertTrue(Rows.row(photos, 0).findViewById(R.id.iv_delete_pic).isShown());

        User.tap(Ways.titleRight(apply));
        // Waiting for the screen to finish makes sure the submit request has been recorded before
        // it is read.
        await(apply::isFinishing);
        String reqData = sent("cpxx/doSqQxplxxVer2").params.get("reqData");
        // Each typed row maps to one field: item_third to vcCpmc, picker_item_third to vcSqmsxx
        // and picker_item_fourth to vcCpfgx.
        assertTrue(reqData, reqData.contains("\"ocPlbm\":\"PL01\"") && reqData.contains("\"vcCpmc\":\"成语故事绘本\"")
                && reqData.contains("\"vcSqmsxx\":\"图画多、字大\"") && reqData.contains("\"vcCpfgx\":\"出版社代理\""));
        // The single picked photo is sent as the first file part, and its name starts with cptp0.
        assertTrue(sent("cpxx/doSqQxplxxVer2").files.get(0).startsWith("cptp0="));
    }

    /**
     * An application turned down (status 3) opens as 修改亲选申请 with its own category and rows
     * (cpxx/queryUserQxplpzDetails); 保存 sends the changed rows for it (cpxx/updateUserQxplpzVer2).
     */
    @Test
    public void turnedDownApplicationIsModified() {
        signedIn();
        MyQinXuanApplyListActivity a = Robolectric.buildActivity(MyQinXuanApplyListActivity.class,
                fromMenu(R.id.tv_apply, MyQinXuanApplyListActivity.class)).setup().get();
        await(() -> Ui.rows(a) == 3);
        // Index 2 is the third of the three rows, the application whose status is 3 in the
        // server's answer.
        User.tap(Rows.row(Ui.list(a), 2));
        MyQinXuanApplyModifyActivity modify = Robolectric.buildActivity(MyQinXuanApplyModifyActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();
        // The loaded product name must show before typing, because the saved rows are expected to
        // carry both the loaded name and the new text.
        await(() -> Ui.shows(modify, "四季童话绘本"));
        Ui.type(modify, R.id.picker_item_third, "画风温暖，适合睡前读");
        User.tap(Ways.titleRight(modify));
        await(modify::isFinishing);
        String reqData = sent("cpxx/updateUserQxplpzVer2").params.get("reqData");
        // QX003 and PL03 come from the opened application's own details, not from anything typed.
        assertTrue(reqData, reqData.contains("\"ocQxplbm\":\"QX003\"") && reqData.contains("\"ocPlbm\":\"PL03\"")
                && reqData.contains("四季童话绘本") && reqData.contains("画风温暖，适合睡前读"));
    }

    /**
     * The image-text tab's title, summary and body (whose toolbar opens the style panel) go on
     * to the cover page; with a category from cpxx/queryUserQxplpzs and a picked cover, saving posts
     * cpxx/addUserQxda and both pages close.
     */
    @Test
    public void imageTextArchiveIsSaved() throws Exception {
        signedIn();
        MyQinXuanDangAnMakeActivity make = Robolectric.buildActivity(MyQinXuanDangAnMakeActivity.class,
                fromMenu(R.id.tv_qin_xuan_dang_an, MyQinXuanDangAnMakeActivity.class)).setup().get();
        ShadowLooper.idleMainLooper();
        View form = Ui.writeArticle(make, "开学文具推荐", "好用的笔和本子", "<p>这支笔写字很顺滑。</p>");
        // The body editor is the first RichEditor1 under the article form.
        RichEditor1 editor = first(form, RichEditor1.class);
        // a tap gives the body focus (under Robolectric a WebView takes none, so the focus call a
        // tap makes is made here); its toolbar shows, and 样式 opens the bold / italic panel over it
        editor.getOnFocusChangeListener().onFocusChange(editor, true);
        User.tap(form.findViewById(R.id.radio_button2));
        // The style panel counts as open when linear_layout holds exactly one child.
        assertEquals(1, ((ViewGroup) form.findViewById(R.id.linear_layout)).getChildCount());
        User.tap(Ways.titleRight(make));
        Intent toCover = shadowOf(make).getNextStartedActivity();
        assertEquals(MyQinXuanCoverImageActivity.class.getName(), toCover.getComponent().getClassName());

        MyQinXuanCoverImageActivity cover = Robolectric.buildActivity(MyQinXuanCoverImageActivity.class, toCover).setup().get();
        await(() -> server.last("cpxx/queryUserQxplpzs") != null);
        // The idle applies the answered categories, so the category row has something to offer
        // when tapped.
        ShadowLooper.idleMainLooper();
        User.tap(cover.findViewById(R.id.list_item));
        Intent pick = shadowOf(cover).getNextStartedActivity();
        SingleChoiceActivity picker = Robolectric.buildActivity(SingleChoiceActivity.class, pick).setup().get();
        // Item 0 of the picker is the category that appears as PL02 in the saved request.
        shadowOf((ListView) picker.findViewById(R.id.single_choice_listview)).performItemClick(0);
        // The picker's result intent is passed to the cover page by hand, since the two activities
        // were built separately.
        shadowOf(cover).receiveResult(pick, Activity.RESULT_OK, shadowOf(picker).getResultIntent());

        // The cover photo picked through the dialog is sent as the file part whose name starts
        // with file=.
        Ui.pickPhoto(cover, cover.findViewById(R.id.linear_layout));

        User.tap(Ways.titleRight(cover));
        await(cover::isFinishing);
        String reqData = sent("cpxx/addUserQxda").params.get("reqData");
        assertTrue(reqData.contains("\"ocWzlx\":\"01\""));
        assertTrue(reqData.contains("\"ocPlbm\":\"PL02\""));
        assertTrue(reqData.contains("开学文具推荐") && reqData.contains("\"vcMsxx\":\"好用的笔和本子\"") && reqData.contains("这支笔写字很顺滑"));
        assertTrue(sent("cpxx/addUserQxda").files.get(0).startsWith("file="));
        // The make page finishes only once the cover page's result reaches it, so that result is
        // delivered before the make page is checked.
        shadowOf(make).receiveResult(toCover, Activity.RESULT_OK, shadowOf(cover).getResultIntent());
        assertTrue(make.isFinishing());
    }
}
