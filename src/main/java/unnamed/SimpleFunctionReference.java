/*
 * A base class for function references. It either binds a receiver object or, through the second
 * constructor, uses NO_RECEIVER for an unbound reference.
 */
package unnamed;

import kotlin.jvm.internal.CallableReference;
import kotlin.jvm.internal.FunctionReference;

public abstract class SimpleFunctionReference extends FunctionReference {
    public SimpleFunctionReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    public SimpleFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, CallableReference.NO_RECEIVER, cls, str, str2, i2);
    }
}
