/*
 * Session task base whose subclasses each supply the SessionRequest to build.
 */
package unnamed;

public abstract class AbstractSessionTask extends SessionTaskBase {
    public abstract SessionRequest buildRequest();
}
