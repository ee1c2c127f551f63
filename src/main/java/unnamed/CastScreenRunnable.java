/*
 * Runs one of three UI steps on a CastFragment taken from the callback's owner, chosen by the
 * action code. Action 0 restyles the cast container and removes the content fragment. Action 1
 * shows a message when the cast list is empty. Any other value removes the content fragment and
 * then reports an API failure. The owner must be a CastFragment, or the cast fails.
 */
package unnamed;

import android.graphics.Color;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFCastActivity;
import com.welvetro.access.model.style.StyleCastMoreInfo;

public final class CastScreenRunnable implements Runnable {
    public final int action;
    public final CastLoadTask callback;

    public CastScreenRunnable(CastLoadTask signInCallback, int action) {
        this.action = action;
        this.callback = signInCallback;
    }

    @Override
    public final void run() {
        int action = this.action;
        CastLoadTask signInCallback = this.callback;
        switch (action) {
            case 0: {
                CastFragment fragment = (CastFragment) signInCallback.owner;
                // The container colour comes from the style model's bottom background colour, with
                // "#eeeeee" passed as the fallback; nothing changes when no style or cast info is
                // loaded.
                if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getCastMoreInfo() != null) {
                    StyleCastMoreInfo castMoreInfo = SplashActivity.mStyleModel.getCastMoreInfo();
                    if (castMoreInfo != null) {
                        YFCastActivity.yfCastContainer.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(castMoreInfo.getBottomBackgroundColor(), "#eeeeee")));
                    }
                }
                // Commits allowing state loss and swallows any exception, so a removal after the
                // activity saved its state, or once the fragment is detached, does not crash.
                try {
                    FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment.contentFragment);
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception ignored) {
                }
                return;
            }
            case 1: {
                CastFragment fragment = (CastFragment) signInCallback.owner;
                // A non-empty list shows nothing.
                if (fragment.castAdapter.size() == 0) {
                    fragment.castActivity.showMessageToUser(2131952225);
                }
                return;
            }
            default: {
                CastFragment fragment = (CastFragment) signInCallback.owner;
                try {
                    FragmentManager supportFragmentManager = fragment.requireActivity().getSupportFragmentManager();
                    supportFragmentManager.getClass();
                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.remove(fragment.contentFragment);
                    // Only a null pointer or an illegal state is swallowed here, so the failure
                    // report below still runs.
                    fragmentTransaction.commit();
                } catch (NullPointerException | IllegalStateException ignored) {
                }
                fragment.castActivity.handleAPIFailure();
                return;
            }
        }
    }
}
