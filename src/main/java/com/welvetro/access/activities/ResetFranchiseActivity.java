/*
 * Runs two requests off the main thread, each on a new single-thread executor, and gets their
 * answers back through callbacks that post to a main-looper handler. The first, started in
 * onCreate, fills the locations list that the adapter shows as focusable centred text rows.
 * Clicking a row shows the progress view again and starts the second request with that location's
 * id.
 */
package com.welvetro.access.activities;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvetro.access.R;
import com.welvetro.access.model.provisioning.ResetFranchiseModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;

import unnamed.ApiClient;
import unnamed.AppPrefs;
import unnamed.DeviceInfoHelper;
import unnamed.MiddlewareClient;

/**
 * Moves the box to another location of its operator: the reset request (provisioning host)
 * answers the locations the box may use; choosing one provisions the box for it again and
 * restarts from the splash screen. Back leaves without changes.
 */
public class ResetFranchiseActivity extends MasterActivity {
    /**
     * Backing list of the adapter; replaced as a whole by showLocations and read by position when
     * rows are bound.
     */
    public final List<ResetFranchiseModel.InitId> locations = new ArrayList<>();
    private RecyclerView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_franchise);
        generateScreenOpen("ResetFranchise", getClass().getSimpleName());
        list = findViewById(R.id.reset_franchise_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new LocationsAdapter());
        // Main-looper handler so the callbacks can update views, while the request itself runs on
        // the executor thread.
        Handler handler = new Handler(Looper.getMainLooper());
        Executors.newSingleThreadExecutor().execute(() -> dispatchResetFranchise(this, handler));
    }

    /** Sends the reset request; the answer comes back through ResetFranchiseCallback. */
    public static void dispatchResetFranchise(ResetFranchiseActivity activity, Handler handler) {
        MiddlewareClient client = (MiddlewareClient) ApiClient.createInterceptedService("https://www.middleware.example/")
                .create(MiddlewareClient.class);
        retrofit2.Call<String> call = client.resetFranchise(new DeviceInfoHelper(activity).generateDeviceId(),
                AppPrefs.getInitId(activity), activity.getExtraParameters());
        // ResetFranchiseCallback hands the parsed model to showLocations, or the failure message
        // to showFailure.
        ApiClient.callWhenOnline(activity, call, new ResetFranchiseCallback(activity, handler));
    }

    /** Provisions the box for the chosen location; the answer comes back through $3. */
    public static void dispatchSetProvisioningWithId(ResetFranchiseActivity activity, String id, Handler handler) {
        DeviceInfoHelper deviceInfoHelper = new DeviceInfoHelper(activity);
        MiddlewareClient client = (MiddlewareClient) ApiClient.createInterceptedService("https://www.middleware.example/")
                .create(MiddlewareClient.class);
        // The device name keeps only letters, digits and spaces, so Box-1 (TV) is sent as Box1 TV.
        retrofit2.Call<String> call = client.initProvisioningWithId(deviceInfoHelper.generateDeviceId(), "1", "1", "1.8.80",
                deviceInfoHelper.getDeviceName().replaceAll("[^a-zA-Z0-9 ]", ""), DeviceInfoHelper.getScreenInfo(activity),
                DeviceInfoHelper.getOsVersion(), DeviceInfoHelper.getWlanMacAddress(), DeviceInfoHelper.getLocale(), "Android",
                id, "com.example.tvclient", activity.getExtraParameters());
        ApiClient.callWhenOnline(activity, call, new LocationProvisioningCallback(activity, handler));
    }

    public static void dispatchResetBackKeyPressed(ResetFranchiseActivity activity) {
        // RESULT_CANCELED tells the caller no new location was chosen.
        activity.setResult(RESULT_CANCELED);
        activity.finish();
    }

    /** Shows the locations of the reset answer, or its message when there are none. */
    public void showLocations(ResetFranchiseModel model) {
        // Progress is hidden on every answer, with or without locations.
        findViewById(R.id.reset_franchise_progress).setVisibility(View.GONE);
        locations.clear();
        // A null list is treated as empty and leads to the message branch.
        if (model.getInitId() != null) {
            locations.addAll(model.getInitId());
        }
        // Notified even when nothing was added, so rows from an earlier answer disappear.
        list.getAdapter().notifyDataSetChanged();
        if (locations.isEmpty()) {
            showMessageToUser(checkStringIsNull(model.getMessage()));
        } else {
            // Focus moves to the list so key navigation starts on the rows.
            list.requestFocus();
        }
    }

    public void showFailure(String message) {
        // The list keeps its earlier content; only the progress view is hidden.
        findViewById(R.id.reset_franchise_progress).setVisibility(View.GONE);
        showMessageToUser(message);
    }

    @Override
    public void handleOnBackPressed() {
        dispatchResetBackKeyPressed(this);
    }

    /**
     * Rows are plain TextViews built in code; no layout is inflated.
     */
    private final class LocationsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            // Focusable so rows can be selected and clicked with keys.
            row.setFocusable(true);
            row.setGravity(Gravity.CENTER);
            row.setTypeface(getFont());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Anonymous subclass, because RecyclerView.ViewHolder is abstract.
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // location is captured by the click lambda, so each row sends the id of the location
            // bound to it.
            ResetFranchiseModel.InitId location = locations.get(position);
            ((TextView) holder.itemView).setText(location.getName());
            holder.itemView.setOnClickListener(v -> {
                // Progress shows until the provisioning answer arrives; each click starts its own
                // request.
                findViewById(R.id.reset_franchise_progress).setVisibility(View.VISIBLE);
                Handler handler = new Handler(Looper.getMainLooper());
                Executors.newSingleThreadExecutor().execute(() -> dispatchSetProvisioningWithId(ResetFranchiseActivity.this, location.getId(), handler));
            });
        }

        @Override
        public int getItemCount() {
            return locations.size();
        }
    }
}
