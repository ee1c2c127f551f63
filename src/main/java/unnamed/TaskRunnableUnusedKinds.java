/*
 * Runs one deferred action chosen by kind, casting target and arg to whatever that kind expects.
 * Kinds 5 and 6 start a favourites request through ApiClient.callWhenOnline and hand the reply to
 * a callback. The request is built from the caller's token, user id, device id, region id and
 * device type. Kind 7 removes a child fragment and then reports an API failure. Kinds 8 and 10
 * swap the first row of the shared favourites adapter for a fresh ListRow and refresh the owner,
 * and kind 9 shows a message for a favourite change.
 */
package unnamed;

import android.os.Handler;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.HeaderItem;
import androidx.leanback.widget.ListRow;

import com.welvetro.access.activities.AppActivity;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.comman.BackgroundServices;
import com.welvetro.access.fragment.DeviceLoginCallback;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;

import java.util.Locale;

// Runs one of many small deferred actions, chosen by kind.
// Kinds of TaskRunnable that nothing in the app constructs (the favourite-apps screens); they reach classes and members absent from the tree (AppDetailFragment, FavoritesFragment, AppsFragmentTask, Analyzer, LiveTvCallback, AppsFragment.favoritesGroup). Excluded from the build.
public final class TaskRunnableUnusedKinds implements Runnable {
    /**
     * Values outside 5 to 10 match no case, so run returns without doing anything.
     */
    public final int kind;
    /**
     * Expected pairs by kind: 5 AppDetailFragment and FreeAccessActivity, 6 AppsFragment and
     * AppActivity, 7 AppsFragmentTask and AppActivity, 8 ColumnSlice and adapter, 9 String and
     * ApplicationAppModel, 10 ValueHolder and adapter. A mismatch throws ClassCastException only
     * when run executes.
     */
    public final Object target;
    public final Object arg;
    @Override
    public final void run() {
        final int kind = this.kind;
        String imagePath = null;
        switch (kind) {
            case 5: {
                final AppDetailFragment appDetailFragment = (AppDetailFragment) this.target;
                final FreeAccessActivity freeAccessActivity = (FreeAccessActivity) this.arg;
                final int position = AppDetailFragment.position;
                // The service base comes from the activity's provisioning control value, while
                // region id and device type come through the fragment's g(), which must yield a
                // MasterActivity or the cast throws.
                ApiClient.callWhenOnline(freeAccessActivity, ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(freeAccessActivity).getControl()).create(MiddlewareClient.class)).fetchFavorites(freeAccessActivity.loadToken(), AppPrefs.getLoginUserDatum(freeAccessActivity).getUserId(), MasterActivity.getDeviceID(), AppPrefs.getProvisioningModel(appDetailFragment.g()).getRegionId(), ((MasterActivity) appDetailFragment.g()).getDeviceType()), new LiveTvCallback(appDetailFragment, 7));
                return;
            }
            case 6: {
                final AppsFragment appsFragment = (AppsFragment) this.target;
                final AppActivity appActivity = (AppActivity) this.arg;
                final ArrayObjectAdapter favorites = AppsFragment.favoritesGroup;
                ApiClient.callWhenOnline(appActivity, ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(appActivity).getControl()).create(MiddlewareClient.class)).fetchFavorites(appActivity.loadToken(), AppPrefs.getLoginUserDatum(appActivity).getUserId(), MasterActivity.getDeviceID(), AppPrefs.getProvisioningModel(appsFragment.g()).getRegionId(), ((MasterActivity) appsFragment.g()).getDeviceType()), new Analyzer(appsFragment, 6));
                return;
            }
            case 7: {
                final AppsFragmentTask task = (AppsFragmentTask) this.target;
                final AppActivity appActivity2 = (AppActivity) this.arg;
                final AppsFragment d = task.fragment;
                // Any failure while removing the child fragment is swallowed, so handleAPIFailure
                // still runs. commit schedules the removal rather than performing it at once.
                try {
                    final FragmentManager k = d.getChildFragmentManager();
                    final FragmentTransaction editor = k.beginTransaction();
                    editor.remove(d.childFragment);
                    editor.commit();
                }
                catch (Exception ex) {}
                appActivity2.handleAPIFailure();
                return;
            }
            case 8: {
                final ColumnSlice columnSlice = (ColumnSlice)this.target;
                final ArrayObjectAdapter list = (ArrayObjectAdapter)this.arg;
                final HeaderItem header = new HeaderItem(0L, "My Favorites - Apps");
                final ArrayObjectAdapter favorites = AppsFragment.favoritesGroup;
                final ListRow cardListHolder = new ListRow(header, list);
                // replace needs an existing item at index 0, so the favourites adapter must
                // already hold a first row. Only that one row is reported as changed.
                favorites.replace(0, (Object)cardListHolder);
                favorites.notifyArrayItemRangeChanged(0, 1);
                // Unlike kind 10, this refresh is unguarded, so its exceptions reach whoever runs
                // the task.
                FavoritesFragment.refresh((FavoritesFragment) columnSlice.owner);
                return;
            }
            case 9: {
                final String s2 = (String)this.target;
                final ApplicationAppModel applicationAppModel = (ApplicationAppModel)this.arg;
                // An empty target selects one resource message and "fav_remove" the other, both
                // compared ignoring case, and any other string shows nothing. The app name fills
                // the format under an English locale.
                if (s2.equalsIgnoreCase("")) {
                    FavoritesFragment.activity.showMessageToUser(String.format(Locale.ENGLISH, FavoritesFragment.activity.getString(2131951658), applicationAppModel.getAppName()));
                }
                else if (s2.equalsIgnoreCase("fav_remove")) {
                    FavoritesFragment.activity.showMessageToUser(String.format(Locale.ENGLISH, FavoritesFragment.activity.getString(2131951662), applicationAppModel.getAppName()));
                }
                return;
            }
            case 10: {
                final ValueHolder holder = (ValueHolder)this.target;
                final ArrayObjectAdapter list2 = (ArrayObjectAdapter)this.arg;
                final HeaderItem header2 = new HeaderItem(0L, "My Favorites - Apps");
                final ArrayObjectAdapter favorites2 = AppsFragment.favoritesGroup;
                final ListRow cardListHolder2 = new ListRow(header2, list2);
                favorites2.replace(0, (Object)cardListHolder2);
                favorites2.notifyArrayItemRangeChanged(0, 1);
                try {
                    // The refresh runs only while AppsFragment.state is 0. A failure in it,
                    // including a failed cast of holder.third, is logged rather than thrown.
                    if (AppsFragment.state == 0) {
                        FavoritesFragment.refresh((FavoritesFragment) holder.third);
                    }
                }
                catch (Exception ex2) {
                    AppLogger.log(ex2);
                }
                return;
            }
        }
    }

    public TaskRunnableUnusedKinds(final int kind, final Object target, final Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
