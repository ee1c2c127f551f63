/*
 * Sets up a browse fragment without headers whose rows arrive asynchronously. onCreate captures
 * the host MasterActivity. onViewCreated then installs the row adapter, the focus search and the
 * selection listener, builds the middleware client, and starts the landing load on a single
 * background thread with a main-looper handler. apiService is assigned before the task starts, and
 * the order in onViewCreated keeps it that way.
 */
package unnamed;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.leanback.app.BrowseSupportFragment;
import androidx.leanback.widget.ArrayObjectAdapter;
import androidx.leanback.widget.BrowseFrameLayout;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;

import java.util.concurrent.Executors;

/**
 * Free-access landing rows of the hospitality and side-navigation homes: one row of free movies
 * per service, fetched from the landing endpoint (ChannelLoadTask kind 21, answered by TypedHolder
 * kind 27). A selected card goes to the host activity's details panel; the last selected card is
 * where focus returns.
 */
public class FreeAccessFragment extends BrowseSupportFragment {
    public MasterActivity hostActivity;
    /** The host, as the landing request reads its device details and extras from it. */
    public MasterActivity deviceInfo;
    public MiddlewareClient apiService;
    public ArrayObjectAdapter rowsAdapter;
    public View lastFocusedView;
    public View contentView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = (MasterActivity) requireActivity();
        deviceInfo = hostActivity;
        // Headers are disabled, so there is no side header column next to the rows.
        setHeadersState(HEADERS_DISABLED);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        contentView = view;
        // The adapter starts empty and is a public field, so the rows can be added later.
        rowsAdapter = new ArrayObjectAdapter(new RowPaddingPresenter(hostActivity, 1));
        setAdapter(rowsAdapter);
        // Moving up out of the rows lands on the screen's selected genre radio.
        ((BrowseFrameLayout) view.findViewById(R.id.browse_frame)).setOnFocusSearchListener(new ResourceHolder(this));

        setOnItemViewSelectedListener((itemViewHolder, item, rowViewHolder, row) -> {
            // Null selections are ignored, so lastFocusedView keeps the last real card.
            if (item == null) {
                return;
            }
            lastFocusedView = itemViewHolder.view;
            // Only a host that implements ItemSelectListener is told. It receives the row id, or 0
            // when the row is null.
            if (hostActivity instanceof ItemSelectListener) {
                ((ItemSelectListener) hostActivity).onItemSelected(item, row == null ? 0 : row.getId());
            }
        });
        // The service's base address is the control value of the provisioning model that AppPrefs
        // returns, read again each time the view is created.
        apiService = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(hostActivity).getControl())
                .create(MiddlewareClient.class);
        // A new single-thread executor is made on every view creation. The handler is bound to the
        // main looper, so work posted to it may touch views.
        Executors.newSingleThreadExecutor().execute(new ChannelLoadTask(21, this, new Handler(Looper.getMainLooper())));
    }
}
