package mlkit.impl;

/** Marker for the inputs a {@link TaskOperation} runs on. */
public interface TaskInput {
}
