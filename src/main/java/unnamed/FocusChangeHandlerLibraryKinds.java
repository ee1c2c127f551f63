package unnamed;

import android.view.View;

import androidx.appcompat.widget.SearchView;

// Copies androidx.appcompat SearchView's focus forwarding (kind 5 of FocusChangeHandler); it reads a package-private SearchView field.
final class FocusChangeHandlerLibraryKinds {

    static void onFocusChange(Object obj, int i, View view, boolean isFocused) {
        switch (i) {
            case 5:
                SearchView searchView = (SearchView) obj;
                // Forwards the change as if it came from the SearchView itself, not from the inner
                // child.
                View.OnFocusChangeListener onFocusChangeListener = searchView.mOnQueryTextFocusChangeListener;
                if (onFocusChangeListener != null) {
                    onFocusChangeListener.onFocusChange(searchView, isFocused);
                    return;
                }
                return;
        }
    }
}
