package app.barcode2;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode.u_2;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import mlkit.impl.InstanceIdProvider;
import mlkit.impl.MlKitContext;

public final class BarcodeDetectorFactory extends LazyInstanceMap {

	@Override
	public final Object create(Object obj) {

				// The argument must be an EventSettings, or this throws ClassCastException.
				EventSettings settings = (EventSettings) obj;
				Object identityKey = u_2.k;
				MlKitContext instance = MlKitContext.getInstance();
				Context context = MlKitContext.getInstance().getApplicationContext();
				MultiEventSink sink = new MultiEventSink(context, settings);
				String name = settings.getName();
				Context applicationContext = instance.getApplicationContext();
				InstanceIdProvider provider = instance.get(InstanceIdProvider.class);
				// The detector receives the context from wa.g_2 and the settings' name.
				return new u_2(applicationContext, provider, sink, name);
	}

}
