package unnamed;

import android.app.Notification;
import android.media.session.MediaSession;
import android.support.v4.media.session.MediaSessionCompat;

/**
 * Helper for creating and configuring {@link Notification.MediaStyle} notification styles.
 */
public abstract class MediaStyleHelper2 {

    public static Notification.MediaStyle createMediaStyle() {
        return new Notification.MediaStyle();
    }

    /**
     * Applies the compact action indices and the media session token to a {@link Notification.MediaStyle}.
     *
     * @param style                  The style to configure.
     * @param compactActionIndices   The indices of the actions to display in compact mode, or null.
     * @param mediaSessionCompatToken The compat token for the media session, or null.
     * @return The given style.
     */
    public static Notification.MediaStyle buildMediaStyle(
            Notification.MediaStyle style,
            int[] compactActionIndices,
            MediaSessionCompat.Token mediaSessionCompatToken
    ) {
        // A null array is skipped and leaves the style's current compact actions as they are. A
        // null token likewise leaves the session unset.
        if (compactActionIndices != null) {
            applyCompactActions(style, compactActionIndices);
        }
        if (mediaSessionCompatToken != null) {
            // The cast throws ClassCastException unless that token field holds a framework
            // MediaSession.Token.
            applySession(style, (MediaSession.Token) mediaSessionCompatToken.getToken());
        }
        return style;
    }

    public static void applySession(Notification.MediaStyle style, MediaSession.Token token) {
        style.setMediaSession(token);
    }

    /**
     * The style has no effect until it is set on the builder that builds the notification.
     */
    public static void applyStyle(
            Notification.Builder builder,
            Notification.MediaStyle style
    ) {
        builder.setStyle(style);
    }

    /**
     * Indices refer to the builder's actions in the order they were added.
     */
    public static void applyCompactActions(Notification.MediaStyle style, int... actionIndices) {
        style.setShowActionsInCompactView(actionIndices);
    }
}
