/*
 * Reports the enabled flag read from the settings of the held configuration on each call.
 */
package unnamed;

public final class EnabledCheck implements BooleanCheck
{
    public final ConfigHolder config;
    
    public EnabledCheck(final ConfigHolder config) {
        this.config = config;
    }
    
    @Override
    public final boolean isEnabled() {
        return this.config.settings.enabled;
    }
}
