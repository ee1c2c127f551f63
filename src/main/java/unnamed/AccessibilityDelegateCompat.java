/*
 * Wraps a platform View.AccessibilityDelegate and forwards most accessibility callbacks to it
 * unchanged. Node info arrives as AccessibilityInfoCompat and is unwrapped to its nodeInfo. A
 * platform node provider is rewrapped as a SubscriptionCheckTask. performAccessibilityAction adds
 * two layers around the delegate: custom action entries stored in one view tag are tried first,
 * and a clickable-span action, whose span map comes from a second view tag, is tried last.
 */
package unnamed;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * Shared plain platform delegate; the no-argument constructor wraps it, so every such instance
     * forwards to this same object.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final View.AccessibilityDelegate delegate;
    /**
     * Built once per instance around this object in the constructor, before any callback can reach
     * it.
     */
    public final DelegateWrapper bridge;

    public AccessibilityDelegateCompat(View.AccessibilityDelegate delegate) {
        this.delegate = delegate;
        this.bridge = new DelegateWrapper(this);
    }


    public boolean dispatchPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        return this.delegate.dispatchPopulateAccessibilityEvent(host, event);
    }


    /**
     * Returns null when the wrapped delegate supplies no provider, rather than wrapping null.
     */
    public SubscriptionCheckTask getAccessibilityNodeProvider(View host) {
        AccessibilityNodeProvider provider = this.delegate.getAccessibilityNodeProvider(host);
        return provider != null ? new SubscriptionCheckTask(provider, 2) : null;
    }


    public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onInitializeAccessibilityEvent(host, event);
    }


    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityInfoCompat info) {
        this.delegate.onInitializeAccessibilityNodeInfo(host, info.nodeInfo);
    }


    public void onPopulateAccessibilityEvent(View host, AccessibilityEvent event) {
        this.delegate.onPopulateAccessibilityEvent(host, event);
    }


    public boolean onRequestSendAccessibilityEvent(ViewGroup host, View child, AccessibilityEvent event) {
        return this.delegate.onRequestSendAccessibilityEvent(host, child, event);
    }


    public boolean performAccessibilityAction(View host, int action, Bundle args) {
        // A host without this tag is treated as having no custom actions, so the loop does
        // nothing.
        List actions = (List) host.getTag(2131428597);
        if (actions == null) {
            actions = Collections.EMPTY_LIST;
        }

        boolean handled = false;

        // Only the first entry whose id matches is used; the loop breaks even when that entry's
        // command reports failure.
        for (int i = 0; i < actions.size(); ++i) {
            ActionEntry cmp = (ActionEntry) actions.get(i);
            if (cmp.getId() == action) {
                Class klass = cmp.argumentClass;
                boolean z = false;

                ViewCommand cmd;
                cmd = cmp.command;
                // An entry with no command leaves handled false, so the action still reaches the
                // wrapped delegate below.
                if (cmd != null) {
                    if (klass != null) {
                        // The argument can never be used as a ViewCommandArgument, so this only logs.
                        try {
                            Object obj2;
                            obj2 = klass.getDeclaredConstructor().newInstance();
                            if (obj2 == null) {
                                throw new NullPointerException();
                            }

                            throw new ClassCastException();
                        } catch (Exception e) {
                            String className = klass.getName();
                            Log.e("A11yActionCompat", "Failed to execute command with argument class ViewCommandArgument: " + className, e);
                        }
                    }

                    z = cmd.perform(host);
                }

                handled = z;
                break;
            }
        }


        // Falls back to the platform delegate only when no custom entry handled the action.
        if (!handled) {
            handled = this.delegate.performAccessibilityAction(host, action, args);
        }

        if (!handled && action == 2131427349 && args != null) {
            // A missing key yields -1, which finds no span unless the map holds an entry under -1.
            int clickableSpanId = args.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray spans = (SparseArray) host.getTag(2131428598);
            if (spans != null) {
                // Spans are held weakly, so an entry can exist after its span has been collected;
                // that case gives null and nothing is clicked.
                Reference spanRef = (WeakReference) spans.get(clickableSpanId);
                ClickableSpan span;
                if (spanRef != null) {
                    span = (ClickableSpan) spanRef.get();
                } else {
                    span = null;
                }

                // The span is clicked only if it is still among the ClickableSpans of the host's
                // current accessibility text, so a span from text that has since changed is
                // ignored.
                if (span != null) {
                    CharSequence text = host.createAccessibilityNodeInfo().getText();
                    ClickableSpan[] arr = text instanceof Spanned
                            ? ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class)
                            : null;

                    for (int i = 0; arr != null && i < arr.length; ++i) {
                        ClickableSpan s = arr[i];
                        if (span.equals(s)) {
                            span.onClick(host);
                            handled = true;
                            break;
                        }
                    }
                }
            }
        }

        return handled;
    }


    public void sendAccessibilityEvent(View host, int eventType) {
        this.delegate.sendAccessibilityEvent(host, eventType);
    }


    public void sendAccessibilityEventUnchecked(View host, AccessibilityEvent event) {
        this.delegate.sendAccessibilityEventUnchecked(host, event);
    }

    /**
     * Uses the shared DEFAULT_DELEGATE, so every forwarded call gets the platform's default
     * handling.
     */
    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }
}
