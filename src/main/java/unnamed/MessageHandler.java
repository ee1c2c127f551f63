/*
 * Handler that, for type 11, hides the PlaybackVideoFragment target's controls overlay on messages
 * whose what is 1; it ignores every other type and every other what.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.welvetro.access.fragment.PlaybackVideoFragment;

public final class MessageHandler extends Handler {

    public final int type;
    public final Object target;

    public MessageHandler(Object target, int type) {
        // super() binds to the Looper of the constructing thread and fails on a thread without
        // one.
        super();
        this.type = type;
        this.target = target;
    }

    @Override
    public final void handleMessage(Message message) {
        // the type picks which kind of target this handler serves
        int type = this.type;
        switch (type) {
            case 11:
                super.handleMessage(message);
                if (message.what != 1) return;
                ((PlaybackVideoFragment) this.target).hideControlsOverlay(true);
                return;
        }
    }
}
