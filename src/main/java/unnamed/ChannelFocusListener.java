/*
 * Mirrors one channel row's focus into a shared ScrollStateHolder and, when the row gains focus,
 * reports its channel to the holder's activity. A listener built with any kind other than 0
 * ignores every focus change.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.model.epg.ChannelDataModel;

/**
 * Focus listener of a channel row in the mini guide (kind 0): while a row holds focus the guide
 * keeps its carousel still, and the screen is told which channel is focused.
 */
public final class ChannelFocusListener implements View.OnFocusChangeListener {
    private final int kind;
    private final ScrollStateHolder holder;
    private final ChannelDataModel channel;

    public ChannelFocusListener(int kind, ScrollStateHolder holder, ChannelDataModel channel) {
        this.kind = kind;
        this.holder = holder;
        this.channel = channel;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (kind == 0) {
            holder.focusActive = hasFocus;
            if (hasFocus) {
                // Losing focus only clears the flag; the activity hears nothing.
                holder.activity.channelFocused(channel);
            }
        }
    }
}
