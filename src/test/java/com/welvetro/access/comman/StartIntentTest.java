/*
 * Checks which home activity MyApplication.resolveStartIntent picks from the SkinLayout, SkinId
 * and Franchise preferences. It runs a table of cases that each overwrite all three preferences
 * and compare the started component's class name.
 */
package com.welvetro.access.comman;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.welvetro.access.activities.HomeActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.snavigation.SNavigationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.AppPrefs;

/**
 * The home a logged-in start goes to (MyApplication.resolveStartIntent): the stored skin layout
 * decides, else the skin id, else the franchise; DEFAULT and anything unknown go to YFActivity.
 */
@RunWith(RobolectricTestRunner.class)
public class StartIntentTest {

    @Test
    public void layoutThenSkinIdThenFranchisePickTheHome() {
        // Columns are layout, skin id, franchise and expected home. For example, "top" with skin 3
        // gives YFActivity, so the layout overrides skin 3, which alone gives HomeActivity. Skin 2
        // with hospitality gives SNavigationActivity, so the skin id comes before the franchise.
        Object[][] cases = {
            {"top", "3", "hospitality", YFActivity.class},
            {"side", "", "", SNavigationActivity.class},
            {"banner", "1", "welvetro", HomeActivity.class},
            {"grid", "", "", YFActivity.class},
            {"", "2", "hospitality", SNavigationActivity.class},
            {"", "3", "", HomeActivity.class},
            {"", "4", "", HomeActivity.class},
            {"", "", "Residential", HomeActivity.class},
            {"", "", "snavigation", SNavigationActivity.class},
            {"", "", "", YFActivity.class},
        };
        Application app = RuntimeEnvironment.getApplication();
        for (Object[] c : cases) {
            // All three preferences are written in every case, so nothing left from the previous
            // row can decide.
            AppPrefs.putStringPref(app, "SkinLayout", (String) c[0]);
            AppPrefs.putStringPref(app, "SkinId", (String) c[1]);
            AppPrefs.putStringPref(app, "Franchise", (String) c[2]);
            // The case's three values form the failure message, naming the row that failed.
            assertEquals(c[0] + "/" + c[1] + "/" + c[2], ((Class<?>) c[3]).getName(),
                    MyApplication.resolveStartIntent(app).getComponent().getClassName());
        }
    }
}
