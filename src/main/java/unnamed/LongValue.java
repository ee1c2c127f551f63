/*
 * A leanback Action built from a long id, with nothing else added.
 */
package unnamed;

import androidx.leanback.widget.Action;

public final class LongValue extends Action {

    public LongValue(long configValue) {
        super(configValue);
    }
}
