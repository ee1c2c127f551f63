package unnamed;

// A function of three arguments.
public interface TriFunction extends Decoder {
    
    /**
     * Argument order is fixed by each implementation; the result is untyped.
     */
    Object apply( Object first, Object second, Object third );
}
