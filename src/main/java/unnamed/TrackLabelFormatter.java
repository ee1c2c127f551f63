/*
 * Builds a track's display label from its Format, choosing video, audio or text wording by sample
 * MIME type. It falls back to "Unknown" when the MIME type is null or of another kind. A
 * default-selected track of any kind gets a " (Default)" suffix.
 */
package unnamed;

import androidx.media3.common.Format;
import androidx.media3.common.MimeTypes;
import androidx.media3.ui.TrackNameProvider;

import java.util.Locale;

public final class TrackLabelFormatter implements TrackNameProvider {
    @Override // unnamed.TrackNameProvider
    public final String getTrackName(Format format) {
        String resolution;
        String languageName;
        String bitrateSuffix = "";
        String mimeType = format.sampleMimeType;
        int channelCount = format.channelCount;
        int bitrate = format.bitrate;
        String languageCode = format.language;
        String label = "Unknown";
        if (mimeType != null) {
            if (MimeTypes.isVideo(mimeType)) {
                if (bitrate > 0) {
                    // Bits per second become megabits with two decimals, so 2500000 gives " - 2.50
                    // Mbps"; String.format uses the default locale, so the decimal separator may
                    // differ.
                    bitrateSuffix = " - " + String.format("%.2f Mbps", Double.valueOf(bitrate / 1000000.0d));
                }
                // Tiers match exact heights only, so any other height, such as 360 giving "360p",
                // gets the data-saver label.
                resolution = format.height + "p";
                if (resolution.equalsIgnoreCase("480p")) {
                    label = FragmentUtils.concat3("SD - Up to ", resolution, bitrateSuffix);
                } else if (resolution.equalsIgnoreCase("720p")) {
                    label = FragmentUtils.concat3("HD - Up to ", resolution, bitrateSuffix);
                } else if (resolution.equalsIgnoreCase("1080p")) {
                    label = FragmentUtils.concat3("Full HD - Up to ", resolution, bitrateSuffix);
                } else if (resolution.equalsIgnoreCase("1440p")) {
                    label = FragmentUtils.concat3("Quad HD - Up to ", resolution, bitrateSuffix);
                } else if (resolution.equalsIgnoreCase("2160p")) {
                    label = FragmentUtils.concat3("Ultra HD - Up to ", resolution, bitrateSuffix);
                } else if (resolution.equalsIgnoreCase("2880p")) {
                    label = FragmentUtils.concat3("5K - Up to ", resolution, bitrateSuffix);
                } else {
                    label = FragmentUtils.concat3("Low - (Data saver) ", resolution, bitrateSuffix);
                }
            } else {
                label = "Unknown";
            }
            if (MimeTypes.isAudio(mimeType)) {
                if (languageCode == null || languageCode.isEmpty()) {
                    languageName = "Unknown";
                } else {
                    // The code goes through Locale to get a name in the device's language; for
                    // example, "en" shows as "English" under an English default locale.
                    languageName = new Locale(languageCode).getDisplayLanguage(Locale.getDefault());
                }
                if (bitrate > 0) {
                    bitrateSuffix = " - " + String.format("%.2f Mbps", Double.valueOf(bitrate / 1000000.0d));
                }
                String channels;
                if (channelCount == 2) {
                    channels = "stereo (2ch)";
                } else if (channelCount == 6) {
                    channels = "5.1 surround (6ch)";
                } else if (channelCount == 8) {
                    channels = "7.1 surround (8ch)";
                } else {
                    // Counts other than 2, 6 and 8 print as a plain count; for example, 1 gives
                    // "1ch".
                    channels = channelCount + "ch";
                }
                // A 128000 bps English stereo track reads "English - stereo (2ch) - 0.13 Mbps".
                label = languageName + " - " + channels + bitrateSuffix;
            }
            if (MimeTypes.isText(mimeType)) {
                if (languageCode != null && !languageCode.isEmpty()) {
                    // A text track shows only the language name, with no bitrate.
                    label = new Locale(languageCode).getDisplayLanguage(Locale.getDefault());
                } else {
                    label = "Unknown";
                }
            }
        }
        // Bit 1 of selectionFlags is media3's default-selection flag, C.SELECTION_FLAG_DEFAULT.
        if ((format.selectionFlags & 1) != 0) {
            return label + " (Default)";
        }
        return label;
    }
}
