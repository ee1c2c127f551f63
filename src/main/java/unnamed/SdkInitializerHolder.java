/*
 * Runs SdkInit.initialize once, when the JVM first initializes this class.
 */
package unnamed;

public final class SdkInitializerHolder implements Initializer {
    static {
        SdkInit.initialize();
    }
}
