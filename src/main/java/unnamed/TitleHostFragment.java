/*
 * Fragment base that manages a leanback TitleView. It inflates the title layout from a theme
 * attribute or a fallback layout, binds title text to the view's adapter, and shows or hides the
 * title by running scene transitions. titleShow is the single visibility flag: it is saved in the
 * state bundle, restored when the view is created, and applied through a transition helper built
 * over the root view. setTitleFlags and setTitleVisible change nothing on screen until a title
 * view and its transition helper exist, and y drops every title reference.
 */
package unnamed;

import android.os.Bundle;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.leanback.widget.TitleView;

public class TitleHostFragment extends androidx.fragment.app.b {
    public CharSequence title;
    public lt4 titleViewAdapter;
    public View titleView;
    public boolean titleShow = true;
    public ec0 titleTransition;

    @Override
    public void B() {
        lt4 adapter = this.titleViewAdapter;
        if (adapter != null) {
            adapter.a(false);
        }
        this.Z = true;
    }

    @Override
    public void C() {
        this.Z = true;
        lt4 adapter = this.titleViewAdapter;
        if (adapter != null) {
            adapter.a(true);
        }
    }

    @Override
    public void D(Bundle bundle) {
        // Saves the flag so G can restore it after recreation.
        bundle.putBoolean("titleShow", this.titleShow);
    }

    @Override
    public void E() {
        this.Z = true;
        if (this.titleViewAdapter != null) {
            // Reapplies the stored visibility whenever an adapter is present.
            setTitleVisible(this.titleShow);
            this.titleViewAdapter.a(true);
        }
    }

    @Override
    public void G(View view, Bundle bundle) {
        if (bundle != null) {
            this.titleShow = bundle.getBoolean("titleShow");
        }
        View currentTitleView = this.titleView;
        // A transition helper needs a ViewGroup root; with no title view, or a root that is not a
        // ViewGroup, no helper is made and the visibility is not applied here.
        if (currentTitleView != null && (view instanceof ViewGroup)) {
            ec0 helper = new ec0((ViewGroup) view, currentTitleView);
            this.titleTransition = helper;
            if (this.titleShow) {
                // Each helper holds one scene and transition pair for showing the title and
                // another for hiding it.
                TransitionManager.go((Scene) helper.e, (Transition) helper.d);
            } else {
                TransitionManager.go((Scene) helper.f, (Transition) helper.c);
            }
        }
    }

    public final void inflateTitleView(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        int resourceId;
        TypedValue typedValue = new TypedValue();
        // Title layout from the theme, else the default layout
        if (viewGroup != null && viewGroup.getContext().getTheme().resolveAttribute(2130968759, typedValue, true)) {
            resourceId = typedValue.resourceId;
        } else {
            resourceId = 2131624081;
        }
        View inflate = layoutInflater.inflate(resourceId, viewGroup, false);
        if (inflate != null) {
            // The view was inflated with attachToRoot false, so it is added to the container here
            // when one is given.
            if (viewGroup != null) {
                viewGroup.addView(inflate);
            }
            // The title view is looked up by id inside the freshly inflated layout; if inflation
            // returns null, the title view, adapter and helper are cleared instead.
            setTitleView(inflate.findViewById(2131427511));
            return;
        }
        setTitleView(null);
    }

    public final void setTitleView(View view) {
        this.titleView = view;
        // A null view clears the adapter and the transition helper with it.
        if (view == null) {
            this.titleViewAdapter = null;
            this.titleTransition = null;
            return;
        }
        // The cast throws a ClassCastException unless the view is a TitleView.
        lt4 adapter = ((TitleView) view).getTitleViewAdapter();
        this.titleViewAdapter = adapter;
        CharSequence charSequence = this.title;
        kt4 browseTitleView = (kt4) adapter;
        browseTitleView.a.setTitle(charSequence);
        kt4 browseTitleView2 = (kt4) this.titleViewAdapter;
        browseTitleView2.a.setBadgeDrawable(null);
        View rootView = this.b0;
        // The helper is rebuilt only when the root view is a ViewGroup; otherwise the previous
        // helper is kept.
        if (rootView instanceof ViewGroup) {
            this.titleTransition = new ec0((ViewGroup) rootView, this.titleView);
        }
    }

    public final void setTitleFlags(int flags) {
        lt4 adapter = this.titleViewAdapter;
        if (adapter != null) {
            TitleView browseTitleView = ((kt4) adapter).a;
            browseTitleView.d = flags;
            // When bit value 2 is set, the TitleView's a() is called; otherwise its a and b
            // children are set to View.GONE (8).
            if ((flags & 2) == 2) {
                browseTitleView.a();
            } else {
                browseTitleView.a.setVisibility(8);
                browseTitleView.b.setVisibility(8);
            }
            // Child c becomes VISIBLE (0) only when e is true and bit value 4 is set, and
            // otherwise INVISIBLE (4). For example, flags 6 with e true shows it, while flags 2
            // hides it.
            browseTitleView.c.setVisibility((!browseTitleView.e || (browseTitleView.d & 4) != 4) ? 4 : 0);
        }
        // The title is always made visible after the flags change, even when there is no adapter.
        setTitleVisible(true);
    }

    public final void setTitleVisible(boolean flag) {
        // A transition runs only when the flag actually changes, so repeated calls with the same
        // value do nothing.
        if (flag != this.titleShow) {
            this.titleShow = flag;
            ec0 helper = this.titleTransition;
            if (helper != null) {
                if (flag) {
                    TransitionManager.go((Scene) helper.e, (Transition) helper.d);
                } else {
                    TransitionManager.go((Scene) helper.f, (Transition) helper.c);
                }
            }
        }
    }

    @Override
    public void y() {
        this.Z = true;
        // Clears every title reference so nothing refers to the destroyed view.
        this.titleTransition = null;
        this.titleView = null;
        this.titleViewAdapter = null;
    }
}
