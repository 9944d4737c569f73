/*
 * Removes every element of a collection from a set and reports whether the set changed, choosing
 * which side to iterate by size.
 */
package app.collect;

import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

/** Guava's Sets.removeAllImpl, package-private in Guava: removeAll for set views. */
public final class SetRemoval {
    private SetRemoval() {}

    public static boolean removeAllOf(Set set, Collection collection) {
        // When the collection is a larger Set, the set is walked and the collection is queried
        // instead: a 3-element set against a 100-element Set costs 3 lookups, not 100 removals.
        // This needs the set's iterator to support remove.
        if (collection instanceof Set && collection.size() > set.size()) {
            boolean changed = false;
            for (Iterator it = set.iterator(); it.hasNext(); ) {
                if (collection.contains(it.next())) {
                    it.remove();
                    changed = true;
                }
            }
            return changed;
        }
        return removeAllFromIterator(set, collection.iterator());
    }

    public static boolean removeAllFromIterator(Set set, Iterator iterator) {
        boolean changed = false;
        while (iterator.hasNext()) {
            changed |= set.remove(iterator.next());
        }
        return changed;
    }
}
