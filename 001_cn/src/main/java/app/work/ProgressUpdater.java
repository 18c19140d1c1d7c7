package app.work;

import android.content.Context;

import java.util.UUID;

import androidx.work.Data;

import com.google.common.util.concurrent.ListenableFuture;

/**
 * Callers get back a ListenableFuture for the update of the progress of one work spec, keyed by its UUID.
 */
public interface ProgressUpdater {
    ListenableFuture<Void> updateProgress(Context context, UUID workSpecId, Data progress);
}
