/*
 * Handles a click on one entry of an app tile's popup menu; actionType, fixed at construction,
 * picks the behavior. Each branch logs a click event through the adapter's shared context, then
 * opens the app, changes the tile's selected state and look, or removes the app from favorites,
 * and dismisses the popup.
 */
package unnamed;

import android.view.View;
import android.widget.PopupWindow;

public final class AppPopupAction extends ClickListenerBase {

    public final AppPopupItem item;
    public final PopupWindow popupWindow;
    public final int actionType;

    public AppPopupAction(AppPopupItem item, PopupWindow popupWindow, int actionType) {
        this.actionType = actionType;
        this.item = item;
        this.popupWindow = popupWindow;

    }

    @Override
    public final void onClicked(View v) {
        // Value 0 and any value without its own case both open the app; 1 changes the tile and 2
        // removes a favorite.
        switch (actionType) {
            case 0:
                AppTileAdapter.context.generateClickEvent("Open App", "App", item.app.getAppName());
                AppTileAdapter.openApp(item.adapter, item.app);
                popupWindow.dismiss();
                break;
            case 1:
                AppTileAdapter.context.generateClickEvent("Move App", "App");
                AppTileHolder applicationViewHolder = (AppTileHolder) item.viewHolder;
                // Each click flips the tile layout's selected state, but the animation and
                // background color below are applied on every click, whatever the new state is.
                applicationViewHolder.tileLayout
.setSelected(!applicationViewHolder.tileLayout
.isSelected());
                // The popup is dismissed before the animation starts, so the tile stays visible
                // while it animates.
                popupWindow.dismiss();
                applicationViewHolder = (AppTileHolder) item.viewHolder;
                applicationViewHolder.tileLayout
.startAnimation(item.adapter.moveAnimation);
                applicationViewHolder = (AppTileHolder) item.viewHolder;
                applicationViewHolder.tileLayout
.setBackgroundColor(AppTileAdapter.context.getResources().getColor(2131099750, AppTileAdapter.context.getTheme()));
                break;
            case 2:
                AppTileAdapter.context.generateClickEvent("Remove Favorite", "App", item.app.getAppName());
                // The update goes out with the "fav_remove" command and an empty string as the
                // last argument.
                AppTileAdapter.sendFavoriteUpdate(item.adapter, item.app, "fav_remove", "");
                popupWindow.dismiss();
                break;
            default:
                AppTileAdapter.context.generateClickEvent("Open App", "App", item.app.getAppName());
                AppTileAdapter.openApp(item.adapter, item.app);
                popupWindow.dismiss();
                break;

        }
    }

}
