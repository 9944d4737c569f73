package app.common;

import java.util.AbstractSet;

/** Guava's ImprovedAbstractSet; the int is the kind of set a subclass is. */
public abstract class AbstractSetBase extends AbstractSet {
    public AbstractSetBase(int kind) {}
}
