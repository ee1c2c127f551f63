/*
 * Leanback browse screen for tutorials with a trailer preview card beside a text panel. onCreate
 * registers a broadcast receiver, adds a ContentRowsFragment under root_view_details, looks up
 * views in the host activity, sizes the preview and info panel and then styles them. onViewCreated
 * sets the row adapter and sends a request off the main thread through PopupHideRunnable type 6.
 * showItem fills the panel and, while the fragment is resumed, schedules the trailer task three
 * seconds later. stopVideo and releaseTrailer cancel that pending task and stop the card's
 * preview; onPause clears the resumed flag and stops video.
 */
package unnamed;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.StyleTutorials;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.snavigation.SNavigationActivity;
import com.welvetro.access.videocard.VideoCardView;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class TutorialFragment extends BrowseSupportFragment {
    public MasterActivity activity;
    public TextView titleView, subtitleView, headingView;
    /**
     * Registered in onCreate for the EPG pause action and screen-on, and unregistered in
     * onDestroy.
     */
    public final ChannelReceiver playerReceiver = new ChannelReceiver(this, 13);
    public LinearLayout infoPanel;
    public ArrayObjectAdapter rowAdapter;
    public ContentRowsFragment playerFragment;
    /**
     * The tutorial last passed to showItem, or null before the first one.
     */
    public Item currentItem = null;
    public View contentView = null;
    /** The last tutorial card selected, where focus goes back to. */
    public View lastFocusedView = null;
    /**
     * Null until onCreate finds it in the activity; showItem and stopVideo check for null before
     * stopping its preview.
     */
    public VideoCardView videoCard = null;
    /**
     * True between onResume and onPause; showItem schedules the trailer only while it is true.
     */
    public boolean resumed = false;
    public final ActionRunnable startTrailerTask = new ActionRunnable(this, 14);
    /**
     * Pending trailer start; stopVideo and releaseTrailer cancel it and set it back to null.
     */
    public ScheduledFuture trailerFuture = null;
    public ImageView backgroundImage;
    public RelativeLayout previewContainer;
    public Button actionButton;
    public static final int DEFAULT_STATE = 0;

    @Override
    public void onPause() {
        super.onPause();
        AppLogger.log("TutorialFragment => onPause");
        // Clearing the flag stops later showItem calls from scheduling trailers until the next
        // resume.
        resumed = false;
        stopVideo();
    }

    @Override
    public void onResume() {
        super.onResume();
        resumed = true;
    }

    /**
     * Scales the first space-separated token, with "px" removed, through the activity's multiplier
     * and truncates it to int, e.g. "12px 4px" parses 12.0 before scaling. An empty or unparsable
     * string gives 0.
     */
    public final int parseDimension(String size) {
        if (size.length() > 0) {
            String pattern = size.split(" ")[0].replace("px", "");
            try {
                float floatSize = Float.parseFloat(pattern);
                return (int) activity.getMultiplierSize(floatSize);
            } catch (NumberFormatException e) {
                AppLogger.logException(e);
            }
        }
        return 0;
    }

    /**
     * Sets the default background first, then overrides it from the shared style model, or asks
     * for provisioning when there is no model.
     */
    public final void applyStyle() {
        //set default colors
        activity.findViewById(R.id.root_view_details).setBackgroundColor(getResources().getColor(R.color.colorPrimary, activity.getTheme()));
        if (SplashActivity.mStyleModel != null) {
            if (SplashActivity.mStyleModel.getGlobals() != null) {
                StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                StyleHeader header = SplashActivity.mStyleModel.getGlobals().getHeader();
                if (body != null && header != null) {
                    activity.findViewById(R.id.root_view_details).setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(body.getBackgroundColor(),"#002856")));
                    // Only a layer or gradient background is replaced, with a left-to-right
                    // gradient from the body color into transparent and its center at 0.15 of the
                    // width; any other background is left as is.
                    if(backgroundImage.getBackground() instanceof LayerDrawable) {
                        GradientDrawable angleGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[] { Color.parseColor(MasterActivity.checkValueIsNull(body.getBackgroundColor(),"#002856")), getResources().getColor(R.color.transparent, activity.getTheme()), getResources().getColor(R.color.transparent, activity.getTheme()) });
                        angleGradient.setGradientCenter(0.15f, 1.0f);
                        backgroundImage.setBackground(angleGradient);
                    } else if(backgroundImage.getBackground() instanceof GradientDrawable) {
                        GradientDrawable angleGradient = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                new int[] { Color.parseColor(MasterActivity.checkValueIsNull(body.getBackgroundColor(),"#002856")), getResources().getColor(R.color.transparent, activity.getTheme()), getResources().getColor(R.color.transparent, activity.getTheme()) });
                        angleGradient.setGradientCenter(0.15f, 1.0f);
                        backgroundImage.setBackground(angleGradient);
                    }
                }
            }
            // Heading, title, subtitle and action button each take their font family, size and
            // color from the tutorial style.
            StyleTutorials styleTutorials = SplashActivity.mStyleModel.getTutorials();
            if (styleTutorials != null) {
                activity.getCustomFont(headingView, styleTutorials.getHeading2FontFamily());
                activity.getCustomFontSize(headingView,styleTutorials.getHeading2FontSize());
                activity.getCustomFontColor(headingView,styleTutorials.getHeading2FontColor());

                activity.getCustomFont(titleView, styleTutorials.getHeading1FontFamily());
                activity.getCustomFontSize(titleView,styleTutorials.getHeading1FontSize());
                activity.getCustomFontColor(titleView,styleTutorials.getHeading1FontColor());

                activity.getCustomFont(subtitleView, styleTutorials.getTextFontFamily());
                activity.getCustomFontSize(subtitleView,styleTutorials.getTextFontSize());
                activity.getCustomFontColor(subtitleView,styleTutorials.getTextFontColor());

                activity.getCustomFont(actionButton, styleTutorials.getActionFontFamily());
                activity.getCustomFontSize(actionButton,styleTutorials.getActionFontSize());
                activity.getCustomFontColor(actionButton,styleTutorials.getActionFontColor());
                // The button text is replaced only when the trimmed message is non-empty.
                if (styleTutorials.getActionTextMessage().trim().length() > 0) {
                    activity.stringDecode(actionButton, (styleTutorials.getActionTextMessage()));
                }
                // Any failure here is logged and leaves the preview margins and the card
                // background unchanged.
                try {
                    //get margins
                    int left = parseDimension(styleTutorials.getPreview_left_margin());
                    int right = parseDimension(styleTutorials.getPreview_right_margin());
                    int top = parseDimension(styleTutorials.getPreview_top_margin());
                    int bottom = parseDimension(styleTutorials.getPreview_bottom_margin());

                    //set margins
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) previewContainer.getLayoutParams();
                    layoutParams.setMargins(left, top, right, bottom);
                    previewContainer.setLayoutParams(layoutParams);
                    videoCard.setBackgroundColor(getResources().getColor(R.color.transparent, activity.getTheme()));
                }catch (Exception ignored){
                    AppLogger.logException(ignored);
                }
            }
        } else {
            // With no style model loaded, provisioning is fetched and the result goes to a
            // TaggedDelegate bound to this fragment.
            ApiClient.fetchProvisioning(activity, new TaggedDelegate(this, 18));
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Rows are presented through RowPaddingPresenter with the host as MasterActivity.
        RowPaddingPresenter helper = new RowPaddingPresenter((MasterActivity) getActivity(), 99);
        rowAdapter = new ArrayObjectAdapter(helper);
        setAdapter(rowAdapter);
        boolean autoParse = MyApplication.launching;
        final MiddlewareClient paymentService = (MiddlewareClient) ApiClient.createService("https://www.backend.example/").create(MiddlewareClient.class);
        final Handler mHandler = new Handler(Looper.getMainLooper());
        // the request runs off the main thread; results are posted back through the handler
        Executors.newSingleThreadExecutor().execute(new PopupHideRunnable(this,paymentService,mHandler,6));
        // The entrance transition is prepared before the request result arrives.
        prepareEntranceTransition();
        setOnItemViewSelectedListener(new TaskCallback(this, 0));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a MasterActivity; every view lookup and style call goes through it.
        activity = (MasterActivity) getActivity();
        setHeadersTransitionOnBackEnabled(true);
        // 3 is BrowseSupportFragment's headers-disabled state, so no headers column is shown.
        this.setHeadersState(3);
        FragmentActivity host = getActivity();
        IntentFilter filter = new IntentFilter("ACTION_EPG_PLAYER_PAUSE");
        ChannelReceiver playerReceiver = this.playerReceiver;
        MasterActivity.registerBroadcastReceiver(host, playerReceiver, filter);
        // The same receiver instance serves both filters, so one unregister in onDestroy covers
        // both.
        MasterActivity.registerBroadcastReceiver(getActivity(), playerReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        playerFragment = new ContentRowsFragment();
        playerFragment.setArguments(ContentRowsFragment.createArguments(0));
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // The rows fragment goes through the activity's fragment manager into root_view_details,
        // the same container applyStyle paints.
        transaction.add(R.id.root_view_details, playerFragment, null);
        transaction.commit();

        //get views
        headingView = activity.findViewById(R.id.tv_heading);
        // Views are looked up in the activity layout, not in this fragment's view, so they must
        // already exist when onCreate runs.
        titleView = activity.findViewById(R.id.tv_title);
        subtitleView = activity.findViewById(R.id.tv_subtitle);
        infoPanel = activity.findViewById(R.id.tvInfoPanel);
        videoCard = activity.findViewById(R.id.video_card);
        backgroundImage = activity.findViewById(R.id.iv_background);
        previewContainer = activity.findViewById(R.id.preview_container);

        actionButton=activity.findViewById(R.id.call_to_action_btn);

        int width, right_panel, preview_width, preview_height;
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        width = metrics.widthPixels;
        preview_height = getResources().getDimensionPixelSize(R.dimen.vc_height);
        preview_width = getResources().getDimensionPixelSize(R.dimen.vc_width);
        // Integer division runs first, e.g. a width of 1920 gives 1920 / 100 = 19, then 19 * 45 =
        // 855 pixels.
        right_panel = Math.round(width / 100 * 45);
        videoCard.setPreviewSize(preview_width, preview_height);
        // Background image, preview container and gradient all take the preview card's dimension
        // resources, so they line up with it.
        backgroundImage.getLayoutParams().height = preview_height;
        backgroundImage.getLayoutParams().width = preview_width;
        previewContainer.getLayoutParams().width = preview_width;
        previewContainer.getLayoutParams().height = preview_height;
        activity.findViewById(R.id.background_gradient).getLayoutParams().height = preview_height;
        infoPanel.getLayoutParams().width = right_panel;

        // Runs after the view lookups because it sets styles on those views.
        applyStyle();

        DisplayMetrics _metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(_metrics);
        width = _metrics.widthPixels;
        right_panel = Math.round(width / 100 * 45);
        // The info panel width is applied again after styling, with the same formula.
        infoPanel.getLayoutParams().width = right_panel;
        // Reports the screen opening to either host type that supports it; other hosts are not
        // told.
        if (getActivity() instanceof FreeAccessActivity) {
            FreeAccessActivity freeAccessActivity = (FreeAccessActivity) getActivity();
            if (freeAccessActivity != null) {
                freeAccessActivity.generateScreenOpen("Tutorial", this.getClass().getSimpleName());
            }
        } else if (getActivity() instanceof SNavigationActivity) {
            SNavigationActivity sNavigationActivity = (SNavigationActivity) getActivity();
            if (sNavigationActivity != null) {
                sNavigationActivity.generateScreenOpen("Tutorial", this.getClass().getSimpleName());
            }
        }
    }

    /**
     * Shows the tutorial's poster, title and subtitle, then restarts the delayed trailer for it.
     */
    public final void showItem(Item tutorial) {
        this.currentItem = tutorial;
        RequestOptions options = (RequestOptions) new RequestOptions().placeholder(R.drawable.default_poster);
        options = (RequestOptions) options.diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        try {
            // A failing poster load is logged so the text fields are still filled.
            ImageLoader.load(activity, tutorial.getPoster(), DrawableTransitionOptions.withCrossFade(), options, videoCard.getMainImageView());
        } catch (Exception ignored) {
            AppLogger.logException(ignored);
        }
        activity.stringDecode(subtitleView, (tutorial.getSubtitle()));
        activity.stringDecode(titleView, (tutorial.getTitle()));
        activity.stringDecode(headingView, "Tutorials");
        // The previous pending trailer is cancelled before a new one is scheduled, so only the
        // latest item's trailer starts.
        stopVideo();
        if (videoCard != null) {
            videoCard.stopPreview();
        }
        if (resumed) {
            // start the trailer preview after a short delay
            ScheduledExecutorService executor = Executors.newScheduledThreadPool(1);
            trailerFuture = executor.schedule(this.startTrailerTask, 3000L, TimeUnit.MILLISECONDS);
            executor.shutdown();
        }
    }

    /**
     * Cancels the pending trailer and stops the preview, like stopVideo but with less logging.
     */
    public final void releaseTrailer() {
        AppLogger.log("TutorialFragment => releaseTrailer() " + trailerFuture);
        if (trailerFuture != null) {
            // cancel(true) also interrupts the trailer task if it has already started.
            trailerFuture.cancel(true);
            trailerFuture = null;
        }
        if (videoCard != null) {
            videoCard.stopPreview();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ChannelReceiver playerReceiver = this.playerReceiver;
        // playerReceiver is a final field set at construction, so this check never skips the
        // unregister.
        if (playerReceiver != null)
            activity.unregisterReceiver(playerReceiver);
    }

    /**
     * Called from onPause and showItem; safe to repeat since the future is nulled after
     * cancelling.
     */
    public final void stopVideo() {
        AppLogger.log("TutorialFragment => stopVideo " + trailerFuture);
        if (trailerFuture != null) {
            AppLogger.log("TutorialFragment => stopVideo cancelling ");
            trailerFuture.cancel(true);
            trailerFuture = null;
        }
        if (videoCard != null) {
            AppLogger.log("TutorialFragment => stopVideo stopping");
            videoCard.stopPreview();
        }
    }

}
