/*
 * Hosts a leanback browse screen. onCreate records the owning YFActivity, disables headers, adds a
 * ContentRowsFragment into container_list and tries to take the activity as an ItemSelectListener.
 * onViewCreated then installs a row adapter, loads the shared genre list, builds a
 * MiddlewareClient from the provisioning control value and starts a SplashUiTask on a background
 * thread. onResume refreshes the favorite button for the currently selected result. findMovieById
 * looks up search results saved in preferences. The genres and playlistSubscription fields are
 * static, so every instance shares them.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.genre.GenreModel;
import com.welvetro.access.model.playlist.PlaylistSubscription;
import com.welvetro.access.model.yondoo.YondooResultModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONObject;

public class GenreListHolder extends BrowseSupportFragment {
    public ItemView presenter;
    public MiddlewareClient controller;
    public ContentRowsFragment rowsFragment;
    public ArrayObjectAdapter rowAdapter;
    public YFActivity activity;
    public static PlaylistSubscription playlistSubscription;
    public VerticalGridView gridView;
    public ItemSelectListener listener;
    public View lastFocusedView = null;

    /**
     * Static, so a genre list parsed by an earlier instance is reused by later ones; onViewCreated
     * only fills it while it is empty.
     */
    public static List genres = new ArrayList();

    public static ArrayList searchResults = new ArrayList();

    /**
     * Parses the JSON array saved under SEARCH_ARRAY, turns each element into a YondooResultModel
     * with Gson, and returns the first one whose id string equals movieId. If nothing matches, or
     * any exception stops the scan, it logs the missing id and returns null.
     */
    public static YondooResultModel findMovieById(String movieId) {
        String jsonString = AppPrefs.getStringPref(MyApplication.instance.getApplicationContext(), "SEARCH_ARRAY");


        try {

            // Convert the JSON string to a JSONArray of objects
            JSONArray jsonArray = new JSONArray(jsonString);

            // Iterate over the JSONArray of objects
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);

                // Convert the object to a YondooResultModel instance
                Gson p = new Gson();
                YondooResultModel result = (YondooResultModel) p.fromJson(jsonObject.toString(), YondooResultModel.class);


                // The "" + movieId concatenation makes a string of the argument, so a null movieId
                // is compared as the text null.
                if (result.getId().equals("" + movieId)) {

                    return result;
                }

            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        AppLogger.log("Cannot find movie with id: " + movieId);
        return null;
    }


    /**
     * Acts only when the static YFActivity.selectedObj is a result with its favorite flag set and
     * the layout has favoriteShowButton. It reads this.activity, which onCreate assigns. If the
     * result's provider has favorites, the button is shown with a dark gray tint; otherwise it
     * plays carousel_out_animation, turns transparent and invisible, and gets a ViewAction posted
     * to it.
     */
    @Override
    public void onResume() {
        super.onResume();
        Object selected = YFActivity.selectedObj;
        if(selected instanceof YondooResultModel){
            YondooResultModel model = (YondooResultModel) selected;
            if(model.isHas_favorite()){
                View button = activity.findViewById(R.id.favoriteShowButton);
                if(button != null){
                    List favorites = activity.fetchFavoritesFromList(model.getProvider());
                    int length = favorites.size();
                    if(length > 0) {
                        button.setVisibility(View.VISIBLE);
                        ((ImageView) button).setImageTintList(ColorStateList.valueOf(Color.DKGRAY));
                    } else {
                        Animation slideUp = AnimationUtils.loadAnimation(getActivity(), R.anim.carousel_out_animation);
                        button.setAnimation(slideUp);
                        ((ImageView) button).setImageTintList(ColorStateList.valueOf(Color.TRANSPARENT));
                        button.setVisibility(View.INVISIBLE);
                        button.post(new ViewAction(button, 10));
                    }
                    // Requests a redraw so the new tint and visibility take effect.
                    button.invalidate();
                }
            }
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (getView() != null) {
            BrowseFrameLayout browseFrameLayout = (BrowseFrameLayout) getView().findViewById(R.id.browse_frame);
            // Routes focus searches inside the browse frame through a TaggedDelegate bound to this
            // fragment.
            browseFrameLayout.setOnFocusSearchListener(new TaggedDelegate(this, 21));
        }
        RowPaddingPresenter screenContext = new RowPaddingPresenter((MasterActivity) getActivity(), 1);
        ArrayObjectAdapter changeableAdapter = new ArrayObjectAdapter(screenContext);
        rowAdapter = changeableAdapter;
        setAdapter(changeableAdapter);

        try {
            if ((gridView = getRowsSupportFragment().getVerticalGridView()) != null) {
                new LinearLayoutManager(getContext()).setOrientation(1);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }

        // Skips parsing the static genre JSON when the shared list already has entries.
        if (genres.size() <= 0) {
            String genreJson = MasterActivity.getStaticGenre();
            GenreModel model = (GenreModel) new Gson().fromJson(new StringReader(genreJson), TypeToken.get(GenreModel.class));
            genres = model.getGenres();

        }

        // Depends on this.activity, which onCreate sets; the fragment lifecycle runs onCreate
        // before onViewCreated, so the field is already assigned here.
        controller = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(this.activity).getControl()).create(MiddlewareClient.class);

        // A handler on the main looper gives the background task a way to post work back to the UI
        // thread.
        Handler handler = new Handler(Looper.getMainLooper());

        // Each view creation gets a new single-thread executor, which keeps the task off the main
        // thread.
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executorService.execute(new SplashUiTask(25, this, handler));


        // Leanback holds back the entrance transition until startEntranceTransition is called.
        prepareEntranceTransition();
        setOnItemViewSelectedListener(new TaskCallback(this, 12));
    }



    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = (YFActivity) getActivity();
        setHeadersTransitionOnBackEnabled(true);
        // State 3 is leanback's HEADERS_DISABLED, so no header column is shown.
        setHeadersState(3);

        this.rowsFragment = new ContentRowsFragment();
        this.rowsFragment.setArguments(ContentRowsFragment.createArguments(0));
        FragmentManager supportFragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction fragmentOps = supportFragmentManager.beginTransaction();
        // commit is asynchronous: the rows fragment is added when the manager runs its pending
        // transactions, not when this call returns.
        fragmentOps.add(R.id.container_list, this.rowsFragment, null);
        fragmentOps.commit();

        //Attempt to listen for events from parent activity
        try {
            // If the activity does not implement ItemSelectListener, the cast throws; the
            // exception is logged and listener stays null.
            listener = (ItemSelectListener) getActivity();

        } catch (ClassCastException e) {
            AppLogger.logException(e);
        }
    }
}
