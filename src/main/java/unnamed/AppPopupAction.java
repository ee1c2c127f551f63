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
        switch (actionType) {
            case 0:
                AppListAdapter.activity.generateClickEvent("Open App", "App", item.app.getAppName());
                AppListAdapter.openApp(item.adapter, item.app);
                popupWindow.dismiss();
                break;
            case 1:
                AppListAdapter.activity.generateClickEvent("Move App", "App");
                AppViewHolder applicationViewHolder = (AppViewHolder) item.viewHolder;
                applicationViewHolder.icon.setSelected(!applicationViewHolder.icon.isSelected());
                popupWindow.dismiss();
                applicationViewHolder = (AppViewHolder) item.viewHolder;
                applicationViewHolder.icon.startAnimation(item.adapter.moveAnimation);
                applicationViewHolder = (AppViewHolder) item.viewHolder;
                applicationViewHolder.icon.setBackgroundColor(AppListAdapter.activity.getResources().getColor(2131099750, AppListAdapter.activity.getTheme()));
                break;
            case 2:
                AppListAdapter.activity.generateClickEvent("Remove Favorite", "App", item.app.getAppName());
                AppListAdapter.changeFavorite(item.adapter, item.app, "fav_remove", "");
                popupWindow.dismiss();
                break;
            default:
                AppListAdapter.activity.generateClickEvent("Open App", "App", item.app.getAppName());
                AppListAdapter.openApp(item.adapter, item.app);
                popupWindow.dismiss();
                break;

        }
    }

}
