package shape;

import android.graphics.RectF;

/** Material's CornerSize: a fixed corner size. */
public class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    public float getSize(RectF bounds) {
        return size;
    }
}
