/*
 * Builds SplashActivity under Robolectric in the application the manifest declares and checks two
 * outcomes of its start: the version text it shows, and that it still stores a device id when the
 * device provider's only row holds null serial and MAC values.
 */
package com.welvetro.access.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.widget.TextView;

import com.welvetro.access.R;
import com.welvetro.access.comman.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.AppPrefs;

/** The launcher screen comes up in the real application (MyApplication, from the manifest). */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void splashComesUpWithItsVersion() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        // setup() runs the activity through create, start and resume; closing the controller at
        // the end of the try block destroys the activity before the next test.
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            SplashActivity splash = controller.get();
            TextView version = splash.findViewById(R.id.txtVersion);
            assertNotNull(version);
            // The text is compared whole, so a change to the build's version name or to the
            // label's format breaks this assertion.
            assertEquals("Version. 1.8.80", version.getText().toString());
        }
    }

    /** A box whose maker's device provider has no serial number still starts, with an id of its own. */
    @Test
    public void splashComesUpWhenTheDeviceProviderGivesNoSerial() {
        // The provider is registered under that authority before the splash is built, so the
        // splash's query reaches it.
        Robolectric.buildContentProvider(NoSerialProvider.class).create("com.nes.coreservice.dataprovider");
        try (ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup()) {
            assertTrue(AppPrefs.getStringPref(controller.get(), "KEY_DeviceID").startsWith("UNEE."));
        }
    }

    public static class NoSerialProvider extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[] {"serialNumber", "ethernetMac", "wifiMac"});
            // The row has every column null, so the cursor is not empty: a reader moving to the
            // first row succeeds and then finds only null values.
            cursor.addRow(new Object[] {null, null, null});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
