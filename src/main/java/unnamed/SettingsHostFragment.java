package unnamed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.PreferenceFragmentCompat;

import com.welvetro.access.R;

/**
 * Host of a settings screen built on androidx.preference (the part leanback-preference's
 * LeanbackSettingsFragmentCompat plays, which no registry serves): it shows the first preference
 * fragment, stacks the fragment of every opened sub-screen on its child back stack, and Back goes
 * to the previous screen. Subclasses build the fragments in the start callbacks.
 */
public abstract class SettingsHostFragment extends Fragment
        implements PreferenceFragmentCompat.OnPreferenceStartFragmentCallback,
        PreferenceFragmentCompat.OnPreferenceStartScreenCallback {

    private static final String PREFERENCE_FRAGMENT_TAG = "settingsPreferenceFragment";

    /** Pops a sub-screen; enabled only while the child back stack holds one. */
    private final OnBackPressedCallback backCallback = new OnBackPressedCallback(false) {
        @Override
        public void handleOnBackPressed() {
            getChildFragmentManager().popBackStack();
        }
    };

    /** Shows the first screen; called when the host is created without saved state. */
    public abstract void onPreferenceStartInitialScreen();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requireActivity().getOnBackPressedDispatcher().addCallback(this, backCallback);
        FragmentManager childFragmentManager = getChildFragmentManager();
        childFragmentManager.addOnBackStackChangedListener(
                () -> backCallback.setEnabled(childFragmentManager.getBackStackEntryCount() > 0));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout preferenceContainer = new FrameLayout(inflater.getContext());
        preferenceContainer.setId(R.id.settings_preference_fragment_container);
        return preferenceContainer;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null) {
            onPreferenceStartInitialScreen();
        }
        backCallback.setEnabled(getChildFragmentManager().getBackStackEntryCount() > 0);
    }

    /**
     * Shows the given preference fragment: the first one is added, each later one replaces the
     * current screen, which stays on the back stack.
     */
    public void startPreferenceFragment(Fragment fragment) {
        FragmentManager childFragmentManager = getChildFragmentManager();
        FragmentTransaction transaction = childFragmentManager.beginTransaction();
        if (childFragmentManager.findFragmentByTag(PREFERENCE_FRAGMENT_TAG) == null) {
            transaction.add(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG);
        } else {
            transaction.replace(R.id.settings_preference_fragment_container, fragment, PREFERENCE_FRAGMENT_TAG)
                    .addToBackStack(null);
        }
        transaction.commit();
    }
}
