/*
 * A static run method takes a target, an integer kind and a boolean flag, casts the target to the
 * type that kind expects, and applies the flag to it. Depending on the kind, it runs a controls
 * show or hide transition and then pushes or pops a back-stack entry, stores a ready state and
 * notifies only when it changes, forwards the flag to a toggle listener, or sets a default
 * data-collection override and logs it. The constructor only stores a target and flag under kind
 * 5.
 */
package unnamed;

import android.text.InputFilter;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.View;
import androidx.media3.ui.AspectRatioFrameLayout;
import com.welvetro.access.R;
import com.welvetro.access.otp_view.OtpView;
import java.util.Objects;

// Copies library runnables merged into DeferredTask2 (media3 AspectRatioFrameLayout, leanback controls transition with fragment back stack, Firebase lazy components and data-collection default, a toggle listener); kept out of the build.
final class DeferredTask2LibraryKinds {
	/**
	 * Only the one constructor sets this, always to 5.
	 */
	public final int kind;
	public final Object target;
	public boolean flag;

    /**
     * The target must have the type cast in the chosen case, or a ClassCastException follows; 2
     * and any value other than 0, 1, 3 and 4 fall to the default branch, which casts to
     * AnalyticsHolder.
     */
    static void run(Object target, int kind, boolean flag) {
        switch (kind) {
			case 0:
				flag = false;
				// The value is not used.
				int ignored = AspectRatioFrameLayout.d;
				return;
			case 1:
				ControlsFragment fragment = (ControlsFragment)target;
				fragment.controlManager.prepareTransition();
				fragment.controlManager.startTransition();
				// The alt flag picks which transition resource is inflated, and the result is kept
				// on the fragment so the listener added next and the scene change use the same
				// transition.
				fragment.currentTransition = TransitionInflater.from(fragment.getContext()).inflateTransition(fragment.useAltTransition ? R.transition.controls_fragment_alt_transition : R.transition.controls_fragment_transition);
				Preconditions2.addTransitionListener(fragment.currentTransition, new TransitionListener(fragment, 1));
				// A true flag moves to the visible root scene and a false flag to the hidden one.
				TransitionManager.go(flag ? fragment.visibleRoot : fragment.hiddenRoot, fragment.currentTransition);
				// The back stack changes only while attached: hiding pushes an entry under
				// backStackTag, and showing pops the pending entry.
				if (fragment.isAttached) {
					if (!flag) {
						androidx.fragment.app.i manager = fragment.fragmentManager;
						BackStackTransaction transaction = FragmentTransactions.begin(manager, manager);
						transaction.addToBackStack(fragment.backStackTag);
						transaction.commit(false);
					} else {
						int index = fragment.pendingBack.index;
						// A negative pending index means nothing was pushed, so nothing is popped.
						if (index >= 0) {
							BackStackTransaction record = (BackStackTransaction) fragment.fragmentManager.d.get(index);
							androidx.fragment.app.i backStackManager = fragment.fragmentManager;
							int id = record.id;
							// A negative record id is only logged and pops nothing.
							if (id >= 0) {
								backStackManager.P(id, 1);
							} else {
								ErrorLogger.error(Strings.concat(id, "Bad id: "));
							}
						}
					}
				}

				return;
			case 3:
				DelayedHandler delayedHandler = (DelayedHandler) target;

				Tracing.mark();
				Lazy lazy = (Lazy) delayedHandler.lazy;
				boolean wasReady = lazy.ready;
				lazy.ready = flag;
				// The listener fires only when the value really changes, so setting the same value
				// twice notifies once.
				if (Boolean.compare(wasReady, flag) != 0) {
					((StateListener) lazy.listener).onStateChanged(flag);
				}
				return;
			case 4:
				ToggleListener toggleListener = (ToggleListener) target;
				toggleListener.listener.onChanged(flag);
				break;
			default:
				AnalyticsHolder analyticsHolder = (AnalyticsHolder) target;
				AppContext appContext = analyticsHolder.appContext;
				// This is read before the override is written, so the checks below can compare the
				// status before and after.
				boolean wasEnabled = appContext.isDataCollectionEnabled();
				// A null override counts as false.
				boolean previousOverride = (appContext.dataCollectionOverride != null && (appContext.dataCollectionOverride).booleanValue());
				appContext.dataCollectionOverride = flag;
				// For example, a null previous override and a false flag log the state as already
				// set.
				if (previousOverride == flag) {
					Logger3 logger = appContext.logger;
					AppContext.ensureLogger(logger);
					logger.defaultStateLog.logState(flag, "Default data collection state already set to");
				}
				if (appContext.isDataCollectionEnabled() == wasEnabled
						|| appContext.isDataCollectionEnabled() != (appContext.dataCollectionOverride != null && appContext.dataCollectionOverride)) {
					Logger3 logger = appContext.logger;
					AppContext.ensureLogger(logger);
					logger.mismatchLog.logMismatch(flag, wasEnabled, "Default data collection is different than actual status");
				}
				// The refresh runs on every default-branch call, whatever was logged.
				analyticsHolder.refresh();
					break;
        }
    }


	/**
	 * A null holder fails here at construction rather than at first use.
	 */
	public DeferredTask2LibraryKinds(AnalyticsHolder analyticsHolder, boolean flag) {
		this.kind = 5;
		this.flag = flag;
		Objects.requireNonNull(analyticsHolder);
		this.target = analyticsHolder;
	}
}
