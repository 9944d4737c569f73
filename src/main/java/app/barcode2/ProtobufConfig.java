package app.barcode2;

import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** A field's protobuf tag and int encoding. */
@Retention(RetentionPolicy.RUNTIME)
public @interface ProtobufConfig {
    int tag();

    zzdi intEncoding() default zzdi.DEFAULT;
}
