/*
 * Leanback playback screen for a list of Movie items passed in the launching intent. onCreate
 * reads the extras, builds a PlaybackController around a PlayerModel, attaches this fragment's
 * glue host, starts the selected item and colours the progress bar. onCreateView then layers the
 * top and bottom panels over the leanback layout, and onViewCreated adds the Up Next row (plus a
 * favourites row in favourites mode). The controller and upNextAdapter come from onCreate, so
 * onCreate must run before any other method here.
 */
package com.welvetro.access.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;
import androidx.leanback.app.VideoSupportFragment;
import androidx.leanback.app.VideoSupportFragmentGlueHost;
import androidx.leanback.media.PlaybackGlueHost;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ClassPresenterSelector;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.HorizontalGridView;
import androidx.leanback.widget.ListRow;
import androidx.leanback.widget.ListRowPresenter;
import androidx.leanback.widget.PlaybackTransportRowPresenter;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleBody;

import java.util.ArrayList;

import unnamed.UpNextClickListener;
import unnamed.MessageHandler;
import unnamed.PlaybackReadyListener;
import unnamed.CardPresenter;
import unnamed.CardHost;
import unnamed.PlayerModel;
import unnamed.PlaybackController;
import unnamed.KeyListener;
import unnamed.LoadErrorPolicy;
import unnamed.Movie;
import unnamed.TextItemPresenter;
import unnamed.ViewAnimationStep;
import unnamed.NetworkCallbackTask;

public class PlaybackVideoFragment extends VideoSupportFragment {

    public ArrayObjectAdapter upNextAdapter;
    public ArrayObjectAdapter favoritesAdapter;
    /**
     * Static, so it outlives this fragment. onViewCreated sets it to this fragment's row adapter,
     * and it stays null until then.
     */
    public static ArrayObjectAdapter mainRowAdapter;
    public FragmentActivity hostActivity;
    public PlaybackController playbackPresenter;
    public final MessageHandler refreshTask = new MessageHandler(this, 11);
    /**
     * Copied from the isFavoriteList extra in onCreate. It changes the Up Next title and adds the
     * extra favourites row.
     */
    public boolean showFavoritesOnly = false;
    public String providerName = "";

    public Movie currentMovie;

    @Override
    public final void onPause() {
        super.onPause();
        playbackPresenter.pause();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackgroundType(1);
        ArrayList<Movie> items = playbackPresenter.getVisibleItems();
        // Rows are added only on a fresh start and only when at least two items are visible. With
        // one item, or after a recreation, the screen gets no Up Next row.
        if (savedInstanceState == null && items.size() > 1) {
            ClassPresenterSelector selector = (ClassPresenterSelector) getAdapter().getPresenterSelector();
            ListRowPresenter upNextPresenter = new ListRowPresenter();
            UpNextClickListener listener = new UpNextClickListener();
            listener.activity = ((MasterActivity) getActivity());
            setOnItemViewClickedListener(listener);
            selector.addClassPresenter(ListRow.class, upNextPresenter);
            final String upNextTitle = showFavoritesOnly ? "Favorites: Up Next" : "Up Next";
            ListRow upNextRow = new ListRow(1, new HeaderItem(upNextTitle), upNextAdapter);
            mainRowAdapter = (ArrayObjectAdapter) getAdapter();
            mainRowAdapter.add(upNextRow);
            upNextAdapter.addAll(0, items);
            if (showFavoritesOnly) {
                ListRow favoritesRow = new ListRow(2, new HeaderItem(""), favoritesAdapter);
                mainRowAdapter.add(favoritesRow);
            }
        }

        PlaybackReadyListener readyListener = new PlaybackReadyListener(this, 1);
        playbackPresenter.addPlayerCallback(readyListener);
    }

    /**
     * Runs a 400 ms accelerate-decelerate animation that fades the view to 20 percent opacity
     * while doubling its size. A ViewAnimationStep runs at the start and a NetworkCallbackTask at
     * the end.
     */
    public static void animateFadeZoom(final View view) {
        view.animate()
                .withEndAction(new NetworkCallbackTask(view, 3))
                .withStartAction(new ViewAnimationStep(view, 6))
                .alpha(0.20f)
                .scaleX(2.0f)
                .scaleY(2.0f)
                .setDuration(400)
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .start();
    }

    /**
     * Scans the Up Next cards for the first Movie whose id equals the given one, so every card's
     * id must be non-null. For example, with cards a, b and c and id b, index 1 is removed, the
     * remaining two are rebound and true is returned. An unknown id returns false and leaves the
     * list as it was.
     */
    public final boolean removeMovieById(String id) {
        Movie movieToRemove = null;
        for (int i = 0; i < upNextAdapter.size(); i++) {
            Movie movie = (Movie) upNextAdapter.get(i);
            if (movie.id.equals(id)) {
                movieToRemove = movie;
                break;
            }
        }
        if (movieToRemove != null) {
            int index = upNextAdapter.indexOf(movieToRemove);
            if (index >= 0) {
                upNextAdapter.removeItems(index, 1);
            }
            upNextAdapter.notifyArrayItemRangeChanged(0, upNextAdapter.size());
            return true;
        }
        return false;
    }

