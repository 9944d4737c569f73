/*
 * Fans each LogEncoder out to every registered EventSink, in registration order. The constructor
 * registers one EventLogger only when the settings are enabled; when they are disabled, dispatch
 * does nothing.
 */
package app.barcode2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public final class MultiEventSink implements EventSink {
    public final List listeners = new ArrayList();

    public MultiEventSink(Context context, EventSettings sinkConfig) {
        if (sinkConfig.isEnabled()) {
            EventSink eventSink = new EventLogger(context, sinkConfig);
            this.listeners.add(eventSink);
        }
    }

    @Override
    public void dispatch(LogEncoder logEncoder) {
        for (EventSink listener : (List<EventSink>) this.listeners) {
            listener.dispatch(logEncoder);
        }
    }
}
