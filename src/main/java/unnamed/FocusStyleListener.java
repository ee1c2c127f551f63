/*
 * One focus-change listener serves three roles, selected by kind; target and extra are cast to
 * different types in each role. Kind 0 posts a FocusTask for a BrowseRowPresenter when focus is
 * gained, unless the presenter's static initialBind is set. Kind 1 restyles a location list row:
 * it sets the label colour and builds a bordered background from the ProvisioningModel's colour
 * and width strings. Any other kind forwards to MasterActivity.onNavigationFocusChange.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.provisioning.ProvisioningModel;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;

public final class FocusStyleListener implements View.OnFocusChangeListener {

    public final Object target;
    public final Object extra;
    /**
     * Picks the branch in onFocusChange; target and extra must have the types that branch casts
     * to, or a ClassCastException follows.
     */
    public final int kind;

    public FocusStyleListener(int kind, Object target, Object extra) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
    }

    @Override
    public final void onFocusChange(View v, boolean hasFocus) {

        switch (kind) {

            case 0:

                final BrowseRowPresenter self = (BrowseRowPresenter) target;

                final View view = (View) extra;

                // In this role only gaining focus does work; losing focus is ignored.
                if (hasFocus) {
                    try {
                        if (!BrowseRowPresenter.initialBind) {
                            // Posting defers the FocusTask to the view's message queue instead of
                            // running it inside the focus callback.
                            v.post(new FocusTask(self, view, 2));
                        }
                    } catch (Exception e) {
                        // Failures are logged, not rethrown, so the focus change itself still
                        // completes.
                        AppLogger.logException(e);
                    }
                }

                break;

            case 1:

                final ProvisioningModel data = ((LocationListAdapter) target).model;
                final LocationListAdapter.LocationHolder viewHolder = (LocationListAdapter.LocationHolder) extra;

                String normalBorderColor = data.getInitFocusColor();

                TextView label = viewHolder.name;

                label.setTextColor(label.getContext().getColor(hasFocus ? 2131099752 : 2131099743));

                String focusColor, backgroundColor, borderSize;

                // A focused row gets the configured border width in the init focus colour. An
                // unfocused row gets width "0" and the button focus colour.
                if (hasFocus) {
                    borderSize = data.getInitBorderWidth();
                    focusColor = normalBorderColor;
                } else {
                    borderSize = "0";
                    focusColor = data.getInitButtonFocusColor();
                }

                backgroundColor = data.getInitBackgroundColor();

                // Keeps the first space-separated token and strips "px", so "2px solid" becomes
                // "2". A value that is still not an integer makes parseInt throw
                // NumberFormatException.
                final String _borderSize = borderSize.split(" ")[0].replace("px", "");

                final GradientDrawable _default = new GradientDrawable();
                _default.setStroke(Integer.parseInt(_borderSize), Color.parseColor(focusColor));
                _default.setColor(Color.parseColor(backgroundColor));

                final StateListDrawable background = new StateListDrawable();
                // The wildcard state matches every view state, so the same drawable shows whether
                // the view is pressed, focused or idle.
                background.addState(StateSet.WILD_CARD, _default);

                v.setBackground(background);

                break;

            default:

                MasterActivity.onNavigationFocusChange((StyleHospitalityNavigation) target, (ImageView) extra, v, hasFocus);
        }
    }
}
