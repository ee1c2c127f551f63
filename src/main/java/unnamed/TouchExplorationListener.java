/*
 * Responds to touch-exploration changes in one of two ways, chosen by mode. Mode 0 refreshes an
 * AccessibilityHelper's cached list of enabled services. Any other mode updates the accessibility
 * importance of a dropdown end icon's layout.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.TextView;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
   public final int mode;
   public final Object target;

   public TouchExplorationListener(Object target, int mode) {
      this.mode = mode;
      this.target = target;
   }

   @Override
   public final void onTouchExplorationStateChanged(boolean enabled) {
      switch (this.mode) {
         case 0:
            AccessibilityHelper helper = (AccessibilityHelper)this.target;
            // The mask -1 sets every feedback-type bit, so all enabled services are listed.
            helper.enabledServices = helper.accessibilityManager.getEnabledAccessibilityServiceList(-1);
            break;
         default:
            DropdownEndIcon endIcon = (DropdownEndIcon)this.target;
            TextView textView = endIcon.textView;
            // Only a non-editable text view (input type 0) is affected. Importance 2 means no and
            // 1 means yes, so the end layout is hidden from accessibility while touch exploration
            // is on.
            if (textView != null && textView.getInputType() == 0) {
               byte importance;
               if (enabled) {
                  importance = 2;
               } else {
                  importance = 1;
               }

               endIcon.endLayout.setImportantForAccessibility(importance);
            }
      }

   }
}
