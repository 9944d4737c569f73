/*
 * Holds a path, a list of shadow operations and the matrix they are drawn under, together as one
 * shadow operation.
 */
package shape;

import android.graphics.Matrix;

import java.util.List;

/** A path's shadow operations under one transform. */
public class CompositeShadowOperation extends EdgePath.ShadowOperation {
    public final EdgePath path;
    /**
     * A raw List; its elements are not typed here.
     */
    public final List operations;
    public final Matrix transform;

    public CompositeShadowOperation(EdgePath path, List operations, Matrix transform) {
        this.path = path;
        this.operations = operations;
        this.transform = transform;
    }
}
