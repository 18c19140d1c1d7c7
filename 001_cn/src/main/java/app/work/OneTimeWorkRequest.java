/*
 * Builds work requests that run once, through a nested builder that sets the overwriting input
 * merger and refuses to build when backoff criteria are set together with a device-idle
 * constraint. create builds a request with the builder's defaults.
 */
package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;
import androidx.work.OverwritingInputMerger;

public final class OneTimeWorkRequest extends WorkRequest {

    /**
     * Takes the id, spec and tags from the builder as they stand when buildInternal runs.
     */
    OneTimeWorkRequest(OneTimeWorkRequestBuilder builder) {
        super(builder.id, builder.workSpec, builder.tags);
    }


    public static OneTimeWorkRequest create(Class<? extends ListenableWorker> workerClass) {
        return new OneTimeWorkRequestBuilder(workerClass).build();
    }


    public static final class OneTimeWorkRequestBuilder
            extends WorkRequestBuilder<OneTimeWorkRequestBuilder, OneTimeWorkRequest> {

        public OneTimeWorkRequestBuilder(Class<? extends ListenableWorker> workerClass) {
            super(workerClass);
            // When several input Data objects are merged, later values replace earlier ones that
            // have the same key.
            workSpec.inputMergerClassName = OverwritingInputMerger.class.getName();

        }

        @Override
        OneTimeWorkRequestBuilder getThis() {
            return this;
        }

        @Override
        OneTimeWorkRequest buildInternal() {
            // Device idle is only checked on API 23 and up, so on older devices this check never fires.
            if (backoffCriteriaSet && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && workSpec.constraints.requiresDeviceIdle()) {
                throw new IllegalArgumentException("Cannot set backoff criteria on an idle mode job");
            }
            return new OneTimeWorkRequest(this);
        }
    }
}
