/*
 * Sorts ads from highest to lowest weight; every compared element must be an AdInnerLayer or
 * compare throws ClassCastException.
 */
package ui;

import com.obmeria.qr.http.model.AdInnerLayer;

import java.util.Comparator;

// Orders ads by descending weight.
public final class AdWeightComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return Integer.compare(((AdInnerLayer) second).getAdWeight(), ((AdInnerLayer) first).getAdWeight());
    }
}
