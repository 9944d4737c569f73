/*
 * Writes objects to an OutputStream in protobuf wire format. encodeValue chooses the wire type
 * from the value's Java type and writes a tag varint, which is the field number shifted left three
 * bits and ORed with the wire type, followed by the payload. Nested messages, map entries and
 * unmatched types go through encodeNested, which runs the chosen ObjectEncoder once against a byte
 * counter to learn the length prefix, then again against the real stream. Encoders call back into
 * the add overloads, so output is shared state that encodeNested swaps and then restores.
 */
package app.barcode2;

import app.util.TextUtils2;
import app.encoding.ValueEncoderContext;
import app.encoding.ByteCountingOutputStream;

import app.descriptors.ValueEncoder;
import app.descriptors.FieldDescriptor;
import app.descriptors.ObjectEncoder;
import app.descriptors.ObjectEncoderContext;
import com.google.android.gms.internal.mlkit_vision_barcode.zzdi;
import com.google.firebase.encoders.EncodingException;

import java.io.IOException;
import java.io.OutputStream;
import java.lang.annotation.Annotation;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufValueWriter
implements ObjectEncoderContext {
    /**
     * These are the field 1 and field 2 descriptors of a protobuf map entry; getFieldTag reads
     * their tags from the ProtoAnnotation stored in each properties map.
     */
    public static final FieldDescriptor keyField;
    public static final FieldDescriptor valueField;
    /**
     * encodeValue uses this for every Map.Entry, so map entries never go through the
     * objectEncoders lookup.
     */
    public static final ObjectEncoder defaultEncoder;
    public static final Charset UTF_8;
    /**
     * Both registries are looked up by the value's exact runtime class, so a subclass of a
     * registered type does not match.
     */
    public final Map<Class<?>, ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, ValueEncoder<?>> valueEncoders;
    public final ObjectEncoder fallbackEncoder;
    /**
     * A single context is reused for every ValueEncoder call, and encodeValue rearms it each time
     * instead of allocating a new one.
     */
    public final ValueEncoderContext fieldEncoder = new ValueEncoderContext(this);
    /**
     * This field is not final because encodeNested points it at a ByteCountingOutputStream while
     * measuring a nested message.
     */
    public OutputStream output;

    static {
        zzdi encoding = zzdi.DEFAULT;
        UTF_8 = Charset.forName("UTF-8");
        Annotation keyAnnotation = new ProtoAnnotation(1, encoding);
        HashMap keyProperties = new HashMap<>();
        keyProperties.put(keyAnnotation.annotationType(), keyAnnotation);
        keyField = new FieldDescriptor("key", TextUtils2.unmodifiableCopy(keyProperties), null);
        Annotation valueAnnotation = new ProtoAnnotation(2, encoding);
        HashMap valueProperties = new HashMap<>();
        valueProperties.put(valueAnnotation.annotationType(), valueAnnotation);
        valueField = new FieldDescriptor("value", TextUtils2.unmodifiableCopy(valueProperties), null);
        defaultEncoder = MapEntryEncoder.INSTANCE;
    }

    /**
     * A descriptor without a ProtobufConfig property throws EncodingException, so every field
     * written through this class needs one.
     */
    public static int getFieldTag(FieldDescriptor fieldDescriptor) {
        ProtobufConfig protobufConfig = (ProtobufConfig)fieldDescriptor.properties.get(ProtobufConfig.class);
        if (protobufConfig != null) {
            return ((ProtoAnnotation)protobufConfig).tag;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public static ProtobufConfig getProtobufConfig(FieldDescriptor fieldDescriptor) {
        ProtobufConfig protobufConfig = (ProtobufConfig)fieldDescriptor.properties.get(ProtobufConfig.class);
        if (protobufConfig != null) {
            return protobufConfig;
        }
        throw new EncodingException("Field has no @Protobuf config");
    }

    public ProtobufValueWriter(OutputStream outputStream, Map<Class<?>, ObjectEncoder<?>> objectEncoders, Map<Class<?>, ValueEncoder<?>> valueEncoders, ObjectEncoder fallbackEncoder) {
        this.output = outputStream;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallbackEncoder = fallbackEncoder;
    }

    /**
     * Protobuf fixed32 and fixed64 values are little-endian; for example, 1.0 as a double is
     * written 00 00 00 00 00 00 F0 3F.
     */
    public static ByteBuffer allocateLittleEndian(int n) {
        return ByteBuffer.allocate(n).order(ByteOrder.LITTLE_ENDIAN);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, Object object) throws IOException {
        return this.encodeValue(fieldDescriptor, object, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, boolean value) throws IOException {
        // Booleans go out as varint 0 or 1, so with skipDefault set, false writes nothing.
        return this.encodeInt32(fieldDescriptor, value ? 1 : 0, true);
    }

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, long value) throws IOException {
    return this.encodeInt64(fieldDescriptor, value, true);
}

    @Override
    public final ObjectEncoderContext add(FieldDescriptor fieldDescriptor, int value) throws IOException {
        return this.encodeInt32(fieldDescriptor, value, true);
    }

    /**
     * Emits 7 bits per byte, low group first, and sets the high bit on every byte except the last.
     * For 300: 300 & 0x7F = 44 is written as 0xAC, then 300 >>> 7 = 2 is written as 0x02. The
     * unsigned shift makes a negative int stop after five bytes.
     */
    public final void writeVarint32(int value) throws IOException {
        while ((value & 0xFFFFFF80) != 0) {
            this.output.write(value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.output.write(value & 0x7F);
    }

    /**
     * Uses the same scheme over 64 bits, so a negative long takes ten bytes.
     */
    public final void writeVarint64(long value) throws IOException {
        while ((value & 0xFFFFFFFFFFFFFF80L) != 0L) {
            this.output.write((int)value & 0x7F | 0x80);
            value >>>= 7;
        }
        this.output.write((int)value & 0x7F);
    }

    /**
     * When skipDefault is true, defaults are skipped: empty strings, empty byte arrays and zeros.
     * Collections and maps pass false, so an empty or zero element still gets written. A null
     * value, or a null element, writes nothing.
     */
    public final ObjectEncoderContext encodeValue(FieldDescriptor fieldDescriptor, Object object, boolean skipDefault) throws IOException {
        if (object == null) {
            return this;
        }
        if (object instanceof CharSequence) {
            CharSequence charSequence = (CharSequence)object;
            if (skipDefault && charSequence.length() == 0) {
                return this;
            }
            // Wire type 2 writes the tag, then the UTF-8 byte count, then the bytes; field 1
            // holding "hi" becomes 0x0A 0x02 'h' 'i'.
            this.writeVarint32(getFieldTag(fieldDescriptor) << 3 | 2);
            byte[] bytes = charSequence.toString().getBytes(UTF_8);
            this.writeVarint32(bytes.length);
            this.output.write(bytes);
            return this;
        }
        if (object instanceof Collection) {
            // Each element is written as its own occurrence of the same field number, with no
            // packed length prefix.
            for (Object element : (Collection)object) {
                this.encodeValue(fieldDescriptor, element, false);
            }
            return this;
        }
        if (object instanceof Map) {
            // Each entry becomes a separate length-delimited message under this field.
            for (Object entry : ((Map) object).entrySet()) {
                this.encodeNested(defaultEncoder, fieldDescriptor, (Map.Entry<?, ?>) entry, false);
            }
            return this;
        }
        if (object instanceof Double) {
            double doubleValue = (Double)object;
            // Because -0.0 == 0.0 in Java, both zeros are skipped when skipDefault is set, while
            // NaN is always written.
            if (!skipDefault || doubleValue != 0.0) {
                this.writeVarint32(getFieldTag(fieldDescriptor) << 3 | 1);
                this.output.write(ProtobufValueWriter.allocateLittleEndian(8).putDouble(doubleValue).array());
            }
            return this;
        }
        if (object instanceof Float) {
            float floatValue = ((Float)object).floatValue();
            if (!skipDefault || floatValue != 0.0f) {
                // Wire type 5 takes four fixed bytes after the tag.
                this.writeVarint32(getFieldTag(fieldDescriptor) << 3 | 5);
                this.output.write(ProtobufValueWriter.allocateLittleEndian(4).putFloat(floatValue).array());
            }
            return this;
        }
        // This branch runs after Double and Float are handled and before the registry lookup, so
        // Integer, Long, Short and any other Number become a varint of longValue(), and a
        // registered encoder for a Number type is never reached.
        if (object instanceof Number) {
            this.encodeInt64(fieldDescriptor, ((Number)object).longValue(), skipDefault);
            return this;
        }
        if (object instanceof Boolean) {
            return this.encodeInt32(fieldDescriptor, (Boolean)object != false ? 1 : 0, skipDefault);
        }
        if (object instanceof byte[]) {
            byte[] bytes = (byte[])object;
            if (skipDefault && bytes.length == 0) {
                return this;
            }
            // Byte arrays use the same length-delimited layout as strings, without any charset
            // conversion.
            this.writeVarint32(getFieldTag(fieldDescriptor) << 3 | 2);
            this.writeVarint32(bytes.length);
            this.output.write(bytes);
            return this;
        }
        ObjectEncoder objectEncoder = this.objectEncoders.get(object.getClass());
        if (objectEncoder != null) {
            return this.encodeNested(objectEncoder, fieldDescriptor, object, skipDefault);
        }
        ValueEncoder valueEncoder = this.valueEncoders.get(object.getClass());
        if (valueEncoder != null) {
            // The shared context is reset for this field, and its repeated member takes the
            // skipDefault value.
            ValueEncoderContext context = this.fieldEncoder;
            context.done = false;
            context.field = fieldDescriptor;
            context.repeated = skipDefault;
            valueEncoder.encode(object, context);
            return this;
        }
        // ProtoEnum and Enum always skip zero, ignoring skipDefault. Ordinal 0 is never written, so
        // reordering constants changes what is read back.
        if (object instanceof ProtoEnum) {
            // ProtoEnum is tested before Enum, so an enum implementing ProtoEnum writes
            // getNumber() and not its ordinal.
            return this.encodeInt32(fieldDescriptor, ((ProtoEnum)object).getNumber(), true);
        }
        if (object instanceof Enum) {
            return this.encodeInt32(fieldDescriptor, ((Enum)object).ordinal(), true);
        }
        // Any value no earlier branch claimed is written as a nested message by fallbackEncoder.
        return this.encodeNested(this.fallbackEncoder, fieldDescriptor, object, skipDefault);
    }

    /**
     * The nested value is encoded twice: once into a ByteCountingOutputStream to learn its length, then
     * for real, because the length precedes the payload. The encoder must produce identical bytes
     * on both passes.
     */
    public final ProtobufValueWriter encodeNested(ObjectEncoder encoder, FieldDescriptor fieldDescriptor, Object object, boolean skipDefault) throws IOException {
        ByteCountingOutputStream countingStream = new ByteCountingOutputStream();
        long length;
        try {
            // first pass only measures the encoded length
            OutputStream outputStream = this.output;
            this.output = countingStream;
            try {
                encoder.encode(object, this);
            }
            finally {
                // Restoring output in finally matters: if the encoder throws, later writes would
                // otherwise land in the counter.
                this.output = outputStream;
            }
            length = countingStream.byteCount;
        }
        catch (Throwable throwable) {
            try {
                countingStream.close();
            }
            catch (Throwable ignored) {
                // the original failure is rethrown
            }
            throw throwable;
        }
        countingStream.close();
        // An empty nested message is dropped only when skipDefault is true; map entries and
        // collection elements pass false, so they still write the tag and a zero length.
        if (skipDefault && length == 0L) {
            return this;
        }
        // For example, tag 3 with a 5-byte body starts 0x1A 0x05, and the length is written as a
        // 64-bit varint because byteCount is a long.
        this.writeVarint32(getFieldTag(fieldDescriptor) << 3 | 2);
        this.writeVarint64(length);
        encoder.encode(object, this);
        return this;
    }

    /**
     * Only the tag is shifted, with no bits ORed in, which gives wire type 0. Tag 2 with value 150
     * writes 0x10 0x96 0x01.
     */
    public final ProtobufValueWriter encodeInt32(FieldDescriptor fieldDescriptor, int value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0) {
            return this;
        }
        ProtobufConfig protobufConfig = ProtobufValueWriter.getProtobufConfig(fieldDescriptor);
        this.writeVarint32(((ProtoAnnotation)protobufConfig).tag << 3);
        this.writeVarint32(value);
        return this;
    }

    /**
     * This matches encodeInt32, but the value goes through writeVarint64, so a negative value
     * takes ten bytes.
     */
    public final ProtobufValueWriter encodeInt64(FieldDescriptor fieldDescriptor, long value, boolean skipDefault) throws IOException {
        if (skipDefault && value == 0L) {
            return this;
        }
        ProtobufConfig protobufConfig = ProtobufValueWriter.getProtobufConfig(fieldDescriptor);
        this.writeVarint32(((ProtoAnnotation)protobufConfig).tag << 3);
        this.writeVarint64(value);
        return this;
    }

}
