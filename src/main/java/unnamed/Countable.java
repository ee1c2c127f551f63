/*
 * Interface giving a count, an index and a limit as ints.
 */
package unnamed;

public interface Countable {
    int getCount();

    int getIndex();

    int getLimit();
}
