/*
 * Declares one boolean measurement flag with a default value of false.
 */
package unnamed;

public final class MeasurementFlags {
    public static final FlagValue edpbServiceFlag = FlagFactory.DEFAULT
            .createFlag("measurement.edpb.service", false);
}
