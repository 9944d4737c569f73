package app.barcode2;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode.u_2;

public final class BarcodeDetectorFactory extends j3.n_2 {

	@Override
	public final Object d(Object obj) {

				// The argument must be an EventSettings, or this throws ClassCastException.
				EventSettings settings = (EventSettings) obj;
				Object identityKey = u_2.k;
				wa.g_2 instance = wa.g_2.c();
				Context context = wa.g_2.c().b();
				MultiEventSink sink = new MultiEventSink(context, settings);
				String name = settings.getName();
				Context applicationContext = instance.b();
				wa.k_2 provider = instance.a(wa.k_2.class);
				// The detector receives the context from wa.g_2 and the settings' name.
				return new u_2(applicationContext, provider, sink, name);
	}

}
