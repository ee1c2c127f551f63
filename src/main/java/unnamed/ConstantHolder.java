/*
 * Holds a zero constant; loading the class only fetches its class loader.
 */
package unnamed;

public abstract class ConstantHolder {
    public static final int DEFAULT_VALUE = 0;

    static {
        ConstantHolder.class.getClassLoader();
    }

}
