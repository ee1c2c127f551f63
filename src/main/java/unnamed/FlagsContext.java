/*
 * Immutable pair of an Android Context and a Supplier of hermetic file overrides, with equals,
 * hashCode and toString based on both values.
 */
package unnamed;

import android.content.Context;

import java.util.Objects;
import com.google.common.base.Supplier;

public final class FlagsContext {

  public final Context context;
  public final Supplier hermeticFileOverrides;

  public FlagsContext(Context context, Supplier hermeticFileOverrides) {
    this.context = context;
    this.hermeticFileOverrides = hermeticFileOverrides;
  }

  @Override
  public final boolean equals(Object o) {
    if (o == this) {
      return true;
    } else if (o instanceof FlagsContext) {
        FlagsContext flagsContext = (FlagsContext) o;
        // context is dereferenced directly, so it must be non-null. The overrides supplier may be
        // null and is compared null-safely.
        return context.equals(flagsContext.context) && Objects.equals(hermeticFileOverrides, flagsContext.hermeticFileOverrides);
        } else {
            return false;
        }
    }

  @Override
  public final int hashCode() {
    int h$ = 1;
      h$ = h$ * 1000003;
      h$ = h$ ^ context.hashCode();
      h$ = h$ * 1000003;
      // Null overrides contribute 0, so two instances that are equal under equals also get the
      // same hash.
      h$ = h$ ^ (hermeticFileOverrides == null ? 0 : hermeticFileOverrides.hashCode());
      return h$;
  }

  @Override
  public final String toString() {
    String valueOf1 = String.valueOf(this.context.toString());
    String valueOf2 = String.valueOf(this.hermeticFileOverrides);
    return "FlagsContext{context=" + valueOf1 + ", hermeticFileOverrides=" + valueOf2 + "}";
  }
}
