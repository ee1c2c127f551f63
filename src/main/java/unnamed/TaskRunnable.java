/*
 * Bundles a kind code with two untyped values and acts on them only when run. Kind 2 shows the
 * argument string as a message through the login callback's fragment activity. Kind 17 builds the
 * middleware client from the provisioning model and requests messages with the stored login token
 * and username through callWhenOnline, passing the response to a profile callback that holds the
 * service and the handler. Any other kind returns without doing anything.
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
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    @Override
    public final void run() {
        final int kind = this.kind;
        String imagePath = null;
        switch (kind) {
            case 2: {
                ((DeviceLoginCallback) this.target).fragment.activity.showMessageToUser((String) this.arg);
                return;
            }
            case 17: {
                final BackgroundServices backgroundServices = (BackgroundServices) this.target;
                final Handler handler = (Handler) this.arg;
                final BackgroundServices instance = BackgroundServices.instance;
                // The service context supplies the middleware address and both stored preferences,
                // so the request always uses whatever login values are saved when run is called.
                ApiClient.callWhenOnline(null, ((MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(backgroundServices).getMiddleware()).create(MiddlewareClient.class)).fetchMessages(AppPrefs.getStringPref(backgroundServices, "LOGIN_TOKEN"), AppPrefs.getStringPref(backgroundServices, "LOGIN_USERNAME")), new ProfileResponseCallback(backgroundServices, handler));
                return;
            }
        }
    }

    /**
     * target and arg must match the kind: kind 2 expects a DeviceLoginCallback and a String, and
     * kind 17 a BackgroundServices and a Handler, or run throws ClassCastException.
     */
    public TaskRunnable(final int kind, final Object target, final Object arg) {
        this.kind = kind;
        this.target = target;
        this.arg = arg;
    }
}
