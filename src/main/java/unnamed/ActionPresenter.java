/*
 * Handles the reply to a favourite add or remove request. onSuccess parses the JSON with Gson and
 * swaps the provider's list in the shared YFActivity.favoritesList. It then sets the favourite
 * action's index, redraws that action's cell in the controls row and shows a message. Any
 * exception on that path goes to CrashReporter instead of reaching the caller, and onFailure only
 * logs.
 */
package unnamed;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.google.gson.Gson;
import com.welvetro.access.R;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.npr.MyFavorites;

/**
 * Answer of the player's favourite request (MasterActivity.favorite, run on the main thread): the
 * reply holds the whole favourites list of the provider, which replaces the cached one, and the
 * favourite action flips to the other state ("fav_remove" was sent: add is offered again).
 */
public final class ActionPresenter implements EpgCallback {
    public final PlaybackController controller;
    public final FavoriteAction favoriteAction;
    public final Action action;
    public final String command;
    public final String movieId;

    public ActionPresenter(PlaybackController controller, FavoriteAction favoriteAction, Action action,
                           String command, String movieId) {
        this.controller = controller;
        this.favoriteAction = favoriteAction;
        this.action = action;
        this.command = command;
        this.movieId = movieId;
    }

    @Override
    public void onSuccess(String response) {
        try {
            // A reply that cannot be parsed throws here, so none of the later updates happen.
            MyFavorites favorites = new Gson().fromJson(response, MyFavorites.class);
            String provider = controller.fragment.providerName;
            // The provider name is read from the controller's fragment when the reply arrives, and
            // that provider's entry is replaced by the reply's list.
            YFActivity.favoritesList.remove(provider);
            YFActivity.favoritesList.put(provider, favorites.getFavorites());
            boolean removed = command.equalsIgnoreCase("fav_remove");
            // command is compared ignoring case, so "FAV_REMOVE" also counts as a removal and sets
            // index 0; any other command sets 1.
            favoriteAction.setIndex(removed ? 0 : 1);
            ArrayObjectAdapter adapter = (ArrayObjectAdapter) controller.getControlsRow().getSecondaryActionsAdapter();
            int index = adapter.indexOf(action);
            // indexOf gives -1 when the action is no longer in the secondary adapter, and then no
            // redraw is asked for.
            if (index >= 0) {
                // Only that one item is marked changed, so the rest of the row is not rebound.
                adapter.notifyArrayItemRangeChanged(index, 1);
            }
            controller.activity.showMessageToUser(removed ? R.string.removed_from_my_list : R.string.added_to_my_list);
        } catch (Exception e) {
            CrashReporter.report(e);
        }
    }

    @Override
    public void onFailure(String message, int code, String url) {
        AppLogger.log("Favorite " + movieId + " failed: " + message + " code=" + code);
    }
}
