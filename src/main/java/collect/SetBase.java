package collect;

import java.util.AbstractSet;

/** Base of the collection views' sets. */
public abstract class SetBase extends AbstractSet {
  /** The argument only selects this constructor. */
  public SetBase(int unused) {
  }
}
