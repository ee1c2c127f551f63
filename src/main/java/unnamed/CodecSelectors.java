/*
 * Both selectors delegate to filter with a fixed flag. filter walks MediaCodecUtil's decoder list
 * for the mime type, secure and tunneling request and copies the matching entries into a new list
 * in the same order. The private constructor keeps the class from being instantiated.
 */
package unnamed;

import androidx.media3.exoplayer.mediacodec.MediaCodecInfo;
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector;
import androidx.media3.exoplayer.mediacodec.MediaCodecUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Codec selectors for the "MediaDecoder" preference: one keeps only software decoders, the other
 * only hardware-accelerated ones.
 */
public final class CodecSelectors {
    public static final MediaCodecSelector softwareSelector =
            (mimeType, secure, tunneling) -> filter(mimeType, secure, tunneling, true);
    public static final MediaCodecSelector hardwareSelector =
            (mimeType, secure, tunneling) -> filter(mimeType, secure, tunneling, false);

    private CodecSelectors() {
    }

    private static List<MediaCodecInfo> filter(String mimeType, boolean secure, boolean tunneling,
                                               boolean software) throws MediaCodecUtil.DecoderQueryException {
        List<MediaCodecInfo> decoders = new ArrayList<>();
        for (MediaCodecInfo info : MediaCodecUtil.getDecoderInfos(mimeType, secure, tunneling)) {
            // A decoder that is neither software-only nor hardware-accelerated passes neither
            // test, so neither selector offers it.
            if (software ? info.softwareOnly : info.hardwareAccelerated) {
                decoders.add(info);
            }
        }
        return decoders;
    }
}
