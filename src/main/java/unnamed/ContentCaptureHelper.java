/*
 * Gives static access to a view's content capture importance and session, forwarding each call
 * unchanged to the view.
 */
package unnamed;

import android.view.View;
import android.view.contentcapture.ContentCaptureSession;

public abstract class ContentCaptureHelper {
   public static void setImportance(View view, int importance) {
      view.setImportantForContentCapture(importance);
   }

   public static ContentCaptureSession getContentCaptureSession(View view) {
      return view.getContentCaptureSession();
   }
}
