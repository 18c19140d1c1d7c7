package dex;

import android.content.Context;

import androidx.multidex.MultiDex;

/**
 * Makes the classes of the secondary dex files loadable on devices without native multidex.
 */
public class DexInstaller {

    public static void install(Context context) {
        MultiDex.install(context);
    }
}
