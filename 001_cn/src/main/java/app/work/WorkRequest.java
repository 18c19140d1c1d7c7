package app.work;

import android.os.Build;

import androidx.work.ListenableWorker;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

import c1.p_2;
import app.work.b_2;

/**
 * Holds the id, spec and tags of one request. The builder has already validated them.
 */
public abstract class WorkRequest {
    private UUID workId;
    private p_2 workSpec;
    private Set<String> tags;

    protected WorkRequest(UUID workId, p_2 workSpec, Set<String> tags) {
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


    public p_2 getWorkSpec() {
        return workSpec;
    }


    /**
     * Self is the concrete builder type, so chained setters keep returning the subclass.
     */
    public static abstract class WorkRequestBuilder<Self extends WorkRequestBuilder<?, ?>, Req extends WorkRequest> {
        boolean backoffCriteriaSet = false;
        UUID id;
        p_2 workSpec;
        Set<String> tags;
        Class<? extends ListenableWorker> workerClass;

        WorkRequestBuilder(Class<? extends ListenableWorker> workerClass2) {
            id = UUID.randomUUID();
            workerClass = workerClass2;
            tags = new HashSet<>();
            // The spec is keyed by the id's string form. build() must keep spec.a equal to the
            // current id.
            workSpec = new p_2(id.toString(), workerClass.getName());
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


        public final Self setConstraints(b_2 constraints) {
            workSpec.j = constraints;
            return getThis();
        }


        public final Self setInputData(androidx.work.b_2 inputData) {
            workSpec.e = inputData;
            return getThis();
        }


        /**
         * buildInternal runs first, so its checks come before the ones below. The request it
         * returns keeps the current id and spec.
         */
        public final Req build() {
            Req returnValue = buildInternal();
            b_2 workSpecConstraints = workSpec.j;
            // e() only counts on API 24 and up, and h() only on API 23 and up. f() and g() count
            // on every level.
            boolean hasConstraints = (Build.VERSION.SDK_INT >= 24 && workSpecConstraints.e()) || workSpecConstraints.f() || workSpecConstraints.g() || (Build.VERSION.SDK_INT >= 23 && workSpecConstraints.h());
            p_2 workSpec2 = workSpec;
            // When q is set, any of the checked constraints or a g above zero rejects the build. A
            // throw here leaves id and spec unchanged.
            if (workSpec2.q) {
                if (hasConstraints) {
                    throw new IllegalArgumentException("Expedited jobs only support network and storage constraints");
                } else if (workSpec2.g > 0) {
                    throw new IllegalArgumentException(
                            "Expedited jobs cannot be delayed");
                }
            }
            // The next request built from this builder gets a fresh id and its own spec copy
            id = UUID.randomUUID();
            workSpec = new p_2(workSpec);
            // Matches the spec key to the new id, the same way the constructor keys it.
            workSpec.a = id.toString();
            return returnValue;
        }
    }
}
