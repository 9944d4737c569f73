package com.google.android.datatransport.cct;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Priority;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for datatransport's CCT destination, the remote log collector that usage logs are
 * uploaded to. Nothing leaves this machine: the collector records every event it is sent.
 */
public final class CCTDestination {
    public static final CCTDestination INSTANCE = new CCTDestination();

    /** One event as the collector received it. */
    public static final class Received {
        public final String transportName;
        public final Encoding encoding;
        public final byte[] payload;
        public final Priority priority;

        Received(String transportName, Encoding encoding, byte[] payload, Priority priority) {
            this.transportName = transportName;
            this.encoding = encoding;
            this.payload = payload;
            this.priority = priority;
        }
    }

    /** Every event received, oldest first. */
    public static final List<Received> received = Collections.synchronizedList(new ArrayList<>());

    private CCTDestination() {}

    public Set<Encoding> getSupportedEncodings() {
        return new HashSet<>(Arrays.asList(Encoding.of("proto"), Encoding.of("json")));
    }

    public void receive(String transportName, Encoding encoding, byte[] payload, Priority priority) {
        received.add(new Received(transportName, encoding, payload, priority));
    }
}
