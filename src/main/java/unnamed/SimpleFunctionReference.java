package unnamed;

public abstract class SimpleFunctionReference extends CallableFunctionReference {
    public SimpleFunctionReference(int i, Object obj, Class cls, String str, String str2, int i2) {
        super(i, obj, cls, str, str2, i2);
    }

    public SimpleFunctionReference(int i, Class cls, String str, String str2, int i2) {
        super(i, CallableRef.NO_RECEIVER, cls, str, str2, i2);
    }
}
