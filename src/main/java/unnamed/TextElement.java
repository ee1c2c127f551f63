/*
 * Text element that keeps the matrix it is given and reports its type as "text".
 */
package unnamed;

import android.graphics.Matrix;

public final class TextElement extends BaseElement implements Transformable {
    public Matrix matrix;

    @Override
    public final void setMatrix(Matrix matrix) {
        // Keeps the caller's Matrix object itself, so later changes to it show through.
        this.matrix = matrix;
    }

    @Override
    public final String getType() {
        return "text";
    }
}
