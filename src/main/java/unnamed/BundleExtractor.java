/*
 * Returns the extras Bundle that the given ViewStructure carries.
 */
package unnamed;

import android.os.Bundle;
import android.view.ViewStructure;

public abstract class BundleExtractor {

  public static Bundle extrasOf(ViewStructure structure) {
    return structure.getExtras();
  }
}
