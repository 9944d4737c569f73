package e7;

/** Middle-out trimming: keeps the first and the last frames, at most maxFrames in all. */
public final class MiddleOutTrimmer {
  public final int maxFrames;

  public MiddleOutTrimmer(int maxFrames) {
    this.maxFrames = maxFrames;
  }

  public StackTraceElement[] trim(StackTraceElement[] frames) {
    if (frames.length <= maxFrames) {
      return frames;
    }
    int head = maxFrames / 2;
    int tail = maxFrames - head;
    StackTraceElement[] trimmed = new StackTraceElement[maxFrames];
    System.arraycopy(frames, 0, trimmed, 0, head);
    System.arraycopy(frames, frames.length - tail, trimmed, head, tail);
    return trimmed;
  }
}
