/*
 * Restyles the title of the exit prompt's guidance panel after leanback inflates it, using the
 * exit section of the static style model that SplashActivity holds. The colour is applied whenever
 * an exit style and a title view both exist. The font family and size also need a MasterActivity,
 * found by unwrapping the inflater's context, and are skipped when none is found.
 */
package unnamed;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.GuidanceStylist;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleExit;

/**
 * Guidance stylist of the exit prompt: the confirmation message takes the colour, font and size
 * of the server's exit style when one is loaded. kind is the prompt it serves (8, the exit
 * prompt, is the only one built).
 */
public class ExitActionPresenter extends GuidanceStylist {
    public final int kind;

    public ExitActionPresenter(int kind) {
        this.kind = kind;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Guidance guidance) {
        View view = super.onCreateView(inflater, container, guidance);
        try {
            // A missing style model or a missing exit section leaves the default guidance look.
            StyleExit styleExit = SplashActivity.mStyleModel == null ? null : SplashActivity.mStyleModel.getExit();
            TextView title = getTitleView();
            if (styleExit != null && title != null) {
                // checkValueIsNull supplies white as the fallback colour. A malformed colour
                // string makes parseColor throw, which the catch below logs before any font work.
                title.setTextColor(Color.parseColor(MasterActivity.checkValueIsNull(styleExit.getConfirmFontColor(), "#ffffff")));
                // The inflater's context is the fragment's theme wrapper around the activity.
                Context context = inflater.getContext();
                // Unwraps ContextWrapper layers until a MasterActivity appears or the chain
                // reaches a context that is not a wrapper.
                while (!(context instanceof MasterActivity) && context instanceof ContextWrapper) {
                    context = ((ContextWrapper) context).getBaseContext();
                }
                if (context instanceof MasterActivity) {
                    MasterActivity activity = (MasterActivity) context;
                    activity.getCustomFont(title, styleExit.getConfirmFontFamily());
                    activity.getCustomFontSize(title, styleExit.getConfirmFontSize());
                }
            }
        } catch (Exception e) {
            // A styling failure is only logged, and the inflated view is still returned, so the
            // prompt is shown either way.
            AppLogger.error(e);
        }
        return view;
    }
}
