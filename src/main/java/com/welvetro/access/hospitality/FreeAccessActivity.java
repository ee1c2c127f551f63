/*
 * Runs a screen where a collapsible side menu sits beside one content area that swaps among EPG,
 * free-access rows, podcasts, apps, search and tutorial fragments. A menu pick goes through
 * loadFragment, which stops whatever is playing, shows the matching container, commits the
 * fragment and pushes the menu id on navStack. Back presses pop that stack or return to
 * HomeActivity. dispatchKeyEvent watches D-pad LEFT and RIGHT at the edges of each section and
 * opens the menu through setMenuFocus. Closing the menu sends focus back to focusedView or to the
 * view the fragment remembered. Selection callbacks fill a shared info panel and a preview card
 * that are held in static fields of YFActivity.
 */
package com.welvetro.access.hospitality;

import android.annotation.SuppressLint;
import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.BaseCardView;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.FullScreenEPGPlayerActivity;
import com.welvetro.access.activities.HomeActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.hospitality.fragment.MenuFragment;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.genre.GenreNameModel;
import com.welvetro.access.model.playlist.PlaylistChannel;
import com.welvetro.access.model.podcast.PodcastResultModel;
import com.welvetro.access.model.style.StyleWelcome;
import com.welvetro.access.model.yondoo.YondooContentModel;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.model.yondoo.YondooServiceModel;
import com.welvetro.access.videocard.VideoCardView;

import java.lang.reflect.InvocationTargetException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;

import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import unnamed.AppLoadTask;
import unnamed.AppsFragment;
import unnamed.FocusRunnable;
import unnamed.FreeAccessTask;
import unnamed.ItemAdapter2;
import unnamed.ItemSelectListener;
import unnamed.PermissionDialogTask;
import unnamed.RowHeader;
import unnamed.RowPaddingPresenter;
import unnamed.RowsFocusRunnable;
import unnamed.SearchFragment;
import unnamed.SearchResultsController;
import unnamed.TrailerListener;
import unnamed.TutorialFragment;
import unnamed.ActivityCallback;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.BusyStateListener;
import unnamed.CardPresenter;
import unnamed.ChannelLoadTask;
import unnamed.ChannelReceiver;
import unnamed.ChannelRepository;
import unnamed.DelayedAction;
import unnamed.DelayedFocusTask;
import unnamed.DelayedRetry;
import unnamed.DelayedRowFocus;
import unnamed.EpgFragment;
import unnamed.FreeAccessClickListener;
import unnamed.FreeAccessFragment;
import unnamed.GenreListHolder;
import unnamed.HeaderListener;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.KeyListenerImpl;
import unnamed.KeyRightListener;
import unnamed.LiveTVFragment;
import unnamed.PodcastFragment;

/**
 * The activity is the listener for item clicks and selections, menu header clicks, busy state,
 * right-key handoff, focus changes, and clicks on its own genre and keypad buttons. Fragments and
 * views therefore report back here rather than to each other.
 */
public class FreeAccessActivity extends MasterActivity implements ItemClickListener, ItemSelectListener, HeaderListener, BusyStateListener, KeyRightListener, ActivityCallback, View.OnFocusChangeListener, View.OnClickListener {
    /**
     * Static handle to the latest instance, set in onCreate after the layout is inflated.
     * launchLastWatched reads it, so that method can only run after onCreate.
     */
    @SuppressLint("StaticFieldLeak")
    public static FreeAccessActivity instance;
    /**
     * Registered in onCreate for the "ACTION_EPG_PLAYER_PAUSE" broadcast and unregistered in
     * onDestroy.
     */
    public final ChannelReceiver receiver = new ChannelReceiver(this, 5);
    public final FreeAccessTask activityTask = new FreeAccessTask(this, 4);
    /**
     * Menu header string ids for the screens opened from the menu. loadFragment pushes onto it
     * unless it is navigating back, and handleOnBackPressed pops it to choose the screen to return
     * to.
     */
    public final Stack navStack = new Stack<>();

    public EditText searchInput;
    public ImageView clearButton;
    public ImageView spaceButton;
    public ImageView backspaceButton;
    public ImageView enterButton;
    public ImageView logoImage;
    public View contentContainer;
    public MenuFragment menuFragment;
    public RelativeLayout rootLayout;
    public RecyclerView gridRecycler;
    public LinearLayout infoLayout;
    public LinearLayout posterLayout;
    public LinearLayout detailLayout;
    /**
     * View that held focus when the menu was opened from a content section. setMenuFocus(false)
     * gives focus back to it for the EPG, landing and free-access cases.
     */
    public View focusedView;
    public Button primaryButton;
    public Button secondaryButton;
    public Button tertiaryButton;
    public ImageView posterImage;
    public ImageView logoView;
    public TextView featuredLabel;
    public TextView titleText;
    public TextView descriptionText;
    public TextView metaText;
    public PodcastResultModel podcastItem;
    public YondooResultModel yondooItem;
    public ApplicationAppModel appItem;
    public RadioButton genreAll;
    public RadioButton genreAction;
    public RadioButton genreComedy;
    public RadioButton genreDrama;
    public RadioButton genreFamily;
    public RadioButton genreRomance;
    /**
     * Characters typed on the on-screen keypad. onClick edits this buffer and copies it into
     * searchInput.
     */
    public final StringBuilder keypadBuffer = new StringBuilder();
    /**
     * Menu entry currently shown. loadFragment compares each new pick against it to skip
     * re-selection, and sets it only after a fragment has been committed.
     */
    public HeaderItem selectedHeader = null;
    /**
     * One key listener shared by the clear, space and backspace keypad buttons.
     */
    public final KeyListenerImpl keyListener = new KeyListenerImpl(this, 0);
    /**
     * Changed only through setBusy. While it is true, a LEFT press from a card or image reaches
     * the favourite-icon or menu handling at the end of dispatchKeyEvent.
     */
    public boolean busy = false;
    /**
     * Pending trailer start; stopMovieTrailer cancels it with interruption.
     */
    public ScheduledFuture trailerTask = null;
    /**
     * Time of the last key let through on the EPG screen. Navigation keys are compared against it
     * to drop presses that come too soon.
     */
    public long lastInputTime;