    public final void focusSelectedPosition() {
        // The selection moves to the controller's current index only when the grid exists and
        // lacks focus, so it never overrides a row the user is navigating.
        HorizontalGridView watchList = hostActivity.findViewById(R.id.rabl_pp_actions);
        if (watchList != null && !watchList.hasFocus()) {
            watchList.setSelectedPosition(playbackPresenter.currentIndex);
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = getActivity();
        Intent intent = hostActivity.getIntent();
        ArrayList<Movie> videosList = new ArrayList<>();
        videosList = (ArrayList<Movie>) intent.getSerializableExtra("movie_list");
        ArrayList<String> favItems = (ArrayList<String>) intent.getSerializableExtra("favorite_list");
        providerName = intent.getStringExtra("provider");
        // The controller receives this fragment, the intent's list and a new PlayerModel. The
        // extras below configure it before any playback starts.
        playbackPresenter = new PlaybackController((MasterActivity) hostActivity, new PlayerModel(hostActivity), videosList, this);
        playbackPresenter.favoriteItems = favItems;
        playbackPresenter.lastUrl = providerName;
        playbackPresenter.isNprProvider = intent.getBooleanExtra("isNPRProvider", false);

        // Both flags come from the same isFavoriteList extra, so the controller's list mode and
        // this fragment's favourites mode always agree.
        playbackPresenter.useAdapterList = intent.getBooleanExtra("isFavoriteList", false);
        showFavoritesOnly = intent.getBooleanExtra("isFavoriteList", false);

        // Swap the playback host: detach the old one, then attach the new one
        VideoSupportFragmentGlueHost playbackUi = new VideoSupportFragmentGlueHost(this);
        PlaybackGlueHost currentUi = playbackPresenter.getHost();
        if (currentUi != playbackUi) {
            playbackPresenter.setHost(playbackUi);
        }

        upNextAdapter = new ArrayObjectAdapter(new CardHost((MasterActivity) getActivity(), playbackPresenter));
        favoritesAdapter = new ArrayObjectAdapter(new TextItemPresenter(1));
        favoritesAdapter.add(getString(R.string.favorites));

        // current_position defaults to 0, the first item. A position outside the list throws from
        // get; for example, 5 in a list of 3.
        final int currentPosition = intent.getIntExtra("current_position", 0);
        Movie movie = videosList.get(currentPosition);
        PlayerModel player = playbackPresenter.playerModel;
        if (movie != null) {
            playbackPresenter.fragment.currentMovie = movie;
            playbackPresenter.currentIndex = currentPosition;
            player.setDataSource(Uri.parse(movie.videoUrl));
            playbackPresenter.updateMetadata(movie);
            // If the player is already prepared, playback starts now. Otherwise a
            // PlaybackReadyListener in mode 0 waits on the controller's player callbacks.
            if (player.isPrepared()) {
                playbackPresenter.play();
            } else {
                PlaybackReadyListener readyListener = new PlaybackReadyListener(playbackPresenter, 0);
                playbackPresenter.addPlayerCallback(readyListener);
            }
        }

        CardPresenter cardPresenter = new CardPresenter(getActivity());
        // The controller's row presenter must be a PlaybackTransportRowPresenter. It gets the
        // card-title colour for secondary progress and the card presenter for its description
        // area.
        PlaybackTransportRowPresenter focusStateListener = (PlaybackTransportRowPresenter) playbackPresenter.getPlaybackRowPresenter();
        focusStateListener.setSecondaryProgressColor(getActivity().getResources().getColor(R.color.card_title_color, getActivity().getTheme()));
        focusStateListener.setDescriptionPresenter(cardPresenter);

        // Progress colour choice: with a style model that has globals and a body, it is the body's
        // focus colour, passed through MasterActivity.checkValueIsNull with #ec7a08 as the second
        // argument, and Color.parseColor throws on text it cannot parse. With no style model, or
        // no body, it is the orange resource. When the model has no globals, no progress colour is
        // set here.
        if (SplashActivity.mStyleModel != null) {
            if (SplashActivity.mStyleModel.getGlobals() != null) {
                StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                if (body != null) {
                    focusStateListener.setProgressColor(Color.parseColor(MasterActivity.checkValueIsNull(body.getFocusColor(), "#ec7a08")));
                } else {
                    focusStateListener.setProgressColor(getActivity().getResources().getColor(R.color.orange, getActivity().getTheme()));
                }
            }
        } else {
            focusStateListener.setProgressColor(getActivity().getResources().getColor(R.color.orange, getActivity().getTheme()));
        }

        keyListener = new KeyListener(this, 6);
        loadErrorPolicy = new LoadErrorPolicy(this,14);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup leanbackLayout =  (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        // Each panel is inflated against the leanback layout to get matching layout params, but
        // not attached there. It is then appended, so both panels come after the leanback views
        // and draw above them.
        topPanel = inflater.inflate(R.layout.layout_top_panel, leanbackLayout, false);
        leanbackLayout.addView(topPanel);
        bottomPanel = inflater.inflate(R.layout.layout_bottom_panel, leanbackLayout, false);
        leanbackLayout.addView(bottomPanel);
        return leanbackLayout;
    }

    public View topPanel;
    public View bottomPanel;
    public KeyListener keyListener;
    public LoadErrorPolicy loadErrorPolicy;

}
