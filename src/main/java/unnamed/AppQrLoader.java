/*
 * Builds a QR bitmap for an app's store link and hands it back to the overview view. loadQRFromAPI
 * picks the link by device type, encodes it with ZXing and copies the matrix into a bitmap point
 * by point. It then posts a runnable that hides the progress bar and shows the image. All the
 * drawing work happens on the caller's thread; only the view updates are posted.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;

import java.util.HashMap;
import java.util.Map;

/**
 * Draws the sign-up QR code of a partner app in the apps overview (DispatchTask kind 6, on its own
 * thread): the code leads to the app's store page (Amazon Appstore on Fire TV, else Google Play).
 * The image replaces the progress bar on the overview's thread.
 */
public final class AppQrLoader {
    public static final AppQrLoader INSTANCE = new AppQrLoader();

    private AppQrLoader() {
    }

    public void loadQRFromAPI(String appId, ImageView imageView, ApplicationAppModel model, ProgressBar progressBar, View overview) {
        // The package name is appended as it is, so a null package name puts the text "null" in
        // the link.
        String link = MasterActivity.checkAmazonDevice(imageView.getContext())
                ? "https://www.amazon.com/gp/mas/dl/android?p=" + model.getPackage_name()
                : "https://play.google.com/store/apps/details?id=" + model.getPackage_name();
        Bitmap bitmap = null;
        try {
            Map<EncodeHintType, Object> hints = new HashMap<>();
            // Level H lets the code still be read with about 30% of it damaged, and a margin of 1
            // keeps a one-module quiet zone.
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(link, BarcodeFormat.QR_CODE, 400, 400, hints);
            // The bitmap is sized from the returned matrix instead of the requested 400, so the
            // two always match.
            bitmap = Bitmap.createBitmap(matrix.getWidth(), matrix.getHeight(), Bitmap.Config.ARGB_8888);
            for (int x = 0; x < matrix.getWidth(); x++) {
                for (int y = 0; y < matrix.getHeight(); y++) {
                    // One setPixel call per point, which is 160,000 calls for a 400 by 400 matrix.
                    bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
                }
            }
        } catch (Exception e) {
            // On failure the bitmap stays null, and the wrapped exception names the app id.
            AppLogger.logException(new Exception("QR of app " + appId, e));
        }
        final Bitmap qr = bitmap;
        // Posting to the view runs the view changes on the main thread, which Android requires.
        overview.post(() -> {
            progressBar.setVisibility(View.GONE);
            // Without a bitmap, the progress bar is still hidden and the image keeps its earlier
            // visibility.
            if (qr != null) {
                imageView.setImageBitmap(qr);
                imageView.setVisibility(View.VISIBLE);
            }
        });
    }
}
