package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

/**
 * View.getContentCaptureSession exists only from API level 29, so callers must check the level
 * first.
 */
public abstract class ContentCaptureHelper {
    public static ContentCaptureSession getContentCaptureSession(View view) {
        return view.getContentCaptureSession();
    }
}
