/*
 * Builds a navigation menu from SplashActivity.mStyleModel and shows it in a leanback
 * VerticalGridView through a HeaderAdapter. onAttach takes the host context as the
 * ItemClickListener. onCreateView inflates the layout and resets the shared static selectedIndex
 * from the activity's "SELECTED_ID" extra. setData then filters the navigation entries, collects
 * the logo URLs, loads the logos and configures the grid. selectById can later move the selection
 * by string id.
 */
package com.welvetro.access.hospitality.fragment;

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
import com.welvetro.access.model.style.StyleGlobal;
import com.welvetro.access.model.style.StyleHeader;
import com.welvetro.access.model.style.navigation.StyleHospitalityNavigation;

import java.util.ArrayList;

import unnamed.AppPrefs;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import unnamed.HeaderAdapter;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;

public class MenuFragment extends Fragment {

    /**
     * setData copies this reference into adapter.callback, so clearing it in onDetach leaves the
     * adapter's copy in place.
     */
    public ItemClickListener mCallback = null;
    /**
     * Static, so all instances and any recreated fragment share one value. onCreateView resets it
     * to 0 or -1, setData may replace it with the matching position, and selectById moves it
     * later.
     */
    public static int selectedIndex = 2;
    public View rootView = null;
    /**
     * Both logo URLs come from an entry with id "0" and action "1". They stay empty if there is no
     * such entry, and are passed to ImageLoader unchanged.
     */
    public String expandLogoUrl = "";
    public String contractLogoUrl = "";
    public ImageView hiddenView;
    public ImageView contractLogoView;
    public ImageView expandLogoView;
    public VerticalGridView gridView;
    public HeaderAdapter adapter;
    /** Set by the host activity once it has resumed with this menu attached. */
    public boolean activityResumed;


    public MenuFragment() {
    }

    //Setting data in the menu adapter
    private void setData() {
        ArrayList<HeaderItem> headerItemArrayList = new ArrayList<>();
        // If the model, its globals or its header is missing, the list stays empty, but the views
        // and grid below are still set up, giving an empty menu.
        if (SplashActivity.mStyleModel != null) {
            StyleGlobal styleGlobal = SplashActivity.mStyleModel.getGlobals();
            if (styleGlobal != null) {
                StyleHeader styleHeader = styleGlobal.getHeader();
                if (styleHeader != null) {
                    // Counts only entries actually added, so it equals the item's position in the
                    // adapter list. Example: entries with ids "0", "8" and "5", all with action
                    // "1", give "0" position 0, drop "8", and give "5" position 1.
                    int counter = 0;
                    for (StyleHospitalityNavigation styleHospitalityNavigation : styleHeader.getHospitalityNavigation()) {

                        // Entries with id "12", and entries whose action is not "1" (ignoring
                        // case), are left out and do not advance counter.
                        if (!styleHospitalityNavigation.getId().equals("12")) {
                            if (styleHospitalityNavigation.getAction().equalsIgnoreCase("1")) {

                                if (styleHospitalityNavigation.getId().equals("0")) {
                                    expandLogoUrl = MasterActivity.checkStringIsNull(styleHospitalityNavigation.getNav_logo_expand());
                                    contractLogoUrl = MasterActivity.checkStringIsNull(styleHospitalityNavigation.getNav_logo_contract());
                                }

                                if (styleHospitalityNavigation.getId().equals("8")) {
                                    continue;
                                }

                                // The id match ignores case, and a null extra never matches. On a
                                // match the position is also saved to AppPrefs under
                                // "BannerNavSelectedIndex". Without a match, selectedIndex keeps
                                // the value set in onCreateView.
                                String selectedMenuItem = requireActivity().getIntent().getStringExtra("SELECTED_ID");
                                if (styleHospitalityNavigation.getId().equalsIgnoreCase(selectedMenuItem)) {
                                    selectedIndex = counter;
                                    AppPrefs.putIntPref(selectedIndex, requireActivity(), "BannerNavSelectedIndex");
                                }

                                HeaderItem headerItem = new HeaderItem();
                                headerItem.setName(styleHospitalityNavigation.getTitle());
                                headerItem.setStrId(styleHospitalityNavigation.getId());
                                headerItem.setImgUrl(MasterActivity.checkStringIsNull(styleHospitalityNavigation.getImg()));
                                headerItem.setMargin(styleHospitalityNavigation.getTextMargin());
                                headerItemArrayList.add(headerItem);
                                counter += 1;
                            }
                        }
                    }
                }
            }
        }

        contractLogoView = rootView.findViewById(R.id.logo_imageview);
        expandLogoView = rootView.findViewById(R.id.hospitality_logo_imageview);
        hiddenView = rootView.findViewById(R.id.up_nav_imageview);
        expandLogoView.setVisibility(View.GONE);
        hiddenView.setVisibility(View.GONE);
        ImageLoader.loadImage(expandLogoView.getContext(), expandLogoUrl, null,
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC), expandLogoView);
        ImageLoader.loadImage(contractLogoView.getContext(), contractLogoUrl, null,
                new RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC), contractLogoView);

        gridView = rootView.findViewById(R.id.nav_list_recycler_leftbar_tab);
        gridView.setVerticalSpacing(getResources().getDimensionPixelSize(R.dimen._10ssp));
        gridView.setItemAlignmentOffset(0);
        // The selection is first placed with the high edge aligned at a 30% offset. The switch to
        // WINDOW_ALIGN_NO_EDGE is posted so it runs after the current UI-thread work, which leaves
        // that initial placement in high-edge mode.
        gridView.setWindowAlignmentOffsetPercent(30);
        gridView.setSelectedPosition(selectedIndex);
        gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_HIGH_EDGE);
        gridView.setSaveChildrenPolicy(3);
        gridView.post(
                () -> {
                    gridView.setWindowAlignment(VerticalGridView.WINDOW_ALIGN_NO_EDGE);
                });

        adapter = new HeaderAdapter((MasterActivity) requireActivity(), view -> {
            if (!((HeaderItem) view.getTag()).getStrId().isEmpty()) {
            }
        });

        adapter.callback = mCallback;

        // The list is handed over, not copied; notifyDataSetChanged makes the grid rebind with it.
        adapter.items = headerItemArrayList;
        gridView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    //Selects the menu item with the given id
    public final void selectById(String id) {
        HeaderAdapter adapter = this.adapter;
        ArrayList items = adapter.items;
        int size = items.size();
        for (int i = 0; i < size; i++) {
            if (((HeaderItem) items.get(i)).getStrId().equals(id)) {
                selectedIndex = i;
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ItemClickListener.
        mCallback = (ItemClickListener) context;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.thospitality, container, false);
        // The result is unused; the call only throws IllegalStateException when the fragment is
        // not attached.
        requireContext();
        selectedIndex = 0;
        String selectedMenuItem = requireActivity().getIntent().getStringExtra("SELECTED_ID");
        if (selectedMenuItem != null) {
            if (selectedMenuItem.equalsIgnoreCase("Tutorial")) {
                // -1 remains only if setData finds no entry whose id matches "Tutorial".
                selectedIndex = -1;
            }
        }
        setData();
        return rootView;
    }

    @Override
    public final void onDetach() {
        mCallback = null;
      super.onDetach();

    }

}
