/*
 * Interface offering a key set, a map view and a key-value match test.
 */
package app.barcode2;

import java.util.Map;
import java.util.Set;

public interface MapBackedSet {
	
	Set keySet();
	
	Map asMap();

	boolean matches(Object key, Object value);

}
