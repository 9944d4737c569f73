package app.descriptors;

import java.io.IOException;

/** Receives the single value a ValueEncoder writes. */
public interface ValueSink {
    ValueSink add(String value) throws IOException;

    ValueSink add(boolean value) throws IOException;
}
