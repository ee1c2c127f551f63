/*
 * Turns a JSON response into work posted on a Handler, choosing the path by kind. Kind 20 parses a
 * search response into a list of results. Any other kind parses a user guide into an adapter for a
 * tutorials row fragment. Both the results and the failures go to runnables posted on the Handler
 * held in primary. The constructors differ only in which argument becomes primary, so callers must
 * make sure the Handler lands there.
 */
package unnamed;

import androidx.leanback.widget.ArrayObjectAdapter;

import androidx.lifecycle.MutableLiveData;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.apps.ApplicationCategoryModel;
import com.welvetro.access.model.apps.ApplicationDefaultModel;
import com.welvetro.access.model.apps.ApplicationModel;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.epg.ChannelEvent;
import com.welvetro.access.model.search.SearchModel;
import com.welvetro.access.model.search.SearchResult;
import com.welvetro.access.model.tutorials.Item;
import com.welvetro.access.model.tutorials.UserGuide;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;


public final class TextWatcherHolder implements EpgCallback {
    // selects which of the shared behaviours this instance provides
    public final int kind;
    /**
     * Cast to Handler by both callbacks; on the guide path secondary is read as a
     * TutorialsRowsFragment.
     */
    public Object primary;
    public Object secondary;

    @Override
    public void onFailure(String str, int i, String str2) {
        // The cast runs before the switch, so a non-Handler primary throws for every kind; the
        // error details passed in are not used.
        Handler handler = (Handler) this.primary;
        switch (this.kind) {
            case 20:
                handler.post(new ActionRunnable(this, 3));
                return;
            default:
                handler.post(new GuideUiTask(this, 2));
                return;
        }
    }

    @Override
    public void onSuccess(String str) {
        Handler handler = (Handler) this.primary;
        switch (this.kind) {
            case 20:
                try {
                    // Malformed JSON throws here and is caught below, which logs it, reports it
                    // with the raw response and posts nothing.
                    SearchModel searchModel = (SearchModel) new Gson().fromJson(new StringReader(str), TypeToken.get(SearchModel.class));
                    ArrayList arrayList2 = new ArrayList();
                    // If parsing yields null, the hide runnable is still posted, with the null
                    // model and an empty list.
                    if (searchModel != null) {
                        try {
                            // An exception while walking the results, such as a null result list,
                            // is only logged; whatever was collected so far is still posted.
                            if (!searchModel.getResults().isEmpty()) {
                                for (SearchResult searchResult : searchModel.getResults()) {
                                    if (searchResult != null) {
                                        // Each kept result gets the model's shared poster CDN
                                        // copied in; null entries are dropped.
                                        searchResult.setPosterCDN(searchModel.getPosterCDN());
                                        arrayList2.add(searchResult);
                                    }
                                }
                            }
                        } catch (Exception e2) {
                            AppLogger.logException(e2);
                        }
                    }
                    handler.post(new PopupHideRunnable(this, searchModel, arrayList2, 2));
                    return;
                } catch (Exception e3) {
                    AppLogger.logException(e3);
                    CrashReporter.report(new Exception(e3 + " Response:\n" + str));
                    return;
                }
            default:
                // Posted before parsing starts, so it is queued ahead of any result or empty-state
                // task.
                handler.post(new GuideUiTask(this, 0));
                try {
                    UserGuide userGuide = (UserGuide) new Gson().fromJson(new StringReader(str), TypeToken.get(UserGuide.class));
                    if (userGuide != null) {
                        // A guide with items fills a fresh adapter and posts it; a guide with null
                        // or empty items posts the empty-state task; a null guide posts nothing
                        // more.
                        if (userGuide.getItems() != null && userGuide.getItems().size() > 0) {
                            ItemAdapter2 itemAdapter2 = new ItemAdapter2(((TutorialsRowsFragment) this.secondary).hostActivity, 0);
                            ArrayObjectAdapter changeableAdapter2 = new ArrayObjectAdapter(itemAdapter2);
                            for (Item item : userGuide.getItems()) {
                                changeableAdapter2.add(item);
                            }
                            handler.post(new DispatchTask(this, userGuide, itemAdapter2, changeableAdapter2, 11));
                            return;
                        }
                        handler.post(new GuideUiTask(this, 1));
                        return;
                    }
                    return;
                } catch (Exception e4) {
                    AppLogger.logException(e4);
                    return;
                }
        }
    }

    /**
     * The first argument becomes secondary and the second becomes primary; the boolean is not
     * stored.
     */
    public TextWatcherHolder(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TextWatcherHolder(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }
}
