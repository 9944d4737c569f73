package common;

/** Builds "Name{key=value, key=value}" strings. */
public final class ToStringHelper {
  private final StringBuilder builder;
  private String separator = "";

  public ToStringHelper(String className) {
    builder = new StringBuilder(className).append('{');
  }

  public ToStringHelper add(String name, Object value) {
    builder.append(separator).append(name).append('=').append(value);
    separator = ", ";
    return this;
  }

  @Override
  public String toString() {
    return builder.toString() + '}';
  }
}
