package profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenEventListActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenMemberActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenNewsManagerActivity;
import cn.lanrinix.kx.zlty.model.CyleFenUserBean;
import server.StubServer;
import testing.AppTest;

/** J087 circle members; J088 circle events; J089 circle articles. */
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.UserReq;

public class CircleTest extends AppTest {

    private int calls(String path) {
        int n = 0;
        for (StubServer.Call c : server.calls()) {
            if (c.path.endsWith(path)) {
                n++;
            }
        }
        return n;
    }

    /** J087: the members of the circle are listed; deleting one posts its code and reloads page 1. */
    @Test
    public void memberIsDeletedAndListReloads() {
        Ui.signedIn();
        Intent in = MyCyleFenMemberActivity.Companion.createIntent(Ui.app(), "QC001", "1");
        MyCyleFenMemberActivity a = Robolectric.buildActivity(MyCyleFenMemberActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("QC001", server.last("cpxx/queryQcYhxxs").params.get("ocQcbm"));

        CyleFenUserBean member = new CyleFenUserBean();
        member.setOcCpqyhbm("M002");
        a.deleteMember(member);
        await(() -> calls("cpxx/queryQcYhxxs") == 2);
        assertTrue(server.last("cpxx/deleteCpqxxYhxx").body.contains("M002"));
        assertEquals("1", server.last("cpxx/queryQcYhxxs").params.get("page"));
    }

    /** J088: the events of the circle (tab "01"); a deleted event reloads the list. */
    @Test
    public void eventIsDeletedAndListReloads() {
        Ui.signedIn();
        Intent in = MyCyleFenEventListActivity.Companion.createIntent(Ui.app(), "QC001");
        MyCyleFenEventListActivity a = Robolectric.buildActivity(MyCyleFenEventListActivity.class, in).setup().get();
        await(() -> server.last("qcxx/queryQcHdxxs") != null);
        assertEquals("QC001", server.last("qcxx/queryQcHdxxs").params.get("ocQcbm"));
        assertEquals("01", server.last("qcxx/queryQcHdxxs").params.get("ocLx"));
        await(() -> Ui.rows(a) == 1);

        a.delectQcHdxxDelete("HD101");
        await(() -> calls("qcxx/queryQcHdxxs") == 2);
        assertTrue(server.last("qcxx/deleteQcHdxx").body.contains("HD101"));
    }

    /** J089: the circle's articles (cptg/pagedQueryWzxxs, type "1"); deleting one reloads and reports a change. */
    @Test
    public void articleIsDeleted() {
        Ui.signedIn();
        Intent in = MyCyleFenNewsManagerActivity.Companion.createIntent(Ui.app(), "QC001");
        MyCyleFenNewsManagerActivity a = Robolectric.buildActivity(MyCyleFenNewsManagerActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("QC001", server.last("cptg/pagedQueryWzxxs").params.get("ocCpqbm"));
        assertEquals("1", server.last("cptg/pagedQueryWzxxs").params.get("ocLx"));

        a.deleteNews("WZ001");
        await(() -> calls("cptg/pagedQueryWzxxs") == 2);
        assertTrue(server.last("qcxx/deleteQcWzxx").body.contains("WZ001"));
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
    }

    static final class Ui {
        private Ui() {
        }

        static Application app() {
            return RuntimeEnvironment.getApplication();
        }

        /** A signed-in user, as the personal centre has one. */
        static void signedIn() {
            UserReq user = new UserReq();
            user.setOcYhbm("U20230001");
            user.setVcSjh("13800138000");
            user.setVcXm("王小明");
            new UserInfoHelper(app()).saveUserInfo(user);
            AppStorage.saveToken(app(), "tk-profile");
        }

        /** The first view of the given type under the activity's content, depth first. */
        static <T extends View> T first(Activity activity, Class<T> type) {
            return first(activity.findViewById(android.R.id.content), type);
        }

        static <T extends View> T first(View root, Class<T> type) {
            if (type.isInstance(root)) {
                return type.cast(root);
            }
            if (root instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) root;
                for (int i = 0; i < group.getChildCount(); i++) {
                    T found = first(group.getChildAt(i), type);
                    if (found != null) {
                        return found;
                    }
                }
            }
            return null;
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
    }
}
