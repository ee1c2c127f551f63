/*
 * Immutable holder that bundles the three references a tile menu action needs, so they travel
 * together as one object set once in the constructor.
 */
package unnamed;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.model.apps.ApplicationAppModel;

/**
 * What a favourite app tile's menu acts on: the tiles' presenter, the tile's app and its holder.
 */
public final class AppPopupItem {
    public final AppTileAdapter adapter;
    public final ApplicationAppModel app;
    public final Presenter.ViewHolder viewHolder;

    public AppPopupItem(AppTileAdapter adapter, ApplicationAppModel app, Presenter.ViewHolder viewHolder) {
        this.adapter = adapter;
        this.app = app;
        this.viewHolder = viewHolder;
    }
}
