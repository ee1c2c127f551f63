/*
 * Handles programme clicks from a guide and the result of an apps request, with the meaning of
 * primary and secondary set by kind and by the constructor used. For clicks, primary is the
 * ChannelEvent and secondary its ChannelAdapter. The event's start and end strings are parsed and
 * compared with the current time to choose between opening the event, showing an info dialog and
 * showing an ended message. For kind 5 results, primary is a Handler and secondary an
 * AppsFragment. The JSON body is parsed with Gson, apps are grouped under their categories, and
 * every piece of UI work is posted to the handler in order, ending with a completion runnable.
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


/**
 * One class serves many unrelated roles, picked by kind. Each method casts primary and secondary
 * to the types its own kind stores, so calling a method meant for another kind fails with a
 * ClassCastException.
 */
// Roles of TextWatcherHolder that nothing in the app creates: kind 5 (apps rows of AppsFragment, reached only from DispatchTask3 kind 4) and the programme click callbacks of a guide adapter; they reach classes and members absent from the tree (AppsUiRunnable, AddRowRunnable, AppsFragment.g(), ChannelAdapter.dataItem/openEvent). Excluded from the build.
public final class TextWatcherHolderUnusedKinds implements EpgCallback, ProgramClickListener {
    // selects which of the shared behaviours this instance provides
    public final int kind;
    /**
     * Holds the ChannelEvent in the click callbacks and the Handler in the result callbacks; the
     * four-argument constructor fills it from its second argument.
     */
    public Object primary;
    /**
     * Holds the ChannelAdapter in the click callbacks and the AppsFragment for kind 5 results.
     */
    public Object secondary;

