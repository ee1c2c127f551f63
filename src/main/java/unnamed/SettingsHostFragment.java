/*
 * Hosts a chain of preference screens in this fragment's child fragment manager. onCreateView
 * makes a container that intercepts Back, and onViewCreated asks the subclass for the first screen
 * on a fresh start. startPreferenceFragment puts each screen into that container and keeps the
 * earlier ones on the child back stack. Back pops that stack until it is empty and only then
 * reaches the activity.
 */
package unnamed;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.welvetro.access.R;

/**
 * Host of a settings screen built on androidx.preference (the part leanback-preference's
 * LeanbackSettingsFragmentCompat plays, which no registry serves): it shows the first preference
 * fragment, stacks the fragment of every opened sub-screen on its child back stack, and Back goes
 * to the previous screen (its root view takes Back before the activity, as LeanbackSettingsRootView
 * does). Subclasses build the fragments in the start callbacks.
 */
public abstract class SettingsHostFragment extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    /**
     * All screens share this tag, so looking it up tells whether any screen has been added yet.
     */
    private static final String PREFERENCE_FRAGMENT_TAG = "settingsPreferenceFragment";

    /** Shows the first screen; called when the host is created without saved state. */
    public abstract void onPreferenceStartInitialScreen();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preferenceContainer = new FrameLayout(inflater.getContext()) {
            @Override
            public boolean dispatchKeyEvent(KeyEvent event) {
                // While the stack is non-empty both the down and the up event are consumed, but
                // only the up pops, so one press goes back exactly one screen. With an empty
                // stack, Back falls through to normal dispatch.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && getChildFragmentManager().getBackStackEntryCount() > 0) {
                    if (event.getAction() == KeyEvent.ACTION_UP) {
                        getChildFragmentManager().popBackStack();
                    }
                    return true;
                }
                return super.dispatchKeyEvent(event);
            }
        };
        // startPreferenceFragment adds and replaces screens by this id, so the container must
        // carry it.
        preferenceContainer.setId(R.id.settings_preference_fragment_container);
        return preferenceContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On recreation the child fragment manager restores the shown screen and its back stack
        // itself, so the first screen is not added twice.
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
    }

    /**
     * Shows the given preference fragment: the first one is added, each later one replaces the
     * current screen, which stays on the back stack.
     */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        // The first screen is added without a back stack entry, so Back on it is not consumed
        // here. Every later screen is recorded: opening two sub-screens leaves a count of 2, and
        // two Back presses return to the first screen.
        if (childFragmentManager.findFragmentByTag(PREFERENCE_FRAGMENT_TAG) == null) {
            transaction.add(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.replace(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG)
                    .addToBackStack(null);
        }
        transaction.commit();
    }
}
