/*
 * Runs a D-pad driven screen with a side menu panel that toggles between a narrow and a wide
 * width, beside a content area whose fragment is chosen by a header id string. Menu choices arrive
 * through onHeaderSelected and go to loadFragment, which swaps the fragment, toggles the layouts
 * and pushes the id on backStack; the back key unwinds that stack through navigateBack.
 * dispatchKeyEvent decides when a left press opens the menu and records lastFocusedView, which
 * setMenuExpanded(false) uses to put focus back. onItemSelected fills the details panel and stores
 * the selected object that radioFilter rebuilds rows from, while stopPlayback halts previews and
 * players on screen switches, pause and destroy.
 */
package com.welvetro.access.snavigation;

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
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.FinishActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ProfileActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.EmergencyAlertHelper;
import com.welvetro.access.model.Franchise;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.genre.GenreNameModel;
import com.welvetro.access.model.style.StyleWelcome;
import com.welvetro.access.model.yondoo.YondooContentModel;
import com.welvetro.access.model.yondoo.YondooResultModel;
import com.welvetro.access.model.yondoo.YondooServiceModel;
import com.welvetro.access.snavigation.fragment.SMenuFragment;
import com.welvetro.access.videocard.VideoCardView;

import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Stack;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import unnamed.AppLoadTask;
import unnamed.AppsFragment;
import unnamed.FreeAccessFragment;
import unnamed.ItemSelectListener;
import unnamed.NavigationStyleRunnable;
import unnamed.RowPaddingPresenter;
import unnamed.SNavigationReceiver;
import unnamed.SearchResultsController;
import unnamed.TutorialFragment;
import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.VideoEndListener;
import unnamed.ControlsRunnable;
import unnamed.CrashReporter;
import unnamed.DeferredTask;
import unnamed.DelayedFocusRunnable;
import unnamed.DialogActionListener;
import unnamed.EpgGuideFragment;
import unnamed.FocusRestoreListener;
import unnamed.FocusRunnable;
import unnamed.GenreListHolder;
import unnamed.GridStateListener;
import unnamed.HeaderAdapter;
import unnamed.ImageLoader;
import unnamed.ItemAdapter2;
import unnamed.ItemClickListener;
import unnamed.KeyListener;
import unnamed.SwitchKeyListener;
import unnamed.LiveTvLandingController;
import unnamed.MenuNavigationListener;
import unnamed.NavigationClickListener;
import unnamed.NavigationRunnable;
import unnamed.NetworkCallbackTask;
import unnamed.PlayerController;
import unnamed.RowHeader;
import unnamed.RowsFocusRunnable;
import unnamed.SearchFragment;
import unnamed.SplashUiTask;

/**
 * Implements the menu, grid, focus, click and key listener interfaces itself, so the menu
 * fragment, the grids and the keyboard keys all call back into this one object and its shared
 * fields.
 */
