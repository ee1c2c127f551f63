/*
 * Wraps one AppService reference, which is fixed at construction.
 */
package unnamed;

public final class ServiceHolder {

    public final AppService service;

    public ServiceHolder(AppService service) {
        this.service = service;
    }
}
