/*
 * Computes where an anchor point lands in a parent view's coordinates, along one axis. The anchor
 * is the child found by behavior.viewId, or else the parent itself. The position is
 * behavior.offset plus an optional padding step and a percentage of the anchor's size. A child's
 * result is then mapped into the parent through tempRect and corrected by the parent's margins,
 * and right-to-left layouts measure horizontal offsets from the right edge.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewOffsetHelper {
   /**
    * One Rect is shared by every call, so calls must not run at the same time. Only the side being
    * mapped is set; the other sides keep earlier values.
    */
   public static final Rect tempRect = new Rect();

   // dimen 0 measures along the width, any other value along the height.
   public static int calculateOffset(View parent, BaseEntry behavior, int dimen) {
      MarginParams mp = (MarginParams)parent.getLayoutParams();
      int viewId = behavior.viewId;
      View child;
      // A viewId of 0, or an id not found under parent, falls back to the parent, whose size then
      // excludes its own margins.
      if (viewId == 0 || (child = parent.findViewById(viewId)) == null) {
         child = parent;
      }

      int offset = behavior.offset;
      Rect rect = tempRect;
      if (dimen == 0) {
         int thisWidth;
         int childWidth;
         // Layout direction 1 is the platform's right-to-left value.
         if (parent.getLayoutDirection() == 1) {
            if (child == parent) {
               // Throws NullPointerException here if the parent has no layout params.
               mp.getClass();
               thisWidth = child.getWidth() - mp.leftMargin - mp.rightMargin;
            } else {
               thisWidth = child.getWidth();
            }

            // Mirrors the offset from the right edge; for example, width 200 and offset 10 give
            // 190.
            offset = thisWidth - offset;
            if (behavior.usePadding) {
               // Padding is applied only at the 0% and 100% ends, and a percent of -1 means there
               // is no percentage part.
               if (behavior.percent == 0.0F) {
                  offset -= child.getPaddingRight();
               } else if (behavior.percent == 100.0F) {
                  offset += child.getPaddingLeft();
               }
            }

            if (behavior.percent != -1.0F) {
               if (child == parent) {
                  mp.getClass();
                  childWidth = child.getWidth() - mp.leftMargin - mp.rightMargin;
               } else {
                  childWidth = child.getWidth();
               }

               // Continuing the example with percent 50: 190 - 100 = 90.
               offset -= (int)((float)childWidth * behavior.percent / 100.0F);
            }

            if (parent != child) {
               rect.right = offset;
               ((ViewGroup)parent).offsetDescendantRectToMyCoords(child, rect);
               // The mapped right edge gets the parent's right margin added back.
               offset = rect.right + mp.rightMargin;
            }
         } else {
            if (behavior.usePadding) {
               if (behavior.percent == 0.0F) {
                  offset += child.getPaddingLeft();
               } else if (behavior.percent == 100.0F) {
                  offset -= child.getPaddingRight();
               }
            }

            if (behavior.percent != -1.0F) {
               if (child == parent) {
                  mp.getClass();
                  childWidth = child.getWidth() - mp.leftMargin - mp.rightMargin;
               } else {
                  childWidth = child.getWidth();
               }

               // In left-to-right layouts, offset 10 with width 200 and 25% gives 10 + 50 = 60;
               // with usePadding at 0%, paddingLeft is added first.
               offset += (int)((float)childWidth * behavior.percent / 100.0F);
            }

            if (parent != child) {
               rect.left = offset;
               ((ViewGroup)parent).offsetDescendantRectToMyCoords(child, rect);
               offset = rect.left - mp.leftMargin;
            }
         }
      } else {
         int baseline;
         if (behavior.usePadding) {
            if (behavior.percent == 0.0F) {
               offset += child.getPaddingTop();
            } else if (behavior.percent == 100.0F) {
               offset -= child.getPaddingBottom();
            }
         }

         if (behavior.percent != -1.0F) {
            if (child == parent) {
               mp.getClass();
               baseline = child.getHeight() - mp.topMargin - mp.bottomMargin;
            } else {
               baseline = child.getHeight();
            }

            offset += (int)((float)baseline * behavior.percent / 100.0F);
         }

         if (parent != child) {
            rect.top = offset;
            ((ViewGroup)parent).offsetDescendantRectToMyCoords(child, rect);
            // Maps the top into parent coordinates and removes the top margin, as the horizontal
            // branch does with the left margin.
            offset = rect.top - mp.topMargin;
         }

         // With useBaseline, child.getBaseline() is added to the mapped top.
         if (behavior.useBaseline) {
            baseline = offset + child.getBaseline();
         } else {
            baseline = offset;
         }

         return baseline;
      }

      return offset;
   }
}
