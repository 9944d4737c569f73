/*
 * Provider that, on each get, asks the held TransportFactory for a byte-array transport named
 * FIREBASE_ML_SDK with proto encoding and b7.PayloadTransformers.IDENTITY.
 */
package app.barcode2;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.TransportFactory;
import com.google.firebase.inject.Provider;

public final class TransportFactoryHolder implements Provider {

	public final TransportFactory factory;

	@Override
	public final Object get() {
		TransportFactory transportFactory = this.factory;
		Encoding encoding = Encoding.of("proto");
		// Each call asks the factory again; EventLogger wraps this provider in Lazy for its proto
		// sender.
		return transportFactory.getTransport("FIREBASE_ML_SDK", byte[].class, encoding, b7.PayloadTransformers.IDENTITY);
	}

	public TransportFactoryHolder(TransportFactory factory) {
		this.factory = factory;
	}

}
