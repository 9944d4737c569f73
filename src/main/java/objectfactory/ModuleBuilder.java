package objectfactory;

/** The module a factory is built for. */
public final class ModuleBuilder {}
