package unnamed;

import android.view.View;

public abstract class ContentCaptureHelper {
   /**
    * Takes one of the View IMPORTANT_FOR_CONTENT_CAPTURE_* constants.
    */
   public static void setImportance(View view, int importance) {
      view.setImportantForContentCapture(importance);
   }
}
