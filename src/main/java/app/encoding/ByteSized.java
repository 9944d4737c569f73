/*
 * Contract for objects that report their size as an int.
 */
package app.encoding;

public interface ByteSized {
  int size();
}
