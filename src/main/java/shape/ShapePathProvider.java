/*
 * Builds a rectangle's outline with shaped corners and edges into a caller's Path. A first pass
 * fills each corner path and two transforms per corner: one places the corner at its bounds point,
 * the other places the following edge at that corner's end. A second pass appends corner then edge
 * around all four sides and can record shadow operations. Scratch paths, points and matrices are
 * shared fields, so calls on one instance must not overlap.
 */
package shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;
import java.util.Objects;

import treatment.CornerTreatment;

public class ShapePathProvider {

  public interface Callback {}

  /**
   * Indexed 0 to 3 as top right, bottom right, bottom left, top left; filled once by the
   * constructor.
   */
  public final EdgePath[] edgePaths = new EdgePath[4];
  public final Matrix[] edgeTransforms = new Matrix[4];
  public final Matrix[] cornerTransforms = new Matrix[4];

  public final PointF pointF = new PointF();

  // Collects corner paths that overlap an edge; unioned into the result at the end.
  public final Path edgeClipPath = new Path();

  // A path to represent the entire rectangle.
  public final Path rectPath = new Path();

  public final EdgePath tempEdgePath = new EdgePath();

  // Scratch points reused across calls.
  public final float[] scratch = new float[2];
  public final float[] scratch2 = new float[2];

  // Scratch paths for the overlap checks.
  public final Path cornerPath = new Path();
  public final Path scratchPath = new Path();

  // Flag to enable or disable clipping for the shape path.
  public boolean pathOverlapEnabled = true;

  // Holds the shared instance.
  public static class InstanceHolder {
    public static final ShapePathProvider instance = new ShapePathProvider();
  }

  public void appendShapePath(
      ShapeAppearanceModel shapeAppearanceModel,
      float interpolation,
      RectF bounds,
      Callback shadowCompatOperationCallback,
      Path path) {

    path.rewind();
    edgeClipPath.rewind();
    rectPath.rewind();

    // Path of the entire rectangle, this is used in clipping.
    rectPath.addRect(bounds, Path.Direction.CW);

    // Go around all four corners and compute their paths and transforms.
    for (int i = 0; i < 4; i++) {
      CornerSize cornerSize;
      switch (i) {
        case 0:
          cornerSize = shapeAppearanceModel.topRightCornerSize;
          break;
        case 1:
          cornerSize = shapeAppearanceModel.bottomRightCornerSize;
          break;
        case 2:
          cornerSize = shapeAppearanceModel.bottomLeftCornerSize;
          break;
        case 3:
          cornerSize = shapeAppearanceModel.topLeftCornerSize;
          break;
        default:
          cornerSize = shapeAppearanceModel.topRightCornerSize;
          break;
      }

      CornerTreatment cornerTreatment = getCornerTreatmentForIndex(shapeAppearanceModel, i);
      // A null treatment fails here with NullPointerException rather than inside getCornerPath.
      Objects.requireNonNull(cornerTreatment);
      cornerTreatment.getCornerPath(edgePaths[i], 90f, interpolation, cornerSize.getSize(bounds));
      // Angles are 90, 180, 270 and 360 for i = 0 to 3; with preRotate a point is rotated about
      // the origin first, then moved to the corner point.
      float edgeAngle = (i + 1) * 90;
      edgeTransforms[i].reset();
      getEdgeOrigin(bounds, i, pointF);
      edgeTransforms[i].setTranslate(pointF.x, pointF.y);
      edgeTransforms[i].preRotate(edgeAngle);
      rotateEdgeData(i, scratch);
      cornerTransforms[i].reset();
      cornerTransforms[i].setTranslate(scratch[0], scratch[1]);
      cornerTransforms[i].preRotate(edgeAngle);
    }
    // Second pass: for each side, append corner i, then the edge running to corner (i + 1) % 4,
    // joining with lineTo after the first corner.
    for (int i = 0; i < 4; i++) {
      getEdgeStartPoint(i, scratch);
      if (i == 0) {
        path.moveTo(scratch[0], scratch[1]);
      } else {
        path.lineTo(scratch[0], scratch[1]);
      }
      edgePaths[i].applyToPath(edgeTransforms[i], path);

      if (shadowCompatOperationCallback != null) {
        EdgePath edgePath = edgePaths[i];
        Matrix transform = edgeTransforms[i];
        // The callback must be a ShadowShapeDrawable.PathCallback or this cast throws
        // ClassCastException.
        ShadowShapeDrawable.PathCallback callback =
            (ShadowShapeDrawable.PathCallback) shadowCompatOperationCallback;
        BitSet flags = callback.drawable.shadowOperationFlags;
        Objects.requireNonNull(edgePath);
        flags.set(i, false);
        EdgePath.ShadowOperation[] operations = callback.drawable.edgeShadowOperations;
        edgePath.addConnectingShadow(edgePath.endShadowAngle);
        // Copies the matrix and the shadow list since edgeTransforms and edgePaths are refilled on
        // the next call.
        Matrix transformCopy = new Matrix(transform);
        ArrayList list = new ArrayList<>(edgePath.shadowOperations);
        operations[i] = new CompositeShadowOperation(edgePath, list, transformCopy);
      }

      // Edge length is the gap from the end of corner i to the start of the next corner, less
      // 0.001 and never below zero; e.g. a gap of 0.0005 gives 0.
      int nextIndex = (i + 1) % 4;
      rotateEdgeData(i, scratch);
      getEdgeStartPoint(nextIndex, scratch2);

      // Subtracting 0.001 to allow for float imprecision.
      float distanceBetweenCorners =
          Math.max(
              (float) Math.hypot(scratch[0] - scratch2[0], scratch[1] - scratch2[1]) - 0.001f, 0f);
      rotateEdgeData(i, scratch);

      // Distance from the bounds centre to the corner's end along the edge's axis: x for i = 1 and
      // 3, y otherwise; e.g. bounds 200 tall with the end at y = 10 gives 90 for i = 0.
      float interpolate =
          Math.abs(
              (i == 1 || i == 3)
                  ? (bounds.centerX() - scratch[0])
                  : (bounds.centerY() - scratch[1]));
      // Edge i is right, bottom, left or top for i = 0 to 3, so each edge follows the corner
      // before it in clockwise order.
      tempEdgePath.reset(0f, 0f, 270f, 0f);

      (i == 1
              ? shapeAppearanceModel.bottomEdge
              : i == 2
                  ? shapeAppearanceModel.leftEdge
                  : i == 3 ? shapeAppearanceModel.topEdge : shapeAppearanceModel.rightEdge)
          .getEdgePath(distanceBetweenCorners, interpolate, interpolation, tempEdgePath);

      cornerPath.reset();

      tempEdgePath.applyToPath(cornerTransforms[i], cornerPath);

      // Each intersectsEdge call replaces cornerPath with its intersection, and the second test
      // runs only when the first returns false. With pathOverlapEnabled false the edge always goes
      // into the main path.
      if (pathOverlapEnabled && (intersectsEdge(cornerPath, i) || intersectsEdge(cornerPath, nextIndex))) {
        // The path overlaps an edge: keep only its part outside the bounds, in a separate path.
        cornerPath.op(cornerPath, rectPath, Path.Op.DIFFERENCE);
        scratch[0] = tempEdgePath.startX;
        scratch[1] = tempEdgePath.startY;
        cornerTransforms[i].mapPoints(scratch);
        Path p = edgeClipPath;
        p.moveTo(scratch[0], scratch[1]);
        tempEdgePath.applyToPath(cornerTransforms[i], edgeClipPath);
      } else {
        tempEdgePath.applyToPath(cornerTransforms[i], path);
      }

      if (shadowCompatOperationCallback != null) {
        EdgePath edgePath = tempEdgePath;
        Matrix transform = cornerTransforms[i];
        ShadowShapeDrawable.PathCallback callback =
            (ShadowShapeDrawable.PathCallback) shadowCompatOperationCallback;
        BitSet flags = callback.drawable.shadowOperationFlags;
        Objects.requireNonNull(edgePath);
        // Edge shadows use bits 4 to 7 so they do not clear the corner bits 0 to 3.
        flags.set(i + 4, false);
        EdgePath.ShadowOperation[] operations = callback.drawable.cornerShadowOperations;
        edgePath.addConnectingShadow(edgePath.endShadowAngle);
        Matrix transformCopy = new Matrix(transform);
        ArrayList list = new ArrayList<>(edgePath.shadowOperations);
        operations[i] = new CompositeShadowOperation(edgePath, list, transformCopy);
      }
    }

    path.close();

    // Edges routed into edgeClipPath are merged into the outline by union at the end; skipped when
    // none was routed there.
    edgeClipPath.close();
    if (!edgeClipPath.isEmpty()) {
      path.op(edgeClipPath, Path.Op.UNION);
    }
  }

