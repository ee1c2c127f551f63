/*
 * Drives a search screen. bindViews finds, sizes and styles the detail panel, buttons and input
 * and attaches the listeners; bindGrid builds the shared grid adapter and fills it with the
 * default list, so both must run before any query. onQueryChanged cancels outstanding calls,
 * replaces the single-thread executor and starts a background request. Results come back through
 * onResultsLoaded, which refills the grid or shows a no-results message, and through showResults
 * for the secondary row. showFeatured fills the detail panel, and onClick deep-links the item held
 * in selected into an installed app.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.videocard.VideoCardView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

public final class SearchResultsController implements View.OnClickListener {
    public final MasterActivity activity;
    public TextView titleView, subtitleView, hintView, descriptionView;
    public ImageView posterView;
    public ProgressBar progressBar;
    public VideoCardView videoCard;
    /**
     * Static, so every controller shares the adapter the latest bindGrid call created;
     * onQueryChanged and onResultsLoaded throw NullPointerException if bindGrid has not run.
     */
    public static ArrayObjectAdapter gridAdapter;
    /**
     * Each showLoading or onQueryChanged call installs a new one; onQueryChanged and cancelPending
     * call shutdownNow on the current one.
     */
    public ExecutorService searchExecutor;
    public VerticalGridView resultsGrid;
    public ActionAdapter resultsAdapter;
    public Button secondaryButton;
    public Button actionButton;
    public View loadingContainer;
    public View detailContainer;
    public EditText searchInput;
    public StringBuilder queryBuilder;
    public SearchFragment fragment;
    public boolean emptyQuery = false;
    public final SearchKeyListener keyListener;
    public String lastQuery;
    /**
     * Last query given to onQueryChanged; onResultsLoaded puts it into the no-results text.
     */
    public String currentQuery;
    public String featuredQuery;
    /**
     * Cancelled with interruption by cancelPending and releasePlayback.
     */
    public ScheduledFuture pendingTask;
    /**
     * onClick acts only when this holds the result model type it checks for; anything else, null
     * included, makes the click do nothing.
     */
    public Object selected;
    public boolean featuredVisible;
    public final SearchTextWatcher textWatcher;
    /**
     * The view fields stay null until bindViews runs.
     */
    public SearchResultsController(MasterActivity activity) {
        this.queryBuilder = new StringBuilder();
        this.keyListener = new SearchKeyListener(2);
        this.lastQuery = "";
        this.currentQuery = "";
        this.featuredQuery = "";
        this.pendingTask = null;
        this.selected = null;
        this.loadingContainer = null;
        this.detailContainer = null;
        this.featuredVisible = false;
        this.textWatcher = new SearchTextWatcher(this, 0);
        this.activity = activity;
    }
    @Override
    public final void onClick(View view) {
        // The id bindViews also uses to find actionButton.
        if (view.getId() == 2131427538) {
            if (this.selected != null && (this.selected instanceof YondooResultModel)) {
                try {
                    YondooResultModel yondooResultModel = (YondooResultModel) this.selected;
                    String packageToLaunch = yondooResultModel.getServiceTitle();
                    // Strips the prefix for the not-installed message only. Example: "Featured On:
                    // Name" becomes "Name".
                    if (packageToLaunch.contains("Featured On")) {
                        packageToLaunch = packageToLaunch.replace("Featured On: ", "");
                    }
                    String packageNameAndroid = yondooResultModel.getGooglePackage();
                    // When the activity's device check returns true, the model's other package
                    // name is used instead.
                    if (MasterActivity.checkAmazonDevice(this.activity)) {
                        packageNameAndroid = yondooResultModel.getAmazonPackage();
                    }
                    ApplicationAppModel appToLaunch = activity.fetchAppModelFromPackageName(packageNameAndroid);
                    String videoId = yondooResultModel.getVideo();
                    // Installed app and non-empty video id give a deep link, with launching set
                    // first; a missing app gives the formatted message naming the service; an
                    // empty video id gives the fixed message.
                    if (appToLaunch != null && !videoId.isEmpty()) {
                        MyApplication.launching = true;
                        activity.deepLinkingWinAppModel(appToLaunch, videoId, false);
                        return;
                    } else if (appToLaunch == null) {
                        activity.showMessageToUser(String.format(Locale.ENGLISH, activity.getString(2131952262), packageToLaunch));
                        return;
                    } else if (videoId.isEmpty()) {
                        activity.showMessageToUser(2131951776);
                        return;
                    } else {
                        return;
                    }
                } catch (Exception ex) {
                    // Any failure during lookup or launch resets launching, so it does not stay
                    // true, and the exception is logged and reported.
                    MyApplication.launching = false;
                    AppLogger.logException(ex);
                    CrashReporter.report(ex);
                    return;
                }
            }
            return;
        }
        // Every view id other than the two checked here is ignored.
        if (view.getId() != 2131427528) {
            return;
        }
        activity.showMessageToUser("Coming Soon");
    }
    public final void showLoading() {
        progressBar.setVisibility(View.VISIBLE);
        // The Handler is bound to the main looper so the background task can post back to the UI
        // thread.
        Handler uiHandler = new Handler(Looper.getMainLooper());
        searchExecutor = Executors.newSingleThreadExecutor();
        searchExecutor.execute(
                new SplashUiTask(8, this, uiHandler)
        );
    }
    public final void onQueryChanged(String query) {
        currentQuery = query;
        // Outstanding calls are cancelled first, for empty and non-empty queries alike.
        ApiClient.cancelDefaultCalls();
        if (query.isEmpty()) {
            if (searchExecutor != null) {
                try {
                    // shutdownNow interrupts the running search thread and drops queued ones; a
                    // failure here is only logged.
                    searchExecutor.shutdownNow();
                }
                catch (Exception ex) {
                    AppLogger.logException(ex);
                }
            }
            emptyQuery = true;
            // The old size is read before clear so the first notification covers the removed
            // range. Example: 12 old items and 8 defaults notify (0, 12), then (0, 8).
            int size = gridAdapter.size();
            gridAdapter.clear();
            gridAdapter.notifyArrayItemRangeChanged(0, size);
            gridAdapter.addAll(0, GenreListHolder.searchResults);
            gridAdapter.notifyArrayItemRangeChanged(0, gridAdapter.size());
            return;
        }
        emptyQuery = false;
        progressBar.setVisibility(View.VISIBLE);
        if (searchExecutor != null) {
            try {
                searchExecutor.shutdownNow();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
        Handler uiHandler = new Handler(Looper.getMainLooper());
        // A fresh executor per query; the runnable gets mode 0, while startSearch passes 1.
        searchExecutor = Executors.newSingleThreadExecutor();
        searchExecutor.execute(
                new TokenRequestRunnable(this, query, uiHandler, 0)
        );
    }
    /**
     * Logs an analytics event with the query under two keys, then starts mode 1 of the request on
     * an executor that searchExecutor does not hold, so neither onQueryChanged nor cancelPending
     * shuts it down.
     */
    public static void startSearch(SearchResultsController controller, String query) {
        Bundle bundle = new Bundle();
        bundle.putString("search_term", query);
        bundle.putString("qry", query);
        controller.activity.activity.generateEvent("search", bundle);
        ApiClient.cancelDefaultCalls();
        try {
            // progressBar is null before bindViews; the resulting exception is logged and the
            // search still starts.
            controller.progressBar.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
        Handler uiHandler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(
                new TokenRequestRunnable(controller, query, uiHandler, 1)
        );
    }
    public static void onResultsLoaded(SearchResultsController controller,
                                        ArrayList searchResults, List yondooResults) {
        MasterActivity activity = controller.activity;
        // The two activity views are switched to their results state before either branch runs.
        controller.setLoadingVisible(false);
        if (searchResults.size() > 0) {
            ArrayObjectAdapter adapter = gridAdapter;
            int size = adapter.size();
            adapter.clear();
            adapter.notifyArrayItemRangeChanged(0, size);
            gridAdapter.addAll(0, searchResults);
            adapter = gridAdapter;
            adapter.notifyArrayItemRangeChanged(0, adapter.size());
            Handler uiHandler = new Handler(Looper.getMainLooper());
            // Focus handling is posted on the main looper to run 500 ms after the grid was
            // refilled.
            uiHandler.postDelayed(new ResultsFocusRunnable(controller, 0), 500L);
            controller.showResults(yondooResults);
        } else {
            // No results: the query is formatted into the message, which also goes into two
            // activity labels when they exist.
            controller.titleView.setText(activity.getString(2131952229, controller.currentQuery));
            controller.hintView.setText(2131952323);
            controller.subtitleView.setVisibility(View.GONE);
            controller.posterView.setVisibility(View.GONE);
            controller.loadingContainer.setVisibility(View.GONE);
            TextView label = activity.findViewById(2131428327);
            if (label != null) {
                label.setText(activity.getString(2131952229, controller.currentQuery));
            }
            label = activity.findViewById(2131428325);
            if (label != null) {
                label.setText(2131952323);
            }
            controller.setLoadingVisible(true);
        }
    }
    public static void showFeatured(SearchResultsController controller,
                                     String featuredQuery, String imageUrl, String title,
                                     String description, String runtime, String genres) {
        MasterActivity activity = controller.activity;
        try {
            // featuredQuery is stored first, so it keeps the new value even if a later step
            // throws; any failure is logged and the remaining steps are skipped.
            controller.featuredQuery = featuredQuery;
            controller.detailContainer.setVisibility(View.VISIBLE);
            ImageLoader.loadInto(activity, imageUrl, DrawableTransitionOptions.withCrossFade(), null, controller.videoCard.getMainImageView());
            activity.stringDecode(controller.titleView, title);
            // The description may use up to four lines here.
            controller.hintView.setMaxLines(4);
            activity.stringDecode(controller.hintView, description);
            controller.subtitleView.setText(runtime);
            controller.descriptionView.setText(genres);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }
    }

    /**
     * Shows one of two activity views and hides the other: true hides the first and shows the
     * second, false does the reverse; a view not found is skipped.
     */
    public final void setLoadingVisible(boolean isVisible) {
        View view = this.activity.findViewById(2131428501);
        if (view != null) {
            view.setVisibility(isVisible ? 8 : 0);
        }
        view = this.activity.findViewById(2131428326);
        if (view != null) {
            view.setVisibility(!isVisible ? 8 : 0);
        }
    }

    public final void showResults(List yondooResults) {
        // An empty list leaves the current adapter and row untouched; each non-empty list gets a
        // new adapter.
        if (!yondooResults.isEmpty()) {
            resultsAdapter = new ActionAdapter(activity, yondooResults);
            resultsGrid.setAdapter(resultsAdapter);
            resultsAdapter.notifyDataSetChanged();
            resultsAdapter.selectedId = new WakeLockHolder(17, this, yondooResults);
        }
    }

    public final void bindViews(View rootView, EditText searchField,
                           StringBuilder queryText) {
        SearchKeyListener keyListener = this.keyListener;
        if (rootView == null) {
            // With no root view nothing is bound, and every view field stays as it was.
            return;
        }
        loadingContainer = rootView.findViewById(2131427541);
        detailContainer = rootView.findViewById(2131428401);
        titleView = rootView.findViewById(2131428645);
        subtitleView = rootView.findViewById(2131428359);
        TextView ratingView = rootView.findViewById(2131428431);
        hintView = rootView.findViewById(2131427984);
        descriptionView = rootView.findViewById(2131427564);
        posterView = rootView.findViewById(2131427973);
        progressBar = rootView.findViewById(2131428128);
        resultsGrid = rootView.findViewById(2131428775);
        videoCard = rootView.findViewById(2131428780);
        secondaryButton = rootView.findViewById(2131427529);
        actionButton = rootView.findViewById(2131427538);
        RelativeLayout itemInfoField = rootView.findViewById(2131428026);
        searchInput = searchField;
        // The field is cleared before the text watcher is attached at the end, so clearing does
        // not reach the watcher.
        searchField.setText("");
        queryBuilder = queryText;

        View movieMenuLayout = rootView.findViewById(2131428500);
        actionButton.setNextFocusLeftId(2131428466);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager()
                .getDefaultDisplay()
                .getMetrics(metrics);
        // The menu column takes a third of the screen width.
        int widthPixels = metrics.widthPixels;
        float scaledWidth = (float) widthPixels;
        // Example: 1920 px gives 1920 / 100 * 33 = 633.6, rounded to 634.
        scaledWidth = scaledWidth / 100.0F * (float) 33.0F;
        widthPixels = Math.round(scaledWidth);
        movieMenuLayout.getLayoutParams().width = widthPixels;
        // The preview, the info field and the detail container all use the same two dimensions,
        // the first as width and the second as height.
        videoCard.setPreviewSize(activity.getResources().getDimensionPixelOffset(2131166841), activity.getResources().getDimensionPixelOffset(2131166840));
        if (itemInfoField != null) {
            itemInfoField.getLayoutParams().width = activity.getResources().getDimensionPixelOffset(2131166841);
            itemInfoField.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(2131166840);
        }

        detailContainer.getLayoutParams().height = activity.getResources().getDimensionPixelOffset(2131166840);
        detailContainer.getLayoutParams().width = activity.getResources().getDimensionPixelOffset(2131166841);
        try {
            // One key listener serves both the results grid and the search input.
            resultsGrid.setOnKeyListener(keyListener);
            searchInput.setOnKeyListener(keyListener);
        } catch (Exception ex) {
            AppLogger.logException(ex);
        }

        activity.setNewButtonStyle(actionButton);
        activity.setNewButtonStyle(secondaryButton);

        try{
            StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
            // Only a LayerDrawable or GradientDrawable background is replaced; any other
            // background is kept. The gradient runs from the style's body color, with "#002856"
            // passed as the fallback, into two stops of one resource color, centered at 0.15 of
            // the width.
            if(detailContainer.getBackground() instanceof LayerDrawable){
                GradientDrawable drawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                                        new int[]{Color.parseColor(MasterActivity.checkValueIsNull(body.getBackgroundColor(), "#002856")),
                                                activity.getResources().getColor(2131099750, activity.getTheme()),
                                                activity.getResources().getColor(2131099750, activity.getTheme())});
                drawable1.setGradientCenter(0.15f, 1);
                detailContainer.setBackground(drawable1);
            }else if(detailContainer.getBackground() instanceof GradientDrawable){
                GradientDrawable drawable1 = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(MasterActivity.checkValueIsNull(body.getBackgroundColor(), "#002856")),
                                activity.getResources().getColor(2131099750, activity.getTheme()),
                                activity.getResources().getColor(2131099750, activity.getTheme())});
                drawable1.setGradientCenter(0.15f, 1);
                detailContainer.setBackground(drawable1);
            }
        }catch (Exception ex){
            // Color.parseColor throws IllegalArgumentException on an unparsable string; that, like
            // a missing style model, is only logged.
            AppLogger.logException(ex);
        }
        // Listeners are attached only after the views are found and styled.
        actionButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        loadingContainer.setVisibility(View.GONE);
        searchInput.addTextChangedListener(textWatcher);
        activity.findViewById(2131427974).setVisibility(View.GONE);
    }
    public final void bindGrid(Bundle savedInstanceState, SearchFragment fragment) {
        this.fragment = fragment;
        CardPresenter presenter = new CardPresenter();
        // Static, so the presenter's activity is shared by every presenter.
        CardPresenter.yondooActivity = activity;
        presenter.context = new LoadErrorPolicy(this,20);
        ArrayObjectAdapter adapter = new ArrayObjectAdapter(presenter);
        // Each call replaces the static adapter that every controller uses.
        gridAdapter = adapter;
        fragment.setAdapter(adapter);

        if (savedInstanceState != null) {
            fragment.setAdapter(gridAdapter);

            // A restored state replays its saved "DATA" query, lower-cased, through
            // onQueryChanged; a fresh start shows the default list.
            String query = savedInstanceState.getString("DATA").toLowerCase();
            onQueryChanged(query);
        } else {
            adapter = gridAdapter;
            int size = adapter.size();
            adapter.clear();
            gridAdapter.notifyArrayItemRangeChanged(0, size);
            gridAdapter.addAll(0, GenreListHolder.searchResults);
            adapter = gridAdapter;
            adapter.notifyArrayItemRangeChanged(0, adapter.size());
        }

        // The selection listener is attached once the adapter holds its first items.
        fragment.setOnItemViewSelectedListener(new GridItemSelectedListener(this, 3));
    }

    /**
     * Cancels the running search: outstanding search calls, the search executor and the pending
     * task.
     */
    public final void cancelPending() {
        ApiClient.cancelDefaultCalls();
        if (searchExecutor != null) {
            searchExecutor.shutdownNow();
        }
        if (pendingTask != null) {
            // cancel(true) also interrupts the task if it is running.
            pendingTask.cancel(true);
        }
    }

    /**
     * Drops the current results: the grid goes back to the default search list and the results
     * row is emptied.
     */
    public final void clearResults() {
        // The null checks let this run before bindGrid or bindViews.
        if (gridAdapter != null) {
            gridAdapter.clear();
            gridAdapter.addAll(0, GenreListHolder.searchResults);
        }
        if (resultsGrid != null) {
            resultsGrid.setAdapter(null);
        }
        resultsAdapter = null;
    }

    public final void releasePlayback() {
        VideoCardView card = videoCard;
        if (card != null) {
            try {
                // A failure to stop the preview is only logged, so the pending task is still
                // cancelled.
                card.stopPreview();
            } catch (Exception ex) {
                AppLogger.logException(ex);
            }
        }
        Future future = pendingTask;
        if (future != null) {
            future.cancel(true);
        }
    }
}
