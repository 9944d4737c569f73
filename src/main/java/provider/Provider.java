package provider;

/** A measurement flag provider: get() gives the flag's value. */
public interface Provider {
    Object get();
}
