package objectfactory;

/** A factory of new objects. */
public interface Lifecycle2 {
    Object create();
}
