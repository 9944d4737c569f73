package provider;

/** The measurement flags' configuration, which the providers read before their flag. */
public final class ProviderConfig {}
