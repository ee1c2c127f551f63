/*
 * Produces RequestResult values, either defaults or options built from an input and a config.
 */
package unnamed;

public interface RequestFactory {
    RequestResult getDefaults();

    RequestResult createOptions(RequestInput requestInput, RequestConfig requestConfig);
}
