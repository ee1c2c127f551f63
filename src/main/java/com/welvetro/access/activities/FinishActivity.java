/*
 * Opens the exit screen. It logs a screen-open event named "Exit" and lifts StrictMode thread
 * checks. On first creation it adds an ExitGuidedStepFragment to the main_browse_fragment
 * container.
 */
package com.welvetro.access.activities;

import android.os.Bundle;
import android.os.StrictMode;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvetro.access.R;

import unnamed.ExitGuidedStepFragment;

public class FinishActivity extends MasterActivity {
    private final static String TAG = FinishActivity.class.getSimpleName();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_exit);

        generateScreenOpen("Exit", this.getClass().getSimpleName());
        // permitAll turns off thread-policy checks such as disk and network access on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                .permitAll().build();
        StrictMode.setThreadPolicy(policy);

        // On recreation the fragment manager restores the earlier fragment, so adding it again
        // would stack a duplicate.
        if (savedInstanceState == null) {
            ExitGuidedStepFragment fragment = new ExitGuidedStepFragment();
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction fragmentTransaction = fm.beginTransaction();
            fragmentTransaction.add(R.id.main_browse_fragment, fragment);

            fragmentTransaction.commit();
        }
    }
}
