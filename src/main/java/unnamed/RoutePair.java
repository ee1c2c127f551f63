package unnamed;

public final class RoutePair {
    public final ItemBase route;
    public final boolean selected;
    public final ItemBase unselectedRoute;

    /**
     * The second argument is stored as unselectedRoute and the first as route.
     */
    public RoutePair(ItemBase routes, ItemBase selectedRoute, boolean selected) {
        this.route = routes;
        this.unselectedRoute = selectedRoute;
        this.selected = selected;
    }

}
