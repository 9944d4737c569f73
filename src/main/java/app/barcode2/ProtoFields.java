package app.barcode2;

import app.descriptors.FieldDescriptor;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.util.Collections;

/** Field descriptors of the usage-log records: a name and its protobuf tag. */
public final class ProtoFields {
    private ProtoFields() {}

    public static FieldDescriptor of(String name, int tag) {
        ProtoAnnotation annotation = new ProtoAnnotation(tag, zzdi.DEFAULT);
        return new FieldDescriptor(name, Collections.singletonMap(annotation.annotationType(), annotation));
    }
}
