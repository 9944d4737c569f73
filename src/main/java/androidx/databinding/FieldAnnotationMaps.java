package androidx.databinding;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** Field-annotation maps for encoder descriptors. */
public final class FieldAnnotationMaps {
    private FieldAnnotationMaps() {}

    /** Puts the annotation into the map under its type and returns an unmodifiable copy. */
    public static Map putAndCopy(Annotation annotation, Map map, Annotation key, Map target) {
        target.put(key.annotationType(), annotation);
        return Collections.unmodifiableMap(new HashMap(map));
    }
}
