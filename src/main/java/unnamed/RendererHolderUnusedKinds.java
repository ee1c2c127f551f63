/*
 * Sends the outcome of a network call back to the UI thread by posting tasks to a Handler stored
 * in `primary`. For type 13, a failure posts a LandingUiTask with code 0. A success posts a
 * LandingUiTask with code 1, then parses the response through the activity of the
 * FreeLandingFragment stored in `owner`. The parsed list rows are then posted in a SplashUiTask of
 * kind 3.
 */
package unnamed;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.os.Handler;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.welvetro.access.model.livetv.LiveTVModel;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.tutorials.UserGuide;

import java.io.StringReader;
import java.util.ArrayList;

/**
 * Multipurpose holder in which `type` decides what `primary` and `owner` hold. Each
 * constructor fixes both. Every method casts the slots to the types it expects, so calling a
 * method meant for another type fails with ClassCastException.
 */
// Type 13 of RendererHolder, which nothing in the app creates (only SplashUiTask kind 2, itself unused); it reaches classes absent from the tree (LandingUiTask, FreeLandingFragment). Excluded from the build.
public class RendererHolderUnusedKinds implements EpgCallback {

    /**
     * Set once at construction; both callbacks switch on it to choose what to post.
     */
    public final int type;
    public Object primary;
    public Object owner;

    /**
     * The second argument goes into `owner` and the third into `primary`, in the opposite order
     * from their parameter names. For type 13, pass the fragment second and the Handler third.
     */
    public RendererHolderUnusedKinds(int type, Object secondary, Object primary) {
        this.type = type;
        this.owner = secondary;
        this.primary = primary;
    }

    /**
     * Each holder type posts its own failure task to the handler in `primary`. Any type not listed
     * takes the default branch.
     */
    @Override
    public void onFailure(String call, int dummy, String message) {
        switch (type) {
            case 13:
                ((Handler) primary).post(new LandingUiTask(this, 0));
                // The switch has no default case, so any other type returns without posting
                // anything.
                return;
        }
    }

    /**
     * Parse failures are logged and swallowed; no failure task is posted for them.
     */
    @Override
    public void onSuccess(String result) {
        switch (type) {
            // The landing task is posted before parsing, so it runs whether or not parsing
            // succeeds.
            case 13: {
                Handler x = (Handler) primary;
                x.post(new LandingUiTask(this, 1));
                try {
                    // Parsing runs on the calling thread; only the posted tasks run on the
                    // handler's thread. Parse problems are routed to a LoadErrorPolicy of kind 19
                    // that wraps this holder.
                    ArrayList<ListRow> cardRowHolders = ((FreeLandingFragment) owner).activity.parseFreeLandingResponse(result, new LoadErrorPolicy(this, 19));
                    x.post(new SplashUiTask(3,this,cardRowHolders));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                return;
            }
        }
    }
}
