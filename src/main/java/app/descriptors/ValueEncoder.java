package app.descriptors;

/** Encodes an object as one primitive value. */
public interface ValueEncoder<T> extends Encoder<T, ValueSink> {
}
