/*
 * Base for an item source that holds a presenter selector and forwards change notifications to its
 * observers, while subclasses supply the items and their count.
 */
package unnamed;

public abstract class PresenterBinding {

    public final AdapterObservable observers = new AdapterObservable(0);

    public PresenterSelector presenterSelector;

    /**
     * Wraps one presenter in a selector that is used for every item.
     */
    public PresenterBinding(Presenter presenter) {
        setPresenterSelector(new SinglePresenterSelector(presenter));
    }

    public PresenterBinding(PresenterSelector presenterSelector) {
        setPresenterSelector(presenterSelector);
    }

    public abstract Object getItem(int position);

    public abstract int getItemCount();

    public final void notifyChanged() {
        this.observers.notifyChanged();
    }

    public final void notifyItemRangeChanged(int positionStart, int itemCount) {
        this.observers.notifyItemRangeChanged(positionStart, itemCount);
    }

    /**
     * A null selector is logged as an error and the current one is kept. Only replacing an
     * existing selector notifies observers, so the first assignment, made by either constructor,
     * sends no change event.
     */
    public final void setPresenterSelector(PresenterSelector presenterSelector) {
        if (presenterSelector != null) {
            boolean hadPreviousSelector = this.presenterSelector != null;
            this.presenterSelector = presenterSelector;
            if (hadPreviousSelector) {
                notifyChanged();
                return;
            }
            return;
        }
        ErrorLogger.error("Presenter selector must not be null");
    }
}
