package shape;

import java.util.BitSet;

/** Material's MaterialShapeDrawable, as far as its shadow operations per corner and edge. */
public class ShadowShapeDrawable {
    public final BitSet shadowOperationFlags = new BitSet(8);
    public final EdgePath.ShadowOperation[] cornerShadowOperations = new EdgePath.ShadowOperation[4];
    public final EdgePath.ShadowOperation[] edgeShadowOperations = new EdgePath.ShadowOperation[4];

    /** The callback through which ShapePathProvider hands the drawable its shadow operations. */
    public static class PathCallback implements ShapePathProvider.Callback {
        public final ShadowShapeDrawable drawable;

        public PathCallback(ShadowShapeDrawable drawable) {
            this.drawable = drawable;
        }
    }
}