    @Override
    public void onDoubleClick(View view, int i) {
        // A double click differs from a single click in three ways: it does not store the channel
        // number, it opens through openEventDetails rather than openEvent, and its dialog passes 1
        // and 12 where the single click passes 0 and 11. The click callbacks never read kind.
        ChannelAdapter channelAdapter = (ChannelAdapter) this.secondary;
        MasterActivity masterActivity = channelAdapter.activity;
        ChannelEvent channelEvent = (ChannelEvent) this.primary;
        // Both dates are parsed before the id check, so an unparseable start or end aborts even
        // events with an empty id. The catch only logs. The pattern uses the default locale.
        try {
            // Month/day/year with a 24-hour clock. SimpleDateFormat is lenient by default, so a
            // field out of range rolls over into the next unit instead of failing the parse.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date parse = simpleDateFormat.parse(channelEvent.getProgramstart());
            Date parse2 = simpleDateFormat.parse(channelEvent.getProgramend());
            // Read once, so all the time checks below compare against the same instant.
            Date time = Calendar.getInstance().getTime();
            // The order matters. An empty id or a currently running program opens directly. A
            // future end shows the info dialog. A past end shows a message. When now equals the
            // end exactly, none of the branches runs.
            if (channelEvent.getId().isEmpty()) {
                ChannelAdapter.openEventDetails(channelAdapter, channelEvent);
            } else if (MasterActivity.isNowInBetween(parse, parse2)) {
                ChannelAdapter.openEventDetails(channelAdapter, channelEvent);
            } else if (time.before(parse2)) {
                Dialog dialog = new Dialog(masterActivity, R.style.MyDialogTheme);
                // A window feature must be requested before setContentView. Feature 1 is the
                // no-title feature.
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.user_guide_item_dialog_view_3);
                // A fully transparent window background leaves only the card from the layout
                // visible.
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                dialog.show();
                CardView cardView = (CardView) dialog.findViewById(R.id.dialog_user_guide_item_card_view);
                TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView textView2 = (TextView) dialog.findViewById(R.id.dialog_content);
                Button button = (Button) dialog.findViewById(R.id.dialog_ok_btn);
                masterActivity.setGuideFocusStyle(cardView);
                masterActivity.setNormalButtonStyle(button);
                button.setOnFocusChangeListener(new ButtonFocusListener(this, button, 1));
                // A 12-hour pattern for display. For example, a program parsed from 18:30:00 to
                // 19:00:00 shows as "06:30 PM - 07:00 PM", with the AM/PM marker in the default
                // locale.
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
                String format = simpleDateFormat2.format(parse) + " - " + simpleDateFormat2.format(parse2);
                textView.setText(R.string.cnt);
                // The content is three lines: the title, the time range built above, and the
                // description.
                textView2.setText(channelEvent.getTitle() + "\n" + format + "\n" + channelEvent.getDescription());
                button.setOnClickListener(new DismissClickListener(dialog, 12));
            } else if (time.after(parse2)) {
                masterActivity.showMessageToUser(R.string.ctm);
                // The ended case is also logged as an exception, and its message carries the
                // channel and the event.
                AppLogger.logException(new Exception("Your selected program has already ended. mDataItem=" + channelAdapter.dataItem + " programEvent=" + channelEvent));
            }
        } catch (Exception e) {
            // This catch also covers a null id, a null date string and any failure while building
            // the dialog. In those cases the user sees nothing.
            AppLogger.logException(e);
        }
    }

    /**
     * All outcomes are posted to the handler, so the UI work runs on the handler's thread and not
     * on the caller's.
     */
    @Override
    public void onFailure(String str, int i, String str2) {
        Handler handler = (Handler) this.primary;
        switch (this.kind) {
            // Only kind 5 has a failure action. Any other kind returns without doing anything, and
            // the error text and code are never read.
            case 5:
                // Posts the runnable with 2, where onSuccess posts 0 first and 1 at the end.
                handler.post(new AppsUiRunnable(this, 2));
                return;
        }
    }

    @Override
    public void onSingleClick(View view, int i) {
        ChannelEvent channelEvent = (ChannelEvent) this.primary;
        ChannelAdapter channelAdapter = (ChannelAdapter) this.secondary;
        // dataItem is read once here and used both for the stored channel number and for the
        // ended-program log.
        ChannelDataModel channelDataModel = channelAdapter.dataItem;
        MasterActivity masterActivity = channelAdapter.activity;
        // The channel is saved even if opening the event later fails. A failure here is logged and
        // does not stop the click.
        try {
            ((MutableLiveData) AppContainer.getInstance().channelNumberStore).setValue(channelDataModel.getChannelNumber());
        } catch (Exception e) {
            AppLogger.logException(e);
        }
        // Follows the same rules as onDoubleClick. A parse failure aborts, an empty id or a
        // running program opens at once, a future end shows the info dialog and a past end shows a
        // message.
        try {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Date parse = simpleDateFormat.parse(channelEvent.getProgramstart());
            Date parse2 = simpleDateFormat.parse(channelEvent.getProgramend());
            Date time = Calendar.getInstance().getTime();
            if (channelEvent.getId().isEmpty()) {
                // openEvent is used here, where a double click calls openEventDetails.
                ChannelAdapter.openEvent(channelAdapter, channelEvent);
            } else if (MasterActivity.isNowInBetween(parse, parse2)) {
                ChannelAdapter.openEvent(channelAdapter, channelEvent);
            } else if (time.before(parse2)) {
                simpleDateFormat = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
                Dialog dialog = new Dialog(masterActivity, R.style.MyDialogTheme);
                dialog.requestWindowFeature(1);
                dialog.setContentView(R.layout.user_guide_item_dialog_view_3);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#00000000")));
                dialog.show();
                CardView cardView = (CardView) dialog.findViewById(R.id.dialog_user_guide_item_card_view);
                TextView textView = (TextView) dialog.findViewById(R.id.dialog_title);
                TextView textView2 = (TextView) dialog.findViewById(R.id.dialog_content);
                Button button = (Button) dialog.findViewById(R.id.dialog_ok_btn);
                masterActivity.setGuideFocusStyle(cardView);
                masterActivity.setNormalButtonStyle(button);
                button.setOnFocusChangeListener(new ButtonFocusListener(this, button, 0));
                SimpleDateFormat simpleDateFormat2 = new SimpleDateFormat("hh:mm a");
                String format = simpleDateFormat2.format(parse) + " - " + simpleDateFormat2.format(parse2);
                textView.setText(R.string.cnt);
                textView2.setText(channelEvent.getTitle() + "\n" + format + "\n" + channelEvent.getDescription());
                button.setOnClickListener(new DismissClickListener(dialog, 11));
            } else if (time.after(parse2)) {
                masterActivity.showMessageToUser(R.string.ctm);
                AppLogger.logException(new Exception("Your selected program has already ended. mDataItem=" + channelDataModel + " programEvent=" + channelEvent));
            }
        } catch (Exception e2) {
            AppLogger.logException(e2);
        }
    }

    @Override
    public void onSuccess(String str) {
        // Cast before the kind check, so a primary that is not a Handler throws even for kinds
        // with no action.
        Handler handler = (Handler) this.primary;
        switch (this.kind) {
            case 5:
                // The first runnable is posted before parsing, whatever the outcome. Nothing more
                // happens if the fragment's g() is null.
                handler.post(new AppsUiRunnable(this, 0));
                AppsFragment appsFragment = (AppsFragment) this.secondary;
                if (appsFragment.g() != null) {
                    try {
                        // Gson reads the whole body into an ApplicationModel. Malformed JSON
                        // throws and is logged by the catch below, after the first runnable has
                        // already been posted.
                        ApplicationModel applicationModel = (ApplicationModel) new Gson().fromJson(new StringReader(str), TypeToken.get(ApplicationModel.class));
                        ArrayList arrayList = new ArrayList();
                        // Categories come from defaults[0] and apps from defaults[1], so the
                        // response needs at least two default entries. Anything missing ends in
                        // the catch below. With no categories, the completion runnable is never
                        // posted.
                        if (((ApplicationDefaultModel) applicationModel.getDefaults().get(0)).getCategories().size() > 0) {
                            for (ApplicationCategoryModel applicationCategoryModel : ((ApplicationDefaultModel) applicationModel.getDefaults().get(0)).getCategories()) {
                                arrayList.add(applicationCategoryModel);
                                // Each category gets its own ViewHolderContext, built on the
                                // fragment's g(), and its own ArrayObjectAdapter, so rows never
                                // share an adapter.
                                ViewHolderContext viewHolderContext = new ViewHolderContext((MasterActivity) appsFragment.g());
                                viewHolderContext.layoutListener = new LoadErrorPolicy(this, 9);
                                ArrayObjectAdapter changeableAdapter = new ArrayObjectAdapter(viewHolderContext);
                                // The full app list of defaults[1] is scanned once for every
                                // category, so the work grows with categories times apps. An app
                                // whose category id matches no category appears in no row.
                                for (ApplicationAppModel applicationAppModel : ((ApplicationDefaultModel) applicationModel.getDefaults().get(1)).getApps()) {
                                    // Apps are matched to a category case-insensitively. Only
                                    // categories with at least one matching app get a row.
                                    if (applicationAppModel.getAppCategory().equalsIgnoreCase(applicationCategoryModel.getCatId())) {
                                        // For example, an app with category "news" joins a
                                        // category whose id is "News" and takes that category's
                                        // name. The name is written onto the parsed app object
                                        // itself, so the adapter's item carries it.
                                        applicationAppModel.setAppCategoryName(applicationCategoryModel.getCatName());
                                        changeableAdapter.add(applicationAppModel);
                                    }
                                }
                                if (changeableAdapter.size() > 0) {
                                    // Rows are posted one by one while the loop runs, and the
                                    // handler runs them later in the order posted.
                                    handler.post(new AddRowRunnable(applicationCategoryModel, changeableAdapter));
                                }
                            }
                            // Posted after every row runnable. A Handler runs posts to its queue
                            // in order, so this runs after all the rows above.
                            handler.post(new AppsUiRunnable(this, 1));
                            return;
                        }
                        return;
                    } catch (Exception e) {
                        AppLogger.logException(e);
                        return;
                    }
                }
                // Reached when g() is null, at which point only the first runnable has been
                // posted.
                return;
        }
    }

    /**
     * Note the order: the first object becomes secondary and the second becomes primary, which is
     * the reverse of the (int, Object, Object) constructor.
     */
    public TextWatcherHolderUnusedKinds(Object obj, Object obj2, boolean z, int i) {
        this.kind = i;
        this.secondary = obj;
        this.primary = obj2;
    }

    public TextWatcherHolderUnusedKinds(int i, Object obj, Object obj2) {
        this.kind = i;
        this.primary = obj;
        this.secondary = obj2;
    }
}
