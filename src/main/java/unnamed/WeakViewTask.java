/*
 * Holds a weak reference to either an EditText (mode 0) or a SwitchCompat (mode 1), so a pending
 * task does not keep the view reachable. runTask hands the text field to EditTextProcessor or
 * calls c() on the switch, while updateSwitch acts only on switches.
 */
package unnamed;

import android.widget.EditText;

import androidx.appcompat.widget.SwitchCompat;

import java.lang.ref.WeakReference;

public final class WeakViewTask extends InitListener {
    public final int mode;
    public final WeakReference viewRef;

    public WeakViewTask(final EditText editText) {
        super();
        this.mode = 0;
        this.viewRef = new WeakReference(editText);
    }

    public WeakViewTask(final SwitchCompat switchCompat) {
        super();
        this.mode = 1;
        this.viewRef = new WeakReference(switchCompat);
    }

    @Override
    public final void runTask() {
        final int mode = this.mode;
        final WeakReference viewRef = this.viewRef;
        switch (mode) {
            // Any non-zero mode is handled as a switch, and the null check skips the call once the
            // switch has been collected.
            default: {
                final SwitchCompat switchCompat = (SwitchCompat) viewRef.get();
                if (switchCompat != null) {
                    switchCompat.c();
                }
                return;
            }
            case 0: {
                // The text field is passed along as fetched, so once it has been collected the
                // processor receives null, together with the argument 1.
                EditTextProcessor.process((EditText) viewRef.get(), 1);
            }
        }
    }

    @Override
    public void updateSwitch() {
        switch (this.mode) {
            default: {
                final SwitchCompat switchCompat = (SwitchCompat) this.viewRef.get();
                if (switchCompat != null) {
                    switchCompat.c();
                }
            }
            // Mode 0 holds a text field, so updateSwitch leaves it untouched.
            case 0:
                break;
        }
    }
}
