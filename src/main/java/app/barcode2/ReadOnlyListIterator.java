package app.barcode2;

import java.util.ListIterator;

/** A list iterator that can't change its list. */
public abstract class ReadOnlyListIterator implements ListIterator {
    @Override
    public final void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void set(Object element) {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void add(Object element) {
        throw new UnsupportedOperationException();
    }
}
