package provider;

/** Holds the measurement flags' configuration. */
public final class ProviderRegistry {
    private ProviderRegistry() {}

    public static ProviderConfig config = new ProviderConfig();
}
