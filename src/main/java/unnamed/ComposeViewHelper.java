/*
 * Attaches composable content to an AbstractComposeView, reusing a host child view and a
 * composition cached on that host. The first call in the process also installs a global observer
 * whose events pass through a channel drained by a coroutine on the main UI dispatcher. After
 * that, the method finds or creates the ComposeHostView, builds or reuses its ViewComposition,
 * sets the content, and keeps the host's coroutine context equal to the parent's effect context.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.AbstractComposeView;

public abstract class ComposeViewHelper {
    public static final ViewGroup.LayoutParams WRAP_CONTENT_PARAMS = new ViewGroup.LayoutParams(-2, -2);

    public static final ViewComposition setComposeContent(AbstractComposeView composeView, CompositionParent parentComposition, ComposableContent content) {
        // compareAndSet lets exactly one caller run the observer setup, even when calls happen
        // concurrently.
        boolean firstCall = ObserverInstallFlag.installed.compareAndSet(false, true);
        ViewComposition composition = null;
        if (firstCall) {
            // one-time setup: register an observer that feeds a channel drained on the UI dispatcher
            EventChannel channel = CoroutineFactory.newChannel(1, 6, null);
            IOKt.launch(CoroutineFactory.scopeOf((ExecutionContext) UiDispatchers.main.getValue()), null, null, new ChannelTask(channel, null, 3), 3);
            IndexedCallback observer = new IndexedCallback(channel, 7);
            // The observer list is replaced under the registry lock, and refresh runs after the
            // new observer has been added.
            synchronized (ObserverRegistry.lock) {
                ObserverRegistry.observers = ListUtils.plus(ObserverRegistry.observers, observer);
            }
            ObserverRegistry.refresh();
        }
        ComposeHostView hostView;
        // Only a ComposeHostView in the first child position is reused; in any other case a new
        // host is created and added with wrap-content size.
        if (composeView.getChildCount() > 0) {
            View childAt = composeView.getChildAt(0);
            if (childAt instanceof ComposeHostView) {
                hostView = (ComposeHostView) childAt;
            } else {
                hostView = null;
            }
        } else {
            composeView.removeAllViews();
            hostView = null;
        }
        if (hostView == null) {
            hostView = new ComposeHostView(composeView.getContext(), ((ComposeRunner) parentComposition).effectContext);
            composeView.addView(hostView.getView(), WRAP_CONTENT_PARAMS);
        }
        NodeApplier applier = new NodeApplier(hostView.getRoot());
        CompositionInstance original = new CompositionInstance(parentComposition, applier);
        // the composition is cached as a tag on the host view and reused
        Object tag = hostView.getView().getTag(2131428814);
        // A composition already stored in the host's tag is reused, so repeated calls only replace
        // its content.
        if (tag instanceof ViewComposition) {
            composition = (ViewComposition) tag;
        }
        if (composition == null) {
            composition = new ViewComposition(hostView, original);
            hostView.getView().setTag(2131428814, composition);
        }
        composition.setContent(content);
        ExecutionContext coroutineContext = hostView.getCoroutineContext();
        ExecutionContext effectContext = ((ComposeRunner) parentComposition).effectContext;
        // The host's context is replaced only when it differs from the parent's effect context.
        if (!Equality.areEqual(coroutineContext, effectContext)) {
            hostView.setCoroutineContext(effectContext);
        }
        return composition;
    }
}
