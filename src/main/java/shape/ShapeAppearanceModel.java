/*
 * Gives every corner a sharp CornerTreatment and a zero-size CornerSize, and every edge a straight
 * EdgeTreatment, unless a caller replaces them.
 */
package shape;

import treatment.CornerTreatment;

/** Material's ShapeAppearanceModel: each corner's treatment and size and each edge's treatment. */
public class ShapeAppearanceModel {
    public CornerTreatment topLeftCorner = new CornerTreatment(), topRightCorner = new CornerTreatment(),
            bottomRightCorner = new CornerTreatment(), bottomLeftCorner = new CornerTreatment();
    /**
     * All sizes start at 0, so the corners are square until a size is set.
     */
    public CornerSize topLeftCornerSize = new CornerSize(0f), topRightCornerSize = new CornerSize(0f),
            bottomRightCornerSize = new CornerSize(0f), bottomLeftCornerSize = new CornerSize(0f);
    public EdgeTreatment topEdge = new EdgeTreatment(), rightEdge = new EdgeTreatment(),
            bottomEdge = new EdgeTreatment(), leftEdge = new EdgeTreatment();
}
