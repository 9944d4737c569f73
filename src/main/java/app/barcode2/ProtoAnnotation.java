/*
 * Implements the ProtobufConfig annotation interface as a plain object holding a tag and an int
 * encoding, and annotationType reports ProtobufConfig, which ProtoFields.of and the encoders use
 * as the map key.
 */
package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.lang.annotation.Annotation;

/** A ProtobufConfig made at run time, kept in a field descriptor's properties. */
public final class ProtoAnnotation implements ProtobufConfig {
    public final int tag;
    public final zzdi intEncoding;

    public ProtoAnnotation(int tag, zzdi intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtobufConfig.class;
    }

    @Override
    public int tag() {
        return tag;
    }

    @Override
    public zzdi intEncoding() {
        return intEncoding;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof ProtobufConfig)) {
            return false;
        }
        ProtobufConfig that = (ProtobufConfig) o;
        // Equality accepts any ProtobufConfig, so an instance equals a real annotation with the
        // same tag and encoding, and a null intEncoding makes this call throw.
        return tag == that.tag() && intEncoding.equals(that.intEncoding());
    }

    @Override
    public int hashCode() {
        return (14552422 ^ tag) + (2041407134 ^ intEncoding.hashCode());
    }
}
