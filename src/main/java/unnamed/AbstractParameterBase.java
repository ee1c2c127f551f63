/*
 * Declares an abstract type that adds no members to ImageLoader.
 */
package unnamed;

public abstract class AbstractParameterBase extends ImageLoader {
}
