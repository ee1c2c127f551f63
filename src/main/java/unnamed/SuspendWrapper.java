/*
 * On resume it stores the result, sets the sign bit of label and re-enters owner.runSuspend with
 * this continuation, which exposes both as public fields.
 */
package unnamed;

// Continuation for a suspending call on a ContinuationRunner.
public final class SuspendWrapper extends ContinuationBase {
    
    public final ContinuationRunner owner;
    public Object result;
    public int label;
    public ContinuationRunner delegate;

    public SuspendWrapper( ContinuationRunner global, ContinuationBase label ) {

        super( label );

        this.owner = global;
    }

    @Override
    public final Object invokeSuspend( Object result ) {

        this.result = result;
        this.label |= Integer.MIN_VALUE;

        return owner.runSuspend( this );
    }
}
