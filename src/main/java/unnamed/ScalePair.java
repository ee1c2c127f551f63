/*
 * A mutable pair of scale factors that defaults to 1 on both axes.
 */
package unnamed;

public final class ScalePair {
    public float scaleX;
    public float scaleY;

    public ScalePair() {
        this(1.0f, 1.0f);
    }

    public ScalePair(float scaleX, float scaleY) {
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }

    public final String toString() {
        // No separator is written: scales 1.0 and 2.0 print as 1.02.0.
        return this.scaleX + "" + this.scaleY;
    }
}
