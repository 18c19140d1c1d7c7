package appinit;

import android.app.Application;

import androidx.work.Configuration;
import androidx.work.WorkManager;

/**
 * Sets up the libraries the app uses that need the Application: WorkManager, which runs the
 * app's background work.
 */
public class AppInitializer {

    public static void init(Application application) {
        try {
            WorkManager.initialize(application, new Configuration.Builder().build());
        } catch (IllegalStateException alreadyInitialized) {
            // WorkManager's own start-up provider got there first.
        }
    }
}
