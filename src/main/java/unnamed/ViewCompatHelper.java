/*
 * Reads a view's z position, its elevation plus translationZ, through View.getZ.
 */
package unnamed;

import android.view.View;

public abstract class ViewCompatHelper {
    public static float getZCompat(View view) {
        return view.getZ();
    }
}
