/*
 * An immutable speed and pitch pair; the constructor checks require both to be positive.
 * speedMillis stores speed times 1000, rounded, so 1.5 gives 1500. equals and hashCode use only
 * speed and pitch, because speedMillis is derived from speed.
 */
package unnamed;

import java.util.Locale;

public final class PlaybackParameters {
    public static final PlaybackParameters DEFAULT = new PlaybackParameters(1.0f, 1.0f);
    public final float speed;
    public final float pitch;
    public final int speedMillis;

    public PlaybackParameters(float f, float f2) {
        Preconditions2.checkArgument(f > 0.0f);
        Preconditions2.checkArgument(f2 > 0.0f);
        this.speed = f;
        this.pitch = f2;
        this.speedMillis = Math.round(f * 1000.0f);
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        boolean z = false;
        if (obj == null || PlaybackParameters.class != obj.getClass()) {
            return false;
        }
        PlaybackParameters playbackParameters = (PlaybackParameters) obj;
        if (this.speed == playbackParameters.speed && this.pitch == playbackParameters.pitch) {
            z = true;
        }
        return z;
    }

    public final int hashCode() {
        // Computes 31 * (527 + raw speed bits) + raw pitch bits.
        return Float.floatToRawIntBits(this.pitch) + ((Float.floatToRawIntBits(this.speed) + 527) * 31);
    }

    static {
        AppConstants.intToKey(0);
        AppConstants.intToKey(1);
    }

    public final String toString() {
        Object[] objArr = {Float.valueOf(this.speed), Float.valueOf(this.pitch)};
        String str = AppConstants.defaultText;
        // Locale.US keeps the decimal separator a dot whatever the device locale is.
        return String.format(Locale.US, "PlaybackParameters(speed=%.2f, pitch=%.2f)", objArr);
    }
}
