/*
 * Sets a fixed Drawable as a MaterialButton's icon when run, so the update can be posted as a
 * Runnable.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconUpdateRunnable implements Runnable {

    public final int kind;
    public final MaterialButton button;
    public final Drawable icon;

    public IconUpdateRunnable(MaterialButton materialButton, Drawable drawable, int i) {
        this.kind = i;
        this.button = materialButton;
        this.icon = drawable;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Drawable drawable = this.icon;
        MaterialButton materialButton = this.button;
        // Both branches set the same icon, so every kind value gives the same result.
        switch (i) {
            case 0:
                int[] stateSet = MaterialButton.l0;
                materialButton.setIcon(drawable);
                break;
            default:
                int[] stateSet2 = MaterialButton.l0;
                materialButton.setIcon(drawable);
                break;
        }
    }
}
