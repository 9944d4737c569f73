/*
 * Runnable whose run does nothing, shared through INSTANCE.
 */
package mlkit.impl;

public final class NoOpRunnable implements Runnable {

  public static final NoOpRunnable INSTANCE = new NoOpRunnable();

  @Override
  public final void run() {}
}
