/*
 * Maps the two saved caption choices onto a SubtitleView. applySize scales the default text
 * fraction, applyStyle builds a CaptionStyleCompat, and refresh reads both preferences for the
 * stored view and fills in defaults for missing ones. Both apply methods also accept any other
 * SubtitleView.
 */
package unnamed;

import android.graphics.Color;

import androidx.media3.ui.CaptionStyleCompat;
import androidx.media3.ui.SubtitleView;

/**
 * Closed-caption options of a player: applies a size (Small, Medium, Large) and a style (Dark,
 * Contrast, Light, Drop Shadow) to its SubtitleView; refresh re-applies the saved choices
 * (KEY_CLOSED_CAPTION_SIZE, KEY_CLOSED_CAPTION_STYLE; defaults Small and Dark).
 */
public final class CaptionStyleController {
    public final SubtitleView subtitleView;

    public CaptionStyleController(SubtitleView subtitleView) {
        this.subtitleView = subtitleView;
    }

    public void applySize(SubtitleView view, String size) {
        // Any other value, "Small" included, keeps scale 1. Example: "Large" sets
        // DEFAULT_TEXT_SIZE_FRACTION × 1.5 and "Medium" sets it × 1.25.
        float scale = "Large".equals(size) ? 1.5f : "Medium".equals(size) ? 1.25f : 1f;
        view.setFractionalTextSize(SubtitleView.DEFAULT_TEXT_SIZE_FRACTION * scale);
    }

    public void applyStyle(SubtitleView view, String style) {
        CaptionStyleCompat caption;
        // style must not be null, because a switch on a null String throws NullPointerException;
        // refresh passes "Dark" instead of null.
        switch (style) {
            case "Contrast":
                caption = new CaptionStyleCompat(Color.YELLOW, Color.BLACK, Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, null);
                break;
            case "Light":
                caption = new CaptionStyleCompat(Color.BLACK, Color.WHITE, Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_NONE, Color.WHITE, null);
                break;
            case "Drop Shadow":
                caption = new CaptionStyleCompat(Color.WHITE, Color.TRANSPARENT, Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_DROP_SHADOW, Color.BLACK, null);
                break;
            // "Dark" and any name not listed above end here: white text on a black background with
            // no edge.
            default:
                caption = new CaptionStyleCompat(Color.WHITE, Color.BLACK, Color.TRANSPARENT,
                        CaptionStyleCompat.EDGE_TYPE_NONE, Color.BLACK, null);
        }
        view.setStyle(caption);
    }

    public void refresh() {
        String size = AppPrefs.getStringPref(subtitleView.getContext(), "KEY_CLOSED_CAPTION_SIZE");
        String style = AppPrefs.getStringPref(subtitleView.getContext(), "KEY_CLOSED_CAPTION_STYLE");
        // A missing or empty preference gives the defaults; an unknown stored value still ends at
        // scale 1 and the dark style.
        applySize(subtitleView, size == null || size.isEmpty() ? "Small" : size);
        applyStyle(subtitleView, style == null || style.isEmpty() ? "Dark" : style);
    }
}
