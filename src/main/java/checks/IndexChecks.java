package checks;

/** Messages for index checks. */
public final class IndexChecks {
  private IndexChecks() {}

  /** The message for an index outside [0, size]. */
  public static String outOfRangeMessage(int index, int size, String desc) {
    if (index < 0) {
      return desc + " (" + index + ") must not be negative";
    }
    return desc + " (" + index + ") must not be greater than size (" + size + ")";
  }
}
