/*
 * Handles focus searches in a browse frame. When focus moves up, it schedules a delayed task for a
 * fragment found in the owner's activity, animates and focuses the payload view, and notifies the
 * activity. Any other direction leaves focus on the view that already has it.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.BrowseFrameLayout;
import com.welvetro.access.R;

import com.welvetro.access.multiplayer.MultiPlayerActivity;

// Shared callback object; kind selects which of the bundled behaviours runs.
public final class ActionDispatcher implements BrowseFrameLayout.OnFocusSearchListener {
   public final int kind;
   public final Object owner;
   public final Object payload;

   public ActionDispatcher(int kind, Object owner, Object payload) {
      this.kind = kind;
      this.owner = owner;
      this.payload = payload;
   }

   @Override
   public View onFocusSearch(View focused, int direction) {
      // The owner must be a ChannelListFragment and the payload a View; any other type throws
      // ClassCastException when a search runs.
      ChannelListFragment fragment = (ChannelListFragment)this.owner;
      View target = (View)this.payload;
      FragmentState state = ChannelListFragment.SHARED_STATE;
      // 33 is View.FOCUS_UP
      if (direction == 33) {
         Fragment playerFragment = fragment.requireActivity().getSupportFragmentManager().findFragmentById(2131427882);
         MultiPlayerActivity activity = fragment.activity;
         // The Handler is bound to the calling thread's looper, so the task runs about 200 ms
         // after focus has already moved.
         new Handler().postDelayed(new DispatchTask3(17, activity, playerFragment), 200L);

         target.setAnimation(AnimationUtils.loadAnimation(fragment.activity, R.anim.focus_move_up));
         target.requestFocus();
         fragment.activity.onFocusMovedUp();
         return target;
      }
      // Returning the focused view keeps focus in place for every direction except up.
      return focused;
   }

}