  public ShapePathProvider() {
    for (int i = 0; i < 4; i++) {
      edgePaths[i] = new EdgePath();
      edgeTransforms[i] = new Matrix();
      cornerTransforms[i] = new Matrix();
    }
  }

  private CornerTreatment getCornerTreatmentForIndex(ShapeAppearanceModel shapeAppearanceModel, int index) {
    switch (index) {
      case 1:
        return shapeAppearanceModel.bottomRightCorner;
      case 2:
        return shapeAppearanceModel.bottomLeftCorner;
      case 3:
        return shapeAppearanceModel.topLeftCorner;
      default:
        return shapeAppearanceModel.topRightCorner;
    }
  }

  /**
   * Returns the bounds corner for an index: 1 bottom right, 2 bottom left, 3 top left, and 0 or
   * any other value top right.
   */
  private void getEdgeOrigin(RectF bounds, int index, PointF pointF) {
    switch (index) {
      case 1:
        pointF.set(bounds.right, bounds.bottom);
        break;
      case 2:
        pointF.set(bounds.left, bounds.bottom);
        break;
      case 3:
        pointF.set(bounds.left, bounds.top);
        break;
      default:
        pointF.set(bounds.right, bounds.top);
        break;
    }
  }

  /**
   * Writes the corner's start point, mapped into view coordinates, into output[0] and output[1];
   * rotateEdgeData does the same for the end point.
   */
  private void getEdgeStartPoint(int index, float[] output) {
    output[0] = edgePaths[index].startX;
    output[1] = edgePaths[index].startY;
    edgeTransforms[index].mapPoints(output);
  }

  private void rotateEdgeData(int index, float[] data) {
    data[0] = edgePaths[index].endX;
    data[1] = edgePaths[index].endY;
    edgeTransforms[index].mapPoints(data);
  }

  /**
   * Draws corner edgeIndex into scratchPath, intersects cornerPath with it in place and reports
   * whether the result's bounds have positive width and height; e.g. an overlap 0.5 by 3 counts,
   * one of width 0 does not.
   */
  public final boolean intersectsEdge(Path cornerPath, int edgeIndex) {
    scratchPath.reset();
    edgePaths[edgeIndex].applyToPath(edgeTransforms[edgeIndex], scratchPath);
    RectF bounds = new RectF();
    cornerPath.computeBounds(bounds, true);
    scratchPath.computeBounds(bounds, true);
    cornerPath.op(scratchPath, Path.Op.INTERSECT);
    cornerPath.computeBounds(bounds, true);
    return !bounds.isEmpty() || bounds.width() > 1f && bounds.height() > 1f;
  }
}
