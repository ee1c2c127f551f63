/*
 * Reads, writes and compares one accessibility property of a View, chosen by kind: 0 is
 * screen-reader focusable, 1 is pane title, 2 is state description and any other value is heading.
 * tagKey, valueType, changeType and minSdk are only stored here; kind alone picks the branch in
 * each method.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

public final class ViewValueBinding extends ViewTagIterator {
    public final int tagKey;
    public final Class valueType;
    public final int changeType;
    public final int minSdk;
    public final int kind;

    public ViewValueBinding(int tagKey, Class valueType, int changeType, int minSdk, int kind) {
        super(0);
        this.tagKey = tagKey;
        this.valueType = valueType;
        this.changeType = changeType;
        this.minSdk = minSdk;
        this.kind = kind;
    }

    @Override 
    public final Object getTagValue(View view) {
        switch (this.kind) {
            case 0:
                return AccessibilityViewApi.isScreenReaderFocusable(view);
            case 1:
                return AccessibilityViewApi.getAccessibilityPaneTitle(view);
            case 2:
                return StateDescriptionApi.getStateDescription(view);
            default:
                return AccessibilityViewApi.isAccessibilityHeading(view);
        }
    }

    @Override 
    public final void setTagValue(View view, Object obj) {
        switch (this.kind) {
            case 0:
                // obj must be a Boolean for kinds 0 and default and a CharSequence for kinds 1 and
                // 2, otherwise the cast throws ClassCastException.
                AccessibilityViewApi.setScreenReaderFocusable(view, (Boolean) obj);
                break;
            case 1:
                AccessibilityViewApi.setAccessibilityPaneTitle(view, (CharSequence) obj);
                break;
            case 2:
                StateDescriptionApi.setStateDescription(view, (CharSequence) obj);
                break;
            default:
                AccessibilityViewApi.setAccessibilityHeading(view, (Boolean) obj);
                break;
        }
    }

    @Override 
    public final boolean shouldUpdate(Object oldValue, Object newValue) {
        switch (this.kind) {
            case 0:
                // null counts as false
                Boolean bool = (Boolean) oldValue;
                Boolean bool2 = (Boolean) newValue;
                return (bool != null && bool.booleanValue()) != (bool2 != null && bool2.booleanValue());
            case 1:
                return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
            case 2:
                return !TextUtils.equals((CharSequence) oldValue, (CharSequence) newValue);
            default:
                // Same null-as-false comparison as kind 0.
                Boolean bool3 = (Boolean) oldValue;
                Boolean bool4 = (Boolean) newValue;
                return (bool3 != null && bool3.booleanValue()) != (bool4 != null && bool4.booleanValue());
        }
    }

}
