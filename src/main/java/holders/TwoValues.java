package holders;

/** Builder of a two-value log record. */
public final class TwoValues {
  public Object first;
  public Object second;
}
