/*
 * Leanback card that shows a video preview inside a PreviewCardView, with an optional info area
 * for title and content text. Constructors resolve a card style and pass it to applyStyle, whose
 * flag attribute decides which text views exist. A preview runs in three steps: playPreview stores
 * the URL, startPreview runs a PreviewRunnable on a new thread, and stopPreview interrupts that
 * thread, releases the player and shows the still image again. Attach and detach keep the main
 * image's fade-in consistent.
 */
package com.welvetro.access.videocard;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.leanback.widget.BaseCardView;

import com.welvetro.access.R;

import unnamed.AppLogger;
import unnamed.CardCallback;
import unnamed.CrashReporter;
import unnamed.PreviewRunnable;
import unnamed.VideoListener;
import androidx.media3.exoplayer.util.EventLogger;

public class VideoCardView extends BaseCardView {
    public static final int NONE = 0;
    public TextView contentView;
    public Handler handler;
    public ViewGroup infoArea;
    public PreviewCardView previewCard;
    public TextView titleView;
    public boolean attached;
    public Thread previewThread = null;

    /**
     * Reads the style's flag attribute. A value of 0 removes the info area and returns at once;
     * bit 1 adds a title view and bit 2 adds a content view. Example: flags 3 give both views, 2
     * gives only content, and 4 keeps an empty info area.
     */
    public final void applyStyle(int i) {
        this.handler = new Handler();
        setFocusable(true);
        setFocusableInTouchMode(true);
        LayoutInflater from = LayoutInflater.from(getContext());
        View inflate = from.inflate(R.layout.card_video, this);
        this.previewCard = (PreviewCardView) inflate.findViewById(R.id.preview_card);
        this.infoArea = (ViewGroup) inflate.findViewById(R.id.overflow_styles_layout);
        TypedArray obtainStyledAttributes = getContext().obtainStyledAttributes(i, androidx.leanback.R.styleable.lbImageCardView);
        int flags = obtainStyledAttributes.getInt(1, 0);
        boolean hideInfo = (flags == 0);
        boolean showTitle = ((flags & 1) == 1);
        boolean showContent = ((flags & 2) == 2);
        if (hideInfo) {
            removeView(this.infoArea);
            // The early return also skips the info background and the CardCallback error listener,
            // so a card without an info area gets neither.
            obtainStyledAttributes.recycle();
            return;
        }
        if (showTitle) {
            this.titleView = (TextView) from.inflate(R.layout.lb_image_card_view_themed_title, this.infoArea, false);
            this.infoArea.addView(this.titleView);
        }
        if (showContent) {
            this.contentView = (TextView) from.inflate(R.layout.lb_image_card_view_themed_content, this.infoArea, false);
            this.infoArea.addView(this.contentView);
        }
        // Index 0 of the same styleable supplies the info area background, which is applied only
        // when the style defines one.
        Drawable drawable = obtainStyledAttributes.getDrawable(0);
        if (drawable != null) {
            setInfoAreaBackground(drawable);
        }
        obtainStyledAttributes.recycle();
        this.previewCard.setPlayerErrorListener(new CardCallback(this, 11));
    }

    /**
     * Needs previewCard to already have layout parameters, which it gets from the inflated card
     * layout.
     */
    public final void setPreviewSize(int width, int height) {
        ViewGroup.LayoutParams layoutParams = this.previewCard.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        this.previewCard.setLayoutParams(layoutParams);
    }

