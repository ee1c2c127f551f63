/*
 * Presents the favourites row's app tiles and gives each bound tile three input paths: a click, a
 * long press or the menu key, and left or right while the tile is selected. The menu is a
 * focusable popup whose actions receive this adapter, the app and the holder. A move rearranges
 * the shared favourites row in place, and sendFavoriteUpdate reports a change to the middleware,
 * taking a tile out of the row only after a successful answer. The activity sits in a static field
 * that each constructor overwrites, so every static helper works against the most recently created
 * adapter's activity.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.PopupWindow;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.Presenter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.apps.ApplicationAppModel;

import java.util.Locale;

/**
 * Tiles of the favourite apps row (the first row of the apps screen). A click opens the app; the
 * menu key or a long press opens a menu to open, move or remove it. A tile being moved is selected
 * and blinks; left and right shift it in the row, and a click saves the new order ("fav_reorder").
 */
public final class AppTileAdapter extends Presenter {
    /**
     * Static and overwritten by every new adapter; showMenu, openApp and sendFavoriteUpdate all
     * read it, so they act on the last activity that built an adapter.
     */
    public static MasterActivity context;
    /**
     * Loaded once per adapter; onUnbindViewHolder clears any running animation so a recycled tile
     * does not keep blinking.
     */
    public final Animation moveAnimation;

    public AppTileAdapter(MasterActivity activity) {
        context = activity;
        moveAnimation = AnimationUtils.loadAnimation(activity, R.anim.blink);
    }

    @Override
    public Presenter.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Tiles are focusable, in touch mode too, so D-pad focus and the key listener below can
        // reach them.
        View tile = LayoutInflater.from(context).inflate(R.layout.fragment_app_child_tab, parent, false);
        tile.setFocusable(true);
        tile.setFocusableInTouchMode(true);
        return new AppTileHolder(tile);
    }

    @Override
    public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object item) {
        AppTileHolder holder = (AppTileHolder) viewHolder;
        ApplicationAppModel app = (ApplicationAppModel) item;
        // Images are not loaded once the activity has stopped running; the holder keeps whatever
        // image it had.
        if (context.isActivityRunning) {
            ImageLoader.loadAppImage(context, app.getAppButton(), DrawableTransitionOptions.withCrossFade(),
                    new RequestOptions().error(R.drawable.error_app_banner), holder.imageView);
        }
        holder.tileLayout.setOnClickListener(new ClickDispatcher(this, holder, app, 0));
        holder.tileLayout.setOnLongClickListener(view -> {
            showMenu(holder, app);
            return true;
        });
        // Only key-down events are handled; returning false for everything else lets leanback's
        // normal focus movement go between tiles.
        holder.tileLayout.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() != KeyEvent.ACTION_DOWN) {
                return false;
            }
            if (keyCode == KeyEvent.KEYCODE_MENU) {
                showMenu(holder, app);
                return true;
            }
            // Left and right shift the tile only while it is selected; on an unselected tile they
            // move focus as usual.
            if (holder.tileLayout.isSelected()
                    && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
                // Left becomes step -1 and right becomes step +1.
                moveTile(app, keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? -1 : 1);
                return true;
            }
            return false;
        });
    }

    @Override
    public void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        AppTileHolder holder = (AppTileHolder) viewHolder;
        // Clearing listeners, animation and selection means a recycled view starts outside move
        // mode and holds no reference to the old app.
        holder.tileLayout.setOnClickListener(null);
        holder.tileLayout.setOnLongClickListener(null);
        holder.tileLayout.setOnKeyListener(null);
        holder.tileLayout.clearAnimation();
        holder.tileLayout.setSelected(false);
    }

    private void showMenu(AppTileHolder holder, ApplicationAppModel app) {
        View menu = LayoutInflater.from(context).inflate(R.layout.popup_app_tile, null);
        // The last argument makes the popup focusable, so D-pad keys go to its entries rather than
        // to the row behind it.
        PopupWindow popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // One AppPopupItem is shared by the three actions, and each action also gets its own
        // number (0, 1, 2) next to the button it is set on.
        AppPopupItem popupItem = new AppPopupItem(this, app, holder);
        menu.findViewById(R.id.app_popup_open).setOnClickListener(new AppPopupAction(popupItem, popupWindow, 0));
        menu.findViewById(R.id.app_popup_move).setOnClickListener(new AppPopupAction(popupItem, popupWindow, 1));
        menu.findViewById(R.id.app_popup_remove).setOnClickListener(new AppPopupAction(popupItem, popupWindow, 2));
        popupWindow.showAtLocation(holder.tileLayout, Gravity.CENTER, 0, 0);
        // Focus starts on the open entry, so pressing OK at once opens the app.
        menu.findViewById(R.id.app_popup_open).requestFocus();
    }

    /** The favourites row's items: the adapter of the apps screen's first row. */
    private static ArrayObjectAdapter favoritesRow() {
        // Requires row 0 of the static rowsAdapter to be a ListRow backed by an
        // ArrayObjectAdapter; showFavorites inserts the favourites row at that index.
        return (ArrayObjectAdapter) ((ListRow) AppsFragment.rowsAdapter.get(0)).getAdapter();
    }

    private static void moveTile(ApplicationAppModel app, int step) {
        ArrayObjectAdapter row = favoritesRow();
        // indexOf gives -1 when the app is no longer in the row, and the check below then ignores
        // the move. Example with four tiles: index 0 with step -1 gives to = -1, and index 3 with
        // step +1 gives to = 4; both are rejected, so a tile never wraps around the ends.
        int from = row.indexOf(app);
        int to = from + step;
        if (from >= 0 && to >= 0 && to < row.size()) {
            // The row changes in place; the new order reaches the server only when a later click
            // sends "fav_reorder".
            row.move(from, to);
        }
    }

    public static void openApp(AppTileAdapter adapter, ApplicationAppModel app) {
        // The launching flag is set before the app goes to the activity's deep-link routine, the
        // same order as the fragment's item click.
        MyApplication.launching = true;
        context.deepLinkingWinAppModel(app, null, false);
    }

    /**
     * Sends a change of the favourite apps (cmd "fav_remove" for app, or "fav_reorder" with the
     * row's app ids in order); a removed app leaves the row once the server has accepted it.
     */
    public static void sendFavoriteUpdate(AppTileAdapter adapter, ApplicationAppModel app, String cmd, String appIds) {
        MasterActivity activity = context;
        // Bound to the main looper so the callbacks below, which may arrive on another thread,
        // change the row and show messages on the UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        // A fresh client for the stored provisioning's control host is built on every call.
        MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl())
                .create(MiddlewareClient.class);
        ApiClient.callWhenOnline(activity, client.updateFavoriteApps(activity.loadToken(), cmd, app.getAppId(), appIds,
                activity.getExtraParameters()), new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                handler.post(() -> {
                    // Only a removal changes the row on success; a reorder needs nothing more
                    // because moveTile has already rearranged the tiles.
                    if (cmd.equalsIgnoreCase("fav_remove")) {
                        favoritesRow().remove(app);
                        // The localized text is formatted with the app's name, using English
                        // locale rules.
                        activity.showMessageToUser(String.format(Locale.ENGLISH,
                                activity.getString(R.string.app_removed_from_favorites), app.getAppName()));
                    }
                });
            }

            @Override
            public void onFailure(String message, int code, String url) {
                // Any failure, of a removal or of a reorder, goes to the activity's shared API
                // failure handling and leaves the row as it is.
                handler.post(activity::handleAPIFailure);
            }
        });
    }
}
