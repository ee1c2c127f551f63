/*
 * Unless its thread is already interrupted, run() posts a delayed start of a card's preview to the
 * main looper and stores that Handler in the static PreviewCardView.delayHandler. When the delay
 * ends, a card whose player was released first gets a new ExoPlayer from renewPlayer, and then
 * PreviewCardView.startPlayback runs.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory;

import com.welvetro.access.videocard.PreviewCardView;
import com.welvetro.access.videocard.VideoCardView;

/**
 * Started on its own thread by VideoCardView.startPreview: schedules the card's preview on the main
 * thread through the shared PreviewCardView.delayHandler, so stopPreview (or the next start) can
 * drop it before it runs. A card whose player stopPreview released gets a new one first.
 */
public final class PreviewRunnable implements Runnable {
    /** Time the still image stays on screen before the preview starts. */
    private static final long START_DELAY_MS = 1000L;
    public final VideoCardView videoCard;
    public final int kind;

    public PreviewRunnable(VideoCardView videoCard, int kind) {
        this.videoCard = videoCard;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Checked once, before posting; an interrupt after this point does not cancel the posted
        // start.
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        // Read now and captured, so the delayed step uses this card even if videoCard.previewCard
        // changes during the delay.
        final PreviewCardView previewCard = videoCard.previewCard;
        Handler handler = new Handler(Looper.getMainLooper());
        // Replaces any earlier handler in the static field, so only the most recent start can be
        // removed through it.
        PreviewCardView.delayHandler = handler;
        handler.postDelayed(() -> {
            // released is read on the main thread when the delay ends, not when the start is
            // scheduled.
            if (previewCard.released) {
                renewPlayer(previewCard);
            }
            PreviewCardView.startPlayback(previewCard);
        }, START_DELAY_MS);
    }

    /**
     * A player built as the card builds its first, shown in the card's player view; its states
     * swap the still image for the video and back (PlayerListenerAdapter kind 1).
     */
    private static void renewPlayer(PreviewCardView card) {
        Context context = card.getContext();
        // The 5000 ms timeout limits how long a later release() of this player may block; the data
        // source and renderers come from PlayerFactory.
        card.player = new ExoPlayer.Builder(context)
                .setReleaseTimeoutMs(5000)
                .setMediaSourceFactory(new DefaultMediaSourceFactory(PlayerFactory.getHttpDataSourceFactory(context)))
                .setRenderersFactory(PlayerFactory.createRenderersFactory(context))
                .build();
        card.player.addListener(new PlayerListenerAdapter(card, 1));
        card.playerView.setPlayer(card.player);
        // Cleared only after the new player is attached to the view, so the flag reads false only
        // once the card holds a new, attached player.
        card.released = false;
    }
}
