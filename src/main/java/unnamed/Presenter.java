/*
 * Routes each accessibility callback for a view to a delegate stored for that view in
 * overriddenDelegates, and falls back to the base class or mOriginalDelegate when none is stored.
 * The map is weak, so an entry goes away once its view is no longer strongly reachable. Node info
 * and actions also check the owning RecyclerView through owner first: only when R() returns false
 * and a layout manager exists are the layout manager and the per-view delegate consulted.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;

import java.util.WeakHashMap;

public final class Presenter extends AccessibilityDelegateCompat {
    /**
     * Per-view delegates keyed weakly by view; a view with no entry uses the default handling.
     */
    public final WeakHashMap<View, AccessibilityDelegateCompat> overriddenDelegates = new WeakHashMap();
    public final RecyclerAccessibilityDelegate owner;

    public Presenter(RecyclerAccessibilityDelegate provider) {
        this.owner = provider;
    }

    @Override
    public final boolean dispatchPopulateAccessibilityEvent(View channel, AccessibilityEvent event) {
        AccessibilityDelegateCompat tracks = (AccessibilityDelegateCompat) this.overriddenDelegates.get(channel);
        // This callback and onRequestSendAccessibilityEvent fall back to mOriginalDelegate rather
        // than super.
        return tracks != null ? tracks.dispatchPopulateAccessibilityEvent(channel, event) : this.mOriginalDelegate.dispatchPopulateAccessibilityEvent(channel, event);
    }

    @Override
    public final ObjectHolder getAccessibilityNodeProvider(View host) {
        AccessibilityDelegateCompat ch = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
        return ch != null ? ch.getAccessibilityNodeProvider(host) : super.getAccessibilityNodeProvider(host);
    }

    @Override
    public final void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat cb = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
        if (cb != null) {
            cb.onInitializeAccessibilityEvent(host, event);
        } else {
            super.onInitializeAccessibilityEvent(host, event);
        }
    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoCompat info) {
        RecyclerAccessibilityDelegate recyclerDelegate = this.owner;
        // Per-view handling runs only when R() returns false and the RecyclerView has a layout
        // manager; otherwise the original delegate fills the raw node info alone.
        if (!recyclerDelegate.recyclerView.R()) {
            if (recyclerDelegate.recyclerView.getLayoutManager() != null) {
                // The layout manager's e0 runs first, so the per-view delegate or the original
                // delegate works on info it has already filled.
                recyclerDelegate.recyclerView.getLayoutManager().e0(host, info);
                AccessibilityDelegateCompat info_host = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
                if (info_host != null) {
                    info_host.onInitializeAccessibilityNodeInfo(host, info);
                    return;
                }
                // Without an override the original delegate gets the wrapped platform node info
                // rather than the compat wrapper.
                this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
                return;
            }
        }
        this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }

    @Override
    public final void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat tagged = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
        if (tagged != null) {
            tagged.onPopulateAccessibilityEvent(host, event);
        } else {
            super.onPopulateAccessibilityEvent(host, event);
        }
    }

    @Override
    public final boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        AccessibilityDelegateCompat ch = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
        return ch != null ? ch.onRequestSendAccessibilityEvent(host, child, event) : this.mOriginalDelegate.onRequestSendAccessibilityEvent(host, child, event);
    }

    @Override
    public final boolean performAccessibilityAction(View host, int action, Bundle args) {
        RecyclerAccessibilityDelegate recyclerDelegate = this.owner;
        // Uses the same gate as node info; when it is closed the base class handles the action.
        if (!recyclerDelegate.recyclerView.R()) {
            if (recyclerDelegate.recyclerView.getLayoutManager() != null) {
                AccessibilityDelegateCompat eb = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
                // Returns true once the per-view delegate, or the base class when there is none,
                // reports the action handled; otherwise it returns false.
                if (eb != null ? eb.performAccessibilityAction(host, action, args) : super.performAccessibilityAction(host, action, args)) {
                    return true;
                }
                androidx.recyclerview.widget.l recycler = recyclerDelegate.recyclerView.getLayoutManager().b.c;
                return false;
            }
        }
        return super.performAccessibilityAction(host, action, args);
    }

    @Override
    public final void sendAccessibilityEvent(View host, int eventType) {
        AccessibilityDelegateCompat itemFragment = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
        if (itemFragment != null) {
            itemFragment.sendAccessibilityEvent(host, eventType);
        } else {
            super.sendAccessibilityEvent(host, eventType);
        }
    }

    @Override
    public final void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        AccessibilityDelegateCompat info = (AccessibilityDelegateCompat) this.overriddenDelegates.get(host);
        if (info != null) {
            info.sendAccessibilityEventUnchecked(host, event);
        } else {
            super.sendAccessibilityEventUnchecked(host, event);
        }
    }
}
