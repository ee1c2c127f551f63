/*
 * Passes a DelegateHost to BaseDelegate and adds no behaviour of its own.
 */
package unnamed;

public final class DelegatingWrapper extends BaseDelegate {

    public DelegatingWrapper(DelegateHost host) {
        super(host);
    }
}
