/*
 * Shows a browse screen whose rows are filled from the value passed in the hosting activity's
 * intent under the CAST extra. onCreate adds a separate rows fragment to the activity.
 * onViewCreated then reads the CAST, PROVIDER and POSTER extras and installs an empty row adapter.
 * Next it builds a service client and loads the rows on a background thread, handing it a
 * main-thread handler. Item clicks go to a shared callback.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFCastActivity;

import java.util.concurrent.Executors;

public class CastFragment extends BrowseSupportFragment {
    public YFCastActivity castActivity;
    public ContentRowsFragment contentFragment;
    public ArrayObjectAdapter castAdapter;
    public String providerName="";
    public String posterUrl="";
    public String castUrl;

    public CastFragment() {
    }

    @Override
    public final void showTitle(boolean reset) {
      // The caller's flag is ignored and true is always passed, so a request to hide the title
      // still shows it.
      super.showTitle(true);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View rootView = this.getView();
        if (rootView != null) {
            FrameLayout layout = (FrameLayout) rootView.findViewById(2131427503);
        }
        this.castUrl = this.getActivity().getIntent().getStringExtra("CAST");
        // The provider and poster fields start as empty strings, but the reads here replace them,
        // and getStringExtra returns null when the intent lacks the extra.
        this.providerName = this.getActivity().getIntent().getStringExtra("PROVIDER");
        this.posterUrl = this.getActivity().getIntent().getStringExtra("POSTER");
        RowPaddingPresenter screenContext = new RowPaddingPresenter((MasterActivity) this.getActivity(), 3);
        this.castAdapter = new ArrayObjectAdapter(screenContext);
        this.setAdapter(this.castAdapter);
        String switched = this.castUrl;
        // The service base comes from the control value of the stored provisioning model for this
        // activity.
        MiddlewareClient config = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(this.getActivity()).getControl()).create(MiddlewareClient.class);
        Handler handler = new Handler(Looper.getMainLooper());
        // The load runs on a new single-thread executor; the handler bound to the main looper is
        // passed in so the task can post results back to the UI thread.
        Executors.newSingleThreadExecutor().execute(new CastLoadTask(this, config, switched, handler));
        this.setOnItemViewClickedListener(new FragmentCallback(this, 11));
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.castActivity = (YFCastActivity) this.getActivity();
        (this.contentFragment = new ContentRowsFragment()).setArguments(ContentRowsFragment.createArguments(1));
        androidx.fragment.app.FragmentManager manager = this.getActivity().getSupportFragmentManager();
        manager.getClass();
        FragmentTransaction transaction = manager.beginTransaction();

        transaction.add(2131428820, this.contentFragment, null);
        transaction.commit();

    }
}
