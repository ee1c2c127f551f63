/*
 * Routes a view click to an action chosen by clickType. Kind 0 calls clear on a ListItemBase
 * target. Kind 5 unwraps two FragmentRef levels to reach a LiveTVFragment, records a click event,
 * pauses the fragment's player if there is one, and asks the host activity to open either a header
 * or the no-subscription screen. Any other clickType falls through the switch and the click has no
 * effect.
 */
package unnamed;

import androidx.leanback.widget.Presenter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.media3.ui.SubtitleView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.YFActivity;
import com.welvetro.access.comman.MyApplication;
import com.welvetro.access.comman.ToggleButtonBase;
import com.welvetro.access.hospitality.FreeAccessActivity;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.apps.ApplicationAppModel;
import com.welvetro.access.model.yondoo.YondooResultModel;

/**
 * One click listener shared by many views; clickType picks the branch. The target must be the
 * exact type that branch casts to, or the click throws ClassCastException.
 */
// Kinds of ClickDispatcher2 that nothing in the app creates; kind 0 reaches ListItemBase (whose ItemHolder and ItemImage are absent from the tree), kind 5 classes and members absent from the tree (Analyzer, LiveTVFragment.requireHostActivity, FreeAccessActivity.showHeader). Excluded from the build.
public final class ClickDispatcher2UnusedKinds implements View.OnClickListener {
	public final Object target;
	public final int clickType;

	public ClickDispatcher2UnusedKinds(Object target, int clickType) {
		this.clickType = clickType;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (clickType) {
			case 0 -> ((ListItemBase) target).clear();
			case 5 -> {
				// target is unwrapped twice: the FragmentRef holds the Analyzer, whose own
				// FragmentRef holds the fragment.
				Analyzer ref = (Analyzer) ((FragmentRef) target).target;
				LiveTVFragment fragment = (LiveTVFragment) ((FragmentRef) ref.fragmentRef).target;
				// The event is recorded before the subscription check, so the click is counted on
				// both paths.
				fragment.activity.generateClickEvent("AcmeSubscription", "LiveTV");
				// Playback is paused before either screen opens.
				if (fragment.player != null) {
					fragment.player.setPlayWhenReady(false);
				}
				// Subscribed users get a new HeaderItem with string id "10", which is passed to
				// showHeader with false. Everyone else goes to openNoSubscriptionScreen. Both
				// paths cast requireHostActivity to FreeAccessActivity, so the fragment must be
				// hosted there.
				if (fragment.activity.isSubscribed()) {
					HeaderItem headerItem = new HeaderItem();
					headerItem.setStrId("10");
					((FreeAccessActivity) fragment.requireHostActivity()).showHeader(headerItem, false);
				} else {
					((FreeAccessActivity) fragment.requireHostActivity()).openNoSubscriptionScreen();
				}
			}
		}
	}

}
