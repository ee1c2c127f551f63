/*
 * Builds an empty rows adapter when the view is created, then starts one background task. That
 * task is a PopupHideRunnable given this fragment, a client for the stored control URL and a
 * main-looper Handler, run on a new single-thread executor. onCreate must run before
 * onViewCreated, because the adapter's presenter and the client lookup both read activity.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.app.RowsSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.TutorialsActivity;

import java.util.concurrent.Executors;

/**
 * The how-to video rows of TutorialsActivity. It fetches the user guide (tutorials endpoint on the
 * control URL, PopupHideRunnable kind 5); the answer fills rowsAdapter and the activity's details
 * panel (detailView).
 */
public class TutorialsRowsFragment extends RowsSupportFragment {
    public MasterActivity activity;
    public MasterActivity hostActivity;
    public TutorialsActivity detailView;
    public ArrayObjectAdapter rowsAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (MasterActivity) requireActivity();
        hostActivity = activity;
        // detailView stays null when the host is any other MasterActivity, so code that uses it
        // must check for null.
        if (activity instanceof TutorialsActivity) {
            detailView = (TutorialsActivity) activity;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        rowsAdapter = new ArrayObjectAdapter(new RowPaddingPresenter(activity, 99));
        setAdapter(rowsAdapter);
        // A new client is built on every view creation from the control URL of the provisioning
        // model stored for this activity.
        MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(activity).getControl())
                .create(MiddlewareClient.class);
        // The handler is bound to the main looper, so work it posts runs on the UI thread even
        // though the runnable itself runs on the executor thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(new PopupHideRunnable(this, client, handler, 5));
    }
}
