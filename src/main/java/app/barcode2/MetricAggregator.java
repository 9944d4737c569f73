/*
 * Collects long samples in a per-key list made on the first put for that key, and keySet and get
 * read them back with keys in first-insertion order.
 */
package app.barcode2;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Latency samples collected per detection-options key, in arrival order. */
public final class MetricAggregator {
    public final Map<Object, List<Long>> samples = new LinkedHashMap<>();

    public void put(Object key, long value) {
        List<Long> list = samples.get(key);
        if (list == null) {
            list = new ArrayList<>();
            samples.put(key, list);
        }
        list.add(value);
    }

    public Set<Object> keySet() {
        return samples.keySet();
    }

    /**
     * An unknown key gets a new empty list that is not stored, so adding to it records nothing.
     */
    public List<Long> get(Object key) {
        List<Long> list = samples.get(key);
        return list == null ? new ArrayList<>() : list;
    }
}
