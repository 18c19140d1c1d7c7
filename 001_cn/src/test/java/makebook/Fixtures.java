package makebook;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.mychannel.utils.NoTipsPrefs;
import cn.lanrinix.kx.user.bean.UserReq;

/**
 * The state a signed-in user with a current channel leaves behind: the user, the token, the
 * channel the user is in and that channel's stored configuration (its member permissions), and
 * the book page range the main screen fetches at start (qmkDbzzxx/queryZzpspzVal).
 */
final class Fixtures {
    static final String USER = "U20230001";
    static final String CHANNEL = "YP01";
    static final String PD = "PD01";

    private Fixtures() {
    }

    static void signedInWithChannel(String... permissions) {
        Application app = RuntimeEnvironment.getApplication();
        UserReq user = new UserReq();
        user.setOcYhbm(USER);
        user.setVcSjh("13800138000");
        new UserInfoHelper(app).saveUserInfo(user);
        AppStorage.saveToken(app, "tk-makebook");
        AppStorage.saveCurrentProduct(app, "{\"pdbm\":\"" + PD + "\",\"ocYhpdbm\":\"" + CHANNEL
                + "\",\"ocYhlx\":\"01\",\"pdmc\":\"阳光小学三年级二班\",\"nMaxSpsc\":15,\"nZdwznrzs\":140}");
        StringBuilder qx = new StringBuilder();
        for (String p : permissions) {
            qx.append(qx.length() == 0 ? "" : ",").append("\\\"").append(p).append("\\\"");
        }
        AppStorage.saveDbString(app, PD, "{\"ocPdbm\":\"" + PD + "\",\"pdxxCyszList\":[{\"ocCylxbm\":\"01\","
                + "\"vcQxsz\":\"{\\\"qx\\\":[" + qx + "]}\"}]}");
        NoTipsPrefs.setPageRange("{\"nJcpzdz\":\"100\",\"nJcpzxz\":\"24\"}");
    }
}
