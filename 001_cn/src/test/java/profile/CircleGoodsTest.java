package profile;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenGoodManagerActivity;
import cn.lanrinix.kx.zlty.activity.cylefen.MyCyleFenSaleBuyHelpActivity;
import testing.AppTest;

/** J090 circle mutual help; J091 circle goods management. */
import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;
import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.UserReq;

public class CircleGoodsTest extends AppTest {

    /** The first tab asks qcxx/queryQcxxSjcpxxs for the circle's goods with status "01". */
    @Test
    public void goodsToAuditAreAsked() {
        Ui.signedIn();
        Robolectric.buildActivity(MyCyleFenGoodManagerActivity.class,
                MyCyleFenGoodManagerActivity.Companion.getStartActIntent(Ui.app(), "QC002")).setup().get();
        await(() -> server.last("qcxx/queryQcxxSjcpxxs") != null);
        assertEquals("QC002", server.last("qcxx/queryQcxxSjcpxxs").params.get("ocQcbm"));
        assertEquals("01", server.last("qcxx/queryQcxxSjcpxxs").params.get("ocLx"));
    }

    /** J090: the mutual-help page of a circle opens on the supply posts (qcxx/queryQchzGyxxs). */
    @Test
    public void supplyPostsOfTheCircle() {
        Ui.signedIn();
        Robolectric.buildActivity(MyCyleFenSaleBuyHelpActivity.class,
                MyCyleFenSaleBuyHelpActivity.LaunchHelper.createIntent(Ui.app(), "QC001")).setup().get();
        await(() -> server.last("qcxx/queryQchzGyxxs") != null);
        assertEquals("QC001", server.last("qcxx/queryQchzGyxxs").params.get("ocQcbm"));
        assertEquals("1", server.last("qcxx/queryQchzGyxxs").params.get("page"));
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
