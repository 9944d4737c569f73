package app.builders;

/** Builder of a one-value log record. */
public final class ConfigBuilder {
  public Object value;
}
