/*
 * Gathers the encoders registered by class in two maps and starts with the fallback encoder.
 */
package app.barcode2;

import java.util.HashMap;
import java.util.Map;

import app.config.EncoderConfig;
import app.descriptors.ObjectEncoder;
import app.encoding.FallbackEncoder;

/** Collects the protobuf encoders of the usage-log records. */
public final class ConfigCollector implements EncoderConfig {
    public final Map<Class<?>, ObjectEncoder> objectEncoders = new HashMap<>();
    public final Map<Class<?>, Object> valueEncoders = new HashMap<>();
    public ObjectEncoder fallbackEncoder = FallbackEncoder.instance;

    @Override
    public EncoderConfig registerEncoder(Class clazz, ObjectEncoder encoder) {
        objectEncoders.put(clazz, encoder);
        // Removing the value encoder keeps each class under a single kind of encoder. A repeated
        // registration replaces the earlier one.
        valueEncoders.remove(clazz);
        // Returns this so that calls can be chained.
        return this;
    }
}
