package channels;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import app.helper.AppStorage;
import cn.lanrinix.common.utils.JsonUtils;
import cn.lanrinix.common.utils.UserInfoHelper;
import cn.lanrinix.kx.mychannel.activity.ChannelKxlistActivity;
import cn.lanrinix.kx.mychannel.bean.YhpdxxRes;
import cn.lanrinix.kx.user.bean.UserReq;
import testing.AppTest;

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

    /** Signed in, inside channel YHPD1001 in the given role ("01" owner, "03" member) with these permissions. */
    static void inChannel(String role, String... permissions) {
        AppTest.signedIn();
        Application app = RuntimeEnvironment.getApplication();
        StringBuilder qx = new StringBuilder();
        for (String p : permissions) {
            qx.append(qx.length() == 0 ? "" : ",").append("\\\"").append(p).append("\\\"");
        }
        String cysz = "\"pdxxCyszList\":[{\"ocCylxbm\":\"" + role + "\",\"vcQxsz\":\"{\\\"qx\\\":[" + qx
                + "],\\\"param\\\":[{\\\"tpxgcs\\\":{\\\"xgsj\\\":24,\\\"xgcs\\\":3}}]}\"}]";
        AppStorage.saveCurrentProduct(app, "{\"pdbm\":\"" + PD + "\",\"ocYhpdbm\":\"" + CHANNEL
                + "\",\"ocYhlx\":\"" + role + "\",\"pdmc\":\"三年级二班家长群\",\"ocPdlx\":\"01\",\"ocQzbz\":\"1\","
                + "\"ocJrbz\":\"1\",\"vcNc\":\"王老师\",\"nMaxSpsc\":60,\"nZdwznrzs\":500,\"nPdzxfktp\":9,\"ocFdyybs\":\"0\"," + cysz + "}");
        AppStorage.saveDbString(app, PD, "{\"ocPdbm\":\"" + PD + "\",\"ocPdlx\":\"01\"," + cysz + "}");
    }

    /** The channel screen opened from the channel list on channel YHPD1001. */
    static ChannelKxlistActivity openChannel() {
        YhpdxxRes channel = JsonUtils.fromJson("{\"ocYhpdbm\":\"YHPD1001\",\"ocPdbm\":\"PD1001\",\"vcPdmc\":\"三年级二班家长群\","
                + "\"ocZt\":\"1\",\"ocJrbz\":\"1\",\"ocQzbz\":\"1\",\"ocYdbz\":\"1\",\"nBbh\":1,\"ocLlfs\":\"0\","
                + "\"dtZhxxsj\":\"1701396000000\"}", YhpdxxRes.class);
        Intent intent = ChannelKxlistActivity.newMyChannelIntent(RuntimeEnvironment.getApplication(), channel);
        return Robolectric.buildActivity(ChannelKxlistActivity.class, intent).setup().get();
    }

    /** A small photo on the phone, as the picker or camera hands it over. */
    static File picture(String name) throws IOException {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png;
    }

    /** Signed in, with age and job already given (else "我的事件谱" first asks for them). */
    static void signedInWithProfile() {
        AppTest.signedIn();
        UserInfoHelper helper = new UserInfoHelper(RuntimeEnvironment.getApplication());
        UserReq user = helper.loadUserInfo();
        user.setOcSznlfd("03");
        user.setOcZybm("01");
        helper.saveUserInfo(user);
    }

    /** The latest dialog on screen that holds the given view (a loading dialog may be shown above it). */
    static Dialog shownDialogWith(int viewId) {
        for (int i = ShadowDialog.getShownDialogs().size() - 1; i >= 0; i--) {
            Dialog dialog = ShadowDialog.getShownDialogs().get(i);
            if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
                return dialog;
            }
        }
        return null;
    }
}
