/*
 * Runs one of two deferred actions on a TaskController when the runnable runs. Type 0 attaches a
 * lazily created Session to it, and any other type calls initialize instead.
 */
package unnamed;

import android.content.Context;

public final class DeferredInitRunnable implements Runnable {
        public final int type;
        public final TaskController owner;
        public DeferredInitRunnable(TaskController owner, int i) {
            this.type = i;
            this.owner = owner;
        }
        @Override
        public final void run() {
            int i = this.type;
            final TaskController MediaPlayer = this.owner;
            switch (i) {
                case 0:
                    TaggedHolder3 holder = MediaPlayer.sessionHolder;
                    // Builds the Session from the holder's Context only on the first run and
                    // stores it back, so later runs reuse the same Session.
                    if (((Session) holder.secondary) == null) {
                        holder.secondary = Session.create((Context) holder.primary);
                    }
                    Session downloadManager = (Session) holder.secondary;
                    // If the holder still has no Session here, the run ends without attaching
                    // anything.
                    if (downloadManager != null) {
                        downloadManager.attach(MediaPlayer);
                        return;
                    }
                    return;
                default:
                    MediaPlayer.initialize();
                    return;
            }
        }
    }
