package app.barcode2;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;
import com.google.firebase.components.Lazy;
import com.google.firebase.inject.Provider;

public final class EventLogger implements EventSink {

	public final EventSettings settings;
	
	public Provider jsonSender;
	public final Provider protoSender;

	public EventLogger(Context context, EventSettings eventSettings) {
		settings = eventSettings;
		CCTDestination destination = CCTDestination.INSTANCE;
		TransportRuntime.initialize(context);
		com.google.android.datatransport.TransportFactory newFactory = TransportRuntime.getInstance().newFactory(destination);
		// The JSON sender is only set up when the destination supports that encoding
		if (destination.getSupportedEncodings().contains(Encoding.of("json"))) {
			jsonSender = new Lazy<>(new TransportProvider(newFactory, 0));
		}
		protoSender = new Lazy<>(new TransportFactoryHolder(newFactory));
	}

	/**
	 * Event kind 0 gives a telemetry event (VERY_LOW priority) and any other value a data event
	 * (DEFAULT). The payload always uses the destination from the settings.
	 */
	public static Event createEvent(EventSettings eventSettings, LogEncoder encoder) {
		int destination = eventSettings.getDestination();
		int eventKind = encoder.eventKind;
		
		byte[] bytes = encoder.encodeToBytes(destination, false);
		if (eventKind != 0) {
			return Event.ofData(bytes);
		}
		return Event.ofTelemetry(bytes);
	}

	@Override
	public final void dispatch(LogEncoder encoder) {
		Provider transport;
		// Destination 0 needs the JSON sender. If that sender was never created, the event is
		// dropped without error.
		if (settings.getDestination() == 0) {
			transport = jsonSender;
			if (transport == null) {
				return;
			}
		} else {
			transport = protoSender;
		}
		
		Transport sender = (Transport) transport.get();
		sender.send(createEvent(settings, encoder));
	}

}
