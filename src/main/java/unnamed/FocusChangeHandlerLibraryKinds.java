/*
 * Finds the focus listener that was registered on a SearchView and, when a kind-5 focus change
 * arrives, calls it with the SearchView as the source view.
 */
package unnamed;

import android.view.View;

import java.lang.reflect.Field;

import androidx.appcompat.widget.SearchView;

// Copies androidx.appcompat SearchView's focus forwarding (kind 5 of FocusChangeHandler); it reads a package-private SearchView field.
final class FocusChangeHandlerLibraryKinds {

    /**
     * The listener is read by reflection because SearchView offers no getter for it, so the field
     * name must match the library's member exactly.
     */
    private static View.OnFocusChangeListener queryTextFocusChangeListener(SearchView searchView) {
        try {
            Field field = SearchView.class.getDeclaredField("mOnQueryTextFocusChangeListener");
            field.setAccessible(true);
            return (View.OnFocusChangeListener) field.get(searchView);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If the field has been renamed or access is refused, this returns null and the focus
            // change is dropped without notice.
            return null;
        }
    }

    /**
     * Only kind 5 is handled, and obj must then be a SearchView or the cast throws
     * ClassCastException. Any other kind returns with no effect.
     */
    static void onFocusChange(Object obj, int i, View view, boolean isFocused) {
        switch (i) {
            case 5:
                SearchView searchView = (SearchView) obj;
                // Forwards the change as if it came from the SearchView itself, not from the inner
                // child.
                View.OnFocusChangeListener onFocusChangeListener = queryTextFocusChangeListener(searchView);
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, isFocused);
                    return;
                }
                return;
        }
    }
}
