/*
 * Lists the partner apps offered to the signed-in account and opens an app's detail screen when
 * its row is clicked. onCreate shows an empty list and requests the user's apps with the login
 * token, user id, device id, region and device type. The answer comes back through an EpgCallback
 * and is applied on the UI thread by handleResponse, which flattens the apps of every default
 * group into the apps list and refreshes the adapter. The adapter reads that list directly, so the
 * list must change only on the UI thread and be followed by notifyDataSetChanged.
 */
package com.welvetro.access.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welvetro.access.R;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.apps.ApplicationDefaultModel;
import com.welvetro.access.model.apps.ApplicationModel;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import unnamed.ApiClient;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import unnamed.EpgCallback;
import unnamed.MiddlewareClient;

/**
 * Marketplace of the settings (keyMarketPlace): the partner apps offered to the account with their
 * price; choosing one opens its detail screen.
 */
public class MarketPlaceActivity extends MasterActivity {
    /**
     * Backing list of the adapter. Only handleResponse fills it, and it clears the list first, so
     * a repeated answer does not duplicate rows.
     */
    private final List<ApplicationAppModel> apps = new ArrayList<>();
    private RecyclerView list;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_market_place);
        generateScreenOpen("MarketPlace", getClass().getSimpleName());
        ((TextView) findViewById(R.id.market_title)).setText(R.string.in_store_market_place_option_display);
        list = findViewById(R.id.market_list);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new AppsAdapter());
        // Both the base URL and the region come from the saved provisioning model, so this screen
        // depends on provisioning having been stored.
        MiddlewareClient client = (MiddlewareClient) ApiClient.createService(AppPrefs.getProvisioningModel(this).getControl())
                .create(MiddlewareClient.class);
        retrofit2.Call<String> call = client.fetchUserApps(loadToken(), AppPrefs.getLoginUserDatum(this).getUserId(),
                getDeviceID(), AppPrefs.getProvisioningModel(this).getRegionId(), getDeviceType());
        ApiClient.callWhenOnline(this, call, new EpgCallback() {
            @Override
            public void onSuccess(String response) {
                // The answer is handed to the UI thread before any view or the apps list is
                // touched.
                runOnUiThread(() -> handleResponse(MarketPlaceActivity.this, response));
            }

            @Override
            public void onFailure(String message, int code, String url) {
                runOnUiThread(() -> {
                    findViewById(R.id.market_progress).setVisibility(View.GONE);
                    handleAPIFailure();
                });
            }
        });
    }

    /** Shows the apps of the answer, every default's apps in order. */
    public static void handleResponse(MarketPlaceActivity activity, String response) {
        // The progress bar is hidden before parsing, so it also goes away when the answer cannot
        // be parsed.
        activity.findViewById(R.id.market_progress).setVisibility(View.GONE);
        try {
            ApplicationModel model = (ApplicationModel) new Gson().fromJson(new StringReader(response), TypeToken.get(ApplicationModel.class));
            activity.apps.clear();
            // Groups are appended in answer order. For example, groups with 2 and 3 apps give 5
            // rows, the first group's apps first. A group with a null app list is skipped; any
            // exception while parsing is only logged.
            for (ApplicationDefaultModel defaults : model.getDefaults()) {
                if (defaults.getApps() != null) {
                    activity.apps.addAll(defaults.getApps());
                }
            }
            activity.list.getAdapter().notifyDataSetChanged();
            if (activity.apps.isEmpty()) {
                // An empty result leaves an empty list on screen with a message shown over it.
                activity.showMessageToUser(R.string.no_information_available);
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void handleOnBackPressed() {
        finish();
    }

    private final class AppsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_market_app, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ApplicationAppModel app = apps.get(position);
            stringDecode((TextView) holder.itemView.findViewById(R.id.market_app_name), app.getAppName());
            ((TextView) holder.itemView.findViewById(R.id.market_app_price)).setText(app.getApp_price_text());
            ImageView logo = holder.itemView.findViewById(R.id.market_app_logo);
            if (!app.getAppLogo().isEmpty()) {
                Glide.with(logo).load(app.getAppLogo()).into(logo);
            }
            // The listener captures this row's app, so rebinding a recycled row replaces it with
            // the new row's app. The string "1" is passed on to AppDetailActivity.createIntent as
            // it stands.
            holder.itemView.setOnClickListener(v -> startActivity(AppDetailActivity.createIntent(MarketPlaceActivity.this, app, "1")));
        }

        @Override
        public int getItemCount() {
            return apps.size();
        }
    }
}
