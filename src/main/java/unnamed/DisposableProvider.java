/*
 * Declares a single accessor through which implementers hand out a DatabaseConnection2.
 */
package unnamed;

public interface DisposableProvider {
    public DatabaseConnection2 getDisposable();
}
