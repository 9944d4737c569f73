package app.barcode2;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class TransportFactoryHolder implements Provider {

	public final TransportFactory transport;

	@Override
	public final Object get() {
		TransportFactory transportFactory = this.transport;
		Encoding encoding = Encoding.of("proto");
		// Each get call asks the factory for a proto-encoded FIREBASE_ML_SDK transport.
		return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, b7.PayloadTransformers.IDENTITY);
	}

	public TransportFactoryHolder(TransportFactory transport) {
		this.transport = transport;
	}

}
