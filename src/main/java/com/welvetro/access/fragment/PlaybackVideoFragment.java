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
import androidx.leanback.widget.HorizontalGridView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.style.StyleBody;

import java.util.ArrayList;

import unnamed.UpNextClickListener;
import unnamed.UpNextRowPresenter;
import unnamed.VideoSurfaceFragment;
import unnamed.PlaybackUi;
import unnamed.MessageHandler;
import unnamed.RowHeader;
import unnamed.ActionGroup;
import unnamed.PlaybackReadyListener;
import unnamed.CardPresenter;
import unnamed.CardHost;
import unnamed.PlayerModel;
import unnamed.PlaybackController;
import unnamed.KeyListener;
import unnamed.RowPresenterSelector;
import unnamed.ControlsStyle;
import unnamed.LoadErrorPolicy;
import unnamed.Movie;
import unnamed.TextItemPresenter;
import unnamed.CardListHolder;
import unnamed.ViewAnimationStep;
import unnamed.NetworkCallbackTask;

public class PlaybackVideoFragment extends VideoSurfaceFragment {

    public ActionGroup upNextAdapter;
    public ActionGroup favoritesAdapter;
    public static ActionGroup mainRowAdapter;
    public FragmentActivity hostActivity;
    public PlaybackController playbackPresenter;
    public final MessageHandler refreshTask = new MessageHandler(this, 11);
    public boolean showFavoritesOnly = false;
    public String providerName = "";

    public Movie currentMovie;

    @Override
    public final void B() {
        super.B();
        playbackPresenter.pausePlayback();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setBackgroundType(1);
        ArrayList<Movie> items = playbackPresenter.getVisibleItems();
        if (savedInstanceState == null && items.size() > 1) {
            RowPresenterSelector selector = (RowPresenterSelector) rowsAdapter.presenterSelector;
            UpNextRowPresenter upNextPresenter = new UpNextRowPresenter();
            UpNextClickListener listener = new UpNextClickListener();
            listener.activity = ((MasterActivity) g());
            upNextPresenter.b = listener;
            selector.addPresenter(CardListHolder.class, upNextPresenter);
            final String upNextTitle = showFavoritesOnly ? "Favorites: Up Next" : "Up Next";
            CardListHolder upNextRow = new CardListHolder(1, new RowHeader(upNextTitle), upNextAdapter);
            mainRowAdapter = rowsAdapter;
            mainRowAdapter.add(upNextRow);
            upNextAdapter.addAll(items);
            if (showFavoritesOnly) {
                CardListHolder favoritesRow = new CardListHolder(2, new RowHeader(""), favoritesAdapter);
                mainRowAdapter.add(favoritesRow);
            }
        }

        PlaybackReadyListener readyListener = new PlaybackReadyListener(this, 1);
        if (playbackPresenter.listeners == null) {
            playbackPresenter.listeners = new ArrayList<>();
        }
        playbackPresenter.listeners.add(readyListener);
    }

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

    public final boolean removeMovieById(String id) {
        Movie movieToRemove = null;
        for (int i = 0; i < upNextAdapter.items.size(); i++) {
            Movie movie = (Movie) upNextAdapter.items.get(i);
            if (movie.id.equals(id)) {
                movieToRemove = movie;
                break;
            }
        }
        if (movieToRemove != null) {
            ArrayList adapterItems = upNextAdapter.items;
            int index = adapterItems.indexOf(movieToRemove);
            if (index >= 0) {
                adapterItems.remove(index);
                upNextAdapter.observer.notifyItemRangeRemoved(index, 1);
            }
            upNextAdapter.notifyItemRangeChanged(0, upNextAdapter.items.size());
            return true;
        }
        return false;
    }

    public final void focusSelectedPosition() {
        HorizontalGridView watchList = hostActivity.findViewById(R.id.rabl_pp_actions);
        if (watchList != null && !watchList.hasFocus()) {
            watchList.setSelectedPosition(playbackPresenter.currentIndex);
        }
    }

