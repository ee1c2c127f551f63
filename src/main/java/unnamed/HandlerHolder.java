/*
 * Holds a Handler and a HandlerTarget in public mutable fields, both null until assigned.
 */
package unnamed;

import android.os.Handler;

public final class HandlerHolder {
    public Handler handler;
    public HandlerTarget target;

    public HandlerHolder() {
    }
}
