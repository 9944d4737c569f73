package stacktrace;

import e7.MiddleOutTrimmer;

/**
 * Trims stack traces that are longer than 1024 frames. The trimmers are tried in order until the
 * result is short enough; a result that is still too long is clipped by the frame limiter.
 */
public class ChainedStackTraceTrimmer implements StackTraceTrimmer {
  public final MiddleOutTrimmer frameLimiter;
  public final StackTraceTrimmer[] trimmers;

  public ChainedStackTraceTrimmer(int maxStackSize, StackTraceTrimmer... trimmers) {
    this.trimmers = trimmers;
    this.frameLimiter = new MiddleOutTrimmer(maxStackSize);
  }

  @Override
  public StackTraceElement[] trim(StackTraceElement[] stackFrames) {
    // Traces of at most 1024 frames come back as the same array. The 1024 threshold is fixed and
    // does not depend on maxStackSize.
    if (stackFrames.length <= 1024) {
      return stackFrames;
    }
    StackTraceElement[] frames = stackFrames;
    for (StackTraceTrimmer trimmer : trimmers) {
      if (frames.length <= 1024) {
        break;
      }
      // Each trimmer is given the original frames, not the previous result.
      frames = trimmer.trim(stackFrames);
    }
    // Also reached when trimmers is empty, or when every trimmer left more than 1024 frames.
    if (frames.length > 1024) {
      frames = frameLimiter.trim(frames);
    }
    return frames;
  }
}
