/*
 * Groups unrelated helpers in one class that implements many small interfaces, with behaviour
 * chosen per method and, in readValue, by kind. Static methods decode base64 image data URLs and
 * delete text around a collapsed cursor in an Editable that holds GlyphReplacementSpan spans.
 * Instance methods choose metadata decoders by MIME string, turn one-char response bodies into
 * Character, parse JSON colors, and act as Task continuations that filter and unwrap Bundle
 * results. The KIND_ constants provide shared instances for kinds 1 to 19.
 */
package unnamed;

import android.content.Intent;
import android.graphics.Color;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.util.Base64;

import androidx.media3.common.Format;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.ResponseBody;

public final class ConverterHelper implements
        ConverterSource, ResponseConverter, ConverterFactory, Continuation, SuccessContinuation, ValueParser,
        LifecycleHost, BytesCodec, RequestFactory {

    public static final ConverterHelper KIND_ONE = new ConverterHelper(1);
    public static final ConverterHelper KIND_TWO = new ConverterHelper(2);
    public static final ConverterHelper KIND_THREE = new ConverterHelper(3);
    public static final ConverterHelper KIND_FOUR = new ConverterHelper(4);
    public static final ConverterHelper KIND_FIVE = new ConverterHelper(5);
    public static final ConverterHelper KIND_SIX = new ConverterHelper(6);
    public static final ConverterHelper KIND_SEVEN = new ConverterHelper(7);
    public static final ConverterHelper KIND_EIGHT = new ConverterHelper(8);
    public static final ConverterHelper KIND_NINE = new ConverterHelper(9);
    public static final ConverterHelper KIND_TEN = new ConverterHelper(10);
    public static final ConverterHelper KIND_ELEVEN = new ConverterHelper(11);
    public static final ConverterHelper KIND_TWELVE = new ConverterHelper(12);
    public static final ConverterHelper KIND_THIRTEEN = new ConverterHelper(13);
    public static final ConverterHelper KIND_FOURTEEN = new ConverterHelper(14);
    public static final ConverterHelper KIND_FIFTEEN = new ConverterHelper(15);
    public static final ConverterHelper KIND_SIXTEEN = new ConverterHelper(16);
    public static final ConverterHelper KIND_SEVENTEEN = new ConverterHelper(17);
    public static final ConverterHelper KIND_EIGHTEEN = new ConverterHelper(18);
    public static final ConverterHelper KIND_NINETEEN = new ConverterHelper(19);

    /**
     * kind is the only instance state; readValue parses a color for kind 1 and delegates for every
     * other kind, and no other method reads it.
     */
    public final int kind;

    /**
     * Instances built from options get kind 24, which readValue treats like every kind except 1.
     */
    public ConverterHelper(ConverterOptions options) {
        this.kind = 24;
    }

    public ConverterHelper(int kind) {
        this.kind = kind;
    }

    /**
     * Logs and returns null when the string lacks the data:image prefix or a comma, or when the
     * part before the first comma doesn't end in ;base64. For example,
     * data:image/png;base64,<payload> decodes only the text after the comma, and a malformed
     * payload makes Base64.decode throw.
     */
    public static ByteArrayInputStream decodeDataUrl(String imageUrl) {
        if (!imageUrl.startsWith("data:image")) {
            ErrorLogger.log("Not a valid image data URL.");
            return null;
        }
        // 44 is the comma character, and only the first comma splits the header from the payload.
        int indexOf = imageUrl.indexOf(44);
        if (indexOf == -1) {
            ErrorLogger.log("Missing comma in data URL.");
            return null;
        }
        String substring = imageUrl.substring(0, indexOf);
        if (!substring.endsWith(";base64")) {
            ErrorLogger.log("Not a base64 image data URL.");
            return null;
        }
        byte[] decode = Base64.decode(imageUrl.substring(indexOf + 1), 0);
        return new ByteArrayInputStream(decode);
    }

    /**
     * Deletes text around a collapsed cursor only when the range touches a GlyphReplacementSpan,
     * widening it to cover every such span fully. Otherwise it returns false and leaves buffer
     * untouched, including for a null buffer, negative lengths or a non-empty selection.
     */
    public static boolean deleteSpansAroundSelection(
            BatchEditConnection connection, Editable buffer, int beforeLength, int afterLength, boolean isCharacter) {
        int length;
        if (buffer == null || beforeLength < 0 || afterLength < 0) {
            return false;
        }
        int selectionStart = Selection.getSelectionStart(buffer);
        int selectionEnd = Selection.getSelectionEnd(buffer);
        if (selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) {
            return false;
        }
        // In character mode the counts are code points: a surrogate pair counts once, and an
        // unpaired surrogate makes the method give up.
        if (isCharacter) {
            int remainingBefore = Math.max(beforeLength, 0);
            int textLength = buffer.length();
            findStart:
            {
                // Walking back: in "ab😀c" with the cursor at 4 and beforeLength 1, index 3 is a
                // low surrogate and index 2 its high half, so selectionStart ends at 2 and covers
                // the whole emoji.
                if (selectionStart >= 0 && textLength >= selectionStart && remainingBefore >= 0) {
                    invalidStart:
                    while (true) {
                        boolean inSurrogate = false;
                        while (true) {
                            if (remainingBefore == 0) {
                                break findStart;
                            }
                            // Running out of text before the count is used up clamps the start to
                            // 0, unless a low surrogate was just seen without its high half.
                            if (--selectionStart < 0) {
                                if (inSurrogate) {
                                    break invalidStart;
                                }
                                selectionStart = 0;
                                break findStart;
                            }
                            char ch = buffer.charAt(selectionStart);
                            if (inSurrogate) {
                                if (!Character.isHighSurrogate(ch)) {
                                    break invalidStart;
                                }
                                remainingBefore--;
                                break;
                            }
                            if (!Character.isSurrogate(ch)) {
                                remainingBefore--;
                                continue;
                            }
                            if (Character.isHighSurrogate(ch)) {
                                break invalidStart;
                            }
                            inSurrogate = true;
                        }
                    }
                }
                // -1 marks an unpaired surrogate before the cursor and makes the method return
                // false below.
                selectionStart = -1;
            }
            // The forward walk mirrors the backward one, with length serving as the end index; it
            // stays at buffer.length() when the text ends first.
            int remainingAfter = Math.max(afterLength, 0);
            length = buffer.length();
            findEnd:
            {
                if (selectionEnd >= 0 && length >= selectionEnd && remainingAfter >= 0) {
                    invalidEnd:
                    while (true) {
                        boolean inSurrogate = false;
                        while (true) {
                            if (remainingAfter == 0) {
                                length = selectionEnd;
                                break findEnd;
                            }
                            if (selectionEnd >= length) {
                                if (inSurrogate) {
                                    break invalidEnd;
                                }
                                break findEnd;
                            }
                            char ch = buffer.charAt(selectionEnd);
                            if (inSurrogate) {
                                if (!Character.isLowSurrogate(ch)) {
                                    break invalidEnd;
                                }
                                remainingAfter--;
                                selectionEnd++;
                                break;
                            }
                            if (!Character.isSurrogate(ch)) {
                                remainingAfter--;
                                selectionEnd++;
                                continue;
                            }
                            if (Character.isLowSurrogate(ch)) {
                                break invalidEnd;
                            }
                            selectionEnd++;
                            inSurrogate = true;
                        }
                    }
                }
                // -1 here flags an unpaired surrogate after the cursor.
                length = -1;
            }
            if (selectionStart == -1 || length == -1) {
                return false;
            }
        } else {
            // Without isCharacter the counts are UTF-16 units, clamped to the buffer bounds with
            // no surrogate checks.
            selectionStart = Math.max(selectionStart - beforeLength, 0);
            length = Math.min(selectionEnd + afterLength, buffer.length());
        }
        // Each span found is merged into the range: a cursor at 5 with one unit on each side gives
        // 4..6, and a span over 2..7 widens that to 2..7 before the delete.
        GlyphReplacementSpan[] spans = buffer.getSpans(selectionStart, length, GlyphReplacementSpan.class);
        if (spans != null && spans.length > 0) {
            for (GlyphReplacementSpan result : spans) {
                int spanStart = buffer.getSpanStart(result);
                int spanEnd = buffer.getSpanEnd(result);
                selectionStart = Math.min(spanStart, selectionStart);
                length = Math.max(spanEnd, length);
            }
            int start = Math.max(selectionStart, 0);
            int end = Math.min(length, buffer.length());
            connection.beginBatchEdit();
            buffer.delete(start, end);
            connection.endBatchEdit();
            return true;
        }
        return false;
    }

    @Override
    public Class getType() {
        return InputStream.class;
    }

    @Override
    public void onLoadFailed(LifecycleListener listener) {
    }

    @Override
    public RequestResult createDecoder(RequestInput input, RequestConfig config) {
        return new RequestResultImpl(input, config);
    }

    @Override
    public void onLoadStarted(LifecycleListener listener) {
        listener.onStart();
    }

    @Override
    public RequestResult createEmptyDecoder() {
        return new RequestResultImpl(RequestInput.DEFAULT, null);
    }

    /**
     * Matches format.n against five MIME strings; x-emsg and vnd.dvb.ait share AitEmsgDecoder and
     * differ only by its 1 or 0 argument. A null or unknown value is logged, and the method
     * returns null.
     */
    public DebugLog createMetadataDecoder(Format format) {
        String str = format.n;
        if (str != null) {
            switch (str) {
                case "application/id3":
                    return new Id3Decoder(null);
                case "application/x-emsg":
                    return new AitEmsgDecoder(1);
                case "application/x-scte35":
                    return new SpliceInfoDecoder();
                case "application/x-icy":
                    return new IcyDecoder();
                case "application/vnd.dvb.ait":
                    return new AitEmsgDecoder(0);
            }
        }
        ErrorLogger.log(MathUtils.concat("Attempted to create decoder for unsupported MIME type: ", str));
        return null;
    }

    /**
     * Accepts exactly the five strings that createMetadataDecoder handles, so passing this check
     * first means that method won't return null.
     */
    public boolean canDecodeMetadata(Format format) {
        String str = format.n;
        return "application/id3".equals(str) || "application/x-emsg".equals(str) || "application/x-scte35".equals(str) || "application/x-icy".equals(str) || "application/vnd.dvb.ait".equals(str);
    }

    @Override
    public Object deserialize(byte[] data) {
        return new ByteArrayInputStream(data);
    }

    /**
     * The string from k() must be exactly one char: "A" gives 'A', while "" or a two-unit emoji
     * raises an IOException that sneakyThrow passes on unchecked.
     */
    @Override
    public Object convertBody(Object body) {
        try {
            String text = ((ResponseBody) body).k();
            if (text.length() == 1) {
                return Character.valueOf(text.charAt(0));
            }
            throw new IOException("Expected body of length 1 for Character conversion but was " + text.length());
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the same ValueConverters.DEFAULT whatever the argument.
     */
    @Override
    public ValueConverter createConverter(ProgressiveMediaSourceFactory derivedFormat) {
        return ValueConverters.DEFAULT;
    }

    @Override
    public Object readValue(JsonTokenReader reader, float density) {
        switch (kind) {
            case 1:
                int token = reader.peek();
                // When peek() returns 1, the components sit inside an array that is opened before
                // them and closed after them.
                boolean inside = token == 1;
                if (inside) {
                    reader.beginArray();
                }
                double x = reader.nextDouble();
                double y = reader.nextDouble();
                double z = reader.nextDouble();
                // A fourth value is read as alpha only when peek() returns 7; otherwise alpha
                // starts at 1.0.
                double w = reader.peek() == 7 ? reader.nextDouble() : 1.0;
                if (inside) {
                    reader.endArray();
                }
                // Components that are all at most 1.0 are taken as fractions and scaled to 0..255:
                // [1, 0.5, 0] becomes red 255, green 127 after truncation, blue 0 and alpha 255.
                if (x <= 1.0 && y <= 1.0 && z <= 1.0) {
                    x *= 255.0;
                    y *= 255.0;
                    z *= 255.0;
                    if (w <= 1.0) {
                        w *= 255.0;
                    }
                }
                return Color.argb((int) w, (int) x, (int) y, (int) z);
            default:
                float scale = density;
                return JsonValueParser.parse(reader, scale);
        }
    }

    /**
     * A bundle holding the google.messenger key resolves to a null result; any other bundle, null
     * included, passes through unchanged.
     */
    @Override
    public Task then(Object escapedResponse) {
        BaseBundle bundle = (Bundle) escapedResponse;
        int version = MessagingDefaults.version;
        if (bundle != null && bundle.containsKey("google.messenger")) {
            return Tasks.forResult(null);
        }
        return Tasks.forResult(bundle);
    }

    /**
     * Wraps the notification_data Intent from the task's Bundle in a CloudMessage, or returns null
     * when that entry is absent.
     */
    @Override
    public Object then(Task task) {
        Bundle result = (Bundle) task.getResult();
        Intent parcelable = (Intent) result.getParcelable("notification_data");
        if (parcelable != null) {
            return new CloudMessage(parcelable);
        }
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the throwable escapes unchecked; the RuntimeException return
        // type only lets callers write throw sneakyThrow(t).
        throw (T) thrown;
    }
}
