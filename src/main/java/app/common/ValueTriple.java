package app.common;

/** Builder of a three-value log record. */
public final class ValueTriple {
  public Object first;
  public Object second;
  public Object third;
}
