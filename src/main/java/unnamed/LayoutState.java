/*
 * Base class for per-view layout state holding an id, visibility, tag and custom attribute map.
 * Subclasses supply attribute parsing, attribute application, dependency collection and copying.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import java.util.HashMap;
import java.util.HashSet;

public abstract class LayoutState {
   public HashMap customAttributes;
   public String tag = null;
   public int viewId = -1;
   public int visibility = -1;

   public static float toFloat(Number number) {
      float value;
      if (number instanceof Float) {
         value = ((Float)number).floatValue();
      } else {
         // Any Number that is not a Float goes through its string form, so Integer 3 becomes 3.0f;
         // a null number throws NullPointerException.
         value = Float.parseFloat(number.toString());
      }

      return value;
   }

   public abstract void addDependents(HashSet dependents);

   public LayoutState copyFrom(LayoutState other) {
      this.viewId = other.viewId;
      this.visibility = other.visibility;
      this.tag = other.tag;
      // Only the map reference is copied, so both states share one attribute map and a change made
      // through either shows in both.
      this.customAttributes = other.customAttributes;
      return this;
   }

   public void applyDefaults(HashMap attributes) {
   }

   public abstract void applyAttributes(HashMap attributes);

   public abstract LayoutState copy();

   public abstract void parseAttributes(Context context, AttributeSet attrs);
}
