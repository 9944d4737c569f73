package treatment;

import shape.EdgePath;

/** Material's CornerTreatment: a sharp corner. */
public class CornerTreatment {
    /**
     * Ignores the radius the angle would bend, and places the start point down the left edge at
     * radius times interpolation.
     */
    public void getCornerPath(EdgePath path, float angle, float interpolation, float radius) {
        path.reset(0f, radius * interpolation, 180f, 180f - angle);
    }
}
