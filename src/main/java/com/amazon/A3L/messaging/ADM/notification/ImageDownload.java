/*
 * A Callable that fetches the bytes at one URL and decodes them into a Bitmap. create checks the
 * URL string up front, and call then runs the download, the size check and the decoding in order
 * on whichever thread executes it. Failures come back as a null result or as an IOException from
 * call.
 */
package com.amazon.A3L.messaging.ADM.notification;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Arrays;
import java.util.concurrent.Callable;

import unnamed.FragmentErrors;

/**
 * Downloads images synchronously and returns bitmaps representing the downloaded image.
 * <p>
 * Images are downloaded for notifications shown by DisplayNotification. The image is size checked
 * both via the content length prior to downloading, and via a read limit during downloading.
 */
public class ImageDownload implements Callable<Bitmap> {
    private static final int MAX_IMAGE_SIZE = 1048576;
    private final URL mUrl;

    private ImageDownload(URL url) {
        this.mUrl = url;
    }

    /**
     * Returns null for a null or empty string, or for one that java.net.URL rejects, such as text
     * with no scheme. DisplayNotification treats null as "no image".
     */
    public static ImageDownload create(String urlString) {
        if (TextUtils.isEmpty(urlString)) {
            return null;
        } else {
            try {
                return new ImageDownload(new URL(urlString));
            } catch (MalformedURLException e) {
                Log.d("ADM", "Not downloading image bad URL" + urlString);
                return null;
            }
        }
    }

    private byte[] downloadImageBytes() throws IOException {
        URLConnection urlConnection = this.mUrl.openConnection();
        int contentLength = urlConnection.getContentLength();
        // 0x100000 equals 1048576 bytes. getContentLength returns -1 when the server sends no
        // length, which passes this check, so the read limit is then the only bound on size.
        if (contentLength > 0x100000) {
            FragmentErrors.reportError("Image exceeded max size of 1048576");
            return null;
        } else {
            byte[] imageBytes;
            try (InputStream inputStream = urlConnection.getInputStream()) {
                imageBytes = getBytesFromInputStream(inputStream);
            }

            return imageBytes;
        }
    }

    private byte[] getBytesFromInputStream(InputStream inputStream) throws IOException {
        // The buffer holds 1048577 bytes, one more than the header limit. Reading stops at end of
        // stream or when the buffer is full. For example, a 2000-byte image ends with read
        // returning -1 at totalRead 2000 and is trimmed to 2000 bytes, while a longer stream
        // returns the full 1048577-byte buffer.
        int bytesRemaining = 1048577;

        byte[] outputBytes;
        int bytesRead;
        for (outputBytes = new byte[bytesRemaining]; bytesRemaining > 0; bytesRemaining -= bytesRead) {
            int totalRead = 1048577 - bytesRemaining;
            bytesRead = inputStream.read(outputBytes, totalRead, bytesRemaining);
            if (bytesRead == -1) {
                byte[] smallerOutput = Arrays.copyOf(outputBytes, totalRead);
                return smallerOutput;
            }
        }

        return outputBytes;
    }

    private Bitmap getDecodedBitmap() throws IOException {
        byte[] bytes = this.downloadImageBytes();
        // BitmapFactory returns null for bytes it cannot decode. That case is reported together
        // with the URL and becomes a null result.
        Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        if (bitmap != null) {
            return bitmap;
        } else {
            FragmentErrors.reportUrlError(this.mUrl, "Failed to decode image");
            return null;
        }
    }

    @Override
    public Bitmap call() throws IOException {
        return this.getDecodedBitmap();
    }
}
