/*
 * Collection subtype that adds one method, asSet, returning a Set.
 */
package app.barcode2;

import java.util.Collection;
import java.util.Set;

public interface ObjectCollection extends Collection {
	

	Set asSet();

}