    /**
     * Only stores the URL; nothing plays until startPreview. Each call adds another EventLogger
     * tagged str to the player, and any exception is only logged.
     */
    public final void playPreview(String url, String str) {
        this.previewCard.videoUrl = url;
        try {
            this.previewCard.player.addAnalyticsListener(new EventLogger(str));
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    /**
     * The thread is kept in previewThread so stopPreview can interrupt it.
     */
    public final void startPreview() {
        PreviewCardView previewCardView = this.previewCard;
        if (previewCardView != null) {
            Thread thread = new Thread(new PreviewRunnable(this, 0));
            this.previewThread = thread;
            thread.start();
        }
    }

    public final void stopPreview() {
        try {
            PreviewCardView previewCardView = this.previewCard;
            // interrupt only signals the thread; it does not wait for PreviewRunnable to finish.
            if (!(previewCardView == null || this.previewThread == null)) {
                this.previewThread.interrupt();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        PreviewCardView previewCardView2 = this.previewCard;
        if (previewCardView2 != null) {
            try {
                Handler handler2 = PreviewCardView.delayHandler;
                // Unlike startPlayback, this clears the shared handler but leaves it set.
                if (handler2 != null) {
                    handler2.removeCallbacksAndMessages((Object) null);
                }
                // The player is stopped and then released, and PreviewCardView creates a player
                // only in initPlayer, so this card's player cannot be used afterwards. If any step
                // fails, the error is reported and the remaining visibility changes are skipped.
                previewCardView2.released = true;
                previewCardView2.player.stop();
                previewCardView2.player.setPlayWhenReady(false);
                previewCardView2.player.release();
                previewCardView2.playerView.setVisibility(View.INVISIBLE);
                previewCardView2.imageView.setVisibility(View.VISIBLE);
                previewCardView2.overlayView.setVisibility(View.INVISIBLE);
            } catch (Exception e2) {
                CrashReporter.report(e2);
            }
        }
        // Runs even when the steps above failed, so the still image is always shown at the end.
        getMainImageView().setVisibility(View.VISIBLE);
    }

    public final ImageView getMainImageView() {
        return this.previewCard.getImageView();
    }

    @Override
    public final boolean hasOverlappingRendering() {
        return false;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attached = true;
        // Only a main image left fully transparent fades in to opaque, over a duration read from
        // an integer resource.
        if (this.previewCard.getImageView().getAlpha() == 0.0f) {
            this.previewCard.getImageView().setAlpha(0.0f);
            if (this.attached) {
                View mainImageView = getMainImageView();
                int integer = mainImageView.getResources().getInteger(17694720);
                mainImageView.animate().alpha(1.0f).setDuration((long) integer);
            }
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        ImageView mainImageView = getMainImageView();
        this.attached = false;
        // Cancels any running fade and forces full opacity, so a reattached card shows its image
        // at once.
        mainImageView.animate().cancel();
        mainImageView.setAlpha(1.0f);
        super.onDetachedFromWindow();
    }

    @Override
    public void setBackgroundColor(int i) {
        super.setBackgroundColor(i);
        // Gives the preview area the same color as the card.
        this.previewCard.setBackgroundColor(i);
    }

    /**
     * Does nothing when the style flags did not create a content view; setTitleText behaves the
     * same way for the title.
     */
    public void setContentText(CharSequence charSequence) {
        TextView textView = this.contentView;
        if (textView == null) {
            return;
        }
        textView.setText(charSequence);
    }

    public void setInfoAreaBackground(Drawable drawable) {
        if (this.infoArea != null) {
            this.infoArea.setBackground(drawable);
        }
    }

    public void setTitleText(CharSequence charSequence) {
        TextView textView = this.titleView;
        if (textView == null) {
            return;
        }
        textView.setText(charSequence);
    }

    public void setVideoListener(VideoListener listener) {
        this.previewCard.setVideoListener(listener);
    }

    public VideoCardView(Context context) {
        this(context, (AttributeSet) null);
    }

    public VideoCardView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, R.attr.imageCardViewStyle);
    }

    public VideoCardView(Context context, AttributeSet attributeSet, int i) {
        // The context is wrapped in the resolved style's theme before the base card reads its
        // attributes; resolveStyle then runs a second time for applyStyle.
        super(new ContextThemeWrapper(context, resolveStyle(context, attributeSet)), attributeSet, i);
        applyStyle(resolveStyle(context, attributeSet));
    }

    // Uses the style attribute of the XML tag, or the card style from the theme when none is set.
    private static int resolveStyle(Context context, AttributeSet attributeSet) {
        int style = attributeSet == null ? 0 : attributeSet.getStyleAttribute();
        // Stays 0 when the theme also lacks imageCardViewStyle.
        if (style == 0) {
            TypedArray array = context.obtainStyledAttributes(androidx.leanback.R.styleable.LeanbackTheme);
            style = array.getResourceId(androidx.leanback.R.styleable.LeanbackTheme_imageCardViewStyle, 0);
            array.recycle();
        }
        return style;
    }

    /**
     * Takes an explicit style resource, with no XML attributes and no default style attribute.
     */
    public VideoCardView(Context context, int i) {
        super(new ContextThemeWrapper(context, i), (AttributeSet) null, 0);
        applyStyle(i);
    }
}
