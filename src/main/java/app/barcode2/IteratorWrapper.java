package app.barcode2;

import java.util.Iterator;
import java.util.Map;

/** Iterates the values of a map-entry iterator; remove goes to the backing iterator. */
public class IteratorWrapper implements Iterator {
    public final Iterator backingIterator;

    public IteratorWrapper(Iterator backingIterator) {
        this.backingIterator = backingIterator;
    }

    @Override
    public final boolean hasNext() {
        return backingIterator.hasNext();
    }

    @Override
    public final Object next() {
        return ((Map.Entry) backingIterator.next()).getValue();
    }

    @Override
    public final void remove() {
        backingIterator.remove();
    }
}
