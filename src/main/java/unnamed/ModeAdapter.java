/*
 * Adapter that records a mode but, in every mode, passes setActive to both the base adapter and
 * its delegate.
 */
package unnamed;

import android.content.Context;

public final class ModeAdapter extends AdapterBase {
    public final int mode;

    public ModeAdapter(Context context, ItemHolder itemHolder, ItemStyle itemStyle, int mode) {
        super(context, itemHolder, itemStyle);
        this.mode = mode;
    }

    @Override
    public final void setActive(boolean active) {
        // Case 0 and the default run identical steps: the base adapter updates first, then the
        // delegate.
        switch (this.mode) {
            case 0:
                super.setActive(active);
                this.delegate.setActive(active);
                return;
            default:
                super.setActive(active);
                this.delegate.setActive(active);
                return;
        }
    }
}
