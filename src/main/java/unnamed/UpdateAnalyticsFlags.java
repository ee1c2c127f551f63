/*
 * Declares one boolean flag, false by default, created through FlagFactory.DEFAULT.
 */
package unnamed;

public final class UpdateAnalyticsFlags {
    public static final FlagValue updateWithAnalyticsFlag =
            FlagFactory.DEFAULT.createFlag("measurement.collection.service.update_with_analytics_fix", false);
}
