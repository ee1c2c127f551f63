/*
 * Binds a playback controller's title and subtitle into a description card. It then spaces the
 * title, subtitle and body so each baseline sits a set distance below the line above it.
 * onCreateViewHolder wraps the inflated layout in a DetailsDescriptionViewHolder, which carries
 * the font metrics, line spacings and baseline margins that onBindViewHolder reads. The attach and
 * detach hooks add and remove a single pre-draw listener per holder, keyed on its preDrawListener
 * field.
 */
package unnamed;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.leanback.widget.Presenter;

// Copies androidx.leanback AbstractDetailsDescriptionPresenter (CardPresenter2 type 3): its view holder's private metrics and pre-draw listener.
final class CardPresenter2LibraryKinds {

    /**
     * Only the title and subtitle take text from obj. The body keeps whatever text its view
     * already holds, and its visibility and spacing are decided from that text.
     */
    static void onBindViewHolder(Presenter.ViewHolder baseViewHolder, Object obj) {
        TextView subtitleTextView;
        boolean hasSubtitle;
        boolean hasTitle = false;
        switch (3) {
            default:
                DetailsDescriptionViewHolder holder = (DetailsDescriptionViewHolder) baseViewHolder;
                PlaybackController playbackController = (PlaybackController) obj;
                TextView titleView = holder.title;
                TextView subtitleView = holder.subtitle;
                TextView secondaryTextView = holder.body;
                Paint.FontMetricsInt descriptionFontMetricsInt = holder.bodyFontMetricsInt;
                Paint.FontMetricsInt primaryFontMetricsInt = holder.titleFontMetricsInt;
                Paint.FontMetricsInt subtitleFontMetricsInt = holder.subtitleFontMetricsInt;
                // This is the baseline gap wanted below the title; the subtitle margin and,
                // without a subtitle, the body margin are both computed from it.
                int underTitleMargin = holder.underTitleBaselineMargin;
                titleView.setText(playbackController.titleText);
                subtitleView.setText(playbackController.subtitleText);
                // An empty title is GONE (8), which frees its space. The subtitle and body then
                // align as if no title existed.
                if (TextUtils.isEmpty(titleView.getText())) {
                    titleView.setVisibility(8);
                    subtitleTextView = subtitleView;
                    // hasSubtitle starts false on both paths and becomes true only once a
                    // non-empty subtitle is shown.
                    hasSubtitle = false;
                } else {
                    titleView.setVisibility(0);
                    // The new extra spacing makes successive lines sit titleLineSpacing apart.
                    // Example: line height 32 with extra 0 and a target of 40 gives extra 8.
                    float lineHeight = holder.titleLineSpacing - titleView.getLineHeight();
                    subtitleTextView = subtitleView;
                    hasSubtitle = false;
                    // The delta is added to the current extra spacing, and the multiplier is kept.
                    // When the same view is bound again, its line height is already at
                    // titleLineSpacing, so the delta is about zero and the spacing does not keep
                    // growing.
                    titleView.setLineSpacing(titleView.getLineSpacingExtra() + lineHeight, titleView.getLineSpacingMultiplier());
                    titleView.setMaxLines(holder.titleMaxLines);
                    hasTitle = true;
                }
                // The title's top margin is applied whether the title is shown or gone.
                CardPresenter2.setTopMargin(titleView, holder.titleMargin);
                if (TextUtils.isEmpty(subtitleTextView.getText())) {
                    subtitleTextView.setVisibility(8);
                } else {
                    subtitleTextView.setVisibility(0);
                    hasSubtitle = true;
                    if (hasTitle) {
                        // The top margin makes the title-to-subtitle baseline distance equal
                        // underTitleMargin. Example: ascent -20, margin 36, title descent 6 gives
                        // 10, and 6 + 10 + 20 = 36.
                        CardPresenter2.setTopMargin(subtitleTextView, (subtitleFontMetricsInt.ascent + underTitleMargin) - primaryFontMetricsInt.descent);
                    } else {
                        // With no title above it, the subtitle gets no top margin and sits at the
                        // top.
                        CardPresenter2.setTopMargin(subtitleTextView, 0);
                    }
                }
                if (TextUtils.isEmpty(secondaryTextView.getText())) {
                    secondaryTextView.setVisibility(8);
                    // An empty body ends the bind here, and its line spacing and margin keep
                    // whatever values they had before.
                    return;
                }
                secondaryTextView.setVisibility(0);
                // This is the same line-height adjustment as for the title, aimed at
                // bodyLineSpacing.
                float lineHeight2 = holder.bodyLineSpacing - secondaryTextView.getLineHeight();
                secondaryTextView.setLineSpacing(secondaryTextView.getLineSpacingExtra() + lineHeight2, secondaryTextView.getLineSpacingMultiplier());
                // The body aligns under the nearest visible line above it: the subtitle, else the
                // title. With neither, its top margin is 0.
                if (hasSubtitle) {
                    // Example: underSubtitleBaselineMargin 30, body ascent -18 and subtitle
                    // descent 5 give (30 - 18) - 5 = 7, so the body baseline sits 30 below the
                    // subtitle baseline.
                    CardPresenter2.setTopMargin(secondaryTextView, (holder.underSubtitleBaselineMargin + descriptionFontMetricsInt.ascent) - subtitleFontMetricsInt.descent);
                    return;
                } else if (hasTitle) {
                    // This applies the title-to-subtitle rule to the body, using the body's ascent
                    // against the title's descent.
                    CardPresenter2.setTopMargin(secondaryTextView, (underTitleMargin + descriptionFontMetricsInt.ascent) - primaryFontMetricsInt.descent);
                    return;
                } else {
                    CardPresenter2.setTopMargin(secondaryTextView, 0);
                    return;
                }
        }
    }

    static Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        View inflateView3 = FragmentUtils.inflateView(viewGroup, 2131624085, viewGroup, false);
        return new DetailsDescriptionViewHolder(inflateView3);
    }

    static void onViewAttachedToWindow(Presenter.ViewHolder baseViewHolder) {
        switch (3) {
            case 3:
                DetailsDescriptionViewHolder holder = (DetailsDescriptionViewHolder) baseViewHolder;
                // The null guard keeps one pre-draw listener per holder across repeated attaches.
                // Detach removes it and resets the field so the next attach can add it again.
                if (holder.preDrawListener == null) {
                    holder.preDrawListener = new DescriptionPreDrawListener(holder, 0);
                    holder.view.getViewTreeObserver().addOnPreDrawListener(holder.preDrawListener);
                    return;
                }
                return;
        }
    }

    static void onViewDetachedFromWindow(Presenter.ViewHolder baseViewHolder) {
        switch (3) {
            case 3:
                DetailsDescriptionViewHolder holder = (DetailsDescriptionViewHolder) baseViewHolder;
                if (holder.preDrawListener != null) {
                    holder.view.getViewTreeObserver().removeOnPreDrawListener(holder.preDrawListener);
                    holder.preDrawListener = null;
                }
                                return;
        }
    }
}
