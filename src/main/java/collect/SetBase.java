package collect;

import java.util.Iterator;

import app.barcode2.MapKeySet;
import app.common.AbstractSetBase;

/** The same set base under its other name; its one kind here is MapKeySet, a map's key view. */
public abstract class SetBase extends AbstractSetBase {
    public SetBase(int kind) {
        super(kind);
    }

    @Override
    public Iterator iterator() {
        return ((MapKeySet) this).map.keySet().iterator();
    }
}
