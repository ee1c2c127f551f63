/*
 * Shows tutorial videos on a TV screen. A rows fragment is added into the tutorial container, and
 * notifyItem fills in the title, subtitle and poster for an item and then arms a delayed preview.
 * playTrailer and stopTrailer share one scheduled future and one single-thread executor, so each
 * new item cancels the pending preview before its own is scheduled. isRunning, set in onResume and
 * cleared in onPause, stops previews from being scheduled while the screen is not in front.
 * Styling comes from SplashActivity's static style model; when that model is absent, provisioning
 * is fetched and setStyle runs again on success.
 */
package com.welvetro.access.activities;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.HorizontalGridView;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleTutorials;
import com.welvetro.access.model.style.navigation.StyleNavigation;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.videocard.VideoCardView;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.AppLogger;
import unnamed.ApiClient;
import unnamed.AppPrefs;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ListRow;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.ItemSelectListener;
import unnamed.StyleCallback;
import unnamed.TutorialsRowsFragment;

/**
 * Selecting an item only reveals the shadow overlay, and clicks do nothing here; the shown details
 * change only through notifyItem.
 */
public class TutorialsActivity extends MasterActivity implements ItemClickListener, ItemSelectListener {
    public LinearLayout content_details_info;
    /**
     * Item whose poster and text are on screen; notifyItem sets it and the preview runnable reads
     * it, and it stays null until the first notifyItem.
     */
    public Item mSelectedItem = null;
    public VideoCardView videoCardView = null;
    public Button btnWatchNow;
    public ImageView content_image_shadow;
    private TextView content_type, content_name, content_info;
    private HorizontalGridView mHorizontalGridView;
    /**
     * Handle of the pending preview task; playTrailer replaces it on every call and stopTrailer
     * cancels it.
     */
    private ScheduledFuture tutorialTrailerScheduler = null;
    private final ScheduledExecutorService trailerExecutor = Executors.newScheduledThreadPool(1);
    /**
     * True only between onResume and onPause; while it is false, playTrailer schedules nothing.
     */
    private boolean isRunning = false;
    // Plays the selected item's video in the preview card
    private final Runnable movieTrailerRunnable = () -> {
        // Runs on the executor about three seconds after scheduling and does nothing if no item
        // has been chosen yet or the card view is not bound.
        if (videoCardView != null && mSelectedItem != null) {
            videoCardView.playPreview(mSelectedItem.getVideo(), "TutorialVideoCardView");
            videoCardView.startPreview();
        }
    };
    /**
     * One receiver instance is registered for two actions in onCreate and unregistered once in
     * onDestroy.
     */
    private final StateReceiver receiver = new StateReceiver();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        generateScreenOpen("Tutorial", getClass().getSimpleName());
        setContentView(R.layout.layout_tutorial_screen_1);
        // Registration happens before Init, so a pause broadcast can arrive before videoCardView
        // is bound; stopTrailer null-checks both the future and the card view, which makes such an
        // early broadcast a no-op.
        MasterActivity.registerBroadcastReceiver(this, receiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));
        MasterActivity.registerBroadcastReceiver(this, receiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        // Order matters: Init binds the views that setStyle and setData write to, including
        // mHorizontalGridView, which setStyle passes to setHeaderMenuStyle.
        Init();
        setStyle();
        setData();
        // Adds the rows fragment only on first creation, because after recreation the
        // FragmentManager restores it and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            TutorialsRowsFragment rowsSupportFragment = new TutorialsRowsFragment();
            FragmentManager supportFragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.add(R.id.tutorial_container, rowsSupportFragment, null);
            transaction.commit();
        }
    }

    /**
     * Binds the views and sizes the preview area: the card, the shadow overlay and the image
     * container all take the fixed layout dimens, and the details column takes 45% of the screen
     * width.
     */
    private void Init() {
        btnWatchNow = findViewById(R.id.content_action);
        btnWatchNow.setFocusable(false);
        btnWatchNow.setFocusableInTouchMode(false);
        content_type = findViewById(R.id.content_type);
        content_name = findViewById(R.id.content_name);
        content_info = findViewById(R.id.content_info);
        content_details_info = findViewById(R.id.content_details_info);
        videoCardView = findViewById(R.id.videoCardViewTutorial);
        content_image_shadow = findViewById(R.id.content_image_shadow);
        RelativeLayout tutorials_image_container = findViewById(R.id.tutorials_image_container);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        int height = getResources().getDimensionPixelSize(R.dimen.layout_height_768);
        int minWidth = getResources().getDimensionPixelSize(R.dimen.layout_width_1366);
        // Percentage of the screen width, e.g. a 1920 px wide display gives round(19.2 × 45) = 864
        // px.
        int marginWidth = Math.round(((float) width / 100) * 45);

        // Card, shadow and container get the same width and height, so the shadow overlay matches
        // the card's area.
        videoCardView.setPreviewSize(minWidth, height);
        content_image_shadow.getLayoutParams().height = height;
        content_image_shadow.getLayoutParams().width = minWidth;
        tutorials_image_container.getLayoutParams().width = minWidth;
        tutorials_image_container.getLayoutParams().height = height;
        View content_card_container = findViewById(R.id.content_card_container);
        content_card_container.getLayoutParams().height = height;
        content_details_info.getLayoutParams().width = marginWidth;

        mHorizontalGridView = findViewById(R.id.customMenu);

    }

    /**
     * Recomputes the details column width as 45% of the current screen width, the same value Init
     * has already assigned.
     */
    private void setData() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int screenWidth = displaymetrics.widthPixels;
        int contentDetailsInfoWidth = Math.round(((float) screenWidth / 100) * 45);

        content_details_info.getLayoutParams().width = contentDetailsInfoWidth;
    }

    /**
     * Applies default colors first and then overrides them from SplashActivity.mStyleModel when it
     * is present; that model supplies the header color, height and logo size, the shadow gradient,
     * the menu styling, and the tutorial fonts, button text and preview margins.
     */
    private void setStyle() {

        View tutorial_container = findViewById(R.id.tutorial_container);
        View topHeader = findViewById(R.id.topHeader);

        // These defaults stay in effect when the style model has no globals or lacks a body or
        // header.
        tutorial_container.setBackgroundColor(getResources().getColor(2131099745, getTheme()));
        topHeader.setBackgroundColor(getResources().getColor(R.color.color_219419522a, getTheme()));

        if (SplashActivity.mStyleModel != null) {
            if (SplashActivity.mStyleModel.getGlobals() != null) {
                StyleBody mStyleBody = SplashActivity.mStyleModel.getGlobals().getBody();
                StyleHeader mStyleHeader = SplashActivity.mStyleModel.getGlobals().getHeader();

                if (mStyleBody != null && mStyleHeader != null) {

                    tutorial_container.setBackgroundColor(Color.parseColor(checkValueIsNull(mStyleBody.getBackgroundColor(), "#002856")));
                    topHeader.setBackgroundColor(Color.parseColor(checkValueIsNull(mStyleHeader.getBackgroundColor(), "#33284282")));
                    // The header starts hidden and is shown again only when the height is
                    // non-empty and MyApplication's franchise and skin check passes.
                    topHeader.setVisibility(View.GONE);
                    if (mStyleHeader.getHeight().length() > 0
                            && MyApplication.isWelveTro(AppPrefs.getProvisioningModel(this).getFranchise(), MyApplication.getSkinId(), MyApplication.getSkinLayout().trim())) {
                        // Takes the first space-separated token and strips px, e.g. "60px solid"
                        // gives 60, which getViewHeight then converts.
                        String mHeight = mStyleHeader.getHeight().split(" ")[0].replace("px", "");
                        topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt(mHeight));
                        topHeader.setVisibility(View.VISIBLE);
                    }
                    if (mStyleHeader.getImageHeight().length() > 0) {
                        // Keeps the text before the first px, e.g. "40px" gives 40.
                        String mHeight = mStyleHeader.getImageHeight().split("px")[0];
                        findViewById(R.id.actionLogo).getLayoutParams().height = getViewHeight(Integer.parseInt(mHeight));
                    }

                    try {
                        List<StyleNavigation> navigationList = SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation();
                        if (navigationList != null) {
                            // Logo loading is posted to the UI thread; any failure while reading
                            // the navigation list is logged and styling carries on.
                            runOnUiThread(() -> MasterActivity.loadLogoImage(this, findViewById(R.id.actionLogo), navigationList));
                        }

                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }

                    // Replaces the shadow with a left-to-right gradient from the body color to
                    // transparent, centred at 15% of the width so the fade starts near the left
                    // edge; a background of any other type is left as it is.
                    if (content_image_shadow.getBackground() instanceof LayerDrawable) {

                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(checkValueIsNull(mStyleBody.getBackgroundColor(), "#002856")), getResources().getColor(R.color.transparent, getTheme()), getResources().getColor(R.color.transparent, getTheme())});


                        gradientDrawable.setGradientCenter(0.15f, 1f);
                        content_image_shadow.setBackground(gradientDrawable);
                    } else if (content_image_shadow.getBackground() instanceof GradientDrawable) {

                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[]{Color.parseColor(checkValueIsNull(mStyleBody.getBackgroundColor(), "#002856")), getResources().getColor(R.color.transparent, getTheme()), getResources().getColor(R.color.transparent, getTheme())});
                        gradientDrawable.setGradientCenter(0.15f, 1f);

                        content_image_shadow.setBackground(gradientDrawable);
                    }


                }


                // Runs whenever globals exist, even when the body or header was null.
                setHeaderMenuStyle(mHorizontalGridView, "2");
                ImageView btnMenu = findViewById(R.id.btnMenu);
                View headerToaster = findViewById(R.id.headerToaster);
                setHeaderToasterStyle(btnMenu, headerToaster);

            }
            // Tutorial text styling is applied whether or not the globals block was present.
            StyleTutorials mStyleTutorials = SplashActivity.mStyleModel.getTutorials();

            if (mStyleTutorials != null) {
                getCustomFont(content_type, mStyleTutorials.getHeading2FontFamily());
                getCustomFontSize(content_type, mStyleTutorials.getHeading2FontSize());
                getCustomFontColor(content_type, mStyleTutorials.getHeading2FontColor());

                getCustomFont(content_name, mStyleTutorials.getHeading1FontFamily());
                getCustomFontSize(content_name, mStyleTutorials.getHeading1FontSize());
                getCustomFontColor(content_name, mStyleTutorials.getHeading1FontColor());

                getCustomFont(content_info, mStyleTutorials.getTextFontFamily());
                getCustomFontSize(content_info, mStyleTutorials.getTextFontSize());
                getCustomFontColor(content_info, mStyleTutorials.getTextFontColor());

                getCustomFont(btnWatchNow, mStyleTutorials.getActionFontFamily());
                getCustomFontSize(btnWatchNow, mStyleTutorials.getActionFontSize());
                getCustomFontColor(btnWatchNow, mStyleTutorials.getActionFontColor());

                // A blank message keeps the button text from the layout.
                if (mStyleTutorials.getActionTextMessage().trim().length() > 0) {
                    stringDecode(btnWatchNow, mStyleTutorials.getActionTextMessage());
                }

                try {

                    // Each margin falls back to 0 when its string is empty or not numeric; any
                    // other exception is caught below and leaves the container's margins
                    // unchanged.
                    int previewLeftMargin = getMarginSize(mStyleTutorials.getPreview_left_margin());
                    int previewRightMargin = getMarginSize(mStyleTutorials.getPreview_right_margin());
                    int previewTopMargin = getMarginSize(mStyleTutorials.getPreview_top_margin());
                    int previewBottomMargin = getMarginSize(mStyleTutorials.getPreview_bottom_margin());

                    RelativeLayout container = findViewById(R.id.tutorials_image_container);
                    ViewGroup.MarginLayoutParams layoutParams =
                            (RelativeLayout.LayoutParams) container.getLayoutParams();

                    layoutParams.setMargins(previewLeftMargin, previewTopMargin,
                            previewRightMargin, previewBottomMargin);
                    container.setLayoutParams(layoutParams);
                    videoCardView.setBackgroundColor(getResources().getColor(R.color.transparent, getTheme()));

                } catch (Exception e) {
                    AppLogger.logException(e);
                }

            }

        } else {
            // Without a style model, provisioning is fetched and setStyle runs again on success;
            // retry callbacks are ignored.
            ApiClient.fetchProvisioning(activity, new StyleCallback() {
                @Override
                public void onSuccess() {
                    setStyle();
                }

                public void onRetry(int retryCount) {
                }
            });
        }
    }

    /**
     * Parses a CSS-like size by taking the first token, stripping px and truncating the float
     * toward zero, e.g. "12.7px 0" gives 12; an empty or non-numeric value gives 0.
     */
    public int getMarginSize(String mData) {
        int margin = 0;
        if (mData.length() > 0) {
            String mDataString = mData.split(" ")[0].replace("px", "");
            try {
                margin = (int) Float.parseFloat(mDataString);
            } catch (NumberFormatException e) {
                AppLogger.logException(e);
            }
        }
        return margin;
    }

    @Override
    public void handleOnBackPressed() {
        // Besides stopping the local preview, this sets SubscriptionActivity's pause flag and
        // calls YFActivity's static stopTrailer before the screen closes.
        stopTrailer();
        SubscriptionActivity.isRequiredToPause = true;
        YFActivity.stopTrailer();
        finish();
    }

    @Override
    public void onItemSelected(Object item, long row) {
        // The selected item is not read here; the shown details change only in notifyItem.
        content_image_shadow.setVisibility(View.VISIBLE);

    }

    @Override
    public void onItemClick(String model, long row, int index, ListRow viewHolder) {

    }

    /**
     * Shows the given item and restarts the delayed preview; a failed poster load is logged and
     * the text is still updated, and because playTrailer calls stopTrailer, the previous item's
     * preview ends at once.
     */
    public void notifyItem(Item mItem) {
        mSelectedItem = mItem;
        RequestOptions options = new RequestOptions()
                .placeholder(R.drawable.iv_placeholder_avod_1)
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        try {
            ImageLoader.loadImage(activity, mSelectedItem.getPoster(),
                    DrawableTransitionOptions.withCrossFade(), options,
                    videoCardView.getMainImageView());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        stringDecode(content_info, mSelectedItem.getSubtitle());
        stringDecode(content_name, mSelectedItem.getTitle());
        // The type label is the fixed string Tutorials for every item.
        stringDecode(content_type, "Tutorials");
        playTrailer();
    }

    @Override
    public void onResume() {
        super.onResume();
        isRunning = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        isRunning = false;
        stopTrailer();
    }

    public void playTrailer() {
        // Cancels first even while paused, so an item chosen off-screen still clears any earlier
        // preview.
        stopTrailer();
        if (isRunning) {
            // Each call schedules playback on the shared single-thread pool 3000 ms later, so
            // a preview starts only if the selection stays put for three seconds; playTrailer
            // cancels the previous task first, so quick scrolling never queues several previews.
            tutorialTrailerScheduler = trailerExecutor.schedule(movieTrailerRunnable,
                    3000L, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * Cancels the pending task, interrupting it if it is already running, and stops any preview on
     * the card; the null checks let it run before Init or before anything has been scheduled.
     */
    public void stopTrailer() {
        if (tutorialTrailerScheduler != null)
            tutorialTrailerScheduler.cancel(true);
        if (videoCardView != null)
            videoCardView.stopPreview();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        stopTrailer();
        // shutdownNow after cancelling, so no further preview task can start once the activity is
        // gone.
        trailerExecutor.shutdownNow();

        // unregisterReceiver throws if the receiver is not registered; that exception is logged
        // here.
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    public class StateReceiver extends BroadcastReceiver {
        private StateReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the pause action stops the preview; the screen-on broadcast also registered in
            // onCreate passes through with no effect.
            if (intent.getAction().equalsIgnoreCase("ACTION_EPG_PLAYER_PAUSE")) {
                stopTrailer();

            }
        }
    }
}
