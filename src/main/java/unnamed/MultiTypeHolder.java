/*
 * Callback that takes a JSON body, parses it with Gson into a FavoriteAppsModel and hands it to
 * the AppsFragment held in payload through showFavorites. Any exception from parsing, the cast or
 * that call is caught and passed to AppLogger.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import com.welvetro.access.model.apps.FavoriteAppsModel;

import java.io.StringReader;

public final class MultiTypeHolder implements EpgCallback {

    public final int type;
    public Object payload;

    public MultiTypeHolder(Object obj, int type) {
        this.type = type;
        this.payload = obj;
    }

    public MultiTypeHolder(int type, boolean bool) {
        this.type = type;
    }

    @Override
    public void onFailure(String url, int statusCode, String message) {

    }

    @Override
    public void onSuccess(String json) {
        try {
            FavoriteAppsModel data = (FavoriteAppsModel) new Gson()
                    .fromJson(new StringReader(json), TypeToken.get(FavoriteAppsModel.class));

            // payload is set only by the first constructor and must hold an AppsFragment for this
            // cast.
            AppsFragment screen = (AppsFragment) payload;
            int mode = AppsFragment.state;

            screen.showFavorites(data);
        } catch (Exception e) {
            AppLogger.logException(
                    e);
        }
    }

}
