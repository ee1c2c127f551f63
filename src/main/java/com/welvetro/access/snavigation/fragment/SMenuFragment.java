/*
 * Builds a side navigation menu from the style model loaded at splash time: each side navigation
 * entry with action "1" becomes a header item in a leanback vertical grid, except the entry with
 * id "8", which supplies the menu logos instead. onCreateView picks the starting row from the host
 * intent's SELECTED_ID extra and keeps it in the static selectedIndex, which focusSelected and
 * selectById later read and update. The host activity must implement ItemClickListener; onAttach
 * captures it, onCreateView hands it to the adapter, and onDetach clears the fragment's own
 * reference.
 */
package com.welvetro.access.snavigation.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;

import com.welvetro.access.R;
import com.welvetro.access.activities.MasterActivity;
import com.welvetro.access.activities.SplashActivity;
import com.welvetro.access.model.HeaderItem;
import com.welvetro.access.model.style.StyleModel;
import com.welvetro.access.model.style.navigation.StyleSideNavigation;

import java.util.ArrayList;

import unnamed.ActionRunnable;
import unnamed.AppLogger;
import unnamed.AppPrefs;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import unnamed.HeaderAdapter;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.SchemaRegistry;

public class SMenuFragment extends Fragment {
    public VerticalGridView sideNavGrid;
    public HeaderAdapter adapter;
    public View rootView;
    public String expandLogoUrl = "";
    /**
     * Static, so every instance shares one value; it starts at 1, but onCreateView resets it to 0
     * before choosing a row.
     */
    public static int selectedIndex = 1;
    public String contractLogoUrl = "";
    public ImageView contractLogoView;
    public ImageView expandLogoView;
    public ImageView extraLogoView;
    public ItemClickListener callback = null;
    /** Set by the host activity once it has resumed with this menu attached. */
    public boolean resumed;

    /**
     * getChildAt takes a child index, not an adapter position; when no child exists there (for
     * example selectedIndex -1 after a Tutorial start), the call throws, the exception is logged
     * and the adapter steps are skipped.
     */
    public final void focusSelected() {
        try {
            this.sideNavGrid.requestFocus();
            this.sideNavGrid.setSelectedPosition(selectedIndex);
            this.sideNavGrid.getChildAt(selectedIndex).findViewById(R.id.tv_titleView).requestFocus();
            HeaderAdapter headerAdapter = this.adapter;
            headerAdapter.focusRequested = true;
            headerAdapter.refresh();
        } catch (Exception e) {
            AppLogger.log(e);
        }
    }

    /**
     * Selects the first item whose id equals str exactly (case-sensitive); with no match, i ends
     * at the list size, that value reaches selectPosition, and selectedIndex keeps its old value.
     */
    public final void selectById(String str) {
        HeaderAdapter headerAdapter = this.adapter;
        ArrayList<HeaderItem> arrayList = headerAdapter.items;
        int i = 0;
        for (HeaderItem next : arrayList) {
            if (next.getStrId().equals(str)) {
                selectedIndex = i;
                break;
            }
            i++;
        }
        headerAdapter.selectPosition(i);
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException unless the host context implements ItemClickListener.
        this.callback = (ItemClickListener) context;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.rootView = layoutInflater.inflate(R.layout.sidenav_fragment, viewGroup, false);
        ArrayList arrayList = new ArrayList();
        selectedIndex = 0;
        // requireActivity() is the host activity; with no SELECTED_ID extra the menu defaults to id "2".
        String stringExtra = requireActivity().getIntent().getStringExtra("SELECTED_ID");
        if (stringExtra == null) {
            stringExtra = "2";
        }
        // The match ignores case; -1 means no row is selected, but a later entry whose id also
        // matches Tutorial would overwrite it.
        if (stringExtra.equalsIgnoreCase("Tutorial")) {
            selectedIndex = -1;
        }
        StyleModel styleModel = SplashActivity.mStyleModel;
        if (!(styleModel == null || styleModel.getGlobals() == null || styleModel.getGlobals().getHeader() == null)) {
            // i counts only entries turned into items, so it equals each item's grid position;
            // entries with other actions and the id 8 logo entry do not advance it. Example:
            // action-1 entries 8, 2, 5 with SELECTED_ID 5 give items 2 and 5 and selectedIndex 1.
            int i = 0;
            for (StyleSideNavigation next : styleModel.getGlobals().getHeader().getSideNavigation()) {
                if (next.getAction().equalsIgnoreCase("1")) {
                    if (next.getId().equals("8")) {
                        this.expandLogoUrl = MasterActivity.checkStringIsNull(next.getNav_logo_expand());
                        this.contractLogoUrl = MasterActivity.checkStringIsNull(next.getNav_logo_contract());
                    } else {
                        String id = next.getId();
                        if (id.equalsIgnoreCase(stringExtra)) {
                            selectedIndex = i;
                            // Stores the chosen grid position in preferences under
                            // SideNavSelectedIndex.
                            AppPrefs.putIntPref(selectedIndex, requireActivity(), "SideNavSelectedIndex");
                        }
                        HeaderItem headerItem = new HeaderItem();
                        headerItem.setName(next.getTitle());
                        headerItem.setStrId(id);
                        headerItem.setImgUrl(MasterActivity.checkStringIsNull(next.getImg()));
                        headerItem.setMargin(next.getTextMargin());
                        arrayList.add(headerItem);
                        i++;
                    }
                }
            }
        }
        this.contractLogoView = (ImageView) this.rootView.findViewById(R.id.undo_clear);
        ImageView imageView = (ImageView) this.rootView.findViewById(R.id.widget_preview);
        this.expandLogoView = imageView;
        // The expand logo and the extra logo start hidden; the expand logo is still loaded below.
        imageView.setVisibility(View.GONE);
        ImageView imageView2 = (ImageView) this.rootView.findViewById(R.id.widget_preview_selected);
        this.extraLogoView = imageView2;
        imageView2.setVisibility(View.GONE);
        // Both logo loads share one option set with automatic disk caching.
        RequestOptions options = (RequestOptions) new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        ImageLoader.load(this.expandLogoView.getContext(), this.expandLogoUrl, null, options, this.expandLogoView);
        ImageLoader.load(this.contractLogoView.getContext(), this.contractLogoUrl, null, options, this.contractLogoView);
        this.sideNavGrid = (VerticalGridView) this.rootView.findViewById(R.id.side_nav_list);
        this.sideNavGrid.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen.nav_menu_margin));
        this.sideNavGrid.setItemAlignmentOffset(0);
        this.sideNavGrid.setWindowAlignmentOffsetPercent(30.0f);
        // Uses the position chosen above, which is -1 for a Tutorial start.
        this.sideNavGrid.setSelectedPosition(selectedIndex);
        this.sideNavGrid.setWindowAlignment(2);
        this.sideNavGrid.setSaveChildrenPolicy(3);
        this.sideNavGrid.post(new ActionRunnable(this, 1));
        // Items are assigned before setAdapter, and refresh runs last so the grid binds the full
        // list.
        this.adapter = new HeaderAdapter((MasterActivity) requireActivity(), new SchemaRegistry(this, 9));
        this.adapter.callback = this.callback;
        this.adapter.items = arrayList;
        this.sideNavGrid.setAdapter(this.adapter);
        this.adapter.refresh();
        return this.rootView;
    }

    @Override
    public final void onDetach() {
        super.onDetach();

        // Clears only the fragment's field; the adapter keeps the reference it was given in
        // onCreateView.
        this.callback = null;
    }
}
