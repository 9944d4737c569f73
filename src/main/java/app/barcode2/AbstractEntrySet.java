/*
 * Gives an entry-set view its bulk operations by delegating to a backing map. clear, isEmpty and
 * size cast this to SampleEntrySet and use its mapView field, so every subclass must be that type
 * or these calls throw ClassCastException. Membership is left to the subclass's contains, which
 * the retainAll fallback also uses.
 */
package app.barcode2;

import java.util.Collection;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;

import app.collect.SetRemoval;
import app.common.AbstractSetBase;
import app.util.TransportLog;

public abstract class AbstractEntrySet extends AbstractSetBase {

    @Override
    public abstract boolean contains(Object obj);

    @Override
    public final void clear() {
        ((com.google.android.gms.internal.mlkit_vision_barcode.SampleEntrySet) this).mapView.clear();
    }

    @Override
    public final boolean isEmpty() {
        return ((com.google.android.gms.internal.mlkit_vision_barcode.SampleEntrySet) this).mapView.isEmpty();
    }

    @Override
    public final boolean removeAll(Collection collection) {
        // A null collection throws NullPointerException here, before either removal path runs. If
        // direct removal throws UnsupportedOperationException, the fallback walks the collection's
        // own iterator.
        Objects.requireNonNull(collection);
        try {
            return SetRemoval.removeAllOf(this, collection);
        } catch (UnsupportedOperationException e) {
            return SetRemoval.removeAllFromIterator(this, collection.iterator());
        }
    }

    @Override
    public final boolean retainAll(Collection collection) {
        Objects.requireNonNull(collection);
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException e) {
            // Initial capacity for the set of keys to keep.
            int size = collection.size();
            // Capacity examples: 2 becomes 3. 10 becomes 14, since 10 / 0.75 + 1 = 14.33 is
            // truncated. Any size from 1073741824 up becomes Integer.MAX_VALUE.
            if (size < 3) {
                TransportLog.checkNonNegative(size, "expectedSize");
                size++;
            } else if (size < 1073741824) {
                size = (int) (size / 0.75F + 1.0F);
            } else {
                size = Integer.MAX_VALUE;
            }
            HashSet keys = new HashSet<>(size);
            for (Object obj : collection) {
                // Only Map.Entry elements that contains accepts add their key. Any other element
                // is ignored rather than rejected.
                if (contains(obj) && (obj instanceof Map.Entry)) {
                    keys.add(((Map.Entry) obj).getKey());
                }
            }
            // The kept keys are applied to the backing map's aggregator key set, so the result is
            // whatever that key set's retainAll reports.
            return ((com.google.android.gms.internal.mlkit_vision_barcode.SampleEntrySet) this).mapView.aggregator.keySet().retainAll(keys);
        }
    }

    @Override
    public final int size() {
        return ((com.google.android.gms.internal.mlkit_vision_barcode.SampleEntrySet) this).mapView.size();
    }

    public AbstractEntrySet() {
        super(1);
    }
}
