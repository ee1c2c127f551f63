/*
 * Handles the result of a free-landing request and posts follow-up work to a Handler held in
 * primary. The fragment in secondary supplies the host activity that parses the response into
 * rows.
 */
package unnamed;

import androidx.leanback.widget.ListRow;

import android.os.Handler;

import java.util.ArrayList;

public final class TypedHolder implements EpgCallback {
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Failure skips parsing and posts only a kind-0 landing task.
     */
    @Override
    public void onFailure(String string, int n, String string2) {
        ((Handler) this.primary).post(new LandingTask(this, 0));
    }

    @Override
    public void onSuccess(String string) {
        Handler handler = (Handler) this.primary;
        try {
            ArrayList<ListRow> arrayList = ((FreeAccessFragment) this.secondary).hostActivity.parseFreeLandingResponse(string, new CallbackBridge(this, 29));

            // An empty row list schedules nothing extra, but the kind-2 task below still runs.
            if (!arrayList.isEmpty()) {
                // The kind-1 task runs after 500 ms; the row-loading task is posted without delay.
                handler.postDelayed(new LandingTask(this, 1), 500L);
                handler.post(new ChannelLoadTask(22, this, arrayList));
            }
        } catch (Exception exception) {
            // Parse errors are logged, not rethrown, so the final post still happens.
            AppLogger.log(exception);
        }
        handler.post(new LandingTask(this, 2));
    }

    public TypedHolder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

}
