/*
 * Turns a MetricEvent into bytes. It wraps the event in a LogRecord and runs either a protobuf
 * writer or a JSON writer, each configured through LogEncoderConfigurator.INSTANCE. encodeToBytes
 * first stores a new ConfigContext, built from the config field, on the event. The config field is
 * changed on every call, so all calls on one instance share and overwrite it.
 */
package app.barcode2;

import androidx.appcompat.widget.LogEncoderConfigurator;

import app.descriptors.ObjectEncoder;

import com.google.firebase.encoders.EncodingException;

import json.JsonEncoderBuilder;
import json.JsonObjectWriter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * Serializes the event's state as one LogRecord, either as protobuf bytes or as UTF-8 JSON
 * bytes.
 */
public final class LogEncoder {
    public final int eventKind;
    public final MetricEvent event;
    /**
     * encodeToBytes overwrites isJson and ignoreNulls on each call before wrapping the config in a
     * ConfigContext.
     */
    public EncoderConfig config;

    public LogEncoder(MetricEvent event, int eventKind) {
        this.config = new EncoderConfig();
        this.event = event;
        // ProtoInit.init() runs here and again at the start of each encodeToBytes call.
        ProtoInit.init();
        this.eventKind = eventKind;
    }

    public final byte[] encodeToBytes(int format, boolean pretty) {
        // Format 0 is JSON, any other value is protobuf.
        this.config.isJson = format == 0;
        // ignoreNulls on the config is always reset to FALSE. The JSON builder below separately
        // sets its own ignoreNullValues to true.
        this.config.ignoreNulls = Boolean.FALSE;
        ConfigContext configContext = new ConfigContext(this.config);
        // The context is attached to the event before either branch builds a LogRecord from
        // it.
        this.event.context = configContext;
        try {
            ProtoInit.init();
            if (format != 0) {
                LogRecord logRecord = new LogRecord(this.event);
                // The configurator fills a fresh collector on every protobuf call; its maps are
                // then copied so the writer gets its own map instances.
                ConfigCollector configCollector = new ConfigCollector();
                LogEncoderConfigurator.INSTANCE.configure(configCollector);
                Map objectEncoders = new HashMap(configCollector.objectEncoders);
                Map valueEncoders = new HashMap(configCollector.valueEncoders);
                ObjectEncoder fallbackEncoder = configCollector.fallbackEncoder;
                ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
                try {
                    ProtobufValueWriter valueWriter = new ProtobufValueWriter(byteArrayOutputStream, objectEncoders, valueEncoders, fallbackEncoder);
                    // The lookup uses the record's exact runtime class as the key.
                    ObjectEncoder encoder = (ObjectEncoder) objectEncoders.get(logRecord.getClass());
                    if (encoder == null) {
                        throw new EncodingException("No encoder for ".concat(String.valueOf(logRecord.getClass())));
                    }
                    encoder.encode(logRecord, valueWriter);
                } catch (IOException unused) {
                }
                // If an IOException interrupted encoding, the bytes written up to that point are
                // returned.
                return byteArrayOutputStream.toByteArray();
            }
            LogRecord logRecord = new LogRecord(this.event);
            JsonEncoderBuilder jsonBuilder = new JsonEncoderBuilder();
            LogEncoderConfigurator.INSTANCE.configure(jsonBuilder);
            // Set after configure, so it overrides whatever the configurator chose.
            jsonBuilder.ignoreNullValues = true;
            StringWriter stringWriter = new StringWriter();
            try {
                JsonObjectWriter objectWriter = new JsonObjectWriter(stringWriter, jsonBuilder.objectEncoders, jsonBuilder.valueEncoders, jsonBuilder.fallbackEncoder, jsonBuilder.ignoreNullValues);
                objectWriter.writeObject(logRecord, false);
                objectWriter.finish();
                // The writer is flushed before stringWriter is read, so all buffered text is
                // included.
                objectWriter.writer.flush();
            } catch (IOException unused) {
            }
            // getBytes with a charset name declares the checked UnsupportedEncodingException,
            // which the handler below rethrows unchecked.
            return stringWriter.toString().getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            throw new UnsupportedOperationException("Failed to covert logging to UTF-8 byte array", e);
        }
    }

    /**
     * Builds an encoder with eventKind 0.
     */
    public static LogEncoder of(MetricEvent event) {
        return new LogEncoder(event, 0);
    }
}
