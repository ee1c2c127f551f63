/*
 * One focus listener class in which the kind, fixed at construction, picks the behaviour. owner
 * and extra hold different types for each kind and are cast inside onFocusChange. Kinds 6 and 11
 * return early. Every other kind falls through to the text-colour branch, which expects the
 * focused view to be a TextView and extra to be Resources.
 */
package unnamed;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.welvetro.access.R;

/**
 * Focus styling in the embedded guides. Kinds 3 (EpgFragment) and 9 (EpgGuideFragment): the
 * "today" label turns white while focused and back to its guide colour otherwise; kind 6: the OK
 * button of the not-subscribed dialog of a guide row takes the focused or normal button style;
 * kind 11: a search result's poster takes the focus colour.
 */
public final class FocusListener implements View.OnFocusChangeListener {
    private final int kind;
    private final Object owner;
    private final Object extra;

    public FocusListener(int kind, Object owner, Object extra) {
        this.kind = kind;
        this.owner = owner;
        this.extra = extra;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        // For kind 6, owner must be the EventAdapter and extra the dialog's Button; the adapter's
        // activity applies the button style.
        if (kind == 6) {
            EventAdapter adapter = (EventAdapter) owner;
            if (hasFocus) {
                adapter.activity.setFocusButtonStyle((Button) extra);
            } else {
                adapter.activity.setNormalButtonStyle((Button) extra);
            }
            return;
        }
        if (kind == 11) {
            // CardPresenter's search-result poster: the focus colour while focused, the card colour otherwise
            view.setBackgroundColor(view.getResources().getColor(hasFocus ? 2131099720 : 2131099734, null));
            return;
        }
        // A null Resources leaves the colour as it is instead of failing.
        Resources resources = (Resources) extra;
        if (resources != null) {
            ((TextView) view).setTextColor(hasFocus ? resources.getColor(R.color.screen_text, null) : resources.getColor(2131099743, null));
        }
    }
}
