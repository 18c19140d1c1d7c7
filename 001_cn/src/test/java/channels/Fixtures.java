package channels;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.user.bean.LoginInfo;
import cn.lanrinix.kx.user.bean.UserReq;

/**
 * What a signed-in user who has opened a channel leaves behind: the user and token, the current
 * channel (the one the stand-in server lists first) and that channel's stored configuration with
 * the member permissions of the user's role.
 */
final class Fixtures {
    static final String USER = "U20230001";
    static final String CHANNEL = "YHPD1001";
    static final String PD = "PD1001";

    private Fixtures() {
    }

    static void signedIn() {
        Application app = RuntimeEnvironment.getApplication();
        UserReq user = new UserReq();
        user.setOcYhbm(USER);
        user.setVcSjh("13800138000");
        UserInfoHelper helper = new UserInfoHelper(app);
        helper.saveUserInfo(user);
        LoginInfo info = helper.getLoginInfo();
        info.setUserName("13800138000");
        info.setOcYhbm(USER);
        info.setPasswd("25d55ad283aa400af464c76d713c07ad");
        info.setAutoLoginFlag(true);
        helper.saveLoginInfo(info);
        AppStorage.saveToken(app, "tk-channels");
    }

    /** Signed in, inside channel YHPD1001 in the given role ("01" owner, "03" member) with these permissions. */
    static void inChannel(String role, String... permissions) {
        signedIn();
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder qx = new StringBuilder();
        for (String p : permissions) {
            qx.append(qx.length() == 0 ? "" : ",").append("\\\"").append(p).append("\\\"");
        }
        String cysz = "\"pdxxCyszList\":[{\"ocCylxbm\":\"" + role + "\",\"vcQxsz\":\"{\\\"qx\\\":[" + qx
                + "],\\\"param\\\":[{\\\"tpxgcs\\\":\\\"3\\\"}]}\"}]";
        AppStorage.saveCurrentProduct(app, "{\"pdbm\":\"" + PD + "\",\"ocYhpdbm\":\"" + CHANNEL
                + "\",\"ocYhlx\":\"" + role + "\",\"pdmc\":\"三年级二班家长群\",\"ocPdlx\":\"01\",\"ocQzbz\":\"1\","
                + "\"ocJrbz\":\"1\",\"vcNc\":\"王老师\",\"nMaxSpsc\":60,\"nZdwznrzs\":500,\"nPdzxfktp\":9," + cysz + "}");
        AppStorage.saveDbString(app, PD, "{\"ocPdbm\":\"" + PD + "\",\"ocPdlx\":\"01\"," + cysz + "}");
    }
}
