package unnamed;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;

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

public class MovieDetailFragment extends BaseRowsFragment {

    public MasterActivity activity;



    public String providerName = "";
    public YondooDetailModel movieDetail = null;

    public static ChangeableAdapter adapter;

    public String movieId;

    public RowListFragment listFragment;


    // Shows the favorite toggle and marks it when this movie is already a favorite.
    @Override
    public final void C() {
        Z = true;
        try {
            if (movieDetail != null && movieDetail.isFavorite()) {
                ArrayList<FavoriteMovies> arrFav = activity.fetchFavoritesFromList(movieDetail.getProvider());
                View card_conatiner = b0.findViewById(R.id.imgfavorite);
                ImageView imgFav = b0.findViewById(R.id.iconFav);
                View buttonfavprevious = b0.findViewById(R.id.buttonprevious);
                View buttonfavnext = b0.findViewById(R.id.buttonnext);
                card_conatiner.setVisibility(8);
                if (!arrFav.isEmpty())
                    card_conatiner.setVisibility(0);;
                imgFav.setVisibility(0);
                buttonfavnext.setNextFocusLeftId(R.id.imgfavorite);
                buttonfavprevious.setNextFocusRightId(R.id.iconFav);
                imgFav.setImageResource(R.drawable.ic_favorite_empty);
                imgFav.setTag("ADD");

                if (!arrFav.isEmpty()) {

                    imgFav.setVisibility(0);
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

            AppLogger.logException(e);
        }
    }


    @Override

    public final void D(Bundle outState) {
        outState.putInt("currentSelectedPosition", selectedPosition);
    }

    // Always forwards true, whatever the argument.
    @Override
    public final void d0(boolean isVisibleToUser) {

        super.d0(true);

    }


    @Override
    public final void v(Bundle savedInstanceState) {

        super.v(savedInstanceState);



        activity = (MasterActivity) g();

        listFragment = new RowListFragment();
        listFragment.O(RowListFragment.newArguments(1));

        FragmentManager childFm = g().getSupportFragmentManager();
        BackStackTransaction ft = new BackStackTransaction(childFm);
        ft.addOp(R.id.list_container, listFragment, null, 1);
        ft.commit(false);


    }


    @Override
    public final void G(View view, Bundle savedInstanceState) {
        super.G(view, savedInstanceState);

        FrameLayout overlayContainer = null;
        if (b0 != null) {
            overlayContainer = (FrameLayout) b0.findViewById(R.id.info_container);
        }

        movieId = g().getIntent().getStringExtra("MOVIE");
        providerName = g().getIntent().getStringExtra("PROVIDER");

        ItemPresenter presenter = new ItemPresenter(activity, 2);
        adapter = new ChangeableAdapter(presenter);
        setAdapter(adapter);


        if (SplashActivity.mStyleModel != null) {

            if (SplashActivity.mStyleModel.getGlobals() != null) {
                StyleBody sb = SplashActivity.mStyleModel.getGlobals().getBody();
                if (sb != null) {
                    YFDetailsActivity.yfDetailContainer.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(sb.getBackgroundColor(), "")));
                }

            }
        } else {
            ApiClient.fetchProvisioning(activity, new Lock(17));
        }

        String movieId = String.valueOf(this.movieId);

        String providerName = this.providerName;

        MiddlewareClient livetvAPI = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl()).create(MiddlewareClient.class);

        Handler h = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new MovieDetailTask(this, livetvAPI, movieId, providerName, h));


    }

}
