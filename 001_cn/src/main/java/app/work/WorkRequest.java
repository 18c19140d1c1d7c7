package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.impl.model.WorkSpec;

/**
 * Holds the id, spec and tags of one request. The builder has already validated them.
 */
public abstract class WorkRequest {
    private UUID workId;
    private WorkSpec workSpec;
    private Set<String> tags;

    protected WorkRequest(UUID workId, WorkSpec workSpec, Set<String> tags) {
        this.workId = workId;
        this.workSpec = workSpec;
        this.tags = tags;
    }


    public String getStringId() {
        return workId.toString();
    }


    public Set<String> getTags() {
        return tags;
    }


    public WorkSpec getWorkSpec() {
        return workSpec;
    }


    /**
     * Self is the concrete builder type, so chained setters keep returning the subclass.
     */
    public static abstract class WorkRequestBuilder<Self extends WorkRequestBuilder<?, ?>, Req extends WorkRequest> {
        boolean backoffCriteriaSet = false;
        UUID id;
        WorkSpec workSpec;
        Set<String> tags;
        Class<? extends ListenableWorker> workerClass;

        WorkRequestBuilder(Class<? extends ListenableWorker> workerClass2) {
            id = UUID.randomUUID();
            workerClass = workerClass2;
            tags = new HashSet<>();
            // The spec is keyed by the id's string form. build() must keep spec.a equal to the
            // current id.
            workSpec = new WorkSpec(id.toString(), workerClass.getName());
            // Every request is tagged with its worker class name, so tags is never empty. Adding a
            // duplicate tag has no effect.
            addTag(workerClass2.getName());
        }


        abstract Req buildInternal();

        /**
         * Lets the final setters return the subclass type without casts.
         */
        abstract Self getThis();


        public final Self addTag(String tag) {
            tags.add(tag);
            return getThis();
        }


        public final Self setConstraints(Constraints constraints) {
            workSpec.constraints = constraints;
            return getThis();
        }


        public final Self setInputData(Data inputData) {
            workSpec.input = inputData;
            return getThis();
        }


        /**
         * buildInternal runs first, so its checks come before the ones below. The request it
         * returns keeps the current id and spec.
         */
        public final Req build() {
            Req returnValue = buildInternal();
            Constraints workSpecConstraints = workSpec.constraints;
            // Content URI triggers only count on API 24 and up, and device idle only on API 23 and
            // up. Battery and charging count on every level.
            boolean hasConstraints = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && workSpecConstraints.hasContentUriTriggers()) || workSpecConstraints.requiresBatteryNotLow() || workSpecConstraints.requiresCharging() || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && workSpecConstraints.requiresDeviceIdle());
            WorkSpec workSpec2 = workSpec;
            // For an expedited request, any of the checked constraints or an initial delay above
            // zero rejects the build. A throw here leaves id and spec unchanged.
            if (workSpec2.expedited) {
                if (hasConstraints) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                } else if (workSpec2.initialDelay > 0) {
                    throw new IllegalArgumentException(
                            "Expedited jobs cannot be delayed");
                }
            }
            // The next request built from this builder gets a fresh id and its own spec copy
            id = UUID.randomUUID();
            // The copy is keyed by the new id, the same way the constructor keys it.
            workSpec = new WorkSpec(id.toString(), workSpec);
            return returnValue;
        }
    }
}