public class SNavigationActivity extends MasterActivity implements ItemClickListener, ItemSelectListener, GridStateListener, MenuNavigationListener, FocusRestoreListener, View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Receiver for the style-downloaded broadcast; it is registered in onResume and unregistered
     * in onPause, so it listens only while the screen is in the foreground.
     */
    public final SNavigationReceiver styleReceiver = new SNavigationReceiver(this, 1);
    /**
     * Header id strings in visiting order. loadFragment pushes unless it is replaying a back step,
     * and navigateBack pops the current id and reloads the new top. Its size decides in
     * handleOnBackPressed whether back leaves the screen.
     */
    public final Stack backStack = new Stack<>();
    public TextView featuredLabel, titleText, descriptionText, metaText;
    public LinearLayout leftPanel, rightPanel;
    public ImageView appLogoImage, brandImage, clearButton, spaceButton, backspaceButton, voiceButton, featuredLabelIcon;

    public Button primaryButton, secondaryButton, tertiaryButton;

    public RadioButton allRadio, actionRadio, comedyRadio, dramaRadio, familyRadio, romanceRadio;
    public EditText searchInput;
    /**
     * lastFocusedView is written just before the menu is opened from a content view and read by
     * setMenuExpanded(false) to return focus there; it stays null until the first such open.
     */
    public View contentContainer, lastFocusedView;
    public RecyclerView appGrid;
    public ApplicationAppModel selectedApp;
    /**
     * Text source for the on-screen keyboard: onClick edits this builder and then copies it into
     * searchInput, so after a key press the field shows exactly its contents.
     */
    public final StringBuilder searchQuery = new StringBuilder();
    /**
     * Header currently loaded. It is set only after a fragment transaction is committed, so a
     * failed or redirected load keeps the previous value, and loadFragment compares against it to
     * skip reloading the same screen.
     */
    public HeaderItem selectedHeader = null;
    /**
     * One listener instance is shared by the clear, space and backspace keys.
     */
    public final KeyListener keyListener = new KeyListener(this, 7);
    /**
     * Set through setGridActive; when true, a left press on a card or image in the content grid
     * can open the menu in dispatchKeyEvent.
     */
    public boolean isGridActive = false;
    /**
     * Pending delayed trailer start from playMovieTrailer; it is cancelled with interruption
     * whenever the menu opens, playback stops or the activity pauses.
     */
    public ScheduledFuture trailerTask = null;
    /**
     * Receiver for the EPG player pause broadcast, registered in onCreate and unregistered in
     * onDestroy, so it spans the whole lifetime rather than only the foreground.
     */
    public final SNavigationReceiver pauseReceiver = new SNavigationReceiver(this, 0);
    public RelativeLayout detailsLayout;
    public LinearLayout infoPanel;
    /**
     * Set in onCreate and read by dispatchKeyEvent, onAttachedToWindow, onItemSelected and
     * radioFilter; it points at the most recently created instance.
     */
    public static SNavigationActivity instance;
    public SMenuFragment menuFragment;
    /**
     * Time of the last key event let through while the EPG host is shown, compared with the
     * current time to drop presses that follow too closely.
     */
    public long lastKeyTime;

    /**
     * Narrows the side panel to 6.4 percent of the system display width, so 1920 pixels gives
     * (int) 122.88 = 122, then clears focus from the menu grid and collapses its header adapter.
     * Unlike setMenuExpanded(false) it does not move focus into the content. The inner try keeps a
     * menu fragment failure from undoing the width change already applied.
     */
    public final void shrinkSideMenu() {
        try {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.navigation_panel).getLayoutParams();
            layoutParams.width = (int) ((double) Resources.getSystem().getDisplayMetrics().widthPixels * 0.064);
            findViewById(R.id.navigation_panel).setLayoutParams(layoutParams);
            SMenuFragment sMenuFragment = this.menuFragment;
            try {
                sMenuFragment.sideNavGrid.clearFocus();
                HeaderAdapter headerAdapter = sMenuFragment.adapter;
                headerAdapter.expanded = false;
                headerAdapter.refresh();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }

    /**
     * Opens or closes the side menu. Width is 20 percent of the system display width when open and
     * 6.4 percent when closed, so 384 or 122 pixels on a 1920 pixel screen. Closing collapses the
     * header list and then returns focus to the visible content, checked in a fixed order: EPG,
     * account, search, tutorial, rows, apps row; the first visible one wins and the rest are
     * skipped. Any exception is logged, and a width change already applied stays.
     */
    public final void setMenuExpanded(boolean expand) {
        try {
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) findViewById(R.id.navigation_panel).getLayoutParams();
            layoutParams.width = (int) ((double) Resources.getSystem().getDisplayMetrics().widthPixels * (expand ? 0.2 : 0.064));
            findViewById(R.id.navigation_panel).setLayoutParams(layoutParams);
            if (expand) {
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.animation_sliding_left);
                findViewById(R.id.navigation_panel).startAnimation(loadAnimation);
                // Fill-after keeps the panel at the animation's end state instead of letting it
                // jump back when the animation finishes.
                loadAnimation.setFillAfter(true);
                Future future = trailerTask;
                if (future != null) {
                    future.cancel(true);
                }
                // The preview card is a static field of YFActivity, so it is stopped through that
                // shared field; together with the cancelled trailer task this keeps video from
                // starting behind the open menu.
                VideoCardView videoCardView = YFActivity.videoCardView;
                if (videoCardView != null) {
                    videoCardView.stopPreview();
                }
                // Focus goes to the selected menu entry so the next D-pad press moves within the
                // menu.
                this.menuFragment.focusSelected();
                return;
            }
            SMenuFragment sMenuFragment = this.menuFragment;
            try {
                sMenuFragment.sideNavGrid.clearFocus();
                HeaderAdapter headerAdapter = sMenuFragment.adapter;
                headerAdapter.expanded = false;
                headerAdapter.refresh();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            // lastFocusedView must have been set when the menu was opened from the EPG; if it is
            // still null the call throws and the outer catch logs it.
            if (findViewById(R.id.epgLayout).isShown()) {
                lastFocusedView.requestFocus();
                return;
            }
            // On the account screen the focus target lives in the player's landing controller;
            // with no fragment or no controller nothing takes focus.
            if (findViewById(R.id.account).isShown()) {
                PlayerController accountFragment = getAccountFragment();
                if (accountFragment != null) {
                    LiveTvLandingController liveTvLandingController = accountFragment.landingController;
                    if (liveTvLandingController != null) {
                        View view;
                        // The subscription button is preferred while it is shown, otherwise the
                        // player view takes focus. If the request throws, a runnable on the
                        // controller is posted to try again.
                        view = liveTvLandingController.subscriptionButton;
                        try {
                            if (view.isShown()) {
                                view.requestFocus();
                            } else {
                                liveTvLandingController.playerView.requestFocus();
                            }
                            return;
                        } catch (Exception exception) {
                            AppLogger.logException(exception);
                            new Handler().post(new ControlsRunnable(liveTvLandingController, 3));
                            return;
                        }
                    }
                }
                return;
            }
            // On the search screens focus goes to the first child of appGrid; if that child does
            // not exist yet, getChildAt returns null, the call throws and a runnable retries after
            // one second.
            if (findViewById(R.id.search).isShown() || findViewById(R.id.mainBrowseFragment1).isShown()) {
                SearchFragment freeAccessFragment = getFreeAccessFragment();
                if (freeAccessFragment != null) {
                    try {
                        appGrid.getChildAt(0).requestFocus();
                        return;
                    } catch (Exception exception) {
                        AppLogger.logException(exception);
                        new Handler().postDelayed(new NavigationRunnable(this, 1), 1000L);
                        return;
                    }
                }
                return;
            }
            // The tutorial gets back the view its fragment remembered, if it has one.
            if (findViewById(R.id.tutorialFragment).isShown()) {
                TutorialFragment tutorialFragment = getTutorialFragment();
                if (tutorialFragment != null) {
                    View v = tutorialFragment.lastFocusedView;
                    if (v != null) {
                        v.requestFocus();
                        return;
                    }
                    return;
                }
                return;
            }
            // In the rows container the saved view picks the target: the primary button or the
            // all-genres radio when the menu was opened from them, else the row item the free
            // access fragment remembered. In that last case primaryButton is made non-focusable
            // and a runnable is posted for one second later.
            if (findViewById(R.id.rowsSupportFragment).isShown()) {
                Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
                if (fragmentById instanceof FreeAccessFragment) {
                    FreeAccessFragment supportFragment = (FreeAccessFragment) fragmentById;
                    if (lastFocusedView.getId() == primaryButton.getId()) {
                        primaryButton.setFocusable(true);
                        primaryButton.requestFocus();
                    } else if (lastFocusedView.getId() == R.id.allRadio) {
                        allRadio.setFocusable(true);
                        allRadio.requestFocus();
                    } else {
                        primaryButton.setFocusable(false);
                        new Handler().postDelayed(new NavigationRunnable(this, 2), 1000L);
                        View view = supportFragment.lastFocusedView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                    return;
                }
                // Apps rows follow the same rule but restore the fragment's focusView, with no
                // radio case.
                if (fragmentById instanceof AppsFragment) {
                    AppsFragment mediaPostSupportFragment = (AppsFragment) fragmentById;
                    if (lastFocusedView.getId() == primaryButton.getId()) {
                        primaryButton.setFocusable(true);
                        primaryButton.requestFocus();
                    } else {
                        primaryButton.setFocusable(false);
                        new Handler().postDelayed(new NavigationRunnable(this, 3), 1000L);
                        View view = mediaPostSupportFragment.focusView;
                        if (view != null) {
                            view.requestFocus();
                        }
                    }
                }
            } else if (findViewById(R.id.appsRowFragment).isShown()) {
                lastFocusedView.requestFocus();
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }

    /**
     * Called through GridStateListener; only the flag changes, and dispatchKeyEvent reads it on
     * the next left press.
     */
    @Override
    public final void setGridActive(boolean active) {
        isGridActive = active;
    }

    /**
     * Returns the fragment hosted in epgFragmentHost when it is an EpgGuideFragment, or null when
     * the container is empty or holds another type; callers null-check before use.
     */
    public final EpgGuideFragment getSearchFragment() {
        Fragment fragmentById = this.getSupportFragmentManager().findFragmentById(R.id.epgFragmentHost);
        return fragmentById instanceof EpgGuideFragment ? (EpgGuideFragment) fragmentById : null;
    }

    /**
     * Same lookup for the account container, typed as PlayerController.
     */
    public final PlayerController getAccountFragment() {
        Fragment fragmentById = this.getSupportFragmentManager().findFragmentById(R.id.account);
        return fragmentById instanceof PlayerController ? (PlayerController) fragmentById : null;
    }

    /**
     * Same lookup for the search container, typed as SearchFragment; a non-null result is how the
     * key, focus and back code tells that the search screen is loaded.
     */
    public final SearchFragment getFreeAccessFragment() {
        Fragment fragmentById = this.getSupportFragmentManager().findFragmentById(R.id.search);
        return fragmentById instanceof SearchFragment ? (SearchFragment) fragmentById : null;
    }

    /**
     * Splits on whether the EPG host is on screen. Outside it only key-down events are examined: a
     * left press decides per screen whether focus sits at the left edge and the menu should open,
     * and a right press on the search screen wraps to the search input. With the EPG shown, left
     * on its tab or timer grid opens the menu, and every other event, down or up, passes a rate
     * check against lastKeyTime.
     */
    @Override
    public final boolean dispatchKeyEvent(KeyEvent event) {
        if (!findViewById(R.id.epgFragmentHost).isShown()) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    View currentFocus = getCurrentFocus();
                    // Search and main browse screens are handled in the else branch below; this
                    // branch covers the other content screens.
                    if (!findViewById(R.id.search).isShown() && !findViewById(R.id.mainBrowseFragment1).isShown()) {
                        if (findViewById(R.id.rowsSupportFragment).isShown()) {
                            // In the rows screen only the primary button and the all-genres radio
                            // sit at the left edge, so only they open the menu; the flow then
                            // still reaches the grid check below.
                            if (currentFocus.getId() == R.id.primaryButton || currentFocus.getId() == R.id.allRadio) {
                                lastFocusedView = currentFocus;
                                setMenuExpanded(true);
                            }
                        } else if (findViewById(R.id.tutorialFragment).isShown()) {
                            // The tutorial opens the menu only when the selected item of its
                            // selected row is in column 0. If that lookup throws, the catch opens
                            // the menu anyway, so the user is never stuck.
                            try {
                                TutorialFragment tutorialVideoHost = getTutorialFragment();
                                int position = tutorialVideoHost.getRowsSupportFragment().getSelectedPosition();
                                if (((ListRowPresenter.ViewHolder) tutorialVideoHost.getRowsSupportFragment().getRowViewHolder(position)).getGridView().getSelectedPosition() == 0) {
                                    setMenuExpanded(true);
                                }
                            } catch (Exception e) {
                                AppLogger.logException(e);
                                setMenuExpanded(true);
                            }
                        } else if (findViewById(R.id.accountLayout).isShown()) {
                            PlayerController accountFragment = getAccountFragment();
                            if (accountFragment != null) {
                                // On the account layout the record button is the left edge: it
                                // opens the menu and consumes the key. Any control other than the
                                // subscription button brings back hidden player buttons while the
                                // key still goes on to the grid check and normal dispatch.
                                if (currentFocus.getId() == R.id.recordButton) {
                                    lastFocusedView = currentFocus;
                                    setMenuExpanded(true);
                                    return true;
                                } else if (currentFocus.getId() != R.id.subscriptionButton) {
                                    View controlsView = accountFragment.landingController.buttonsContainer;
                                    // A null buttons container counts as hidden, so showButtons is
                                    // called in that case too.
                                    if (controlsView != null ? !controlsView.isShown() : true) {
                                        accountFragment.landingController.showButtons();
                                    }
                                }
                            }
                        } else if (findViewById(R.id.appsRowFragment).isShown()) {
                            // The apps row always consumes left: the back button opens the menu
                            // and the secondary button jumps to the back button, so default focus
                            // search never runs here.
                            if (currentFocus.getId() == R.id.backButton) {
                                lastFocusedView = currentFocus;
                                setMenuExpanded(true);
                            } else if (currentFocus.getId() == R.id.secondaryButton) {
                                findViewById(R.id.backButton).requestFocus();
                            }
                            return true;
                        } else {
                            setMenuExpanded(true);
                        }
                    } else {
                        SearchFragment freeAccessFragment = getFreeAccessFragment();
                        if (freeAccessFragment != null) {
                            if (currentFocus.getId() == R.id.recyclerView) {
                                // The focused grid item's tag is read as an Integer index into the
                                // 6-column layout set up in onCreate, so index % 6 == 0 marks the
                                // left column: tag 12 opens the menu, tag 13 moves left normally
                                // through super.
                                if (((Integer) currentFocus.getTag()) % 6 == 0) {
                                    setMenuExpanded(true);
                                } else {
                                    return super.dispatchKeyEvent(event);
                                }
                            } else if (currentFocus.getId() == R.id.clearButton) {
                                setMenuExpanded(true);
                            } else if (currentFocus.getId() == R.id.searchKeyboard) {
                                setMenuExpanded(true);
                            } else if (currentFocus.getId() == R.id.voiceButton) {
                                setMenuExpanded(true);
                            } else {
                                // Other views on the search screen move focus normally; the
                                // handled cases return true so opening the menu is not followed by
                                // a focus move.
                                return super.dispatchKeyEvent(event);
                            }
                            return true;
                        }
                    }

                    // Reached by the screens that did not return above. In an active grid, a
                    // focused card or image opens the menu, except that a favourited card may
                    // first send focus to the row's favourite icon.
                    if (isGridActive) {
                        if (currentFocus instanceof BaseCardView || currentFocus instanceof ImageView) {
                            if (currentFocus instanceof BaseCardView &&
                                currentFocus.getTag() != null && /* Check if tag is not null */
                                currentFocus.getTag() instanceof YondooResultModel) {

                                // A card whose model has a favourite hands focus to the favourite
                                // icon of the selected row instead of opening the menu. The icon
                                // is made focusable, its tag is set to the card view, and the
                                // focus request runs 100 ms later; returning false without calling
                                // super keeps the event from the view hierarchy and reports it as
                                // unhandled.
                                YondooResultModel yModel = (YondooResultModel) currentFocus.getTag();

                                if (yModel.isHas_favorite()) {
                                    FreeAccessFragment rowsSupportFragment = (FreeAccessFragment) getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
                                    int position = rowsSupportFragment.getRowsSupportFragment().getSelectedPosition();

                                    ListRowPresenter.ViewHolder rowViewHolder = (ListRowPresenter.ViewHolder) rowsSupportFragment.getRowsSupportFragment().getRowViewHolder(position);
                                    // The icon is searched in the parent of the selected row's
                                    // grid view, so only the current row's icon is found; when it
                                    // is missing or hidden the menu opens instead.
                                    View subView = (View) rowViewHolder.getGridView().getParent();
                                    if (subView != null) {
                                        ImageView imageView = subView.findViewById(R.id.favImageView);
                                        if (imageView != null && imageView.isShown()) {
                                            imageView.setFocusable(true);
                                            imageView.setTag(currentFocus);
                                            new Handler().postDelayed(new FocusRunnable(imageView, 1), 100);
                                        } else {
                                            lastFocusedView = currentFocus;
                                            setMenuExpanded(true);
                                        }
                                        return false;
                                    }
                                }
                            }

                            // Any other card, or an image, opens the menu and is remembered for
                            // the return trip; the event still reaches super at the end.
                            lastFocusedView = currentFocus;
                            setMenuExpanded(true);
                        }
                    }
                } else if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_RIGHT) {
                    View currentFocus = getCurrentFocus();
                    SearchFragment freeAccessFragment = this.getFreeAccessFragment();
                    if (freeAccessFragment != null) {
                        // Right-edge counterpart of the left check: with 6 columns, tag % 6 == 5
                        // marks the last column, so tag 11 or 17 jumps to the search input and
                        // consumes the key, while tag 10 moves right normally.
                        if (currentFocus.getId() == R.id.recyclerView) {
                            int coloumCount = 6;
                            if (((Integer) currentFocus.getTag()) % coloumCount == coloumCount - 1) {
                                View searchInput = freeAccessFragment.searchInputView;
                                if (searchInput != null) {
                                    searchInput.requestFocus();
                                }
                                return true;
                            } else {
                                return super.dispatchKeyEvent(event);
                            }
                        } else if (currentFocus.getId() == R.id.backspaceButton) {
                            View searchInput = freeAccessFragment.searchInputView;
                            if (searchInput != null) {
                                searchInput.requestFocus();
                            }
                            return true;
                        } else if (currentFocus.getId() == R.id.voiceButton) {
                            View searchInput = freeAccessFragment.searchInputView;
                            if (searchInput != null) {
                                searchInput.requestFocus();
                            }
                            return true;
                        }
                    }
                }
            }
        } else {
            // Read once before the checks so the same instant is both compared and stored.
            long currentTimeMillis = System.currentTimeMillis();
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_LEFT) {
                    EpgGuideFragment freeAccessFragment = getSearchFragment();
                    View currentFocus = getCurrentFocus();
                    if (freeAccessFragment != null) {
                        // On the EPG the Now tab and the series timer grid are the left edge and
                        // open the menu; other views move normally through super. Only when no
                        // guide fragment is found does a left press fall through to the rate
                        // check.
                        if (currentFocus.getId() == R.id.nowTabTextView) {
                            lastFocusedView = currentFocus;
                            setMenuExpanded(true);
                            return true;
                        } else if (currentFocus.getId() == R.id.seriesTimerGrid) {
                            lastFocusedView = currentFocus;
                            setMenuExpanded(true);
                            return true;
                        }
                        return super.dispatchKeyEvent(event);
                    }
                }
            }
            // Rate limit while the EPG is shown: when both checks on instance return true the
            // event is consumed and lastKeyTime is left unchanged; otherwise the time is stored
            // and the event is dispatched. Both calls go through the static instance rather than
            // this.
            if (!instance.isNavigationKeyPressed(event.getKeyCode()) || !instance.isInputIgnoreRequired(currentTimeMillis, lastKeyTime)) {
                lastKeyTime = currentTimeMillis;
                return super.dispatchKeyEvent(event);
            } else {
                return true;
            }
        }

        return super.dispatchKeyEvent(event);
    }

    /**
     * Returns the tutorial container's fragment when it is a TutorialFragment, else null.
     */
    public final TutorialFragment getTutorialFragment() {
        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.tutorialFragment);
        return fragmentById instanceof TutorialFragment ? (TutorialFragment) fragmentById : null;
    }

    /**
     * Focus restore requests from fragments run the same restoreFocus used by the same-header path
     * in loadFragment.
     */
    @Override
    public final void onRestoreFocus() {
        restoreFocus();
    }

    /**
     * Shows the screen for a header id. Choosing the current header only restores focus. Otherwise
     * the apps row is hidden, playback stops, and each known id stores a KeyLastVisible number,
     * empties all five fragment containers, pushes its id unless comingFromBackStack, toggles
     * layout visibilities, sets keep-screen-on and picks a container. Id 10 without a subscription
     * and id 11 return before any transaction, leaving selectedHeader unchanged.
     */
    public final void loadFragment(HeaderItem headerItem, boolean comingFromBackStack) {
        AppLogger.log("SNavigationActivity LoadFragment Selected ->" + headerItem.getStrId() + "," + headerItem.getName() + " Previously Selected=>" + selectedHeader);
        try {
            // Comparison is by id string, so a freshly built HeaderItem with the same id, as
            // navigateBack creates, counts as the same screen.
            if (selectedHeader != null && selectedHeader.getStrId().equals(headerItem.getStrId())) {
                restoreFocus();
                return;
            }
            Fragment selectedFragment;
            findViewById(R.id.appsRowFragment).setVisibility(View.GONE);
            // Placeholder kept only by ids that reach the final else, which place this empty
            // Fragment into the rows container.
            selectedFragment = new Fragment();

            // Leaving the EPG stops its own player before the general stopPlayback; selectedHeader
            // still names the screen being left at this point, which stopPlayback also relies on.
            if (selectedHeader != null && selectedHeader.getStrId().equals("10")) {
                EpgGuideFragment freeAccessFragment = getSearchFragment();
                if (freeAccessFragment != null) {
                    freeAccessFragment.stopPlayback();
                }
            }
            // Runs before the containers are emptied, while the outgoing fragments are still
            // attached and their players can be released.
            stopPlayback();
            Stack back = backStack;
            // Default container; id 1 keeps it, so SearchFragment is placed into the search
            // container.
            int containerId = R.id.search;
            if (headerItem.getStrId().equals("3")) {
                // Each branch stores its own KeyLastVisible number: 0 here, 6 for Tutorial, 1 for
                // id 10, and 2, 3 and 4 for ids 2, 4 and 1. Id 11 passes the stored number on to
                // ProfileActivity.
                AppPrefs.putIntPref(0, this, "KeyLastVisible");
                ((FrameLayout) findViewById(R.id.account)).removeAllViews();
                ((FrameLayout) findViewById(R.id.rowsSupportFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.epgFragmentHost)).removeAllViews();
                ((FrameLayout) findViewById(R.id.tutorialFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.search)).removeAllViews();
                // Replayed back steps must not push again, otherwise the stack would hold the
                // reloaded id twice and navigateBack would pop straight back to it.
                if (!comingFromBackStack) back.push(headerItem.getStrId());
                selectedFragment = new PlayerController();
                findViewById(R.id.mainBrowseFragment).setVisibility(View.GONE);
                findViewById(R.id.epgLayout).setVisibility(View.GONE);
                findViewById(R.id.browseLayout).setVisibility(View.GONE);
                findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                findViewById(R.id.tutorialLayout).setVisibility(View.GONE);
                findViewById(R.id.rowsLayout).setVisibility(View.GONE);
                findViewById(R.id.accountLayout).setVisibility(View.VISIBLE);
                // Player, tutorial, guide and search screens keep the display awake; the rows
                // screens for ids 2 and 4 clear the flag.
                setKeepScreenOn(true);
                containerId = R.id.account;
            } else if (headerItem.getStrId().equals("Tutorial")) {
                AppPrefs.putIntPref(6, this, "KeyLastVisible");
                ((FrameLayout) findViewById(R.id.account)).removeAllViews();
                ((FrameLayout) findViewById(R.id.rowsSupportFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.epgFragmentHost)).removeAllViews();
                ((FrameLayout) findViewById(R.id.tutorialFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.search)).removeAllViews();
                if (!comingFromBackStack) back.push(headerItem.getStrId());
                selectedFragment = new TutorialFragment();
                findViewById(R.id.mainBrowseFragment).setVisibility(View.GONE);
                findViewById(R.id.accountLayout).setVisibility(View.GONE);
                findViewById(R.id.epgLayout).setVisibility(View.GONE);
                findViewById(R.id.browseLayout).setVisibility(View.GONE);
                findViewById(R.id.tutorialLayout).setVisibility(View.VISIBLE);
                findViewById(R.id.rowsLayout).setVisibility(View.GONE);
                setKeepScreenOn(true);
                containerId = R.id.tutorialFragment;
            } else if (headerItem.getStrId().equals("10")) {
                // Without a subscription the no-subscription screen opens and nothing is pushed,
                // cleared or replaced, though playback above has already stopped.
                if (isSubscribed()) {
                    AppPrefs.putIntPref(1, this, "KeyLastVisible");
                    ((FrameLayout) findViewById(R.id.epgFragmentHost)).removeAllViews();
                    ((FrameLayout) findViewById(R.id.account)).removeAllViews();
                    ((FrameLayout) findViewById(R.id.rowsSupportFragment)).removeAllViews();
                    ((FrameLayout) findViewById(R.id.tutorialFragment)).removeAllViews();
                    ((FrameLayout) findViewById(R.id.search)).removeAllViews();
                    // The guide's static channel and event state is cleared before a new guide
                    // instance is created.
                    EpgGuideFragment.currentChannel = null;
                    EpgGuideFragment.lastEvent = null;
                    if (!comingFromBackStack) back.push(headerItem.getStrId());
                    selectedFragment = new EpgGuideFragment();
                    findViewById(R.id.mainBrowseFragment).setVisibility(View.GONE);
                    findViewById(R.id.accountLayout).setVisibility(View.GONE);
                    findViewById(R.id.browseLayout).setVisibility(View.GONE);
                    findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                    findViewById(R.id.tutorialLayout).setVisibility(View.GONE);
                    findViewById(R.id.epgLayout).setVisibility(View.VISIBLE);
                    setKeepScreenOn(true);
                    containerId = R.id.epgFragmentHost;
                } else {
                    openNoSubscriptionScreen();
                    return;
                }
            } else if (headerItem.getStrId().equals("2")) {
                AppPrefs.putIntPref(2, this, "KeyLastVisible");
                selectedFragment = new FreeAccessFragment();
                ((FrameLayout) findViewById(R.id.epgFragmentHost)).removeAllViews();
                ((FrameLayout) findViewById(R.id.account)).removeAllViews();
                ((FrameLayout) findViewById(R.id.rowsSupportFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.tutorialFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.search)).removeAllViews();
                if (!comingFromBackStack) back.push(headerItem.getStrId());
                findViewById(R.id.mainBrowseFragment).setVisibility(View.GONE);
                findViewById(R.id.accountLayout).setVisibility(View.GONE);
                findViewById(R.id.epgLayout).setVisibility(View.GONE);
                findViewById(R.id.browseLayout).setVisibility(View.GONE);
                findViewById(R.id.tutorialLayout).setVisibility(View.GONE);
                findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                findViewById(R.id.rowsLayout).setVisibility(View.VISIBLE);
                setKeepScreenOn(false);
                containerId = R.id.rowsSupportFragment;
            } else if (headerItem.getStrId().equals("4")) {
                AppPrefs.putIntPref(3, this, "KeyLastVisible");
                ((FrameLayout) findViewById(R.id.epgFragmentHost)).removeAllViews();
                ((FrameLayout) findViewById(R.id.account)).removeAllViews();
                ((FrameLayout) findViewById(R.id.rowsSupportFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.tutorialFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.search)).removeAllViews();
                selectedFragment = new AppsFragment();
                if (!comingFromBackStack) back.push(headerItem.getStrId());
                findViewById(R.id.mainBrowseFragment).setVisibility(View.GONE);
                findViewById(R.id.accountLayout).setVisibility(View.GONE);
                findViewById(R.id.epgLayout).setVisibility(View.GONE);
                findViewById(R.id.browseLayout).setVisibility(View.GONE);
                findViewById(R.id.tertiaryButton).setVisibility(View.VISIBLE);
                findViewById(R.id.tutorialLayout).setVisibility(View.GONE);
                findViewById(R.id.rowsLayout).setVisibility(View.VISIBLE);
                setKeepScreenOn(false);
                containerId = R.id.rowsSupportFragment;
            } else if (headerItem.getStrId().equals("1")) {
                AppPrefs.putIntPref(4, this, "KeyLastVisible");
                ((FrameLayout) findViewById(R.id.epgFragmentHost)).removeAllViews();
                ((FrameLayout) findViewById(R.id.account)).removeAllViews();
                ((FrameLayout) findViewById(R.id.rowsSupportFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.tutorialFragment)).removeAllViews();
                ((FrameLayout) findViewById(R.id.search)).removeAllViews();
                selectedFragment = new SearchFragment();
                if (!comingFromBackStack) back.push(headerItem.getStrId());
                findViewById(R.id.accountLayout).setVisibility(View.GONE);
                findViewById(R.id.browseLayout).setVisibility(View.GONE);
                findViewById(R.id.epgLayout).setVisibility(View.GONE);
                findViewById(R.id.tertiaryButton).setVisibility(View.GONE);
                findViewById(R.id.tutorialLayout).setVisibility(View.GONE);
                findViewById(R.id.mainBrowseFragment).setVisibility(View.VISIBLE);
                AppPrefs.putIntPref(4, this, "KeyLastVisible");
                setKeepScreenOn(true);
            } else if (headerItem.getStrId().equals("11")) {
                // The profile opens as a separate activity for request code 23, which
                // onActivityResult answers by closing the menu; SINGLE_TOP reuses that activity if
                // it is already on top.
                Intent loginIntent = new Intent(this, ProfileActivity.class);
                loginIntent.putExtra("KeyLastVisible", AppPrefs.getIntPref(this, "KeyLastVisible"));
                loginIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivityForResult(loginIntent, 23);
                setKeepScreenOn(true);
                return;
            } else {
                // Unknown ids place an empty Fragment in the rows container without touching
                // layouts, the back stack or KeyLastVisible.
                containerId = R.id.rowsSupportFragment;
            }

            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // replace removes whatever fragment the container held before adding the new one.
            transaction.replace(containerId, selectedFragment, null);
            // commitAllowingStateLoss lets the switch happen even after the activity state has
            // been saved, at the cost of the change being lost if that state is restored; the
            // commit runs asynchronously, so findFragmentById sees the new fragment only once the
            // transaction executes.
            transaction.commitAllowingStateLoss();

            selectedHeader = headerItem;
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
    }

    /**
     * A menu choice loads as a forward step, pushed on the back stack, then closes the menu so
     * focus returns to the content.
     */
    @Override
    public final void onHeaderSelected(HeaderItem headerItem) {
        loadFragment(headerItem, false);
        setMenuExpanded(false);
    }

    /**
     * Closes the menu, pops the current id, rebuilds a HeaderItem holding only the new top id,
     * marks it in the side menu and loads it without pushing. It needs at least two entries: with
     * one, get(size - 1) after the pop reads index -1 and throws; handleOnBackPressed calls it
     * only when size is above 1. Example: stack [2, 10, 3] pops 3 and loads 10, leaving [2, 10].
     */
    public final void navigateBack() {
        setMenuExpanded(false);

        Stack<String> back = backStack;

        String currentScreen = back.pop();

        HeaderItem leftHeader = new HeaderItem();
        SMenuFragment sideNavigationFragment = (SMenuFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_panel);
        leftHeader.setStrId(back.get(back.size() - 1));
        if (sideNavigationFragment != null) sideNavigationFragment.selectById(leftHeader.getStrId());

        loadFragment(leftHeader, true);
    }

    /**
     * Right from the menu closes it and consumes the key; any other key returns false and goes
     * back to the menu for its own handling.
     */
    @Override
    public final boolean onMenuKey(int keyCode) {
        if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
            setMenuExpanded(false);
            return true;
        }

        return false;
    }

    /**
     * Requests focus for every loaded screen in turn instead of stopping at the first, so when
     * several match the last request wins. Free access rows focus the primary button, apps rows
     * their focusView, the tutorial its saved view and search its input; the account controller is
     * served by a runnable posted 100 ms later, which runs after all of these.
     */
    public final void restoreFocus() {
        try {
            Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
            if (fragmentById instanceof FreeAccessFragment) {
                if (primaryButton != null) {
                    primaryButton.setFocusable(true);
                    primaryButton.requestFocus();
                }
            }
            if (fragmentById instanceof AppsFragment) {
                AppsFragment ms = (AppsFragment) fragmentById;
                if (ms.focusView != null) {
                    ms.focusView.requestFocus();
                }
            }
            if (findViewById(R.id.tutorialFragment).isShown()) {
                TutorialFragment tutorialFragment = getTutorialFragment();
                if (tutorialFragment != null) {
                    View v = tutorialFragment.lastFocusedView;
                    if (v != null) {
                        v.requestFocus();
                    }
                }
            }
            if (getFreeAccessFragment() != null) {
                SearchFragment freeAccessFragment = getFreeAccessFragment();
                View searchInput = freeAccessFragment.searchInputView;
                if (searchInput != null) {
                    searchInput.requestFocus();
                }
            }
            PlayerController accountFragment = getAccountFragment();
            if (accountFragment != null) {
                LiveTvLandingController liveTvLandingController = accountFragment.landingController;
                if (liveTvLandingController != null) {
                    new Handler().postDelayed(new DelayedFocusRunnable(liveTvLandingController, 24), 100);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Handles back in stages: search state is cleared first; a visible tutorial stops its video
     * and finishes the activity; a rows screen whose selected row is scrolled away from column 0
     * scrolls back and counts as handled. A runnable is posted 500 ms later on every path except
     * the tutorial exit. When nothing handled the key, a stack of zero or one entry opens
     * FinishActivity with a scene transition, and a deeper stack steps back through navigateBack.
     */
    @Override
    public final void handleOnBackPressed() {
        /* SEARCH FRAGMENT List Back Press Handling */
        boolean handle = false;
        try {
            try {
                SearchFragment freeAccessFragment = getFreeAccessFragment();
                if (freeAccessFragment != null) {
                    SearchResultsController searchTask = freeAccessFragment.searchController;
                    // Results are cleared, the query reset and the scheduled search cancelled so a
                    // pending search does not run after back is pressed.
                    searchTask.clearResults();
                    searchTask.currentQuery = "";
                    Future searchTaskSchedular = searchTask.pendingTask;
                    if (searchTaskSchedular != null) {
                        searchTaskSchedular.cancel(true);
                    }
                }
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            if (findViewById(R.id.tutorialFragment).isShown()) {
                TutorialFragment tutorialFragment = getTutorialFragment();
                if (tutorialFragment != null) {
                    tutorialFragment.stopVideo();
                    finish();
                    return;
                }
            }
            if (findViewById(R.id.rowsSupportFragment).isShown()) {
                Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
                if (fragmentById instanceof FreeAccessFragment) {
                    FreeAccessFragment ms = (FreeAccessFragment) fragmentById;
                    int position = ms.getRowsSupportFragment().getSelectedPosition();
                    if (((ListRowPresenter.ViewHolder) ms.getRowsSupportFragment().getRowViewHolder(position)).getGridView().getSelectedPosition() != 0) {
                        handle = true;
                        try {
                            // Selects column 0 of the current row with smooth scrolling; a
                            // runnable on the fragment follows 200 ms later.
                            ms.getRowsSupportFragment().setSelectedPosition(position, true, new ListRowPresenter.SelectItemViewHolderTask(0));
                            new Handler().postDelayed(new RowsFocusRunnable(ms, 0), 200);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                } else if (fragmentById instanceof AppsFragment) {
                    AppsFragment ms = (AppsFragment) fragmentById;
                    int position = ms.getRowsSupportFragment().getSelectedPosition();

                    // Same scroll-back for apps rows, followed by the apps fragment's own runnable
                    // 200 ms later.
                    if (((ListRowPresenter.ViewHolder) ms.getRowsSupportFragment().getRowViewHolder(position)).getGridView().getSelectedPosition() != 0) {
                        handle = true;
                        try {
                            ms.getRowsSupportFragment().setSelectedPosition(position, true, new ListRowPresenter.SelectItemViewHolderTask(0));
                            new Handler().postDelayed(new NetworkCallbackTask(ms, 12), 200);
                        } catch (Exception e) {
                            AppLogger.logException(e);
                        }
                    }
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        new Handler().postDelayed(new NavigationRunnable(this, 4), 500);

        if (!handle) {
            Stack back = backStack;
            // Both zero and one entries lead to FinishActivity, because navigateBack needs an
            // entry beneath the current one.
            if (back.isEmpty()) {
                Bundle b = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
                startActivity(new Intent(this, FinishActivity.class), b);
            } else if (back.size() == 1) {
                Bundle b = ActivityOptions.makeSceneTransitionAnimation(this).toBundle();
                startActivity(new Intent(this, FinishActivity.class), b);
            } else {
                navigateBack();
            }
        }
    }

    /**
     * FLAG_KEEP_SCREEN_ON holds only while this window is visible, so it needs no clearing on
     * pause.
     */
    public final void setKeepScreenOn(boolean keepScreenOn) {
        if (keepScreenOn) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Stops every video source in turn: the pending trailer, the shared preview card, the account
     * player, the tutorial video, the search task, and the guide or landing player chosen by
     * selectedHeader. Each stage has its own try, so a failure in one still lets the rest run. The
     * static preview card and URL are cleared, which is why onItemSelected looks the card up
     * again.
     */
    public final void stopPlayback() {
        Future future = trailerTask;
        if (future != null) {
            future.cancel(true);
        }
        VideoCardView videoCardView = YFActivity.videoCardView;
        if (videoCardView != null) {
            videoCardView.stopPreview();
        }
        YFActivity.videoUrl = null;
        YFActivity.videoCardView = null;
        try {
            PlayerController account = getAccountFragment();
            if (account != null) {
                account.releasePlayer();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            if (findViewById(R.id.tutorialFragment).isShown()) {
                TutorialFragment video = getTutorialFragment();
                if (video != null) {
                    video.stopVideo();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            SearchFragment searchFragment = getFreeAccessFragment();
            if (searchFragment != null) {
                SearchResultsController searchTask = searchFragment.searchController;
                searchTask.clearResults();
                searchTask.currentQuery = "";
                Future searchTaskSchedular = searchTask.pendingTask;
                if (searchTaskSchedular != null) {
                    searchTaskSchedular.cancel(true);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            // When called from loadFragment, selectedHeader still names the screen being left, so
            // these checks target the outgoing screen.
            if (this.selectedHeader != null && this.selectedHeader.getStrId().equals("10")) {
                EpgGuideFragment epgGuide = getSearchFragment();
                if (epgGuide != null) {
                    epgGuide.stopPlayback();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        try {
            if (this.selectedHeader != null && this.selectedHeader.getStrId().equals("3")) {
                PlayerController accountFragment = getAccountFragment();
                if (accountFragment != null) {
                    accountFragment.landingController.releasePlayer();
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
            CrashReporter.report(e);
        }
    }

    /**
     * Results are told apart only by request code; the result code and data are ignored. Codes 1
     * and 2 refocus free access rows through their content view, 20 and 21 post focus runnables
     * when the rows container holds apps or free access rows, and 23, the ProfileActivity request
     * from loadFragment, closes the menu.
     */
    @Override
    public final void onActivityResult(int i, int i2, Intent intent) {
        try {
            if (i == 1 || i == 2) {
                Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
                if (fragmentById instanceof FreeAccessFragment) {
                    FreeAccessFragment supportFragment = (FreeAccessFragment) fragmentById;
                    supportFragment.contentView.post(new RowsFocusRunnable(supportFragment, 1));
                }
            } else {
                if (i == 20) {
                    if (findViewById(R.id.rowsSupportFragment).isShown()) {
                        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
                        if (fragmentById instanceof AppsFragment) {
                            new Handler().postDelayed(new NavigationRunnable(this, 5), 1000);
                        }
                    }
                } else if (i == 21) {
                    if (findViewById(R.id.rowsSupportFragment).isShown()) {
                        Fragment fragmentById = getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
                        if (fragmentById instanceof FreeAccessFragment) {
                            new Handler().postDelayed(new NavigationRunnable(this, 0), 500);
                        }
                    }
                } else if (i == 23) {
                    setMenuExpanded(false);
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        super.onActivityResult(i, i2, intent);
    }

    /**
     * Loads the guide data again once the window is attached, but only when the stored login flag
     * equals 1; onCreate already calls loadEPG without that check.
     */
    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        try {
            if (AppPrefs.getLoginPref(instance) == 1) {
                loadEPG();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * Genre radios record a click event and filter rows by index 0 to 5 in the order All, Action,
     * Comedy, Drama, Family, Romance. Clear cancels the API client's pending calls and empties the
     * query. Space appends a blank; backspace drops the last character and does nothing on an
     * empty query, so deleteCharAt never receives -1.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.allRadio) {
            generateClickEvent("All", "FreeAccess");
            radioFilter(0);
        } else if (v.getId() == R.id.actionRadio) {
            generateClickEvent("Action", "FreeAccess");
            radioFilter(1);
        } else if (v.getId() == R.id.comedyRadio) {
            generateClickEvent("Comedy", "FreeAccess");
            radioFilter(2);
        } else if (v.getId() == R.id.dramaRadio) {
            generateClickEvent("Drama", "FreeAccess");
            radioFilter(3);
        } else if (v.getId() == R.id.familyRadio) {
            generateClickEvent("Family", "FreeAccess");
            radioFilter(4);
        } else if (v.getId() == R.id.romanceRadio) {
            generateClickEvent("Romance", "FreeAccess");
            radioFilter(5);
        } else if (v.getId() == R.id.clearButton) {
            try {
                ApiClient.cancelDefaultCalls();
            } catch (Exception e) {
                AppLogger.logException(e);
            }
            // setLength(0) empties the builder in place, keeping the same object that space and
            // backspace edit later.
            searchQuery.setLength(0);
            searchInput.setText(searchQuery.toString());
        } else if (v.getId() == R.id.spaceButton) {
            searchInput.setText(searchQuery.append(" "));
        } else if (v.getId() == R.id.backspaceButton)
            if (searchQuery.length() != 0) {
                searchInput.setText(searchQuery.deleteCharAt(searchQuery.length() - 1));
            }
    }

    /**
     * Registers the pause receiver, inflates the layout, sets instance and loads guide data, then
     * binds views, attaches listeners, sizes the preview and panels from dimension resources and
     * the screen width, starts background work on single-thread executors, and opens an initial
     * screen when the SELECTED_ID extra asks for one.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        View rootView = findViewById(android.R.id.content);
        try {
            // setAssistBlocked is looked up by reflection on View; when the method is missing or
            // the call fails, the exception is only logged and setup continues.
            View.class.getMethod("setAssistBlocked", boolean.class).invoke(rootView, true);
        } catch (NoSuchMethodException e) {
            AppLogger.logException(e);
        } catch (InvocationTargetException e) {
            AppLogger.logException(e);
        } catch (IllegalAccessException e) {
            AppLogger.logException(e);
        }
        IntentFilter intentFilter3 = new IntentFilter("ACTION_EPG_PLAYER_PAUSE");
        MasterActivity.registerBroadcastReceiver(this, pauseReceiver, intentFilter3);
        setContentView(R.layout.lay_snaiv);
        // instance is set before loadEPG and before any listener is attached, since several
        // methods read it.
        instance = this;
        loadEPG();
        HorizontalGridView mHorizontalGridView = findViewById(R.id.horizontal_grid_view);
        detailsLayout = findViewById(R.id.details_layout);
        TextView selectedTextView = findViewById(R.id.selectedRowTitleTextView);
        primaryButton = findViewById(R.id.primaryButton);
        secondaryButton = findViewById(R.id.secondaryButton);
        tertiaryButton = findViewById(R.id.tertiaryButton);
        brandImage = findViewById(R.id.customer_logo);
        YFActivity.videoCardView = findViewById(R.id.videoCardView);
        YFActivity.videoCardView.setVideoListener(new VideoEndListener(this));
        infoPanel = findViewById(R.id.infoPanel);
        appLogoImage = findViewById(R.id.appLogoImage);
        featuredLabel = findViewById(R.id.featuredLabel);
        titleText = findViewById(R.id.titleText);
        featuredLabelIcon = findViewById(R.id.featuredLabelIcon);
        descriptionText = findViewById(R.id.descriptionText);
        metaText = findViewById(R.id.metaText);
        leftPanel = findViewById(R.id.leftPanel);
        rightPanel = findViewById(R.id.rightPanel);

        allRadio = findViewById(R.id.allRadio);
        actionRadio = findViewById(R.id.actionRadio);
        comedyRadio = findViewById(R.id.comedyRadio);
        dramaRadio = findViewById(R.id.dramaRadio);
        familyRadio = findViewById(R.id.familyRadio);
        romanceRadio = findViewById(R.id.romanceRadio);

        allRadio.setOnClickListener(this);
        actionRadio.setOnClickListener(this);
        comedyRadio.setOnClickListener(this);
        dramaRadio.setOnClickListener(this);
        familyRadio.setOnClickListener(this);
        romanceRadio.setOnClickListener(this);

        contentContainer = findViewById(R.id.mainBrowseFragment);
        appGrid = findViewById(R.id.gridview);

        ProgressBar progressBar = findViewById(R.id.progressbar);
        // Six columns with vertical orientation (1); the left and right edge checks in
        // dispatchKeyEvent use the same 6 in their modulo tests, so both must change together.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 6);
        gridLayoutManager.setOrientation(1);
        appGrid.setLayoutManager(gridLayoutManager);
        appGrid.setHasFixedSize(true);

        searchInput = findViewById(R.id.text_input_edit_text);

        clearButton = findViewById(R.id.clearButton);
        spaceButton = findViewById(R.id.spaceButton);
        backspaceButton = findViewById(R.id.backspaceButton);
        voiceButton = findViewById(R.id.voiceButton);

        TextView txtFilter = findViewById(R.id.txtFilter);
        txtFilter.setText(R.string.filter_by_genre);

        // Style work runs on a background thread with this activity handed to its runnable.
        Executors.newSingleThreadExecutor().execute(new NavigationStyleRunnable(this, 0));

        Bundle extras = getIntent().getExtras();

        setNewButtonStyle(primaryButton);
        setNewButtonStyle(secondaryButton);
        setNewButtonStyle(tertiaryButton);
        secondaryButton.setOnKeyListener(new SwitchKeyListener(this, 7));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;

        // Preview and logo take their size from two dimension resources, and the left panel's
        // height is set to the same image height so they line up.
        final int imageHeight = getResources().getDimensionPixelSize(R.dimen.lay_800);
        final int imageWidth = getResources().getDimensionPixelSize(R.dimen.lay_710);
        // Right panel width is 45 percent of the screen width, rounded: 1920 pixels gives 864.
        final int leftWidth = Math.round(screenWidth / 100f * 45f);

        YFActivity.videoCardView.setPreviewSize(imageWidth, imageHeight);
        appLogoImage.getLayoutParams().height = imageHeight;
        appLogoImage.getLayoutParams().width = imageWidth;

        leftPanel.getLayoutParams().height = imageHeight;
        rightPanel.getLayoutParams().width = leftWidth;

        // The preview, logo and panels are made non-focusable so D-pad focus stays on buttons and
        // rows.
        YFActivity.videoCardView.setFocusable(false);
        appLogoImage.setFocusable(false);
        leftPanel.setFocusable(false);
        rightPanel.setFocusable(false);

        // The three buttons share one listener class, told apart by the number passed in, 0 to 2.
        primaryButton.setOnClickListener(new NavigationClickListener(this, 0));
        secondaryButton.setOnClickListener(new NavigationClickListener(this, 1));
        tertiaryButton.setOnClickListener(new NavigationClickListener(this, 2));

        Executor mExecutor = Executors.newSingleThreadExecutor();
        Handler mHandler = new Handler(Looper.getMainLooper());
        // SplashUiTask runs on a background thread and receives a Handler on the main looper,
        // through which it can post UI work back.
        mExecutor.execute(new SplashUiTask(4, this, mHandler));

        clearButton.setOnFocusChangeListener(this);
        spaceButton.setOnFocusChangeListener(this);
        backspaceButton.setOnFocusChangeListener(this);

        clearButton.setOnClickListener(this);
        spaceButton.setOnClickListener(this);
        backspaceButton.setOnClickListener(this);

        clearButton.setOnKeyListener(this.keyListener);
        spaceButton.setOnKeyListener(this.keyListener);
        backspaceButton.setOnKeyListener(this.keyListener);

        // App lists are reloaded in the background only when either static list is empty.
        if (YFActivity.mAppList.isEmpty() || YFActivity.mAppChannelID.isEmpty()) {
            MyApplication myApplication = (MyApplication) getApplication();
            Executor executor = Executors.newSingleThreadExecutor();
            executor.execute(new AppLoadTask(myApplication, 1));
        }

        AppLogger.log("SNavigationActivity -> " + getResources().getString(R.string.epg_noVideoImage));
        AppLogger.log("SNavigationActivity -> " + getResources().getDimension(R.dimen.left_menu_width) + " --> " + getResources().getDimensionPixelSize(R.dimen.left_menu_width));
        // Records this layout's skin type in preferences under DevSkinType.
        AppPrefs.putStringPref(this, "DevSkinType", Franchise.SNAVIGATION.skinLayout);

        // The menu fragment is looked up once here; setMenuExpanded and shrinkSideMenu use this
        // reference directly.
        menuFragment = (SMenuFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_panel);

        try {
            // A SELECTED_ID extra of Tutorial or 10, case ignored, opens that screen directly with
            // the menu closed. comingFromBackStack is true, so nothing is pushed and backStack
            // stays empty, which makes the next back press open FinishActivity.
            if (getIntent().hasExtra("SELECTED_ID") && getIntent().getStringExtra("SELECTED_ID").equalsIgnoreCase("Tutorial")) {
                HeaderItem selectedTutorialRow = new HeaderItem();
                selectedTutorialRow.setStrId("Tutorial");
                selectedTutorialRow.setName("Tutorial");
                loadFragment(selectedTutorialRow, true);
                setMenuExpanded(false);
                View viewTutorial = findViewById(R.id.seriesTimerGrid);
                if (viewTutorial != null) {
                    // The follow-up runnable is posted to the timer grid view, so it runs on the
                    // main thread after the current setup finishes.
                    viewTutorial.post(new NavigationStyleRunnable(this, 1));
                }
            } else if (getIntent().hasExtra("SELECTED_ID") && getIntent().getStringExtra("SELECTED_ID").equalsIgnoreCase("10")) {
                HeaderItem selectedEPGRow = new HeaderItem();
                selectedEPGRow.setStrId("10");
                loadFragment(selectedEPGRow, true);
                setMenuExpanded(false);
                View view = findViewById(R.id.seriesTimerGrid);
                if (view != null) {
                    view.post(new NavigationStyleRunnable(this, 2));
                }
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    /**
     * unregisterReceiver throws when the receiver is not registered; the catch keeps that from
     * skipping stopPlayback.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        try {
            unregisterReceiver(this.pauseReceiver);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        stopPlayback();
    }

    /**
     * Any focus change on the three keyboard keys, gained or lost, clears the search results
     * first; the key that gains focus is tinted black and one that loses it white.
     */
    @Override
    public final void onFocusChange(View v, boolean hasFocus) {
        try {
            SearchFragment freeAccessFragment = this.getFreeAccessFragment();
            if (freeAccessFragment != null) {
                freeAccessFragment.searchController.clearResults();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        if (v.getId() == R.id.clearButton) {
            ImageView clear = findViewById(R.id.clearButton);
            if (hasFocus) {
                clear.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            } else {
                clear.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }
        } else if (v.getId() == R.id.spaceButton) {
            ImageView space = findViewById(R.id.spaceButton);
            if (hasFocus) {
                space.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            } else {
                space.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }
        } else if (v.getId() == R.id.backspaceButton) {
            ImageView backspace = findViewById(R.id.backspaceButton);
            if (hasFocus) {
                backspace.setImageTintList(ColorStateList.valueOf(Color.BLACK));
            } else {
                backspace.setImageTintList(ColorStateList.valueOf(Color.WHITE));
            }
        }
    }

    /**
     * Clicks reported through ItemClickListener are ignored here.
     */
    @Override
    public final void onItemClick(String itemId, long j, int i, ListRow dataManagerInterface) {
    }

    /**
     * Stores the selected object for radioFilter and fills the details panel. YondooResultModel
     * items get service, title, overview, genre and year text plus a backdrop and a video URL;
     * ApplicationAppModel items get category, description, poster and logo, with index 0 shown as
     * the category heading. Objects of other types only make the panels visible and reset the
     * tertiary button label.
     */
    public final void onItemSelected(Object object, long index) {
        YFActivity.selectedObj = object;
        appLogoImage.setVisibility(View.VISIBLE);
        // The static card may have been cleared by stopPlayback, so it is found again from the
        // layout.
        if (YFActivity.videoCardView == null) {
            YFActivity.videoCardView = findViewById(R.id.videoCardView);
        }
        if (YFActivity.videoCardView != null) {
            YFActivity.videoCardView.setVisibility(View.VISIBLE);
        }
        detailsLayout.setVisibility(View.VISIBLE);
        featuredLabelIcon.setVisibility(View.GONE);
        tertiaryButton.setText(R.string.text_button_manual_favorite);
        if (object instanceof YondooResultModel) {
            try {
                StyleWelcome welcomeStyle = SplashActivity.mStyleModel.getGlobals().getWelcome();
                if (welcomeStyle != null) {
                    try {
                        String mTextSize = welcomeStyle.getTitleFontSize().replace("px", "");
                        getCustomFontSize(titleText, mTextSize);
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            featuredLabelIcon.setImageDrawable(null);
            metaText.setVisibility(View.VISIBLE);
            infoPanel.setVisibility(View.VISIBLE);
            YondooResultModel yondooApps = (YondooResultModel) object;
            try {
                // A URL that cannot be built becomes an empty string rather than null.
                YFActivity.videoUrl = generateVideoURLForYondooAccessLanding(yondooApps);
            } catch (Exception e) {
                YFActivity.videoUrl = "";
            }
            featuredLabel.setText("Featured On: " + yondooApps.getServiceTitle());
            descriptionText.setMaxLines(3);
            stringDecode(descriptionText, yondooApps.getOverview());
            stringDecode(titleText, yondooApps.getTitle());

            StringBuilder genre = new StringBuilder();

            // Each genre id is matched against GenreListHolder.genres and the first matching name
            // is appended with a separator; ids without a match add nothing.
            for (Integer genreId : yondooApps.getGenreIds()) {
                for (int j = 0; j < GenreListHolder.genres.size(); j++) {
                    if (((GenreNameModel) GenreListHolder.genres.get(j)).getId().equals(genreId)) {
                        genre.append(((GenreNameModel) GenreListHolder.genres.get(j)).getName());
                        genre.append(", ");
                        break;
                    }
                }

            }
            if (yondooApps.getGenres() != null) {
                genre.append(yondooApps.getGenres());
                genre.append(", ");
            }
            // Only the last comma is removed and the trailing space stays, so "A, B, " becomes "A,
            // B ".
            if (genre.length() > 0) {
                genre.deleteCharAt(genre.lastIndexOf(","));
            }
            String mDate = yondooApps.getReleaseDate();

            // A release date in yyyy-MM-dd form is cut to its four-digit year; if parsing fails,
            // including on a null date, mDate keeps the raw value. The year formatter uses the
            // default locale.
            try {
                String target = yondooApps.getReleaseDate();
                DateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date result = df.parse(target);
                DateFormat df1 = new SimpleDateFormat("yyyy");
                mDate = df1.format(result);
            } catch (Exception e) {
            }

            metaText.setText(genre + " | " + mDate);

            if (YFActivity.videoCardView != null) {
                ImageLoader.loadBackdrop(instance, generateBackDropImageUrl(yondooApps), DrawableTransitionOptions.withCrossFade(), null, YFActivity.videoCardView.getMainImageView());
            }
        }


        // App entries store their index in AppActivity.mSelectedIndex and relabel the tertiary
        // button as get-app.
        if (object instanceof ApplicationAppModel) {
            AppActivity.mSelectedIndex = index;
            featuredLabelIcon.setVisibility(View.VISIBLE);
            metaText.setVisibility(View.GONE);
            infoPanel.setVisibility(View.VISIBLE);

            selectedApp = (ApplicationAppModel) object;

            tertiaryButton.setText(R.string.apps_home_button_get_app);
            String mTextSize = "20";
            getCustomFontSize(titleText, mTextSize);
            featuredLabel.setText(R.string.apps_landing_available_apps);
            // Index 0 is the row's first entry: it shows the category name only under the
            // hospitality skin, else a fixed heading, and keeps the info panel with three
            // description lines; other entries hide the info panel and allow five lines.
            if (index == 0) {
                if (isHospitalitySkinTypeSelected()) {

                    titleText.setText(selectedApp.getAppCategoryName());
                } else {

                    titleText.setText(R.string.apps_main_categories_text);
                }

                infoPanel.setVisibility(View.VISIBLE);
                descriptionText.setMaxLines(3);
            } else {

                titleText.setText(selectedApp.getAppCategoryName());

                infoPanel.setVisibility(View.GONE);
                descriptionText.setMaxLines(5);
            }
            if (selectedApp.getAppDescription().equalsIgnoreCase("")) {
                descriptionText.setText("");
            } else {
                stringDecode(descriptionText, selectedApp.getAppDescription());
            }

            ImageLoader.loadImage(instance, selectedApp.getAppPoster(), DrawableTransitionOptions.withCrossFade(), null, YFActivity.videoCardView.getMainImageView());

            if (!selectedApp.getAppLogo().equalsIgnoreCase("")) {
                ImageLoader.loadImage(instance, selectedApp.getAppLogo(), DrawableTransitionOptions.withCrossFade(), null, featuredLabelIcon);
            }
        }
    }

    /**
     * styleReceiver is final and initialised, so it is never null and is unregistered on every
     * pause, matching its registration in onResume. The trailer and preview are stopped directly,
     * then stopPlayback repeats those steps and stops the remaining players.
     */
    @Override
    public final void onPause() {
        super.onPause();
        if (this.styleReceiver != null) {
            unregisterReceiver(this.styleReceiver);
        }
        Future future = this.trailerTask;
        if (future != null) {
            future.cancel(true);
        }
        VideoCardView videoCardView = YFActivity.videoCardView;
        if (videoCardView != null) {
            videoCardView.stopPreview();
        }
        stopPlayback();
    }

    /**
     * Only request code 100 with the first permission granted repeats the voice button click; any
     * other code, an empty result or a denial shows the permissions dialog.
     */
    @Override
    public final void onRequestPermissionsResult(int i, String[] strArr, int[] iArr) {
        super.onRequestPermissionsResult(i, strArr, iArr);
        if (i == 100 && iArr.length > 0 && iArr[0] == PackageManager.PERMISSION_GRANTED) {
            voiceButton.performClick();
        } else {

            showMessageDialog(getString(R.string.permissions_dialog_title), getString(R.string.permissions), new DialogActionListener(this, 2));
        }
    }

    /**
     * Re-registers the style receiver, plays the blink transition, refreshes the account or guide
     * screen that is visible while storing its KeyLastVisible number, and updates the side menu.
     */
    @Override
    public final void onResume() {
        super.onResume();
        try {
            IntentFilter intentFilter = new IntentFilter("com.welvetro.access.styleDownloaded");
            MasterActivity.registerBroadcastReceiver(this, this.styleReceiver, intentFilter);
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        overridePendingTransition(R.anim.blink, R.anim.nothing);

        if (findViewById(R.id.account).isShown()) {
            AppPrefs.putIntPref(0, this, "KeyLastVisible");
            PlayerController customInflaterFragment = getAccountFragment();
            customInflaterFragment.refresh();
        }
        if (findViewById(R.id.epgFragmentHost).isShown()) {
            AppPrefs.putIntPref(1, this, "KeyLastVisible");
            EpgGuideFragment epgGuideFragment = getSearchFragment();
            epgGuideFragment.refresh();
        }
        // The menu's resumed flag is set and, when a header is loaded, that header is selected in
        // the menu again.
        SMenuFragment leftNavigationPanel = (SMenuFragment) getSupportFragmentManager().findFragmentById(R.id.navigation_panel);
        if (leftNavigationPanel != null) {

            leftNavigationPanel.resumed = true;
        }
        if (leftNavigationPanel != null && selectedHeader != null) {
            leftNavigationPanel.selectById(selectedHeader.getStrId());
        }
    }

    /**
     * Emergency alerts are checked on every start, including returns from other activities.
     */
    @Override
    public final void onStart() {
        super.onStart();
        EmergencyAlertHelper.checkEmergencyAlert(this);
    }

    /**
     * Restarts the three-second trailer countdown: isVideoComplete is reset, the previous task is
     * cancelled, a fresh one-thread scheduler runs DeferredTask after 3000 ms, and shutdown is
     * called at once. Under the default policy shutdown still runs the already scheduled delayed
     * task and then lets the thread end, so each call leaves no idle thread behind.
     */
    public final void playMovieTrailer() {
        YFActivity.isVideoComplete = false;
        Future future = this.trailerTask;
        if (future != null) {
            future.cancel(true);
        }
        ScheduledExecutorService scheduler = Executors.newScheduledThreadPool(1);
        this.trailerTask = scheduler.schedule(new DeferredTask(9), 3000, TimeUnit.MILLISECONDS);
        scheduler.shutdown();
    }

    /**
     * Marks the chosen radio as selected, then rebuilds rows from the services of the selected
     * YondooResultModel. Index 0 keeps every non-null result; other indexes keep a result once per
     * genre id matching their number: 1 needs 28, 2 needs 35, 3 needs 18, 4 needs 10751, 5 needs
     * 10749. Only services with a kept result get a row, numbered from 0 without gaps; for any
     * other selected type the list stays empty and the rows are cleared.
     */
    public final void radioFilter(int index) {
        int rowIndex = 0;
        allRadio.setSelected(index == 0);
        actionRadio.setSelected(index == 1);
        comedyRadio.setSelected(index == 2);
        dramaRadio.setSelected(index == 3);
        familyRadio.setSelected(index == 4);
        romanceRadio.setSelected(index == 5);

        if (YFActivity.selectedObj != null) {
            ListRow listRowAdapter;
            RowHeader row;
            ItemAdapter2 presenter;
            // Outer adapter of ListRows; each service row gets its own ItemAdapter2 presenter
            // wired with a VideoEndListener.
            ArrayObjectAdapter adapter = new ArrayObjectAdapter(new RowPaddingPresenter(this, 0));
            if (YFActivity.selectedObj instanceof YondooResultModel) {
                YondooResultModel appModel = (YondooResultModel) YFActivity.selectedObj;
                for (YondooServiceModel postModel : appModel.getParentSectionSize()) {
                    presenter = new ItemAdapter2(instance, 1);
                    presenter.pendingData = new VideoEndListener(this);
                    ArrayObjectAdapter objectAdapter = new ArrayObjectAdapter(presenter);
                    for (YondooContentModel yondoContentModel : postModel.getContent()) {
                        for (YondooResultModel result : yondoContentModel.getResults()) {
                            // Index 0 skips the genre test, so results without genre ids still
                            // appear under All.
                            if (index == 0 && result != null) {
                                objectAdapter.add(result);
                            } else {
                                try {
                                    if (result != null && result.getGenreIds() != null) {
                                        for (Integer i : result.getGenreIds()) {

                                            // Null ids are skipped because comparing a null
                                            // Integer with an int would unbox it and throw.
                                            if (i == null) {
                                                continue;
                                            }

                                            if (i == 28 && index == 1) {
                                                objectAdapter.add(result);
                                            } else if (i == 35 && index == 2) {
                                                objectAdapter.add(result);
                                            } else if (i == 18 && index == 3) {
                                                objectAdapter.add(result);
                                            } else if (i == 10751 && index == 4) {
                                                objectAdapter.add(result);
                                            } else if (i == 10749 && index == 5) {
                                                objectAdapter.add(result);
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    AppLogger.logException(e);
                                }
                            }
                        }
                    }
                    if (objectAdapter.size() > 0) {
                        // The row header also carries a favourite tag built as provider +
                        // "$Favorite=" + favourites + "$", and the service's shortcut URL.
                        row = new RowHeader("Most Popular on: " + postModel.getTitle() + " - Free Access ", rowIndex);
                        row.favoriteTag = postModel.getProvider() + "$Favorite=" + postModel.getFavorites() + "$";
                        row.shortcutUrl = postModel.getShortcutUrl();
                        listRowAdapter = new ListRow(row, objectAdapter);
                        adapter.add(rowIndex, listRowAdapter);
                        rowIndex++;
                    }
                }
            }

            // The rows are replaced only when an item is selected. The cast assumes the rows
            // container holds a FreeAccessFragment.
            FreeAccessFragment rowsSupportFragment = (FreeAccessFragment) getSupportFragmentManager().findFragmentById(R.id.rowsSupportFragment);
            // The built rows are handed over as the read-only list view of the outer adapter.
            rowsSupportFragment.rowsAdapter.setItems(adapter.unmodifiableList(), null);
        }
    }
}
