/*
 * Route controller that forwards volume requests to a platform MediaRouter route. onSetVolume
 * requests an absolute volume, while onUpdateVolume requests a relative change by delta.
 */
package unnamed;

import android.media.MediaRouter;
import androidx.mediarouter.media.MediaRouteProvider;

public final class MediaRouteVolumeProvider extends MediaRouteProvider.RouteController {
    public final MediaRouter.RouteInfo routeInfo;

    public MediaRouteVolumeProvider(MediaRouter.RouteInfo routeInfo) {
        this.routeInfo = routeInfo;
    }

    @Override
    public final void onSetVolume(int volume) {
        this.routeInfo.requestSetVolume(volume);
    }

    @Override
    public final void onUpdateVolume(int delta) {
        this.routeInfo.requestUpdateVolume(delta);
    }
}
