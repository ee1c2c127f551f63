/*
 * Declares a callback that tests five int arguments and returns a boolean.
 */
package unnamed;

public interface FiveIntPredicate {
    boolean test(int first, int second, int third, int fourth, int fifth);
}
