/*
 * Turns string callback results into UI work by posting runnables to the Handler held in primary.
 * The type value selects which model Gson parses and which task is posted. Type 0 parses
 * LiveTVModel, 15 parses SearchModel, 20 parses UserGuide, and any other type parses genre landing
 * rows. On failure, each branch posts its own error task and never reads the arguments. In the
 * default branch, success posts FragmentTransactionTask mode 0 and failure posts mode 1.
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
public class RendererHolder implements EpgCallback {

    /**
     * Fixed at construction and checked by both callbacks on every call.
     */
    public final int type;
    public Object primary;
    public Object owner;

    /**
     * The argument named secondary ends up in owner, and every callback path requires primary to
     * be a Handler.
     */
    public RendererHolder(int type, Object secondary, Object primary) {
        this.type = type;
        this.owner = secondary;
        this.primary = primary;
    }

    @Override
    public void onFailure(String call, int dummy, String message) {
        // The call name, code and message are ignored; only type decides which task is posted.
        switch (type) {
            case 0:
                ((Handler) primary).post(new ActionRunnable4(this, 11));
                return;
            case 15:
                ((Handler) primary).post(new ActionRunnable(this, 4));
                return;
            case 20:
                ((Handler) primary).post(new GuideUiTask(this,2));
                return;
            default:
                ((Handler) primary).post(new FragmentTransactionTask(this, 1));
                return;
        }
    }

    @Override
    public void onSuccess(String result) {
        switch (type) {
            case 0:
                try {
                    // A parse failure is caught and logged, and nothing is posted, so the live TV
                    // UI receives no update.
                    LiveTVModel vodMovieModel = (LiveTVModel) new Gson().fromJson(new StringReader(result),
                            TypeToken.get(LiveTVModel.class));
                    ((Handler) primary).post(new DispatchTask3(2, this, vodMovieModel));
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                return;
            case 15:
                ((SearchResultsController) owner).progressBar.setVisibility(View.INVISIBLE);
                try {
                    SearchModel vodMovieModel = (SearchModel) new Gson().fromJson(new StringReader(result),
                            TypeToken.get(SearchModel.class));
                    ((Handler) primary).post(new FragmentRef(this, vodMovieModel, false, 25));
                } catch (Exception e) {
                    AppLogger.logException(e);
                    // The full raw response is attached to the reported exception to help diagnose
                    // malformed search payloads.
                    CrashReporter.report(new Exception(e + " Default Search Response:\n" +
                            result));
                }
                return;
            case 20: {
                Handler x = (Handler) primary;
                // Posted before parsing, so GuideUiTask mode 0 runs whatever the outcome.
                x.post(new GuideUiTask(this, 0));
                try {
                    UserGuide vodMovieModel = (UserGuide) new Gson().fromJson(new StringReader(result),
                            TypeToken.get(UserGuide.class));
                    // A null model posts nothing further.
                    if (vodMovieModel != null) {
                        // A null or empty item list falls to GuideUiTask mode 1 instead of the
                        // adapter path.
                        if (vodMovieModel.getItems() != null && vodMovieModel.getItems().size() > 0) {
                            // Both adapters are filled here, then handed together with the model
                            // to DispatchTask mode 12 for display.
                            ItemAdapter2 frameRateListAdapter = new ItemAdapter2(((TutorialFragment)owner).activity, 0);
                            ArrayObjectAdapter instructionAdapter = new ArrayObjectAdapter(frameRateListAdapter);
                            for (Item rowItem : vodMovieModel.getItems()) {
                                instructionAdapter.add(rowItem);
                            }
                            x.post(new DispatchTask(this,vodMovieModel,frameRateListAdapter,instructionAdapter,12));
                        } else {
                            x.post(new GuideUiTask(this,1));
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                    CrashReporter.report(new Exception(e + " Response:\n" +
                            result));
                }
                return;
            }
            default: {
                Handler x = (Handler) primary;
                // The fragment removal is queued ahead of the parse result, using a normal commit.
                x.post(new FragmentTransactionTask(this, 0));
                try {
                    // The parser gets a TaskCallback of mode 13 bound to this holder, and an empty
                    // row list posts nothing.
                    ArrayList<ListRow> cardRowHolders = ((GenreListHolder) owner).activity.parseFreeLandingResponse(result, new TaskCallback(this, 13));
                    if (!cardRowHolders.isEmpty()) {
                        // SplashUiTask mode 26 receives the parsed rows for display.
                        x.post(new SplashUiTask(26,this,cardRowHolders));
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                return;
            }
        }
    }
}
