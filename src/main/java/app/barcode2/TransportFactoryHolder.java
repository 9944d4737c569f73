package app.barcode2;

public final class TransportFactoryHolder implements ea.b_2 {

	public final p5.r_2 transport;

	@Override
	public final Object get() {
		p5.r_2 transportFactory = this.transport;
		m5.b_2 encoding = new m5.b_2("proto");
		// Each get call asks the factory for a proto-encoded FIREBASE_ML_SDK transport.
		return transportFactory.a("FIREBASE_ML_SDK", encoding, b7.a_2.x);
	}

	public TransportFactoryHolder(p5.r_2 transport) {
		this.transport = transport;
	}

}
