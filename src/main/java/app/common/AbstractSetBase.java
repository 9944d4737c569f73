package app.common;

import java.util.AbstractSet;

/** Guava's ImprovedAbstractSet; the int is the kind of the merged class it was shrunk into. */
public abstract class AbstractSetBase extends AbstractSet {
    public AbstractSetBase(int kind) {}
}
