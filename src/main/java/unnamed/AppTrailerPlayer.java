/*
 * Stores the trailer URL in the shared static YFActivity.videoUrl, then asks the live
 * side-navigation screen to start its trailer; it does nothing when no such screen exists.
 */
package unnamed;

import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

/**
 * Trailer of the focused app tile on the side-navigation screen: the tile's trailer URL becomes the
 * preview URL of the shared video card, and the screen's delayed trailer start is scheduled.
 */
public final class AppTrailerPlayer {

    public void playMovieTrailer(String trailerUrl) {
        // A null URL is stored as an empty string, so videoUrl never receives null from here.
        YFActivity.videoUrl = trailerUrl == null ? "" : trailerUrl;
        playMovieTrailer();
    }

    public void playMovieTrailer() {
        if (SNavigationActivity.instance != null) {
            SNavigationActivity.instance.playMovieTrailer();
        }
    }
}
