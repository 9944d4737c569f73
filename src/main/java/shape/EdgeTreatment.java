package shape;

/** Material's EdgeTreatment: a straight edge. */
public class EdgeTreatment {
    public void getEdgePath(float length, float center, float interpolation, EdgePath path) {
        path.lineTo(length, 0f);
    }
}
