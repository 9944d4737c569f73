package mlkit.impl;

import java.lang.ref.ReferenceQueue;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/** Holds a reference queue and a synchronized set of tracked references. */
public class CleanupRegistry {

  public final ReferenceQueue queue = new ReferenceQueue();
  /**
   * Wrapped with synchronizedSet, so iterating it still requires holding the set's own lock.
   */
  public final Set trackedRefs =
      Collections.synchronizedSet(new HashSet<>());

}
