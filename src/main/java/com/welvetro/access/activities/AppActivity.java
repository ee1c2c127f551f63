/*
 * Builds the apps screen in onCreate, then keeps the header text in step with the selection:
 * onItemSelected stores the position argument and shows the app's name and description. The static
 * applyGlobalStyle and invokeSetStyleHeader read the shared style model in SplashActivity and
 * recolour this activity's views. They need onCreate to have run, because they use its title and
 * description views.
 */
package com.welvetro.access.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.TextView;

import androidx.leanback.widget.HorizontalGridView;

import com.welvetro.access.R;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.style.StyleBody;
import com.welvetro.access.model.style.StyleHeader;

import unnamed.AppActivityTask;
import unnamed.AppLogger;
import unnamed.AppsFragment;
import unnamed.ItemClickListener;
import unnamed.ItemSelectListener;

import androidx.leanback.widget.ListRow;

/**
 * Partner apps of the top-navigation home (menu entry "4"): the app rows (AppsFragment) under the
 * header menu, with the selected app's name and description above them. mSelectedIndex is the id
 * of the row holding the selected tile (0 is the favourite apps row, whose tiles can be moved).
 */
public class AppActivity extends MasterActivity implements ItemSelectListener, ItemClickListener {
    /**
     * Static, so the value is shared by every AppActivity instance and outlives the instance that
     * set it.
     */
    public static long mSelectedIndex = 0;
    private TextView titleView;
    private TextView descriptionView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app);
        generateScreenOpen("Apps", getClass().getSimpleName());
        titleView = findViewById(R.id.app_title);
        descriptionView = findViewById(R.id.app_description);
        HorizontalGridView headerMenu = findViewById(R.id.customMenu);
        setHeaderMenuStyle(headerMenu, "4");
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.BrowseFragment, new AppsFragment()).commit();
        }
        // Called from onCreate, which already runs on the UI thread, so the task runs at once
        // instead of being queued.
        runOnUiThread(new AppActivityTask(this, 0));
    }

    @Override
    public void onItemSelected(Object item, long position) {
        // Any other item type leaves the stored index and both texts unchanged.
        if (!(item instanceof ApplicationAppModel)) {
            return;
        }
        mSelectedIndex = position;
        ApplicationAppModel app = (ApplicationAppModel) item;
        titleView.setText(app.getAppName());

        stringDecode(descriptionView, app.getAppDescription());
    }

    /** The app rows' headers carry no genre buttons: as on the detail screens, a header click does nothing. */
    @Override
    public void onItemClick(String title, long id, int position, ListRow row) {
    }

    /** Applies the style's body colour and header to this screen. */
    public static void applyGlobalStyle(AppActivity activity) {
        // With no style model or no globals loaded, the screen keeps its layout colours.
        if (SplashActivity.mStyleModel == null || SplashActivity.mStyleModel.getGlobals() == null) {
            return;
        }
        invokeSetStyleHeader(activity, SplashActivity.mStyleModel.getGlobals().getBody(),
                SplashActivity.mStyleModel.getGlobals().getHeader());
    }

    public static void invokeSetStyleHeader(AppActivity activity, StyleBody body, StyleHeader header) {
        // Color.parseColor throws on a malformed colour string. The catch logs it and skips the
        // remaining steps, so a bad body colour also leaves the fonts and the header unstyled.
        try {
            if (body != null) {
                activity.findViewById(R.id.app_container).setBackgroundColor(
                        Color.parseColor(checkValueIsNull(body.getBackgroundColor(), "#002856")));
                activity.getCustomFont(activity.titleView, body.getFontFamily());
                activity.getCustomFont(activity.descriptionView, body.getFontFamily());
            }
            if (header != null) {
                activity.findViewById(R.id.topHeader).setBackgroundColor(
                        Color.parseColor(checkValueIsNull(header.getBackgroundColor(), "#33284282")));
            }
        } catch (Exception e) {
            AppLogger.logException(e);
        }
    }

    @Override
    public void handleOnBackPressed() {
        finish();
    }
}
