package app.work;

import android.annotation.SuppressLint;
import android.content.Context;

import java.util.Collections;
import java.util.List;

import app.work.m_2;

@SuppressLint({"AddedAbstractMethod"})
public abstract class WorkManager {


    @Deprecated
    public static WorkManager getInstance() {
        v0.j_2 workManagerImpl = v0.j_2.j();
        if (workManagerImpl != null) {
            return workManagerImpl;
        }
        throw new IllegalStateException("WorkManager is not initialized properly.  The most likely cause is that you disabled WorkManagerInitializer in your manifest but forgot to call WorkManager#initialize in your Application#onCreate or a ContentProvider.");
    }

    protected WorkManager() {
    }


    // Unlike the no-argument getInstance, this leaves null handling and setup to v0.j_2.k.
    public static WorkManager getInstance(Context context) {
        return v0.j_2.k(context);
    }


    public static void initialize(Context context, androidx.work.a_2 configuration) {
        v0.j_2.e(context, configuration);
    }


    public abstract m_2 enqueue(List<? extends WorkRequest> requests);


    // Wraps the request in an immutable one-element list and passes it to the list overload.
    public final m_2 enqueue(WorkRequest workRequest) {
        return enqueue(Collections.singletonList(workRequest));
    }

}
