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
public final class LogEventKeyEncoder implements ObjectEncoder {
    public static final LogEventKeyEncoder INSTANCE = new LogEventKeyEncoder();
    static final FieldDescriptor ERROR_CODE = ProtoFields.of("errorCode", 1);
    static final FieldDescriptor IS_COLD_CALL = ProtoFields.of("isColdCall", 3);
    static final FieldDescriptor OPTIONS = ProtoFields.of("options", 5);
    static final FieldDescriptor DETECTED_FORMATS = ProtoFields.of("detectedBarcodeFormats", 6);
    static final FieldDescriptor DETECTED_VALUE_TYPES = ProtoFields.of("detectedBarcodeValueTypes", 7);

    @Override
    public void encode(Object value, Object writer) throws IOException {
        LogEventKey key = (LogEventKey) value;
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        context.add(ERROR_CODE, key.errorCode);
        context.add(IS_COLD_CALL, key.isColdCall);
        context.add(OPTIONS, key.options);
        context.add(DETECTED_FORMATS, key.detectedBarcodeFormats);
        context.add(DETECTED_VALUE_TYPES, key.detectedBarcodeValueTypes);
    }
}
