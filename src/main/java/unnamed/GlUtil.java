/*
 * Serialises the style model with Gson and writes it to the default shared preferences under one
 * fixed key, so a later read can rebuild the same object.
 */
package unnamed;

import android.content.Context;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.welvetro.access.model.style.StyleModel;

/**
 * Keeps the downloaded style so MyApplication.onResume can restore it (default preferences,
 * "style_model_json") after the process was killed in the background.
 */
public final class GlUtil {

    private GlUtil() {
    }

    /**
     * A null style leaves the saved copy as it is.
     */
    public static void saveStyleModel(Context context, StyleModel styleModel) {
        if (styleModel == null) {
            return;
        }
        try {
            // apply writes asynchronously and replaces any earlier copy. A serialisation or
            // preference error is logged and leaves the previous copy in place.
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("style_model_json", new Gson().toJson(styleModel)).apply();
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }
}
