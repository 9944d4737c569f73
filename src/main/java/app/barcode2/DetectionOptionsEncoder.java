package app.barcode2;

import app.descriptors.FieldDescriptor;
import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import java.io.IOException;

/**
 * Writes the key of an aggregated detection event: the error code, whether the call was cold, the
 * detector's options, and the formats and value types found. Tags 2 and 4 are the two fields the
 * key leaves null.
 */
public final class DetectionOptionsEncoder implements ObjectEncoder {
    public static final DetectionOptionsEncoder INSTANCE = new DetectionOptionsEncoder();
    static final FieldDescriptor ERROR_CODE = ProtoFields.of("errorCode", 1);
    static final FieldDescriptor IS_COLD_CALL = ProtoFields.of("isColdCall", 3);
    static final FieldDescriptor OPTIONS = ProtoFields.of("options", 5);
    static final FieldDescriptor DETECTED_FORMATS = ProtoFields.of("detectedBarcodeFormats", 6);
    static final FieldDescriptor DETECTED_VALUE_TYPES = ProtoFields.of("detectedBarcodeValueTypes", 7);

    @Override
    public void encode(Object value, Object writer) throws IOException {
        DetectionOptions options = (DetectionOptions) value;
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        context.add(ERROR_CODE, options.type);
        context.add(IS_COLD_CALL, options.enabled);
        context.add(OPTIONS, options.settings);
        context.add(DETECTED_FORMATS, options.primary);
        context.add(DETECTED_VALUE_TYPES, options.secondary);
    }
}
