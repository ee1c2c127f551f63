/*
 * Broadcast receiver that, for kind 2 only, turns a screen-off broadcast into the app's own pause
 * broadcast; every other kind or action is ignored.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Screen state for the multiview (kind 2): when the screen goes off the players are asked to
 * pause (the package-scoped ACTION_EPG_PLAYER_PAUSE every live-TV screen listens to).
 */
public final class ScreenReceiver extends BroadcastReceiver {
    private final int kind;

    public ScreenReceiver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (kind == 2 && Intent.ACTION_SCREEN_OFF.equals(intent.getAction())) {
            // setPackage limits delivery to receivers inside this app.
            context.sendBroadcast(new Intent("ACTION_EPG_PLAYER_PAUSE").setPackage(context.getPackageName()));
        }
    }
}
