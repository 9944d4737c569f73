package app.barcode2;

import android.content.Context;

import com.google.android.datatransport.Priority;

public final class EventLogger implements EventSink {

	public final EventSettings settings;
	
	public ea.b_2 jsonSender;
	public final ea.b_2 protoSender;

	public EventLogger(Context context, EventSettings eventSettings) {
		settings = eventSettings;
		n5.a_2 destination = n5.a_2.e;
		p5.u_2.b(context);
		p5.r_2 newFactory = p5.u_2.a().c(destination);
		// The JSON sender is only set up when the destination supports that encoding
		if (n5.a_2.d.contains(new m5.b_2("json"))) {
			jsonSender = new i9.p_2<>(new TransportProvider(newFactory, 0));
		}
		protoSender = new i9.p_2<>(new TransportFactoryHolder(newFactory));
	}

	/**
	 * Encoding 0 gives VERY_LOW priority and any other value gives DEFAULT. The payload always
	 * uses the destination from the settings.
	 */
	public static m5.c_2 createEvent(EventSettings eventSettings, LogEncoder encoder) {
		int intValue = eventSettings.getDestination();
		int i = encoder.encoding;
		
		byte[] bytes = encoder.encodeToBytes(intValue, false);
		if (i != 0) {
			return new m5.a_2<>(null, bytes, Priority.DEFAULT);
		}
		return new m5.a_2<>(null, bytes, Priority.VERY_LOW);
	}

	@Override
	public final void dispatch(LogEncoder encoder) {
		ea.b_2 transport;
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
		
		m5.e_2 sender = (m5.e_2) transport.get();
		sender.b(createEvent(settings, encoder));
	}

}
