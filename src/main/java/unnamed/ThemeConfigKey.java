/*
 * Bundles a ColorStateList and a Configuration with the theme's hashCode, which is 0 for a null
 * theme, rather than keeping the theme itself. With no equals override, instances compare by
 * identity.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeConfigKey {
    public final ColorStateList colors;
    public final Configuration configuration;
    public final int themeHash;

    public ThemeConfigKey(final ColorStateList colors,
                          final Configuration configuration,
                          final Resources.Theme theme) {
        this.colors = colors;
        this.configuration = configuration;
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
