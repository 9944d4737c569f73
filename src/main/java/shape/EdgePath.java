package shape;

import android.graphics.Matrix;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/** Material's ShapePath: a corner's or edge's outline as straight segments, plus its shadow operations. */
public class EdgePath {
    public float startX, startY, endX, endY, currentShadowAngle, endShadowAngle;
    public final List<float[]> lines = new ArrayList<>();
    public final List<ShadowOperation> shadowOperations = new ArrayList<>();

    public void reset(float startX, float startY, float shadowStartAngle, float shadowSweepAngle) {
        this.startX = this.endX = startX;
        this.startY = this.endY = startY;
        this.currentShadowAngle = shadowStartAngle;
        this.endShadowAngle = (shadowStartAngle + shadowSweepAngle) % 360f;
        lines.clear();
        shadowOperations.clear();
    }

    public void lineTo(float x, float y) {
        lines.add(new float[] {x, y});
        endX = x;
        endY = y;
    }

    public void applyToPath(Matrix transform, Path path) {
        for (float[] point : lines) {
            float[] mapped = point.clone();
            transform.mapPoints(mapped);
            path.lineTo(mapped[0], mapped[1]);
        }
    }

    /** Turns the shadow towards the next segment's angle. */
    public void addConnectingShadow(float nextShadowAngle) {
        currentShadowAngle = nextShadowAngle;
    }

    /** One step of drawing a shadow along the path. */
    public abstract static class ShadowOperation {}
}
