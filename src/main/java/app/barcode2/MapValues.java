/*
 * Live collection view of a map's values. Lookups, clear and size go straight to the map, and
 * iteration adapts the map's entry iterator. Each removal method first tries AbstractCollection's
 * iterator-based version. If that throws UnsupportedOperationException, it falls back to removing
 * through the map's keys.
 */
package app.barcode2;


import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class MapValues extends AbstractCollection {
    public final Map map;

    public MapValues(Map map) {
        this.map = map;
    }

    @Override
    public final void clear() {
        this.map.clear();
    }

    @Override
    public final boolean contains(Object value) {
        return this.map.containsValue(value);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final Iterator iterator() {
        // Whether IteratorAdapter supports remove decides which path the removal methods take.
        return new IteratorAdapter(this.map.entrySet().iterator());
    }

    @Override
    public final boolean remove(Object value) {
        try {
            // AbstractCollection.remove walks iterator() and calls its remove, which throws
            // UnsupportedOperationException if removal is not supported.
            return super.remove(value);
        } catch (UnsupportedOperationException unused) {
            // In the fallback, only the first entry whose value equals the argument is removed,
            // and null matches null; other entries with the same value stay.
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (com.google.android.gms.common.internal.Objects.equal(value, entry.getValue())) {
                    this.map.remove(entry.getKey());
                    // Returning right after the removal means the entry-set loop never continues
                    // over a map it has just changed.
                    return true;
                }
            }
            return false;
        }
    }

    @Override
    public final boolean removeAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Matching keys are gathered first and removed after the loop, so the map is not
            // changed while its entries are iterated.
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            // For {a=1, b=2, c=1} and the collection {1}, keys a and c are removed and the result
            // is true.
            return this.map.keySet().removeAll(hashSet);
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            HashSet hashSet = new HashSet();
            for (Map.Entry entry : (Set<Map.Entry>) this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            // Keeps only keys whose value is in the collection; with {a=1, b=2} and {2}, a is
            // removed and the call returns true.
            return this.map.keySet().retainAll(hashSet);
        }
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
