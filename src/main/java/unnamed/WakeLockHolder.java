/*
 * Holds a kind and two untyped slots; select(position) reads entry position from the list in
 * second and acts on first, cast according to the kind. Kinds 16 and 25 add the chosen key text to
 * the owning activity's stored query and show the result in its search field. Every other kind
 * treats first as a SearchResultsController and second as a list of SearchHint.
 */
package unnamed;

import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.search.SearchHint;
import com.welvetro.access.snavigation.SNavigationActivity;

import java.util.List;

/**
 * Choice handler of a list shown by a search screen (kind 17: the suggestions of a
 * SearchResultsController): choosing entry i searches for that suggestion. Kinds 16 and 25 are the
 * letter keys of the side-navigation and hospitality search panels (KeyboardAdapter): choosing key
 * i types it into the panel's query, which the search field mirrors. Kind 0 holds (first) the
 * TaggedHolder2 of the app's update prompt that an UpgradeDialogRunnable shows.
 */
public final class WakeLockHolder {
    public final int kind;
    public final Object first;
    public final Object second;

    public WakeLockHolder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    public void select(int position) {
        if (kind == 16) {
            SNavigationActivity activity = (SNavigationActivity) first;
            // The key text is appended to the stored query and that result becomes the field's
            // text, so keys typed one after another build up the query.
            activity.searchInput.setText(activity.searchQuery.append((String) ((List) second).get(position)));
            return;
        }
        if (kind == 25) {
            FreeAccessActivity activity = (FreeAccessActivity) first;
            activity.searchInput.setText(activity.keypadBuffer.append((String) ((List) second).get(position)));
            return;
        }
        // Every kind other than 16 or 25 reaches this branch; the casts throw when first or second
        // holds other types.
        SearchResultsController controller = (SearchResultsController) first;
        SearchHint hint = (SearchHint) ((List) second).get(position);
        // The field is filled with the hint before the search starts, so the shown text matches
        // the query being searched.
        controller.searchInput.setText(hint.getHint());
        SearchResultsController.startSearch(controller, hint.getHint());
    }
}
