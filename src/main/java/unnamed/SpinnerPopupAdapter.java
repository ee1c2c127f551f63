package unnamed;

import androidx.appcompat.widget.AppCompatSpinner;

/**
 * Touch-forwarding listener for an AppCompatSpinner. The second spinner argument is the view given
 * to the forwarding base, while the first is the spinner whose popup gets shown.
 */
public final class SpinnerPopupAdapter extends TouchForwardingListener {
    public final SpinnerDropdownPopup popupAdapter;
    public final AppCompatSpinner spinner;

    public SpinnerPopupAdapter(AppCompatSpinner appCompatSpinner, AppCompatSpinner appCompatSpinner1, SpinnerDropdownPopup popup) {
        super(appCompatSpinner1);
        this.spinner = appCompatSpinner;
        this.popupAdapter = popup;
    }


    @Override
    public final ShowableMenu getPopup() {
        return this.popupAdapter;
    }


    @Override
    public final boolean onForwardingStarted() {
        AppCompatSpinner appCompatSpinner = spinner;

        if (!appCompatSpinner.getInternalPopup().isShowing()) {
            appCompatSpinner.mPopup.show(appCompatSpinner.getTextDirection(), appCompatSpinner.getTextAlignment());
        }
        return true;
    }


}
