/*
 * Builds the apps browse screen from two requests. The apps list fills category rows into the
 * static rowsAdapter; on AppActivity a second request for the favourites follows, and its answer
 * reaches showFavorites, which inserts the favourites row above the others. A spinner child
 * fragment added in onCreate is removed as soon as the first answer or its failure arrives. The
 * static rowsAdapter and state are shared with AppTileAdapter, and both are reset every time the
 * view is created.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.apps.ApplicationCategoryModel;
import com.welvetro.access.model.apps.ApplicationDefaultModel;
import com.welvetro.access.model.apps.ApplicationModel;
import com.welvetro.access.model.apps.FavoriteAppsModel;

import java.io.StringReader;
import java.util.List;

/**
 * Partner-app rows (apps endpoint on the control URL): one row of app tiles per category, filled
 * into the shared rowsAdapter. A selected tile goes to the host's details panel, a clicked one is
 * launched; state is 1 once the rows are loaded. A loading spinner (childFragment) covers the rows
 * until the answer arrives. On the top-navigation apps screen the favourite apps come first.

 */
public class AppsFragment extends BrowseSupportFragment {
    /**
     * Static so AppTileAdapter can reach the favourites row; replaced by a new adapter whenever
     * this fragment's view is created.
     */
    public static ArrayObjectAdapter rowsAdapter;
    /**
     * 0 while loading or after a parse failure, 1 once the category rows are built.
     */
    public static int state = 0;
    public MasterActivity activity;
    public View focusView;
    public ContentRowsFragment childFragment;
    public final AppTrailerPlayer trailerPlayer = new AppTrailerPlayer();
    /**
     * Every app from the apps answer, kept so showFavorites can match favourite ids against it;
     * set only on AppActivity.
     */
    private List<ApplicationAppModel> allApps;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MasterActivity) requireActivity();
        setHeadersState(HEADERS_DISABLED);
        childFragment = new ContentRowsFragment();
        childFragment.setArguments(ContentRowsFragment.createArguments(0));
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // The spinner goes into the container that holds this fragment (getId()), so it sits over
        // the rows until removeSpinner takes it out.
        transaction.add(getId(), childFragment, null);

        // commitAllowingStateLoss lets the transaction run even after the activity has saved its
        // state.
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        state = 0;
        rowsAdapter = new ArrayObjectAdapter(new RowPaddingPresenter(activity, 1));
        setAdapter(rowsAdapter);
        // A null item is ignored; otherwise the focused view is remembered and the item is passed
        // on with its row id, or 0 when there is no row.
        setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            if (item == null) {
                return;
            }
            focusView = itemViewHolder.view;
            if (activity instanceof ItemSelectListener) {
                ((ItemSelectListener) activity).onItemSelected(item, row == null ? 0 : row.getId());
            }
        });
        setOnItemViewClickedListener((itemViewHolder, item, rowViewHolder, row) -> {
            // Only app models are launched, with the launching flag set before the deep-link call,
            // as in AppTileAdapter.openApp.
            if (item instanceof ApplicationAppModel) {
                MyApplication.launching = true;
                activity.deepLinkingWinAppModel((ApplicationAppModel) item, null, false);
            }
        });
        load();
    }

    private void load() {
        // A main-looper handler, so the network callbacks build rows and remove the spinner on the
        // UI thread.
        Handler handler = new Handler(Looper.getMainLooper());
        MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl())
                .create(MiddlewareClient.class);
        retrofit2.Call<String> call = client.getAppsList(activity.loadToken(), AppPrefs.getLoginUserDatum(activity).getUserId(),
                MasterActivity.getDeviceID(), AppPrefs.getProvisioningModel(activity).getRegionId(), MasterActivity.getDeviceType());
        ApiClient.callWhenOnline(activity, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                handler.post(() -> showRows(response));
            }

            @Override
            public void onFailure(String message, int code, String url) {
                handler.post(() -> {
                    // The spinner is removed on failure too, so the screen is not left covered.
                    removeSpinner();
                    activity.handleAPIFailure();
                });
            }
        });
    }

    private void showRows(String response) {
        // The spinner is removed before parsing, so it goes even if parsing throws.
        removeSpinner();
        try {
            ApplicationModel model = (ApplicationModel) new Gson().fromJson(new StringReader(response), TypeToken.get(ApplicationModel.class));
            // The answer's defaults list must hold the categories at index 0 and the apps at index
            // 1; a shorter list throws, the exception is caught below, and state stays 0.
            ApplicationDefaultModel categories = model.getDefaults().get(0);
            ApplicationDefaultModel apps = model.getDefaults().get(1);
            // Row ids count up from 1 and advance only for rows that are added, leaving 0 for the
            // favourites row. Example: category A with three apps, B with none and C with two give
            // rows A (id 1) and C (id 2).
            long rowId = 1;
            for (ApplicationCategoryModel category : categories.getCategories()) {
                ArrayObjectAdapter tiles = new ArrayObjectAdapter(new ViewHolderContext(activity));
                for (ApplicationAppModel app : apps.getApps()) {
                    // Category ids are compared without case, and each matching app also gets its
                    // category's name set.
                    if (app.getAppCategory().equalsIgnoreCase(category.getCatId())) {
                        app.setAppCategoryName(category.getCatName());
                        tiles.add(app);
                    }
                }
                if (tiles.size() > 0) {
                    rowsAdapter.add(new ListRow(new RowHeader(category.getCatName(), rowId++), tiles));
                }
            }
            // Reached only when every category was processed without an exception.
            state = 1;
            if (activity instanceof AppActivity) {
                allApps = apps.getApps();
                // Favourites are requested only after allApps is set, because showFavorites
                // matches against it.
                loadFavorites();
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // This sits outside the try, so it runs whether or not parsing succeeded.
        if (activity instanceof AppActivity) {
            // Focus goes to the rows, with a message when nothing could be shown.
            activity.runOnUiThread(new AppActivityTask((AppActivity) activity, 1));
        }

    }

    /**
     * The apps screen of the top navigation shows the user's favourite apps first (row id 0), in
     * the order the server keeps, as movable tiles (AppTileAdapter).
     */
    private void loadFavorites() {
        MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl())
                .create(MiddlewareClient.class);
        retrofit2.Call<String> call = client.requestNavigationContent(activity.loadToken(), AppPrefs.getLoginUserDatum(activity).getUserId(),
                MasterActivity.getDeviceID(), AppPrefs.getProvisioningModel(activity).getRegionId(), MasterActivity.getDeviceType());
        ApiClient.callWhenOnline(activity, call, new MultiTypeHolder(this, 9));
    }

    /** Puts the favourite apps row first; called with the parsed favourites answer. */
    public void showFavorites(FavoriteAppsModel model) {
        try {
            ArrayObjectAdapter tiles
 = new ArrayObjectAdapter(new AppTileAdapter(activity));
            // Tiles follow the order of the model's favourites; a favourite whose id matches no
            // app in allApps is skipped, and break keeps only the first match for each favourite.
            for (FavoriteAppsModel.Favorite favorite : model.getFavorites()) {
                for (ApplicationAppModel app : allApps) {
                    if (app.getAppId().equalsIgnoreCase(favorite.getAppId())) {
                        tiles.add(app);
                        break;
                    }
                }
            }
            // Inserted at index 0 with row id 0, which pushes the category rows down; the header
            // falls back to "My Favorites - Apps" through checkValueIsNull.
            rowsAdapter.add(0, new ListRow(new RowHeader(MasterActivity.checkValueIsNull(model.getFavoritesText(), "My Favorites - Apps"), 0L), tiles));
        } catch (Exception e) {
            // Because the row is added last, any exception while building means no favourites row
            // appears and only the category rows stay.
            AppLogger.logException(e);
        }
    }

    private void removeSpinner() {
        try {
            // Errors from the fragment manager are logged rather than passed on to the caller.
            activity.getSupportFragmentManager().beginTransaction().remove(childFragment).commitAllowingStateLoss();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
