/*
 * Runs a TV browse screen: rows of free-to-watch titles grouped per service, a hero area
 * describing the focused title, six genre filter buttons and a delayed trailer preview. onCreate
 * inflates the layout and adds or restores the browse fragment. It then calls Init, the background
 * setup, setStyle, setData and getApps in that order, because the later steps read views that Init
 * looks up. Focus changes reach onItemSelected, which stores the item in the static selectedObj;
 * the filter buttons and onItemClick rebuild the fragment's rows from that object. Trailer state
 * lives in static fields shared by the static and instance stop methods, and one broadcast
 * receiver either restyles the screen or stops the trailer.
 */
package com.welvetro.access.activities;

import android.app.ActivityOptions;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ImageCardView;

import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.EmergencyAlertHelper;
import com.welvetro.access.model.Franchise;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.genre.GenreNameModel;
import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.navigation.StyleNavigation;
import com.welvetro.access.model.yondoo.YondooContentModel;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.model.yondoo.YondooServiceModel;
import com.welvetro.access.videocard.VideoCardView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.VerticalGridView;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.welvetro.access.R;

import unnamed.FragmentErrors;
import unnamed.ColumnSlice;
import unnamed.CrashReporter;
import unnamed.SplashUiTask;
import unnamed.RowHeader;
import unnamed.ItemSelectListener;
import unnamed.AppLogger;
import unnamed.GenreListHolder;
import unnamed.DeferredTask;
import unnamed.StyleCallback;
import unnamed.ActionRunnable;
import unnamed.ApiClient;
import unnamed.VideoListener;
import unnamed.AppLoadTask;
import unnamed.ClickListenerBase;
import unnamed.RowPaddingPresenter;
import unnamed.ViewListener;
import unnamed.SetupTask;
import unnamed.ItemClickListener;
import unnamed.DelayedAction;
import unnamed.ItemAdapter2;
import unnamed.AppPrefs;
import unnamed.ImageLoader;

/**
 * Implements the item-select, item-click and view click listener interfaces itself, so selection,
 * row-click and selector-click callbacks all land on this one activity.
 */
public class YFActivity extends MasterActivity implements ItemSelectListener, ItemClickListener, View.OnClickListener {

    /**
     * One receiver instance is registered for three actions in onCreate and unregistered once in
     * onDestroy; being final, both calls see the same object.
     */
    private final StyleReceiver styleReceiver = new StyleReceiver();
    /**
     * Static, so loaded channel ids outlive this activity; getApps skips reloading only while both
     * this list and mAppList are non-empty.
     */
    public static ArrayList<String> mAppChannelID = new ArrayList<>();
    private GenreListHolder mBrowseFragment;
    private RadioButton actionSelector1, actionSelector2, actionSelector3, actionSelector4, actionSelector5, actionSelector6;
    public LinearLayout content_button;
    public LinearLayout content_details;
    public LinearLayout content_details_info;
    private LinearLayout topHeader;
    public static HashMap<String, ArrayList<FavoriteMovies>> favoritesList = new HashMap<>();
    private RelativeLayout yfContainer;
    private ImageView content_image_shadow;
    private TextView content_name;
    private TextView content_type;
    private TextView content_info;
    private TextView content_other;
    private Button btnMoreInfo, btnWatchNow, btnMyList;

    /**
     * Static so that static methods such as startTrailerPlayback and stopTrailer can reach the
     * preview view; onDestroy and realeseTrailer set it to null, and onItemSelected looks it up
     * again when it finds null.
     */
    public static VideoCardView videoCardView;
    /**
     * Trailer address built in onItemSelected for the selected title; it is an empty string when
     * building it throws, and null after release or destroy.
     */
    public static String videoUrl;
    public Bundle bundle;
    /**
     * Pending delayed trailer start; being static, it is shared, so playMovieTrailer, stopTrailer
     * and stopMovieTrailer all cancel the same future whichever instance scheduled it.
     */
    private static ScheduledFuture movieTrailerScheduler = null;

    /**
     * Static app list checked together with mAppChannelID by getApps, and read when the Watch Now
     * handler looks up an app by package.
     */
    public static ArrayList<ApplicationAppModel> mAppList = new ArrayList<>();
    /**
     * Most recently selected item, set by onItemSelected; the hero buttons and both row-building
     * methods act only when it is a result model.
     */
    public static Object selectedObj;

    private ImageView actionLogo;
    private ImageView menuButton;
    private View menuSelector;
    private HorizontalGridView mHorizontalGridView;
    /**
     * True from onCreate until onDestroy of this activity.
     */
    public static boolean mYondooPause = false;
    private RelativeLayout mTop;
    /**
     * Set when the preview reports the end of its video, and cleared whenever playMovieTrailer
     * schedules a new start.
     */
    public static boolean isVideoComplete = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        generateScreenOpen("FreeAccess", getClass().getSimpleName());

        FragmentManager fm = getSupportFragmentManager();
        // The layout must exist before Init looks up views and before the fragment transaction
        // below targets its container.
        setContentView(2131623987);

        // The same receiver serves all three actions; StyleReceiver tells them apart by the action
        // string.
        MasterActivity.registerBroadcastReceiver(this, styleReceiver, new IntentFilter("com.welvetro.access.styleDownloaded"));
        MasterActivity.registerBroadcastReceiver(this, styleReceiver, new IntentFilter("ACTION_EPG_PLAYER_PAUSE"));
        MasterActivity.registerBroadcastReceiver(this, styleReceiver, new IntentFilter(Intent.ACTION_SCREEN_ON));
        mYondooPause = true;

