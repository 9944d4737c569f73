package app.barcode2;

import app.descriptors.FieldDescriptor;
import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;

import java.io.IOException;

/** Writes the settings a log record was encoded with: JSON or not, and whether nulls are dropped. */
public final class ConfigContextEncoder implements ObjectEncoder {
    public static final ConfigContextEncoder INSTANCE = new ConfigContextEncoder();
    static final FieldDescriptor IS_JSON = ProtoFields.of("isJson", 1);
    static final FieldDescriptor IGNORE_NULLS = ProtoFields.of("ignoreNulls", 2);

    @Override
    public void encode(Object value, Object writer) throws IOException {
        EncoderConfig config = ((ConfigContext) value).config;
        ObjectEncoderContext context = (ObjectEncoderContext) writer;
        context.add(IS_JSON, config.isJson);
        context.add(IGNORE_NULLS, config.ignoreNulls);
    }
}