    /**
     * Opens the full-screen player on the channel stored under "LastPlayedChannelId", falling back
     * to the first channel in ChannelRepository. With no channels at all, the intent carries only
     * NO_DATA plus the source extras. Example: a stored id "abc" makes parseInt throw, the
     * exception is logged, channel stays null, and channelsList.get(0) is used.
     */
    public static void launchLastWatched() {
        Intent intent = new Intent(instance, FullScreenEPGPlayerActivity.class);
        String channelId = AppPrefs.getStringPref(instance, "LastPlayedChannelId");
        AppLogger.log("Stored LastWatchedChannel=" + channelId + " (channelId)");
        List<ChannelDataModel> channelsList = ChannelRepository.getChannels();
        ChannelDataModel channel = null;
        if (ChannelRepository.getChannelCount() == 0) {
            intent.putExtra("NO_DATA", true);
        } else {
            try {
                // An unset preference or a non-numeric value throws here. The catch leaves channel
                // null, so the fallback below picks a channel.
                channel = ChannelRepository.getChannel(Integer.parseInt(channelId));
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            // The full channel list becomes the static subscription playlist before the player
            // starts, replacing any earlier playlist.
            SubscriptionActivity.subscriptionPlaylist = new PlaylistChannel();
            SubscriptionActivity.subscriptionPlaylist.add(channelsList);
            if (channel == null) channel = channelsList.get(0);
            // Looks up the programme airing now on the chosen channel, using the current
            // wall-clock time in milliseconds.
            ChannelEvent event = ChannelRepository.getCurrentEvent(channel.getChannelId(), Calendar.getInstance().getTimeInMillis());
            // The scene-transition options are merged into the intent extras as a bundle rather
            // than passed as options to startActivity.
            intent.putExtras(ActivityOptions.makeSceneTransitionAnimation(instance).toBundle());
            intent.putExtra("EVENT", event);
            intent.putExtra("CHANNEL", channel);
            intent.putExtra("INDEX", 1);
            intent.putExtra("MODE", 5);
        }
        intent.putExtra("Source", "freeAccessActivity");
        intent.putExtra("COMEFROM", "FreeAccessActivity");
        // SINGLE_TOP reuses a player already at the top of the task instead of stacking a second
        // one.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        instance.startActivity(intent);
    }

    /**
     * Collapses the side menu to 6.4% of the system display width and marks the menu adapter as
     * not expanded. Example: a 1920-pixel-wide display gives 122.88, truncated to 122 pixels. The
     * adapter update has its own try, so a menu whose grid or adapter is not ready does not undo
     * the width change.
     */
    public final void resetMenuWidth() {
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.menu_fragment).getLayoutParams();
            double percentageOfScreen = (double) (Resources.getSystem().getDisplayMetrics().widthPixels) * .064;
            int padding = (int) percentageOfScreen;
            layoutParams.width = padding;
            (findViewById(R.id.menu_fragment)).setLayoutParams(layoutParams);
            try {
                menuFragment.gridView.clearFocus();
                menuFragment.adapter.expanded = false;
                menuFragment.adapter.refresh();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Expands (true) or collapses (false) the side menu and moves focus to match. Expanded width
     * is 20% of display width and collapsed is 6.4%; on a 1920-pixel display that is 384 versus
     * 122 pixels. Expanding stops any trailer and focuses the menu grid at
     * MenuFragment.selectedIndex. Collapsing returns focus to the first visible section, checked
     * in the order EPG, live TV, search, tutorial, landing, then the shared free-access container.
     * Failures are logged, not thrown.
     */
    public final void setMenuFocus(boolean expand) {
        try {
            ViewGroup.MarginLayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.menu_fragment).getLayoutParams();
            double percentageOfScreen = expand ? (double) (Resources.getSystem().getDisplayMetrics().widthPixels) * 0.2 : (double) (Resources.getSystem().getDisplayMetrics().widthPixels) * .064;
            int padding = (int) percentageOfScreen;
            layoutParams.width = padding;
            (findViewById(R.id.menu_fragment)).setLayoutParams(layoutParams);
            if (expand) {
                // The slide-in animation runs on the menu container, and fill-after keeps it at
                // its final frame once the animation ends.
                Animation slideIn = AnimationUtils.loadAnimation(this, R.anim.slide_in_left);
                (findViewById(R.id.menu_fragment)).startAnimation(slideIn);
                slideIn.setFillAfter(true);
                // Any preview is stopped before focus leaves the content, so it does not keep
                // playing behind the open menu.
                stopMovieTrailer();
                try {
                    menuFragment.gridView.requestFocus();
                    menuFragment.gridView.setSelectedPosition(MenuFragment.selectedIndex);
                    menuFragment.adapter.expanded = true;
                    menuFragment.adapter.refresh();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            } else {
                try {
                    menuFragment.gridView.clearFocus();
                    menuFragment.adapter.expanded = false;
                    menuFragment.adapter.refresh();
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                // isShown is true only when the view and all its ancestors are visible, so these
                // checks pick the section the user actually sees. Only the first match is handled,
                // so the order of the checks decides priority.
                if (findViewById(R.id.ll_epg).isShown()) {
                    if (focusedView != null) {
                        focusedView.requestFocus();
                    }
                } else if (findViewById(R.id.live_tv_fragment).isShown()) {
                    if (getLiveTvFragment() != null) {
                        try {
                            getLiveTvFragment().getView().requestFocus();
                        } catch (Exception e) {
                            AppLogger.logException(e);
                            // If the live TV fragment's view cannot take focus yet, a retry is
                            // scheduled one second later.
                            new Handler().postDelayed(new DelayedRetry(1), 1000);
                        }
                    }
                } else if (findViewById(R.id.search_fragment).isShown() || findViewById(R.id.lnlytSearchLayout).isShown()) {
                    if (getSearchFragment() != null) {
                        try {
                            // Focus goes to the first child of the grid. If the grid has no
                            // children yet, the exception is caught and a delayed focus task runs
                            // after one second.
                            gridRecycler.getChildAt(0).requestFocus();
                        } catch (Exception e) {
                            AppLogger.logException(e);
                            new Handler().postDelayed(new DelayedFocusTask(this, 0), 1000);
                        }
                    }
                } else if (findViewById(R.id.yondoo_access_fragment).isShown()) {
                    TutorialFragment fragment = getTutorialFragment();
                    if (fragment != null) {
                        if (fragment.lastFocusedView != null) {
                            fragment.lastFocusedView.requestFocus();
                        }
                    }
                } else if (!findViewById(R.id.free_access_fragment).isShown()) {
                    if (findViewById(R.id.ll_landing).isShown()) {
                        focusedView.requestFocus();
                    }
                } else {
                    // The free-access container can hold FreeAccessFragment, PodcastFragment or
                    // AppsFragment, so the rule for restoring focus depends on which one is
                    // committed.
                    Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
                    if (fragment instanceof FreeAccessFragment) {
                        FreeAccessFragment hospitalitySkinFreeAccessFragment = (FreeAccessFragment) fragment;
                        // Focus returns to the primary button only when the menu was opened from
                        // it. Otherwise the button is made unfocusable so the fragment's
                        // last-focused item takes focus, and a delayed task runs after one second.
                        if (focusedView.getId() == primaryButton.getId()) {
                            primaryButton.setFocusable(true);
                            primaryButton.requestFocus();
                        } else if (focusedView.getId() == R.id.btnGenreAll) {
                            genreAll.setFocusable(true);
                            genreAll.requestFocus();
                        } else {
                            primaryButton.setFocusable(false);
                            new Handler().postDelayed(new DelayedFocusTask(this, 1), 1000);
                            if (hospitalitySkinFreeAccessFragment.lastFocusedView != null) {
                                hospitalitySkinFreeAccessFragment.lastFocusedView.requestFocus();
                            }
                        }
                    } else if (fragment instanceof PodcastFragment) {
                        PodcastFragment fragment1 = (PodcastFragment) fragment;
                        if (focusedView.getId() == primaryButton.getId()) {
                            primaryButton.setFocusable(true);
                            primaryButton.requestFocus();
                        } else {
                            primaryButton.setFocusable(false);
                            new Handler().postDelayed(new DelayedFocusTask(this, 2), 1000);
                            if (fragment1.lastFocusedView != null) {
                                fragment1.lastFocusedView.requestFocus();
                            }
                        }
                    } else if (fragment instanceof AppsFragment) {
                        AppsFragment settings = (AppsFragment) fragment;
                        if (focusedView.getId() == primaryButton.getId()) {
                            primaryButton.setFocusable(true);
                            primaryButton.requestFocus();
                        } else {
                            primaryButton.setFocusable(false);
                            new Handler().postDelayed(new DelayedFocusTask(this, 3), 1000);
                            if (settings.focusView != null) {
                                settings.focusView.requestFocus();
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Called by fragments to report a busy state; dispatchKeyEvent reads it for LEFT presses.
     */
    @Override
    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    /**
     * Returns the fragment in the EPG container. If the container is empty it returns a newly
     * built EpgFragment that is not attached anywhere. It returns null only when the container
     * holds some other fragment type.
     */
    public final EpgFragment getEpgFragment() {
        FragmentManager supportFm = getSupportFragmentManager();
        Fragment fragment = supportFm.findFragmentById(R.id.epg_fragment);
        if (fragment == null) {
            fragment = new EpgFragment();
        }
        if (!(fragment instanceof EpgFragment)) {
            return null;
        }
        return (EpgFragment) fragment;
    }

    /**
     * Returns the live TV fragment, or null when the container is empty or holds another type.
     */
    public final LiveTVFragment getLiveTvFragment() {
        FragmentManager supportFm = getSupportFragmentManager();
        Fragment fragment = supportFm.findFragmentById(R.id.live_tv_fragment);
        if (!(fragment instanceof LiveTVFragment)) {
            return null;
        }
        return (LiveTVFragment) fragment;
    }

    /**
     * Returns the search fragment, or null when the container is empty or holds another type.
     * Several methods treat a non-null result as the sign that search is loaded.
     */
    public final SearchFragment getSearchFragment() {
        FragmentManager supportFm = getSupportFragmentManager();
        Fragment fragment = supportFm.findFragmentById(R.id.search_fragment);
        if (!(fragment instanceof SearchFragment)) {
            return null;
        }
        return (SearchFragment) fragment;
    }

    /**
     * Intercepts D-pad keys to move focus between content and the side menu before normal
     * dispatch. On the EPG it also throttles navigation keys using lastInputTime. On other
     * screens, LEFT on the leftmost element of a section opens the menu through
     * setMenuFocus(true), and RIGHT on the keypad's right edge moves to the search results.
     * Returning true consumes the key; falling through hands it to the default dispatch.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (findViewById(R.id.epg_fragment).isShown()) {
            long currentInputTime = System.currentTimeMillis();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    View view = getCurrentFocus();
                    if (getEpgFragment() != null) {
                        // From the channel list or the menu grid, LEFT records the focused view
                        // and opens the menu. From any other EPG view the key moves focus
                        // normally.
                        if (view.getId() == R.id.epg_channel_list_item) {
                            focusedView = view;
                            setMenuFocus(true);
                            return true;
                        }
                        if (view.getId() == R.id.menu_grid_common) {
                            focusedView = view;
                            setMenuFocus(true);
                            return true;
                        }
                        return super.dispatchKeyEvent(event);
                    }
                }
            }
            // A navigation key is swallowed when MasterActivity's check says it came too soon
            // after lastInputTime. Every key that is not swallowed here moves lastInputTime
            // forward.
            if (instance.isNavigationKeyPressed(event.getKeyCode()) && instance.isInputIgnoreRequired(currentInputTime, lastInputTime)) {
                return true;
            }
            lastInputTime = currentInputTime;
        } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                View view = getCurrentFocus();
                if (findViewById(R.id.search_fragment).isShown() || findViewById(R.id.lnlytSearchLayout).isShown()) {
                    SearchFragment fragment = getSearchFragment();
                    if (fragment != null) {
                        if (view.getId() == R.id.searchKeyItem) {
                            // The keypad item's tag is its position in a six-column grid, so tag %
                            // 6 gives its column. Example: tag 12 is column 0, so LEFT opens the
                            // menu; tag 13 is column 1, so LEFT moves to tag 12.
                            int tag = (int) view.getTag();
                            AppLogger.log("position: " + tag);

                            if (tag % 6 == 0) {
                                setMenuFocus(true);
                                return true;
                            } else {
                                return super.dispatchKeyEvent(event);
                            }
                        }
                        // The clear, Q and enter keys also count as left-edge keys. Any other view
                        // in search moves focus normally.
                        if (view.getId() == R.id.clearBtn) {
                            setMenuFocus(true);
                            return true;
                        }
                        if (view.getId() == R.id.btnQ) {
                            setMenuFocus(true);
                            return true;
                        }
                        if (view.getId() == R.id.enterBtn) {
                            setMenuFocus(true);
                            return true;
                        } else {
                            return super.dispatchKeyEvent(event);
                        }
                    }
                } else if (findViewById(R.id.free_access_fragment).isShown()) {
                    // From the primary button or the "All" genre button the menu opens. The key is
                    // not consumed here, so it continues to the busy check and the default
                    // dispatch below.
                    if (view.getId() == R.id.primaryButton || view.getId() == R.id.btnGenreAll) {
                        getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
                        focusedView = view;
                        setMenuFocus(true);
                    }
                } else if (findViewById(R.id.yondoo_access_fragment).isShown()) {
                    // In the tutorial rows, the menu opens only from the first item of the
                    // selected row. If the row lookup throws, the menu opens anyway.
                    try {
                        TutorialFragment fragment = getTutorialFragment();
                        int currentSelectedRowindex = fragment.getRowsSupportFragment().getSelectedPosition();
                        int selectedIndex = ((ListRowPresenter.ViewHolder) fragment.getRowsSupportFragment().getRowViewHolder(currentSelectedRowindex)).getGridView().getSelectedPosition();
                        if (selectedIndex == 0) {
                            setMenuFocus(true);
                        }
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        setMenuFocus(true);
                    }
                } else if (findViewById(R.id.ll_live_tv).isShown()) {
                    LiveTVFragment fragment = getLiveTvFragment();

                    if (fragment != null) {
                        if (view.getId() == R.id.iv_logo) {
                            focusedView = view;
                            setMenuFocus(true);
                            return true;
                        }
                        return super.dispatchKeyEvent(event);
                    }
                } else if (findViewById(R.id.ll_landing).isShown()) {
                    // The landing screen consumes every LEFT press. From the recommended list the
                    // menu opens, from the secondary button focus jumps to that list, and from
                    // anything else nothing happens.
                    if (view.getId() == R.id.vlstRecommended) {
                        focusedView = view;
                        setMenuFocus(true);
                        return true;
                    }
                    if (view.getId() == R.id.secondaryButton) {
                        findViewById(R.id.vlstRecommended).requestFocus();
                        return true;
                    } else {
                        return true;
                    }
                } else {
                    // Any other screen opens the menu on every LEFT press and still passes the key
                    // on.
                    setMenuFocus(true);
                }
                // While busy, LEFT from a card or image opens the menu. The exception is a card
                // tagged with a favourited YondooResultModel, which first visits the row's
                // favourite icon.
                if (busy) {
                    if (view instanceof BaseCardView || view instanceof ImageView) {
                        if (view instanceof BaseCardView) {
                            if (view.getTag() != null && ((view.getTag()) instanceof YondooResultModel) && ((YondooResultModel) (view.getTag())).isHas_favorite()) {
                                FreeAccessFragment fragment = (FreeAccessFragment) getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
                                int currentSelectedRowindex = fragment.getRowsSupportFragment().getSelectedPosition();
                                View parent = (View) ((ListRowPresenter.ViewHolder) fragment.getRowsSupportFragment().getRowViewHolder(currentSelectedRowindex)).getGridView().getParent();
                                if (parent != null) {
                                    // The favourite icon is looked up in the selected row's parent
                                    // view. It is made focusable, tagged with the card so the card
                                    // can be reached again, and focused after 100 ms. The method
                                    // then returns false without calling the default dispatch.
                                    ImageView imageView = (ImageView) parent.findViewById(R.id.ivFav);
                                    if (imageView != null && imageView.isShown()) {
                                        imageView.setFocusable(true);
                                        imageView.setTag(view);
                                        new Handler().postDelayed(new FocusRunnable(imageView, 0), 100);
                                    } else {
                                        focusedView = view;
                                        setMenuFocus(true);
                                    }
                                    return false;
                                }
                            }
                        }
                        focusedView = view;
                        setMenuFocus(true);
                    }
                }
            } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                // RIGHT only matters when search is loaded. From the keypad's rightmost column, or
                // from backspace or enter, focus moves to the results.
                View view = getCurrentFocus();
                SearchFragment fragment = getSearchFragment();
                if (fragment != null) {
                    if (view.getId() == R.id.searchKeyItem) {
                        int tag = (int) view.getTag();
                        // Column 5 is the right edge of the six-column keypad. For example, tag 11
                        // gives 11 % 6 = 5 and jumps to the results, while tag 10 moves to tag 11.
                        if ((tag % 6) == 5) {
                            fragment.focusResults();
                            return true;
                        } else {
                            return super.dispatchKeyEvent(event);
                        }
                    } else if (view.getId() == R.id.backspaceBtn) {
                        fragment.focusResults();
                        return true;
                    } else if (view.getId() == R.id.enterBtn) {
                        fragment.focusResults();
                        return true;
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the fragment in the tutorial container when it is a TutorialFragment, otherwise
     * null.
     */
    public final TutorialFragment getTutorialFragment() {
        FragmentManager supportFm = getSupportFragmentManager();
        Fragment fragment = supportFm.findFragmentById(R.id.yondoo_access_fragment);

        if (!(fragment instanceof TutorialFragment)) {
            return null;
        }
        return (TutorialFragment) fragment;
    }

    /**
     * Back requests from child views only restore focus into the current content; switching
     * screens on back is done in handleOnBackPressed.
     */
    @Override
    public final void onBackRequested() {
        onFocusRequested();
    }

    @Override
    public final void onHeaderClick(HeaderItem item) {
        AppLogger.log("Header Clicked" + item);
        loadFragment(item, false);
        // Collapsing after the load sends focus into the newly shown screen.
        setMenuFocus(false);
    }

    /**
     * Switches the content area to the screen for the header's string id and records that header
     * in selectedHeader. Ids "0", "3" and "11" leave for other activities, and "3" and "10"
     * require a subscription. Ids "10", "2", "4", "Tutorial", "1" and "12" commit a fragment and
     * push the id on navStack unless isBack is true. Each screen stores its own KeyLastVisible
     * value. Example: "4" stores 3, pushes "4", shows the free-access container and the tertiary
     * button, and commits a PodcastFragment there.
     */
    public final void loadFragment(HeaderItem item, boolean isBack) {
        AppLogger.log("FreeAccessActivity LoadFragment Selected ->" + item.getStrId() + "," + item.getName() + " Previously Selected=>" + selectedHeader);

        Stack menuStack = navStack;

        try {
            // Picking the entry already shown reloads nothing; it only puts focus back into that
            // screen.
            if (selectedHeader != null && selectedHeader.getStrId().equals(item.getStrId())) {
                onFocusRequested();
                return;
            }

            findViewById(R.id.ll_landing).setVisibility(View.GONE);
            Fragment fragment = new Fragment();

            // Leaving the EPG stops its playback before the general stop below.
            if (selectedHeader != null && selectedHeader.getStrId().equals("10")) {
                EpgFragment frag = getEpgFragment();
                if (frag != null) {
                    AppLogger.log("loadFragment()");
                    frag.stopPlayback();
                }
            }

            // Stops whatever is playing or searching in the current screen before the next one
            // appears.
            stopActiveContent();

            // The home entry stores 0, opens HomeActivity and finishes this activity. Because it
            // returns early, selectedHeader and navStack are left unchanged.
            if (item.getStrId().equals("0")) {
                AppPrefs.putIntPref(0, this, "KeyLastVisible");
                Intent intent = new Intent(this, HomeActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                finish();
                setKeepScreenOn(true);
                return;
            }

            // This entry never changes the content area. It starts the full-screen player or the
            // no-subscription screen and returns without touching navStack or selectedHeader.
            if (item.getStrId().equals("3")) {
                if (isSubscribed()) {
                    launchLastWatched();
                    setKeepScreenOn(true);
                } else {
                    openNoSubscriptionScreen();
                }
                return;
            }

            if (item.getStrId().equals("10")) {
                if (isSubscribed()) {
                    // Clearing the EPG's static selection makes the new EpgFragment start without
                    // a previously chosen channel or event.
                    EpgFragment.selectedChannel = null;
                    EpgFragment.currentEvent = null;
                    AppPrefs.putIntPref(1, this, "KeyLastVisible");
                    if (!isBack) {
                        menuStack.push(item.getStrId());
                    }
                    fragment = new EpgFragment();
                    findViewById(R.id.content_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_epg).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_live_tv).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo_access).setVisibility(View.GONE);
                    findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                    setKeepScreenOn(true);
                    FragmentManager supportFm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFm.beginTransaction();
                    fragmentTransaction.replace(R.id.epg_fragment, fragment, null);
                    // commitAllowingStateLoss lets the replacement run even after the activity
                    // state has been saved. The cost is that this transaction is not restored if
                    // the activity is recreated.
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    openNoSubscriptionScreen();
                    return;
                }
            } else {
                // The free-access rows ("2"), podcasts ("4") and apps ("12") all share the
                // free_access_fragment container. Other methods tell them apart with instanceof.
                if (item.getStrId().equals("2")) {
                    AppPrefs.putIntPref(2, this, "KeyLastVisible");
                    if (!isBack) {
                        menuStack.push(item.getStrId());
                    }
                    fragment = new FreeAccessFragment();
                    findViewById(R.id.content_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_live_tv).setVisibility(View.GONE);
                    findViewById(R.id.ll_epg).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo).setVisibility(View.GONE);
                    findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo_access).setVisibility(View.GONE);
                    findViewById(R.id.ll_free_access).setVisibility(View.VISIBLE);
                    setKeepScreenOn(false);
                    FragmentManager supportFm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFm.beginTransaction();
                    fragmentTransaction.replace(R.id.free_access_fragment, fragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (item.getStrId().equals("4")) {
                    AppPrefs.putIntPref(3, this, "KeyLastVisible");
                    if (!isBack) {
                        menuStack.push(item.getStrId());
                    }
                    fragment = new PodcastFragment();
                    findViewById(R.id.content_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_live_tv).setVisibility(View.GONE);
                    findViewById(R.id.ll_epg).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo).setVisibility(View.GONE);
                    // The podcast screen is the only one that shows the tertiary button.
                    findViewById(R.id.tertiaryButton).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_yondoo_access).setVisibility(View.GONE);
                    findViewById(R.id.ll_free_access).setVisibility(View.VISIBLE);
                    setKeepScreenOn(false);
                    FragmentManager supportFm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFm.beginTransaction();
                    fragmentTransaction.replace(R.id.free_access_fragment, fragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (item.getStrId().equals("Tutorial")) {
                    AppPrefs.putIntPref(6, this, "KeyLastVisible");
                    if (!isBack) {
                        menuStack.push(item.getStrId());
                    }
                    fragment = new TutorialFragment();
                    findViewById(R.id.content_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_live_tv).setVisibility(View.GONE);
                    findViewById(R.id.ll_epg).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo).setVisibility(View.GONE);
                    // The tutorial has its own container and hides the shared free-access one.
                    findViewById(R.id.ll_yondoo_access).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_free_access).setVisibility(View.GONE);
                    setKeepScreenOn(false);
                    FragmentManager supportFm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFm.beginTransaction();
                    fragmentTransaction.replace(R.id.yondoo_access_fragment, fragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (item.getStrId().equals("1")) {
                    AppPrefs.putIntPref(4, this, "KeyLastVisible");
                    if (!isBack) {
                        menuStack.push(item.getStrId());
                    }
                    // Search is the only screen that makes content_container visible.
                    fragment = new SearchFragment();
                    findViewById(R.id.content_container).setVisibility(View.VISIBLE);
                    findViewById(R.id.ll_live_tv).setVisibility(View.GONE);
                    findViewById(R.id.ll_epg).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo_access).setVisibility(View.GONE);
                    findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                    AppPrefs.putIntPref(4, this, "KeyLastVisible");
                    setKeepScreenOn(true);
                    FragmentManager supportFm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFm.beginTransaction();
                    fragmentTransaction.replace(R.id.search_fragment, fragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else if (item.getStrId().equals("11")) {
                    // The profile screen is opened for a result with request code 23, which
                    // onActivityResult answers by collapsing the menu. The current KeyLastVisible
                    // value is passed along in the intent.
                    Intent intent = new Intent(this, ProfileActivity.class);
                    intent.putExtra("KeyLastVisible", AppPrefs.getIntPref(this, "KeyLastVisible"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivityForResult(intent, 23);
                    setKeepScreenOn(true);
                    return;
                } else if (item.getStrId().equals("12")) {
                    // Apps stores the same KeyLastVisible value, 2, as the free-access rows.
                    AppPrefs.putIntPref(2, this, "KeyLastVisible");
                    if (!isBack) {
                        menuStack.push(item.getStrId());
                    }
                    fragment = new AppsFragment();
                    findViewById(R.id.content_container).setVisibility(View.GONE);
                    findViewById(R.id.ll_live_tv).setVisibility(View.GONE);
                    findViewById(R.id.ll_epg).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo_access).setVisibility(View.GONE);
                    findViewById(R.id.ll_yondoo).setVisibility(View.GONE);
                    findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                    findViewById(R.id.ll_free_access).setVisibility(View.VISIBLE);
                    setKeepScreenOn(true);
                    FragmentManager supportFm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFm.beginTransaction();
                    fragmentTransaction.replace(R.id.free_access_fragment, fragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                } else {
                    // Unknown ids still replace the content area with an empty fragment
                    FragmentManager supportFm = getSupportFragmentManager();
                    FragmentTransaction fragmentTransaction = supportFm.beginTransaction();
                    fragmentTransaction.replace(R.id.free_access_fragment, fragment, null);
                    fragmentTransaction.commitAllowingStateLoss();
                }
            }

            // Reached only after a fragment has been committed; every early return above skips
            // this assignment.
            selectedHeader = item;
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Lets a child view hand DPAD_RIGHT to the activity. The menu collapses and focus returns to
     * the content; any other key is left unhandled.
     */
    @Override
    public final boolean onKeyRight(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            setMenuFocus(false);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Marks the pressed genre button as selected, then rebuilds the free-access rows from the
     * YondooResultModel stored in YFActivity.selectedObj, keeping only items of that genre.
     * Position 0 keeps every non-null item, and positions 1 to 5 match the genre ids checked
     * below. If selectedObj is null only the button states change. If it holds another type, an
     * empty row list replaces the fragment's rows.
     */
    public final void filterGenres(int pos) {
        genreAll.setSelected(pos == 0 ? true : false);
        genreAction.setSelected(pos == 1 ? true : false);
        genreComedy.setSelected(pos == 2 ? true : false);
        genreDrama.setSelected(pos == 3 ? true : false);
        genreFamily.setSelected(pos == 4 ? true : false);
        genreRomance.setSelected(pos == 5 ? true : false);

        if (YFActivity.selectedObj != null) {
            int counter = 0;
            // Collects one ListRow for each service that still has matching items.
            ArrayObjectAdapter listRowGroup = new ArrayObjectAdapter(new RowPaddingPresenter(this, 0));

            if (YFActivity.selectedObj instanceof YondooResultModel) {
                for (YondooServiceModel serviceModel : ((YondooResultModel) YFActivity.selectedObj).getParentSectionSize()) {
                    // Each service gets its own card adapter, with a trailer listener bound to
                    // this activity.
                    ItemAdapter2 gridItemPresenter = new ItemAdapter2(instance, 1);
                    gridItemPresenter.pendingData = new TrailerListener(this);

                    ArrayObjectAdapter gridRowAdapter = new ArrayObjectAdapter(gridItemPresenter);

                    for (YondooContentModel content : serviceModel.getContent()) {
                        for (YondooResultModel model : content.getResults()) {
                            if (pos == 0 && model != null) {//All list
                                gridRowAdapter.add(model);
                            } else {//Custom List
                                try {
                                    // A model without genre ids is skipped for any specific genre.
                                    // When one of its ids matches pos the model is added, and
                                    // continue moves on to the model's next id.
                                    if (model != null && model.getGenreIds() != null) {
                                        for (Integer id : model.getGenreIds()) {
                                            if (id != null) {
                                                if (id.equals(28)) {//Action
                                                    if (pos == 1) {
                                                        gridRowAdapter.add(model);
                                                        continue;
                                                    }
                                                } else if (id.equals(35)) {//Comedy
                                                    if (pos == 2) {
                                                        gridRowAdapter.add(model);
                                                        continue;
                                                    }
                                                } else if (id.equals(18)) {//Drama
                                                    if (pos == 3) {
                                                        gridRowAdapter.add(model);
                                                        continue;
                                                    }
                                                } else if (id.equals(10751)) {//Family
                                                    if (pos == 4) {
                                                        gridRowAdapter.add(model);
                                                        continue;
                                                    }
                                                } else if (id.equals(10749)) {//Romance
                                                    if (pos == 5) {
                                                        gridRowAdapter.add(model);
                                                        continue;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLogger.logException(e);
                                }
                            }
                        }
                    }

                    // Services with no matching items get no row, and counter numbers only the
                    // rows that are kept. Example: three services with 4, 0 and 2 matches give two
                    // rows, at index 0 and 1, with header ids 0 and 1.
                    if (gridRowAdapter.size() > 0) {
                        String title = "Most Popular on: " + serviceModel.getTitle() + " - Free Access ";
                        RowHeader headerItem = new RowHeader(title, counter);
                        // The tag joins provider and favourites value with "$" separators;
                        // provider P with favourites value F gives "P$Favorite=F$".
                        headerItem.favoriteTag = serviceModel.getProvider() + "$Favorite=" + serviceModel.getFavorites() + "$";
                        headerItem.shortcutUrl = serviceModel.getShortcutUrl();
                        ListRow row = new ListRow(headerItem, gridRowAdapter);
                        listRowGroup.add(counter, row);
                        counter++;
                    }
                }
            }

            // The new rows go in through the fragment's rowsAdapter. The cast requires the
            // container to hold a FreeAccessFragment at this point.
            FreeAccessFragment d = (FreeAccessFragment) getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
            d.rowsAdapter.setItems(listRowGroup.unmodifiableList(), null);
        }
    }

    /**
     * Handles back in three stages. First it cancels any pending search. Next the visible fragment
     * can consume the press by scrolling its row back to the first item. Otherwise it navigates
     * using navStack. The tutorial is a special case: it releases its trailer and finishes the
     * activity.
     */
    @Override
    public final void handleOnBackPressed() {
        boolean isOtherFragmentHandled = false;
        try {
            SearchFragment fragment = getSearchFragment();
            if (fragment != null) {
                SearchResultsController controller = fragment.searchController;
                controller.cancelPending();
                // The pending search is cancelled and the query cleared, and any background future
                // is cancelled with interruption.
                controller.currentQuery = "";
                Future future = controller.pendingTask;
                if (future != null) {
                    future.cancel(true);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            if (findViewById(R.id.yondoo_access_fragment).isShown()) {
                TutorialFragment fragment = getTutorialFragment();
                if (fragment != null) {
                    fragment.releaseTrailer();
                    finish();
                    return;
                }
            }

            if (findViewById(R.id.free_access_fragment).isShown()) {
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
                if (fragment instanceof FreeAccessFragment) {
                    FreeAccessFragment d = (FreeAccessFragment) fragment;
                    // When the selected row is scrolled past its first item, back smooth-scrolls
                    // it to item 0 and marks the press as handled, so the navigation below is
                    // skipped; a fragment action follows after 200 ms. Example: with item 4
                    // selected the row scrolls to item 0, while with item 0 selected the back
                    // press navigates.
                    int currentSelectedRowindex = d.getRowsSupportFragment().getSelectedPosition();
                    int selectedIndex = ((ListRowPresenter.ViewHolder) d.getRowsSupportFragment().getRowViewHolder(currentSelectedRowindex)).getGridView().getSelectedPosition();
                    if (selectedIndex != 0) {
                        isOtherFragmentHandled = true;
                        d.getRowsSupportFragment().setSelectedPosition(currentSelectedRowindex, true, new ListRowPresenter.SelectItemViewHolderTask(0));
                        new Handler().postDelayed(new DelayedAction(d, 19), 200);
                    }
                } else if (fragment instanceof PodcastFragment) {
                    PodcastFragment d = (PodcastFragment) fragment;
                    int currentSelectedRowindex = d.getRowsSupportFragment().getSelectedPosition();
                    int selectedIndex = ((ListRowPresenter.ViewHolder) d.getRowsSupportFragment().getRowViewHolder(currentSelectedRowindex)).getGridView().getSelectedPosition();
                    if (selectedIndex != 0) {
                        isOtherFragmentHandled = true;
                        d.getRowsSupportFragment().setSelectedPosition(currentSelectedRowindex, true, new ListRowPresenter.SelectItemViewHolderTask(0));
                        new Handler().postDelayed(new DelayedAction(d, 20), 200);
                    }
                } else if (fragment instanceof AppsFragment) {
                    AppsFragment d = (AppsFragment) fragment;
                    int currentSelectedRowindex = d.getRowsSupportFragment().getSelectedPosition();
                    int selectedIndex = ((ListRowPresenter.ViewHolder) d.getRowsSupportFragment().getRowViewHolder(currentSelectedRowindex)).getGridView().getSelectedPosition();
                    if (selectedIndex != 0) {
                        isOtherFragmentHandled = true;
                        d.getRowsSupportFragment().setSelectedPosition(currentSelectedRowindex, true, new ListRowPresenter.SelectItemViewHolderTask(0));
                        new Handler().postDelayed(new DelayedRowFocus(d, 0), 200);
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // This 500 ms focus task is posted whether or not a fragment consumed the press, including
        // when the activity goes on to HomeActivity.
        new Handler().postDelayed(new DelayedFocusTask(this, 4), 500);

        // With zero or one entries there is nothing earlier to return to, so the activity opens
        // HomeActivity with a scene transition and finishes.
        if (!isOtherFragmentHandled) {
            Stack menuStack = this.navStack;
            if (menuStack.isEmpty()) {
                Bundle bndlanimation = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
                Intent intent = new Intent(this, HomeActivity.class);
                startActivity(intent, bndlanimation);
                finish();
            } else {
                if (menuStack.size() == 1) {
                    Bundle bndlanimation = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
                    Intent intent = new Intent(this, HomeActivity.class);
                    startActivity(intent, bndlanimation);
                    finish();
                } else {
                    try {
                        setMenuFocus(false);
                        // The current id is popped and the one beneath it is reloaded with isBack
                        // true, so it is not pushed again. Example: stack ["2", "4", "1"] pops "1"
                        // and loads "4", leaving ["2", "4"]; the menu highlight moves to "4"
                        // first.
                        String last = (String) menuStack.pop();
                        HeaderItem item = new HeaderItem();
                        MenuFragment menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
                        item.setStrId((String) menuStack.get(menuStack.size() - 1));
                        if (menuFragment != null) {
                            menuFragment.selectById(item.getStrId());
                        }
                        loadFragment(item, true);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            }
        }
    }

    /**
     * Puts focus back into whatever content is loaded. Free-access rows get the primary button,
     * podcasts and the tutorial get their last focused view, search gets its results, and live TV
     * gets a delayed retry after one second. The checks do not exclude each other, so when several
     * fragments are present each focus request is made in this order.
     */
    public final void onFocusRequested() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
        if (fragment instanceof FreeAccessFragment) {
            if (primaryButton != null) {
                primaryButton.setFocusable(true);
                primaryButton.requestFocus();
            }
        }
        if (fragment instanceof PodcastFragment) {
            PodcastFragment d = (PodcastFragment) fragment;
            if (d.lastFocusedView != null) {
                d.lastFocusedView.requestFocus();
            }
        }

        if (getSearchFragment() != null) {
            getSearchFragment().focusResults();
        }

        if (findViewById(R.id.yondoo_access_fragment) != null && findViewById(R.id.yondoo_access_fragment).isShown()) {
            TutorialFragment fragment1 = getTutorialFragment();
            if (fragment1 != null) {
                if (fragment1.lastFocusedView != null) {
                    fragment1.lastFocusedView.requestFocus();
                }
            }
        }

        if (getLiveTvFragment() != null) {
            new Handler().postDelayed(new DelayedRetry(3), 1000);
        }

    }

    /**
     * Sets or clears the window's keep-screen-on flag. loadFragment turns it on for EPG, search,
     * apps and player launches, and off for free access, podcasts and the tutorial.
     */
    public final void setKeepScreenOn(boolean isON) {
        if (isON) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Stops playback and pending work for the current screen, always starting with the trailer
     * preview. When the tutorial is visible and found, only its video is stopped, and the method
     * returns before live TV, EPG and search are touched.
     */
    public final void stopActiveContent() {
        stopMovieTrailer();
        LiveTVFragment liveTVFragment;
        EpgFragment epgFragment;
        SearchFragment searchFragment;

        try {
            if (findViewById(R.id.yondoo_access_fragment).isShown()) {
                TutorialFragment fragment1 = getTutorialFragment();
                if (fragment1 != null) {
                    fragment1.stopVideo();
                    return;
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        liveTVFragment = getLiveTvFragment();
        if (liveTVFragment != null) {
            liveTVFragment.stopPlayback();
        }

        try {
            epgFragment = getEpgFragment();
            if (epgFragment != null) {
                epgFragment.stopPlayback();
            }

            if (selectedHeader != null && selectedHeader.getStrId().equals("10")) {
                if (epgFragment != null) {
                    epgFragment.stopPlayback();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        try {
            searchFragment = getSearchFragment();
            if (searchFragment != null) {
                SearchResultsController controller = searchFragment.searchController;
                controller.cancelPending();
                controller.currentQuery = "";
                Future future = controller.pendingTask;
                if (future != null) {
                    future.cancel(true);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }


    /**
     * Handles results by request code. Codes 1 and 2 refocus the free-access rows, and 20 and 21
     * run delayed tasks when a podcast or free-access fragment is showing. Code 23 from the
     * profile screen collapses the menu. The superclass call comes after this handling for every
     * code.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment;

        try {
            if (requestCode == 1 || requestCode == 2) {
                fragment = getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
                if (fragment instanceof FreeAccessFragment) {
                    FreeAccessFragment dataObjectFragment = (FreeAccessFragment) fragment;
                    if (dataObjectFragment.contentView != null) {
                        // Posting to the fragment's content view runs the focus change on a later
                        // pass of the main thread, not inside this callback.
                        dataObjectFragment.contentView.post(new RowsFocusRunnable(dataObjectFragment, 1));
                    }
                }
            } else if (requestCode == 20) {
                if (findViewById(R.id.free_access_fragment).isShown()) {
                    Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
                    if (fragment1 instanceof PodcastFragment) {
                        new Handler().postDelayed(new FreeAccessTask(this, 2), 1000);
                    }
                }
            } else if (requestCode == 21) {
                if (findViewById(R.id.free_access_fragment).isShown()) {
                    Fragment fragment1 = getSupportFragmentManager().findFragmentById(R.id.free_access_fragment);
                    if (fragment1 instanceof FreeAccessFragment) {
                        new Handler().postDelayed(new FreeAccessTask(this, 3), 500);
                    }
                }
            } else if (requestCode == 23) {
                setMenuFocus(false);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Genre buttons log a click event and refilter the rows. The keypad's clear, space and
     * backspace buttons edit keypadBuffer and copy it into searchInput; clear also cancels
     * in-flight API calls first. Example: buffer "ab" becomes "ab " after space, and two
     * backspaces then leave "a". Backspace on an empty buffer does nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnGenreAll) {
            generateClickEvent("All", "FreeAccess");
            filterGenres(0);
        } else if (v.getId() == R.id.btnGenreAction) {
            generateClickEvent("Action", "FreeAccess");
            filterGenres(1);
        } else if (v.getId() == R.id.btnGenreComedy) {
            generateClickEvent("Comedy", "FreeAccess");
            filterGenres(2);
        } else if (v.getId() == R.id.btnGenreDrama) {
            generateClickEvent("Drama", "FreeAccess");
            filterGenres(3);
        } else if (v.getId() == R.id.btnGenreFamily) {
            generateClickEvent("Family", "FreeAccess");
            filterGenres(4);
        } else if (v.getId() == R.id.btnGenreRomance) {
            generateClickEvent("Romance", "FreeAccess");
            filterGenres(5);
        } else if (v.getId() == R.id.clearBtn) {
            try {
                ApiClient.cancelDefaultCalls();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            keypadBuffer.setLength(0);
            searchInput.setText(keypadBuffer.toString());
        } else if (v.getId() == R.id.spaceBtn) {
            searchInput.setText(keypadBuffer.append(" "));
        } else if (v.getId() == R.id.backspaceBtn) {
            if (keypadBuffer.length() != 0) {
                searchInput.setText(keypadBuffer.deleteCharAt(keypadBuffer.length() - 1));
            }
        }
    }

    /**
     * Sets up the screen: binds views, registers the pause receiver, starts background loading,
     * sizes the info panel and preview from resources and screen width, and wires listeners. If
     * the launching intent has SELECTED_ID equal to "Tutorial" in any letter case, the tutorial
     * opens at once.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View contentView = findViewById(android.R.id.content);
        try {
            // setAssistBlocked is called through reflection on the root content view. If it cannot
            // be found or invoked, the error is logged and startup continues.
            View.class.getMethod("setAssistBlocked", boolean.class).invoke(contentView, Boolean.TRUE);
        } catch (NoSuchMethodException | InvocationTargetException | IllegalAccessException e) {
            AppLogger.logException(e);
        }
        setContentView(R.layout.hospitality_activity_main);
        instance = this;
        IntentFilter intentf = new IntentFilter("ACTION_EPG_PLAYER_PAUSE");
        // The receiver stays registered until onDestroy.
        registerBroadcastReceiver(this, receiver, intentf);

        rootLayout = (RelativeLayout) findViewById(R.id.rl_main_view);
        primaryButton = (Button) findViewById(R.id.primaryButton);
        secondaryButton = (Button) findViewById(R.id.secondaryButton);
        tertiaryButton = (Button) findViewById(R.id.tertiaryButton);
        logoImage = (ImageView) findViewById(R.id.logoImage);
        // The preview card is held in a static field of YFActivity and cleared in onDestroy. Its
        // video events go to a TrailerListener bound to this activity.
        YFActivity.videoCardView = (VideoCardView) findViewById(R.id.itemVideoCardView);
        YFActivity.videoCardView.setVideoListener(new TrailerListener(this));

        infoLayout = (LinearLayout) findViewById(R.id.infoLayout);
        posterImage = (ImageView) findViewById(R.id.posterImage);
        featuredLabel = (TextView) findViewById(R.id.featuredLabel);
        titleText = (TextView) findViewById(R.id.titleText);
        logoView = (ImageView) findViewById(R.id.logoView);
        descriptionText = (TextView) findViewById(R.id.descriptionText);
        metaText = (TextView) findViewById(R.id.metaText);
        posterLayout = (LinearLayout) findViewById(R.id.posterLayout);
        detailLayout = (LinearLayout) findViewById(R.id.detailLayout);

        genreAll = (RadioButton) findViewById(R.id.btnGenreAll);
        genreAction = (RadioButton) findViewById(R.id.btnGenreAction);
        genreComedy = (RadioButton) findViewById(R.id.btnGenreComedy);
        genreDrama = (RadioButton) findViewById(R.id.btnGenreDrama);
        genreFamily = (RadioButton) findViewById(R.id.btnGenreFamily);
        genreRomance = (RadioButton) findViewById(R.id.btnGenreRomance);

        genreAll.setOnClickListener(this);
        genreAction.setOnClickListener(this);
        genreComedy.setOnClickListener(this);
        genreDrama.setOnClickListener(this);
        genreFamily.setOnClickListener(this);
        genreRomance.setOnClickListener(this);

        gridRecycler = (RecyclerView) findViewById(R.id.recyclerView);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        contentContainer = findViewById(R.id.content_container);
        // Six spans in vertical orientation (1). The search branch of setMenuFocus focuses this
        // grid's first child.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setOrientation(1);
        gridRecycler.setLayoutManager(gridLayoutManager);
        gridRecycler.setHasFixedSize(true);


        searchInput = (EditText) findViewById(R.id.searchKeyboard);
        clearButton = (ImageView) findViewById(R.id.clearBtn);
        spaceButton = (ImageView) findViewById(R.id.spaceBtn);
        backspaceButton = (ImageView) findViewById(R.id.backspaceBtn);
        enterButton = (ImageView) findViewById(R.id.enterBtn);
        TextView searchHint = (TextView) findViewById(R.id.detailLabel);

        searchHint.setText(R.string.search);
        clearButton.setOnKeyListener(keyListener);
        spaceButton.setOnKeyListener(keyListener);
        backspaceButton.setOnKeyListener(keyListener);
        TextView txtPlayServices = findViewById(R.id.txtPlayServices);

        TextView txtDolbyDigital = findViewById(R.id.txtDolbyDigital);

        TextView txtAndroidTVOS = findViewById(R.id.txtAndroidTVOS);

        // The startup task runs on its own single-thread executor, off the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();

        executor.execute(new FreeAccessTask(this, 1));

        Bundle extras = getIntent().getExtras();

        setNewButtonStyle(primaryButton);
        setNewButtonStyle(secondaryButton);
        setNewButtonStyle(tertiaryButton);

        // The secondary button gets a separate key listener variant, not the one shared by the
        // keypad buttons.
        secondaryButton.setOnKeyListener(new KeyListenerImpl(this, 1));
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        int heightInDP = getResources().getDimensionPixelSize(R.dimen.info_poster_height);
        int widthInDP = getResources().getDimensionPixelSize(R.dimen.info_poster_width);

        // Integer division runs before the multiply, so the result is a multiple of 45. Example: a
        // 1920-pixel width gives 1920 / 100 = 19, then 19 * 45 = 855, and Math.round leaves 855.
        int infoWidth = Math.round(screenWidth / 100 * 45);

        YFActivity.videoCardView.setPreviewSize(widthInDP, heightInDP);

        posterImage.getLayoutParams().height = heightInDP;
        posterImage.getLayoutParams().width = widthInDP;

        posterLayout.getLayoutParams().height = heightInDP;
        detailLayout.getLayoutParams().width = infoWidth;


        // The preview, poster and detail views are made unfocusable, so D-pad navigation passes
        // over them.
        YFActivity.videoCardView.setFocusable(false);
        posterImage.setFocusable(false);
        posterLayout.setFocusable(false);
        detailLayout.setFocusable(false);


        primaryButton.setOnClickListener(new FreeAccessClickListener(this, 0));
        secondaryButton.setOnClickListener(new FreeAccessClickListener(this, 1));
        tertiaryButton.setOnClickListener(new FreeAccessClickListener(this, 2));

        // Channel loading runs on another single-thread executor and receives a handler bound to
        // the main looper.
        Executor executor1 = Executors.newSingleThreadExecutor();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        executor1.execute(new ChannelLoadTask(17, this, mainHandler));
        clearButton.setOnFocusChangeListener(this);
        spaceButton.setOnFocusChangeListener(this);
        backspaceButton.setOnFocusChangeListener(this);
        clearButton.setOnClickListener(this);
        spaceButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);

        // App data is reloaded in the background only when the app list or the app channel id list
        // is empty.
        if (YFActivity.mAppList.size() <= 0 || YFActivity.mAppChannelID.size() <= 0) {
            MyApplication application = (MyApplication) getApplication();
            Executors.newSingleThreadExecutor().execute(new AppLoadTask(application, 1));
        }

        // setMenuFocus and resetMenuWidth work through this reference, so it is fetched before any
        // tutorial load below.
        menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        try {
            if (getIntent().hasExtra("SELECTED_ID") && getIntent().getStringExtra("SELECTED_ID").equalsIgnoreCase("Tutorial")) {
                HeaderItem item = new HeaderItem();
                item.setStrId("Tutorial");
                item.setName("Tutorial");
                // isBack true keeps "Tutorial" off navStack. The task posted to the menu grid runs
                // once the main thread reaches it, after onCreate returns.
                loadFragment(item, true);
                setMenuFocus(false);

                VerticalGridView leftMenuRecyclerView = findViewById(R.id.menu_grid_common);
                if (leftMenuRecyclerView != null) {
                    leftMenuRecyclerView.post(new FreeAccessTask(this, 5));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Clears the static preview URL and card so they stop referring to this activity's views, then
     * unregisters the receiver; an unregister failure is logged.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        YFActivity.videoUrl = null;
        YFActivity.videoCardView = null;
        try {
            if (receiver != null) {
                unregisterReceiver(receiver);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Any focus change on a keypad control first cancels pending search work. Then the clear,
     * space or backspace icon is tinted black while focused and white otherwise.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        try {
            SearchFragment fragment = getSearchFragment();
            if (fragment != null) {
                fragment.searchController.cancelPending();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        if (v.getId() == R.id.clearBtn) {
            ImageView img = (ImageView) findViewById(R.id.clearBtn);
            if (hasFocus) {
                img.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            } else {
                img.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }

        } else if (v.getId() == R.id.spaceBtn) {
            ImageView img = (ImageView) findViewById(R.id.spaceBtn);
            if (hasFocus) {
                img.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            } else {
                img.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }

        } else if (v.getId() == R.id.backspaceBtn) {
            ImageView img = (ImageView) findViewById(R.id.backspaceBtn);
            if (hasFocus) {
                img.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            } else {
                img.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }
        }
    }

    @Override
    public final void onItemClick(String title, long epgChannelSource, int position, ListRow item) {

    }

    /**
     * Fills the shared info panel for the item focused in a row. Each call stores the object in
     * YFActivity.selectedObj, which filterGenres reads later. It also shows the poster and preview
     * card and resets the button labels. Then one block per model type fills the title,
     * description, featured label and images. Objects of any other type get only the reset.
     */
    public final void onItemSelected(Object object, long selectedPosition) {
        YFActivity.selectedObj = object;
        posterImage.setVisibility(View.VISIBLE);
        if (YFActivity.videoCardView == null) {
            YFActivity.videoCardView = (VideoCardView) findViewById(R.id.itemVideoCardView);
        }
        if (YFActivity.videoCardView != null) {
            YFActivity.videoCardView.setVisibility(View.VISIBLE);
        }
        rootLayout.setVisibility(View.VISIBLE);
        primaryButton.setText(getString(R.string.watchNow));
        secondaryButton.setText(getString(R.string.myList));
        tertiaryButton.setText(getString(R.string.expaned));
        logoView.setVisibility(View.GONE);

        if (object instanceof YondooResultModel) {
            StyleWelcome welcome = SplashActivity.mStyleModel.getGlobals().getWelcome();
            if (welcome != null) {
                try {
                    // A style value such as "32px" becomes "32" before it is applied to the title.
                    String fontSizeStr = welcome.getTitleFontSize().replace("px", "");
                    getCustomFontSize(titleText, fontSizeStr);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            logoView.setImageDrawable(null);
            metaText.setVisibility(View.VISIBLE);
            infoLayout.setVisibility(View.VISIBLE);
            YondooResultModel model = (YondooResultModel) object;
            yondooItem = model;
            try {
                // If building the URL throws, the preview URL falls back to an empty string.
                YFActivity.videoUrl = generateVideoURLForYondooAccessLanding(yondooItem);
            } catch (Exception e) {
                YFActivity.videoUrl = "";
            }
            featuredLabel.setText("Featured On: " + yondooItem.getServiceTitle());
            descriptionText.setMaxLines(3);
            stringDecode(descriptionText, yondooItem.getOverview());
            stringDecode(titleText, yondooItem.getTitle());

            StringBuilder categories = new StringBuilder();
            // Genre ids are turned into names through GenreListHolder, then the model's own genre
            // text is appended. Example: names Action and Drama give "Action, Drama, ". Removing
            // the last comma leaves "Action, Drama ", and the meta line reads "Action, Drama  | "
            // followed by the year.
            for (Integer genreId : yondooItem.getGenreIds()) {
                for (int i = 0; i < GenreListHolder.genres.size(); i++) {
                    if (((GenreNameModel) GenreListHolder.genres.get(i)).getId().equals(genreId)) {
                        categories.append(((GenreNameModel) GenreListHolder.genres.get(i)).getName());
                        categories.append(", ");
                        break;
                    }
                }
            }

            if (yondooItem.getGenres() != null) {
                categories.append(yondooItem.getGenres());
                categories.append(", ");
            }
            if (categories.length() > 0) {
                categories.deleteCharAt(categories.lastIndexOf(","));
            }

            String releaseYear = yondooItem.getReleaseDate();
            // A yyyy-MM-dd release date is cut down to its four-digit year. If parsing fails, the
            // raw string is shown unchanged.
            try {
                String dateInput = yondooItem.getReleaseDate();
                SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
                Date input = inputFormat.parse(dateInput);
                SimpleDateFormat outputFormat = new SimpleDateFormat("yyyy");
                releaseYear = outputFormat.format(input);
            } catch (Exception ignored) {
            }
            metaText.setText(categories + " | " + releaseYear);

            String moviePosterUrl = generateBackDropImageUrl(yondooItem);
            ImageLoader.loadImage(instance, moviePosterUrl, DrawableTransitionOptions.withCrossFade(), null, YFActivity.videoCardView.getMainImageView());

        }
        ////////  Inflating Podcasts Model  //////////////////
        if (object instanceof PodcastResultModel) {
            logoView.setImageDrawable(null);
            metaText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            PodcastResultModel model = (PodcastResultModel) object;
            podcastItem = model;

            StyleWelcome welcome = SplashActivity.mStyleModel.getGlobals().getWelcome();
            if (welcome != null) {
                try {
                    String fontSizeStr = welcome.getTitleFontSize().replace("px", "");
                    getCustomFontSize(titleText, fontSizeStr);
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
            }

            primaryButton.setText(model.getProvider1());
            secondaryButton.setText(model.getProvider2());
            featuredLabel.setText("Featured On: " + podcastItem.getServiceTitle());
            stringDecode(descriptionText, podcastItem.getOverview());
            stringDecode(titleText, podcastItem.getTitle());

            // The image URL is the CDN prefix joined directly to the backdrop path, with no
            // separator added.
            String moviePosterUrl = podcastItem.getPosterCDN() + podcastItem.getBackdropPath();
            ImageLoader.loadImage(instance, moviePosterUrl, DrawableTransitionOptions.withCrossFade(), null, YFActivity.videoCardView.getMainImageView());
        }
        ////////////   Inflating  Applications Model /////////////////////////////
        if (object instanceof ApplicationAppModel) {
            // AppActivity.mSelectedIndex is static, so this position is visible to that activity.
            AppActivity.mSelectedIndex = selectedPosition;
            logoView.setVisibility(View.VISIBLE);
            metaText.setVisibility(View.GONE);
            infoLayout.setVisibility(View.VISIBLE);
            tertiaryButton.setText(getString(R.string.launch));
            appItem = (ApplicationAppModel) object;

            featuredLabel.setText(R.string.featured_app);
            // Position 0 shows the info block with three description lines and a title that
            // depends on the skin type. Later positions show the category name, hide the info
            // block and allow five lines.
            if (selectedPosition == 0) {
                if (isHospitalitySkinTypeSelected()) {
                    titleText.setText(appItem.getAppCategoryName());
                } else {
                    titleText.setText(R.string.app);
                }
                infoLayout.setVisibility(View.VISIBLE);
                descriptionText.setMaxLines(3);
            } else {
                titleText.setText(appItem.getAppCategoryName());
                infoLayout.setVisibility(View.GONE);
                descriptionText.setMaxLines(5);
            }
            if (appItem.getAppDescription().equalsIgnoreCase("")) {
                descriptionText.setText("");
            } else {
                stringDecode(descriptionText, appItem.getAppDescription());
            }
            ImageLoader.loadImage(instance, appItem.getAppPoster(), DrawableTransitionOptions.withCrossFade(), null, YFActivity.videoCardView.getMainImageView());
            // A logo is loaded only when the app's logo value is not empty.
            if (!appItem.getAppLogo().equalsIgnoreCase("")) {
                ImageLoader.loadLogo(instance, appItem.getAppLogo(), DrawableTransitionOptions.withCrossFade(), null, logoView);
            }
        }
    }

    /**
     * Leaving the foreground stops any trailer and all active playback and searches.
     */
    @Override
    public final void onPause() {
        super.onPause();
        stopMovieTrailer();
        stopActiveContent();
    }

    /**
     * When permission request 100 is granted, the enter button's click is replayed. Any other
     * outcome, including other request codes, shows the warning dialog.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            enterButton.performClick();
            return;
        }
        showMessageDialog(getString(R.string.app_name), getString(R.string.dangerous), new PermissionDialogTask(this, 0));
    }

    /**
     * Coming back to the screen resumes live TV or the EPG when either is visible, and the EPG
     * case also stores 1 as KeyLastVisible. The current entry is then highlighted again in the
     * menu.
     */
    @Override
    public final void onResume() {
        super.onResume();
        overridePendingTransition(R.anim.cross_out_exit, R.anim.cross_in_exit);
        if (findViewById(R.id.live_tv_fragment).isShown()) {
            getLiveTvFragment().resume();
        }
        if (findViewById(R.id.epg_fragment).isShown()) {
            AppPrefs.putIntPref(1, this, "KeyLastVisible");
            getEpgFragment().resume();
        }
        MenuFragment menuFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.menu_fragment);
        if (menuFragment != null) {
            // The menu fragment is told the activity has resumed before its selection is restored.
            menuFragment.activityResumed = true;

        }
        if (menuFragment != null && selectedHeader != null) {
            menuFragment.selectById(selectedHeader.getStrId());
        }
    }

    /**
     * Cancels a scheduled trailer with interruption and stops the shared preview card when one
     * exists.
     */
    public final void stopMovieTrailer() {
        if (trailerTask != null) {
            trailerTask.cancel(true);
        }
        if (YFActivity.videoCardView != null) {
            YFActivity.videoCardView.stopPreview();
        }
    }
}