        // Only a fresh start adds the fragment; after recreation the fragment manager restores it,
        // so it is found by container id instead of being added a second time.
        if (savedInstanceState == null) {
            mBrowseFragment = new GenreListHolder();
            fm.beginTransaction()
                    .add(2131428821, mBrowseFragment)
                    .commit();
        } else {
            mBrowseFragment = (GenreListHolder) fm.findFragmentById(2131428821);
        }

        // Cleared here and again in onResume, so this screen never asks to keep the display on.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        AppPrefs.putStringPref(this, "DevSkinType", Franchise.WELVETRO.skinLayout);

        // Order matters: Init binds the views that setStyle and setData read, so calling those
        // first would dereference null fields.
        Init();
        setupAlexa();
        setStyle();
        setData();
        getApps();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs the emergency alert check every time the screen becomes visible, not only when it
        // is created.
        EmergencyAlertHelper.checkEmergencyAlert(this);
    }

    private void Init() {
        yfContainer = findViewById(2131428818);
        topHeader = findViewById(2131428657);

        actionLogo = findViewById(2131427387);

        menuButton = findViewById(2131428175);
        menuSelector = findViewById(2131428183);
        mHorizontalGridView = findViewById(2131428807);

        mTop = findViewById(2131428656);

        btnWatchNow = findViewById(2131427537);
        btnMoreInfo = findViewById(2131427528);
        btnMyList = findViewById(2131427531);

        videoCardView = findViewById(2131428779);

        // When the preview finishes, focus moves back to the fragment's rows grid; the null checks
        // and catch cover a fragment whose grid has not been created yet.
        videoCardView.setVideoListener(new VideoListener() {
            @Override
            public void onVideoEnded() {
                isVideoComplete = true;
                try {
                    if (mBrowseFragment != null && mBrowseFragment.gridView != null) {
                        mBrowseFragment.gridView.requestFocus();
                    }
                } catch (Exception e) {
                    AppLogger.logError(e);
                }
            }
        });

        content_button = findViewById(2131427634);
        content_image_shadow = findViewById(2131427642);
        content_type = findViewById(2131427653);
        content_name = findViewById(2131427647);
        content_info = findViewById(2131427644);
        content_other = findViewById(2131427649);
        content_details = findViewById(2131427636);
        content_details_info = findViewById(2131427638);

        actionSelector1 = findViewById(2131428451);
        actionSelector2 = findViewById(2131428450);
        actionSelector3 = findViewById(2131428452);
        actionSelector4 = findViewById(2131428453);
        actionSelector5 = findViewById(2131428454);
        actionSelector6 = findViewById(2131428455);
        // Grouped so that one loop can attach the same focus handler to all six selectors.
        RadioButton[] actionSelectors = new RadioButton[]{actionSelector1, actionSelector2, actionSelector3,
                actionSelector4, actionSelector5, actionSelector6};

        for (RadioButton seletor : actionSelectors) {
            // Focusing any genre selector cancels a pending trailer start and stops a preview that
            // is already playing.
            seletor.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        stopMovieTrailer();
                    }
                }
            });
        }

        // Clicks go to onClick, which maps each selector's id to a filter index from 0 to 5.
        actionSelector1.setOnClickListener(this);
        actionSelector2.setOnClickListener(this);
        actionSelector3.setOnClickListener(this);
        actionSelector4.setOnClickListener(this);
        actionSelector5.setOnClickListener(this);
        actionSelector6.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Each branch logs the genre label as a click event and then filters. For example, the id
        // bound to actionSelector2 logs Action and calls radioFilter(1); an id not bound in Init
        // does nothing.
        if (v.getId() == 2131428451) {
            generateClickEvent("All", "FreeAccess");
            radioFilter(0);
        } else if (v.getId() == 2131428450) {
            generateClickEvent("Action", "FreeAccess");
            radioFilter(1);
        } else if (v.getId() == 2131428452) {
            generateClickEvent("Comedy", "FreeAccess");
            radioFilter(2);
        } else if (v.getId() == 2131428453) {
            generateClickEvent("Drama", "FreeAccess");
            radioFilter(3);
        } else if (v.getId() == 2131428454) {
            generateClickEvent("Family", "FreeAccess");
            radioFilter(4);
        } else if (v.getId() == 2131428455) {
            generateClickEvent("Romance", "FreeAccess");
            radioFilter(5);
        }
    }

    /**
     * A non-static inner receiver, so it can call this activity's trailer and style methods.
     */
    public class StyleReceiver extends BroadcastReceiver {
        private StyleReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The pause action stops the trailer. Every other action this receiver is registered
            // for (style downloaded, screen on) reapplies the style, but only on API 24 and later.
            if (intent.getAction().equalsIgnoreCase("ACTION_EPG_PLAYER_PAUSE")) {
                stopMovieTrailer();
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    setStyle();
                }
            }
        }
    }

    /**
     * Moves header focus to the entry keyed "2", the same key setStyle passes to
     * setHeaderMenuStyle.
     */
    private void focusOnWelveTro() {
        setHeaderSelection(mHorizontalGridView, "2");
    }

    /**
     * Loads apps in the background unless both static lists are already filled; if either one is
     * empty the load runs again. Each call creates a new single-thread executor.
     */
    private void getApps() {
        if (mAppList.size() > 0 && mAppChannelID.size() > 0) {
            return;
        }
        Executors.newSingleThreadExecutor().execute(new AppLoadTask((MyApplication) getApplication(), 1));
    }

    /**
     * Whether the header grid had focus at the previous key event; dispatchKeyEvent uses it to let
     * one more event take the default path after focus leaves the header.
     */
    boolean oldFocus = false;

    /**
     * Routes D-pad keys between the top header, the hero buttons and the browse rows. While the
     * header grid has focus, and for the first event after it loses focus, every key takes the
     * default path. Otherwise a DPAD_DOWN (both press and release) ends in this method, and a
     * DPAD_UP press on Watch Now or More Info jumps to the header entry.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        boolean mCurrentFocus = mHorizontalGridView.hasFocus();
        Fragment fragment = getSupportFragmentManager().findFragmentById(2131428821);

        // Example: with the header focused, a DOWN press is dispatched normally and sets oldFocus
        // to true. The matching release then also goes to the default path even if focus has moved
        // to the rows, because oldFocus was still true.
        if ((mCurrentFocus && event.getAction() == KeyEvent.ACTION_DOWN) || oldFocus) {
            oldFocus = mCurrentFocus;
            return super.dispatchKeyEvent(event);
        }

        oldFocus = mCurrentFocus;
        // Checks which view the rows grid would move to downward; only an unfocused image or card
        // receives focus, and in that case the event is consumed.
        if (fragment instanceof GenreListHolder && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN) {
            GenreListHolder browseFragment = (GenreListHolder) fragment;
            try {

                int keyCode = event.getKeyCode();

                VerticalGridView currentRowsView = browseFragment.gridView;

                if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                    // With no grid yet (the fragment view has not been created), the event is
                    // reported as unhandled.
                    if (currentRowsView == null) return false;

                    View view = currentRowsView.focusSearch(View.FOCUS_DOWN);

                    // Move focus into the rows only when the next card is not focused yet
                    if ((view instanceof ImageView && !view.hasFocus())
                            || (view instanceof ImageCardView && !view.hasFocus())) {
                        view.requestFocus();
                        return true;
                    }
                } else {
                    if (currentRowsView != null) {
                        currentRowsView.focusSearch(View.FOCUS_DOWN);
                    }
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            // Any other DPAD_DOWN, including one whose handling threw, returns false instead of
            // falling through to the default dispatch.
            return false;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {

            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP) {
                View currentFocus = getCurrentFocus();

                if (currentFocus != null) {
                    // These two ids are the ones Init binds to btnWatchNow and btnMoreInfo; UP
                    // from either goes to the header instead of wherever default focus search
                    // would lead.
                    if (currentFocus.getId() == 2131427537 || currentFocus.getId() == 2131427528) {
                        focusOnWelveTro();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Calls loadEPG only when the login preference equals 1; errors are logged so that attaching
     * the window still completes.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (AppPrefs.getLoginPref(activity) == 1) {
                loadEPG();
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    /**
     * Static full release: it stops any pending or playing trailer, then drops the static view and
     * URL; onItemSelected looks the view up again if it is needed later.
     */
    public static void realeseTrailer() {
        stopTrailer();

        videoCardView = null;
        videoUrl = null;
    }

    /**
     * Reads the intent extras, styles and sizes the hero area, and attaches the three hero button
     * handlers; btnWatchNow takes the initial focus.
     */
    private void setData() {

        bundle = getIntent().getExtras();

        setNewButtonStyle(btnWatchNow);
        setNewButtonStyle(btnMoreInfo);
        setNewButtonStyle(btnMyList);

        btnWatchNow.setFocusable(true);
        btnWatchNow.setFocusableInTouchMode(true);
        btnWatchNow.requestFocus();

        // Screen width in pixels sets the width of the details text; the hero height and image
        // width come from dimension resources.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        final int width = displayMetrics.widthPixels;
        final int height = getResources().getDimensionPixelSize(2131166907);
        int width_img = getResources().getDimensionPixelSize(2131166906);
        // Integer division truncates before scaling: a width of 1920 gives 1920 / 100 = 19, then
        // 19 * 45 = 855 pixels, close to 45 percent of the screen.
        int tvWidth = Math.round((width / 100) * 45);

        // The preview, its shadow overlay and the details panel share one height, so they line up
        // vertically.
        videoCardView.setPreviewSize(width_img, height);

        // The layout params are changed in place with no setLayoutParams call, so these sizes rely
        // on the first layout pass still being pending during onCreate.
        ViewGroup.LayoutParams lp = content_image_shadow.getLayoutParams();
        lp.height = height;
        lp.width = width_img;
        ViewGroup.LayoutParams lp2 = content_details.getLayoutParams();
        lp2.height = height;
        ViewGroup.LayoutParams lp3 = content_details_info.getLayoutParams();
        lp3.width = tvWidth;

        btnWatchNow.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {
                // Acts only when the selected item is a result model; any other selection makes
                // the click do nothing.
                if (selectedObj != null && selectedObj instanceof YondooResultModel) {
                    try {
                        final YondooResultModel model = (YondooResultModel) selectedObj;

                        generateClickEvent("WatchNow", "FreeAccess", model.getTitle());

                        // Chooses the app package by device type: the default package unless the
                        // device check picks the alternate one.
                        String pn = model.getGooglePackage();
                        if (MasterActivity.checkAmazonDevice(activity)) {
                            pn = model.getAmazonPackage();
                        }
                        ApplicationAppModel appModel = fetchAppModelFromPackageName(pn);
                        String downloadUrl = model.getVideo();

                        // Deep links only when the package maps to a known app and the title has a
                        // video link; launching is set first and reset to false if anything
                        // throws.
                        if (appModel != null && downloadUrl.length() > 0) {
                            MyApplication.launching = true;
                            deepLinkingWinAppModel(appModel, downloadUrl, false);
                        } else {
                            // A missing app takes priority over a missing link. The service name
                            // has its prefix stripped before formatting, so "Featured On: X"
                            // becomes "X".
                            if (appModel == null) {
                                String serviceTitle = model.getServiceTitle();
                                if (serviceTitle.contains("Featured On")) {
                                    serviceTitle = serviceTitle.replace("Featured On: ", "");
                                }
                                showMessageToUser(String.format(Locale.ENGLISH, getString(2131952262), serviceTitle));
                            } else if (downloadUrl.length() == 0) {
                                showMessageToUser(2131951776);
                            }
                        }
                    } catch (Exception e) {
                        MyApplication.launching = false;
                        AppLogger.logError(e);
                        CrashReporter.logException(e);
                    }
                }
            }
        });

        btnMyList.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {
                // Only logs the click and shows a fixed message; no list is changed.
                generateClickEvent("My List", "FreeAccess");
                showMessageToUser(2131951752);
            }
        });

        btnMoreInfo.setOnClickListener(new ClickListenerBase() {
            @Override
            public void onClicked(View v) {
                if (selectedObj != null && selectedObj instanceof YondooResultModel) {
                    generateClickEvent("MoreInfo", "FreeAccess");
                    // Opens the details screen with an intent built from the selected item's id
                    // and provider.
                    startActivity(YFDetailsActivity.createIntentYondoo(getApplicationContext(), ((YondooResultModel) selectedObj).getId(), ((YondooResultModel) selectedObj).getProvider()));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies the fast slide transition each time the screen returns, and clears
        // keep-screen-on again.
        overridePendingTransition(R.anim.slide_in_right_fast, R.anim.slide_out_left_fast);

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Only the search display action is handled, and only when both the query and the result
        // list extras are present.
        if ("com.example.vskfiretv.ACTION_SEARCH_DISPLAY".equals(intent.getAction())) {
            String searchText = (String) intent.getSerializableExtra("searchText");
            ArrayList<YondooResultModel> searchedMovies = intent.getParcelableArrayListExtra("searchedMovies");
            if (searchText != null && searchedMovies != null)
                showResults(searchText, searchedMovies);
        }
    }

    /**
     * Static, and reads only the static view and the URL set by onItemSelected; it loads that URL
     * into the preview and starts it, logging a failure instead of throwing.
     */
    public static void startTrailerPlayback() {
        if (videoCardView != null && !videoUrl.isEmpty()) {
            try {
                videoCardView.playPreview(videoUrl, "TopNavYFVideoCardView");
                videoCardView.startPreview();
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }
    }

    /**
     * Called with each newly selected item. It records the item in selectedObj and shows the hero
     * views; for a result model it also fills in service, title, overview, genres, year and
     * backdrop and prepares videoUrl. It does not start playback itself.
     */
    @Override
    public void onItemSelected(Object object, long seletedItem) {
        selectedObj = object;

        content_image_shadow.setVisibility(View.VISIBLE);

        // The static view may have been cleared by realeseTrailer or onDestroy, so it is looked up
        // again here.
        if (videoCardView == null) {
            videoCardView = findViewById(2131428779);
        }

        if (videoCardView != null) {
            videoCardView.setVisibility(View.VISIBLE);
        }

        mTop.setVisibility(View.VISIBLE);
        if (object instanceof YondooResultModel) {
            content_button.setVisibility(View.VISIBLE);

            YondooResultModel model = (YondooResultModel) object;
            // A failure while building the URL leaves an empty string, which startTrailerPlayback
            // treats as nothing to play.
            try {
                videoUrl = generateVideoURLForYondooAccessLanding(model);
            } catch (Exception e) {
                videoUrl = "";
            }

            AppLogger.logDebug("videoUrl=" + videoUrl);

            content_type.setText("Featured On: " + model.getServiceTitle());
            content_info.setMaxLines(3);
            stringDecode(content_info, model.getOverview());
            stringDecode(content_name, model.getTitle());

            String genre = "";
            StringBuilder mStringBuilder = new StringBuilder();

            // Each genre id is resolved against the shared genre list; the first match is appended
            // and ids with no match are skipped. Two matched ids named A and B give "A, B, ".
            if (model.getGenreIds() != null) {
                for (Integer genreId : model.getGenreIds()) {
                    for (int k = 0; k < GenreListHolder.genres.size(); k++) {
                        if (((GenreNameModel) GenreListHolder.genres.get(k)).getId().equals(genreId)) {
                            mStringBuilder.append(((GenreNameModel) GenreListHolder.genres.get(k)).getName()).append(", ");
                            break;
                        }
                    }
                }
            }

            // Text genres from the model are appended as one piece after the looked-up names.
            if (model.getGenres() != null) {
                mStringBuilder.append(model.getGenres()).append(", ");
            }

            // Only the last comma is removed, so "A, B, " becomes "A, B " with its trailing space.
            // An empty builder is skipped because lastIndexOf would return -1.
            if (mStringBuilder.length() > 0) {
                mStringBuilder.deleteCharAt(mStringBuilder.lastIndexOf(","));
            }

            genre = mStringBuilder.toString();

            // Starts as the raw release date, so a value that fails to parse is shown as it is;
            // "2019-07-12" becomes "2019".
            String date = model.getReleaseDate();
            try {
                String dateStr = model.getReleaseDate();
                DateFormat formatter;
                formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date1 = formatter.parse(dateStr);
                formatter = new SimpleDateFormat("yyyy");
                date = formatter.format(date1);
            } catch (Exception e) {
            }

            content_other.setText(genre + " | " + date);
            try {
                // Loads the backdrop into the preview's main image with a cross-fade; a failure is
                // logged and the text fields stay filled.
                ImageLoader.load(this, generateBackDropImageUrl(model), DrawableTransitionOptions.withCrossFade(), null, videoCardView.getMainImageView());
            } catch (Exception e) {
                AppLogger.logError(e);
            }
            // A title without a trailer URL still shows its details, plus a message to the user.
            if (model.getTrailerURL().equalsIgnoreCase("")) {
                showMessageToUser(2131952104);
            }
        }
    }

    /**
     * Sets resource colours first, so the screen has a background even without a style model. With
     * no model it requests provisioning and returns, and setStyleAgain calls setStyle again on
     * success.
     */
    private void setStyle() {
        yfContainer.setBackgroundColor(getResources().getColor(2131099745, getTheme()));
        topHeader.setBackgroundColor(getResources().getColor(2131099722, getTheme()));
        if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getGlobals() == null) {
            setStyleAgain();
            return;
        }
        StyleBody pageBody = SplashActivity.mStyleModel.getGlobals().getBody();
        StyleHeader header = SplashActivity.mStyleModel.getGlobals().getHeader();
        if (pageBody != null && header != null)
            setYFStyle(pageBody, header);

        if (SplashActivity.mStyleModel.getGlobals().getWelcome() != null) {
            try {
                // Strips "px" so getCustomFontSize receives a bare number: "48px" becomes "48".
                String fontSize = SplashActivity.mStyleModel.getGlobals().getWelcome().getTitleFontSize().replace("px", "");
                getCustomFontSize(content_name, fontSize);
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }

        // The header menu and toaster styles are applied whenever the style model is present, even
        // if its body or header is null.
        setHeaderMenuStyle(mHorizontalGridView, "2");
        setHeaderToasterStyle(menuButton, menuSelector);
    }

    private void setStyleAgain() {
        // Fetches provisioning, then reapplies the header menu style and all of setStyle; retry
        // notifications are ignored here.
        ApiClient.fetchProvisioning(activity, new StyleCallback() {
            public void onRetry(int retryCount) {

            }

            @Override
            public void onSuccess() {
                setHeaderMenuStyle(mHorizontalGridView, "2");
                setStyle();
            }
        });
    }

    /**
     * Applies colours and sizes from the downloaded style and falls back to fixed defaults for
     * missing colours; any parse failure skips the remaining steps and is logged and reported.
     */
    private void setYFStyle(StyleBody pageBody, StyleHeader styleHeader) {
        try {
            int backgroundColor = Color.parseColor(checkValueIsNull(pageBody.getBackgroundColor(), "#002856"));
            yfContainer.setBackgroundColor(backgroundColor);
            int menuBackgroundColor = Color.parseColor(checkValueIsNull(styleHeader.getBackgroundColor(), "#33284282"));
            topHeader.setBackgroundColor(menuBackgroundColor);
            // A value such as "92px 0px" is split on spaces and stripped of "px" to give 92 for
            // getViewHeight; an empty height uses 92.
            if (!styleHeader.getHeight().isEmpty()) {
                String height = styleHeader.getHeight().split(" ")[0].replace("px", "");
                topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt(height));
            } else {
                topHeader.getLayoutParams().height = getViewHeight(Integer.parseInt("92"));
            }

            // Whether the shadow starts as a layer list or a single gradient, its background is
            // replaced with a left-to-right gradient that runs from the page background colour
            // into a resource colour, centred at 0.15.
            if (content_image_shadow.getBackground() instanceof LayerDrawable) {
                LayerDrawable shadowGradient = (LayerDrawable) content_image_shadow.getBackground();
                GradientDrawable shadowLeft = (GradientDrawable) shadowGradient.findDrawableByLayerId(2131428658);
                GradientDrawable shadowBottom = (GradientDrawable) shadowGradient.findDrawableByLayerId(2131428073);

                GradientDrawable gradient = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM,
                        new int[]{Color.parseColor(checkValueIsNull(pageBody.getBackgroundColor(), "#002856")),
                                getResources().getColor(2131099750, getTheme()),
                                getResources().getColor(2131099750, getTheme())});
                gradient.setGradientCenter((float) 0.1, 0);

                GradientDrawable gradientRight = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(checkValueIsNull(pageBody.getBackgroundColor(), "#002856")),
                                getResources().getColor(2131099750, getTheme()),
                                getResources().getColor(2131099750, getTheme())});
                gradientRight.setGradientCenter((float) 0.15, 1.0f);

                content_image_shadow.setBackground(gradientRight);
            } else if (content_image_shadow.getBackground() instanceof GradientDrawable) {
                GradientDrawable gradient = (GradientDrawable) content_image_shadow.getBackground();
                GradientDrawable gradientRight = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        new int[]{Color.parseColor(checkValueIsNull(pageBody.getBackgroundColor(), "#002856")),
                                getResources().getColor(2131099750, getTheme()),
                                getResources().getColor(2131099750, getTheme())});
                gradientRight.setGradientCenter((float) 0.15, 1.0f);

                content_image_shadow.setBackground(gradientRight);
            }

            // "60px" splits to "60"; an empty value falls back to 60.
            if (styleHeader.getImageHeight().length() > 0) {
                int imageHeight = Integer.parseInt(styleHeader.getImageHeight().split("px")[0]);
                actionLogo.getLayoutParams().height = getViewHeight(imageHeight);
            } else {
                actionLogo.getLayoutParams().height = getViewHeight(60.0F);
            }

            try {
                // Navigation styling has its own try, so a failure there still lets the body task
                // below be posted.
                List<StyleNavigation> navigation = SplashActivity.mStyleModel.getGlobals().getHeader().getNavigation();
                if (navigation != null)
                    runOnUiThread(new SplashUiTask(23, this, navigation));
            } catch (Exception e) {
                AppLogger.logError(e);
                CrashReporter.logException(e);
            }

            // Posts a UI-thread task carrying this activity and the page body.
            runOnUiThread(new SplashUiTask(24, this, pageBody));
        } catch (Exception e) {
            AppLogger.logError(e);
            CrashReporter.logException(e);
        }
    }

    /**
     * Runs two setup tasks on the shared cache using one single-thread executor, so the first
     * finishes before the second starts, both off the UI thread.
     */
    private void setupAlexa() {
        ColumnSlice cache = MyApplication.instance.cache;
        Executor executor = Executors.newSingleThreadExecutor();
        executor.execute(new SetupTask(cache, 0));
        executor.execute(new SetupTask(cache, 1));
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels a pending delayed start and stops playback whenever the screen leaves the
        // foreground.
        stopTrailer();
    }

    @Override
    public void onDestroy() {
        // Resets the fragment container's top margin and clears the static trailer state, so a
        // later instance starts with none. It then unregisters the receiver; unregister errors are
        // logged and do not stop teardown.
        super.onDestroy();

        ((RelativeLayout.LayoutParams) findViewById(2131428821).getLayoutParams()).topMargin = 0;
        mYondooPause = false;
        if (videoCardView != null) {
            videoCardView.stopPreview();
        }
        videoUrl = null;
        videoCardView = null;
        try {
            if (styleReceiver != null)
                unregisterReceiver(styleReceiver);
        } catch (Exception e) {
            FragmentErrors.logThrowable(e);
        }
    }

    public void sendDownKeyEvent() {
        // The synthesised press goes through this class's own dispatchKeyEvent, so the same focus
        // rules apply as for a real key.
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_DOWN));
    }

    public void focusBrowseView() {
        // Restores focus to the view the fragment last recorded; this relies on mBrowseFragment,
        // which onCreate always assigns.
        View headerView = mBrowseFragment.lastFocusedView;
        if (headerView != null) {
            headerView.requestFocus();
        }
    }

    /**
     * Static helper: a fragment of another type, or one without a grid, throws, and the exception
     * is logged.
     */
    public static void requestBrowseFocus(Fragment fragment) {
        try {
            ((GenreListHolder) fragment).gridView.requestFocus();
        } catch (Exception e) {
            AppLogger.logError(e);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // For request codes 1 and 2, a task is posted to the rows grid's queue so it runs after
        // work already queued there; every code is still passed to super.
        if (requestCode == 1 || requestCode == 2) {
            try {
                final Fragment fragment = getSupportFragmentManager().findFragmentById(2131428821);
                if (fragment instanceof GenreListHolder) {
                    ((GenreListHolder) fragment).gridView.post(new ActionRunnable((GenreListHolder) fragment, 22));
                }
            } catch (Exception e) {
                AppLogger.logError(e);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttachFragment(Fragment fragment) {
        super.onAttachFragment(fragment);

        // Each fragment attach replays the launch intent through onNewIntent, so a search intent
        // that started the screen is handled once the browse fragment is attached.
        Intent intent = getIntent();
        if (intent != null) {
            onNewIntent(intent);
        }
    }

    /**
     * Back first rewinds the selected row to its first item. Only when the row is already there,
     * or reading it throws, does it open FinishActivity with a scene transition. A delayed action
     * is always posted after 500 ms, and rewinding also posts one after 200 ms.
     */
    @Override
    public void handleOnBackPressed() {

        boolean isMovedFocus = false;
        try {
            // Example: if row 2 has item 5 selected, Back sets it to item 0 and the screen stays;
            // a second Back, now at item 0, opens FinishActivity.
            final int posselected = mBrowseFragment.getSelectedPosition();
            ListRowPresenter.ViewHolder browseRow1 = (ListRowPresenter.ViewHolder) mBrowseFragment.getRowsSupportFragment().getRowViewHolder(posselected);

            // Scroll the current row back to its first item before leaving the screen
            if (browseRow1.getGridView().getSelectedPosition() != 0) {
                isMovedFocus = true;
                mBrowseFragment.setSelectedPosition(posselected, true, new ListRowPresenter.SelectItemViewHolderTask(0));
                Handler handler = new Handler();
                handler.postDelayed(new DelayedAction(this, 0), 200);
            }
        } catch (Exception e) {
            AppLogger.logError(e);
        }

        new Handler().postDelayed(new DelayedAction(this, 1), 500);

        if (!isMovedFocus) {
            Bundle bundle2 = ActivityOptions.makeSceneTransitionAnimation(YFActivity.this).toBundle();
            Intent inten = new Intent(YFActivity.this, FinishActivity.class);
            startActivity(inten, bundle2);
        }
    }

    public void showResults(final String query, final List<YondooResultModel> movies) {
        // Appends the query to the search title string and formats it into a user message.
        mBrowseFragment.setTitle(mBrowseFragment.getString(2131952282) + " " + query);
        mBrowseFragment.activity.showMessageToUser(String.format(Locale.ENGLISH, mBrowseFragment.getString(2131952285), query));
    }

    @Override
    public void onItemClick(String itemType, long itemId, int mSelectedCatId, ListRow r) {
        // Does nothing when there is no selection. Any other selection replaces the fragment's
        // adapter, which stays empty when the selection is not a result model or no title matches.
        if (selectedObj != null) {
            RowPaddingPresenter clickHandler = new RowPaddingPresenter(this, 0);
            ArrayObjectAdapter mVerticalSection = new ArrayObjectAdapter(clickHandler);
            if (selectedObj instanceof YondooResultModel) {
                int catPosition = 0;
                // Builds one row per service, filled with that service's results filtered by
                // mSelectedCatId: 0 keeps every non-null result, and 1 to 5 each keep one genre.
                for (YondooServiceModel serviceModel : ((YondooResultModel) selectedObj).getParentSectionSize()) {

                    ViewListener viewListener = new ViewListener(this, 0);
                    ItemAdapter2 adapter = new ItemAdapter2(this, 1);
                    adapter.pendingData = viewListener;
                    ArrayObjectAdapter mHorizontalSection = new ArrayObjectAdapter(adapter);

                    for (YondooContentModel appModel : serviceModel.getContent()) {
                        ArrayList<YondooResultModel> resultModels = appModel.getResults();
                        for (YondooResultModel model : resultModels) {
                            if (mSelectedCatId == 0 && model != null) {
                                mHorizontalSection.add(model);
                            } else {
                                try {
                                    if (model != null && model.getGenreIds() != null) {
                                        // genre ids: 28 action, 35 comedy, 18 drama, 10751 family, 10749 romance
                                        for (Object objai : model.getGenreIds()) {
                                            if (objai == null) continue;
                                            int gid = (Integer) objai;

                                            if (gid == 28 && mSelectedCatId == 1) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 35 && mSelectedCatId == 2) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 18 && mSelectedCatId == 3) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 10751 && mSelectedCatId == 4) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 10749 && mSelectedCatId == 5) {
                                                mHorizontalSection.add(model);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLogger.logError(e);
                                }
                            }
                        }
                    }

                    // catPosition advances only on added rows, so services without matches leave
                    // no gap: with three services where the second has none, rows land at 0 and 1.
                    if (mHorizontalSection.size() > 0) {
                        RowHeader header = new RowHeader("Most Popular on: " + serviceModel.getTitle() + " - Free Access",
                                catPosition);
                        // The tag packs provider and favourites count as provider$Favorite=count$.
                        header.favoriteTag = serviceModel.getProvider() + "$Favorite=" + serviceModel.getFavorites() + "$";
                        header.shortcutUrl = serviceModel.getShortcutUrl();
                        ListRow verticalComponent = new ListRow(header, mHorizontalSection);

                        mVerticalSection.add(catPosition, verticalComponent);
                        catPosition++;
                    }
                }
            }
            ((GenreListHolder) getSupportFragmentManager().findFragmentById(2131428821)).setAdapter(mVerticalSection);
        }
    }

    /**
     * Schedules the trailer start three seconds out, but only when this activity is current or the
     * current one is unknown. A previous pending start is cancelled first, so rapid focus changes
     * leave a single future. Under the default executor policy, delayed tasks still run after
     * shutdown, which then frees the thread.
     */
    public void playMovieTrailer() {
        String currentActivity = getCurrentActivity();
        if (currentActivity != null && !currentActivity.equalsIgnoreCase(YFActivity.class.getCanonicalName()))
            return;

        isVideoComplete = false;

        if (movieTrailerScheduler != null) {
            movieTrailerScheduler.cancel(true);
            movieTrailerScheduler = null;
        }
        ScheduledExecutorService trailerPool = Executors.newScheduledThreadPool(1);
        movieTrailerScheduler =
                trailerPool.schedule(new DeferredTask(10), 3000, TimeUnit.MILLISECONDS);
        trailerPool.shutdown();
    }

    /**
     * Ignores the view and only reschedules the trailer.
     */
    public void forwardItemClick(View viewWebView) {
        playMovieTrailer();
    }

    /**
     * Ignores the view and only reschedules the trailer.
     */
    public void applyFilterTrailer(View view) {
        playMovieTrailer();
    }

    /**
     * Static counterpart of stopMovieTrailer with the same steps; cancel(true) also interrupts the
     * task if it has already started running.
     */
    public static void stopTrailer() {

        if (movieTrailerScheduler != null) {
            movieTrailerScheduler.cancel(true);
            movieTrailerScheduler = null;
        }

        if (videoCardView != null) {
            videoCardView.stopPreview();
        }
    }

    /**
     * Static entry points that take the activity explicitly and forward to its private logo and
     * body style methods.
     */
    public static void onListLoaded(YFActivity activity, List list) {
        activity.applyLogoStyle(list);
    }

    public static void applyBodyStyle(YFActivity activity, StyleBody body) {
        activity.applyBodyStyle(body);
    }

    private void applyLogoStyle(List list) {
        loadLogoImage(this, actionLogo, list);
    }

    /**
     * Applies the page font to the four hero texts and all six selectors, then applies the genre
     * selector style to each selector.
     */
    private void applyBodyStyle(StyleBody body) {
        getCustomFont(content_type, body.getFontFamily());
        getCustomFont(content_name, body.getFontFamily());
        getCustomFont(content_info, body.getFontFamily());
        getCustomFont(content_other, body.getFontFamily());
        getCustomFont(actionSelector1, body.getFontFamily());
        getCustomFont(actionSelector2, body.getFontFamily());
        getCustomFont(actionSelector3, body.getFontFamily());
        getCustomFont(actionSelector4, body.getFontFamily());
        getCustomFont(actionSelector5, body.getFontFamily());
        getCustomFont(actionSelector6, body.getFontFamily());
        setGenreStyle(actionSelector1);
        setGenreStyle(actionSelector2);
        setGenreStyle(actionSelector3);
        setGenreStyle(actionSelector4);
        setGenreStyle(actionSelector5);
        setGenreStyle(actionSelector6);
    }


    /**
     * Instance form called from the selector focus handler and the receiver; its steps match
     * stopTrailer.
     */
    public void stopMovieTrailer() {

        if (movieTrailerScheduler != null) {
            movieTrailerScheduler.cancel(true);
            movieTrailerScheduler = null;
        }


        if (videoCardView != null) {
            videoCardView.stopPreview();
        }

    }

    /**
     * Marks only the selector for id as selected (none for an id outside 0 to 5), then rebuilds
     * rows the same way onItemClick does, using id as the category and 1 as the row listener's
     * argument.
     */
    private void radioFilter(int id) {
        actionSelector1.setSelected(id == 0);
        actionSelector2.setSelected(id == 1);
        actionSelector3.setSelected(id == 2);
        actionSelector4.setSelected(id == 3);
        actionSelector5.setSelected(id == 4);
        actionSelector6.setSelected(id == 5);

        if (selectedObj != null) {
            RowPaddingPresenter clickHandler = new RowPaddingPresenter(this, 0);
            ArrayObjectAdapter mVerticalSection = new ArrayObjectAdapter(clickHandler);
            if (selectedObj instanceof YondooResultModel) {
                int catPosition = 0;
                for (YondooServiceModel serviceModel : ((YondooResultModel) selectedObj).getParentSectionSize()) {

                    ViewListener viewListener = new ViewListener(this, 1);
                    ItemAdapter2 adapter = new ItemAdapter2(activity, 1);
                    adapter.pendingData = viewListener;
                    ArrayObjectAdapter mHorizontalSection = new ArrayObjectAdapter(adapter);

                    for (YondooContentModel appModel : serviceModel.getContent()) {
                        ArrayList<YondooResultModel> resultModels = appModel.getResults();
                        for (YondooResultModel model : resultModels) {
                            // id 0 keeps every non-null result; ids 1 to 5 each match a single
                            // genre id from the mapping in the comment below.
                            if (id == 0 && model != null) {
                                mHorizontalSection.add(model);
                            } else {
                                try {
                                    if (model != null && model.getGenreIds() != null) {
                                        // genre ids: 28 action, 35 comedy, 18 drama, 10751 family, 10749 romance
                                        for (Object objai : model.getGenreIds()) {
                                            if (objai == null) continue;
                                            int gid = (Integer) objai;

                                            if (gid == 28 && id == 1) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 35 && id == 2) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 18 && id == 3) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 10751 && id == 4) {
                                                mHorizontalSection.add(model);
                                            } else if (gid == 10749 && id == 5) {
                                                mHorizontalSection.add(model);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLogger.logError(e);
                                }
                            }
                        }
                    }

                    // Empty rows are dropped and catPosition advances only on an added row, which
                    // keeps row indexes contiguous.
                    if (mHorizontalSection.size() > 0) {
                        RowHeader header = new RowHeader("Most Popular on: " + serviceModel.getTitle() + " - Free Access ",
                                catPosition);
                        header.shortcutUrl = serviceModel.getShortcutUrl();
                        header.favoriteTag = serviceModel.getProvider() + "$Favorite=" + serviceModel.getFavorites() + "$";
                        ListRow verticalComponent = new ListRow(header, mHorizontalSection);

                        mVerticalSection.add(catPosition, verticalComponent);
                        catPosition++;
                    }
                }
            }
            ((GenreListHolder) getSupportFragmentManager().findFragmentById(2131428821)).setAdapter(mVerticalSection);
        }
    }
}
