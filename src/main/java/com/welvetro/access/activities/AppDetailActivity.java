/*
 * Shows one ApplicationAppModel read from the launching intent and opens that app through
 * deepLinkingWinAppModel when the button is pressed.
 */
package com.welvetro.access.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.model.apps.ApplicationAppModel;

/**
 * Details of one partner app (poster, name, category, description, price) with a button that
 * launches it. Extras: "APP" the app, "COMEFROM" the caller's code.
 */
public class AppDetailActivity extends MasterActivity {
    private ApplicationAppModel app;

    /**
     * The app travels as a Parcelable extra, which onCreate reads back with getParcelableExtra
     * under the same key.
     */
    public static Intent createIntent(Context context, ApplicationAppModel app, String comeFrom) {
        Intent intent = new Intent(context, AppDetailActivity.class);
        intent.putExtra("APP", app);
        intent.putExtra("COMEFROM", comeFrom);
        return intent;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_detail);
        app = getIntent().getParcelableExtra("APP");
        // Without the APP extra the activity closes before it logs the screen-open event or
        // touches any view.
        if (app == null) {
            finish();
            return;
        }
        generateScreenOpen("AppDetail", getClass().getSimpleName());
        stringDecode((TextView) findViewById(R.id.app_detail_name), app.getAppName());
        ((TextView) findViewById(R.id.app_detail_category)).setText(app.getAppCategoryName());
        stringDecode((TextView) findViewById(R.id.app_detail_description), app.getAppDescription());
        ((TextView) findViewById(R.id.app_detail_price)).setText(app.getApp_price_text());
        ImageView poster = findViewById(R.id.app_detail_poster);
        // An empty poster string skips the image load and leaves the view as the layout set it.
        if (!app.getAppPoster().isEmpty()) {
            Glide.with(this).load(app.getAppPoster()).into(poster);
        }
        Button open = findViewById(R.id.app_detail_open);
        setNewButtonStyle(open);
        open.setOnClickListener(v -> {
            generateClickEvent("Open App", "AppDetail", app.getAppName());
            // The launching flag is set before the deep link starts, so it is already true when
            // deepLinkingWinAppModel runs.
            MyApplication.launching = true;
            deepLinkingWinAppModel(app, null, false);
        });
        // Initial focus goes to the open button, so key navigation starts on it.
        open.requestFocus();
    }

    @Override
    public void handleOnBackPressed() {
        // Back always reports RESULT_OK to the caller.
        setResult(RESULT_OK);
        finish();
    }
}
