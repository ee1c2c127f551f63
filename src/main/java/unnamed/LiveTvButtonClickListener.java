/*
 * Click listener for the live TV buttons, where the index set at construction picks a tab and a
 * list entry. Each click logs an event under "LiveTV", selects the tab, and opens the external app
 * described by the list entry at that same position.
 */
package unnamed;

import android.view.View;

import com.welvetro.access.model.livetv.LiveTVButton;

import java.util.List;

public final class LiveTvButtonClickListener implements View.OnClickListener{
    public final int index;
    public final LiveTVFragment presenter;
    public final List items;
    public LiveTvButtonClickListener(LiveTVFragment fragment, List list, int kind) {
        super();
        this.index = kind;
        this.presenter = fragment;
        this.items = list;
    }

    @Override
    public final void onClick(View clicked) {
        List list = this.items;
        LiveTVFragment ref = this.presenter;
        // Index 0 maps to tab and entry 1, index 1 to 2, and any other index to 3. The list
        // therefore needs at least four entries when the default branch runs, or get throws
        // IndexOutOfBoundsException.
        switch (this.index) {
            case 0: {
                LiveTVFragment fragment = ref;
                fragment.activity.generateClickEvent("Pluto", "LiveTV");
                LiveTVFragment.selectTab(ref, 1);
                LiveTVFragment.openExternalApp(ref, (LiveTVButton)list.get(1));
                break;
            }
            case 1: {
                LiveTVFragment fragment = ref;
                fragment.activity.generateClickEvent("Cracle", "LiveTV");
                LiveTVFragment.selectTab(ref, 2);
                LiveTVFragment.openExternalApp(ref, (LiveTVButton)list.get(2));
                break;
            }
            default: {
                LiveTVFragment fragment = ref;
                fragment.activity.generateClickEvent("", "LiveTV");
                LiveTVFragment.selectTab(ref, 3);
                LiveTVFragment.openExternalApp(ref, (LiveTVButton)list.get(3));
            }
        }
    }
}
