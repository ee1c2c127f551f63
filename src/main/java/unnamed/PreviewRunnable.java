package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.welvetro.access.videocard.PreviewCardView;
import com.welvetro.access.videocard.VideoCardView;

/**
 * Started on its own thread by VideoCardView.startPreview: schedules the card's preview on the main
 * thread through the shared PreviewCardView.delayHandler, so stopPreview (or the next start) can
 * drop it before it runs.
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
        if (Thread.currentThread().isInterrupted()) {
            return;
        }
        final PreviewCardView previewCard = videoCard.previewCard;
        Handler handler = new Handler(Looper.getMainLooper());
        PreviewCardView.delayHandler = handler;
        handler.postDelayed(() -> PreviewCardView.startPlayback(previewCard), START_DELAY_MS);
    }
}
