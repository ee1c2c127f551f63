/*
 * Uses the plain Robolectric runner instead of HostedTest and builds SplashActivity directly, to
 * check that the manifest's application class is in use and that the splash shows the app's
 * version label.
 */
package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The launcher screen comes up in the real application (MyApplication, from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashComesUpWithItsVersion() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setup runs the activity up to resumed; closing the controller in try-with-resources
        // tears it down again.
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity splash = controller.get();
            TextView version = splash.findViewById(R.id.txtVersion);
            assertNotNull(version);
            assertEquals("Version. 1.8.80", version.getText().toString());
        }
    }
}
