/*
 * Value object that pairs a pool size with an executor. Two keys are equal when both match, which
 * makes it usable as a hash-map key.
 */
package app.loader;

import java.util.Arrays;
import java.util.concurrent.Executor;

import com.google.android.gms.common.internal.Objects;

public class PoolKey {
    public final int poolSize;
    public final Executor executor;

    public PoolKey(int poolSize, Executor executor) {
        this.poolSize = poolSize;
        this.executor = executor;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        } else if (!(obj instanceof PoolKey)) {
            return false;
        } else {
            PoolKey that = (PoolKey)obj;
            // Objects.equal also treats two null executors as equal.
            return this.poolSize == that.poolSize && Objects.equal(this.executor, that.executor);
        }
    }

    @Override
    public int hashCode() {
        // poolSize is boxed into the array. The hash uses the same two fields as equals, so equal
        // keys hash alike.
        return Arrays.hashCode(new Object[]{this.poolSize, this.executor});
    }


}