    @Override
    public final void v(Bundle savedInstanceState) {
        super.v(savedInstanceState);
        hostActivity = g();
        Intent intent = hostActivity.getIntent();
        ArrayList<Movie> videosList = new ArrayList<>();
        videosList = (ArrayList<Movie>) intent.getSerializableExtra("movie_list");
        ArrayList<String> favItems = (ArrayList<String>) intent.getSerializableExtra("favorite_list");
        providerName = intent.getStringExtra("provider");
        playbackPresenter = new PlaybackController((MasterActivity) hostActivity, new PlayerModel(hostActivity), videosList, this);
        playbackPresenter.favoriteItems = favItems;
        playbackPresenter.lastUrl = providerName;
        playbackPresenter.isNprProvider = intent.getBooleanExtra("isNPRProvider", false);

        playbackPresenter.useAdapterList = intent.getBooleanExtra("isFavoriteList", false);
        showFavoritesOnly = intent.getBooleanExtra("isFavoriteList", false);

        // Swap the playback host: detach the old one, then attach the new one
        PlaybackUi playbackUi = new PlaybackUi(this);
        PlaybackUi currentUi = playbackPresenter.host;
        if (currentUi != playbackUi) {
            if (currentUi != null) {
                currentUi.attach(null);
            }
            playbackPresenter.host = playbackUi;
            playbackUi.attach(playbackPresenter);
        }

        upNextAdapter = new ActionGroup(new CardHost((MasterActivity) g(), playbackPresenter));
        favoritesAdapter = new ActionGroup(new TextItemPresenter(1));
        favoritesAdapter.add(m(R.string.favorites));

        final int currentPosition = intent.getIntExtra("current_position", 0);
        Movie movie = videosList.get(currentPosition);
        PlayerModel player = playbackPresenter.player;
        if (movie != null) {
            playbackPresenter.fragment.currentMovie = movie;
            playbackPresenter.currentIndex = currentPosition;
            player.setMediaUri(Uri.parse(movie.videoUrl));
            playbackPresenter.bindMovie(movie);
            if (player.isPrepared()) {
                playbackPresenter.play();
            } else {
                PlaybackReadyListener readyListener = new PlaybackReadyListener(playbackPresenter, 0);
                if (playbackPresenter.listeners == null) {
                    playbackPresenter.listeners = new ArrayList<>();
                }
                playbackPresenter.listeners.add(readyListener);
            }
        }

        CardPresenter cardPresenter = new CardPresenter(g());
        ControlsStyle focusStateListener = playbackPresenter.focusState;
        focusStateListener.titleColor = g().getResources().getColor(R.color.card_title_color, g().getTheme());
        focusStateListener.titleColorSet = true;
        focusStateListener.cardPresenter = cardPresenter;

        if (SplashActivity.mStyleModel != null) {
            if (SplashActivity.mStyleModel.getGlobals() != null) {
                StyleBody body = SplashActivity.mStyleModel.getGlobals().getBody();
                if (body != null) {
                    focusStateListener.focusColor = Color.parseColor(MasterActivity.checkValueIsNull(body.getFocusColor(), "#ec7a08"));
                    focusStateListener.focusColorSet = true;
                } else {
                    focusStateListener.focusColor = g().getResources().getColor(R.color.orange, g().getTheme());
                    focusStateListener.focusColorSet = true;
                }
            }
        } else {
            focusStateListener.focusColor = g().getResources().getColor(R.color.orange, g().getTheme());
            focusStateListener.focusColorSet = true;
        }

        keyListener = new KeyListener(this, 6);
        loadErrorPolicy = new LoadErrorPolicy(this,14);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup leanbackLayout =  (ViewGroup) super.onCreateView(inflater, container, savedInstanceState);
        topPanel = inflater.inflate(R.layout.layout_top_panel, leanbackLayout, false);
        leanbackLayout.addView(topPanel);
        bottomPanel = inflater.inflate(R.layout.layout_bottom_panel, leanbackLayout, false);
        leanbackLayout.addView(bottomPanel);
        return leanbackLayout;
    }

    public View topPanel;
    public View bottomPanel;

}
