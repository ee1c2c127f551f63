/*
 * Loading this class sets the flag to zero and initializes the startup registry.
 */
package unnamed;

public abstract class StartupConfig {
    public static final int DEFAULT_FLAG;
    
    static {
        DEFAULT_FLAG = 0;
        StartupRegistry.INSTANCE.initialize();
    }
}
