/*
 * Builds a vertical list for choosing playback quality. It has two fixed single-choice rows, a "no
 * quality" row that starts hidden and a "recommended" row, with an inflated view between them.
 * Both rows share one click dispatcher and start disabled but focusable. removeExtraTracks drops
 * every child after these three and disables the two rows again.
 */
package com.welvetro.access.comman;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import java.util.Objects;

import androidx.media3.ui.TrackNameProvider;

import unnamed.ClickDispatcher2;

public class TrackSelectionViews extends LinearLayout {

    public final CheckedTextView noQualityView;
    public final CheckedTextView recommendedView;
    public boolean allowAdaptive;
    public boolean disableOption;
    public TrackNameProvider trackNameProvider;

    public TrackSelectionViews(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public TrackSelectionViews(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        LayoutInflater from = LayoutInflater.from(context);
        ClickDispatcher2 componentListener = new ClickDispatcher2(this, 20);

        getResources();
        noQualityView = (CheckedTextView) from.inflate(android.R.layout.simple_list_item_single_choice, this, false);
        noQualityView.setCheckMarkDrawable(2131230841);
        noQualityView.setBackgroundResource(2131231676);
        noQualityView.setText(buildLabel("No quality found", context.getString(2131951873)));
        noQualityView.setEnabled(false);
        noQualityView.setFocusable(true);
        noQualityView.setFocusableInTouchMode(true);
        noQualityView.setOnClickListener(componentListener);
        noQualityView.setVisibility(View.GONE);
        addView(noQualityView);
        addView(from.inflate(2131624035, this, false));
        recommendedView = (CheckedTextView) from.inflate(android.R.layout.simple_list_item_single_choice, this, false);
        recommendedView.setCheckMarkDrawable(2131230841);
        recommendedView.setBackgroundResource(2131231676);
        recommendedView.setText(buildLabel("Recommended for best quality", context.getString(2131951872)));
        recommendedView.setEnabled(false);
        recommendedView.setFocusable(true);
        recommendedView.setFocusableInTouchMode(true);
        recommendedView.setOnClickListener(componentListener);
        addView(recommendedView);
    }

    /**
     * The second argument comes first in bold, then the first after a space, each in its own font
     * color. For example, the recommended row shows its string resource followed by "Recommended
     * for best quality".
     */
    public static Spanned buildLabel(String str1, String str2) {
        return Html.fromHtml("<b><font color=-1>" + str2 + "</font></b>" + " <b><font color=-7829368>" + str1 + "</font></b>");
    }

    public final void removeExtraTracks() {
        // Children 0 to 2 are the two fixed rows and the view between them. Counting down keeps
        // the remaining indexes valid while removing.
        for (int i = getChildCount() - 1; i >= 3; i--) {
            removeViewAt(i);
        }
        noQualityView.setEnabled(false);
        recommendedView.setEnabled(false);
    }

    public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
        // The extra rows are cleared only when the setting actually changes.
        if (allowAdaptive != allowAdaptiveSelections) {
            allowAdaptive = allowAdaptiveSelections;
            removeExtraTracks();
        }
    }

    public void setShowDisableOption(boolean showDisableOption) {
        // Shows the "no quality" row or removes it from the layout; the row stays disabled either
        // way.
        noQualityView.setVisibility(showDisableOption ? 0 : 8);
    }

    public int getTrackCountSubtitle() {
        return 0;
    }

    public void setTrackNameProvider(TrackNameProvider trackNameProvider2) {
        // A null provider throws before any rows are cleared.
        Objects.requireNonNull(trackNameProvider2);
        removeExtraTracks();
    }
}
