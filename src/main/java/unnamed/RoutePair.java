/*
 * Holds two media routes and a selected flag; the second constructor argument is stored in
 * unselectedRoute.
 */
package unnamed;

import androidx.mediarouter.media.MediaRouter;

public final class RoutePair {
    public final MediaRouter.RouteInfo route;
    public final boolean selected;
    public final MediaRouter.RouteInfo unselectedRoute;

    public RoutePair(MediaRouter.RouteInfo routes, MediaRouter.RouteInfo selectedRoute, boolean selected) {
        this.route = routes;
        this.unselectedRoute = selectedRoute;
        this.selected = selected;
    }

}
