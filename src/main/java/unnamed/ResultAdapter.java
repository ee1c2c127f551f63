/*
 * Turns the visitor's untyped two-argument accept into a typed onResult callback by casting both
 * arguments.
 */
package unnamed;

public abstract class ResultAdapter extends CanvasVisitor {
    @Override
    public final void accept(final Object o, final Object o2) {
        this.onResult((KeyPart)o, (DataSource2)o2);
    }

    public abstract void onResult(final KeyPart modifierData, final DataSource2 stat);
}
