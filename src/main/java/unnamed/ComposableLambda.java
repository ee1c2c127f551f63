/*
 * Wraps a composable block so it can be called as a two-argument function (composer, bits) or a
 * three-argument function (param, composer, bits). Each call opens a restart group keyed by key,
 * records the current recompose scope when tracked, merges a changed flag into the caller's bits
 * and then runs block. When endRestartGroup returns a scope, that scope gets an update block that
 * calls back into this lambda, so a restart re-enters through the same path. block must accept the
 * arity being used, and TypeChecks.checkArity checks this before the call.
 */
package unnamed;

import java.util.ArrayList;

public final class ComposableLambda implements Function2, Function3, Function4, Function5, Function6, Function7, Function8, Function9, Function10, Function11, Function12, Function13, Function14, Function15, Function16, Function17, Function18, Function19, Function20 {
    public final int key;

    public final boolean tracked;
    public Function2 block;
    public RecomposeScope scope;
    /**
     * Created lazily when a new scope cannot take the place of scope. An entry is overwritten in
     * place when replacesScope allows it; otherwise the new scope is appended.
     */
    public ArrayList<RecomposeScope> scopes;

    public ComposableLambda(int i, boolean z, Function2 block) {
        this.key = i;
        this.tracked = z;
        this.block = block;
    }

    @Override
    public final Object apply(Object obj, Object obj2, Object obj3) {
        Object objInvokeWithParams;
        objInvokeWithParams = invokeWithParams(obj, (Composer) obj2, ((Number) obj3).intValue());
        return objInvokeWithParams;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Object objInvokeComposable;
        objInvokeComposable = invokeComposable((Composer) obj, ((Number) obj2).intValue());
        return objInvokeComposable;
    }

    /**
     * Only tracked lambdas record anything. The current scope first gets bit 1 set in its flags.
     * It then takes the place of scope, or of the first matching entry in scopes, or is added to
     * the end of the list.
     */
    public final void recordScope(Composer composer) {
        if (this.tracked) {
            RecomposeScope currentScope = composer.getRecomposeScope();
            if (currentScope != null) {
                currentScope.flags |= 1;
                if (ComposeHelpers.replacesScope(this.scope, currentScope)) {
                    this.scope = currentScope;
                    return;
                }
                ArrayList<RecomposeScope> arrayList = this.scopes;
                if (arrayList == null) {
                    ArrayList<RecomposeScope> arrayList2 = new ArrayList<>();
                    arrayList2.add(currentScope);
                    this.scopes = arrayList2;
                    return;
                }
                int size = arrayList.size();
                int i = 0;
                while (true) {
                    if (i < size) {
                        if (ComposeHelpers.replacesScope(arrayList.get(i), currentScope)) {
                            arrayList.set(i, currentScope);
                            break;
                        }
                        i++;
                    } else {
                        arrayList.add(currentScope);
                        return;
                    }
                }
            } else {
                return;
            }
        }
    }

    public final Object invokeComposable(Composer composer, int i) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        // The caller's bits i are kept, and one of two slot-0 flags is OR'd in, depending on
        // whether the composer reports this instance as changed.
        int changedBits = (composer.changed(this) ? ComposeHelpers.bitsForSlot(2, 0) : ComposeHelpers.bitsForSlot(1, 0)) | i;
        Function2 function = this.block;
        TypeChecks.checkArity(2, function);
        Object objInvoke = function.invoke(composer, Integer.valueOf(changedBits));
        RecomposeScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // On restart the two-argument invoke is called again on this same instance.
            updateScope.updateBlock = new MethodReference(2, this, ComposableLambda.class, "invoke", "invoke(Landroidx/compose/runtime/Composer;I)Ljava/lang/Object;", 8);
        }
        return objInvoke;
    }

    public final Object invokeWithParams(Object obj, Composer composer, int i) {
        composer.startRestartGroup(this.key);
        recordScope(composer);
        int changedBits = (composer.changed(this) ? ComposeHelpers.bitsForSlot(2, 1) : ComposeHelpers.bitsForSlot(1, 1)) | i;
        Function2 function = this.block;
        TypeChecks.checkArity(3, function);
        Object objApply = ((Function3) function).apply(obj, composer, Integer.valueOf(changedBits));
        RecomposeScope updateScope = composer.endRestartGroup();
        if (updateScope != null) {
            // The restart captures the original parameter and the caller's i, not changedBits, so
            // the changed flag is worked out again on the next run.
            updateScope.updateBlock = new RestartLambda(this, obj, i, 0);
        }
        return objApply;
    }
}
