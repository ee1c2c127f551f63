/*
 * Requests the cast info for castId using the stored login token and the activity's extra
 * parameters. The answer comes back through this task's own EpgCallback methods. onSuccess parses
 * the JSON with Gson into a CastInfoModel and builds a details adapter holding that single model,
 * plus a titles adapter holding every appearsIn entry. It then posts a job that appends both as
 * rows to the fragment's castAdapter. Every screen change goes through the handler, so rows and
 * views change on the handler's thread, whichever thread runs the callback.
 */
package unnamed;

import android.os.Handler;

import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.ListRow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.model.cast.CastInfoAppearsIn;
import com.welvetro.access.model.cast.CastInfoModel;

import java.io.StringReader;

/**
 * Fetches one person's cast page for CastFragment off the main thread and turns the answer into
 * the screen's rows: the person's details (DetailPresenter, mode 1) and the titles the person
 * appears in. The screen is updated through CastScreenRunnable on the handler: 0 restyles and
 * removes the loader, 1 reports an empty page, 2 a failed call.
 */
public final class CastLoadTask implements Runnable, EpgCallback {
    public final CastFragment owner;
    public final MiddlewareClient api;
    public final String castId;
    public final Handler handler;

    public CastLoadTask(CastFragment owner, MiddlewareClient api, String castId, Handler handler) {
        this.owner = owner;
        this.api = api;
        this.castId = castId;
        this.handler = handler;
    }

    @Override
    public void run() {
        retrofit2.Call<String> call = api.getCastInfo(AppPrefs.getLoginToken(owner.castActivity), castId,
                owner.castActivity.getExtraParameters());
        // This task is passed as the callback, so the call's outcome arrives in onSuccess or
        // onFailure.
        ApiClient.callWhenOnline(owner.castActivity, call, this);
    }

    @Override
    public void onSuccess(String response) {
        // Mode 0 is posted before parsing starts. The loader is therefore removed even when the
        // answer turns out empty or unparsable, and in those cases mode 1 is posted after it.
        handler.post(new CastScreenRunnable(this, 0));
        try {
            CastInfoModel model = (CastInfoModel) new Gson().fromJson(new StringReader(response), TypeToken.get(CastInfoModel.class));
            // Gson returns null for an empty body. A null model falls through to the empty-page
            // report below.
            if (model != null) {
                ArrayObjectAdapter details = new ArrayObjectAdapter(new DetailPresenter(owner.castActivity, 1, owner.providerName, model.getPosterCDN()));
                details.add(model);
                ArrayObjectAdapter titles = new ArrayObjectAdapter(new ViewHolderContext(owner.castActivity, model.getPosterCDN(), 0));
                // A null appearsIn list throws here. The exception is caught below, so the screen
                // reports an empty page and no rows are added.
                for (CastInfoAppearsIn title : model.getAppearsIn()) {
                    titles.add(title);
                }
                // Both adapters are filled on this thread but are added to castAdapter only on the
                // handler. The details row always comes first, and the Appears In row is added
                // only when at least one title was found.
                handler.post(() -> {
                    owner.castAdapter.add(new ListRow(null, details));
                    if (titles.size() > 0) {
                        owner.castAdapter.add(new ListRow(new RowHeader("Appears In", 1), titles));
                    }
                });
                // Returning here skips the empty-page report, which is meant only for failed
                // parses.
                return;
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // This is reached for a null model or for any exception while parsing or building the
        // adapters.
        handler.post(new CastScreenRunnable(this, 1));
    }

    @Override
    public void onFailure(String message, int code, String url) {
        AppLogger.log(message + " code=" + code + " url=" + url);
        handler.post(new CastScreenRunnable(this, 2));
    }
}
