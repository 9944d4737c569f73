package app.barcode2;

import java.util.AbstractMap;
import java.util.Collection;
import java.util.Set;

/**
 * Both view fields are transient, so after deserialization they start null and are rebuilt on next
 * access.
 */
public abstract class MapBase extends AbstractMap {
	public transient Set entries;
    public transient Collection valueCollection;

	// Views are created on first use and cached
	@Override
	public final Set entrySet() {
        Set entrySet = this.entries;
        if (entrySet == null) {
        	// Any subclass that is not a SampleMapView throws ClassCastException here.
        	com.google.android.gms.internal.mlkit_vision_barcode.SampleMapView table = (com.google.android.gms.internal.mlkit_vision_barcode.SampleMapView) this;
        	return this.entries = new com.google.android.gms.internal.mlkit_vision_barcode.SampleEntrySet(table);
        }
        return entrySet;
	}
	
	@Override
	public final Collection values() {
        Collection collection = this.valueCollection;
        return collection != null ? collection : (this.valueCollection = new MapValues(this));
    }

}
