package objectfactory;

/** A factory of new objects. */
public interface ObjectFactory {
    Object create();
}
