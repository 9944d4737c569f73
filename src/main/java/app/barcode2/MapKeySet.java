/*
 * Live set view of a map's keys. Membership, emptiness and size are read straight from the map, so
 * they track later changes to it.
 */
package app.barcode2;

import collect.SetBase;

import java.util.Map;
import java.util.Objects;

public class MapKeySet extends SetBase {
    public final Map map;

    public MapKeySet(Map map) {
        super(1);
        // A null map fails here with NullPointerException rather than on first use.
        Objects.requireNonNull(map);
        this.map = map;
    }

    @Override
    public final boolean contains(Object obj) {
        return this.map.containsKey(obj);
    }

    @Override
    public final boolean isEmpty() {
        return this.map.isEmpty();
    }

    @Override
    public final int size() {
        return this.map.size();
    }
}
