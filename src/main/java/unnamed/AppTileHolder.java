/*
 * Looks up the tile's two views once, when the holder is made, so binding never has to search for
 * them again.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.leanback.widget.Presenter;

import com.welvetro.access.R;

/**
 * One favourite app tile: tileLayout is the whole tile (selected while the tile is being moved),
 * imageView shows the app's button image.
 */
public final class AppTileHolder extends Presenter.ViewHolder {
    public final View tileLayout;
    public final ImageView imageView;

    public AppTileHolder(View view) {
        super(view);
        // The root view itself is tileLayout, so listeners, selection and animation all apply to
        // the whole tile.
        tileLayout = view;
        imageView = view.findViewById(R.id.imageView);
    }
}
