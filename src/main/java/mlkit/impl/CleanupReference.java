package mlkit.impl;

import java.lang.ref.PhantomReference;
import java.lang.ref.ReferenceQueue;
import java.util.Set;

/** Phantom reference with the set that tracks it and the action to run on cleanup. */
public final class CleanupReference extends PhantomReference {

  public final Set trackedSet;

  public final Runnable cleanupAction;

  /**
   * Enqueued on queue once the referent becomes phantom-reachable. get() always returns null for a
   * PhantomReference.
   */
  public CleanupReference(Object referent, ReferenceQueue queue,
      Set trackedSet, Runnable cleanupAction) {
    super(referent, queue);
    this.trackedSet = trackedSet;
    this.cleanupAction = cleanupAction;
  }
}
