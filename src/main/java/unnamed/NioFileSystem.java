/*
 * File system whose text form is the name NioSystemFileSystem.
 */
package unnamed;

public final class NioFileSystem extends FileSystem {

    @Override
    public final String toString() {
        return "NioSystemFileSystem";
    }
}
