/*
 * Holds a shared lazy reference built by KeyProviderInfo.r from a new HandlerInitializer.
 */
package unnamed;

public interface LazyHolder2 {
    LazyRef handlerLazy = KeyProviderInfo.r(new HandlerInitializer());
}
