/*
 * Passes config unchanged to DataSourceBase and adds no behavior.
 */
package unnamed;

public final class WrappedDataSource extends DataSourceBase {
    public WrappedDataSource(DataSourceConfig config) {
        super(config);
    }
}
