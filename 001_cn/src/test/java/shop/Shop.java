package shop;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.UserReq;

/** Small helpers shared by the shop tests. */
final class Shop {
    private Shop() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A signed-in user who may log in again on their own (as after a login on this phone). */
    static void signedIn() {
        UserReq user = new UserReq();
        user.setOcYhbm("U20230001");
        user.setVcSjh("13800138000");
        user.setVcXm("王小明");
        user.setHasZfmm("1");
        UserInfoHelper helper = new UserInfoHelper(app());
        helper.saveUserInfo(user);
        LoginInfo info = helper.getLoginInfo();
        info.setUserName("13800138000");
        info.setOcYhbm("U20230001");
        info.setPasswd("25d55ad283aa400af464c76d713c07ad");
        info.setAutoLoginFlag(true);
        helper.saveLoginInfo(info);
        AppStorage.saveToken(app(), "tk-shop");
    }

    static String toast() {
        CharSequence text = ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** The first view of the given type under the root, depth first. */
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

    static <T extends View> T first(Activity activity, Class<T> type) {
        return first(activity.findViewById(android.R.id.content), type);
    }

    /** Rows held by the list, or -1 while it has no adapter. */
    static int rows(RecyclerView list) {
        return list == null || list.getAdapter() == null ? -1 : list.getAdapter().getItemCount();
    }
}
