/*
 * When a task fails, writes the timestamp captured at construction into the owning ModelSession's
 * lastTimestamp, replacing any earlier value. The exception itself is not examined.
 */
package app.barcode2;

import com.google.android.gms.tasks.OnFailureListener;

public final class TimestampFailureListener implements OnFailureListener {
    public final ModelSession owner;
    public final long timestampValue;

    public TimestampFailureListener(ModelSession owner, long timestamp) {
        this.owner = owner;
        this.timestampValue = timestamp;
    }

    @Override
    public final void onFailure(Exception exc) {
        this.owner.lastTimestamp.set(this.timestampValue);
    }
}
