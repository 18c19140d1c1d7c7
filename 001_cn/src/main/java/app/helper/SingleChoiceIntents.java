/*
 * Builds and launches SingleChoiceActivity, passing the list to choose from as "datalist" along
 * with "title" and the "selected" value, and reads the picked DmModel back from the result's
 * "data" extra. The launch helpers hand the class and the extras to ActivityLauncher with a
 * request code, which is fixed at 111 in one helper and chosen by the caller in the others. Each
 * launch helper casts the context to Activity, so it must be one. createSingleChoiceIntent only
 * builds the intent and leaves the launch to the caller. Only startEditableSingleChoice adds the
 * "isEdit" flag.
 */
package app.helper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import cn.lanrinix.common.activity.SingleChoiceActivity;
import cn.lanrinix.common.model.DmModel;
import cn.lanrinix.common.utils.ActivityLauncher;

import java.util.ArrayList;

public class SingleChoiceIntents {

    public static DmModel getPickedDmModel(Intent data) {
        // getParcelableExtra returns null when the result carries no "data" extra.
        return data.getParcelableExtra("data");
    }

    public static Intent createSingleChoiceIntent(Context context, String title,
                            ArrayList<DmModel> dataList, String selected) {
        // Unlike the launch helpers, this intent names SingleChoiceActivity itself and is returned
        // unstarted.
        Intent intent = new Intent(context, SingleChoiceActivity.class);
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("datalist", dataList);
        intent.putExtra("selected", selected);
        return intent;
    }

    public static void startSingleChoice(Context context, String title,
                            ArrayList<DmModel> dataList, String selected) {
        // The intent carries only extras; the target class goes separately to ActivityLauncher.
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("datalist", dataList);
        intent.putExtra("selected", selected);
        // Fixed request code 111, so the caller's onActivityResult must check for 111.
        ActivityLauncher.launchActivityWithRequestCode((Activity) context,
                SingleChoiceActivity.class, intent, 111);
    }

    public static void startSingleChoiceForResult(Context context, String title,
                            ArrayList<DmModel> dataList, String selected,
                            int requestCode) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("datalist", dataList);
        intent.putExtra("selected", selected);
        // Same extras as startSingleChoice, with the caller's requestCode so several choosers on
        // one screen can be told apart.
        ActivityLauncher.launchActivityWithRequestCode((Activity) context,
                SingleChoiceActivity.class, intent, requestCode);
    }

    public static void startEditableSingleChoice(Context context, String title,
                            ArrayList<DmModel> dataList, String selected,
                            int requestCode, boolean isEdit) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putParcelableArrayListExtra("datalist", dataList);
        intent.putExtra("selected", selected);
        // The only helper that sets "isEdit"; the others leave it unset.
        intent.putExtra("isEdit", isEdit);
        ActivityLauncher.launchActivityWithRequestCode((Activity) context,
                SingleChoiceActivity.class, intent, requestCode);
    }
}
