package unnamed;

import android.view.KeyEvent;
import android.view.View;

/**
 * Key listener of the live-TV preview screens. Kind 2 (LiveTvLandingController): any key on the
 * preview brings the buttons back, and every key restarts their idle timer; DPAD up on a button
 * goes to the header menu. Kind 5 (EpgGuideFragment, preview player and "today" label): digits go
 * to the channel-number search and DPAD down moves into the channel grid.
 */
public final class LiveTvKeyHandler implements View.OnKeyListener {
    private final Object owner;
    private final int kind;

    public LiveTvKeyHandler(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() != KeyEvent.ACTION_DOWN) {
            return false;
        }
        if (kind == 2) {
            LiveTvLandingController controller = (LiveTvLandingController) owner;
            if (view == controller.playerView) {
                controller.showButtons();
                return true;
            }
            controller.showButtons();
            if (keyCode == KeyEvent.KEYCODE_DPAD_UP) {
                controller.host.moveFocusUpDirection();
                return true;
            }
            return false;
        }
        if (kind == 5) {
            EpgGuideFragment fragment = (EpgGuideFragment) owner;
            if (ChannelSearchHelper.isChannelNumberInput(keyCode) && fragment.channelChangerHelper != null) {
                return fragment.channelChangerHelper.inputChannelNumber(keyCode);
            }
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                fragment.moveFocusByKey(keyCode);
                return true;
            }
        }
        return false;
    }
}
