package holders;

/** Builder of a five-value log record. */
public final class FiveValues {
  public Object first;
  public Object second;
  public Object third;
  public Object fourth;
  public Object fifth;
}
