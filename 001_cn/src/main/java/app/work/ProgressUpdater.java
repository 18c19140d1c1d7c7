package app.work;

import android.content.Context;

import java.util.UUID;

/**
 * Callers get back an h9.a_2 for the update of the progress of one work spec, keyed by its UUID.
 */
public interface ProgressUpdater {
    h9.a_2<Void> updateProgress(Context context, UUID workSpecId, u0.e_2 progress);
}
