package app.barcode2;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode.UsageLogger;
import com.google.mlkit.common.sdkinternal.LazyInstanceMap;

import mlkit.impl.InstanceIdProvider;
import mlkit.impl.MlKitContext;

/** Creates the usage logger of each log settings, once. */
public final class UsageLoggerFactory extends LazyInstanceMap {

	@Override
	public final Object create(Object obj) {

				// The argument must be an EventSettings, or this throws ClassCastException.
				EventSettings settings = (EventSettings) obj;
				MlKitContext instance = MlKitContext.getInstance();
				Context context = MlKitContext.getInstance().getApplicationContext();
				MultiEventSink sink = new MultiEventSink(context, settings);
				String name = settings.getName();
				Context applicationContext = instance.getApplicationContext();
				InstanceIdProvider provider = instance.get(InstanceIdProvider.class);
				// The logger receives MlKitContext's application context and the settings' name.
				return new UsageLogger(applicationContext, provider, sink, name);
	}

}
