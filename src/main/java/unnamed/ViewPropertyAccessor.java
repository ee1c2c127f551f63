/*
 * Supplies a View Property plus per-view start and end float values.
 */
package unnamed;

import android.util.Property;
import android.view.View;

public interface ViewPropertyAccessor {
    Property getProperty();

    float getStartValue(View view);

    float getEndValue(View view);
}
