/*
 * Runs one of several UI callbacks chosen by taskId, with target and payload cast to the types
 * that case expects. Case 1 completes a deferred focus request once its row is laid out. Case 2
 * requests category rows and hands the reply to a RendererHolder, and case 3 shows the header and
 * appends the returned rows. Cases 9, 12 and 16 pass the payload on to a static method of the
 * target activity's class.
 */
package unnamed;

import androidx.leanback.widget.ListRow;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.ShortCodeLoginActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.SubscriptionActivity;
import com.welvetro.access.activities.TutorialsActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.model.epg.ChannelDataModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleSplash;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;
import com.welvetro.access.snavigation.SNavigationActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * One Runnable that dispatches on taskId. The types of target and payload depend on the id and are
 * cast unchecked, so a wrong pairing throws ClassCastException. Any id without its own case runs
 * the default branch.
 */
// Kinds of SplashUiTask that nothing in the app constructs; they reach classes and members absent from the tree (CategoryRowsHolder, ChannelScrollListener.focusPending, ShortCodeLoginActivity.onCodeReceived, SplashActivity.applySplashStyle, TutorialsActivity.showTutorials). Excluded from the build.
public final class SplashUiTaskUnusedKinds implements Runnable {
    /**
     * run switches on this id. Only 1, 2, 3, 9, 12 and 16 have cases, and any other id returns
     * without doing anything.
     */
    public final int taskId;
    /**
     * target and payload are cast per case to the types it expects. All three fields are final and
     * set only in the constructor.
     */
    public final Object target;
    public final Object payload;

    public SplashUiTaskUnusedKinds(int taskId, Object target, Object payload) {
        this.taskId = taskId;
        this.target = target;
        this.payload = payload;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.taskId;
        Object payload = this.payload;
        Object target = this.target;
        switch (i) {
            case 1:
                ChannelScrollListener channelScrollListener = (ChannelScrollListener) target;
                RecyclerView recyclerView = (RecyclerView) payload;
                try {
                    // If the row is not laid out yet, findViewByPosition returns null and
                    // requireNonNull throws. The exception is logged and focusPending stays set,
                    // so a later run retries.
                    if (channelScrollListener.focusPending) {
                        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                        // A RecyclerView without a layout manager throws here and is logged the
                        // same way as a row that is not yet laid out.
                        Objects.requireNonNull(layoutManager);
                        View focusTarget = layoutManager.findViewByPosition(channelScrollListener.focusPosition);
                        Objects.requireNonNull(focusTarget);
                        // 130 is View.FOCUS_DOWN.
                        focusTarget.requestFocus(130);
                        channelScrollListener.focusPending = false;
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }
                break;
            case 2:
                CategoryRowsHolder categoryRowsHolder = (CategoryRowsHolder) target;
                Handler handler = (Handler) payload;
                // The login token and extra parameters are read when the task runs, so the request
                // uses the values current at that moment.
                retrofit2.Call<String> rowsCall = categoryRowsHolder.controller.requestRows(AppPrefs.getLoginToken(categoryRowsHolder.activity), categoryRowsHolder.activity.getExtraParameters());
                // The reply is handled by a RendererHolder with id 13, which carries this holder
                // and the handler.
                ApiClient.callWhenOnline(categoryRowsHolder.activity, rowsCall, new RendererHolder(13, categoryRowsHolder, handler));
                break;
            case 3:
                RendererHolder rendererHolder = (RendererHolder) target;
                // The list is raw. Every element must be a ListRow, and a bad element throws in
                // the loop after the header views have already changed.
                ArrayList arrayList = (ArrayList) payload;
                CategoryRowsHolder rowsHolder = (CategoryRowsHolder) rendererHolder.owner;
                // An empty result changes nothing, so the header stays in its previous state. 0 is
                // View.VISIBLE and 8 is View.GONE.
                if (!arrayList.isEmpty()) {
                    // separatorTV, pbHeaderProgress and headerMainUI must exist in the activity's
                    // layout, or findViewById returns null and this call throws.
                    rowsHolder.activity.findViewById(R.id.separatorTV).setVisibility(0);
                    rowsHolder.activity.findViewById(R.id.pbHeaderProgress).setVisibility(8);
                    rowsHolder.activity.findViewById(R.id.headerMainUI).setVisibility(0);
                    View titleView = rowsHolder.activity.findViewById(R.id.title1);
                    if (titleView != null) {
                        // Pressing down from the title leads to defaultContainer, and the title
                        // takes focus so remote navigation starts at the header.
                        titleView.setNextFocusDownId(R.id.defaultContainer);
                        titleView.setFocusable(true);
                        titleView.requestFocus();
                        // onHeaderReady runs only when title1 exists.
                        rowsHolder.activity.onHeaderReady();
                    }
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        ListRow cardListHolder = (ListRow) it.next();
                        // Rows are appended after those already in the adapter, in list order; two
                        // existing rows plus three results make five.
                        rowsHolder.rowAdapter.add(cardListHolder);
                    }
                }
                break;
            case 9:
                // Cases 9, 12 and 16 only unpack target and payload for a static method of the
                // target's class, where all their work happens.
                ShortCodeLoginActivity.onCodeReceived((ShortCodeLoginActivity) target, (String) payload);
                break;
            case 12:
                SplashActivity.applySplashStyle((SplashActivity) target, (StyleSplash) payload);
                break;
            case 16:
                TutorialsActivity.showTutorials((TutorialsActivity) target, (List) payload);
                break;
        }
    }
}
