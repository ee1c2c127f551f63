/*
 * Makes the navigation menu report itself to accessibility services as a single-column,
 * non-hierarchical collection whose row count comes from the controller's adapter items.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import com.google.android.material.internal.NavigationMenuView;

public final class NavigationAccessibilityDelegate extends RecyclerAccessibilityDelegate {
   public final NavigationMenuController owner;

   public NavigationAccessibilityDelegate(NavigationMenuController controller, NavigationMenuView view) {
      super(view);
      this.owner = controller;
   }

   @Override
   public final void onInitializeNodeInfo(View host, NodeInfoWrapper info) {
      super.onInitializeNodeInfo(host, info);
      NavigationMenuController controller = owner.adapter.controller;
      // rows of view type 0 or 1 make up the collection size
      int count = 0;
      for (int i = 0; i < controller.adapter.items.size(); i++) {
         int type = controller.adapter.viewTypeAt(i);
         if (type == 0 || type == 1) {
            count++;
         }
      }
      // With item types 0, 2, 1, 3 the count is 2, giving a list of 2 rows and 1 column.
      AccessibilityNodeInfo.CollectionInfo collectionInfo = AccessibilityNodeInfo.CollectionInfo.obtain(count, 1, false);
      info.nodeInfo.setCollectionInfo(collectionInfo);
   }
}
