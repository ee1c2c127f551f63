/*
 * Runs one of several actions on the MovieDetailFragment stored in holder.secondary, chosen by
 * kind. Kind 0 tints the details container from the style model and then removes the fragment's
 * list fragment. Kind 2 removes the list fragment with a plain commit. Kinds 1 and 3 show a
 * message and close the activity; kind 1 does so only when the shared adapter is empty. Any other
 * kind reports an API failure and closes the activity.
 */
package unnamed;

import android.graphics.Color;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.activities.YFDetailsActivity;
import com.welvetro.access.model.style.StyleMovieMoreInfo;

public final class ActionRunnable3 implements Runnable {
    public final int kind;
    public final TaggedHolder3 holder;

    /**
     * kind picks the branch in run(). holder.secondary must hold a MovieDetailFragment, or the
     * cast in run() throws ClassCastException.
     */
    public ActionRunnable3(TaggedHolder3 holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                MovieDetailFragment movie_detail_fragment = (MovieDetailFragment) holder.secondary;
                // Color.parseColor throws IllegalArgumentException on a malformed string. That
                // failure, like any other here, is only logged, so the list fragment removal below
                // still runs.
                try {
                    if (SplashActivity.mStyleModel != null && SplashActivity.mStyleModel.getMovieMoreInfo() != null) {
                        StyleMovieMoreInfo styleMovieMoreInfo = SplashActivity.mStyleModel.getMovieMoreInfo();
                        if (styleMovieMoreInfo != null) {
                            // Takes the bottom background color from the style, passing "#eeeeee"
                            // to MasterActivity.checkValueIsNull as the fallback, and applies it
                            // to the static details container.
                            YFDetailsActivity.yfDetailContainer.setBackgroundColor(Color.parseColor(MasterActivity.checkValueIsNull(styleMovieMoreInfo.getBottomBackgroundColor(), "#eeeeee")));
                        }
                    }
                } catch (Exception e) {
                    AppLogger.logException(e);
                }

                try {
                    FragmentManager supportFragmentManager = movie_detail_fragment.requireActivity().getSupportFragmentManager();

                    FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
                    fragmentTransaction.remove(movie_detail_fragment.listFragment);
                    // commitAllowingStateLoss lets the removal go through even after the activity
                    // has saved its state, where commit() would throw.
                    fragmentTransaction.commitAllowingStateLoss();
                } catch (Exception ignored) {
                }
                return;

            case 1:
                MovieDetailFragment movie_detail_fragment2 = (MovieDetailFragment) holder.secondary;

                // Reads the static adapter shared by every MovieDetailFragment, not one owned by
                // this fragment. When it holds items, nothing happens.
                if (MovieDetailFragment.adapter.size() == 0) {
                    movie_detail_fragment2.activity.showMessageToUser(2131952228);
                    movie_detail_fragment2.activity.finish();
                    return;
                }
                return;
            case 2:
                MovieDetailFragment movie_detail_fragment3 = (MovieDetailFragment) holder.secondary;

                try {
                    FragmentManager supportFragmentManager = movie_detail_fragment3.requireActivity().getSupportFragmentManager();

                    FragmentTransaction fragmentTransaction2 = supportFragmentManager.beginTransaction();
                    fragmentTransaction2.remove(movie_detail_fragment3.listFragment);
                    // Unlike kind 0, commit() throws IllegalStateException once state is saved.
                    // The catch swallows it and the list fragment stays.
                    fragmentTransaction2.commit();
                } catch (Exception ignored) {
                }
                return;
            case 3:
                MovieDetailFragment movie_detail_fragment4 = (MovieDetailFragment) holder.secondary;

                movie_detail_fragment4.activity.showMessageToUser(2131952228);
                movie_detail_fragment4.activity.finish();
                return;
            default:
                MovieDetailFragment movie_detail_fragment5 = (MovieDetailFragment) holder.secondary;

                // Reached for every kind other than 0 to 3.
                movie_detail_fragment5.activity.handleAPIFailure();
                movie_detail_fragment5.activity.finish();
                return;
        }
    }
}
