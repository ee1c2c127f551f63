/*
 * Holds one of two unrelated states in shared fields, chosen by the constructor. Built with a
 * MatrixUpdater, it lets the owner fill an android.graphics.Matrix, copies that into a float
 * array, and keeps a second array filled by MatrixMath.invertTo; markDirty must be called for
 * either to be recomputed. Built with a StateRegistryOwner and an AttachAction, it attaches once
 * through attachToLifecycle and reuses transformChanged as the attached flag.
 */
package unnamed;

import android.graphics.Matrix;

import java.util.LinkedHashMap;

/**
 * Serves two roles depending on the constructor: a lazily computed matrix cache, or
 * the attachment of a saved-state registry to its owner's lifecycle.
 */
public final class ViewMatrixTracker {
    public final Object owner;
    public Object matrixScratch;

    public Cloneable matrixCache;
    public boolean transformChanged;
    public boolean resultStale;
    public boolean resultValid;
    public Object matrixBuffer;
    public Object lastMatrix;

    /**
     * In this mode matrixBuffer holds a map and lastMatrix a Lock, so calling getMatrix or
     * computeMatrix would throw ClassCastException. transformChanged starts false, meaning not yet
     * attached.
     */
    public ViewMatrixTracker(StateRegistryOwner owner, AttachAction matrixScratch) {
        this.owner = owner;
        this.matrixScratch = matrixScratch;
        this.lastMatrix = new Lock(13);
        this.matrixBuffer = new LinkedHashMap();
        this.resultValid = true;
    }

    /**
     * Both flags start true, so the first call computes instead of returning an array that was
     * never filled.
     */
    public ViewMatrixTracker(MatrixUpdater lifecycleOwner) {
        this.owner = lifecycleOwner;
        this.transformChanged = true;
        this.resultStale = true;
        this.resultValid = true;
    }

    /**
     * Returns the matrix derived from {@link #computeMatrix(Object)}, or {@code null} if it
     * could not be derived.
     */
    public float[] getMatrix(Object params) {
        float[] cache = (float[]) this.matrixCache;
        if (cache == null) {
            cache = MatrixFactory.create();
            this.matrixCache = cache;
        }
        if (this.resultStale) {
            // A false result is kept until markDirty, so later calls return null without retrying.
            this.resultValid = MatrixMath.invertTo(computeMatrix(params), cache);
            this.resultStale = false;
        }
        if (this.resultValid) {
            return cache;
        } else {
            return null;
        }
    }

    public float[] computeMatrix(Object params) {
        float[] value = (float[]) this.matrixBuffer;
        if (value == null) {
            value = MatrixFactory.create();
            this.matrixBuffer = value;
        }
        if (!this.transformChanged) {
            return value;
        } else {
            Matrix matrix = (Matrix) this.matrixScratch;
            if (matrix == null) {
                matrix = new Matrix();
                this.matrixScratch = matrix;
            }
            ((MatrixUpdater)this.owner).invoke(params, matrix);
            final Matrix oldMat = (Matrix) this.lastMatrix;
            // On the first call oldMat is null, so the copy runs, matrixScratch becomes null and
            // the next recompute allocates a second Matrix. After that the two alternate. If the
            // owner produces an equal matrix, the copy and swap are skipped and value keeps its
            // earlier contents.
            if (oldMat == null || !matrix.equals(oldMat)) {
                MatrixConversions.setFrom((float[]) value, matrix);
                // Swap the two matrices so the previous one is reused as scratch space
                this.matrixScratch = oldMat;
                this.lastMatrix = matrix;
            }
            this.transformChanged = false;
            return value;
        }
    }

    public void markDirty() {
        this.transformChanged = true;
        this.resultStale = true;
    }
    public void attachToLifecycle() {
        LifecycleHolder owner= (StateRegistryOwner) this.owner;

        // Attaching is accepted only while the owner's lifecycle is still INITIALIZED. The
        // AttachAction runs before the observer is registered.
        if (((StateLifecycle) owner.getLifecycle()).state == LifecycleState.INITIALIZED) {
            if (!this.transformChanged) {
                ((AttachAction)this.matrixScratch).invoke();
                owner.getLifecycle().addObserver(new RegistryAttachObserver(this));
                // Marks the instance as attached, so a second call reports the error below instead
                // of running AttachAction again.
                this.transformChanged = true;
            } else {
                Logger3.reportError("SavedStateRegistry was already attached.");
            }
        } else {
            Logger3.reportError("Restarter must be created only during owner's initialization stage");
        }
    }
}
