package app.barcode2;

import com.google.android.gms.tasks.OnFailureListener;

public final class TimestampFailureListener implements OnFailureListener {
    public final ModelSession owner;
    public final long timestampValue;

    public TimestampFailureListener(ModelSession modelSession, long j10) {
        this.owner = modelSession;
        this.timestampValue = j10;
    }

    /**
     * Stores the timestamp captured at construction into the owner's lastTimestamp. The exception
     * itself is ignored.
     */
    @Override
    public final void onFailure(Exception exc) {
        ModelSession modelSession = this.owner;
        long j10 = this.timestampValue;
        modelSession.lastTimestamp.set(j10);
    }
}
