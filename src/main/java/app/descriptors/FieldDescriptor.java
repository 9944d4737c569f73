/*
 * Holds a name and a map of properties keyed by class. Equality and hashing use both the name and
 * the map. toString prints only the map's values, without their keys.
 */
package app.descriptors;

import java.util.Collections;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    /**
     * Builds a descriptor with no properties, using the shared empty map from Collections, which
     * cannot be modified.
     */
    public static FieldDescriptor of(String name) {
        return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
    }

    public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
        this.name = name;
        this.properties = properties;
    }

    /** The builder's constructor: the third argument is unused. */
    public FieldDescriptor(String name, Map<Class<?>, Object> properties, Object unused) {
        this(name, properties);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FieldDescriptor)) {
            return false;
        }

        FieldDescriptor that = (FieldDescriptor) o;
        // Both name and properties must be non-null here. Two descriptors with the same name but
        // different maps are not equal.
        return this.name.equals(that.name) && this.properties.equals(that.properties);
    }

    @Override
    public int hashCode() {
        int result = name.hashCode();
        // Standard 31-multiplier hash of the two fields, which matches the fields equals compares.
        result = 31 * result + properties.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "FieldDescriptor{" +
                "name=" + name +
                ", properties=" + properties.values() +
                '}';
    }
}
