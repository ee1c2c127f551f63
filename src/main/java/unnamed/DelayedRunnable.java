/*
 * Two steps on a podcast fragment, chosen by kind. The loading path builds the client on a new
 * background thread and sends the request through ApiClient.callWhenOnline. It parses the answer
 * in the callback and posts the model to the main looper, where addRows appends one ListRow per
 * non-empty service to the static row adapter. Failures are logged and handed to the activity on
 * the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.model.podcast.PodcastContentModel;
import com.welvetro.access.model.podcast.PodcastDefaultModel;
import com.welvetro.access.model.podcast.PodcastModel;
import com.welvetro.access.model.podcast.PodcastServiceModel;

import java.io.StringReader;
import java.util.concurrent.Executors;

/**
 * Delayed work of the podcast screen (owner a PodcastFragment). Kind 1 fetches the podcast landing
 * from the control URL and adds one row per service (podcast cards, CardPresenter) to the screen's
 * adapter; kind 2 moves focus into the rows once they are shown.
 */
public final class DelayedRunnable implements Runnable {
    public final PodcastFragment fragment;
    public final int kind;

    public DelayedRunnable(PodcastFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 2 only moves focus; every other kind, not just 1, starts a load.
        if (kind == 2) {
            View view = fragment.getView();
            // The rows fragment and its grid exist only after the view is created, so each is
            // checked before focus is requested.
            if (view != null && fragment.getRowsSupportFragment() != null
                    && fragment.getRowsSupportFragment().getVerticalGridView() != null) {
                fragment.getRowsSupportFragment().getVerticalGridView().requestFocus();
            }
            return;
        }
        load(fragment);
    }

    private static void load(PodcastFragment fragment) {
        // No activity means no provisioning, token or failure handler, so nothing is started.
        if (fragment.activity == null) {
            return;
        }
        Handler handler = new Handler(Looper.getMainLooper());
        // Each load makes its own single-thread executor, so building the client and the call
        // stays off the caller's thread.
        Executors.newSingleThreadExecutor().execute(() -> {
            // The client is stored on the fragment, replacing any earlier one.
            fragment.middlewareClient = (MiddlewareClient) ApiClient.createService(
                    AppPrefs.getProvisioningModel(fragment.activity).getControl()).create(MiddlewareClient.class);
            retrofit2.Call<String> call = fragment.middlewareClient.getPodcasts(
                    AppPrefs.getLoginToken(fragment.activity), fragment.activity.getExtraParameters());
            ApiClient.callWhenOnline(fragment.activity, call, new EpgCallback() {
                @Override
                public void onSuccess(String response) {
                    try {
                        // Parse errors are caught and logged, and no rows are added for that
                        // answer.
                        PodcastModel model = (PodcastModel) new Gson().fromJson(new StringReader(response), TypeToken.get(PodcastModel.class));
                        handler.post(() -> addRows(fragment, model));
                    } catch (Exception e) {
                        AppLogger.logException(e);
                    }
                }

                @Override
                public void onFailure(String message, int code, String url) {
                    AppLogger.log(message + " code=" + code + " url=" + url);
                    // handleAPIFailure is posted to the main looper, so the activity handles the
                    // failure on the UI thread.
                    handler.post(fragment.activity::handleAPIFailure);
                }
            });
        });
    }

    private static void addRows(PodcastFragment fragment, PodcastModel model) {
        // Rows go into the adapter held in a static field of PodcastFragment; when it is not set
        // up yet, the answer is dropped.
        ArrayObjectAdapter rows = PodcastFragment.newsPresenter;
        if (model == null || model.getDefaults() == null || rows == null) {
            return;
        }
        // Ids count only the rows that are added. For example, services with 3, 0 and 2 results
        // give two rows, with ids 0 and 1.
        long rowId = 0;
        for (PodcastDefaultModel defaults : model.getDefaults()) {
            for (PodcastServiceModel service : defaults.getServices()) {
                ArrayObjectAdapter cards = new ArrayObjectAdapter(new CardPresenter(fragment.activity));
                for (PodcastContentModel content : service.getContent()) {
                    // Each content block's results are appended at the current end, so a service's
                    // cards keep the order of its blocks.
                    cards.addAll(cards.size(), content.getResults());
                }
                // A service without results gets no row and uses up no id.
                if (cards.size() > 0) {
                    rows.add(new ListRow(new RowHeader(service.getTitle(), rowId++), cards));
                }
            }
        }
    }
}
