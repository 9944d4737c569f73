package app.tasks;

import com.google.android.gms.tasks.OnFailureListener;

/** The GMS task OnFailureListener under the name the first commit gives its method. */
public interface FailureListener extends OnFailureListener {
    void onTaskFailure(Exception exception);

    @Override
    default void onFailure(Exception exception) {
        onTaskFailure(exception);
    }
}
