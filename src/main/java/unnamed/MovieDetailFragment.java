/*
 * Leanback rows fragment for a movie's detail screen. onCreate attaches a ContentRowsFragment.
 * onViewCreated reads the movie and provider from the activity intent, installs a shared row
 * adapter, applies the styled background or requests provisioning, and starts a background
 * MovieDetailTask. Once movieDetail is set, onResume updates the favorite icon from the activity's
 * saved favorites.
 */
package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFDetailsActivity;
import com.welvetro.access.model.npr.FavoriteMovies;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.yondoo.YondooDetailModel;

import java.util.ArrayList;
import java.util.concurrent.Executors;

/**
 * Movie details
 */


@SuppressWarnings({"ConstantConditions"})

public class MovieDetailFragment extends RowsSupportFragment {

    // Host activity cast in onCreate; a host of another type throws ClassCastException there.
    public MasterActivity activity;



    public String providerName = "";
    public YondooDetailModel movieDetail = null;

    // Static, so all instances share one adapter and each onViewCreated replaces it.
    public static ArrayObjectAdapter adapter;

    public String movieId;

    public ContentRowsFragment listFragment;


    // Shows the favorite toggle and marks it when this movie is already a favorite.
    @Override
    public final void onResume() {
        super.onResume();
        try {
            // Nothing is updated until movieDetail is set and its own flag reports a favorite.
            if (movieDetail != null && movieDetail.isFavorite()) {
                ArrayList<FavoriteMovies> arrFav = activity.fetchFavoritesFromList(movieDetail.getProvider());
                View card_conatiner = getView().findViewById(R.id.imgfavorite);
                ImageView imgFav = getView().findViewById(R.id.iconFav);
                View buttonfavprevious = getView().findViewById(R.id.buttonprevious);
                View buttonfavnext = getView().findViewById(R.id.buttonnext);
                // The container is hidden first and shown only when this provider has saved
                // favorites.
                card_conatiner.setVisibility(View.GONE);
                if (!arrFav.isEmpty())
                    card_conatiner.setVisibility(View.VISIBLE);;
                imgFav.setVisibility(View.VISIBLE);
                buttonfavnext.setNextFocusLeftId(R.id.imgfavorite);
                buttonfavprevious.setNextFocusRightId(R.id.iconFav);
                imgFav.setImageResource(R.drawable.ic_favorite_empty);
                // Tag and icon start as the not-favorite pair; the loop below flips both to REMOVE
                // and the filled icon on the first favorite whose id equals this movie's id.
                imgFav.setTag("ADD");

                if (!arrFav.isEmpty()) {

                    imgFav.setVisibility(View.VISIBLE);
                    buttonfavnext.setNextFocusLeftId(R.id.imgfavorite);
                    buttonfavprevious.setNextFocusRightId(R.id.iconFav);
                    imgFav.setImageResource(R.drawable.ic_favorite_empty);
                    imgFav.setTag("ADD");

                    for (FavoriteMovies x : arrFav) {

                        if (x.getId().equals(movieDetail.getId())) {
                            imgFav.setTag("REMOVE");
                            imgFav.setImageResource(R.drawable.ic_favorite);
                            break;
                        }
                    }


                }


            }

        } catch (Exception e) {

            // Covers a missing view or activity as well as lookup failures, so such failures are
            // logged instead of propagated.
            AppLogger.logException(e);
        }
    }


    @Override

    public final void onSaveInstanceState(Bundle outState) {
        // Saves only the selected row position under currentSelectedPosition.
        outState.putInt("currentSelectedPosition", getSelectedPosition());
    }

    // Always forwards true, whatever the argument.
    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(true);

    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);



        activity = (MasterActivity) requireActivity();

        listFragment = new ContentRowsFragment();
        listFragment.setArguments(ContentRowsFragment.createArguments(1));

        // The rows list is added through the activity's fragment manager into list_container;
        // commit() is asynchronous, so the list is attached only after this transaction runs.
        FragmentManager childFm = requireActivity().getSupportFragmentManager();
        FragmentTransaction ft = childFm.beginTransaction();
        ft.add(R.id.list_container, listFragment, null);
        ft.commit();


    }


    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FrameLayout overlayContainer = null;
        if (getView() != null) {
            overlayContainer = (FrameLayout) getView().findViewById(R.id.info_container);
        }

        // Either extra may be null; String.valueOf below then turns a missing MOVIE into the text
        // "null".
        movieId = requireActivity().getIntent().getStringExtra("MOVIE");
        providerName = requireActivity().getIntent().getStringExtra("PROVIDER");

        RowPaddingPresenter presenter = new RowPaddingPresenter(activity, 2);
        adapter = new ArrayObjectAdapter(presenter);
        setAdapter(adapter);


        // The style model loaded by SplashActivity drives the detail container's background;
        // without it, provisioning is fetched instead.
        if (SplashActivity.mStyleModel != null) {

            if (SplashActivity.mStyleModel.getGlobals() != null) {
                StyleBody sb = SplashActivity.mStyleModel.getGlobals().getBody();
                if (sb != null) {
                    YFDetailsActivity.yfDetailContainer.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(sb.getBackgroundColor(), "#002856")));
                }

            }
        } else {
            ApiClient.fetchProvisioning(activity, new Lock(17));
        }

        String movieId = String.valueOf(this.movieId);

        String providerName = this.providerName;

        // The service base comes from the stored provisioning model's control value.
        MiddlewareClient livetvAPI = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl()).create(MiddlewareClient.class);

        Handler h = new Handler(Looper.getMainLooper());
        // The detail request runs on a new single-thread executor; the main-looper Handler is
        // handed to the task along with the API, movie id and provider.
        Executors.newSingleThreadExecutor().execute(new MovieDetailTask(this, livetvAPI, movieId, providerName, h));


    }

}
