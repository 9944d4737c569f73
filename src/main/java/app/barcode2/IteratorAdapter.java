/*
 * Adds no behaviour of its own; it only hands the iterator to IteratorWrapper.
 */
package app.barcode2;

import java.util.Iterator;

public final class IteratorAdapter extends IteratorWrapper {
    public IteratorAdapter(Iterator it) {
        super(it);
    }
}
