package profile;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.zlty.activity.ZltyOfflineEventInviteUserListActivity;
import cn.lanrinix.kx.zlty.model.OfflineEventPointManagerBean;
import server.StubServer;
import testing.AppTest;

/** J105: the invitations of one session of an event point. */
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.UserReq;

public class EventPointTest extends AppTest {

    /** The session's invitations are listed; a deleted one (deleteZxfwdYao) makes the list reload. */
    @Test
    public void invitationIsDeleted() {
        Ui.signedIn();
        OfflineEventPointManagerBean session = new OfflineEventPointManagerBean();
        session.setOcSjpzbm("SJ001");
        Intent in = ZltyOfflineEventInviteUserListActivity.Companion.createIntent(Ui.app(), session);
        ZltyOfflineEventInviteUserListActivity a = Robolectric.buildActivity(ZltyOfflineEventInviteUserListActivity.class, in).setup().get();
        await(() -> Ui.rows(a) == 2);
        assertEquals("SJ001", server.last("zdglfwq/queryZxfwdYaos").params.get("ocSjpzbm"));

        a.removeInvite("YY001");
        await(() -> {
            int n = 0;
            for (StubServer.Call c : server.calls()) {
                if (c.path.endsWith("zdglfwq/queryZxfwdYaos")) {
                    n++;
                }
            }
            return n == 2;
        });
        assertEquals("YY001", server.last("zdglfwq/deleteZxfwdYao").params.get("ocYybm"));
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
