/*
 * Static entry points that return the androidx WorkManager singleton held by WorkManagerImpl and
 * pass initialization through to it, plus an abstract list enqueue that the single-request enqueue
 * wraps. The no-argument getInstance throws instead of returning null when no instance exists yet.
 */
package app.work;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import androidx.work.Configuration;
import androidx.work.Operation;
import androidx.work.impl.WorkManagerImpl;

@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkManager {


    @Deprecated
    public static androidx.work.WorkManager getInstance() {
        WorkManagerImpl workManagerImpl = WorkManagerImpl.getInstance();
        // A null instance means initialize was never called or automatic setup was turned off.
        if (workManagerImpl != null) {
            return workManagerImpl;
        }
        throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
    }

    protected WorkManager() {
    }


    // Unlike the no-argument getInstance, this leaves null handling and setup to WorkManagerImpl.
    public static androidx.work.WorkManager getInstance(Context context) {
        return WorkManagerImpl.getInstance(context);
    }


    // Passes the configuration straight to WorkManagerImpl.
    public static void initialize(Context context, Configuration configuration) {
        WorkManagerImpl.initialize(context, configuration);
    }


    public abstract Operation enqueue(List<? extends WorkRequest> requests);


    public final Operation enqueue(WorkRequest workRequest) {
        // Wraps the request in an immutable one-element list, so implementations handle only the
        // list form.
        return enqueue(Collections.singletonList(workRequest));
    }

}
